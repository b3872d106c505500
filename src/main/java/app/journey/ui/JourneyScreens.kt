/*
 * Renders the bottom-sheet content of the journey screen. MomentSheet picks one of three sections
 * from the selected LifeFilter: a month's pins, a single moment's card, or a year's attached
 * files. Every button hands its action back to JourneyViewModel through setTab, applySuggestion,
 * openRecord or dismissSheet. The year section keeps one local download marker, so only one
 * download action runs at a time. Each file is queued through enqueueDownload under a name built
 * by buildDownloadFileName.
 */
package app.journey.ui

import app.journey.ui2.JourneyUi
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.LifeFilter
import app.journey.ui2.LifePathLabels
import app.journey.ui2.LifePin
import app.journey.ui2.MonthStatus
import app.journey.ui2.JourneyHelper
import app.journey.ui2.TabSelectAction
import app.ui.lists.AppColors
import app.menu.NavController
import app.money.DateFormat
import app.money.DateUtils
import app.jobs.ui.ActionBar
import app.jobs.ui.ErrorBanner
import app.jobs.ui.LoadingBox
import app.jobs.ui.SecondaryButton
import app.jobs.ui.StatusPill
import app.splash.AppIcons
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.journey.VaultDoc
import kotlinx.coroutines.launch
import java.util.Locale

/** Header, status and pins of one month; [monthKey] is "YYYY-MM". */
@Composable
fun MonthSection(monthKey: String, ui: JourneyUi, pins: List<LifePin>, viewModel: JourneyViewModel, onAddMoment: () -> Unit) {
    // Only the first and the last two results of yearRange are used. todayKey and horizonKey are
    // what classify this month below.
    val (todayYear, _, horizonKey, todayKey) = LifePathLabels.yearRange(ui.today, ui.life.firstYear)
    // Only CURRENT and PAST are treated differently further down; every other status is shown and
    // handled as a planned month.
    val status = LifePathLabels.monthStatus(monthKey, todayKey, horizonKey)
    val items = JourneyHelper.toDateRanges(ui.life.items)
    // The summary is computed on every call, but its label is shown only for PAST months.
    val summary = LifePathLabels.monthSummary(monthKey, LifePathLabels.milestoneKeys(todayKey, todayYear, items), JourneyHelper.earliestDate(pins, items, todayKey))
    // Pins match by exact string equality, so a pin key must use the same "YYYY-MM" form as
    // monthKey.
    val monthPins = pins.filter { it.key == monthKey }

    val meta = when (status) { MonthStatus.CURRENT -> "This month"; MonthStatus.PAST -> summary.label; else -> "Planned" }
    // The last two characters are a 1-based month index and the first four are the year. For
    // example, "2023-07" gives monthNames[6] and "2023". A key that is not in this form throws
    // here.
    Text(
        "${LifePathLabels.monthNames[monthKey.takeLast(2).toInt() - 1]} ${monthKey.take(4)}",
        Modifier.semantics { heading() },
        style = MaterialTheme.typography.headlineSmall,
    )
    Text(meta, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)

    if (monthPins.isEmpty()) {
        Text("Nothing recorded in this month.", style = MaterialTheme.typography.bodyMedium)
        // Past and current months offer to record a moment; later months send the user to the
        // FUTURE tab instead.
        if (status == MonthStatus.PAST || status == MonthStatus.CURRENT) {
            TextButton(onClick = onAddMoment) { Text("Add a moment") }
        } else {
            TextButton(onClick = { viewModel.setTab(TabSelectAction.FUTURE) }) { Text("Plan this month") }
        }
    } else {
        // Tapping a pin calls applySuggestion with true. Plan pins are accented and their meta is
        // prefixed with "Plan · ".
        monthPins.forEach { pin ->
            ActionBar(
                "${pin.emoji}  ${pin.title}", icon = AppIcons.Chevron,
                tone = if (pin.plan) AppColors.Accent else AppColors.Neutral,
                onClick = { viewModel.applySuggestion(pin.id, true) },
                meta = (if (pin.plan) "Plan · " else "") + pin.label,
            )
        }
    }
}

