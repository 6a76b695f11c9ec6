package threedsmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/** A bank's 3-DS page: the page to show, its return, and leaving it. */
abstract class ThreeDsViewModel : ViewModel() {
    abstract val pageUrl: Flow<String?>

    /** True when [url] is the page's return address, which ends the confirmation. */
    abstract fun onNavigate(url: String): Boolean

    abstract fun onCancel()
}
