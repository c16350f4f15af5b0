package textlayout

/** A text could not be split into lines as asked. */
class TextSplitException(message: String) : Exception(message)
