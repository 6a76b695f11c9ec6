package payment.token

import javax.inject.Provider
import lp.LaunchConfig

/** A merchant's payment session: what the token activity is launched with. */
data class YPaySession(val launchConfig: LaunchConfig) {
    @JvmField
    val component = SessionComponent { launchConfig }
}

class SessionComponent(@JvmField val launchConfigProvider: Provider<LaunchConfig>)
