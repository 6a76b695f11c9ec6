package sheetupdates

import statechanges.StoreUpdate

/** The payment sheet closed without paying. */
enum class SheetUpdates : StoreUpdate { ON_CANCELED, ON_FAILED }
