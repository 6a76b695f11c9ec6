package auth.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import authoptions.AuthOptions;
import authoptions.LoginOptions;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

public final class AppLoginStrategy extends d_2 {
    public final Intent intent;

    public AppLoginStrategy(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final int r() {
        return 1;
    }

    @Override
    public final void u(Activity activity, AuthOptions configuration, LoginOptions builder) {
        ArrayList scopes = builder.scopes;
        Intent intent = this.intent;
        intent.putExtra("com.yandex.auth.SCOPES", scopes);
        intent.putExtra("com.yandex.auth.CLIENT_ID", configuration.clientId);
        Long l = builder.uid;
        // The uid and login hint are put only when present, and a missing value does not remove
        // one left from an earlier call.
        if (l != null) {
            intent.putExtra("com.yandex.auth.UID_VALUE", l);
        }
        String str = builder.loginHint;
        if (str != null) {
            intent.putExtra("com.yandex.auth.LOGIN_HINT", str);
        }
        // Any host other than the compared one, including null, sets the testing-environment flag.
        intent.putExtra("com.yandex.auth.USE_TESTING_ENV", true ^ TextUtils.equals(configuration.oauthHost, "oauth.yandex.ru"));
        intent.putExtra("com.yandex.auth.FORCE_CONFIRM", builder.forceConfirm);
        activity.startActivityForResult(intent, 312);
    }
}
