package auth;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Equality and hash depend only on authScopes.
 */
public final class AuthUiState {

    /**
     * Scopes requested for authorization.
     */
    @NotNull
    public final Set<String> authScopes;

    /**
     * Stores the given set without copying, so later changes to that set show in this state.
     */
    public AuthUiState(@NotNull Set<String> set) {
        this.authScopes = set;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthUiState)) {
            return false;
        }
        AuthUiState authUiState = (AuthUiState) obj;
        authUiState.getClass();
        if (!Intrinsics.areEqual("", "")) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authScopes, authUiState.authScopes)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Adding 0 leaves the set's hash unchanged, which matches equals comparing only
        // authScopes.
        return this.authScopes.hashCode() + 0;
    }

    @NotNull
    public final String toString() {
        return "AuthUiState(msg=" + ((Object) "") + ", authScope=" + String.valueOf("OAuthScope(value=" + this.authScopes + ")") + ")";
    }
}
