package loadingscreen

import androidx.fragment.app.Fragment
import userdetails.UserDetailsViewModel

/** A page that shows progress while its view model loads the user's details. */
abstract class LoadingFragment : Fragment() {
    abstract fun getViewModel(): UserDetailsViewModel
}
