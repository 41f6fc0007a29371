package com.meldezo.clearcheck

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads this view by the system bar and display cutout insets (and the
 * keyboard inset on API 35+), consuming them.
 */
fun View.padForSystemBars() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, ins ->
        var types = WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout()
        if (Build.VERSION.SDK_INT >= 35) {
            types = types or WindowInsetsCompat.Type.ime()
        }
        val b = ins.getInsets(types)
        v.setPadding(b.left, b.top, b.right, b.bottom)
        // Consuming the insets stops child views from padding for the same bars again.
        WindowInsetsCompat.CONSUMED
    }
    ViewCompat.requestApplyInsets(this)

    // A container takes the initial focus itself instead of a child.
    if (this is ViewGroup) {
        holdInitialFocus()
    }
}

/** Makes this group focusable ahead of its children and gives it focus. */
fun ViewGroup.holdInitialFocus() {
    isFocusable = true
    // requestFocus fails in touch mode unless this is set, and a child such as a text field could
    // take focus instead.
    isFocusableInTouchMode = true
    descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    requestFocus()
}
