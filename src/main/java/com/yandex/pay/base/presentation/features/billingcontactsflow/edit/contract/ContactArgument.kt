package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract

import java.io.Serializable

/** The contact the edit screen opens with; absent fields are empty strings. */
data class ContactArgument(
    val id: String,
    val isDefault: Boolean,
    val name: String,
    val phone: String,
    val email: String,
    val familyName: String,
) : Serializable
