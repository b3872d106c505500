package app.contacts2

import com.fenlelix.onecareer.feature.contacts.ContactRow

/**
 * Form state of a contact card. [kind] keeps the role's raw key.
 */
data class ContactForm(
    val kind: String = "colleague",
    val name: String = "",
    val title: String = "",
    val organisation: String = "",
    val relationship: String = "",
    val email: String = "",
    val phone: String = "",
    val linkedin: String = "",
    val notes: String = "",
) {
    companion object {
        /** The form for editing [row]; its masked e-mail and phone are not prefilled. */
        fun from(row: ContactRow) = ContactForm(
            kind = row.kind ?: "colleague",
            name = row.name,
            title = row.title.orEmpty(),
            organisation = row.organisation.orEmpty(),
            relationship = row.relationship.orEmpty(),
            linkedin = row.linkedin.orEmpty(),
            notes = row.notes.orEmpty(),
        )
    }
}
