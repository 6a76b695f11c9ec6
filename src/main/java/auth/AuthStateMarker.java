/*
 * Two distinct shared instances; with no equals override they compare by identity.
 */
package auth;

public final class AuthStateMarker implements AuthState {

    public static final AuthStateMarker first = new AuthStateMarker();

    public static final AuthStateMarker second = new AuthStateMarker();
}
