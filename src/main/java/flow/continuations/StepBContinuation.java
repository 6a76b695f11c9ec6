package flow.continuations;

import billing.contact.DataSyncInitializer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resumption frame for fetchUserSettings; label and result carry its state between suspensions.
 */
public final class StepBContinuation extends ContinuationImpl {

    public final DataSyncInitializer owner;

    public int label;

    public Object result;

    public StepBContinuation(DataSyncInitializer dataSyncInitializer, Continuation continuation) {
        super(continuation);
        this.owner = dataSyncInitializer;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so fetchUserSettings reuses this frame instead
        // of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return DataSyncInitializer.fetchUserSettings(this.owner, this);
    }
}
