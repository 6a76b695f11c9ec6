/*
 * Binds AbstractHandler to a SecondaryContinuation; behaviour comes from the base class.
 */
package app.handler;

import app.base.AbstractHandler;

import continuations.SecondaryContinuation;

public final class SecondaryHandler extends AbstractHandler {
    public SecondaryHandler(SecondaryContinuation continuation) {
        super(continuation);
    }
}
