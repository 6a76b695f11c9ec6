/*
 * Round-trips the payment models through marshalled Parcel bytes, as when they cross processes.
 * The contract's launch intent and result parsing are then checked on the copies. Types without
 * equals are compared by writing the copy again and matching the bytes.
 */
package payment.token

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import gh.NfcExperiment
import lp.LaunchArgs
import lp.LaunchConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentModelsTest {
    /**
     * writeParcelable records the class name as well as the fields, so the bytes cover the whole
     * layout.
     */
    private fun bytes(value: Parcelable): ByteArray = Parcel.obtain().run {
        writeParcelable(value, 0)
        marshall().also { recycle() }
    }

    /** What another process reads back from [value]'s parcel. */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun <T : Parcelable> marshal(value: T): T = Parcel.obtain().run {
        val data = bytes(value)
        unmarshall(data, 0, data.size)
        // unmarshall leaves the position at the end, so reading must restart from 0.
        setDataPosition(0)
        (readParcelable<T>(javaClass.classLoader)!!).also { recycle() }.also { (it as? Intent)?.setExtrasClassLoader(javaClass.classLoader) }
    }

    @Test
    fun theContractsIntentsCarryTheLaunchAndTheResultAcrossProcesses() {
        val app = RuntimeEnvironment.getApplication()
        val hidden = HiddenConfig("token", null, "https://shop.example", 2, NfcExperiment.Enabled)
        val params = YPayContractParams(YPaySession(LaunchConfig("k", TokenConfig("m-1", "Shop"), hidden)), TokenData("o-1", "1.00", "RUB"))
        // Marshalling the intent rebuilds its extras from bytes; marshal sets their class loader
        // so LaunchArgs.from can read the custom types.
        val launch = marshal(YPayTokenContract().createIntent(app, params))
        assertEquals(LaunchArgs("k", TokenConfig("m-1", "Shop"), hidden, TokenData("o-1", "1.00", "RUB")), LaunchArgs.from(launch.extras))
        val contract = YPayTokenContract()
        fun result(value: Parcelable) = contract.parseResult(1, marshal(Intent().putExtra("result_key", value)))
        val success = PaymentSuccess(PaymentToken("tok"), 1, "1111", CardNetwork.VISA, MerchantName("a@b.c"))
        assertEquals(success, result(success))
        assertEquals(Failure("declined"), result(Failure("declined")))
        // Reading back must yield the singleton INSTANCE, not a new object.
        assertSame(Cancelled.INSTANCE, result(Cancelled.INSTANCE))
        // Code 0 means cancelled even without an intent. Code 1 carries both success and failure,
        // and -1 (Activity.RESULT_OK) is rejected.
        assertSame(Cancelled.INSTANCE, contract.parseResult(0, null))
        assertEquals(Failure("invalid intent parsing"), contract.parseResult(1, Intent()))
        assertEquals(Failure("invalid result code"), contract.parseResult(-1, Intent()))
    }

    @Test
    fun eachParcelLayoutReadsBackWhatItWrote() {
        // One item has no ErrorInfo and one has it, so both branches of the nullable field are
        // written.
        val items = listOf(LineItem("Coffee", StringValue("300.00"), 1, null), LineItem("Promo", StringValue("-50.00"), 3, ErrorInfo(4, "expired")))
        val values = listOf(
            PaymentSuccess(PaymentToken("t"), 1, null, null, null),
            PaymentRequest(TransactionId("tx"), StringValue("250.00"), "order", items),
            PaymentRequest(TransactionId("tx"), StringValue("0"), null, emptyList()),
            PaymentRequest(TransactionId("tx"), StringValue("0"), null, null),
            HiddenConfig(null, null, null, 1, NfcExperiment.Disabled),
            Gateway("gw"), GatewayMerchantId("gm"),
        )
        // Classes without equals are compared by what they write again.
        for (value in values) assertArrayEquals(value.toString(), bytes(value), bytes(marshal(value)))
        // PaymentSuccess also compares by value.
        assertEquals(values[0], marshal(values[0]))
    }
}
