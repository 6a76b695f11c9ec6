package ui.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bindings.CartItemBinding
import io.fitbase.jfoursevenfoursevennine.R

/** Row bindings of the cart list: a cart line, and a loading placeholder. */
object ViewBindingInflater {
    @JvmField
    val savedListSaver: (LayoutInflater, ViewGroup) -> ViewBinding = CartItemBinding::inflate

    @JvmField
    val savedSplitSaver: (LayoutInflater, ViewGroup) -> ViewBinding = { inflater, parent ->
        val view = inflater.inflate(R.layout.ypay_item_cart_placeholder, parent, false)
        ViewBinding { view }
    }
}
