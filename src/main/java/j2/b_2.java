package j2;

/** androidx.sqlite's SQLiteDriver under its obfuscated name: e(fileName) opens a connection to that database. */
public interface b_2 {
    a_2 e(String fileName);
}
