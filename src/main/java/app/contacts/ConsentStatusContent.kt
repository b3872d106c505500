package app.contacts

import androidx.compose.runtime.Composable
import app.AppPalette
import app.Avatar
import app.StatusPill

/**
 * Parts of a contact row: kind = 0 shows the avatar, any other kind shows
 * the contact's consent status.
 */
@Composable
internal fun ConsentStatusContent(kind: Int, data: ActionsHolder) {
  if (kind == 0) {
    Avatar(data.name, null, 40)
  } else {
    // Only the exact lowercase strings "given", "yes" and "true" count as agreement; every other
    // value shows "Not asked yet".
    val agreed = data.consent == "given" || data.consent == "yes" || data.consent == "true"
    StatusPill(
      text = if (agreed) "Agreed" else "Not asked yet",
      color = if (agreed) AppPalette.GREEN else AppPalette.NEUTRAL_INK_2,
    )
  }
}
