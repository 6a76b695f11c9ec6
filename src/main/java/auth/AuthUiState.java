/*
 * Immutable UI state holding the authorization scope set; equality and hash code depend only on
 * that set.
 */
package auth;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AuthUiState {

    /**
     * Scopes requested for authorization.
     */
    @NotNull
    public final Set<String> authScopes;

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
        // Sets holding the same strings are equal whatever their element order, so such states
        // match.
        if (!Intrinsics.areEqual(this.authScopes, authUiState.authScopes)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.authScopes.hashCode();
    }

    @NotNull
    public final String toString() {
        // The msg part is fixed text and always empty; only the scopes vary.
        return "AuthUiState(msg=, authScope=OAuthScope(value=" + this.authScopes + "))";
    }
}
