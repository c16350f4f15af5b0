/*
 * A LinearLayout with an icon child and a text child that shows a slider's indicator: a style
 * chooses a drawable that becomes the view background and sets the view's size and top padding,
 * and a slider type and value choose the icon. The accent color tints the icon and text, and the
 * background color goes to the current drawable; each can be applied at once or faded over 200 ms
 * starting from the value stored in its field. The children are found in onFinishInflate, so
 * methods that touch the icon or text need inflation to have finished, and onDestroy stops any
 * running fades.
 */
package com.evrelix.statusbar.service.ui.indicator

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.drawables.ArcDrawable
import app.drawables.ArcShadowDrawable
import app.drawables.ChevronDrawable
import app.drawables.CurvedHandleDrawable
import app.drawables.DotDrawable
import app.drawables.IconIndicatorDrawable
import app.drawables.ShadowDrawable
import app.slider.SliderType
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import app.lifecycle.Destroyable
import java.util.Objects
import style.ColorAnimationListener
import app.indicator.IndicatorStyle

class IndicatorView(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0), Destroyable {

  /**
   * Bound in onFinishInflate; because these are lateinit, reading them earlier throws.
   */
  private lateinit var iconView: AppCompatImageView
  private lateinit var textView: TextView

  /**
   * Resource id last passed to setIcon; it starts at 0, so the first call with any nonzero id
   * loads its image.
   */
  private var iconResId: Int = 0
  /**
   * Starting points for the next fade, and the values reapplied when the children or a new
   * drawable appear.
   */
  private var accentColor: Int = context.getColor(R.color.colorAccent)
  private var backgroundColor: Int = Color.WHITE

  /**
   * Kept so that a later color change, or onDestroy, can cancel a fade that is still running.
   */
  private var accentAnimator: ValueAnimator? = null
  private var backgroundAnimator: ValueAnimator? = null

  /**
   * Null until setIndicatorStyle runs; until then background color writes only update the field.
   */
  private var indicatorDrawable: ShadowDrawable? = null

  companion object {
    const val DEFAULT_STATE = 0
  }

