package q5;

import android.view.View;

import androidx.room.util.TableInfo;
import androidx.viewbinding.ViewBindings;

/**
 * Obfuscated base of the generated entity insert adapters (subclasses bind an entity to an
 * INSERT statement), with two static helpers R8 put here: D reads a table's live schema (Room's
 * TableInfo.read) and h finds a descendant view by id (ViewBindings.findChildViewById).
 */
public abstract class a_2 {
    public a_2() {
    }

    public static g2.i_2 D(j2.a_2 connection, String tableName) {
        return new g2.i_2(TableInfo.read(connection.getConnection(), tableName));
    }

    public static View h(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
