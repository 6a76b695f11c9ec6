package authsetup

import android.content.Context

/** What the sign-in screen reads its settings (scopes, client id) from. */
class AuthScreenSetup(@JvmField val context: Context)
