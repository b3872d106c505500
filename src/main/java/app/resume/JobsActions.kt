/*
 * Builds the composable lambdas that screens pass into lazy lists, columns, rows, flow rows and
 * sheets. Each factory captures its inputs (rows, prefs, view models, stores, the navigator,
 * callbacks or caller-owned MutableState) and returns a lambda with a receiver scope, so the
 * caller chooses where it is rendered. When composed, the lambda reads the captured values and
 * sends taps back through the captured navigator, view model, store or callback. Writes to a
 * passed-in MutableState, such as the picker flag, search query or selected filter, recompose
 * whatever else reads that state. No factory here remembers state of its own.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.resume

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.core.model.ChatMessage
import com.fenlelix.onecareer.core.model.NotificationPrefs
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.jobs.common.BadgeSpec
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.time.Duration
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import app.attachments.FileItem
import app.capture.CaptureAction
import app.capture.QuickLink
import app.capture.QuickLinkContent
import app.capture.SearchLeadingIcon
import app.capture.SearchPlaceholder
import app.core.AppIcons
import app.core.KitState
import app.contacts.DeviceFacts
import app.feature.Navigator
import app.feed.ListState
import app.feedback.FeedbackViewModel
import app.jobs.ui.JobSwitchViewModel
import app.jobs.ui.TransitionDetail
import app.jobs.ui.TransitionLabels
import app.jobs.ui.TransitionRow
import app.json.JsonFields
import app.practice.PracticeCardContent
import app.practice.PracticeSet
import app.records.RecordCardContent
import app.records.RecordsViewModel
import app.records.Taxonomy
import app.screens.DndButtonLabel
import app.screens.FeedbackCardContent
import app.settings.SettingsIntents
import app.settings.SettingsViewModel
import app.shield.Contact
import app.skills.ClearButton
import app.nav.graph.SkillLevels
import app.tasks.AddActionIcon
import app.tasks.TaskGroup
import app.time.Dates
import app.time.DisplayPrefs
import app.ui.components.AccountAvatarButton
import app.ui.components.ActionCard
import app.ui.components.AppDetailHeader
import app.ui.components.AppDetailRounds
import app.ui.components.BadgeStrip
import app.ui.components.DocumentRow
import app.ui.components.ErrorCard
import app.ui.components.InfoCard
import app.ui.components.LoadingCards
import app.ui.components.OcCard
import app.ui.components.RefreshBanner
import app.ui3.SectionHeader
import app.ui.components.StatTile
import app.ui.components.TagChip
import app.ui.icons.documentScanIcon
import app.ui.icons.emailIcon
import app.ui.icons.idCardIcon
import app.ui.icons.micIcon
import app.ui.icons.taskIcon
import app.ui.settings.SettingSwitchRow
import app.ui.settings.SettingValueRow
import app.ui.theme.Accent
import app.ui.theme.Dimens
import app.ai.ui.FilterOption
import app.ui.theme.TextStyles
import app.ui.widgets.MutedText
import app.ui.widgets.StatusBadge
import app.ui.widgets.ValueList
import app.ui.widgets.formatDateTime
import applications.ui.AppDetail
import applications.ui.ApplicationDetailStore
import applications.ui.RoomInfo
import applications.ui.StatusCatalog

/**
 * The card is clickable as a whole, and a tap calls onOpen.
 */
internal fun overviewItem(card: OverviewCard, onOpen: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    OcCard(onClick = onOpen) { OverviewCardContent(card.content) }
}

/**
 * isPrimary is compared with true, so a null value gets the "Last edited" meta. The note shows the
 * parsed headline whenever it is non-null. Only a null headline falls back to the completeness
 * text: for example, completeness 80 gives "Looks complete (80%)…".
 */
internal fun resumeItem(row: ResumeRow, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    val completeness = row.parsed.completeness
    InfoCard(
        title = row.title,
        meta = if (row.isPrimary == true) "Your main resume" else "Last edited",
        note = row.parsed.headline ?: "Looks complete ($completeness%). Check it against a job to tailor it.",
        icon = AppIcons.Resume,
        accent = Accent.Violet,
        onClick = { navigator.openResume(row) },
    )
}

/**
 * The switch only reflects prefs.pushEnabled as passed in. Toggling calls the view model, so the
 * row changes only when the caller supplies updated prefs.
 */
