/*
 * Works out which card network a typed card number belongs to by matching its leading digits
 * against each network's digit ranges. detectNetwork takes every CardNetwork constant's pattern
 * set from the dictionary, using the dictionary's default set where a network has none, and tests
 * the number against each. A result names a network only when exactly one candidate matches. No
 * match, several matches, and blank or non-numeric input all give UNKNOWN paired with the default
 * patterns.
 */
package app.cardnetwork;

import app.cardnetwork.pattern.NetworkMatch;
import app.cardnetwork.pattern.PatternRange;
import app.cardnetwork.pattern.PatternSet;

import payment.token.CardNetwork;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import text.NumberParsing;
import text.StringExtensions;

public final class CardNetworkDetector {
    public final CardNetworkPatternDictionary patternDictionary;

    public CardNetworkDetector(CardNetworkPatternDictionary cardNetworkPatternDictionary) {
        Intrinsics.checkNotNullParameter(cardNetworkPatternDictionary, "cardNetworkPatternDictionary");
        this.patternDictionary = cardNetworkPatternDictionary;
    }

    public final NetworkMatch detectNetwork(String str) {
        Intrinsics.checkNotNullParameter(str, "numStr");
        // Spaces are removed first, so grouped input such as "4111 1111" is compared as
        // "41111111".
        String digits = StringExtensions.replace(str, " ", "");
        boolean empty = digits.length() == 0;
        CardNetwork cardNetwork = CardNetwork.UNKNOWN;
        CardNetworkPatternDictionary cardNetworkPatternDictionary = this.patternDictionary;
        if (!empty && NumberParsing.toNumberOrNull(digits) != null) {
            CardNetwork[] values = CardNetwork.values();
            ArrayList candidates = new ArrayList(values.length);
            // Every constant becomes a candidate, UNKNOWN included, and a network missing from the
            // dictionary is tested against the default set.
            for (CardNetwork network : values) {
                PatternSet patternSet = (PatternSet) cardNetworkPatternDictionary.patterns.get(network);
                if (patternSet == null) {
                    patternSet = cardNetworkPatternDictionary.defaultPatterns;
                }
                candidates.add(new NetworkMatch(network, patternSet));
            }
            // A network counts only when it is the single one whose ranges match the number
            NetworkMatch networkMatch = null;
            boolean found = false;
            Iterator it = candidates.iterator();
            while (it.hasNext()) {
                NetworkMatch next = (NetworkMatch) it.next();
                Iterable<PatternRange> ranges = next.patternSet.ranges;
                boolean matches = false;
                // A candidate whose range list is empty never matches.
                if (!(ranges instanceof Collection) || !((Collection) ranges).isEmpty()) {
                    for (PatternRange patternRange : ranges) {
                        String start = patternRange.start;
                        String end = patternRange.end;
                        // A range with no end is a single prefix: start "4" alone accepts any
                        // number whose first digit is 4.
                        if (end == null) {
                            end = start;
                        }
                        // Both bounds are cut to the number's length, so partial input matches any
                        // range it can still grow into. With range "2221".."2720", digits "27"
                        // pass 27 >= 22 and 27 <= 27, while "28" fails the upper check. Longer
                        // input is compared only on its first bound-length digits.
                        int startLength = Math.min(digits.length(), start.length());
                        int endLength = Math.min(digits.length(), end.length());
                        String substring = digits.substring(0, startLength);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        // Range bounds must be digit strings; anything else makes Long.parseLong
                        // throw NumberFormatException.
                        long parseLong = Long.parseLong(substring);
                        String substring2 = start.substring(0, startLength);
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        if (parseLong >= Long.parseLong(substring2)) {
                            String substring3 = digits.substring(0, endLength);
                            Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            long parseLong2 = Long.parseLong(substring3);
                            String substring4 = end.substring(0, endLength);
                            Intrinsics.checkNotNullExpressionValue(substring4, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            if (parseLong2 <= Long.parseLong(substring4)) {
                                matches = true;
                                // The first matching range settles this candidate; later ranges
                                // are not checked.
                                break;
                            }
                        }
                    }
                }
                if (!matches) {
                    continue;
                }
                // A second matching network makes the answer ambiguous, so the match is cleared
                // and the loop stops, which leads to UNKNOWN below.
                if (found) {
                    networkMatch = null;
                    break;
                }
                networkMatch = next;
                found = true;
            }
            if (networkMatch == null) {
                networkMatch = new NetworkMatch(cardNetwork, cardNetworkPatternDictionary.defaultPatterns);
            }
            return networkMatch;
        }
        return new NetworkMatch(cardNetwork, cardNetworkPatternDictionary.defaultPatterns);
    }
}
