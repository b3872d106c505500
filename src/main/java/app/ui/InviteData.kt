/*
 * Invitation record with an optional expiry; toString labels its four fields Invite.
 */
package app.ui

public data class InviteData(val token: kotlin.String, val email: kotlin.String, val role: kotlin.String, val expiresAt: kotlin.String?) {
    override fun toString(): kotlin.String = "Invite(token=$token, email=$email, role=$role, expiresAt=$expiresAt)"
}
