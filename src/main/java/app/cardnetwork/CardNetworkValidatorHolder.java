/*
 * Wraps a single non-null CardNetworkDetector in a public final field set once at construction.
 */
package app.cardnetwork;

import kotlin.jvm.internal.Intrinsics;

public final class CardNetworkValidatorHolder {
    public final CardNetworkDetector cardNetworkChecker;

    public CardNetworkValidatorHolder(CardNetworkDetector cardNetworkDetector) {
        Intrinsics.checkNotNullParameter(cardNetworkDetector, "cardNetworkChecker");
        this.cardNetworkChecker = cardNetworkDetector;
    }
}