internal fun pushToggleItem(prefs: NotificationPrefs, viewModel: SettingsViewModel): @Composable LazyItemScope.() -> Unit = {
    SettingSwitchRow(
        icon = AppIcons.Notifications,
        title = "Push notifications",
        subtitle = "On this phone and your other devices",
        checked = prefs.pushEnabled,
        onCheckedChange = { viewModel.setPushEnabled(it) },
    )
}

/**
 * Only the exact lowercase values "daily" and "weekly" get their own labels; every other value,
 * "Daily" included, shows "Off". A tap only sets pickerOpen to true, and closing the picker is up
 * to whoever reads that flag.
 */
internal fun digestItem(prefs: NotificationPrefs, pickerOpen: MutableState<Boolean>): @Composable LazyItemScope.() -> Unit = {
    val icon = emailIcon()
    val label = when (prefs.digest) {
        "daily" -> "Daily"
        "weekly" -> "Weekly"
        else -> "Off"
    }
    SettingValueRow(icon, "Email digest", label, { pickerOpen.value = true })
}

/**
 * The link only supplies the card content; a tap always opens quick capture, whichever link it is.
 */
internal fun quickLinkItem(navigator: Navigator, link: QuickLink): @Composable LazyItemScope.() -> Unit = {
    ActionCard(onClick = { navigator.openQuickCapture() }) { QuickLinkContent(link) }
}

/**
 * expanded holds the id of the contact whose draft is open, so only that contact's button reads
 * "Hide".
 */
internal fun draftButtonLabel(contact: Contact, expanded: MutableState<String?>): @Composable RowScope.() -> Unit = {
    Text(if (expanded.value == contact.id) "Hide" else "Draft message")
}

/**
 * progress is taken from the summary only when its "progress" entry is a JsonObject; otherwise it
 * is null. The elvis defaults below turn missing numbers into 0.
 */
internal fun progressStatsItem(summary: JsonObject?, skills: List<JsonObject>): @Composable LazyItemScope.() -> Unit = {
    val progress = summary?.get("progress") as? JsonObject
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.Gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // All three tiles use weight 1f, so they split the row width equally. The caption counts
        // the skills that SkillLevels.isProven accepts: 5 skills with 2 proven show "5" and "2
        // proven".
        StatTile(
            "Skills",
            skills.size.toString(),
            Modifier.weight(1f),
            caption = "${skills.count { SkillLevels.isProven(it) }} proven",
            accent = Accent.Amber,
        )
        // A missing xp value is shown as 0 rather than left blank.
        StatTile(
            "XP",
            (JsonFields.int("xp", progress) ?: 0).toString(),
            Modifier.weight(1f),
            accent = Accent.Green,
        )
        // For example, weekly_streak 3 and best_streak 7 render as "3 wk" with the caption "best
        // 7".
        StatTile(
            "Streak",
            "${JsonFields.int("weekly_streak", progress) ?: 0} wk",
            Modifier.weight(1f),
            caption = "best ${JsonFields.int("best_streak", progress) ?: 0}",
            accent = Accent.Blue,
        )
    }
}

/**
 * Fixed guidance and the Do Not Disturb button come first. After them comes one line for each
 * device signal that applies, so a device with no flags set shows no signal lines.
 */
