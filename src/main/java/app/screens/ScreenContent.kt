/*
 * Draws one of many small Compose bodies, chosen by the integer kind, and each body casts the
 * untyped first and second values, and sometimes the caller's scope, to the types it expects.
 * invoke dispatches on kind. Kinds 0 to 13 and 28 are drawn inline, kinds 14, 15, 17 and 19 to 27
 * call private helpers here, and any other value falls to the alumni topic chips. The class holds
 * nothing beyond the two values. Mutable inputs arrive as MutableState or State objects the caller
 * owns, and clicks go out through plain lambdas or through remembered action objects built from a
 * target and an integer code. A kind given values of the wrong type fails with a
 * ClassCastException at its cast.
 */
package app.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import feature.applications.ui.AppDetail
import app.applications.ApplicationViewModel
import app.applications.InterviewRoom
import app.applications.statusMeta
import app.assess.model.Assessment
import app.assess.AttemptStatus
import app.assess.run.ExamCallback
import app.assess.ExamUi
import app.assess.run.ExamViewModel
import app.assess.run.QuestionAction
import app.assess.ui.AssessQuestionRenderer
import app.assess.ui.AssessmentInvites
import app.assess.ui.AssessmentResults
import app.assess.ui.ExamProgressHeader
import app.assess.ui.NoticeBanner
import app.assess.ui.TimeLeftPill
import app.assess.ui.formatPostedAt
import app.board.BoardGroup
import app.calendar.CalendarState
import app.campus.CampusAction
import app.coach.CoachCardContent
import app.coach.CoachSummary
import app.common.ItemAction
import app.errors.AppError
import app.files.PickedFile
import app.home.HomeState
import app.jobs.ui.AppErrorPanel
import app.ui.lists.AppProgressIndicator
import app.jobs.ui.AssessmentBadge
import app.jobs.ui.ChipSelector
import app.jobs.ui.DocumentScanIcon
import app.jobs.ui.DoneIcon
import app.jobs.ui.ErrorCard
import app.jobs.ui.HeaderActions
import app.jobs.ui.InlineError
import app.jobs.ui.LoadingButton
import app.jobs.ui.OcCard
import app.jobs.ui.OcPanel
import app.jobs.ui.SectionHeader
import app.jobs.ui.SheetActionRow
import app.jobs.ui.SkillChip
import app.jobs.ui.StatTile
import app.json.jsonChild
import app.json.jsonInt
import app.json.jsonString
import app.json.jsonStringList
import app.nav.Navigator
import app.newjob.NewJob
import app.newjob.NewJobLabels
import app.newjob.NewJobState
import app.newjob.NewJobViewModel
import app.people.Contact
import app.people.ReviewContent
import app.privacy.IdCardIcon
import app.privacy.MicIcon
import app.privacy.TaskIcon
import app.proofs.ProofContent
import app.proofs.ProofsViewModel
import app.rounds.roundTargets
import app.skills.SkillProofs
import app.time.DateSettings
import app.time.formatDate
import app.time.parseDate
import app.ui.AppIcons
import app.ui.ScreenError
import app.ui.components.ChipOption
import app.ui.components.Spacing
import app.ui.parts.MetaText
import app.ui.parts.StatusBadge
import app.ui.parts.StatusChips
import app.ui.parts.formatDateTime
import app.ui.theme.Accent
import app.ui.theme.AppTextStyles

import com.fenlelix.onecareer.core.model.ChatMessage
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.Announcement
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.jobs.common.BadgeSpec

import kotlinx.serialization.json.JsonObject

import java.time.Duration
import java.util.Locale
import kotlin.math.floor

