/*
 * A card view whose tap on any part of the card calls one lambda supplied by the caller. After
 * inflation it finds its text label and copy icon among its children, and callers update the label
 * through setText.
 */
package com.evrelix.statusbar.app.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.evrelix.statusbar.R

class CopyTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        CardView(context, attrs, 0) {

    companion object {
        const val INITIAL_FLAGS = 0
    }

    lateinit var textView: AppCompatTextView
    lateinit var copyBtn: AppCompatImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById(R.id.copy_textview)
        copyBtn = findViewById(R.id.copy_btn)
    }

    /**
     * The listener goes on the card itself, not on copyBtn. Each call replaces the previous
     * listener.
     */
    fun setOnCopyListener(listener: () -> Unit) {
        setOnClickListener {
            listener()
        }
    }

    /**
     * Calling this before onFinishInflate has run throws, because textView is lateinit and not yet
     * assigned.
     */
    fun setText(text: String) {
        textView.text = text
    }

}
