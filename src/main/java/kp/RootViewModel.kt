package kp

import android.content.Intent
import android.content.res.Configuration
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ap.TokenComponent
import app.analytics.events.PayEvent
import app.analytics.events.StartPaymentFormEvent
import auth.AuthFacade
import lp.LaunchArgs
import metrica.Metrica
import payment.token.HiddenConfig
import router.NavHostListener
import router.NavView
import zo.AppComponentProvider

/** The token activity's view model: its launch extras, the sign-in state and the navigator slot. */
class RootViewModel(
    @JvmField val launchArgs: LaunchArgs,
    @JvmField val authRepository: AuthFacade,
    @JvmField val navigatorHolder: NavigatorHolder,
    private val metrica: Metrica,
    private val clock: () -> Long = SystemClock::elapsedRealtime,
) : ViewModel() {
    val hiddenConfig: HiddenConfig? get() = launchArgs.hiddenConfig

    private var landscape: Boolean? = null
    private var since = 0L
    private var portraitTime = 0L
    private var landscapeTime = 0L

    init {
        metrica.report(StartPaymentFormEvent.INSTANCE)
    }

    /** Called on every activity creation: closes the time spent in the previous orientation. */
    fun indexOrientationStartup(configuration: Configuration) {
        countTime()
        landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun countTime() {
        val now = clock()
        when (landscape) {
            true -> landscapeTime += now - since
            false -> portraitTime += now - since
            null -> {}
        }
        since = now
    }

    /** The session is over: report the time spent in each orientation. */
    override fun onCleared() {
        countTime()
        metrica.report(PayEvent(portraitTime, landscapeTime))
    }
}

/** The activity's slot for the navigator that commands run against. */
class NavigatorHolder(private val listener: NavHostListener) {
    fun setNavigator(navigator: NavView) = listener.attach(navigator)

    fun removeNavigator() = listener.detach()
}

/** Builds the RootViewModel from the activity's intent extras and its component. */
class RootViewModelFactory(private val intent: Intent, private val component: AppComponentProvider) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val tokenComponent = component as TokenComponent
        return RootViewModel(
            LaunchArgs.from(intent.extras),
            tokenComponent.authFacade,
            NavigatorHolder(tokenComponent.navigationManager),
            tokenComponent.metrica,
        ) as T
    }
}