internal fun readinessPanel(context: Context, facts: DeviceFacts): @Composable ColumnScope.() -> Unit = {
    Text("Get your phone ready", style = MaterialTheme.typography.titleMedium)
    Text(
        "\u2022 Turn on Do Not Disturb so calls and messages don't pull you out of the test.",
        style = MaterialTheme.typography.bodyMedium,
    )
    OutlinedButton(onClick = { SettingsIntents.openDoNotDisturb(context) }) { DndButtonLabel(facts) }
    Text(
        "\u2022 When you start, Android asks to pin this screen. Pinning keeps the test in front; unpinning during the test is recorded.",
        style = MaterialTheme.typography.bodyMedium,
    )
    val signals = buildList {
        if (facts.rooted) add("This phone looks rooted.")
        if (facts.emulator) add("This looks like an emulator.")
        if (facts.developerOptions) add("Developer options are on.")
        if (facts.usbDebugging) {
            add("USB debugging is on \u2014 you can turn it off in Settings \u203a Developer options.")
        }
        // Any count above one adds this signal, because the code treats extra displays as a second
        // screen or casting.
        if (facts.displayCount > 1) {
            add("A second display or casting is active \u2014 please stop it before you start.")
        }
        val battery = facts.batteryPercent
        // The warning needs all three conditions: a known percent, below 20, and not charging. At
        // 15% unplugged it warns; at 15% while charging, or at exactly 20%, it does not.
        if (battery != null && battery < 20 && !facts.charging) {
            add("Battery is at $battery% \u2014 plug in your charger.")
        }
    }
    for (signal in signals) {
        // Every signal gets the same suffix and the tertiary colour, so each one reads as a note
        // and not as a block.
        Text(
            "\u2022 $signal Recorded as a signal, not proof.",
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

internal fun feedErrorItem(state: ListState, onRetry: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    val error = state.error
    if (error != null) {
        // The retry goes to the caller's onRetry. While state.error is null, placeholders show
        // instead.
        ErrorCard(error, onRetry = onRetry)
    } else {
        // Five non-shimmering placeholders; listErrorItem below differs only in using four.
        LoadingCards(count = 5, shimmer = false)
    }
}

internal fun listErrorItem(state: ListState, onRetry: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    val error = state.error
    if (error != null) {
        ErrorCard(error, onRetry = onRetry)
    } else {
        // Four placeholders here against five in feedErrorItem; otherwise the two items behave the
        // same.
        LoadingCards(count = 4, shimmer = false)
    }
}

/**
 * busy holds the key of the operation in progress, and "kit" marks a kit refresh. A null country
 * falls back to "my country": for example, "↻ Refresh for my country".
 */
internal fun kitRefreshLabel(detail: TransitionDetail, busy: MutableState<String?>): @Composable RowScope.() -> Unit = {
    val label = if (busy.value == "kit") {
        "Refreshing\u2026"
    } else {
        "\u21bb Refresh for " + (detail.country ?: "my country")
    }
    Text(label)
}

/**
 * The method reference hands the banner's refresh straight to the view model.
 */
internal fun kitBannerItem(state: KitState, viewModel: JobSwitchViewModel): @Composable LazyItemScope.() -> Unit = {
    RefreshBanner(state.report, onRefresh = viewModel::refresh)
}

/**
 * The first row shows the kind, title and optional note, with a stage badge on the right. The
 * second part shows the date line and the step label from TransitionLabels.progress, and the
 * fraction from that same call drives the progress bar.
 */
internal fun transitionCard(item: TransitionRow, prefs: DisplayPrefs): @Composable ColumnScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // An unknown kind shows its raw key. Uppercasing with Locale.ROOT keeps the result the
            // same whatever the device locale.
            Text(
                (TransitionLabels.kinds[item.kind] ?: item.kind).uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TextStyles.Overline,
            )
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            item.note?.let { MutedText(it) }
        }
        // The label falls back to the raw stage when it is not in TransitionLabels.stages, while
        // the tone is always worked out from the stage key.
        StatusBadge(
            BadgeSpec(
                TransitionLabels.stages[item.stage] ?: item.stage,
                TransitionLabels.tone(item.stage),
                null,
            ),
        )
    }
    val (progressLabel, fraction) = TransitionLabels.progress(item.doneSteps, item.totalSteps)
    // Prefer the actual start, fall back to the planned one
    val dateLine = item.startedOn?.let { Dates.parse(it) }?.let { "Started " + Dates.format(it, prefs) }
        ?: item.plannedStart?.let { Dates.parse(it) }?.let { "Planned start " + Dates.format(it, prefs) }
        ?: "Start date not set"
    MutedText(listOf(dateLine, progressLabel).joinToString(" \u00b7 "), Modifier.padding(top = 6.dp))
    LinearProgressIndicator(
        progress = { fraction },
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
    )
}

/**
 * Each row calls onDismiss before onPick, so the sheet is told to close before the chosen capture
 * action is handled.
 */
