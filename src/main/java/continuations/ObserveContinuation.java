package continuations;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import sq.k_2;

/**
 * Resumes a suspended CardRepository load. It stores the resumed value, flags the label, and then
 * calls load again with itself as the continuation.
 */
public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final CardRepository repository;

    public ObserveContinuation(CardRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // Marks this call as a resumption of the suspended method.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.load((Object) null, this);
        // The suspended marker passes up unchanged; any finished value is wrapped in k_2 before it
        // is returned.
        return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : new k_2(value);
    }
}
