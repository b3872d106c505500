/*
 * Immutable contact record with id, name and nullable organisation.
 */
package app.shield

data class Contact(val id: String, val name: String, val organisation: String?)
