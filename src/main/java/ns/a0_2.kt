package ns

/** A class's modality as stored in Kotlin metadata. */
enum class a0_2 { FINAL, OPEN, ABSTRACT, SEALED }
