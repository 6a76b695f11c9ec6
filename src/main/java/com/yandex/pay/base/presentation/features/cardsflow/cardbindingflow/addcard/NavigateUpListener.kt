package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The back button of a screen: goes back one step in its navigation. */
class NavigateUpListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
