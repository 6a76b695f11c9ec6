package auth.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import authoptions.AuthOptions;
import authoptions.LoginOptions;

import com.bumptech.glide.d_2;
import com.yandex.authsdk.internal.BrowserLoginActivity;

/**
 * Starts the SDK browser login activity for the browser package chosen at construction. r()
 * reports 2 for this strategy.
 */
public final class BrowserLoginStrategy extends d_2 {
    public final String browserPackage;
    public final Context context;

    public BrowserLoginStrategy(Context context, String str) {
        this.context = context;
        this.browserPackage = str;
    }

    @Override
    public final int r() {
        return 2;
    }

    @Override
    public final void u(Activity activity, AuthOptions tokenInfo, LoginOptions clientTokenInfo) {
        Intent intent = new Intent(this.context, BrowserLoginActivity.class);
        intent.putExtra("com.yandex.authsdk.internal.EXTRA_BROWSER_PACKAGE_NAME", this.browserPackage);
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", tokenInfo);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", clientTokenInfo);
        // All three login strategies use request code 312, so the code alone does not show which
        // one started the login.
        activity.startActivityForResult(intent, 312);
    }
}
