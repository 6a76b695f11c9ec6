/*
 * A ValueHolder that starts out holding null, with no other behaviour.
 */
package providers;

import holder.ValueHolder;

public final class DefaultActivityResult extends ValueHolder {

    public DefaultActivityResult() {
        super((Object) null);
    }
}
