package touch

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider between the rows of a vertical list (androidx DividerItemDecoration). */
class StatusBarViewModel(context: Context) : DividerItemDecoration(context, VERTICAL)
