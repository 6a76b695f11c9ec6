/*
 * Value holder for two lists of required fields, one for billing and one for shipping, with
 * value-based equality, hashing and text form.
 */
package checkout.fields;

import java.util.List;

import collections.EmptyCollectionHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payment.token.ToStringHelper;

public final class RequiredFields {

    /**
     * Required fields for billing address.
     */
    @NotNull
    public final List billingFields;

    /**
     * Required fields for shipping address.
     */
    @NotNull
    public final List shippingFields;

    /**
     * In the default form both lists are EmptyCollectionHolder.instance, so two default objects
     * share the same list object.
     */
    public RequiredFields() {
        this(EmptyCollectionHolder.instance, EmptyCollectionHolder.instance);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof RequiredFields)) return false;
        RequiredFields requiredFields = (RequiredFields) o;
        if (!Intrinsics.areEqual(billingFields, requiredFields.billingFields)) return false;
        if (!Intrinsics.areEqual(shippingFields, requiredFields.shippingFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = billingFields.hashCode();
        // Uses 31 as the multiplier, so swapping the lists usually changes the result; a billing
        // hash of 3 and a shipping hash of 5 give 31*3+5 = 98.
        result = 31 * result + shippingFields.hashCode();
        return result;
    }

    @NotNull
    public String toString() {
        // The builder already holds everything up to the shipping label;
        // ToStringHelper.appendAndClose receives shippingFields and the closing parenthesis.
        return ToStringHelper.appendAndClose(new StringBuilder("RequiredFields(billingFields=").append(billingFields).append(", shippingFields="), shippingFields, ')');
    }

    public RequiredFields(@NotNull List billingFields, @NotNull List shippingFields) {
        Intrinsics.checkNotNullParameter(billingFields, "billingFields");
        Intrinsics.checkNotNullParameter(shippingFields, "shippingFields");
        // Stored as passed, so later changes to these lists show through equals, hashCode and
        // toString.
        this.billingFields = billingFields;
        this.shippingFields = shippingFields;
    }
}
