package fh

import androidx.annotation.StringRes
import io.fitbase.jfoursevenfoursevennine.R

/** The check of one contact field. */
sealed interface Validation

object ValidationSuccess : Validation

data class ValidationFailure(val failure: Failure) : Validation

data class Failure(val reason: FailureReason)

/** Why a field failed, with the message shown under a phone field and under an email field. */
enum class FailureReason(@StringRes val phoneMessage: Int, @StringRes val emailMessage: Int) {
    EMPTY(R.string.ypay_billing_contact_phone_empty, R.string.ypay_billing_contact_email_empty),
    INVALID(R.string.ypay_billing_contact_phone_invalid, R.string.ypay_billing_contact_email_invalid),
}

/** The phone and email rules of the contact screens and of the saved-contact checks. */
object ContactValidation {
    // 10 to 15 digits with an optional leading plus, once spaces, dashes and brackets are dropped.
    private val phonePattern = Regex("\\+?\\d{10,15}")
    private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    fun phone(text: String) = check(text.filterNot { it in " -()" }, phonePattern)

    fun email(text: String) = check(text.trim(), emailPattern)

    private fun check(text: String, pattern: Regex): Validation = when {
        text.isEmpty() -> ValidationFailure(Failure(FailureReason.EMPTY))
        pattern.matches(text) -> ValidationSuccess
        else -> ValidationFailure(Failure(FailureReason.INVALID))
    }
}
