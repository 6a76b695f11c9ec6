package calvalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import annotations.AnnotationType
import router.RouteProvider

/** The legal text an annotation under the main button opens; plus.AnnotationScreen is routed here. */
object LegalPageScreen : RouteProvider {
    override val rootLink = "ypay://legal?annotation="
}

/** The card-binding terms are the terms of use; the plus-points terms are in the contract. */
fun legalLinkOf(annotationId: String): LegalLink = when (AnnotationType.values().first { it.id == annotationId }) {
    AnnotationType.CARD_BINDING_TERMS -> LegalLink.TERMS_OF_USE
    AnnotationType.PLUS_POINTS_TERMS -> LegalLink.CONTRACT
}

/** Shows the page of the legal link the "annotation" argument names. */
class LegalPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { loadUrl(legalLinkOf(requireArguments().getString("annotation")!!).url) }
}
