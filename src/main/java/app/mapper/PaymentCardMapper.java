/*
 * Builds a PaymentCard from a CardInfo, a set and a BankLogo carried together in cardData. Every
 * CardInfo field is copied through. The boolean is true only when the set contains a CardId built
 * from this card's id.
 */
package app.mapper;

import app.model.BankLogo;
import app.model.CardInfo;
import app.model.PaymentCard;

import com.horcrux.svg.k_2;

import java.util.Set;

import payment.tokens.CardId;

public final class PaymentCardMapper {
    public static PaymentCard toPaymentCard(k_2 cardData) {
        CardInfo cardInfo = (CardInfo) cardData.a;
        String id = cardInfo.id;
        long numericId = cardInfo.numericId;
        String title = cardInfo.title;
        boolean contains = ((Set) cardData.b).contains(new CardId(id));
        CardInfo cardInfo2 = (CardInfo) cardData.a;
        return new PaymentCard(id, numericId, title, contains, cardInfo2.authMethods, cardInfo2.subtitle, cardInfo2.network, cardInfo2.description, (BankLogo) cardData.c, cardInfo2.options);
    }
}
