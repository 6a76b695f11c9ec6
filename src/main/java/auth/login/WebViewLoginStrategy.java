package auth.login;

import android.app.Activity;
import android.content.Intent;

import authoptions.AuthOptions;
import authoptions.LoginOptions;

import com.bumptech.glide.d_2;
import com.yandex.authsdk.internal.WebViewLoginActivity;

public final class WebViewLoginStrategy extends d_2 {
    @Override
    public final int r() {
        return 3;
    }

    @Override
    public final void u(Activity activity, AuthOptions configuration, LoginOptions action) {
        // Unlike the browser strategy, the intent is built from the activity passed in.
        Intent intent = new Intent(activity, WebViewLoginActivity.class);
        intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", configuration);
        intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", action);
        activity.startActivityForResult(intent, 312);
    }
}
