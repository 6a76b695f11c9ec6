/*
 * Plain JUnit checks of the card converter and of the payment card, contact, currency and region
 * mappers. Cards come from one helper, so the tests vary only the network string, the settings and
 * the auth method names.
 */
package app.mapper

import app.contact.ContactSource
import app.dto.CardRequest
import app.dto.CardSettings
import app.locale.Currency
import app.locale.Region
import app.model.AuthMethod
import app.model.BankLogo
import app.model.CardOptions
import com.horcrux.svg.k_2
import currency.CurrencyCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import payment.token.CardNetwork
import payment.tokens.CardId

class MappersTest {
    private val converter = CardConverter(AuthMethodConverter(), CardNetworkConverter(), YaBankConverter())

    /**
     * Only the network, settings and auth methods vary; the id is always "c1".
     */
    private fun card(network: String, settings: CardSettings?, vararg auth: String) =
        converter.convert(CardRequest("c1", 7, "Visa 1111", auth.toList(), null, network, "Bank", settings))

    @Test
    fun cardConverterKeepsKnownMethodsAndExactNetworksAndReadsOnlyCvvAlways() {
        val known = card("MASTERCARD", CardSettings(allowed = false, cvvAlways = true), "PAN_ONLY", "SMS", "CLOUD_TOKEN")
        // SMS is not a known method and is dropped; the known ones keep their order.
        assertEquals(listOf(AuthMethod.PanOnly, AuthMethod.CloudToken), known.authMethods)
        // CardOptions follows cvvAlways alone; allowed = false does not change it.
        assertEquals(CardNetwork.MASTERCARD to CardOptions(true), known.network to known.options)
        // Unknown and wrongly cased networks, a null settings object and a null cvvAlways.
        assertEquals(CardNetwork.UNKNOWN to CardOptions(false), card("Visa", null).let { it.network to it.options })
        assertEquals(CardNetwork.UNKNOWN to CardOptions(false), card("SOLO", CardSettings()).let { it.network to it.options })
        // OTP is unknown, so no methods remain.
        assertEquals(emptyList<AuthMethod>(), card("MIR", null, "OTP").authMethods)
    }

    @Test
    fun paymentCardIsDefaultWhenItsIdIsInTheSet() {
        val info = card("VISA", null)
        val logo = BankLogo("logo")
        // Default when the card's id is in the set: "c1" in {c1} is default, "c1" in {c2} is not,
        // and the logo passes through either way.
        assertEquals(true, PaymentCardMapper.toPaymentCard(k_2(info, setOf(CardId("c1")), logo)).isDefault)
        val other = PaymentCardMapper.toPaymentCard(k_2(info, setOf(CardId("c2")), logo))
        assertEquals(false to logo, other.isDefault to other.logo)
    }

    @Test
    fun contactCurrencyAndRegionMappings() {
        // A blank first name gives a null name; the phone " +7 900 12 34 " loses all its spaces to
        // become "+79001234".
        val contact = ContactMapper.toContact(ContactSource("1", "billing", " ", "Doe", " +7 900 12 34 ", "a@b.c"))
        assertEquals(null to "+79001234", contact.name to contact.phone)
        val payer = ContactMapper.toPayerInfo(contact)
        assertEquals("a@b.c" to "+79001234", payer.email to payer.phone)
        // Every CurrencyCode maps to the Currency of the same name, in the same order.
        assertEquals(Currency.values().map { it.name }, CurrencyCode.values().map { CurrencyMapper.toCurrency(it).name })
        assertEquals(listOf(Region.RU, Region.US), listOf(1, 2).map(RegionMapper::toRegion))
        // Codes other than 1 and 2 throw: 0 a NullPointerException, and 3 some Throwable.
        assertThrows(NullPointerException::class.java) { RegionMapper.toRegion(0) }
        assertThrows(Throwable::class.java) { RegionMapper.toRegion(3) }
    }
}
