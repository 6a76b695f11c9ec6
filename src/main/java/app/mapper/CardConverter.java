/*
 * Turns a server card response into the app's CardInfo model. convert translates three parts
 * itself: the auth method strings, the network name and the optional settings. It copies id,
 * numeric id, title, subtitle and description through unchanged. Unrecognised values never fail
 * the conversion: unknown auth methods are dropped, and an unknown network becomes UNKNOWN.
 */
package app.mapper;

import app.dto.CardRequest;
import app.dto.CardSettings;

import app.model.AuthMethod;
import app.model.CardInfo;
import payment.token.CardNetwork;
import app.model.CardOptions;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CardConverter {
    public final AuthMethodConverter authMethodConverter;
    public final CardNetworkConverter cardNetworkConverter;
    public final YaBankConverter yaBankConverter;

    public CardConverter(AuthMethodConverter authMethodConverter, CardNetworkConverter cardNetworkConverter, YaBankConverter yaBankConverter) {
        Intrinsics.checkNotNullParameter(authMethodConverter, "authMethodConverter");
        Intrinsics.checkNotNullParameter(cardNetworkConverter, "cardNetworkConverter");
        Intrinsics.checkNotNullParameter(yaBankConverter, "yaBankConverter");
        this.authMethodConverter = authMethodConverter;
        this.cardNetworkConverter = cardNetworkConverter;
        this.yaBankConverter = yaBankConverter;
    }

    public final CardInfo convert(CardRequest cardRequest) {
        Intrinsics.checkNotNullParameter(cardRequest, "from");
        AuthMethod authMethod;
        AuthMethodConverter authMethodConverter = this.authMethodConverter;
        // The list keeps server order and any duplicates, but only recognised entries are added,
        // so a list of unknown entries gives an empty list.
        ArrayList authMethods = new ArrayList();
        for (Object obj : cardRequest.authMethods) {
            authMethodConverter.getClass();
            // Each entry must be a non-null String: any other type fails the cast, and null fails
            // the check below.
            String serverValue = (String) obj;
            Intrinsics.checkNotNullParameter(serverValue, "from");
            // Matching is exact and case-sensitive, so "pan_only" is dropped.
            if (Intrinsics.areEqual(serverValue, "PAN_ONLY")) {
                authMethod = AuthMethod.PanOnly;
            } else if (Intrinsics.areEqual(serverValue, "CLOUD_TOKEN")) {
                authMethod = AuthMethod.CloudToken;
            } else {
                authMethod = null;
            }
            if (authMethod != null) {
                authMethods.add(authMethod);
            }
        }
        CardNetworkConverter cardNetworkConverter = this.cardNetworkConverter;
        String networkName = cardRequest.network;
        cardNetworkConverter.getClass();
        // The network name is required and is rejected here if null, before the switch reads it.
        Intrinsics.checkNotNullParameter(networkName, "from");
        CardNetwork cardNetwork;
        // Only the exact upper-case names listed match; "Visa" or "VISA_ELECTRON", for example,
        // gives UNKNOWN.
        switch (networkName) {
            case "UZCARD":
                cardNetwork = CardNetwork.UZCARD;
                break;
            case "MASTERCARD":
                cardNetwork = CardNetwork.MASTERCARD;
                break;
            case "JCB":
                cardNetwork = CardNetwork.JCB;
                break;
            case "MIR":
                cardNetwork = CardNetwork.MIR;
                break;
            case "AMEX":
                cardNetwork = CardNetwork.AMEX;
                break;
            case "VISA":
                cardNetwork = CardNetwork.VISA;
                break;
            case "VISAELECTRON":
                cardNetwork = CardNetwork.VISAELECTRON;
                break;
            case "UNIONPAY":
                cardNetwork = CardNetwork.UNIONPAY;
                break;
            case "DISCOVER":
                cardNetwork = CardNetwork.DISCOVER;
                break;
            case "HUMOCARD":
                cardNetwork = CardNetwork.HUMOCARD;
                break;
            case "MAESTRO":
                cardNetwork = CardNetwork.MAESTRO;
                break;
            default:
                cardNetwork = CardNetwork.UNKNOWN;
                break;
        }
        YaBankConverter yaBankConverter = this.yaBankConverter;
        CardSettings cardSettings = cardRequest.settings;
        yaBankConverter.getClass();
        CardOptions cardOptions;
        // Missing settings and settings without a cvvAlways value both give false, so only an
        // explicit true turns the option on.
        if (cardSettings == null) {
            cardOptions = new CardOptions(false);
        } else {
            boolean cvvAlways = false;
            Boolean cvvAlwaysSetting = cardSettings.cvvAlways;
            if (cvvAlwaysSetting != null) {
                cvvAlways = cvvAlwaysSetting.booleanValue();
            }
            cardOptions = new CardOptions(cvvAlways);
        }
        // The arguments follow the CardInfo constructor order: the parsed auth list sits between
        // title and subtitle, and the network between subtitle and description.
        return new CardInfo(cardRequest.id, cardRequest.numericId, cardRequest.title, authMethods, cardRequest.subtitle, cardNetwork, cardRequest.description, cardOptions);
    }
}
