package reorder

import android.graphics.drawable.Drawable
import mainslider.SectionType

/**
 * One row of the slider order list. A header row (flags 1) has a SectionType as its type and no
 * icon; a slider row (flags 0) has a SliderType. parentTitle is the section the row sits in and
 * changes when the row is dragged into another section.
 */
class SliderItem(
    @JvmField val type: Enum<*>,
    @JvmField val flags: Int,
    @JvmField var parentTitle: SectionType,
    @JvmField val title: String,
    @JvmField val icon: Drawable?,
)
