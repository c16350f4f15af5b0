/*
 * Enum of five color choices: none, the current app or the notifying app, each optionally
 * brighter.
 */
package appearance;

public enum ColorMode {
    NONE,
    CURRENT_APP,
    NOTIFYING_APP,
    CURRENT_APP_BRIGHTER,
    NOTIFYING_APP_BRIGHTER;

    private ColorMode() {
    }

}
