package overlay

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * A MaterialCardView that carries premium-overlay data (the overlay's corner shape), like the
 * other premium overlays.
 */
open class OverlayCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MaterialCardView(context, attrs, defStyleAttr) {

    lateinit var overlayData: OverlayData
}
