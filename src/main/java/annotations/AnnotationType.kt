package annotations

/** A note under the main button that opens its own screen, [id] being the screen's argument. */
enum class AnnotationType(val id: String) { PLUS_POINTS_TERMS("plus_points_terms"), CARD_BINDING_TERMS("card_binding_terms") }
