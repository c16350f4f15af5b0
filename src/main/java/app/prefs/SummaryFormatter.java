package app.prefs;

import androidx.preference.Preference;

/** A preference summary provider whose summary comes from getSummary. */
public interface SummaryFormatter extends Preference.SummaryProvider<Preference> {
    CharSequence getSummary(Preference preference);

    @Override
    default CharSequence provideSummary(Preference preference) {
        return getSummary(preference);
    }
}
