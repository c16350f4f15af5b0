package app.schema;

import android.database.Cursor;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/** Readers of the schema PRAGMA rows that CompatHelper.loadTableInfo needs. */
public final class SchemaRows {
    private SchemaRows() {
    }

    /** All rows of a PRAGMA foreign_key_list cursor, sorted by key id and then seq. */
    public static List<ForeignKeyColumn> readForeignKeys(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<ForeignKeyColumn> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(new ForeignKeyColumn(cursor.getInt(idIndex), cursor.getInt(seqIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(rows);
        return rows;
    }

    /**
     * The index name with its key columns in order and their sort orders ("ASC"/"DESC"), from
     * PRAGMA index_xinfo; null when the pragma lacks a needed column.
     */
    public static TableInfo.Index readIndexInfo(SupportSQLiteDatabase db, String name, boolean unique) {
        try (Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)")) {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                // cid -1 marks the rowid/auxiliary entries, which are not key columns.
                if (cursor.getInt(cidIndex) >= 0) {
                    int seqno = cursor.getInt(seqnoIndex);
                    columns.put(seqno, cursor.getString(nameIndex));
                    orders.put(seqno, cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
                }
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        }
    }
}
