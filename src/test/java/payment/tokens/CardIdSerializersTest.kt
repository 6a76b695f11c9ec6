/*
 * Checks that each id type serializes with kotlinx.serialization as a bare JSON string rather than
 * an object, and decodes back to an equal value.
 */
package payment.tokens

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CardIdSerializersTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T> roundTrip(serializer: KSerializer<*>, value: T, json: String) {
        val s = serializer as KSerializer<T>
        // Two elements in one list show that the serializer works element after element inside an
        // array.
        assertEquals(json, Json.encodeToString(ListSerializer(s), listOf(value, value)))
        assertEquals(listOf(value, value), Json.decodeFromString(ListSerializer(s), json))
    }

    @Test
    fun eachIdIsABareJsonStringAndDecodesBack() {
        roundTrip(CardId.Companion.serializer(), CardId("card-1"), """["card-1","card-1"]""")
        roundTrip(CardBindingId.Companion.serializer(), CardBindingId("b-2"), """["b-2","b-2"]""")
        // Embedded quotes are escaped as in any JSON string.
        roundTrip(PurchaseToken.Companion.serializer(), PurchaseToken("p \"3\""), """["p \"3\"","p \"3\""]""")
        roundTrip(TrustCardId.Companion.serializer(), TrustCardId("t-4"), """["t-4","t-4"]""")
        // serializer() hands back one shared instance.
        assertSame(CardId.Companion.serializer(), CardId.Companion.serializer())
    }
}