/** Bottom sheet for the selected month, moment or year. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentSheet(sheet: LifeFilter, ui: JourneyUi, pins: List<LifePin>, format: DateFormat, viewModel: JourneyViewModel, nav: NavController, onAddMoment: () -> Unit) {
    // Dismissal goes through the view model, so the view model decides when the sheet closes.
    ModalBottomSheet(
        onDismissRequest = { viewModel.dismissSheet() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    ) {
        // Any other LifeFilter variant leaves the sheet empty.
        when (sheet) {
            is LifeFilter.Month -> MonthSection(sheet.monthKey, ui, pins, viewModel, onAddMoment)
            is LifeFilter.Moment -> MomentCard(sheet.pin, format, viewModel, nav)
            is LifeFilter.Year -> YearFilesSection(sheet.year, ui, viewModel, onAddMoment)
            else -> Unit
        }
    }
}

@Composable
internal fun MomentCard(pin: LifePin, format: DateFormat, viewModel: JourneyViewModel, nav: NavController) {
    // The date is parsed and then formatted with the given format. If either step yields null, or
    // the pin has no date, the month key is shown instead.
    val date = pin.date?.let { DateUtils.parseLocalDate(it) }?.let { DateUtils.formatDate(it, format, true) } ?: pin.key
    // Locale.ROOT keeps the uppercase label the same whatever the device locale is.
    val eyebrow = if (pin.plan) "PLAN · ${pin.label.uppercase(Locale.ROOT)}" else pin.label.uppercase(Locale.ROOT)
    Text(
        "${pin.emoji} $eyebrow",
        color = if (pin.plan) MaterialTheme.colorScheme.primary else Color(pin.color),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,
    )
    Text(pin.title, Modifier.semantics { heading() }, style = MaterialTheme.typography.headlineSmall)
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(date, style = MaterialTheme.typography.bodyMedium)
        // Underscores become spaces for display. Only "completed" and "overdue" get their own
        // colours; any other status is neutral.
        pin.status?.let {
            StatusPill(
                it.replace('_', ' '),
                when (it) { "completed" -> AppColors.Success; "overdue" -> AppColors.Danger; else -> AppColors.Neutral },
            )
        }
        if (pin.required) StatusPill("Required", AppColors.Accent)
        if (pin.fileCount > 0) StatusPill("📎 ${pin.fileCount}", AppColors.Info)
    }
    Spacer(Modifier.height(4.dp))
    // && binds tighter than ||, so the button shows when both entityType and entityId are set, or
    // when href alone is set.
    if (pin.entityType != null && pin.entityId != null || pin.href != null) {
        SecondaryButton(text = "Open record", onClick = { viewModel.openRecord(pin, nav) })
    }
    if (pin.plan) {
        TextButton(onClick = { viewModel.setTab(TabSelectAction.FUTURE) }, modifier = Modifier.fillMaxWidth()) { Text("Open plan") }
    } else {
        TextButton(onClick = { viewModel.setTab(TabSelectAction.ADD) }, modifier = Modifier.fillMaxWidth()) { Text("Add another ${pin.label}") }
    }
    // Files can only be viewed from moments that are not plans. The same applySuggestion call is
    // used here with false, where the month rows pass true.
    if (!pin.plan && pin.fileCount > 0) {
        OutlinedButton(onClick = { viewModel.applySuggestion(pin.id, false) }) { Text("View files") }
    }
}

/** Lists the files attached to moments in [year], with per-file and download-all buttons. */
@Composable
fun YearFilesSection(year: Int, ui: JourneyUi, viewModel: JourneyViewModel, onAddMoment: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var selectedFiles by remember { mutableStateOf<String?>(null) } // "all" or the file being downloaded; null when idle
    // Items count for the year by the prefix of d, so items with a null d are left out.
    val yearItems = ui.life.items.filter { it.d?.startsWith(year.toString()) == true }
    val totalFiles = yearItems.sumOf { it.fileCount }

    Text(year.toString(), Modifier.semantics { heading() }, style = MaterialTheme.typography.headlineSmall)
    Text(
        "${yearItems.size} moment${if (yearItems.size == 1) "" else "s"}${if (totalFiles > 0) " · 📎 $totalFiles file${if (totalFiles == 1) "" else "s"}" else ""}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )

    // A null yearFiles means the list is still loading; an empty list shows the empty state.
    val files = ui.yearFiles
    when {
        files == null -> { LoadingBox(Modifier.height(96.dp)) }
        files.isEmpty() -> {
            // The error banner appears only in the empty branch, above the empty-state text.
            ErrorBanner(ui.yearFilesError?.message)
            Text("No files in $year yet. Add photos of certificates, awards or letters to a moment.", style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = onAddMoment) { Text("Add a moment") }
        }
        else -> {
            // Download-all button.
            SecondaryButton(
                text = "Download all ${files.size}",
                onClick = {
                    scope.launch {
                        // The marker is set before the loop and cleared after it. This shows the
                        // loading state and disables every download button until each file has
                        // been queued.
                        selectedFiles = "all"
                        files.forEach { doc ->
                            enqueueDownload(context, viewModel.downloadUrl(doc), buildDownloadFileName(doc))
                        }
                        selectedFiles = null
                    }
                },
                loading = selectedFiles == "all",
                enabled = selectedFiles == null,
            )
            // File rows.
            files.forEach { doc ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val prefix = if (doc.mime?.startsWith("image/") == true) "🖼 " else "📄 "
                    val title = doc.title ?: "File"
                    Text(
                        "$prefix$title",
                        Modifier.weight(1f),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    IconButton(
                        onClick = {
                            scope.launch {
                                // The file's path serves as the marker, so the spinner appears
                                // only on the row whose path matches.
                                selectedFiles = doc.path
                                enqueueDownload(context, viewModel.downloadUrl(doc), buildDownloadFileName(doc))
                                selectedFiles = null
                            }
                        },
                        enabled = selectedFiles == null,
                    ) {
                        // The null check keeps an idle marker from matching a document whose path
                        // is null.
                        if (selectedFiles != null && selectedFiles == doc.path) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("⬇")
                    }
                }
            }
        }
    }
    // This button is shown in every state, including loading and empty.
    OutlinedButton(onClick = { viewModel.setTab(TabSelectAction.ADD) }) { Text("Add a moment in $year") }
}

/** Enqueues [url] with the system DownloadManager, saved as [name] under Downloads;
 *  shows a toast when the download can't be started. */
fun enqueueDownload(context: Context, url: String?, name: String) {
    // Any exception while building or queuing the request ends in a short toast instead of
    // propagating to the click handler.
    runCatching {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // On Android 10 and later the file goes to the public Downloads folder under a
        // "One-Career" subfolder. Earlier versions use the app's own external Downloads directory,
        // with no subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+: public Downloads folder.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "One-Career/$name",
            )
        } else {
            request.setDestinationInExternalFilesDir(
                context, Environment.DIRECTORY_DOWNLOADS, name,
            )
        }
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download id returned by enqueue is not kept, so progress and completion are left to
        // the system notification.
        dm.enqueue(request)
    }.onFailure {
        Toast.makeText(context, "Couldn't start the download. Please try again.", Toast.LENGTH_SHORT).show()
    }
}

