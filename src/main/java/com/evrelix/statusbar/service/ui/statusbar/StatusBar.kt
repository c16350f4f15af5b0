/*
 * A ConstraintLayout that places item views into one of three LinearLayout containers (left,
 * center and right), which are found once inflation finishes. Adding a view puts it in the chosen
 * container, re-spaces that container's items and sets the view's gravity from the section's
 * layout code, while setSidePadding moves the two outer containers inward. Every method that
 * touches the containers needs onFinishInflate to have run first.
 */
package com.evrelix.statusbar.service.ui.statusbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.compat.CompatHelper
import com.evrelix.statusbar.R
import layout.StatusBarLayoutModel
import layout.StatusBarSection

class StatusBar : ConstraintLayout {

  lateinit var statusBarLayout: StatusBarLayoutModel

  lateinit var containerLeft: LinearLayout
  lateinit var containerCenter: LinearLayout
  lateinit var containerRight: LinearLayout

  /**
   * Read once at construction and truncated to whole pixels; setSidePadding adds its argument to
   * this base.
   */
  private val sidePadding = context.resources.getDimension(R.dimen.status_bar_base_side_padding).toInt()

  companion object {
    const val DEFAULT_STATE = 0
  }

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

  /**
   * addView gives the view LinearLayout.LayoutParams when it lacks them, which the cast after the
   * when relies on.
   */
  fun addToSection(view: View, statusBarArea: StatusBarSection) {
    val layoutCode = when (statusBarArea) {
      StatusBarSection.LEFT -> {
        containerLeft.addView(view)
        // Run again after each add so that the new child gets the gap if it is not first.
        applyItemMargins(containerLeft)
        CompatHelper.toLayoutCode(statusBarArea)
      }
      StatusBarSection.CENTER -> {
        containerCenter.addView(view)
        applyItemMargins(containerCenter)
        CompatHelper.toLayoutCode(statusBarArea)
      }
      StatusBarSection.RIGHT -> {
        containerRight.addView(view)
        applyItemMargins(containerRight)
        CompatHelper.toLayoutCode(statusBarArea)
      }
    }

    (view.layoutParams as LinearLayout.LayoutParams).gravity = layoutCode
    view.requestLayout()
  }

  /**
   * Applies the item margin to the left of every child after the first one.
   */
  fun applyItemMargins(linearLayout: LinearLayout) {
    val edgePadding = resources.getDimension(R.dimen.status_bar_container_items_margin).toInt()

    when {
      // With 0 or 1 child nothing changes; with 3 children, indices 1 and 2 get the margin and the
      // first child's margin is never touched.
      linearLayout.childCount > 1 -> {
        (1 until linearLayout.childCount).forEach { i ->
          val layoutParams = linearLayout.getChildAt(i).layoutParams as MarginLayoutParams
          layoutParams.leftMargin = edgePadding
        }
      }
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    containerLeft = findViewById(R.id.container_left)
    containerCenter = findViewById(R.id.container_center)
    containerRight = findViewById(R.id.container_right)
  }

  /**
   * For example, a base of 16 px and a padding of 8 give the left container a left margin of 24
   * and the right container a right margin of 24; the center container is unchanged.
   */
  public fun setSidePadding(padding: Int) {
    (containerLeft.layoutParams as MarginLayoutParams).leftMargin = sidePadding + padding
    (containerRight.layoutParams as MarginLayoutParams).rightMargin = sidePadding + padding

    containerLeft.requestLayout()
    containerRight.requestLayout()
  }
}
