/*
 * Holds a card number and its expiry string, with value equality over both fields.
 */
package nfc.card;

import kotlin.jvm.internal.Intrinsics;

public final class CardData {
    public final String cardNumber;
    public final String expireDate;

    /**
     * Only expireDate is null-checked. cardNumber may be null, and both equals and hashCode handle
     * that case.
     */
    public CardData(String cardNumber, String expireDate) {
        Intrinsics.checkNotNullParameter(expireDate, "expireDate");
        this.cardNumber = cardNumber;
        this.expireDate = expireDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardData)) {
            return false;
        }
        CardData cardData = (CardData) other;
        // Intrinsics.areEqual is null-safe, so two cards with null numbers and equal expiry
        // strings compare equal.
        if (!Intrinsics.areEqual(this.cardNumber, cardData.cardNumber) || !Intrinsics.areEqual(this.expireDate, cardData.expireDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the card number hash (0 for a null number) plus the expiry hash.
        return this.expireDate.hashCode() + ((this.cardNumber == null ? 0 : this.cardNumber.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "CardData(cardNumber=" + this.cardNumber + ", expireDate=" + this.expireDate + ')';
    }
}
