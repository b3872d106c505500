/*
 * Immutable value for one checklist entry: identity, group, text, status, required and opt-in
 * flags, plus optional expected time and contact.
 */
package app.checklist.ui

data class KitItem(
    val id: String,
    val group: String,
    val title: String,
    val why: String?,
    val whoSees: String,
    val status: String,
    val required: Boolean,
    val optionalOptIn: Boolean,
    val expectedAt: String?,
    val contactName: String?
)