/**
 * Composable bodies for several screen slots. [kind] picks the body; [first] and [second]
 * are the values that body reads.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent(
  val first: Any?,
  val kind: Int,
  val second: Any?,
) {
  /**
   * Only kinds 12, 24 and 25 read scope. Kind 12 needs the enclosing RowScope, and kinds 24 and 25
   * need PaddingValues to pad their content.
   */
  @Composable
  operator fun invoke(scope: Any?) {
    when (kind) {
      // Quick-add sheet: one row per capture action.
      0 -> {
        // Every row below shares these two callbacks and wraps them with its own integer code, so
        // one pair serves all six rows.
        val dismiss = first as () -> Unit
        val onPick = second as (Any?) -> Unit
        // Each click handler is remembered and keyed on both callbacks, so recomposition reuses
        // the same QuickAddAction until the caller passes different lambdas.
        SheetActionRow(
          "Scan a document",
          subtitle = "Payslip, offer letter, certificate\u2026 read on your phone",
          icon = DocumentScanIcon,
          accent = Accent.Blue,
          onClick = remember(dismiss, onPick) { QuickAddAction(0, dismiss, onPick) },
        )
        SheetActionRow(
          "Voice note",
          subtitle = "Say it \u2014 after an interview, a call, an idea",
          icon = MicIcon,
          accent = Accent.Purple,
          onClick = remember(dismiss, onPick) { QuickAddAction(1, dismiss, onPick) },
        )
        SheetActionRow(
          "Quick task",
          subtitle = "A reminder or to-do with a date",
          icon = TaskIcon,
          accent = Accent.Green,
          onClick = remember(dismiss, onPick) { QuickAddAction(2, dismiss, onPick) },
        )
        SheetActionRow(
          "Add an offer",
          subtitle = "Scan or type an offer and AI checks it",
          icon = AppIcons.Offer,
          accent = Accent.Orange,
          onClick = remember(dismiss, onPick) { QuickAddAction(3, dismiss, onPick) },
        )
        SheetActionRow(
          "Scan a One-Career ID",
          subtitle = "Check someone's ID card or staff card",
          icon = IdCardIcon,
          accent = Accent.Teal,
          onClick = remember(dismiss, onPick) { QuickAddAction(4, dismiss, onPick) },
        )
        SheetActionRow(
          "Ask AI",
          subtitle = "Anything about your career or this app",
          icon = AppIcons.Sparkle,
          accent = Accent.Pink,
          onClick = remember(dismiss, onPick) { QuickAddAction(5, dismiss, onPick) },
        )
      }
      // Destination sheet for shared files.
      1 -> {
        val files = first as List<PickedFile>
        // A single file shows its own name. Any other count shows a number, such as "3 files", and
        // an empty list reads "0 files" because first() is only reached when size is 1.
        val label = if (files.size == 1) files.first().name else "${files.size} files"
        Text(label, style = MaterialTheme.typography.bodyLarge)
        Text(
          "Where should it go? AI reads it and fills in the details when you're online.",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.size(12.dp))
        // onPick receives the key string of the chosen destination, not its title.
        val onPick = second as (String) -> Unit
        // The first element of each triple is what onPick gets, so tapping Payslip calls
        // onPick("payslip"). The list order is also the order on screen.
        for ((key, title, subtitle) in listOf(
          Triple("other", "Vault", "Keep it safe with your documents"),
          Triple("offer_letter", "Offer letter", "Add it to the Offer Desk"),
          Triple("payslip", "Payslip", "Salary history and proof of income"),
          Triple("certificate", "Certificate", "Courses, awards, credentials"),
        )) {
          SheetActionRow(
            title,
            subtitle = subtitle,
            icon = AppIcons.Document,
            accent = Accent.Blue,
            showChevron = true,
            onClick = { onPick(key) },
          )
        }
      }
      // Search field.
      2 -> {
        // The caller owns the query state. Each keystroke is written into it and the clear button
        // resets it to empty, so anything reading query.value recomposes.
        val query = second as MutableState<String>
        // first must be a FocusRequester kept by the caller, which lets the caller request focus
        // on this field.
        OutlinedTextField(
          value = query.value,
          onValueChange = { query.value = it },
          modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).focusRequester(first as FocusRequester),
          placeholder = { Text("Search") },
          leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
          trailingIcon = {
            if (query.value.isNotEmpty()) {
              // The clear button exists only while there is text, so an empty field has no
              // trailing icon.
              IconButton(onClick = { query.value = "" }) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
          },
          keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
          singleLine = true,
          shape = MaterialTheme.shapes.extraLarge,
        )
      }
      // expanded holds the id of the contact whose draft is open, or null. The label reads Hide
      // only when that id matches this contact.
      3 -> {
        val expanded = second as MutableState<String?>
        Text(if (expanded.value == (first as Contact).id) "Hide" else "Draft message")
      }
      // Skills / XP / streak tiles.
      4 -> {
        // progress is null when the profile is null or has no progress object, and the ?: 0
        // fallbacks below turn a missing value into 0.
        val profile = first as JsonObject?
        val progress = profile?.get("progress") as? JsonObject
        val skills = second as List<JsonObject>
        // Each tile takes weight 1f, so the three tiles share the row width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Small)) {
          // The caption counts the skills that SkillProofs.isProven accepts. For example, 5 skills
          // with 2 of them proven show "5" with the caption "2 proven".
          StatTile(
            "Skills",
            skills.size.toString(),
            Modifier.weight(1f),
            caption = "${skills.count { SkillProofs.isProven(it) }} proven",
            accent = Accent.Orange,
          )
          StatTile(
            "XP",
            (jsonInt("xp", progress) ?: 0).toString(),
            Modifier.weight(1f),
            accent = Accent.Purple,
          )
          // With weekly_streak 3 and best_streak 7 this tile reads "3 wk" with the caption "best
          // 7".
          StatTile(
            "Streak",
            "${jsonInt("weekly_streak", progress) ?: 0} wk",
            Modifier.weight(1f),
            caption = "best ${jsonInt("best_streak", progress) ?: 0}",
            accent = Accent.Blue,
          )
        }
      }
      // Kinds 5 and 6 differ only in the placeholder size. An error in HomeState shows a card
      // whose retry calls second, and otherwise a loading placeholder of 5 lines is shown.
      5 -> {
        val error = (first as HomeState).error
        if (error != null) {
          ErrorCard(error, onRetry = second as () -> Unit)
        } else {
          AppProgressIndicator(lines = 5, compact = false)
        }
      }
      // Same as kind 5, but the placeholder has 4 lines.
      6 -> {
        val error = (first as HomeState).error
        if (error != null) {
          ErrorCard(error, onRetry = second as () -> Unit)
        } else {
          AppProgressIndicator(lines = 4, compact = false)
        }
      }
      7 -> {
        val country = (first as NewJobState).country
        // The busy text shows only while the caller's loading key equals "kit". Any other value,
        // including null, shows the refresh label, which falls back to "my country" when no
        // country is set.
        LoadingButton(
          "\u21bb Refresh for " + (country ?: "my country"),
          "Refreshing\u2026",
          (second as MutableState<String?>).value == "kit",
        )
      }
      8 -> {
        val viewModel = second as NewJobViewModel
        // Retry is bound to the view model's refresh method, so second must be the same
        // NewJobViewModel that owns this screen's state.
        InlineError((first as ScreenError).error, onRetry = viewModel::refresh)
      }
      // New-job card: kind, title, employer, status badge, start date and progress.
      9 -> {
        val job = first as NewJob
        Row(verticalAlignment = Alignment.Top) {
          Column(Modifier.weight(1f)) {
            // An unknown kind falls back to its raw code. Locale.ROOT keeps the upper-casing the
            // same on every device locale.
            Text(
              (NewJobLabels.kindLabels[job.kind] ?: job.kind).uppercase(Locale.ROOT),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = AppTextStyles.Overline,
            )
            Text(job.title, style = MaterialTheme.typography.titleMedium)
            val employer = job.employer
            if (employer != null) {
              MetaText(employer)
            }
          }
          // An unknown status falls back to the raw status string as its label, and the badge gets
          // no third value.
          StatusBadge(
            BadgeSpec(
              NewJobLabels.statusLabels[job.status] ?: job.status,
              NewJobLabels.statusAccent(job.status),
              null,
            ),
          )
        }
        // The helper turns completed and total into the text and the bar fraction used below.
        val (progressText, fraction) = NewJobLabels.progress(job.completed, job.total)
        // settings only formats the dates. If parsing startedOn yields null, the chain moves on to
        // plannedStart, and then to the fixed text.
        val settings = second as DateSettings
        // Prefer the actual start date, then the planned one.
        val startText = job.startedOn?.let { parseDate(it) }?.let { "Started " + formatDate(it, settings) }
          ?: job.plannedStart?.let { parseDate(it) }?.let { "Planned start " + formatDate(it, settings) }
          ?: "Start date not set"
        // Start text and progress text are joined with a middle dot on one line.
        MetaText(listOf(startText, progressText).joinToString(" \u00b7 "), Modifier.padding(top = 6.dp))
        // The fraction is passed as a lambda, so the bar reads it when it draws.
        LinearProgressIndicator(
          progress = { fraction },
          modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
        )
      }
      10 -> {
        val actions = first as ProofActions
        val item = second as JsonObject
        // The click is an ItemAction built with code 13 and the item, remembered per actions and
        // item pair.
        OcPanel(onClick = remember(actions, item) { ItemAction(actions, 13, item) }) {
          ProofContent(item)
        }
      }
      11 -> {
        val review = first as JsonObject
        // Only the exact polarity string "negative" marks the review negative. A missing or
        // different value leaves it positive.
        val negative = jsonString("polarity", review) == "negative"
        val dispute = jsonChild("dispute", review)
        OcPanel {
          ReviewContent(review, dispute, negative, second as ProofsViewModel)
        }
      }
      12 -> {
        IconButton(onClick = first as () -> Unit) {
          Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        // HeaderActions is called with the RowScope as its receiver, so scope must be the
        // enclosing Row's scope.
        with(scope as RowScope) {
          HeaderActions(second as Navigator, false)
        }
      }
      // The header is the group title plus the number of entries in second, for example "Applied ·
      // 4". Only the list's size is read.
      13 -> SectionHeader("${(first as BoardGroup).title} \u00b7 ${(second as List<*>).size}")
      14 -> RoundTargetPicker()
      15 -> SkillChipRow()
      16 -> AssessmentResults(first as AppDetail, second as DateSettings)
      17 -> StatusPicker()
      18 -> AssessmentInvites(first as AppDetail, second as Navigator)
      19 -> RoomOpensLabel()
      20 -> PrepButtonLabel()
      21 -> CoachCardItem()
      22 -> FollowupChips()
      23 -> ExamTopBarActions()
      24 -> ExamBody(scope as PaddingValues)
      25 -> ExamLoadingBody(scope as PaddingValues)
      26 -> MarkDoneLabel()
      27 -> AnnouncementBody()
      28 -> {
        val viewModel = second as CampusViewModel
        // The retry is a CampusAction with code 6, remembered per view model.
        ErrorCard(first as AppError, onRetry = remember(viewModel) { CampusAction(viewModel, 6) })
      }
      // Alumni contact topics; referral and mentoring only when the alumnus offers them.
      else -> {
        // Each chip writes its own topic string into the shared state, and a chip shows as
        // selected when topic.value matches it. heightIn keeps every chip at least 48dp tall.
        val row = first as AlumniRow
        val topic = second as MutableState<String>
        if (row.offersReferrals) {
          FilterChip(
            selected = topic.value == "referral",
            onClick = { topic.value = "referral" },
            label = { Text("Referral") },
            modifier = Modifier.heightIn(min = 48.dp),
          )
        }
        if (row.offersMentoring) {
          FilterChip(
            selected = topic.value == "mentoring",
            onClick = { topic.value = "mentoring" },
            label = { Text("Mentoring") },
            modifier = Modifier.heightIn(min = 48.dp),
          )
        }
        // General has no condition, so there is always at least one topic to pick.
        FilterChip(
          selected = topic.value == "general",
          onClick = { topic.value = "general" },
          label = { Text("General") },
          modifier = Modifier.heightIn(min = 48.dp),
        )
      }
    }
  }

  /**
   * Builds one chip per entry in roundTargets from the entry's key, the first of its labels and
   * the count for that key from first, which is null when the map lacks the key. A pick writes the
   * chosen key back into the caller's selection state.
   */
  @Composable
  private fun RoundTargetPicker() {
    val counts = first as Map<String, Int>
    val options = roundTargets.map { (key, labels) -> ChipOption(key, labels.first, counts[key]) }
    val selection = second as MutableState<String>
    ChipSelector(options, selection.value, { selection.value = it })
  }

  /**
   * Shows up to eight skills from the skills array of first. Only when that list is empty does it
   * fall back to the same array in second, and either object may be null.
   */
  @Composable
  private fun SkillChipRow() {
    val skills = jsonStringList("skills", first as JsonObject?)
      .ifEmpty { jsonStringList("skills", second as JsonObject?) }
    for (skill in skills.take(8)) {
      SkillChip(skill, Accent.Green)
    }
  }

  /**
   * Offers every statusMeta entry as a chip labelled with its emoji and label, with the row's
   * current status selected. A pick goes through a BoundAction built with code 4 and remembered
   * per row and view model.
   */
  @Composable
  private fun StatusPicker() {
    val options = statusMeta.map { (key, meta) -> key to "${meta.emoji} ${meta.label}" }
    val row = first as AppRow
    val viewModel = second as ApplicationViewModel
    StatusChips(options, row.status, remember(row, viewModel) { BoundAction(row, 4, viewModel) })
  }

  /**
   * Shows when the interview room opens, formatted with the caller's DateSettings. For example, a
   * room scheduled at 14:30 reads as opening at 14:20.
   */
  @Composable
  private fun RoomOpensLabel() {
    val room = first as InterviewRoom
    // The room opens ten minutes before the scheduled start.
    val opensAt = room.scheduledAt.minus(Duration.ofMinutes(10L))
    Text("Opens " + formatDateTime(opensAt, second as DateSettings) + " \u00b7 test your camera")
  }

  /**
   * Shows the busy label while second equals "prep:" plus the round id, such as "prep:42" for
   * round 42. Otherwise the label depends on whether the stored prep is stale.
   */
  @Composable
  private fun PrepButtonLabel() {
    val row = first as RoundRow
    LoadingButton(
      if (row.prepStale) "Refresh AI prep" else "AI prep plan",
      "Preparing\u2026",
      (second as String?) == "prep:" + row.id,
    )
  }

  /**
   * Shows the coach summary in a card whose click is a NavAction with code 18. The action is
   * remembered only per navigator, so a new summary reuses it.
   */
  @Composable
  private fun CoachCardItem() {
    val navigator = first as Navigator
    val summary = second as CoachSummary
    OcCard(onClick = remember(navigator) { NavAction(navigator, 18) }) {
      CoachCardContent(summary)
    }
  }

  /**
   * Offers at most the first three follow-ups as chips, and tapping one passes its text to the
   * callback.
   */
  @Composable
  private fun FollowupChips() {
    val message = first as ChatMessage
    val onFollowup = second as (String) -> Unit
    for (followup in message.followups.take(3)) {
      AssistChip(onClick = { onFollowup(followup) }, label = { Text(followup) })
    }
  }

  /**
   * Places the assessment badge and the time-left pill in a row, with an 8dp gap between them and
   * 12dp after the pill.
   */
  @Composable
  private fun ExamTopBarActions() {
    AssessmentBadge(first as Assessment, null, true)
    Spacer(Modifier.width(8.dp))
    TimeLeftPill(second as ExamUi)
    Spacer(Modifier.width(12.dp))
  }

  /**
   * Draws the exam for the current attempt phase inside the given padding. It shows a spinner
   * while loading, the current question while active, an announced message while submitting, and a
   * retry panel on error.
   */
  @Composable
  private fun ExamBody(pad: PaddingValues) {
    val ui = first as ExamUi
    val viewModel = second as ExamViewModel
    when (ui.phase) {
      AttemptStatus.LOADING -> Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
        AppProgressIndicator(compact = false)
      }
      AttemptStatus.ACTIVE -> Column(Modifier.fillMaxSize().padding(pad)) {
        ExamProgressHeader(ui)
        // Copying notice to a local lets the null check smart-cast it. Dismissing the banner goes
        // to the view model.
        val notice = ui.notice
        if (notice != null) {
          NoticeBanner(notice, viewModel::dismissNotice)
        }
        // A null current question shows a panel in place of the question column.
        val question = ui.currentQuestion()
        if (question == null) {
          AppErrorPanel(
            AppIcons.Warning, "No questions",
            "This test has no questions. Please contact the recruiter.",
          )
        } else {
          // Weight 1f makes the question column fill the space under the header and banner, and it
          // scrolls when the content is taller.
          Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
          ) {
            val attempt = ui.attempt
            // A null attempt gives a total of 0, and the counter then reads "Question 1 of 0".
            val total = attempt?.questions?.size ?: 0
            // The section title comes from the section whose key matches the question. With no
            // match, the raw section key is shown.
            val sectionTitle = attempt?.sections?.firstOrNull { it.key == question.section }?.title
              ?: question.section
            Row(verticalAlignment = Alignment.CenterVertically) {
              // index is zero-based, so index 2 of 10 questions shows "Question 3 of 10".
              val counter = "Question ${ui.index + 1} of $total"
              val points = question.points
              // Whole point values are shown without a decimal part.
              val pointsText = (if (points == floor(points)) points.toLong().toString() else points.toString()) +
                " " + (if (question.points == 1.0) "point" else "points")
              // Blank parts are dropped before joining. A blank section title gives "Question 3 of
              // 10 · 2 points", a value of 1.5 shows "1.5 points", and 1.0 shows "1 point".
              Text(
                listOf(sectionTitle, counter, pointsText).filter { !it.isBlank() }.joinToString(" \u00b7 "),
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
              )
              // A question missing from flagged counts as not flagged.
              val flagged = ui.flagged[question.itemId] == true
              // The click is a QuestionAction with code 2, remembered per view model and question.
              // The border and icon switch to the orange accent and the filled flag when the
              // question is flagged.
              OutlinedButton(
                onClick = remember(viewModel, question) { QuestionAction(viewModel, 2, question) },
                modifier = Modifier.size(48.dp),
                border = BorderStroke(
                  1.dp,
                  if (flagged) Accent.Orange.color else MaterialTheme.colorScheme.outlineVariant,
                ),
              ) {
                Icon(if (flagged) Icons.Filled.Flag else Icons.Outlined.Flag, contentDescription = null)
              }
            }
            // The heading semantics let screen readers jump straight to the prompt.
            Text(
              question.prompt,
              Modifier.semantics { heading() },
              style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // Keying on itemId gives each question its own composition, so state remembered inside
            // the renderer is not carried over when the index moves to another question.
            key(question.itemId) {
              val answer = ui.answers[question.itemId]
              val saving = ui.savingItemId == question.itemId
              // itemError pairs an item id with a message, and the message is passed on only when
              // it belongs to this question.
              val itemError = ui.itemError?.takeIf { it.first == question.itemId }?.second
              AssessQuestionRenderer(
                question, answer, viewModel, saving, itemError,
                remember(viewModel, question) { BoundAction(viewModel, 9, question) },
              )
            }
          }
        }
      }
      AttemptStatus.SUBMITTING -> Column(
        Modifier.fillMaxSize().padding(pad),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        AppProgressIndicator(lines = 1, compact = false)
        // The polite live region lets accessibility services announce this text without cutting
        // off speech in progress.
        Text(
          "Submitting your answers\u2026",
          Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        )
      }
      AttemptStatus.ERROR -> Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
        // ui.error is shown when set, and otherwise a generic message. The retry here is an
        // ExamCallback with code 0, while the loading body uses code 1.
        AppErrorPanel(
          AppIcons.Warning, "Couldn't load the test", ui.error ?: "Please try again.",
          actionLabel = "Try again",
          onAction = remember(viewModel) { ExamCallback(viewModel, 0) },
        )
      }
    }
  }

  /**
   * Reads the exam state through a State object, so reading state.value here tracks its changes.
   * It shows a retry panel when the phase is ERROR and a spinner for any other phase.
   */
  @Composable
  private fun ExamLoadingBody(pad: PaddingValues) {
    val viewModel = first as ExamViewModel
    val state = second as State<ExamUi>
    Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
      if (state.value.phase == AttemptStatus.ERROR) {
        AppErrorPanel(
          AppIcons.Warning, "Couldn't load the test", state.value.error ?: "Please try again.",
          actionLabel = "Try again",
          onAction = remember(viewModel) { ExamCallback(viewModel, 1) },
        )
      } else {
        AppProgressIndicator(compact = false)
      }
    }
  }

  /**
   * Content for a calendar row's done button. The text switches to the busy label while the
   * calendar's markingId equals this row's id, so only the row being marked shows it.
   */
  @Composable
  private fun MarkDoneLabel() {
    Icon(DoneIcon, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    val isBusy = (first as CalendarState).markingId == (second as CalRow).id
    Text(if (isBusy) "Marking done\u2026" else "Mark done")
  }

  /**
   * Shows the announcement title as a heading, then a meta line of organisation and post time,
   * then the body. listOfNotNull drops any null part before the dot join, so a missing
   * organisation leaves just the time.
   */
  @Composable
  private fun AnnouncementBody() {
    val announcement = first as Announcement
    Text(
      announcement.title,
      Modifier.semantics { heading() },
      style = MaterialTheme.typography.titleMedium,
    )
    Text(
      listOfNotNull(announcement.org, formatPostedAt(announcement.createdAt, second as DateSettings))
        .joinToString(" \u00b7 "),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.labelMedium,
    )
    Text(
      announcement.body,
      Modifier.padding(top = 6.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
