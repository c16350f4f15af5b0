package k2;

import androidx.sqlite.db.SupportSQLiteProgram;

/** A SQL query: e gives its text and l binds its arguments to the program that runs it. */
public interface e_2 {

    String e();

    void l(SupportSQLiteProgram program);
}
