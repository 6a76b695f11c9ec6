package com.yandex.pay.core.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A pill outline: a rounded rectangle with half the height as radius. */
class PillOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
    }
}
