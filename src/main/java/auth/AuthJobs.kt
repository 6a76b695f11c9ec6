package auth

import androidx.lifecycle.SavedStateHandle
import app.analytics.events.UserChangeAttemptEvent
import io.fitbase.jfoursevenfoursevennine.R
import oauth.OAuthToken
import store.StoreScope
import xm.AuthorizedUser
import kotlin.coroutines.Continuation

// The jobs AuthViewModel and ActivityResultHandler launch (the continuation argument of their
// constructors is part of the call shape and not used).

/** Opens the sign-in screen: a signed-in user who comes here is changing user, reported once. */
class AuthInitJob(
    private val handle: SavedStateHandle,
    private val viewModel: AuthViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        // The flag survives recreation, so a restored screen does not report again.
        if (handle.get<Boolean>(KEY_OPENED) == true) return
        handle[KEY_OPENED] = true
        if (viewModel.authFacade.currentState().value is AuthorizedUser) {
            viewModel.metrica.report(UserChangeAttemptEvent.INSTANCE)
        }
    }

    private companion object {
        const val KEY_OPENED = "auth_screen_opened"
    }
}

/** The result of signing in: a token signs the user in; none leaves them signed out on this screen. */
class FirstResultJob(
    private val value: Any?,
    private val viewModel: AuthViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        val token = value as? String ?: return
        viewModel.continueSignedIn(token)
    }
}

/** The result of changing user: a token replaces the user; none goes back, keeping the current one. */
class SecondResultJob(
    private val value: Any?,
    private val viewModel: AuthViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (StoreScope) -> Unit {
    override suspend fun invoke(scope: StoreScope) {
        val token = value as? String ?: return viewModel.router.navigateUp()
        viewModel.continueSignedIn(token)
    }
}

/** Hands the token to the auth repository and goes on to the splash graph, leaving sign-in. */
private fun AuthViewModel.continueSignedIn(token: String) {
    authFacade.signIn(OAuthToken(token))
    router.navigateLocal(R.id.ypay_action_auth_to_splash, null, null)
}