internal fun quickCaptureSheet(
    onDismiss: () -> Unit,
    onPick: (CaptureAction) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    DocumentRow(
        title = "Scan a document",
        subtitle = "Payslip, offer letter, certificate\u2026 read on your phone",
        icon = documentScanIcon(),
        accent = Accent.Blue,
        onClick = { onDismiss(); onPick(CaptureAction.ScanDocument) },
    )
    DocumentRow(
        title = "Voice note",
        subtitle = "Say it \u2014 after an interview, a call, an idea",
        icon = micIcon(),
        accent = Accent.Green,
        onClick = { onDismiss(); onPick(CaptureAction.VoiceNote) },
    )
    DocumentRow(
        title = "Quick task",
        subtitle = "A reminder or to-do with a date",
        icon = taskIcon(),
        accent = Accent.Violet,
        onClick = { onDismiss(); onPick(CaptureAction.QuickTask) },
    )
    DocumentRow(
        title = "Add an offer",
        subtitle = "Scan or type an offer and AI checks it",
        icon = AppIcons.Offer,
        accent = Accent.Amber,
        onClick = { onDismiss(); onPick(CaptureAction.AddOffer) },
    )
    DocumentRow(
        title = "Scan a One-Career ID",
        subtitle = "Check someone's ID card or staff card",
        icon = idCardIcon(),
        accent = Accent.Rose,
        onClick = { onDismiss(); onPick(CaptureAction.ScanId) },
    )
    DocumentRow(
        title = "Ask AI",
        subtitle = "Anything about your career or this app",
        icon = AppIcons.Sparkle,
        accent = Accent.Teal,
        onClick = { onDismiss(); onPick(CaptureAction.AskAi) },
    )
}

/**
 * A single file shows its own name; any other count shows the number, so three files read "3
 * files" and an empty list reads "0 files". single() is only reached when the size is exactly 1.
 */
internal fun fileSheetContent(files: List<FileItem>, onPick: (String) -> Unit): @Composable ColumnScope.() -> Unit = {
    val summary = if (files.size == 1) files.single().name else "${files.size} files"
    Text(summary, style = MaterialTheme.typography.bodyLarge)
    Text(
        "Where should it go? AI reads it and fills in the details when you're online.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(12.dp))
    for ((key, title, hint) in listOf(
        Triple("other", "Vault", "Keep it safe with your documents"),
        Triple("offer_letter", "Offer letter", "Add it to the Offer Desk"),
        Triple("payslip", "Payslip", "Salary history and proof of income"),
        Triple("certificate", "Certificate", "Courses, awards, credentials"),
    )) {
        // Each row passes its category key instead of its title: tapping "Payslip" calls
        // onPick("payslip"), and "Vault" passes "other".
        DocumentRow(
            title = title,
            subtitle = hint,
            icon = AppIcons.Folder,
            accent = Accent.Blue,
            showChevron = true,
            onClick = { onPick(key) },
        )
    }
}

/**
 * query is owned by the caller. Each keystroke writes it, and the clear button gets the same
 * state. focusRequester lets the caller move focus to this field. The keyboard shows a Search
 * action, and the field stays on one line.
 */
internal fun textFieldItem(
    query: MutableState<String>,
    focusRequester: FocusRequester,
): @Composable LazyItemScope.() -> Unit = {
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).focusRequester(focusRequester),
        placeholder = SearchPlaceholder,
        leadingIcon = SearchLeadingIcon,
        trailingIcon = { ClearButton(query) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
        shape = MaterialTheme.shapes.extraLarge,
    )
}

/**
 * Tapping the card hands this record to the view model's open.
 */
internal fun recordItem(viewModel: RecordsViewModel, record: JsonObject): @Composable LazyItemScope.() -> Unit = {
    OcCard(onClick = { viewModel.open(record) }) { RecordCardContent(record) }
}

/**
 * negative is true only when polarity is exactly "negative"; a missing or different value counts
 * as not negative.
 */
internal fun statusCardItem(item: JsonObject, viewModel: FeedbackViewModel): @Composable LazyItemScope.() -> Unit = {
    val negative = JsonFields.string("polarity", item) == "negative"
    val dispute = JsonFields.obj("dispute", item)
    OcCard { FeedbackCardContent(item, dispute, negative, viewModel) }
}

/**
 * One option is built per Taxonomy entry, in its iteration order. The label comes from spec.first,
 * and the count is null for keys absent from counts. selected holds the chosen key, and picking a
 * badge overwrites it.
 */
