/*
 * Renders one of thirty UI pieces, chosen by an integer index, from three untyped slots whose
 * meaning changes with that index. invoke is the single entry point: it switches on index and
 * calls a private composable that casts model, handler and viewState to the types that piece
 * needs. Callers must pass matching objects, or the cast throws ClassCastException during
 * composition. Pieces read their data from these slots and write user input back through
 * MutableState values or callbacks the caller holds, so the renderer keeps no state of its own.
 * The secondary constructors only reorder arguments into the slots, and one of them fixes the
 * index.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.NotificationsPaused
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.display.DateFormats
import app.display.formatDate
import app.display.formatDisplayDate
import app.display.parseInstant
import app.feature.NavTarget
import app.feature.NavigationHandler
import app.finance.RunwayEstimate
import app.interview.InterviewDraft
import app.interview.InterviewHandler
import app.tortevan.PathResult
import app.tortevan.TorteVanState
import app.tortevan.TorteVanViewModel
import app.tortevan.ScenarioNameLabel
import app.tortevan.formatMoney
import app.profile.LinkFields
import app.profile.LinksSummary
import app.resume.ResumeTemplate
import app.resumes.openResumePreview
import app.settings.SettingsState
import app.storage.StorageActions
import app.storage.StorageUsage
import app.transition.TransitionPlan
import app.transition.TransitionProgress
import app.transition.TransitionProgressContent
import app.transition.TransitionViewModel
import app.ui.components.DocumentPreview
import app.ui.components.MoneyField
import app.ui.components.OcBadge
import app.ui.components.OcCard
import app.ui.components.OcEmptyState
import app.ui.components.OcHeroCard
import app.ui.components.OcHint
import app.ui.components.OcLoading
import app.ui.components.OcPanel
import app.ui.components.OcPrimaryButton
import app.ui.components.OcSupportingText
import app.ui.components.PlanActions
import app.ui.components.PlanLinks
import app.ui.components.PlanOverview
import app.ui.components.QuestionEditor
import app.ui.components.SettingsRow
import app.ui.components.SortLabel
import app.ui.components.ratedOnly
import app.ui.icons.AppIcons
import app.ui.theme.Tone
import app.util.formatBytes
import com.fenlelix.onecareer.core.model.NotificationPrefs
import com.fenlelix.onecareer.feature.jobs.common.PlanKind
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.floor
import kotlin.math.max

/**
 * The slots are stored as Any? and are not checked until a render method casts them, so a wrong
 * combination of index and arguments only fails when that piece is composed.
 */
