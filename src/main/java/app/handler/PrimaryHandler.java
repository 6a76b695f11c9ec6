/*
 * Binds AbstractHandler to a PrimaryContinuation; behaviour comes from the base class.
 */
package app.handler;

import app.base.AbstractHandler;

import continuations.PrimaryContinuation;

public final class PrimaryHandler extends AbstractHandler {
    public PrimaryHandler(PrimaryContinuation continuation) {
        super(continuation);
    }
}
