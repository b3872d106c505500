package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An action the assistant offers with its answer: open a page ([href]) or add a task. */
@Serializable
public data class ChatAction(
  val id: String = "",
  val type: String = "",
  val label: String = "",
  val title: String? = null,
  val href: String? = null,
  @SerialName("due_date") val dueDate: String? = null,
)
