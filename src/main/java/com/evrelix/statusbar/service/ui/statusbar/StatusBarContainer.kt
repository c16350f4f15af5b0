/*
 * A FrameLayout that installs a StatusBarTouchListener on itself when it is constructed and, after
 * inflation, looks up its ticker, status bar and battery bar child containers by id.
 * getContainerForType maps each ContainerType to one of these three, so it must only be called
 * after onFinishInflate, because the lateinit properties are unset before then.
 */
package com.evrelix.statusbar.service.ui.statusbar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.gesture2.StatusBarTouchListener
import com.evrelix.statusbar.R
import layout.ContainerType

/**
 * Parent view holding the ticker, status bar and battery bar containers.
 */
class StatusBarContainer : FrameLayout {

  lateinit var containerStatusBar: ViewGroup
  lateinit var containerTicker: ViewGroup
  lateinit var batteryBarContainer: ViewGroup

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    setOnTouchListener(StatusBarTouchListener(context))
  }

  fun getContainerForType(type: ContainerType): ViewGroup {
    return when (type) {
      ContainerType.TICKER -> containerTicker
      ContainerType.STATUS_BAR -> containerStatusBar
      ContainerType.BATTERY_BAR -> batteryBarContainer
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    containerTicker = findViewById(R.id.ticker_container)
    containerStatusBar = findViewById(R.id.status_bar_container)
    batteryBarContainer = findViewById(R.id.battery_bar_container)
  }
}
