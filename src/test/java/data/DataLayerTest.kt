/*
 * Tests the data layer against a local BackendStub, whose shared BackendState the tests read and
 * change. It covers repositories and use cases from the DI graph, what DependencyFactory produces,
 * sign-out after a 403, HttpCallExecutor's request ids, query and cancellation, and the NFC check.
 * Dependencies are built from the same intent the contract creates for a launch. They therefore
 * parse their session as the running flow does.
 */
package data

import android.content.pm.PackageManager
import app.cards.DefaultCardIdUpdater
import app.dto.CardDetails
import app.mapper.*
import auth.AuthFacade
import auth.AuthStateMarker
import backend.BackendState
import backend.BackendStub
import backend.json
import bn.NotAuthorizedException
import cardstore.DefaultCardRepository
import config.ConfigProvider
import continuations.*
import di.CoreDependencies
import di.PaymentDependencies
import gh.NfcExperiment
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import lp.LaunchConfig
import merchants.MerchantRepository
import oauth.OAuthToken
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import pay.network.*
import payment.token.*
import paymentflow.PaymentFlowInteractor
import payment.tokens.CardId
import store.StoreRepository
import tp.c_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own started backend, stopped
     * after it.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** The payment's repositories as the DI graph builds them from the contract's intent. */
    private fun dependencies(token: String?): PaymentDependencies {
        val app = RuntimeEnvironment.getApplication()
        val hidden = HiddenConfig(token, "s-1", "https://shop.example", 1, NfcExperiment.Enabled)
        val params = YPayContractParams(YPaySession(LaunchConfig("k", TokenConfig("m-1", "Demo Shop"), hidden)), TokenData("o-1", "450.00", "RUB"))
        // CoreDependencies reads the session from this intent, so the token and order values reach
        // the repositories as in a real launch.
        return PaymentDependencies(CoreDependencies(app, YPayTokenContract().createIntent(app, params)))
    }

    /**
     * Returns what block throws, or null when it completes.
     */
    private suspend fun failure(block: suspend () -> Any?) = runCatching { block() }.exceptionOrNull()

    @Test
    fun repositoriesReadAndWriteTheBackend() = runBlocking {
        val d = dependencies("user-token")
        assertEquals(listOf("card-1", "card-2"), d.cardsRepository.current().map { it.id })
        d.updateCardIdSettingsUseCase(CardId("card-2"))
        // The choice is written to the backend's settings and then read back through the
        // default-card use case.
        assertEquals("card-2" to "card-2", BackendState.settings["defaultCardId"] to d.getDefaultCardUseCase(Unit)!!.id)
        val cart = d.getTokenPaymentDetailsUseCase(Unit).getOrThrow()
        assertEquals("Demo Shop" to "450.00", cart.merchant.name to cart.amount.value)
        assertEquals("Test User", d.userDetailsRepository.fetch().name)
        val paid = d.checkoutRepository.checkout(CardId("card-2"), null)
        // The JSON element prints with its quotes, hence trim('"').
        assertEquals(BackendState.payments.single()["token"].toString().trim('"'), paid.paymentToken.value)
        assertEquals("0004" to CardNetwork.MIR, paid.lastFourDigits to paid.cardNetwork)
    }

    @Test
    fun dependencyFactoryBuildsTheCardRepositoryAndTheOneStepPayment() = runBlocking {
        val d = dependencies("user-token")
        // One repository is shared with the flow below, so the cart the flow stores can be read
        // afterwards.
        val payments = PaymentRepository(d.paymentDataSource)
        // With 0 as the last argument, get() yields the CardRepository cast below; with 2, at the
        // next factory, it yields the PaymentFlowInteractor.
        val card = DependencyFactory({ d.core.dispatchers }, { StoreRepository() }, { CardDetailsMapper() }, c_2 { d.paymentDataSource },
            { CurrencyConverterHolder(CurrencyMapper()) }, c_2 { CheckoutDataSource(d.requestHandler) }, c_2 { CurrencyMapper() }, { RegionMapper() }, 0)
        assertEquals(CardDetails("•••• 1111", "12/30", "Test Bank"), (card.get() as CardRepository).load(CardId("card-1")).getOrThrow())
        // An unknown card comes back as a failed Result carrying ApiException, not as a throw.
        assertTrue((card.get() as CardRepository).load(CardId("card-9")).exceptionOrNull() is ApiException)
        val flow = DependencyFactory({ d.core.dispatchers }, { d.getDefaultCardUseCase }, { d.userSettingsRepository }, c_2 { CheckoutDataSource(d.requestHandler) },
            { payments }, c_2 { MerchantRepository(payments) }, c_2 { d.cardsRepository }, { ConfigProvider() }, 2).get() as PaymentFlowInteractor
        assertEquals("1111", flow.pay().lastFourDigits)
        assertEquals("450.00", payments.cart.value!!.amount.value)
    }

    @Test
    fun aForbiddenTokenSignsOutUntilTheUserSignsInAgain() = runBlocking {
        val d = dependencies("revoked")
        // The token is revoked after the graph is built but before any call, so the first request
        // is the one refused.
        BackendState.revokedTokens += "revoked"
        assertEquals(403, (failure { d.userDetailsRepository.fetch() } as ApiException).code)
        assertEquals(AuthStateMarker.second, d.core.authFacade.currentState().value)
        // Signed out: no call leaves, the session's card choice holds, the card list stays unrefreshed.
        val chosen = DefaultCardRepository()
        val updater = DefaultCardIdUpdater(d.core.dispatchers, chosen, d.cardsRepository, d.updateCardIdSettingsUseCase)
        assertTrue(failure { updater(CardId("card-2")) } is NotAuthorizedException)
        // The local choice was stored before the backend call failed.
        assertEquals("card-2", chosen.cardId.value)
        d.updateCardsInitiator(Unit)
        d.core.authFacade.signIn(OAuthToken("fresh"))
        // UNDISPATCHED subscribes to nfcEventFlow before the next invoke, so that invoke's
        // emission cannot slip past the collector.
        val refreshed = async(start = CoroutineStart.UNDISPATCHED) { d.updateCardsInitiator.nfcEventFlow.first() }
        d.updateCardsInitiator(Unit)
        refreshed.await()
        // Calls work again under the new sign-in.
        assertEquals("Test User", d.userDetailsRepository.fetch().name)
    }

    @Test
    fun theExecutorReadsTheRequestIdAndCancelsTheCallWithItsCoroutine() {
        val arrived = CountDownLatch(1)
        // arrived tells the test the slow request has reached the server; release holds the
        // server's answer until after the cancel.
        val release = CountDownLatch(1)
        var query: String? = null
        // /slow blocks, /plain answers without JSON, and any other path answers JSON and records
        // its query.
        val slow = BackendStub(listOf { r ->
            when (r.requestUrl!!.encodedPath) {
                "/slow" -> { arrived.countDown(); release.await(); json("{}") }
                "/plain" -> MockResponse().setBody("x")
                else -> json("{}").also { query = r.requestUrl!!.encodedQuery }
            }
        }).start()
        val cancelled = CountDownLatch(1)
        val client = OkHttpClient.Builder().eventListener(object : EventListener() {
            // OkHttp reports a cancelled Call here, so the latch shows that the HTTP call itself
            // was cancelled, not just the coroutine.
            override fun canceled(call: Call) = cancelled.countDown()
        }).build()
        val handler = RequestHandler(AuthChecker { "t" }, AuthFacade(), mapOf(ImplementationKey.BACKEND to OkHttpApiImplementation(ConfigProvider(), client)))
        fun call(path: String) = HttpCallExecutor(handler, JsonRequest(path, HttpMethod.GET, path, query = mapOf("flag" to null, "n" to "1")), ImplementationKey.BACKEND)
        runBlocking {
            assertTrue(call("id").execute().requestId.startsWith("req-"))
            // A parameter with a null value goes out as its bare name: flag&n=1.
            assertEquals("flag&n=1", query)
            assertEquals("", call("plain").execute().requestId)
            // The call runs on Dispatchers.IO so the blocking request leaves runBlocking's thread
            // free to wait on arrived.
            val job = launch(Dispatchers.IO) { call("slow").execute() }
            arrived.await()
            job.cancelAndJoin()
            assertTrue(cancelled.await(5, TimeUnit.SECONDS) && job.isCancelled)
        }
        // Frees the blocked /slow handler so the server can stop.
        release.countDown()
        slow.stop()
    }

    @Test
    fun nfcIsOfferedOnlyWithAnAdapterAndBothFactsAreReported() {
        val d = dependencies("user-token")
        // An adapter counts even while NFC is switched off.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        assertTrue(d.isNfcSupportedAndRequired())
        ShadowNfcAdapter.setNfcHardwareExists(false)
        assertFalse(d.isNfcSupportedAndRequired())
        // Each check reports two single-entry events, is_supported then is_enabled; only
        // is_supported follows the hardware.
        assertEquals(
            listOf("is_supported" to "true", "is_enabled" to "true", "is_supported" to "false", "is_enabled" to "true"),
            d.core.metrica.reporter.events.map { it.second.entries.single().toPair() },
        )
    }
}
