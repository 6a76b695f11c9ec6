/*
 * Maps each card network to its number prefix ranges, its accepted number lengths and its CVV
 * length, and keeps a separate set for networks missing from the map. The VISA ranges leave out
 * exactly the VISAELECTRON prefixes, so the two tables never overlap: 4026 falls between 4000–4025
 * and 4027–417499, and 417500 falls between 417499 and 417501. AMEX alone takes only 15 digits and
 * a 4-digit CVV. Any length or CVV left unset falls back to 16 digits and a 3-digit CVV.
 */
package app.cardnetwork

import app.cardnetwork.pattern.PatternRange
import app.cardnetwork.pattern.PatternSet
import payment.token.CardNetwork

/** The prefix tables of the card networks; a network without an entry gets [defaultPatterns]. */
class CardNetworkPatternDictionary(
    @JvmField val patterns: Map<CardNetwork, PatternSet> = DEFAULT,
    // No ranges: a default pattern never matches, so it can't make a detection ambiguous.
    @JvmField val defaultPatterns: PatternSet = PatternSet(emptyList(), 12..19),
) {
    private companion object {
        /**
         * r("34") gives a single prefix, and r("51", "55") gives a span from 51 to 55.
         */
        fun r(start: String, end: String? = null) = PatternRange(start, end)

        /**
         * Entries that give no lengths, such as MASTERCARD, UZCARD and HUMOCARD, accept only
         * 16-digit numbers.
         */
        val DEFAULT = mapOf(
            CardNetwork.VISAELECTRON to PatternSet(listOf(r("4026"), r("417500"), r("4508"), r("4844"), r("4913"), r("4917"))),
            CardNetwork.VISA to PatternSet(
                listOf(r("4000", "4025"), r("4027", "417499"), r("417501", "4507"), r("4509", "4843"), r("4845", "4912"), r("4914", "4916"), r("4918", "4999")),
                13..19,
            ),
            CardNetwork.MASTERCARD to PatternSet(listOf(r("51", "55"), r("2221", "2720"))),
            CardNetwork.MIR to PatternSet(listOf(r("2200", "2204")), 16..19),
            CardNetwork.MAESTRO to PatternSet(listOf(r("50"), r("56", "58"), r("6390"), r("67")), 12..19),
            CardNetwork.AMEX to PatternSet(listOf(r("34"), r("37")), 15..15, 4),
            CardNetwork.DISCOVER to PatternSet(listOf(r("6011"), r("644", "649"), r("65")), 16..19),
            CardNetwork.JCB to PatternSet(listOf(r("3528", "3589")), 16..19),
            CardNetwork.UNIONPAY to PatternSet(listOf(r("62")), 16..19),
            CardNetwork.UZCARD to PatternSet(listOf(r("8600"))),
            CardNetwork.HUMOCARD to PatternSet(listOf(r("9860"))),
        )
    }
}
