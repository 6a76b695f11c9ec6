/*
 * Kotlin coroutine continuation for a suspending call on the insets controller. Its fields keep
 * the resumed result, the state flags and a callback slot between suspensions.
 */
package pay.insets;

import com.yandex.pay.base.presentation.activity.insets.ActivityInsetsController;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class InsetsContinuation extends ContinuationImpl {
    public Function0 callback;
    public final ActivityInsetsController controller;
    public Object result;
    public int state;

    public InsetsContinuation(ActivityInsetsController activityInsetsController, Continuation continuation) {
        super(continuation);
        this.controller = activityInsetsController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        // Re-enters the controller's method with null and this object, which carries the stored
        // result back in.
        return this.controller.i(null, this);
    }
}
