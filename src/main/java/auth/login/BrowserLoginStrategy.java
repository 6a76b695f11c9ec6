/*
 * Login strategy of type 2 that starts the SDK's browser login activity and passes the chosen
 * browser package and both option objects as extras.
 */
package auth.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import authoptions.AuthOptions;
import authoptions.LoginOptions;

import com.yandex.authsdk.internal.BrowserLoginActivity;

public final class BrowserLoginStrategy extends LoginStrategy {
    /**
     * Package name of the browser to use, passed through to the extra unchanged, even when null.
     */
    public final String browserPackage;
    public final Context context;

    public BrowserLoginStrategy(Context context, String str) {
        this.context = context;
        this.browserPackage = str;
    }

    @Override
    public final int type() {
        return 2;
    }

    @Override
    public final void login(Activity activity, AuthOptions options, LoginOptions loginOptions) {
        // The intent is built from the stored context rather than the passed activity. The
        // activity only starts it and receives the result.
        Intent intent = new Intent(this.context, BrowserLoginActivity.class);
        intent.putExtra("com.yandex.authsdk.internal.EXTRA_BROWSER_PACKAGE_NAME", this.browserPackage);
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", options);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", loginOptions);
        // All three login strategies use the same request code, so the code alone does not show
        // which one started the login.
        activity.startActivityForResult(intent, LoginActivity.REQUEST_LOGIN);
    }
}
