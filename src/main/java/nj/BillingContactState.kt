package nj

import fh.Validation
import fh.ValidationSuccess

/** Where the save of the create-contact screen stands. */
interface SubmitStatus

object SubmitLoading : SubmitStatus

data class BillingContactState(
    val submitStatus: SubmitStatus = app.util.SubmitIdle,
    val isPhoneVisible: Boolean = true,
    val isEmailVisible: Boolean = true,
    val phone: String = "",
    val email: String = "",
    val phoneValidation: Validation = ValidationSuccess,
    val emailValidation: Validation = ValidationSuccess,
)

sealed interface BillingContactEffect

data class ErrorEffect(val error: Throwable) : BillingContactEffect

/** The fields were accepted and the save has started. */
object ContinueEffect : BillingContactEffect

/** The contact as the backend saved it. */
data class DataEffect(val contact: contactmodel.Contact) : BillingContactEffect

object CloseEffect : BillingContactEffect

/** Leave the screen. */
object CloseNavigation
