/*
 * Wraps a token string with value equality: two tokens are equal when their strings are equal,
 * including when both are null, and toString prints the string.
 */
package oauth;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthToken {

  public final String value;

  public OAuthToken(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
    boolean z;
    if (other instanceof OAuthToken) {
      z = Intrinsics.areEqual(this.value, ((OAuthToken) other).value);
    } else {
      z = false;
    }
    return z;
  }

  @Override
  public final int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public final String toString() {
    return "OAuthToken(value=" + this.value + ')';
  }
}
