package billing

/** The contact fields the backend and the required-fields list name. */
enum class ContactField { EMAIL, PHONE }

/** How a saved contact checks against the required fields. */
sealed interface ContactStatus {
    val isError: Boolean
}

object ValidStatus : ContactStatus {
    override val isError get() = false
}

/** [fields] are the required or filled-in fields that are missing or malformed. */
data class InvalidStatus(val fields: List<FieldError>) : ContactStatus {
    override val isError get() = true
}

data class FieldError(val field: ContactField)
