package com.fenlelix.onecareer.feature.idverify

import kotlinx.serialization.Serializable

/**
 * card has no default, so every navigation here must pass it explicitly.
 */
@Serializable
data class IdCheckRoute(
  val card: String,
  // Optional; left out of the encoded route when null.
  val t: String? = null,
)
