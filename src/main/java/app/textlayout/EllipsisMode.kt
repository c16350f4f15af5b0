package app.textlayout

/**
 * Where an ellipsis marks a cut when a text is split into lines: nowhere, at the end of every
 * line but the last, or also at the start of every line but the first.
 */
enum class EllipsisMode {
    NONE,
    EVERY_SPLIT_LINE_END,
    EVERY_SPLIT_LINE_START_AND_END,
}
