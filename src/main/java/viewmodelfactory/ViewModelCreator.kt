package viewmodelfactory

import androidx.lifecycle.ViewModel

/** Makes a new view model of one screen from its component's providers. */
fun interface ViewModelCreator {
    fun create(): ViewModel
}
