package app.contacts2

/**
 * Form state of a contact card. [kind] keeps the role's raw key.
 */
internal data class ContactForm(
    val kind: String = "colleague",
    val name: String = "",
    val title: String = "",
    val organisation: String = "",
    val relationship: String = "",
    val email: String = "",
    val phone: String = "",
    val linkedin: String = "",
    val notes: String = "",
)
