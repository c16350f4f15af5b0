package app.style2

/** A click on the trailing "suggest a style" row; key names the kind of style (key_suggestion_*). */
class SuggestionItem(val key: String)
