/*
 * A horizontal row view that inflates its own layout into itself, then finds its child views once
 * through Parts. The edit button is wired to a callback the caller supplies. The error and
 * subtitle colours are read from resources when the view is built.
 */
package com.yandex.pay.base.presentation.views.contact

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.fitbase.jfoursevenfoursevennine.R

/** A billing-contact row: radio, error dot, name, phone and email lines and an edit button. */
class ContactListItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Holds the row's child views, each looked up by id in root. Every lookup throws if its id is
     * missing from the inflated layout, so a layout that drops one fails as soon as the row is
     * built.
     */
    class Parts(val root: ContactListItemView) {
        val radioImage: ImageView = root.findViewById(R.id.ypay_contact_radio)!!
        val errorIndicatorImage: ImageView = root.findViewById(R.id.ypay_contact_error_indicator)!!
        val titleText: TextView = root.findViewById(R.id.ypay_contact_title)!!
        val firstSubtitle: TextView = root.findViewById(R.id.ypay_contact_first_subtitle)!!
        val secondSubtitle: TextView = root.findViewById(R.id.ypay_contact_second_subtitle)!!
        val editIcon: ImageView = root.findViewById(R.id.ypay_contact_edit_icon)!!
        val editButton: View = root.findViewById(R.id.ypay_contact_edit_button)!!
    }

    /** Text colours: [errorColor] for a field in error, [subtitleColor] for the normal subtitle. */
    val errorColor: Int = ContextCompat.getColor(context, R.color.ypay_contact_field_error)
    val subtitleColor: Int = ContextCompat.getColor(context, R.color.ypay_contact_subtitle)

    val parts: Parts

    init {
        orientation = HORIZONTAL
        // Inflation must come before Parts is built, because Parts looks up the children that
        // inflation adds.
        inflate(context, R.layout.ypay_view_contact_list_item, this)
        parts = Parts(this)
    }

    fun setOnEditClick(callback: () -> Unit) {
        // Replaces any earlier listener. The callback gets no argument telling which row was
        // tapped.
        parts.editButton.setOnClickListener { callback() }
    }
}
