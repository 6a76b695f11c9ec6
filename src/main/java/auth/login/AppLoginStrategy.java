/*
 * Login strategy of type 1 that fills the intent it was given with login extras and starts it for
 * a result under the shared login request code.
 */
package auth.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import authoptions.AuthOptions;
import authoptions.LoginOptions;

import java.util.ArrayList;

public final class AppLoginStrategy extends LoginStrategy {
    public final Intent intent;

    public AppLoginStrategy(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final int type() {
        return 1;
    }

    @Override
    public final void login(Activity activity, AuthOptions options, LoginOptions loginOptions) {
        ArrayList scopes = loginOptions.scopes;
        Intent intent = this.intent;
        intent.putExtra("com.yandex.auth.SCOPES", scopes);
        intent.putExtra("com.yandex.auth.CLIENT_ID", options.clientId);
        Long uid = loginOptions.uid;
        // The uid and login hint extras are added only when present, and absent ones are left out
        // of the intent.
        if (uid != null) {
            intent.putExtra("com.yandex.auth.UID_VALUE", uid);
        }
        String loginHint = loginOptions.loginHint;
        if (loginHint != null) {
            intent.putExtra("com.yandex.auth.LOGIN_HINT", loginHint);
        }
        // TextUtils.equals treats null as unequal, so a null host or any host other than this
        // string sets the testing flag to true. The expression true ^ x is just the negation of x.
        intent.putExtra("com.yandex.auth.USE_TESTING_ENV", true ^ TextUtils.equals(options.oauthHost, "oauth.yandex.ru"));
        intent.putExtra("com.yandex.auth.FORCE_CONFIRM", loginOptions.forceConfirm);
        activity.startActivityForResult(intent, LoginActivity.REQUEST_LOGIN);
    }
}
