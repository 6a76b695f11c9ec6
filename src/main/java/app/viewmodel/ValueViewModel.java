package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Holds one value, which may be null, in a view model store.
 */
public final class ValueViewModel extends ViewModel {
    public final Object value;

    public ValueViewModel(Object value) {
        this.value = value;
    }

    // A held value with resources of its own releases them when the owner's store is cleared.
    @Override
    protected void onCleared() {
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
