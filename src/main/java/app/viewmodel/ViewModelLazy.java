package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import factory.LambdaViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lambdas.IndexedLambda;

import provider.ModelProvider;

/**
 * Caches the value from a ValueViewModel in the owner's store, so later calls skip the provider
 * lookup.
 */
public final class ViewModelLazy implements Lazy {
    public Object cachedValue;
    public final Function0 initializer;
    public final ViewModelStoreOwner storeOwner;

    public ViewModelLazy(ViewModelStoreOwner storeOwner, Function0 initializer) {
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        this.storeOwner = storeOwner;
        this.initializer = initializer;
    }

    @Override // kotlin.Lazy
    public final Object getValue() {
        Object obj = this.cachedValue;
        // A null value is never cached: each call repeats the lookup and isInitialized stays
        // false.
        if (obj != null) {
            return obj;
        }
        LambdaViewModelFactory factory = new LambdaViewModelFactory(new IndexedLambda(this, 5));
        ViewModelStoreOwner owner = this.storeOwner;
        return this.cachedValue = ((ValueViewModel) new ModelProvider(owner, factory).get(ValueViewModel.class)).value;
    }

    @Override // kotlin.Lazy
    public final boolean isInitialized() {
        return this.cachedValue != null;
    }
}
