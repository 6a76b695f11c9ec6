package store

import model.Snapshot

/** A store whose current state can be taken as a snapshot. */
interface StateStore {
    fun current(): Snapshot
}
