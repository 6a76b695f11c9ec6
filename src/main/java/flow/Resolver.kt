package flow

import app.navigation.Destination

/** Answers for the object given. */
interface Resolver {
    fun resolve(o: Any?): Any?
}

/** Takes a navigation result: the destination to go to. */
interface ResultHandler {
    fun handleResult(q: Destination)
}
