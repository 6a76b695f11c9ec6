/*
 * Holds the inflate functions of the payment-method list rows as plain (LayoutInflater, ViewGroup)
 * -> ViewBinding values, so a list can take a row factory without naming its binding class.
 */
package bindingfactories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cardviews.CardItemViewBinding
import cardviews.CarouselActionBinding
import cardviews.CarouselCardViewBinding

/** The row bindings of the payment-method lists. */
object PaymentBindingFactories {
    /**
     * These are function references; every call inflates a new row.
     */
    val BASE_CARD: (LayoutInflater, ViewGroup) -> ViewBinding = CardItemViewBinding::inflate
    val CAROUSEL_CARD: (LayoutInflater, ViewGroup) -> ViewBinding = CarouselCardViewBinding::inflate
    val CAROUSEL_ACTION: (LayoutInflater, ViewGroup) -> ViewBinding = CarouselActionBinding::inflate
}
