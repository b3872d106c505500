/*
 * Fills three state holders from one repository call keyed by the row id, and ends with the
 * loading flag set to false.
 */
package app.contacts

import androidx.compose.runtime.MutableState
import app.errors.describeError
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository

// Loads the details of one contact; a failure is kept as a readable message.
internal class LoadContactCoroutine(
  private val `$repo`: ContactsRepository,
  private val `$row`: ContactRow,
  private val `$contact`: MutableState<Pair<*, *>?>,
  private val `$loadError`: MutableState<String?>,
  private val `$loading`: MutableState<Boolean>,
) {
  suspend operator fun invoke() {
    try {
      `$contact`.value = (`$repo`.loadDetails(`$row`.id))
      `$loadError`.value = (null)
    } catch (t: Throwable) {
      // The details loaded earlier stay in place; only the message changes.
      `$loadError`.value = (describeError(t))
    }
    `$loading`.value = (false)
  }
}
