/*
 * A base splash fragment that inflates the splash layout and writes the splash view model's state
 * into the splash text view.
 */
package jl

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import ap.TokenComponent
import io.fitbase.jfoursevenfoursevennine.R
import jp.SplashViewModel
import mvi.observeStore
import nm.BaseViewModel

/** The splash: shows progress while [splashViewModel] loads, then its failure message if any. */
abstract class BaseSplashFragment<T> : Fragment(R.layout.ypay_fragment_splash) {
    abstract val viewModel: BaseViewModel

    abstract val splashViewModel: SplashViewModel

    protected val tokenComponent: TokenComponent get() = TokenComponent.of(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.requireViewById<TextView>(R.id.ypay_splash_text)
        // The state is the failure message. A null state leaves the layout's own text, and any
        // other state is shown through toString.
        observeStore(splashViewModel, { message -> if (message != null) text.text = message.toString() }, {})
    }
}
