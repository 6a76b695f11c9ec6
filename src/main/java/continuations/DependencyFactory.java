package continuations;

import cards.CardsRepository;

import checkout.CheckoutRepository;

import config.ConfigProvider;

import data.CheckoutDataSource;
import data.PaymentDataSource;

import dispatchers.CoroutineDispatchers;

import javax.inject.Provider;

import app.mapper.CardDetailsMapper;
import app.mapper.ContactMapper;
import app.mapper.CurrencyConverterHolder;
import app.mapper.CurrencyMapper;
import app.mapper.RegionMapper;

import merchants.MerchantRepository;

import cards.GetDefaultCardUseCase;

import paymentflow.PaymentFlowInteractor;

import data.CheckoutDataSource;

import usersettings.UserSettingsRepository;

import store.StoreRepository;

import tp.c_2;

/**
 * Builds one of three objects from the same eight providers, chosen by variant: 0 gives a
 * CardRepository, 1 a CheckoutRepository, and any other value a PaymentFlowInteractor. Each get
 * call reads every provider once and returns a new object, so nothing is cached. A slot's type
 * depends on the variant, so each slot must hold a provider of the matching type, or the cast in
 * get throws ClassCastException.
 */
public final class DependencyFactory implements c_2 {
    /**
     * Fixed at construction; every value other than 0 and 1 falls to the default branch.
     */
    public final int variant;
    public final Provider dispatchers;
    /**
     * Cast to StoreRepository for variants 0 and 1, and to GetDefaultCardUseCase otherwise.
     */
    public final Provider storeProvider;
    /**
     * Cast to CardDetailsMapper for variants 0 and 1, and to UserSettingsRepository otherwise.
     */
    public final Provider requiredProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;

    /**
     * The variant comes last in the argument list but is the first field that get reads.
     */
    public DependencyFactory(Provider dispatchers, Provider storeProvider, Provider requiredProvider, c_2 fourthProvider, Provider fifthProvider, c_2 sixthProvider, c_2 seventhProvider, Provider eighthProvider, int variant) {
        this.variant = variant;
        this.dispatchers = dispatchers;
        this.storeProvider = storeProvider;
        this.requiredProvider = requiredProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    // The variant chosen at construction decides which of the three objects is built.
    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                // With variant 0, fifthProvider supplies the CurrencyConverterHolder and
                // eighthProvider the RegionMapper; in variant 1 those two slots give a
                // CheckoutDataSource and a CurrencyMapper.
                CardRepository cardRepository = new CardRepository((CoroutineDispatchers) this.dispatchers.get(), (StoreRepository) this.storeProvider.get(), (CardDetailsMapper) this.requiredProvider.get(), (PaymentDataSource) this.fourthProvider.get(), (CurrencyConverterHolder) this.fifthProvider.get(), (CheckoutDataSource) this.sixthProvider.get(), (CurrencyMapper) this.seventhProvider.get(), (RegionMapper) this.eighthProvider.get());
                return cardRepository;
            case 1:
                CheckoutRepository checkoutRepository = new CheckoutRepository((CoroutineDispatchers) this.dispatchers.get(), (StoreRepository) this.storeProvider.get(), (CardDetailsMapper) this.requiredProvider.get(), (PaymentDataSource) this.fourthProvider.get(), (CheckoutDataSource) this.fifthProvider.get(), (ContactMapper) this.sixthProvider.get(), (RegionMapper) this.seventhProvider.get(), (CurrencyMapper) this.eighthProvider.get());
                return checkoutRepository;
            default:
                // In this branch, fifthProvider must supply a PaymentRepository and
                // seventhProvider a CardsRepository.
                PaymentFlowInteractor paymentFlowInteractor = new PaymentFlowInteractor((CoroutineDispatchers) this.dispatchers.get(), (GetDefaultCardUseCase) this.storeProvider.get(), (UserSettingsRepository) this.requiredProvider.get(), (CheckoutDataSource) this.fourthProvider.get(), (PaymentRepository) this.fifthProvider.get(), (MerchantRepository) this.sixthProvider.get(), (CardsRepository) this.seventhProvider.get(), (ConfigProvider) this.eighthProvider.get());
                return paymentFlowInteractor;
        }
    }
}
