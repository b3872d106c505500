/*
 * Shows one calendar row in a fully expanded modal bottom sheet. Before rendering it works out the
 * row's group, finished state, date and online link. It passes these to SheetContent together with
 * the navigator, the action callback and the dismiss, mark-done and ask handlers.
 */
package alumni.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.fenlelix.onecareer.feature.calendar.CalRow
import app.calendar.CalendarUi
import app.calendar.CalGroup
import app.calendar.CalRows
import app.display.ActionCallback
import app.feature.Navigator
import app.ui.SheetContent
import java.time.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCalendarRow(
  row: CalRow,
  ui: CalendarUi,
  callback: ActionCallback,
  nav: Navigator,
  onDismiss: () -> Unit,
  onMarkDone: () -> Unit,
  onAsk: () -> Unit,
) {
  val context = LocalContext.current
  val group = CalGroup.findGroup(row.grp)
  val finished = CalRows.isFinished(row)
  // Only the first ten characters are parsed, which keeps the yyyy-MM-dd part of a timestamp. A
  // shorter or malformed value throws DateTimeParseException.
  val date = LocalDate.parse(row.onDate.take(10))
  val link = CalRows.getOnlineLink(row)

  ModalBottomSheet(
    onDismissRequest = onDismiss,
    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
  ) {
    SheetContent(row, date, callback, ui, onDismiss, nav, link, finished, context, onMarkDone, onAsk, group)
  }
}
