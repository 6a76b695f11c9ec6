package lambdas

/** Makes [cardId] the default card id, whatever was there ([kind] and [owner] name the caller). */
class SetDefaultCardIdAction(val kind: Int, val owner: Any, val cardId: String) : (String?) -> String? {
    override fun invoke(current: String?): String = cardId
}
