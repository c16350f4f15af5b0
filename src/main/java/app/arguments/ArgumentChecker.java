package app.arguments;

import java.util.List;

/** Argument-count checks of the script array operations (reduce, filter ...). */
public final class ArgumentChecker {
    private ArgumentChecker() {
    }

    /** Throws unless args holds at least min arguments. */
    public static void checkArgumentAt(String operation, int min, List args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s", operation, min, args.size()));
        }
    }

    /** Throws when args holds more than max arguments. */
    public static void checkArgumentList(String operation, int max, List args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(String.format("%s operation requires at most %s parameters found %s", operation, max, args.size()));
        }
    }
}
