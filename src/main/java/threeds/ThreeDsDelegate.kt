/*
 * Base fragment that shows a ThreeDsViewModel's page in a WebView: each URL from pageUrl is
 * loaded, and each navigation is handed to onNavigate. Subclasses supply both view models and may
 * set backPressEnabled to route the back key of the host dialog through the page history and then
 * to onCancel.
 */
package threeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import fragments.requireHostFragment
import io.fitbase.jfoursevenfoursevennine.R
import androidx.fragment.app.DialogFragment
import threedsmodel.ThreeDsViewModel

/** Shows a bank's 3-DS page in a web view until it returns. */
abstract class ThreeDsDelegate : Fragment() {
    abstract fun getViewModel(): ViewModel

    abstract fun getThreeDsViewModel(): ThreeDsViewModel

    /** When true, back steps back in the page and, at its start, cancels the confirmation. */
    open val backPressEnabled: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = getThreeDsViewModel()
        // The layout must contain this web view, or requireViewById throws.
        val webView = view.requireViewById<WebView>(R.id.ypay_3ds_web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // True from onNavigate stops the web view from loading the URL; false lets it load.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = model.onNavigate(request.url.toString())
        }
        // Collection is suspended whenever the view lifecycle drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null values and the URL already shown are skipped, so a repeated emission causes no
            // reload.
            model.pageUrl.collect { url -> if (url != null && webView.url != url) webView.loadUrl(url) }
        }
        if (backPressEnabled) {
            (requireHostFragment() as? DialogFragment)?.dialog?.setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK).also {
                    if (it && event.action == KeyEvent.ACTION_UP) {
                        if (webView.canGoBack()) webView.goBack() else model.onCancel()
                    }
                }
            }
        }
    }
}
