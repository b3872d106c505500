/*
 * Models one chat reply for kotlinx.serialization; every property has a default, so JSON keys it
 * lacks decode to empty or null values.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case keys session_id and message_id map onto camelCase properties, and ok decodes as
 * false when the key is absent.
 */
@Serializable
public data class ChatAnswer(
  val ok: Boolean = false,
  val output: String = "",
  @SerialName("session_id") val sessionId: String? = null,
  @SerialName("message_id") val messageId: String? = null,
  val followups: List<String> = emptyList(),
  val actions: List<ChatAction> = emptyList(),
)
