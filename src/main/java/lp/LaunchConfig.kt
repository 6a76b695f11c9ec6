package lp

import android.os.Bundle
import payment.token.HiddenConfig
import payment.token.TokenConfig
import payment.token.TokenData

/** What a session launches the token activity with; YPayTokenContract puts each field in an extra. */
data class LaunchConfig(
    @JvmField val sessionKey: String,
    @JvmField val tokenConfig: TokenConfig,
    @JvmField val hiddenConfig: HiddenConfig,
)

/** The four extras the token activity is started with. */
data class LaunchArgs(
    val sessionKey: String?,
    val tokenConfig: TokenConfig?,
    val hiddenConfig: HiddenConfig?,
    val tokenData: TokenData?,
) {
    companion object {
        @Suppress("DEPRECATION")
        fun from(extras: Bundle?) = LaunchArgs(
            extras?.getString("session_key_extra_key"),
            extras?.getParcelable("token_config_extra_key"),
            extras?.getParcelable("token_hidden_config_extra_key"),
            extras?.getParcelable("token_data_extra_key"),
        )
    }
}
