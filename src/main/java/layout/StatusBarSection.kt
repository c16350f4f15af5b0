package layout

/**
 * The three sections of the status bar a StatusBarItem can be placed in. Also used under the names
 * app.statusbar.sheet.StatusBarSection and app.section.StatusBarSection.
 */
enum class StatusBarSection {
    LEFT,
    CENTER,
    RIGHT
}
