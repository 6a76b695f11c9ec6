package app.analytics.events

/** A billing contact was saved: [kind] 0 for a new one, 1 for an update; the flags tell which fields are filled. */
class ContactSavedEvent(hasEmail: Boolean, hasName: Boolean, hasSurname: Boolean, hasPhone: Boolean, kind: Int) :
    AnalyticsEvent(
        if (kind == 0) "billing_contact_created" else "billing_contact_updated",
        linkedMapOf(
            "has_email" to hasEmail.toString(),
            "has_name" to hasName.toString(),
            "has_surname" to hasSurname.toString(),
            "has_phone" to hasPhone.toString(),
        ),
        if (kind == 0) "Billing contact created" else "Billing contact updated",
    )
