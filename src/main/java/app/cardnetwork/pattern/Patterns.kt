package app.cardnetwork.pattern

import payment.token.CardNetwork

/** A digit-prefix range of card numbers; a null [end] means the single prefix [start]. */
class PatternRange(@JvmField val start: String, @JvmField val end: String? = null)

/** A network's prefix ranges, the card number lengths it issues and its CVV length. */
class PatternSet(
    @JvmField val ranges: List<PatternRange>,
    @JvmField val lengths: IntRange = 16..16,
    @JvmField val cvvLength: Int = 3,
)

/** The result of detection: the network and its patterns. */
class NetworkMatch(@JvmField val network: CardNetwork, @JvmField val patternSet: PatternSet)
