package com.google.android.material.datepicker

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The back button of a screen: goes back one step in its navigation. */
class m_2(private val fragment: Fragment, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
