package shape

/**
 * One animation frame as a value callback sees it: the keyframe's start and end frames and
 * values, the linear and interpolated progress within the keyframe and the overall progress.
 * MultiPurposeHolder (kind 7) reuses one instance for every frame.
 */
class ShapeParams {
    @JvmField var topLeft = 0f
    @JvmField var topRight = 0f
    @JvmField var bottomRight: Any? = null
    @JvmField var bottomLeft: Any? = null
    @JvmField var score = 0f
    @JvmField var rotation = 0f
    @JvmField var translation = 0f
}
