/*
 * Holds one join request; only id and email are non-null.
 */
package app.ui

internal data class JoinRequest(val id: String, val email: String, val title: String?, val message: String?, val createdAt: String?)
