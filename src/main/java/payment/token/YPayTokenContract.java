/*
 * Activity result contract for the token screen. createIntent packs launch config values and token
 * data into an intent for YPayTokenActivity, and parseResult maps the returned code and intent to
 * a PaymentResult.
 */
package payment.token;

import android.content.Context;
import android.content.Intent;

import com.yandex.pay.token.presentation.main.YPayTokenActivity;

import c.ResultContract;
import lp.LaunchConfig;
import kotlin.jvm.internal.Intrinsics;

public final class YPayTokenContract extends ResultContract {
    @Override
    public final Intent createIntent(Context context, Object params) {
        YPayContractParams input = (YPayContractParams) params;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        LaunchConfig config = (LaunchConfig) input.session.component.launchConfigProvider.get();
        // Throws NullPointerException here if the provider returned null, before any extra is
        // read.
        config.getClass();
        TokenData tokenData = input.tokenData;
        Intrinsics.checkNotNullParameter(tokenData, "tokenData");
        Intent intent = new Intent(context, YPayTokenActivity.class);
        // With CLEAR_TOP, a YPayTokenActivity already in the task is reused, and the activities
        // above it are closed.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("session_key_extra_key", config.sessionKey);
        intent.putExtra("token_config_extra_key", config.tokenConfig);
        intent.putExtra("token_hidden_config_extra_key", config.hiddenConfig);
        intent.putExtra("token_data_extra_key", tokenData);
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        PaymentResult result;
        // Code 0 (RESULT_CANCELED) gives Cancelled, and only code 1 (RESULT_FIRST_USER) reads a
        // result. Any other code, such as RESULT_OK (-1), becomes Failure("invalid result code").
        if (resultCode != 0) {
            if (resultCode != 1) {
                result = new Failure("invalid result code");
            } else {
                // A missing intent, a missing extra or a null value all lead to Failure("invalid
                // intent parsing").
                result = intent != null ? (PaymentResult) intent.getParcelableExtra("result_key") : null;
                if (result == null) {
                    result = new Failure("invalid intent parsing");
                }
            }
        } else {
            result = Cancelled.INSTANCE;
        }
        return result;
    }
}
