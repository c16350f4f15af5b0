package views

import androidx.appcompat.widget.AppCompatButton

/** Sets the button's text colour (MainActivity animates the enable button's text colour with it). */
fun AppCompatButton.setButtonColor(color: Int) {
    setTextColor(color)
}
