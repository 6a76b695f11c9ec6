package contactitems

/** A contact row: up to three lines of text. */
data class ContactItem(val title: String?, val subtitle: String?, val thirdTitle: String?)
