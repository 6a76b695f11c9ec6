package contactid

/** The backend's id of a billing contact; keys the contacts map. */
data class ContactId(val value: String)
