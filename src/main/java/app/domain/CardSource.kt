package app.domain

import kotlinx.serialization.Serializable

/** A card's text lines as the backend sends them. */
@Serializable
data class CardSource(
    @JvmField val primary: SourceDetails,
    @JvmField val secondary: SourceDetails,
    @JvmField val details: SourceDetails? = null,
)

@Serializable
data class SourceDetails(@JvmField val value: String)
