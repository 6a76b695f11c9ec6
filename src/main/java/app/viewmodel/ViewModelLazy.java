/*
 * Supplies a value whose lifetime follows a ViewModelStoreOwner's store rather than the caller's.
 * The first getValue looks up a ValueViewModel in the owner's store under a key built from the
 * initializer's class. The initializer runs only when the store has no entry yet, and the held
 * value is then cached in this object.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelLazy implements Lazy {
    public Object cachedValue;
    public final Function0 initializer;
    public final ViewModelStoreOwner storeOwner;
    // One store entry per producer class, so two lazies on one owner keep separate values.
    private final String key;

    public ViewModelLazy(ViewModelStoreOwner storeOwner, Function0 initializer) {
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        this.storeOwner = storeOwner;
        this.initializer = initializer;
        this.key = ValueViewModel.class.getName() + ":" + initializer.getClass().getName();
    }

    @Override // kotlin.Lazy
    public final Object getValue() {
        Object obj = this.cachedValue;
        // A null value is never cached, so each call goes back to the store. The store returns the
        // existing entry, so the initializer does not run again, and isInitialized stays false.
        if (obj != null) {
            return obj;
        }
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(new ValueViewModel(initializer.invoke()));
            }
        };
        ViewModelStoreOwner owner = this.storeOwner;
        return this.cachedValue = ((ValueViewModel) new ViewModelProvider(owner, factory).get(key, ValueViewModel.class)).value;
    }

    @Override // kotlin.Lazy
    public final boolean isInitialized() {
        return this.cachedValue != null;
    }
}
