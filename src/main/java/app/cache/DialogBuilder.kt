package app.cache

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.button.MaterialButton
import com.google.android.gms.internal.measurement.f5_2
import app.dialog2.DialogParams

/**
 * Builds a small popup card (icon, text, a positive and a negative button) shown at the bottom of
 * [container]. Each button runs its runnable and then removes the card.
 */
class DialogBuilder(private val container: ViewGroup) {

    @JvmField
    val params = DialogParams()

    fun create(): Popup = Popup(container, params)

    class Popup internal constructor(private val container: ViewGroup, private val params: DialogParams) {

        fun show() {
            val context = container.context
            val pad = f5_2.g(context, 16)
            val card = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                background = GradientDrawable().apply {
                    cornerRadius = f5_2.g(context, 16).toFloat()
                    setColor(params.backgroundColor)
                }
                elevation = f5_2.g(context, 6).toFloat()
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            params.icon?.let { icon ->
                val size = f5_2.g(context, 40)
                row.addView(ImageView(context).apply { setImageDrawable(icon) }, LinearLayout.LayoutParams(size, size).apply {
                    marginEnd = pad
                })
            }
            row.addView(TextView(context).apply {
                text = params.text
                setTextColor(params.textColor)
                textSize = 16f
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            card.addView(row)

            val buttons = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.END
            }
            fun button(label: String?, action: Runnable?, filled: Boolean) {
                if (label == null) return
                buttons.addView(MaterialButton(context).apply {
                    text = label
                    if (filled) {
                        backgroundTintList = ColorStateList.valueOf(params.accentColor)
                        setTextColor(params.backgroundColor)
                    } else {
                        backgroundTintList = ColorStateList.valueOf(params.backgroundColor)
                        setTextColor(params.accentColor)
                    }
                    setOnClickListener {
                        container.removeView(card)
                        action?.run()
                    }
                })
            }
            button(params.negativeBtnText, params.negativeBtnRunnable, false)
            button(params.positiveBtnText, params.positiveBtnRunnable, true)
            card.addView(buttons)

            val margin = f5_2.g(context, 16)
            val layoutParams = when (container) {
                is CoordinatorLayout -> CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM
                    setMargins(margin, margin, margin, margin)
                }
                is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
                    setMargins(margin, margin, margin, margin)
                }
                else -> ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(margin, margin, margin, margin)
                }
            }
            container.addView(card, layoutParams)
        }
    }
}
