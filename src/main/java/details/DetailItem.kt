package details

/** A detail line: [title] and its [value]. */
data class DetailItem(val title: String, val value: String)
