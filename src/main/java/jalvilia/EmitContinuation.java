/*
 * Saved state for a suspended TokenFlow.emit call: the result, the step label and the collector
 * survive the suspension, and invokeSuspend re-enters emit with this object.
 */
package jalvilia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import tokenflow.TokenFlow;

public final class EmitContinuation extends ContinuationImpl {

  public Object result;
  public int label;
  public FlowCollector collector;
  public final TokenFlow owner;

  public EmitContinuation(TokenFlow owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resumed call, so emit continues from label instead of starting anew.
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
