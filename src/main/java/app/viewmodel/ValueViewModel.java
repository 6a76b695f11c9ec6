package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Holds one value, which may be null, in a view model store.
 */
public final class ValueViewModel extends ViewModel {
    public final Object value;

    public ValueViewModel(Object value) {
        this.value = value;
    }
}
