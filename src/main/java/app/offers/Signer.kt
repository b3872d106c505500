/*
 * Describes who signed, when and where, and under which envelope.
 */
package app.offers

import java.util.UUID

/**
 * envelopeId defaults to a fresh random UUID for each instance unless one is passed.
 */
data class Signer(val name: String, val email: String?, val place: String?, val dateText: String, val envelopeId: String = UUID.randomUUID().toString())
