/*
 * Flattens a CardSource into CardDetails from its primary, secondary and details values. Primary
 * and secondary must be present; when details are missing, the third field is null.
 */
package app.mapper;

import app.domain.CardSource;
import app.domain.SourceDetails;

import app.dto.CardDetails;

import kotlin.jvm.internal.Intrinsics;

public final class CardDetailsMapper {
    public static CardDetails toCardDetails(CardSource cardSource) {
        Intrinsics.checkNotNullParameter(cardSource, "from");
        String primaryValue = cardSource.primary.value;
        String secondaryValue = cardSource.secondary.value;
        SourceDetails sourceDetails = cardSource.details;
        return new CardDetails(primaryValue, secondaryValue, sourceDetails != null ? sourceDetails.value : null);
    }
}
