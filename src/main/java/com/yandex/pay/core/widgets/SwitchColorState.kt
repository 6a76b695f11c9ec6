package com.yandex.pay.core.widgets

import android.view.View

/**
 * One entry of a two-state colour list: colour [colorRes] for states [checkedState] and
 * [enabledState] (negative = state absent).
 */
class SwitchColorState(
    val view: View,
    @JvmField val colorRes: Int,
    @JvmField val checkedState: Int,
    @JvmField val enabledState: Int,
)
