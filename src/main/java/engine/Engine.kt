package engine

import flow.ResultHandler
import model.Snapshot

/** A request an [Engine] processes. */
interface Request

/** Processes requests against the last snapshot it was given and reports results to its handlers. */
interface Engine {
    fun process(request: Request): Any?

    fun update(snapshot: Snapshot)

    fun register(handler: ResultHandler)
}
