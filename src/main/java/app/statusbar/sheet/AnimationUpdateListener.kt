/*
 * Serves as the per-frame update listener for two animations, picked by the public constructor
 * used. One slides the status bar overlay window and fades it; the other moves a side sheet
 * sibling's margin. The private constructor stores the arguments in generic slots that
 * onAnimationUpdate casts back according to kind, so each public constructor fixes what those
 * slots hold. For the overlay, the position holder is shared with StatusBarOverlay.animateTo,
 * which filled it from the window's current y.
 */
package app.statusbar.sheet

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.jvm.internal.Ref
import motion.AnimationMath

class AnimationUpdateListener private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val offset: Int
) : ValueAnimator.AnimatorUpdateListener {
    
    constructor(overlay: StatusBarOverlay, animator: ValueAnimator, state: Ref.IntRef, offset: Int) : this(0, overlay, animator, state, offset)

    constructor(behavior: SideSheetBehavior<*>, params: ViewGroup.MarginLayoutParams, offset: Int, view: View) : this(1, behavior, params, view, offset)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> { // StatusBarOverlay.animateTo: slides the overlay and fades it with the distance moved
                val overlay = first as StatusBarOverlay
                val animator = second as ValueAnimator
                val state = third as Ref.IntRef
                
                // onDestroy sets statusBarContainer to null. A running slide then cancels itself
                // instead of touching a removed window.
                if (overlay.statusBarContainer == null) {
                    animator.cancel()
                } else {
                    val newY = animation.animatedValue as Int
                    // The holder keeps the latest frame's y, so animateTo and this listener see
                    // the same position.
                    state.element = newY
                    val container = overlay.statusBarContainer!!
                    val params = container.layoutParams as WindowManager.LayoutParams
                    params.y = state.element
                    
                    val statusBar = overlay.statusBarContainer!!
                    val wm = overlay.windowManager
                    // WindowManager.updateViewLayout throws for a view that is not attached, so a
                    // detached container only gets its params object changed.
                    if (statusBar.parent != null) {
                        wm.updateViewLayout(statusBar, params)
                    }
                    
                    // Alpha falls linearly with distance from the top. With offset 72, the
                    // container height passed by animateTo, and y -36, alpha is 1 - 36/72 = 0.5. y
                    // 0 gives 1 and y -72 gives 0.
                    overlay.statusBarContainer!!.alpha = 1.0f - kotlin.math.abs(state.element).toFloat() / offset
                }
            }

            else -> {
                val behavior = first as SideSheetBehavior<*>
                val params = second as ViewGroup.MarginLayoutParams
                val child = third as View
                
                // The behavior's sheet delegate is private: it sets the sibling's margin on the
                // sheet's edge, left for a sheet whose gravity puts it on the left, else right.
                val sheet = (child.parent as? ViewGroup)?.children?.firstOrNull {
                    (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior === behavior
                }
                // If no sibling carries this exact behavior instance, the sheet is taken to sit at
                // END in the child's own layout direction.
                val gravity = (sheet?.layoutParams as? CoordinatorLayout.LayoutParams)?.gravity ?: Gravity.END
                // getAbsoluteGravity turns START and END into LEFT or RIGHT by layout direction.
                // An END sheet in a right-to-left layout therefore counts as on the left and gets
                // leftMargin.
                val onLeft = (Gravity.getAbsoluteGravity(gravity, sheet?.layoutDirection ?: child.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                val fraction = animation.animatedFraction
                // The margin comes from AnimationMath.interpolateInt with offset, the animator's
                // fraction and 0 as inputs. Only the side facing the sheet is written.
                val margin = AnimationMath.interpolateInt(offset, fraction, 0)
                if (onLeft) params.leftMargin = margin else params.rightMargin = margin
                // Changing the params alone does not move the view, so requestLayout is needed for
                // the new margin to take effect.
                child.requestLayout()
            }
        }
    }
}
