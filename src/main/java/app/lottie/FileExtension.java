/*
 * Lists the three file suffixes this code handles; each constant keeps its dotted suffix, and
 * toString returns it.
 */
package app.lottie;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
