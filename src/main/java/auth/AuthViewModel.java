/*
 * View model for the authorization screen. Its initial state carries the scope set read from a
 * string-array resource, and construction ends by handing e_2.t an AuthInitJob built from the
 * saved state handle and this instance.
 */
package auth;

import analytics.MetricaTracker;

import androidx.lifecycle.SavedStateHandle;

import authsetup.AuthScreenSetup;

import collections.ArrayConversions;

import com.bumptech.glide.e_2;

import store.StoreConfig;

import contract.AuthContract;

import auth.AuthFacade;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

import org.jetbrains.annotations.NotNull;

import ru.cloudpayments.sdk.R;

import store.StoreViewModel;

public final class AuthViewModel extends StoreViewModel {

    public final MetricaTracker metrica;

    public final AuthScreenSetup authScreenSetup;

    @NotNull
    public final AuthFacade authFacade;

    public final AuthContract authContract;

    public AuthViewModel(SavedStateHandle savedStateHandle, StoreConfig storeConfig, Navigator router, MetricaTracker metrica, AuthScreenSetup iAuthScreenSetup, AuthFacade authFacade, AuthContract authContract) {
        // scopesOf runs before the null checks below because the super call must come first, so a
        // null iAuthScreenSetup fails inside scopesOf rather than at its named check.
        super(new AuthUiState(AuthViewModel.scopesOf(iAuthScreenSetup)), storeConfig, router);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(storeConfig, "storeConfig");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(metrica, "metrica");
        Intrinsics.checkNotNullParameter(iAuthScreenSetup, "iAuthScreenSetup");
        Intrinsics.checkNotNullParameter(authFacade, "authFacade");
        Intrinsics.checkNotNullParameter(authContract, "authContract");
        this.metrica = metrica;
        this.authScreenSetup = iAuthScreenSetup;
        this.authFacade = authFacade;
        this.authContract = authContract;
        // Runs last, so every field above is already assigned when the job receives this instance.
        e_2.t(this, new AuthInitJob(savedStateHandle, this, null));
    }

    /**
     * Reads the array through the resources of setup.context and turns it into a Set via
     * ArrayConversions.toSet. The resource is looked up again on each call.
     */
    private static Set scopesOf(AuthScreenSetup setup) {
        String[] stringArray = setup.context.getResources().getStringArray(R.array.yandexpay_authsdk_scopes);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026yandexpay_authsdk_scopes)");
        return ArrayConversions.toSet(stringArray);
    }
}