class PanelRenderer(
    val model: Any?,
    val handler: Any?,
    val viewState: Any?,
    val index: Int,
) {
    /**
     * Puts the navigator into the handler slot, so pieces that cast handler to NavigationHandler
     * can be built with the navigator passed first.
     */
    constructor(navigator: NavigationHandler, model: Any?, viewState: Any?, index: Int) :
        this(model, navigator, viewState, index)

    /**
     * Builds the date-format row (index 20). today becomes model, the dialog flag becomes handler
     * and settings becomes viewState, which matches the casts in renderDateFormatRow.
     */
    constructor(settings: SettingsState, today: LocalDate, dialogOpen: MutableState<Boolean>) :
        this(today, dialogOpen, settings, 20)

    /**
     * Gives the same slot mapping as the navigator-first constructor, but takes the navigator
     * third; model and viewState keep their positions.
     */
    constructor(model: Any?, viewState: Any?, navigator: NavigationHandler, index: Int) :
        this(model, navigator, viewState, index)

    @Composable
    private fun renderCampaigns() {
        // model must be a CampaignGroup, handler a NavigationHandler and viewState a
        // SettingsState; the last two are cast only inside the loop, so an empty group never
        // checks them.
        val group = model as CampaignGroup
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(group.title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            SummaryBadge(group.badge)
        }
        // The empty message replaces the list, because the loop below draws nothing when there are
        // no campaigns.
        if (group.campaigns.isEmpty()) {
            Text(
                "No campaigns yet",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        for (campaign in group.campaigns) {
            val navigator = handler as NavigationHandler
            // Each campaign is a clickable surface that hands the campaign to the navigator; the
            // top padding spaces consecutive rows.
            Surface(
                onClick = { navigator.openCampaign(campaign) },
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                CampaignRow(campaign, viewState as SettingsState)
            }
        }
    }

    @Composable
    private fun renderQuestion() {
        // model is the FormEntry, handler the FormViewModel that stores answers, and viewState a
        // caller-owned flag that records unsaved edits.
        val entry = model as FormEntry
        val viewModel = handler as FormViewModel
        val edited = viewState as MutableState<Boolean>
        // Every change from the editor is forwarded with its key, and only then is the edited flag
        // raised, so the flag turns true after the first answer and stays true until the caller
        // resets it.
        QuestionEditor(entry.question, entry.answer, entry.hint) { key, value ->
            viewModel.answer(entry, key, value)
            edited.value = true
        }
    }

    @Composable
    private fun renderItemCard() {
        val navigator = handler as NavigationHandler
        val item = model as ItemRow
        // The whole card opens the item; viewState must hold the ItemSummary the card body shows.
        OcCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = { navigator.openItem(item) },
        ) {
            ItemCardContent(viewState as ItemSummary)
        }
    }

    @Composable
    private fun renderItemButton() {
        val navigator = handler as NavigationHandler
        val section = model as String
        val item = viewState as ItemRow
        // This variant passes the section name from model along with the item, so the navigator
        // can open the item at that section.
        TextButton(onClick = { navigator.openItem(item, section) }) {
            OpenItemLabel()
        }
    }

    @Composable
    private fun renderItemActions() {
        val item = model as ItemRow
        // Only the actions the catalog accepts for this item's kind are offered; handler is the
        // menu's expanded flag and viewState receives the chosen option.
        val options = ActionCatalog.compatible(item.item.kind, item.actions)
        val expanded = handler as MutableState<Boolean>
        // When nothing is compatible, a single placeholder entry is shown whose click just closes
        // the menu, so the menu is never empty.
        if (options.isEmpty()) {
            DropdownMenuItem(text = { NoActionsLabel() }, onClick = { expanded.value = false })
        }
        for (option in options) {
            DropdownMenuItem(
                text = { Text(option.label) },
                onClick = {
                    (viewState as MutableState<ActionOption?>).value = option
                    expanded.value = false
                },
            )
        }
    }

    @Composable
    private fun renderFilterRow() {
        // model is the list of filter names, handler the currently selected name and viewState the
        // ItemsViewModel; a chip is selected when its string equals the selected name exactly.
        val filters = model as List<String>
        val selected = handler as String
        val viewModel = viewState as ItemsViewModel
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(filters) { filter ->
                FilterChipItem(filter, filter == selected) { viewModel.setFilter(filter) }
            }
        }
    }

    @Composable
    private fun renderBulkActions() {
        val viewModel = model as ItemsViewModel
        // When the actions result is not a success, getOrNull yields null and the menu falls
        // through to the empty placeholder.
        val actionSet: ActionSet? = viewModel.state.value.actions.getOrNull()
        var options: List<ActionOption> = emptyList()
        if (actionSet != null) {
            val selection = viewModel.selectedItems()
            val all = actionSet.options
            // This check also guards reduce, which throws on an empty collection. Example: two
            // selected items whose compatible ids are {a, b} and {b, c} reduce to {b}.
            if (selection.isNotEmpty()) {
                // Only actions that every selected item supports.
                val shared = selection
                    .map { selected -> ActionCatalog.compatible(selected.kind, all).map { it.id }.toSet() }
                    .reduce { acc, ids -> acc intersect ids }
                // Filtering the full list, rather than building from the set, keeps the options in
                // the catalog's order.
                options = all.filter { shared.contains(it.id) }
            }
        }
        // The menu handling below matches renderItemActions: the expanded flag comes from handler
        // and the chosen option is written to viewState.
        val expanded = handler as MutableState<Boolean>
        if (options.isEmpty()) {
            DropdownMenuItem(text = { NoSharedActionsLabel() }, onClick = { expanded.value = false })
        }
        for (option in options) {
            DropdownMenuItem(
                text = { Text(option.label) },
                onClick = {
                    (viewState as MutableState<ActionOption?>).value = option
                    expanded.value = false
                },
            )
        }
    }

    @Composable
    private fun renderOrgActions() {
        val navigator = handler as NavigationHandler
        val orgId = model as String
        val orgName = viewState as String
        OrgSettingsButton { navigator.openOrgSettings(orgId, orgName) }
    }

    @Composable
    private fun renderScorecardFooter() {
        // model is the Scorecard, handler the live form state and viewState the flag that opens
        // the submit confirmation.
        val scorecard = model as Scorecard
        val form = handler as State<ScorecardForm>
        // Only rated competencies are checked, so an unrated competency with no evidence is not
        // listed as missing.
        val missing = ratedOnly(form.value.ratings)
            .filter { it.evidence.isBlank() }
            .map { it.competency }
        // The evidence reminder is informational; the submit button's enabled state comes only
        // from the form's canSubmit.
        if (missing.isNotEmpty()) {
            Text(
                "No evidence yet for: " + missing.joinToString(", ") + ". Evidence makes the debrief fair.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        ScorecardRecommendation(form.value.recommendation)
        Spacer(Modifier.height(6.dp))
        // A scorecard that already has a submission time is relabelled as an update; the button
        // itself only raises the confirm flag and submits nothing.
        val submitLabel = if (scorecard.submittedAt != null) "Update scorecard" else "Submit scorecard"
        val confirm = viewState as MutableState<Boolean>
        ScorecardSubmitButton(
            text = submitLabel,
            enabled = form.value.canSubmit,
            onClick = { confirm.value = true },
        )
    }

    @Composable
    private fun renderRecruiterHeader() {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // handler is passed through as an untyped list; the spacer with weight 1 pushes the
            // badge to the end of the row.
            RecruiterHeader(model as OrgProfile, handler as List<*>)
            Spacer(Modifier.weight(1f))
            // A null verification shows no badge at all, one with no verified time shows the
            // warning, and one with a verified time shows the success badge.
            val verification = viewState as RecruiterVerification?
            if (verification?.verifiedAt != null) {
                OcBadge("Verified recruiter", Tone.SUCCESS)
            } else if (verification != null) {
                OcBadge("Not verified yet", Tone.WARNING)
            }
        }
    }

    @Composable
    private fun renderOrgDetails(pad: PaddingValues) {
        // The scaffold padding arrives through invoke's scope argument and is applied before
        // filling the screen.
        Column(Modifier.padding(pad).fillMaxSize()) {
            OrgSection(handler as NavigationHandler) {
                OrgDetailsContent(model as OrgDetails, viewState as MutableState<Boolean>)
            }
        }
    }

    @Composable
    private fun renderOrgMembers(pad: PaddingValues) {
        // The same layout as the details page, except that the navigator is also passed into the
        // members content.
        Column(Modifier.padding(pad).fillMaxSize()) {
            val navigator = handler as NavigationHandler
            OrgSection(navigator) {
                OrgMembersContent(model as OrgMembers, viewState as MutableState<Boolean>, navigator)
            }
        }
    }

    @Composable
    private fun renderPathSummary() {
        // With no result yet, the card shows an introduction instead of figures.
        val result = model as PathResult?
        if (result != null) {
            // Reads the estimate for the key 5, which getValue requires to be present; handler is
            // the currency string handed to formatMoney.
            val body = formatMoney(result.estimates.getValue(5).middle, handler as String) +
                " a year · stays above today's pay in " + result.abovePayPercent +
                "% of cases. Estimates, not promises."
            // viewState is the flag that the details action toggles; this card only passes it on.
            val details = viewState as MutableState<Boolean>
            OcHeroCard(
                title = result.title,
                label = "Highest middle estimate in 5 years",
                body = body,
                icon = AppIcons.Paths,
                tone = Tone.INFO,
            ) {
                PathDetailsAction(details)
            }
        } else {
            OcHeroCard(
                title = "Where could each move take you?",
                label = "Path simulator",
                body = "Enter your yearly pay to compare staying, switching and upskilling over 1, 3 and 5 years. Works offline.",
                icon = AppIcons.Paths,
                tone = Tone.INFO,
            )
        }
    }

    @Composable
    private fun renderScenarioSheet() {
        // The field shows the name from the current state and sends every edit to the view model's
        // setName.
        val name = (viewState as State<TorteVanState>).value.name
        val viewModel = model as TorteVanViewModel
        OutlinedTextField(
            value = name,
            onValueChange = viewModel::setName,
            modifier = Modifier.fillMaxWidth(),
            label = { ScenarioNameLabel() },
            singleLine = true,
        )
        OcHint(
            "Saved on your phone now and to your account when online. You can keep 30.",
            Modifier.padding(top = 6.dp),
        )
        // handler is the sheet's open flag; saving runs first and the sheet closes afterwards in
        // the same click.
        val sheetOpen = handler as MutableState<Boolean>
        OcPrimaryButton(
            text = "Save",
            modifier = Modifier.padding(top = 12.dp),
            onClick = {
                viewModel.saveScenario()
                sheetOpen.value = false
            },
        )
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    private fun renderInterviewer() {
        Text("Interviewer", style = MaterialTheme.typography.labelLarge)
        // A null draft shows an empty interviewer heading, and the null is still passed to
        // editInterviewer when the button is pressed.
        val interview = model as InterviewDraft?
        Text(
            interview?.interviewer ?: "",
            Modifier.semantics { heading() },
            style = MaterialTheme.typography.titleLarge,
        )
        val viewModel = handler as InterviewHandler
        // viewState is only handed to the button label; the click itself goes to the view model.
        val editing = viewState as MutableState<Boolean>
        TextButton(onClick = { viewModel.editInterviewer(interview) }) {
            EditInterviewerLabel(editing)
        }
    }

    @Composable
    private fun renderSharingSheet() {
        OcSupportingText("Shown on your resume and portfolio, and to organisations with your summary.")
        // model maps each link key to its text state, and getValue throws if any key in
        // LinkFields.fields has no entry.
        val fields = model as Map<String, MutableState<String>>
        for ((key, label) in LinkFields.fields) {
            val state = fields.getValue(key)
            // Validation runs on every recomposition, so errors appear as the user types. The
            // second element of the pair is the message, and null means the value is acceptable.
            val error = LinkFields.validate(key, state.value).second
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(label) },
                supportingText = if (error == null) null else { { Text(error) } },
                isError = error != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                singleLine = true,
            )
        }
        // viewState holds the error from the last save attempt and is shown above the button while
        // it is not null.
        val saveError = viewState as MutableState<String?>
        val message = saveError.value
        if (message != null) {
            Text(message, color = MaterialTheme.colorScheme.error)
        }
        // handler is the save callback, which gets plain strings. Its return value replaces the
        // stored error, so a null return clears the message, and field errors do not stop the
        // button.
        val onSave = handler as (Map<String, String>) -> String?
        OcPrimaryButton(
            text = "Save links",
            modifier = Modifier.fillMaxWidth(),
            onClick = { saveError.value = onSave(fields.mapValues { it.value.value }) },
        )
    }

    @Composable
    private fun renderLinkItem() {
        // model is a JSON object, or null; only its "links" member is used, and only when that
        // member is itself an object, otherwise null is passed on.
        val links = (model as JsonObject?)?.get("links") as? JsonObject
        val sheetOpen = viewState as MutableState<Boolean>
        OcCard(onClick = { sheetOpen.value = true }) {
            LinksSummary(links, handler as NavigationHandler)
        }
    }

    @Composable
    private fun renderChoiceButton() {
        // handler is a list of value and label pairs, and viewState is the selected value.
        // Example: options [("uk", "United Kingdom")] with selection "uk" under the label
        // "Country" shows "Country: United Kingdom"; a missing match or a null label shows
        // "Choose".
        val options = handler as List<Pair<String, String?>>
        val selected = viewState as String
        val choice = options.firstOrNull { it.first == selected }?.second ?: "Choose"
        Text((model as String) + ": " + choice)
    }

    @Composable
    private fun renderResumePreview(pad: PaddingValues) {
        // A null row shows a small loading indicator and returns before any layout is built.
        val row = model as ResumeRow?
        if (row == null) {
            OcLoading(fullScreen = false)
            return
        }
        Column(
            Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(pad)
                .padding(16.dp),
        ) {
            val template = handler as ResumeTemplate
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(template.name, style = MaterialTheme.typography.titleLarge)
                    Text(
                        template.description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Spacer(Modifier.width(8.dp))
                val atsSafe = template.atsSafe
                // The badge shows the fixed ATS-safe label in the success tone; otherwise it shows
                // the template's own style label in the info tone.
                OcBadge(if (atsSafe) "ATS-safe" else template.styleLabel, if (atsSafe) Tone.SUCCESS else Tone.INFO)
            }
            if (!template.atsSafe) {
                Text(
                    "Tip: for big job portals, an ATS-safe design reads best. Use creative designs when you send it to a person.",
                    Modifier.padding(top = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(12.dp))
            // viewState is a styles string appended after the resume content to form the preview
            // HTML. The same string is passed when the full preview opens, so both views show the
            // same styling.
            val styles = viewState as String
            DocumentPreview(
                html = row.content.toString() + styles,
                pages = 1,
                contentDescription = template.name + " preview",
                onOpen = { openResumePreview(row, styles) },
            )
        }
    }

    @Composable
    private fun renderPauseRow() {
        val prefs = model as NotificationPrefs
        val settings = viewState as SettingsState
        // A pause time that cannot be parsed, or that is not after now, counts as not paused.
        val pausedUntil = parseInstant(prefs.pausedUntil)?.takeIf { it.isAfter(Instant.now()) }
        val status = if (pausedUntil != null) {
            // The instant is converted to a calendar date in the device's time zone before it is
            // formatted.
            val date = pausedUntil.atZone(ZoneId.systemDefault()).toLocalDate()
            "Paused until " + formatDate(date, settings.dateFormat(), false)
        } else {
            "Not paused"
        }
        val pauseDialogOpen = handler as MutableState<Boolean>
        SettingsRow(Icons.Outlined.NotificationsPaused, "Pause notifications", status) {
            pauseDialogOpen.value = true
        }
    }

    @Composable
    private fun renderDateFormatRow() {
        val settings = viewState as SettingsState
        // The row is marked automatic when there is no profile or the profile has no chosen date
        // format; settings.dateFormat() still supplies the format used for the example.
        val automatic = settings.profile?.dateFormat == null
        val prefix = if (automatic) "Automatic · " else ""
        val today = model as LocalDate?
        val example = prefix + formatDisplayDate(today!!, settings.dateFormat())
        val dateFormatDialogOpen = handler as MutableState<Boolean>
        SettingsRow(Icons.Outlined.DateRange, "Date format", example) {
            dateFormatDialogOpen.value = true
        }
    }

    @Composable
    private fun renderSavingsCalculator() {
        Text(
            "How long your savings last",
            Modifier.semantics { heading() },
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            "Calculated only on this phone and never saved. Simple arithmetic, not financial advice.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(8.dp))
        // The three text states are owned by the caller and are only parsed here; nothing is
        // stored.
        val savings = model as MutableState<String>
        MoneyField("Savings", savings.value) { savings.value = it }
        val spend = handler as MutableState<String>
        MoneyField("Monthly spend", spend.value) { spend.value = it }
        val income = viewState as MutableState<String>
        MoneyField("Monthly income (if any)", income.value) { income.value = it }

        // Unparseable savings or spend become NaN, which fails the validity check below.
        // Unparseable or infinite income counts as zero.
        val savingsAmount = savings.value.toDoubleOrNull() ?: Double.NaN
        val monthlySpend = spend.value.toDoubleOrNull() ?: Double.NaN
        val monthlyIncome = income.value.toDoubleOrNull()?.takeIf { it.isFinite() } ?: 0.0
        // Savings may be zero but spend must be above zero. Example: savings 1000 with spend 0
        // shows the prompt.
        val runway = if (savingsAmount.isFinite() && monthlySpend.isFinite() &&
            savingsAmount >= 0.0 && monthlySpend > 0.0
        ) {
            // Negative income is clamped to zero, so it never increases the burn. Example: spend
            // 300 with income 400 gives a burn of -100, which is treated as covered.
            val burn = monthlySpend - max(0.0, monthlyIncome)
            if (burn <= 0.0) {
                RunwayEstimate("Income covers spending", Double.POSITIVE_INFINITY)
            } else {
                // Months rounded down to one decimal place.
                val months = floor(savingsAmount / burn * 10) / 10
                // Whole values drop the decimal. Example: savings 600 and burn 300 give 2.0, shown
                // as "2 months"; exactly 1.0 uses the singular "month".
                val number = if (months == floor(months)) months.toLong().toString() else months.toString()
                // Any result below one month, including zero savings, gets the fixed label.
                // Example: savings 100 and burn 300 give 0.3.
                val label = if (months < 1.0) {
                    "Less than a month"
                } else {
                    number + " month" + (if (months == 1.0) "" else "s")
                }
                RunwayEstimate(label, months)
            }
        } else {
            RunwayEstimate("Enter savings and monthly spend", null)
        }
        // The polite live region lets screen readers announce the new result as the inputs change.
        Text(
            runway.label,
            Modifier.padding(top = 8.dp).semantics { liveRegion = LiveRegionMode.Polite },
            style = MaterialTheme.typography.headlineSmall,
        )
    }

    @Composable
    private fun renderStorageUsage() {
        val usage = model as StorageUsage
        val title = formatBytes(usage.usedBytes) + " of " + formatBytes(usage.quotaBytes)
        val label = "Used · " + usage.percent + "%"
        // Only "ok" and "warn" get their own tones, and every other level, including "critical"
        // and "full", uses the danger tone.
        val tone = if (usage.level == "ok") Tone.SUCCESS else if (usage.level == "warn") Tone.WARNING else Tone.DANGER
        val amount = formatBytes(usage.usedBytes) + " of " + formatBytes(usage.quotaBytes)
        // The message is picked separately from the tone, so "ok" and any unknown level both get
        // the plain usage sentence.
        val message = when (usage.level) {
            "critical" -> "Your storage is almost full (" + amount + "). Clean up duplicates and old copies, or add storage."
            "warn" -> "You've used 80% of your storage (" + amount + ")."
            "full" -> "Your storage is full (" + amount + "). New uploads are paused until you free space or add storage."
            else -> amount + " used."
        }
        OcHeroCard(
            title = title,
            label = label,
            body = message + " Free accounts get 500 MB, verified students 2 GB, paid plans 5 GB.",
            icon = AppIcons.Storage,
            tone = tone,
        ) {
            // handler and viewState are the two callbacks the storage actions need, passed in that
            // order.
            StorageActions(usage, handler as () -> Unit, viewState as () -> Unit)
        }
    }

    @Composable
    private fun renderDeletePlan() {
        // viewState is the TransitionViewModel, handler the navigator and model the plan id.
        val viewModel = viewState as TransitionViewModel
        val navigator = handler as NavigationHandler
        PlanActions(
            PlanKind.TRANSITION,
            model as String,
            { planId: String ->
                viewModel.deletePlan(planId)
                // Navigation goes back immediately after the delete request, without waiting for
                // the view model.
                navigator.back()
            },
            "Delete this plan",
        )
    }

    @Composable
    private fun renderPlanOverview() {
        // viewState is optional date formatting; the nullable cast lets a null value through to
        // the overview.
        PlanOverview(model as TransitionPlan, viewState as DateFormats?, handler as NavigationHandler)
    }

    @Composable
    private fun renderProgressHeader() {
        val plan = model as TransitionPlan
        // An item counts as done when its status is one of the done statuses. A required item
        // whose status is "missing" never counts, even if "missing" is among the done statuses.
        val done = plan.items.count { item ->
            TransitionProgress.doneStatuses.contains(item.status) && (!item.required || item.status != "missing")
        }
        // The summary turns the done count and the total into a label and a progress value that
        // are passed on separately.
        val summary = TransitionProgress.summary(done, plan.items.size)
        val label = summary.first
        val progress = summary.second
        OcPanel {
            TransitionProgressContent(
                progress,
                handler as TransitionViewModel,
                label,
                plan,
                viewState as MutableState<Boolean>,
            )
        }
    }

    @Composable
    private fun renderTransitionItem() {
        val plan = viewState as TransitionPlan
        // model is the plan id; viewState supplies the plan only for its title and goal.
        PlanLinks("transition", model as String, handler as NavigationHandler, plan.title, plan.goal)
    }

    @Composable
    private fun renderAskAi() {
        val navigator = handler as NavigationHandler
        val target = viewState as NavTarget
        // The prompt string is both the card's label and the text handed to the assistant,
        // together with the target from viewState.
        val prompt = model as String
        OcHeroCard(
            title = "Ask AI what to do next",
            label = prompt,
            body = "It knows your records, deadlines and every tool here.",
            icon = AppIcons.Assistant,
            onClick = { navigator.openAssistant(target, prompt) },
        )
    }

    @Composable
    private fun renderFileSummary() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null file list counts as zero. Example: 12 files with 3 local ones shows "12 files
            // · 3 on this phone"; an empty local set drops the second part.
            val files = model as List<*>?
            val count = (files?.size ?: 0).toString() + " files"
            val localFiles = handler as Set<*>
            OcSupportingText(
                listOfNotNull(
                    count,
                    if (localFiles.isNotEmpty()) localFiles.size.toString() + " on this phone" else null,
                ).joinToString(" · "),
                Modifier.weight(1f),
            )
            // The sort button only raises the caller's menu flag.
            val sortMenuOpen = viewState as MutableState<Boolean>
            TextButton(onClick = { sortMenuOpen.value = true }) {
                SortLabel()
            }
        }
    }

    @Composable
    private fun renderEmptyVault() {
        val query = handler as MutableState<String>
        val filter = viewState as MutableState<String>
        // The empty-vault title is used only when the search is blank and the filter is "all";
        // otherwise the empty list is blamed on the search or filter.
        val title = if (query.value.isBlank() && filter.value == "all") "Your vault is empty" else "No files match"
        // model is the scan callback; the empty state wraps it in a lambda so it is called only
        // when the action is pressed.
        val onScan = model as () -> Unit
        OcEmptyState(
            icon = AppIcons.Vault,
            title = title,
            body = "Scan certificates, payslips and letters with the camera \u2014 AI reads them and fills your records. Everything is private and encrypted.",
            actionLabel = "Scan a document",
            onAction = { onScan() },
        )
    }

    @Composable
    operator fun invoke(scope: Any) {
        // scope is cast to PaddingValues only for indices 10, 11 and 18 and is ignored by every
        // other piece. Any index not listed, including negatives, renders the empty vault.
        when (index) {
            0 -> renderCampaigns()
            1 -> renderQuestion()
            2 -> renderItemCard()
            3 -> renderItemButton()
            4 -> renderItemActions()
            5 -> renderFilterRow()
            6 -> renderBulkActions()
            7 -> renderOrgActions()
            8 -> renderScorecardFooter()
            9 -> renderRecruiterHeader()
            10 -> renderOrgDetails(scope as PaddingValues)
            11 -> renderOrgMembers(scope as PaddingValues)
            12 -> renderPathSummary()
            13 -> renderScenarioSheet()
            14 -> renderInterviewer()
            15 -> renderSharingSheet()
            16 -> renderLinkItem()
            17 -> renderChoiceButton()
            18 -> renderResumePreview(scope as PaddingValues)
            19 -> renderPauseRow()
            20 -> renderDateFormatRow()
            21 -> renderSavingsCalculator()
            22 -> renderStorageUsage()
            23 -> renderDeletePlan()
            24 -> renderPlanOverview()
            25 -> renderProgressHeader()
            26 -> renderTransitionItem()
            27 -> renderAskAi()
            28 -> renderFileSummary()
            else -> renderEmptyVault()
        }
    }
}
