/*
 * Plain JUnit tests of card network detection and field validation. One detector is shared by the
 * tests' own calls and by the validation facade. Expiries are built relative to the current month,
 * so the results do not depend on when the tests run.
 */
package cards

import app.cardnetwork.CardNetworkDetector
import app.cardnetwork.CardNetworkPatternDictionary
import cardinput.CardField
import cardinput.CardInputData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.token.CardNetwork
import validation.ValidationFacade
import java.util.Calendar

class CardRulesTest {
    private val detector = CardNetworkDetector(CardNetworkPatternDictionary())
    private val facade = ValidationFacade(detector)

    private fun network(number: String) = detector.detectNetwork(number).network

    // MMYY of [months] from this month.
    private fun expiry(months: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, months) }
        .let { "%02d%02d".format(it.get(Calendar.MONTH) + 1, it.get(Calendar.YEAR) % 100) }

    @Test
    fun networkOfAFullOrPartialNumberAndUnknownOnNoneSeveralOrBadInput() {
        assertEquals(CardNetwork.VISA, network("4111 1111 1111 1111"))
        // A prefix is enough: a partial number is matched as it is typed, spaces allowed.
        assertEquals(CardNetwork.VISAELECTRON, network("4026 00"))
        assertEquals(CardNetwork.MIR, network("2200"))
        assertEquals(CardNetwork.MASTERCARD, network("2221 0000"))
        assertEquals(CardNetwork.AMEX, network("37"))
        // A lone 4 fits more than one network, so the answer is UNKNOWN until more digits arrive.
        assertEquals(CardNetwork.UNKNOWN, network("4"))
        assertEquals(CardNetwork.UNKNOWN, network("9999"))
        assertEquals(CardNetwork.UNKNOWN, network(""))
        // A non-digit makes the input bad, and the network is UNKNOWN.
        assertEquals(CardNetwork.UNKNOWN, network("41x1"))
        // The matched pattern set also carries the CVV length, four for a 37-prefixed Amex number.
        assertEquals(4, detector.detectNetwork("3782").patternSet.cvvLength)
    }

    @Test
    fun fieldsAreJudgedWhenCompleteOrLeftAndTheCardIsValidOnlyWhenAllAre() {
        // A number alone, with nothing typed after it, is not judged yet, so even this failing
        // number gives no error.
        val typing = facade.validate(CardInputData(number = "4111111111111112"))
        assertTrue(typing.errors.isEmpty())
        // Once the expiry has input, the number counts as finished and its error appears.
        assertEquals(ValidationFacade.ERROR_NUMBER, facade.validate(CardInputData(number = "4111111111111112", expiry = "1")).errors[CardField.NUMBER])
        // Passing NUMBER in the set of left fields judges a short number too.
        assertEquals(ValidationFacade.ERROR_NUMBER, facade.validate(CardInputData(number = "4111"), setOf(CardField.NUMBER)).errors[CardField.NUMBER])

        assertEquals(ValidationFacade.ERROR_EXPIRED, facade.expiryError(expiry(-1)))
        // The current month is still valid; only past months count as expired.
        assertEquals(null, facade.expiryError(expiry(0)))
        // An expiry 21 years ahead is out of range, as is month 13.
        assertEquals(ValidationFacade.ERROR_EXPIRY, facade.expiryError(expiry(12 * 21)))
        assertEquals(ValidationFacade.ERROR_EXPIRY, facade.expiryError("1330"))

        val amex = facade.validate(CardInputData(number = "378282246310005", expiry = expiry(1), cvv = "1234"))
        assertEquals(CardNetwork.AMEX, amex.network)
        assertTrue(amex.isValid)
        // The same four-digit CVV is wrong for Visa, so only the CVV error is set and the card is
        // not valid.
        val visa = facade.validate(CardInputData(number = "4242424242424242", expiry = expiry(1), cvv = "1234"))
        assertEquals(mapOf(CardField.CVV to ValidationFacade.ERROR_CVV), visa.errors)
        assertFalse(visa.isValid)
    }
}
