package billing.contact

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ap.TokenComponent
import app.contact.ContactSource
import app.mapper.ContactMapper
import auth.AuthFacade
import availability.AvailabilityProvider
import checkout.fields.RequiredFields
import billingrepository.BillingContactsRepository
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactFragment
import contactmodel.ContactState
import contacts.ContactsApi
import contacts.ContactsRepository
import contactusecase.GetContactsStateFlowUseCase
import contactusecase.ValidateContactUseCase
import dispatchers.DefaultCoroutineDispatchers
import editcontact.EditContactViewModel
import metrica.Metrica
import pay.network.RequestHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import pj.BillingContactViewModel
import requiredfields.RequiredFieldsFlowAction
import requiredfields.RequiredFieldsFlowUseCase
import settings.LoadedUserSettings
import settingsusecase.AwaitSettingsUseCase
import storage.RequiredFieldsRepository
import usersettings.UserSettingsRepository

/**
 * The contacts part of the flow's graph. The flow's component creates one, exposes it as
 * `contactsComponent` and starts each of [initializers] in its scope; the contact screens take
 * their view models from [viewModelFactory].
 */
class ContactsComponent(
    requestHandler: RequestHandler,
    dispatchers: DefaultCoroutineDispatchers,
    private val settings: UserSettingsRepository,
    authFacade: AuthFacade,
    private val metrica: Metrica,
) {
    /** The checkout sets the contact fields the payment requires here. */
    val requiredFieldsRepository = RequiredFieldsRepository()
    val contactsRepository = ContactsRepository()
    val billingContactsRepository = BillingContactsRepository()
    private val api = ContactsApi(requestHandler)
    val loader = ContactsLoader(api, contactsRepository, AvailabilityProvider(requestHandler.authChecker))

    private val requiredFields = RequiredFieldsFlowUseCase(dispatchers, requiredFieldsRepository)
    private val requiredFieldsAction = RequiredFieldsFlowAction(dispatchers, requiredFields)

    // Kind 10: each session emission reloads the merchant's required fields, then passes on.
    private val loadRequiredFields: suspend (Any?) -> Any? = {
        runCatching { api.requiredFields() }.onSuccess { requiredFieldsRepository.requiredFields.value = it }
    }

    /** The contacts and required fields reload on each session emission, and the contact states built from them. */
    val initializers: List<ContactsStateProvider> = listOf(
        LoadContactsInitializer(authFacade, contactsRepository, loader.refreshUseCase),
        object : ContactsStateProvider {
            override fun stateFlow(scope: CoroutineScope) =
                flow<Any?> { authFacade.sessionFlow().collect(ContactsFlowCollector(10, this, loadRequiredFields)) }.launchIn(scope)
        },
        ContactsStateProviderImpl(
            GetContactsStateFlowUseCase(dispatchers.background, loader),
            requiredFields,
            AwaitSettingsUseCase(settings),
            ValidateContactUseCase(),
            billingContactsRepository,
        ),
    )

    /** Selects [contact] here and in the user's settings, so the next rebuild keeps it. */
    suspend fun select(contact: ContactState) {
        billingContactsRepository.execute { s ->
            s.copy(fieldStates = s.fieldStates.mapValues { it.value.copy(isSelected = it.key == contact.id) })
        }
        runCatching { api.saveSelected(contact.id) }.onSuccess { settings.update(LoadedUserSettings(it)) }
    }

    private suspend fun required() = (requiredFieldsAction(Unit).getOrNull() as RequiredFields?)?.billingFields.orEmpty()

    /** True when the merchant requires contact fields that no contact, or a failing selected one, gives. */
    suspend fun lacksRequiredFields(): Boolean =
        required().isNotEmpty() && billingContactsRepository.state.value.selected?.validation?.isError != false

    /** The selected contact as the checkout sends it, when the merchant requires contact fields. */
    suspend fun payer() = billingContactsRepository.state.value.selected?.takeIf { required().isNotEmpty() }?.let {
        ContactMapper.toContact(ContactSource(it.id.value, "BILLING", it.name, it.familyName, it.phone, it.email))
    }

    /** Builds the contact screens' view models; the edit screen's from the ContactArgument in [arguments]. */
    fun viewModelFactory(arguments: Bundle?) = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
            when (modelClass) {
                BillingContactViewModel::class.java ->
                    BillingContactViewModel(api, loader, billingContactsRepository, requiredFieldsRepository)
                EditContactViewModel::class.java -> EditContactViewModel(
                    arguments?.getSerializable(EditContactFragment.ARGUMENT) as ContactArgument?, api, loader, metrica,
                )
                else -> throw IllegalArgumentException("${modelClass.name} is not a contacts view model")
            },
        )!!
    }

    companion object {
        /** The component of the flow [fragment] runs in. */
        fun of(fragment: Fragment): ContactsComponent = TokenComponent.of(fragment).contactsComponent
    }
}
