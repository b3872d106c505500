package app.identity

import kotlinx.serialization.json.JsonObject

/**
 * badges keeps countRecords' order: work, education, certificates.
 */
data class IdState(
  val me: IdentityState,                // the current person's full identity state
  val status: JsonObject?,              // the identity-verification status
  val badges: Triple<Int, Int, Int>,    // record counts: work, education, certificates
)
