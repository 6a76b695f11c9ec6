/*
 * Converts a contact source into ContactInfo, passing name, family name, cleaned phone and email
 * each through b0_2.K. It also copies a ContactInfo's fields into a PayerInfo.
 */
package app.mapper;

import com.facebook.react.uimanager.b0_2;

import app.contact.ContactSource;
import app.contact.PayerInfo;

import app.dto.ContactInfo;

import kotlin.jvm.internal.Intrinsics;

import text.StringExtensions;

public final class ContactMapper {
    public static ContactInfo toContact(ContactSource contactSource) {
        Intrinsics.checkNotNullParameter(contactSource, "from");
        String phone;
        // The phone is trimmed and all its spaces are removed, so " +7 900 1 " becomes "+79001"; a
        // null phone reaches K as null.
        return new ContactInfo(contactSource.getId(), contactSource.getType(), b0_2.K(contactSource.getName()), b0_2.K(contactSource.getFamilyName()), b0_2.K((phone = contactSource.getPhone()) != null ? StringExtensions.replace(StringExtensions.trim(phone).toString(), " ", "") : null), b0_2.K(contactSource.getEmail()));
    }

    public static PayerInfo toPayerInfo(ContactInfo contactInfo) {
        Intrinsics.checkNotNullParameter(contactInfo, "from");
        // The PayerInfo constructor takes email before phone.
        return new PayerInfo(contactInfo.id, contactInfo.type, contactInfo.name, contactInfo.familyName, contactInfo.email, contactInfo.phone);
    }
}
