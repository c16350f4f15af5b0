package preview

/**
 * The preview area a settings page shows its preview in: in [mode] 0 the activity behind
 * [viewChangedListener] is told of a new preview view before the page gets the area's last
 * insets ([cachedInsets], null until the first dispatch).
 */
class PreviewHost(
    @JvmField var mode: Int,
    @JvmField val viewChangedListener: ViewChangedListener,
    @JvmField var cachedInsets: Any?
) {
    /** Tells [target] (the hosting PreviewActivity) that the preview view changed. */
    class ViewChangedListener(@JvmField val target: Any)
}
