package auth.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import authoptions.AuthOptions
import authoptions.LoginOptions

/**
 * Runs one sign-in: starts the sign-in app if one is installed, else the browser login, else the
 * WebView login, and finishes with the token the login returned (none: cancelled).
 */
class LoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity is already waiting for the login it started.
        if (savedInstanceState != null) return
        val options = intent.getParcelableExtra<AuthOptions>(EXTRA_OPTIONS)!!
        val loginOptions = intent.getParcelableExtra<LoginOptions>(EXTRA_LOGIN_OPTIONS)!!
        strategy().login(this, options, loginOptions)
    }

    private fun strategy(): LoginStrategy {
        val app = Intent(ACTION_SIGN_IN)
        app.resolveActivity(packageManager)?.let { return AppLoginStrategy(app.setComponent(it)) }
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(packageManager)
        return if (browser != null) BrowserLoginStrategy(this, browser.packageName) else WebViewLoginStrategy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_LOGIN) return
        val token = data?.getStringExtra(EXTRA_TOKEN)
        setResult(if (token != null) RESULT_OK else RESULT_CANCELED, Intent().putExtra(EXTRA_TOKEN, token))
        finish()
    }

    companion object {
        const val REQUEST_LOGIN = 312
        const val ACTION_SIGN_IN = "auth.action.SIGN_IN"
        const val EXTRA_OPTIONS = "auth.EXTRA_OPTIONS"
        const val EXTRA_LOGIN_OPTIONS = "auth.EXTRA_LOGIN_OPTIONS"

        /** The OAuth token in a login's result. */
        const val EXTRA_TOKEN = "auth.EXTRA_TOKEN"
    }
}
