/*
 * Login strategy of type 3 that opens the SDK's web view login activity with the auth and login
 * options as extras. Unlike the browser strategy it keeps no state, because the intent is built
 * from the calling activity.
 */
package auth.login;

import android.app.Activity;
import android.content.Intent;

import authoptions.AuthOptions;
import authoptions.LoginOptions;

import com.yandex.authsdk.internal.WebViewLoginActivity;

public final class WebViewLoginStrategy extends LoginStrategy {
    @Override
    public final int type() {
        return 3;
    }

    @Override
    public final void login(Activity activity, AuthOptions options, LoginOptions loginOptions) {
        Intent intent = new Intent(activity, WebViewLoginActivity.class);
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", options);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
        activity.startActivityForResult(intent, LoginActivity.REQUEST_LOGIN);
    }
}
