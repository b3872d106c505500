/*
 * Holds the identifying fields of a term; category may be absent.
 */
package app.reviews

data class TermHead(val id: String, val kind: PartyType, val name: String, val slug: String, val category: String?)
