package lazyinit

/** Marks a lazy value not computed yet, so a computed null still counts as set. */
enum class UninitializedValue { UNINITIALIZED }
