package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import router.RouteProvider

/** The web page screen: its graph opens at this link followed by the page's URL. */
object WebPageScreen : RouteProvider {
    override val rootLink = "ypay://web?url="
}

/** Shows the page at the "url" argument. */
class WebPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { loadUrl(requireArguments().getString("url")!!) }
}
