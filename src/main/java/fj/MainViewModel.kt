package fj

import androidx.lifecycle.ViewModel

/** The token activity's activity-scoped view model; it holds nothing yet. */
class MainViewModel : ViewModel()