internal fun badgeListItem(counts: Map<String, Int>, selected: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    val options = Taxonomy.all.map { (key, spec) -> FilterOption(key, spec.first, counts[key]) }
    BadgeStrip(options, selected.value, { selected.value = it })
}

/**
 * The padding is applied in order: horizontal first, then bottom, then the navigation-bar inset,
 * so the sheet content clears the system bar.
 */
internal fun modalSheetContent(
    title: String?,
    body: @Composable ColumnScope.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 16.dp)
            .navigationBarsPadding(),
    ) {
        // With a null title, both the heading and its 12dp spacer are skipped, so the body starts
        // at the top.
        if (title != null) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(12.dp))
        }
        body()
    }
}

/**
 * The fallback's skills are used only when the primary list is empty, and at most 8 chips are
 * shown. For example, no primary skills and 10 fallback skills show the first 8 from the fallback.
 */
internal fun skillChips(primary: JsonObject, fallback: JsonObject): @Composable FlowRowScope.() -> Unit = {
    val skills = JsonFields.strings("skills", primary)
    for (skill in skills.ifEmpty { JsonFields.strings("skills", fallback) }.take(8)) {
        TagChip(skill, Accent.Violet)
    }
}

/**
 * Top-bar actions in order: the add icon, then the account avatar.
 */
internal fun scaffoldContent(onAdd: () -> Unit, navigator: Navigator): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onAdd) { AddActionIcon() }
    AccountAvatarButton(navigator, false)
}

/**
 * Only the size of items is used: a group titled "Today" with 3 items reads "Today · 3".
 */
internal fun countHeaderItem(group: TaskGroup, items: List<*>): @Composable LazyItemScope.() -> Unit = {
    SectionHeader("${group.title} \u00b7 ${items.size}")
}

internal fun itemDetailCard(app: AppDetail, prefs: DisplayPrefs): @Composable LazyItemScope.() -> Unit = {
    AppDetailHeader(app, prefs)
}

/**
 * Each option pairs a status key with its emoji and label, in metaByKey's iteration order. The
 * row's current status is preselected, and picking one calls updateStatus with the chosen key.
 */
internal fun appStatusList(row: AppRow, store: ApplicationDetailStore): @Composable LazyItemScope.() -> Unit = {
    val statuses = StatusCatalog.metaByKey.map { (key, meta) -> key to "${meta.emoji} ${meta.label}" }
    ValueList(statuses, row.status, { picked -> store.updateStatus(row, picked) })
}

internal fun roundItem(app: AppDetail, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    AppDetailRounds(app, navigator)
}

/**
 * For example, a room scheduled for 14:00 shows "Opens 13:50 · test your camera".
 */
internal fun cameraCheckButton(info: RoomInfo, prefs: DisplayPrefs): @Composable RowScope.() -> Unit = {
    // The room opens ten minutes before the scheduled time
    val opensAt = info.scheduledAt.minus(Duration.ofMinutes(10L))
    Text("Opens ${formatDateTime(opensAt, prefs)} \u00b7 test your camera")
}

/**
 * The "prep:" prefix plus the round id makes the busy key unique to this round, so busy work on
 * another round doesn't show "Preparing…" here.
 */
internal fun prepButton(busyKey: String?, round: RoundRow): @Composable RowScope.() -> Unit = {
    val prepKey = "prep:" + round.id
    val note = when {
        // Being busy wins over staleness, so a stale round that is being prepared shows
        // "Preparing…".
        busyKey == prepKey -> "Preparing\u2026"
        round.prepStale -> "Refresh AI prep"
        else -> "AI prep plan"
    }
    Text(note)
}

/**
 * The practice set only supplies the card content; a tap always opens the practice screen.
 */
internal fun actionItem(navigator: Navigator, practice: PracticeSet): @Composable LazyItemScope.() -> Unit = {
    ActionCard(onClick = { navigator.openPractice() }) { PracticeCardContent(practice) }
}

/**
 * At most the first three follow-ups get chips. Tapping one sends its text unchanged through
 * onSend.
 */
internal fun followupChips(message: ChatMessage, onSend: (String) -> Unit): @Composable FlowRowScope.() -> Unit = {
    for (followup in message.followups.take(3)) {
        AssistChip(onClick = { onSend(followup) }, label = { Text(followup) })
    }
}
