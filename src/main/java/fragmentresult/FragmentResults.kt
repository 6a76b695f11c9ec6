package fragmentresult

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

/** Listens for the fragment results sent under [requestKey]. */
fun Fragment.setResultListener(requestKey: String, listener: (String, Bundle) -> Unit) = setFragmentResultListener(requestKey, listener)