  private fun setIndicatorDrawable(indicatorDrawable: ShadowDrawable) {
    this.indicatorDrawable = indicatorDrawable
    // Use the indicator drawable as the view background
    background = indicatorDrawable

    // Gives a freshly created drawable the color already stored, so switching style keeps the
    // current background color.
    setIndicatorBackgroundColorNow(backgroundColor)

    // Software rendering below Android P
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, indicatorDrawable.paint)
    }
  }

  /**
   * A value above zero picks the active icon, and zero or below picks the off icon; for example,
   * MEDIA_VOLUME at 0 shows music_off and at 5 shows music. Because setIcon ignores a repeated id,
   * calling this on every value change reloads the image only when the type or on/off state
   * changes.
   */
  fun setIndicatorIcon(type: SliderType, value: Int) {
    when (type) {
      SliderType.BRIGHTNESS -> setIcon(if (value > 0) R.drawable.brightness else R.drawable.brightness_off)
      SliderType.MEDIA_VOLUME -> setIcon(if (value > 0) R.drawable.music else R.drawable.music_off)
      SliderType.NOTIFICATION_VOLUME -> setIcon(if (value > 0) R.drawable.ic_notifications_active else R.drawable.notifications_off)
      SliderType.RING_VOLUME -> setIcon(if (value > 0) R.drawable.ic_ring_volume else R.drawable.ic_ring_volume_off)
      SliderType.ALARM_VOLUME -> setIcon(if (value > 0) R.drawable.alarm else R.drawable.alarm_off)
      SliderType.VOICE_CALL_VOLUME -> setIcon(if (value > 0) R.drawable.ic_phone_in_talk else R.drawable.ic_phone_in_talk_off)
    }
  }

  override fun onDestroy() {
    // Stops further frames from reaching the color listeners; the animator fields are left set.
    accentAnimator?.cancel()
    backgroundAnimator?.cancel()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    iconView = findViewById<AppCompatImageView>(R.id.icon)!!
    textView = findViewById<TextView>(R.id.text)!!

    // Applies the stored colors to the children and drawable once the children exist.
    setIndicatorAccentColorNow(accentColor)
    setIndicatorBackgroundColorNow(backgroundColor)
  }

  fun setAccentColor(newColor: Int) {
    // An unchanged color starts nothing, so repeated calls with the same value don't restart the
    // fade.
    if (accentColor == newColor) return

    // Cancelling first means two animators never drive the accent at once; the new one starts from
    // the stored accentColor.
    accentAnimator?.cancel()
    // The listener built with this view and index 0 is registered for every frame; the background
    // fade uses index 1.
    accentAnimator = ColorAnimationListener(this, 0).run {
      ValueAnimator.ofObject(ArgbEvaluator(), accentColor, newColor).apply {
        duration = 200
        addUpdateListener(this@run)
        start()
      }
    }
  }

  /**
   * Overrides View.setBackgroundColor so that it starts a 200 ms ARGB fade from the stored
   * background color instead of setting a plain color background, with the same skip-and-cancel
   * rules as setAccentColor.
   */
  override fun setBackgroundColor(newColor: Int) {
    if (backgroundColor == newColor) return

    backgroundAnimator?.cancel()
    backgroundAnimator = ColorAnimationListener(this, 1).run {
      ValueAnimator.ofObject(ArgbEvaluator(), backgroundColor, newColor).apply {
        duration = 200
        addUpdateListener(this@run)
        start()
      }
    }
  }

  fun setIcon(resId: Int) {
    if (resId == iconResId) return

    iconResId = resId
    iconView.setImageResource(resId)
  }

  fun setIconSize(sizePx: Int) {
    // Edits the icon's layout params in place, so the icon must already have params from
    // inflation; requestLayout applies the new square size.
    iconView.layoutParams.width = sizePx
    iconView.layoutParams.height = sizePx
    iconView.requestLayout()
  }

  fun setIndicatorAccentColorNow(newColor: Int) {
    // Nothing is animated here; the field is updated so that a later setAccentColor fades from
    // this color.
    accentColor = newColor
    textView.setTextColor(newColor)
    iconView.imageTintList = ColorStateList.valueOf(newColor)
  }

  fun setIndicatorBackgroundColorNow(newColor: Int) {
    backgroundColor = newColor
    indicatorDrawable?.setColor(newColor)
    invalidate()
  }

  fun setIndicatorStyle(indicatorStyle: IndicatorStyle) {
    // The returned dimensions supply the drawable height here, and the view size and top padding
    // below.
    val dimens = k4_2.s(indicatorStyle, context)

    setIndicatorDrawable(
      when (indicatorStyle) {
        IndicatorStyle.CHEVRON -> ChevronDrawable(dimens.height.toFloat())
        // DOT_ROUND uses DotDrawable mode 1, while DOT_CYLINDER and CIRCLE share mode 0; the two
        // curved handles likewise differ only by 0 or 1.
        IndicatorStyle.DOT_ROUND -> DotDrawable(1, dimens.height.toFloat())
        IndicatorStyle.ARC -> ArcDrawable(dimens.height.toFloat())
        IndicatorStyle.ARC_SHADOW -> ArcShadowDrawable(dimens.height.toFloat())
        IndicatorStyle.DOT_CYLINDER, IndicatorStyle.CIRCLE -> DotDrawable(0, dimens.height.toFloat())
        IndicatorStyle.LINE_CURVED -> CurvedHandleDrawable(0, dimens.height.toFloat())
        IndicatorStyle.H_CURVED -> CurvedHandleDrawable(1, dimens.height.toFloat())
        IndicatorStyle.ICON_HEART -> IconIndicatorDrawable(dimens.height.toFloat(), Objects.requireNonNull(context.applicationContext), R.drawable.ic_heart)
        IndicatorStyle.ICON_HAND -> IconIndicatorDrawable(dimens.height.toFloat(), Objects.requireNonNull(context.applicationContext), R.drawable.ic_hand)
        IndicatorStyle.ICON_TRIANGLE -> IconIndicatorDrawable(dimens.height.toFloat(), Objects.requireNonNull(context.applicationContext), R.drawable.ic_triangle)
        IndicatorStyle.ICON_TRIANGLE_ROUNDED -> IconIndicatorDrawable(dimens.height.toFloat(), Objects.requireNonNull(context.applicationContext), R.drawable.ic_triangle_rounded)
      }
    )

    val iconSize = k4_2.s(indicatorStyle, context)
    // If the view has no layout params yet, the width and height are not applied here.
    layoutParams?.width = iconSize.width
    layoutParams?.height = iconSize.height

    gravity = Gravity.CENTER
    // Only the top padding comes from the style; left, right and bottom keep their current values.
    setPadding(paddingLeft, iconSize.topPadding, paddingRight, paddingBottom)

    requestLayout()
  }

  fun setText(text: String) {
    // The text is made visible on every call, even when the string is unchanged and the assignment
    // is skipped.
    textView.visibility = View.VISIBLE
    if (textView.text == text) return

    textView.text = text
  }
}
