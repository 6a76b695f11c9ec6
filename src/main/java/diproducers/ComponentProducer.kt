package diproducers

import androidx.fragment.app.Fragment
import app.pay.ui.FragmentProvider

// One lambda per component type: app.viewmodel.ViewModelLazy keeps one value per producer class.
fun ComponentProducer(fragment: Fragment, kind: Int): () -> Any? {
    val provider = FragmentProvider(fragment, kind)
    return when (kind) {
        1, 2, 3, 4 -> { { provider() } }
        5, 6, 7, 8, 9 -> { { provider() } }
        10 -> { { provider() } }
        11 -> { { provider() } }
        13 -> { { provider() } }
        25 -> { { provider() } }
        else -> { { provider() } }
    }
}
