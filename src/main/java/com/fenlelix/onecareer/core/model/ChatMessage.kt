package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A chat turn. */
@Serializable
public data class ChatMessage(
  val id: String = "",
  val role: String = "assistant",
  val content: String = "",
  val followups: List<String> = emptyList(),
  val actions: List<ChatAction> = emptyList(),
  @SerialName("created_at") val createdAt: String? = null,
)
