/*
 * Holds one required CurrencyMapper in a public final field; a null mapper is rejected at
 * construction.
 */
package app.mapper;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyConverterHolder {
    public final CurrencyMapper currencyCodeConverter;

    public CurrencyConverterHolder(CurrencyMapper currencyMapper) {
        Intrinsics.checkNotNullParameter(currencyMapper, "currencyCodeConverter");
        this.currencyCodeConverter = currencyMapper;
    }
}
