/*
 * Builds the LoginActivity intent from the login options plus an AuthOptions carrying the app's
 * client id. Reads the token back from the activity's result.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import auth.login.LoginActivity
import authoptions.AuthOptions
import authoptions.LoginOptions
import authsetup.AuthScreenSetup
import io.fitbase.jfoursevenfoursevennine.R
import results.ResultBox

/** Signs in through LoginActivity; the result holds the token, or null when there is none. */
class AuthContract(private val setup: AuthScreenSetup) : ActivityResultContract<LoginOptions, ResultBox>() {
    /**
     * The client id is read from string resources through the setup's context, not the context
     * passed in.
     */
    override fun createIntent(context: Context, input: LoginOptions): Intent =
        Intent(context, LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_OPTIONS, AuthOptions(setup.context.getString(R.string.ypay_auth_client_id), null))
            .putExtra(LoginActivity.EXTRA_LOGIN_OPTIONS, input)

    /**
     * Any result code other than OK, or an OK result without the token extra, gives a ResultBox
     * holding null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ResultBox(if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(LoginActivity.EXTRA_TOKEN) else null)
}
