package storage

import checkout.fields.RequiredFields
import kotlinx.coroutines.flow.MutableStateFlow

/** The contact fields the current payment requires; none until the checkout sets them. */
class RequiredFieldsRepository {
    @JvmField
    val requiredFields = MutableStateFlow(RequiredFields())
}
