/*
 * View model for the split info screen. It starts from a fresh SplitInfoState and declares no
 * fields of its own.
 */
package split;

import androidx.lifecycle.SavedStateHandle;

import store.StoreConfig;

import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

import store.StoreViewModel;

import uistate.SplitInfoState;

public final class SplitInfoViewModel extends StoreViewModel {

    public SplitInfoViewModel(SavedStateHandle savedStateHandle, StoreConfig storeConfig, Navigator router) {
        super(new SplitInfoState(), storeConfig, router);
        // These checks run after super, so the parent receives the arguments unchecked;
        // savedStateHandle is checked but not kept.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(storeConfig, "storeConfig");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    }
}
