package app.applist

import android.graphics.Bitmap

/** The icon picked for a shortcut, kept until it is written to the app's image folder. */
class AppIconHolder(val bitmap: Bitmap)
