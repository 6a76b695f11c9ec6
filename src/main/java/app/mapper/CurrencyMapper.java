/*
 * Converts a CurrencyCode constant into its matching Currency constant through a fixed table keyed
 * by position. The table covers 19 codes, from RUB at position 0 to UZS at position 18. The method
 * is static and keeps no state, so callers need no instance and no setup. Each branch returns
 * directly, so there is no fall-through between cases.
 */
package app.mapper;

import kotlin.NoWhenBranchMatchedException;

import currency.CurrencyCode;

import app.locale.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyMapper {
    /**
     * Maps by ordinal, so CurrencyCode must keep this exact order. Inserting or reordering
     * constants silently returns the wrong Currency; for example, ordinal 2 gives USD. Ordinals
     * past 18 throw NoWhenBranchMatchedException.
     */
    public static Currency toCurrency(CurrencyCode currencyCode) {
        // A null code is rejected here, before ordinal() is read.
        Intrinsics.checkNotNullParameter(currencyCode, "from");
        int ordinal = currencyCode.ordinal();
        switch (ordinal) {
            case 0:
                return Currency.RUB;
            case 1:
                return Currency.BYN;
            case 2:
                return Currency.USD;
            case 3:
                return Currency.EUR;
            case 4:
                return Currency.KZT;
            case 5:
                return Currency.UAH;
            case 6:
                return Currency.AMD;
            case 7:
                return Currency.GEL;
            case 8:
                return Currency.AZN;
            case 9:
                return Currency.KGS;
            case 10:
                return Currency.GBP;
            case 11:
                return Currency.SEK;
            case 12:
                return Currency.PLN;
            case 13:
                return Currency.INR;
            case 14:
                return Currency.CZK;
            case 15:
                return Currency.CAD;
            case 16:
                return Currency.BRL;
            case 17:
                return Currency.AUD;
            case 18:
                return Currency.UZS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
