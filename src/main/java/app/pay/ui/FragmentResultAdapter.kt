package app.pay.ui

import android.os.Bundle

/** A fragment-result listener handing the NFC result to [callback] (the result kinds of BindingLambda). */
class FragmentResultAdapter(private val kind: Int, private val callback: (Any) -> Unit) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        BindingLambda(kind, callback).invoke(requestKey, bundle)
    }
}
