package paging

/**
 * Told by a PageCallbackDispatcher in mode 1 that the pager moved (its scroll state changed or a
 * page was selected).
 */
interface PageChangeReceiver {
    fun notifyPageChanged(scrolling: Boolean)
}
