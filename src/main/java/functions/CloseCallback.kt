package functions

/** What runs when a channel closes. */
typealias CloseCallback = () -> Unit
