package editcontact

/** Forwards the text of one contact field, chosen by [kind], to the view model. */
internal class EditContactFieldHandler(
    val viewModel: EditContactViewModel,
    val kind: Int
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Any kind other than 0, 1 or 2 updates the email field.
        when (kind) {
            0 -> viewModel.onNameUpdated(value)
            1 -> viewModel.onSurnameUpdated(value)
            2 -> viewModel.onPhoneUpdated(value)
            else -> viewModel.onEmailUpdated(value)
        }
    }
}
