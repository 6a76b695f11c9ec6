package model

/** A frozen copy of a store's state. */
interface Snapshot
