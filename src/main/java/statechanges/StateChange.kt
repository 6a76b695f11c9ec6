package statechanges

/** A state that the card and payment flows' store updates apply to. */
interface UpdatableState {
    fun apply(update: StoreUpdate): Any?
}

/** A reducer for Store.reduce: hands itself to the store's state, which makes the next state from it. */
interface StoreUpdate : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = (state as UpdatableState).apply(this)
}

/** Kind 16: a card list for the add-card state; 18: a card list for the card list; 19: a failed add-card result. */
data class StateChange(val kind: Int, val first: Any?, val second: Any?) : StoreUpdate
