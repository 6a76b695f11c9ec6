package yl

/** What a contact field shows: its text and, when invalid, the message under it. */
data class FieldState(val text: String, val validation: FieldValidation)

sealed interface FieldValidation

data class InvalidFieldState(val message: String) : FieldValidation

object ValidFieldState : FieldValidation
