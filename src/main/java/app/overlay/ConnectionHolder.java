package app.overlay;

import androidx.sqlite.SQLiteConnection;

/** A database connection whose prepared statements CacheLoader (mode 1) keeps. */
public final class ConnectionHolder {
    public final SQLiteConnection connection;

    public ConnectionHolder(SQLiteConnection connection) {
        this.connection = connection;
    }
}
