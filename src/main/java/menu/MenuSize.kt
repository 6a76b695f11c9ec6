package menu

import params.ValueSpec

/** A drawer's size in dp; an unset side fills the parent. */
open class MenuSize {
    @JvmField var width = ValueSpec(null)
    @JvmField var height = ValueSpec(null)
}
