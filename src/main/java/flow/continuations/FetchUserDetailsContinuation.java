/*
 * Keeps the suspended state of LoadUserDetailsInitializer.fetchUserDetails and, when resumed,
 * calls that method again with itself as the continuation.
 */
package flow.continuations;

import billing.contact.LoadUserDetailsInitializer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchUserDetailsContinuation extends ContinuationImpl {

    public final LoadUserDetailsInitializer owner;

    public int label;

    public Object result;

    public FetchUserDetailsContinuation(LoadUserDetailsInitializer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the rest, so a label of 1 becomes 0x80000001; result keeps
        // the value the continuation was resumed with.
        this.label |= Integer.MIN_VALUE;
        return LoadUserDetailsInitializer.fetchUserDetails(this.owner, this);
    }
}
