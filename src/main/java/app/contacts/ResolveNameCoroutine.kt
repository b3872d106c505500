package app.contacts

import androidx.compose.runtime.MutableState

// Resolves a name for the current draft, then clears the busy flag.
internal class ResolveNameCoroutine(
  private val `$onResolveName`: suspend (ContactDraft) -> String?,
  private val `$selection`: MutableState<ContactDraft>,
  private val `$resolvedName`: MutableState<String?>,
  private val `$resolvingName`: MutableState<Boolean>,
) {
  suspend operator fun invoke() {
    // The draft is read once, so edits made while resolving don't change the name being looked up.
    val agent = `$selection`.value
    // A null result is stored as is. The busy flag is cleared once this returns or fails.
    try {
      `$resolvedName`.value = `$onResolveName`(agent)
    } finally {
      `$resolvingName`.value = (false)
    }
  }
}
