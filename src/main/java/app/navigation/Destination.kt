package app.navigation

import styles.ValueSpec

/** Where a navigation goes. */
open class Destination(val route: String)

/** A destination shown as a dialog unless [options] holds false. */
class DialogDestination(route: String, val options: ValueSpec) : Destination(route)
