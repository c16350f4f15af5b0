/*
 * Holds one string, and j tests whether a character range equals it exactly, flagging the shared
 * state when it does. a returns the instance itself, e returns the string and l ignores its
 * argument.
 */
package matching;

import android.text.TextUtils;

import i1.m_2;
import i1.t_2;

import androidx.sqlite.db.SupportSQLiteProgram;
import k2.e_2;

public final class ExactTextMatcher implements m_2, e_2 {

    public final String text;

    public ExactTextMatcher(String text) {
        this.text = text;
    }

    @Override
    public Object a() {
        return this;
    }

    @Override
    public String e() {
        return this.text;
    }

    @Override
    public void l(SupportSQLiteProgram event) {
    }

    @Override
    public boolean j(CharSequence text, int start, int end, t_2 state) {
        boolean textsEqual = TextUtils.equals(text.subSequence(start, end), this.text);
        if (textsEqual) {
            // Keeps the low two bits of state.c, clears the rest and sets bit value 4; for
            // example, c = 9 gives 1 | 4 = 5.
            state.c = state.c & 3 | 4;
            return false;
        }
        return true;
    }
}
