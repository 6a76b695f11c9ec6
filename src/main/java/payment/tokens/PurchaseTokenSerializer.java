/*
 * Handles PurchaseToken as an inline value: only its string is encoded or decoded, with nothing
 * wrapped around it. The shared instance and the descriptor are set up once, when the class is
 * first loaded.
 */
package payment.tokens;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

import utils.ByteUtils;

public final class PurchaseTokenSerializer implements GeneratedSerializer {

    @NotNull
    public static final PurchaseTokenSerializer instance = new PurchaseTokenSerializer();

    public static final InlineClassDescriptor descriptor;

    static {
        // Because static fields initialize in the order written, instance already exists here and
        // the descriptor refers to it instead of null.
        InlineClassDescriptor inlineDescriptor = new InlineClassDescriptor("com.yandex.pay.core.network.models.cards.PurchaseToken", instance);
        // The sole element, value, is marked as not optional and pairs with the String serializer
        // in childSerializers.
        inlineDescriptor.addElement("value", false);
        descriptor = inlineDescriptor;
    }

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    @NotNull
    public final KSerializer[] typeParametersSerializers() {
        // An empty set of type parameter serializers fits, since PurchaseToken is not generic.
        return ByteUtils.emptySerializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = getDescriptor();
        // The decoder obtained through decodeInline reads the raw string, which becomes the new
        // token.
        String value = decoder.decodeInline(descriptor).decodeString();
        Intrinsics.checkNotNullParameter(value, "value");
        return new PurchaseToken(value);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast precedes the encoder check, so passing any other type throws ClassCastException
        // before anything is encoded.
        String value = ((PurchaseToken) obj).value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor descriptor = getDescriptor();
        Encoder inlineEncoder = encoder.encodeInline(descriptor);
        // If encodeInline gives null, the token is not written.
        if (inlineEncoder != null) {
            inlineEncoder.encodeString(value);
        }
    }
}
