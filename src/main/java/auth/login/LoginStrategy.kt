package auth.login

import android.app.Activity
import authoptions.AuthOptions
import authoptions.LoginOptions

/** A way to sign in: type() is 1 app, 2 browser or 3 WebView; login() starts it for [LoginActivity.REQUEST_LOGIN]. */
abstract class LoginStrategy {
    abstract fun type(): Int

    abstract fun login(activity: Activity, options: AuthOptions, loginOptions: LoginOptions)
}
