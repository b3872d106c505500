/*
 * Serializable pair of boolean flags; each is false unless the caller sets it.
 */
package com.fenlelix.onecareer.feature.idverify

import kotlinx.serialization.Serializable

@Serializable
data class IdVerifyRoute(
  val retake: Boolean = false,
  val change: Boolean = false,
)
