package billing.contact

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ap.TokenComponent
import auth.AuthFacade
import availability.AvailabilityProvider
import billingrepository.BillingContactsRepository
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactFragment
import contacts.ContactsApi
import contacts.ContactsRepository
import contactusecase.GetContactsStateFlowUseCase
import contactusecase.ValidateContactUseCase
import dispatchers.DefaultCoroutineDispatchers
import editcontact.EditContactViewModel
import metrica.Metrica
import pay.network.RequestHandler
import pj.BillingContactViewModel
import requiredfields.RequiredFieldsFlowUseCase
import settingsusecase.AwaitSettingsUseCase
import storage.RequiredFieldsRepository

/**
 * The contacts part of the flow's graph. The flow's component creates one, exposes it as
 * `contactsComponent` and starts each of [initializers] in its scope; the contact screens take
 * their view models from [viewModelFactory].
 */
class ContactsComponent(
    requestHandler: RequestHandler,
    dispatchers: DefaultCoroutineDispatchers,
    awaitSettingsUseCase: AwaitSettingsUseCase,
    authFacade: AuthFacade,
    private val metrica: Metrica,
) {
    /** The checkout sets the contact fields the payment requires here. */
    val requiredFieldsRepository = RequiredFieldsRepository()
    val contactsRepository = ContactsRepository()
    val billingContactsRepository = BillingContactsRepository()
    private val api = ContactsApi(requestHandler)
    val loader = ContactsLoader(api, contactsRepository, AvailabilityProvider(requestHandler.authChecker))

    /** The contacts reload on each session emission, and the contact states built from them. */
    val initializers: List<ContactsStateProvider> = listOf(
        LoadContactsInitializer(authFacade, contactsRepository, loader.refreshUseCase),
        ContactsStateProviderImpl(
            GetContactsStateFlowUseCase(dispatchers.background, loader),
            RequiredFieldsFlowUseCase(dispatchers, requiredFieldsRepository),
            awaitSettingsUseCase,
            ValidateContactUseCase(),
            billingContactsRepository,
        ),
    )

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
