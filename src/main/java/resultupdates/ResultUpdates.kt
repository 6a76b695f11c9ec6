package resultupdates

import statechanges.StoreUpdate

/** The add-card result goes back to its default. */
enum class ResultUpdates : StoreUpdate { DEFAULT }
