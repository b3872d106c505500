/*
 * Load snapshot whose value, error and savedAt fields may be null.
 */
package app.ui

import app.ai.chat.ChatException

data class Snap(
  val value: Any?,
  val loading: Boolean,
  val error: ChatException?,
  val savedAt: Long?,
  val stale: Boolean,
)
