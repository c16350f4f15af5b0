/*
 * Mutable record of one tip. state and timestamp stay at -1 until markShown sets them.
 */
package ui.tips;

public final class TipItem {
    public final String label;
    public final String summary;
    public int state;
    public String key;
    public long timestamp;
    public String shownKey;
    public final Runnable action;
    public final String title;

    public TipItem(String title, String summary, String label, Runnable action) {
        this.title = title;
        this.summary = summary;
        this.label = label;
        this.action = action;
        this.timestamp = -1L;
        this.state = -1;
    }

    /**
     * Sets state to 0 and derives the preference key for the shown flag; key "intro" gives
     * "intro_has_shown", and a null key throws.
     */
    public final void markShown(long timestamp, String key) {
        this.timestamp = timestamp;
        this.state = 0;
        this.key = key;
        this.shownKey = key.concat("_has_shown");
    }
}
