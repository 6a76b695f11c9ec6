// Stand-in for the auth SDK's browser and WebView login activities (an outside SDK). Started for
// result by BrowserLoginStrategy/WebViewLoginStrategy; the login request they are started with is
// answered by stubs/host/signin/SignInStandIn.
package com.yandex.authsdk.internal

import android.app.Activity

class BrowserLoginActivity : Activity()

class WebViewLoginActivity : Activity()
