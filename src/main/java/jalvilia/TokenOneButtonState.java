/*
 * Value wrapper around OneButtonScreenState, used as the one-button state of JalviLiaViewModel.
 * equals, hashCode and toString all defer to the wrapped state, so two wrappers of equal screen
 * states are equal.
 */
package jalvilia;

import kotlin.jvm.internal.Intrinsics;
import onebutton.OneButtonScreenState;
import onebutton.OneButtonState;

public final class TokenOneButtonState implements OneButtonState {

  public final OneButtonScreenState oneButtonScreenState;

  public TokenOneButtonState(OneButtonScreenState oneButtonScreenState) {
    // Rejecting null here lets hashCode call the wrapped state without a null check.
    Intrinsics.checkNotNullParameter(oneButtonScreenState, "oneButtonScreenState");
    this.oneButtonScreenState = oneButtonScreenState;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TokenOneButtonState)) {
      return false;
    }
    TokenOneButtonState tokenOneButtonState = (TokenOneButtonState) other;
    if (!Intrinsics.areEqual(this.oneButtonScreenState, tokenOneButtonState.oneButtonScreenState)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.oneButtonScreenState.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("TokenOneButtonState(oneButtonScreenState=").append(
        this.oneButtonScreenState
    ).append(
        ")"
    ).toString();
  }
}
