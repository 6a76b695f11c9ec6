// Stand-in for the sign-in services the login strategies start (the sign-in app, the browser
// login and the WebView login, all outside services): it answers a login request with an OAuth
// token made from the request.
package signin

import android.app.Activity
import android.content.Intent
import auth.login.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

object SignInStandIn {
    /** The token for a login request: a digest of everything the request carries (client, scopes, account). */
    fun token(request: Intent): String {
        val extras = request.extras
        val input = extras?.keySet()?.sorted()?.joinToString("\n") { "$it=${extras.get(it)}" }.orEmpty()
        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        return "token-" + digest.take(16).joinToString("") { "%02x".format(it) }
    }

    /**
     * Finishes the sign-in [activity] has started: runs LoginActivity with the started intent, answers
     * the login service request it makes (with a token, or cancelled unless [approve]) and hands the
     * result back to [activity].
     */
    fun signIn(activity: Activity, approve: Boolean = true) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        val request = shadowOf(login).nextStartedActivityForResult.intent
        if (approve) {
            shadowOf(login).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(LoginActivity.EXTRA_TOKEN, token(request)))
        } else {
            shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null)
        }
        shadowOf(activity).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    }
}
