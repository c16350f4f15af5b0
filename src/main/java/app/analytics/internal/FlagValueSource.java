package app.analytics.internal;

/** Supplies the current value of one analytics flag. */
public interface FlagValueSource {
    Object getFlagValue();
}