/**
 * For example, title "Report: Q1/Final.pdf" with path "docs/abc.pdf" becomes "Report_
 * Q1_Final.pdf". The extension "pdf" is already present, so nothing is appended.
 */
fun buildDownloadFileName(d: VaultDoc): String {
    val raw = d.title ?: "file"
    // Backslash, slash, colon, asterisk, question mark, quote, angle brackets and pipe each become
    // an underscore. The result is cut to 80 characters, and a blank result falls back to "file".
    val safe = raw.replace(Regex("[\\\\/:*?\"<>|]"), "_").take(80).ifBlank { "file" }
    // The extension is the text after the last dot of the path and is kept only if it is 2 to 5
    // characters long. A path without a dot gives "", which fails that check and falls through to
    // the mime rules.
    val ext = d.path?.substringAfterLast('.', "")
        ?.takeIf { it.length in 2..5 }
        ?: when {
            d.mime == "application/pdf" -> "pdf"
            // The image subtype becomes the extension, so "image/png" gives "png".
            d.mime?.startsWith("image/") == true -> d.mime.substringAfter('/')
            else -> "bin"
        }
    // The comparison ignores case to avoid a doubled extension; for example, "Scan.PDF" with
    // extension "pdf" is returned unchanged.
    return if (safe.endsWith(".$ext", ignoreCase = true)) safe else "$safe.$ext"
}
