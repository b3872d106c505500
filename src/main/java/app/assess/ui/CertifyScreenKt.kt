/*
 * Renders the certification catalog and the per-program instructions screen with Compose, reading
 * everything from the view models' state flows through collectAsState. The catalog keeps only
 * programs in catalog tiers, applies an optional tier filter and groups them by skill and by
 * ascending level. Each program card ends in showEligibilityStatus, which picks a start, continue,
 * top-up or explanation control from the eligibility reason. On the program screen the agreement
 * checkbox enables Start, Start opens a confirmation dialog, and the dialog calls startAttempt.
 * When the view model later sets startedAttemptId, a LaunchedEffect consumes it and navigates to
 * the exam runner.
 */
package app.assess.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.certify.ui2.CatalogUi
import app.certify.ui2.CertifyLabels
import app.certify.ui2.CertifyProgramViewModel
import app.certify.ui2.CertifyViewModel
import app.certify.ui2.LevelRow
import app.certify.ui2.ProgramUiState
import app.certify.ui2.SkillGroup
import app.di.LocalAppContainer
import app.format.DateFormatPrefs
import app.money.DateUtils
import app.nav.routes.Navigator
import app.settings.LocalAppSettings
import app.ui.lists.AppCard
import app.ui.components.AppDialog
import app.ui.components.PrimaryButton
import app.ui.components.SectionHeader
import app.ui.components.StatTile
import app.ui.components.TonePill
import app.ui.components.rememberToaster
import app.ui.scaffold.AppScaffold
import app.ui.scaffold.ScreenDefaults
import app.ui.scaffold.screenContentPadding
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.certify.AttemptSummary
import com.fenlelix.onecareer.feature.certify.Catalog
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute
import com.fenlelix.onecareer.feature.certify.ProgramCard
import java.time.ZoneId
import java.util.TreeMap
import kotlin.math.roundToInt

/**
 * Builds the instructions body from the program's rules, blueprint and eligibility: stat tiles,
 * five numbered section cards, the user's past attempts, and the agreement card with a start
 * control or an eligibility status.
 */
@Composable
private fun showExamOverview(
    card: ProgramCard,
    state: ProgramUiState,
    vm: CertifyProgramViewModel,
    nav: Navigator,
    dateFormat: DateFormatPrefs,
) {
    val rules = card.rules
    val elig = card.eligibility
    val negOn = rules.negativeEnabled
    val proctor = rules.proctorLevel
    val strict = rules.strict
    val slots = card.blueprint?.slots ?: emptyList()
    // Falls back to summing slot counts when the blueprint has no question total, so slots of 10
    // and 15 give 25; with no blueprint there are no slots and the count is 0.
    val questions = card.blueprint?.questions ?: slots.sumOf { it.count }
    // Blueprint total wins, then the rules total, then 100 marks.
    val marks = card.blueprint?.totalMarks ?: rules.totalMarks ?: 100.0
    val types = slots.flatMap { it.types }.distinct()
    // Only controls whether the conceptual-question exemption bullet appears under negative
    // marking.
    val hasConceptQuestions = types.any { it in CertifyLabels.conceptTypes }
    // A missing fraction defaults to a quarter, so with the default a wrong 5-mark answer costs 5
    // × 0.25 = 1.25 and a 1-mark answer 0.25 before fmtMarks formats them.
    val negFrac = rules.negative?.fraction ?: 0.25
    // Worked example of the deduction, shown only when negative marking is on.
    val example = if (!negOn) {
        // Null suppresses the Example bullet; the k_minus_1 mode uses a fixed sentence instead of
        // the fraction.
        null
    } else if (rules.negative?.mode == "k_minus_1") {
        "a 4-option, 3-mark question answered wrongly = \u22121 (3 \u00f7 3)"
    } else {
        "a 5-mark question answered wrongly = \u2212" + CertifyLabels.fmtMarks(5 * negFrac) +
            "; a 1-mark question = \u2212" + CertifyLabels.fmtMarks(1 * negFrac)
    }
    // Eligibility fee overrides the rules fee, and missing both means free; the same chain is
    // repeated for the confirmation dialog and the catalog card, so change all three together.
    val fee = elig?.feeCredits ?: rules.feeCredits ?: 0
    val tierLabel = CertifyLabels.tierLabel(card.tier)
    // Function reference so the many label calls below stay short.
    val fmtMarks = CertifyLabels::fmtMarks

    Text(
        "Examination Instructions & Agreement \u2014 please read everything below before you start.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    // Each tile has weight 1f, so the two tiles in a row share the width equally.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        StatTile("Total time", CertifyLabels.durationLabel(rules.durationMin), Modifier.weight(1f), tone = AppPalette.VIOLET)
        StatTile("Questions", questions.toString(), Modifier.weight(1f), tone = AppPalette.NEUTRAL)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        StatTile("Total marks", fmtMarks(marks), Modifier.weight(1f), tone = AppPalette.SEAL)
        StatTile("Pass mark", fmtMarks(rules.passPct) + "%", Modifier.weight(1f), tone = AppPalette.GOLD)
    }
    // A blank summary is treated the same as a missing one.
    val summary = card.summary?.takeUnless { it.isBlank() }
    if (summary != null) {
        Text(summary, style = MaterialTheme.typography.bodyLarge)
    }
    showSectionCard(title = "1. Examination structure") {
        showHeadingAndBody("Skill", card.skill)
        showHeadingAndBody("Tier", CertifyLabels.tierLevelLabel(card.tier, card.level))
        showHeadingAndBody("Total time", CertifyLabels.durationLabel(rules.durationMin))
        showHeadingAndBody("Questions", "$questions")
        showHeadingAndBody("Total marks", fmtMarks(marks))
        // Shows "Mixed" when no slot declares any question type.
        showHeadingAndBody("Format", types.joinToString(" · ").ifEmpty { "Mixed" })
        // One bullet per blueprint slot, for example "10 ×" followed by that slot's types.
        for (slot in slots) {
            showBulletItem("${slot.count} \u00d7", slot.types.joinToString(", "))
        }
    }
    showSectionCard(title = "2. Marking system") {
        showBulletItem("Correct answers", "earn their full allotted marks.")
        showBulletItem("Unanswered questions", "score 0 and incur no penalty.")
        if (negOn) {
            // The fraction is scaled to a percentage before formatting, so 0.25 becomes 25.0 here.
            showBulletItem("Incorrect answers", "lose ${fmtMarks(negFrac * 100)}% of the question's marks.")
            example?.let { showBulletItem("Example:", it) }
            // The exemption is only mentioned while negative marking is on, because otherwise
            // nothing is deducted from anyone.
            if (hasConceptQuestions) {
                showBulletItem("Conceptual questions", "incorrect answers incur no penalty.")
            }
        } else {
            showBulletItem("Incorrect answers", "no marks are deducted.")
        }
        showBulletItem("Pass mark", "${fmtMarks(rules.passPct)}% of ${fmtMarks(marks)} marks.")
    }
    showSectionCard(title = "3. Permitted and prohibited resources") {
        showBulletItem("Use only the materials provided through the secure examination platform.", "")
        showBulletItem("Do not use other browser tabs, pre-written notes, saved documents, digital notes, or prepared answers.", "")
        showBulletItem("Do not use search engines, chatbots, online forums, collaboration platforms, or text messaging.", "")
        showBulletItem("Do not use calculators, devices, applications, or assistance from another person.", "")
    }
    showSectionCard(title = "4. Identity and monitoring") {
        showBulletItem("Camera images and answer timings are recorded for review.", "")
        showBulletItem(
            if (proctor == "enhanced") {
                "Proctoring is enhanced for this examination."
            } else {
                "A photo identity confirmation may be requested."
            },
            "",
        )
        // Screen-leave recording is announced only for strict programs.
        if (strict) {
            showBulletItem("Leaving the examination screen is recorded.", "")
        }
    }
    showSectionCard(title = "5. Submission, results and credential") {
        showBulletItem("Credential:", "a $tierLabel certificate is issued when you reach the pass mark.")
        showBulletItem("Fee:", if (fee > 0) "$fee credits per attempt." else "no credits required.")
        // The attempts-per-30-days bullet appears only when eligibility exists and carries a
        // limit.
        elig?.maxPer30d?.let { showBulletItem("Attempts:", "up to $it in any 30 days.") }
    }
    if (card.myAttempts.isNotEmpty()) {
        SectionHeader("Your attempts at this examination")
        AppCard(spacing = 4.dp) {
            for (attempt in card.myAttempts) {
                // Each past attempt is clickable; routeForAttempt decides between the runner and
                // the result screen by status.
                Column(Modifier.fillMaxWidth().clickable { nav.navigate(routeForAttempt(attempt)) }) {
                    // An unparsable start time shows a dash, and an unscored attempt shows its
                    // status instead of a score.
                    showHeadingAndBody(
                        formatDateTime(attempt.startedAt, dateFormat) ?: "\u2014",
                        attempt.score?.let { fmtMarks(it) } ?: attempt.status,
                    )
                }
            }
        }
    }
    AppCard {
        showSelectableChip(
            selected = state.agreed,
            onSelectedChange = vm::setAgreed,
            label = "I have read and understood the instructions above and agree to them.",
        )
        // Starting needs both loaded eligibility and canStart; the button stays disabled until the
        // checkbox is ticked and only opens the confirmation dialog rather than starting the
        // attempt.
        if (elig != null && elig.canStart) {
            PrimaryButton(
                text = "Start certification",
                modifier = Modifier.fillMaxWidth(),
                enabled = state.agreed,
                onClick = vm::openConfirm,
            )
        } else {
            // Reached when eligibility is missing or blocks starting, so the user sees why and
            // what to do next.
            showEligibilityStatus(card, dateFormat, nav)
        }
    }
}

/**
 * Draws a bullet with the item in semibold; an empty detail adds nothing after it, which is how
 * the single-sentence rules above are rendered.
 */
@Composable
private fun showBulletItem(item: String, detail: String) {
    Row {
        Text("\u2022  ", style = MaterialTheme.typography.bodyMedium)
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append(item) }
                if (detail.isNotEmpty()) {
                    append(" ")
                    append(detail)
                }
            },
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Lists catalog programs as a lazy column of skill headers followed by one card per program.
 */
@Composable
private fun showCatalog(
    catalog: Catalog,
    state: CatalogUi,
    vm: CertifyViewModel,
    nav: Navigator,
    dateFormat: DateFormatPrefs,
    padding: PaddingValues,
) {
    // A null filter keeps every catalog-tier program.
    val tierFilter = state.tierFilter
    val programs = catalog.programs
        .filter { it.tier in CertifyLabels.catalogTiers }
        .filter { tierFilter == null || it.tier == tierFilter }
    // One group per skill, each holding the pro and precision program of every level in ascending order.
    val skillGroups = programs.groupBy { it.skill }.map { (skill, all) ->
        val levels = TreeMap(all.groupBy { it.level }).map { (lvl, rows) ->
            LevelRow(lvl!!, rows.firstOrNull { it.tier == "pro" }, rows.firstOrNull { it.tier == "precision" })
        }
        // groupBy never yields an empty list, so first() is safe; the skill's termId is taken from
        // its first program.
        SkillGroup(skill, all.first().termId, levels)
    }
    // Ignores the tier filter, so the "being added" notice appears only when no catalog-tier
    // program exists at all; a filter matching nothing shows just its label.
    val hasPrograms = catalog.programs.filter { it.tier in CertifyLabels.catalogTiers }.isNotEmpty()
    // Lets the selected tier filter be shown as a label only when the catalog actually describes
    // that tier.
    val tiersByKey = catalog.tiers.associateBy { it.tier }
    LazyColumn(
        contentPadding = screenContentPadding(padding, ScreenDefaults.contentPadding),
        verticalArrangement = Arrangement.spacedBy(ScreenDefaults.itemSpacing),
    ) {
        if (!hasPrograms) {
            item { showToneText("Certification programs are being added. Check back soon!", AppPalette.NEUTRAL) }
        }
        state.tierFilter?.let { tiersByKey[it] }?.let { info ->
            item { showUppercaseLabel(CertifyLabels.tierLabel(info.tier)) }
        }
        // Within each skill, levels come in ascending order and the pro card precedes the
        // precision card; a level missing one tier simply omits that card.
        skillGroups.forEach { group ->
            item { showUppercaseLabel(group.skill) }
            group.levels.forEach { row ->
                row.pro?.let { program -> item { showMarkingSummary(program, dateFormat, nav) } }
                row.precision?.let { program -> item { showMarkingSummary(program, dateFormat, nav) } }
            }
        }
    }
}

/**
 * Catalog screen entry point that creates the view model with the requested tier and focus.
 */
@Composable
fun showCertifyCatalogScreen(nav: Navigator, tier: String?, focus: String?) {
    val container = LocalAppContainer.current
    // The key is fixed, so the same view model survives reopening with a different tier; the
    // effect below pushes the new tier into it.
    val vm: CertifyViewModel = viewModel(key = "certify-catalog") { CertifyViewModel(container, tier, focus) }
    val state by vm.state.collectAsState()
    val dateFormat = LocalAppSettings.current.dateFormat
    // Reruns when the tier argument changes; a null tier leaves the current filter as it is.
    LaunchedEffect(tier) {
        if (tier != null && state.tierFilter != tier) vm.selectTier(tier)
    }
    // The body stays empty until catalog data is available.
    AppScaffold(
        title = "Certification exams",
        onBack = nav::back,
        actions = {
            TextButton(onClick = { nav.openCertificates() }) { Text("My certificates") }
        },
    ) { padding ->
        state.catalog.dataOrNull()?.let { showCatalog(it, state, vm, nav, dateFormat, padding) }
    }
}

/**
 * Instructions screen for one program; the view model is keyed by programId so each program keeps
 * its own agreement and dialog state.
 */
@Composable
fun showProgramStartScreen(programId: String, nav: Navigator) {
    val container = LocalAppContainer.current
    val vm: CertifyProgramViewModel = viewModel(key = "certify-program-$programId") {
        CertifyProgramViewModel(container, programId)
    }
    val state by vm.state.collectAsState()
    val dateFormat = LocalAppSettings.current.dateFormat
    val toaster = rememberToaster()
    val card = state.program.dataOrNull()
    // Keyed on the started attempt id, so it runs once each time the view model reports a new
    // attempt.
    LaunchedEffect(state.startedAttemptId) {
        val attemptId = state.startedAttemptId ?: return@LaunchedEffect
        // Clearing the id first keeps the effect from navigating again for the same attempt when
        // the state is collected again.
        vm.consumeStartedAttempt()
        toaster.dismiss()
        nav.navigate(CertifyRunnerRoute(attemptId))
    }
    // Generic title and no subtitle while the program is still loading.
    val title = card?.title ?: "Examination instructions"
    val subtitle = card?.let { it.skill + " \u00b7 " + CertifyLabels.tierLevelLabel(it.tier, it.level) }
    AppScaffold(title, Modifier, nav::back, subtitle, false) { padding ->
        val program = state.program.dataOrNull()
        if (program != null) {
            // Scaffold padding is applied outside the scroll and the 16dp padding inside it, so
            // the inner margin scrolls with the content.
            Column(
                modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                showExamOverview(program, state, vm, nav, dateFormat)
            }
        }
    }
    // The dialog needs both the view model's flag and a loaded card, since the fee text comes from
    // the card.
    if (state.showConfirm && card != null) {
        val fee = card.eligibility?.feeCredits ?: card.rules.feeCredits ?: 0
        AppDialog("Ready to Start Your Examination?", vm::closeConfirm, false) {
            Text(
                if (fee > 0) "Starting uses $fee credits." else "This examination is free to take.",
                style = MaterialTheme.typography.bodyMedium,
            )
            // Starting only asks the view model; navigation happens when startedAttemptId arrives
            // in the effect above.
            PrimaryButton(text = "Start now", modifier = Modifier.fillMaxWidth(), onClick = vm::startAttempt)
        }
    }
}

/** Bordered, toggleable option that is highlighted while selected. */
@Composable
private fun showSelectableChip(
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    label: String,
) {
    val shape = MaterialTheme.shapes.medium
    val border = BorderStroke(
        if (selected) 2.dp else 1.dp,
        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
    )
    val background = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    // The toggleable sits on the whole surface with checkbox semantics, so tapping anywhere in the
    // chip flips the value.
    Surface(
        modifier = Modifier.fillMaxWidth().toggleable(
            value = selected,
            enabled = true,
            role = Role.Checkbox,
            onValueChange = onSelectedChange,
        ),
        shape = shape,
        color = background,
        border = border,
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null callback makes the checkbox display-only, leaving clicks to the parent
            // toggleable so one tap toggles once.
            Checkbox(checked = selected, onCheckedChange = null)
            Spacer(Modifier.width(10.dp))
            Text(label, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Shared by the catalog cards and the instructions screen; missing eligibility gives a details
 * button and a startable program gives a start button that opens the program screen.
 */
@Composable
private fun showEligibilityStatus(card: ProgramCard, dateFormat: DateFormatPrefs, nav: Navigator) {
    val elig = card.eligibility
    if (elig == null) {
        OutlinedButton(onClick = { nav.openProgram(card.id) }, modifier = Modifier.height(44.dp)) {
            Text("View details")
        }
        return
    }

    if (elig.canStart) {
        PrimaryButton(
            text = "Start certification",
            modifier = Modifier.fillMaxWidth(),
            onClick = { nav.openProgram(card.id) },
        )
        return
    }

    // Each known reason gets its own message arguments or action; any other reason falls through
    // to the generic message.
    when (elig.reason) {
        "bank_too_small" -> TonePill("Opening soon", AppPalette.GOLD)
        "cooldown" -> Text(
            CertifyLabels.reasonMessage(elig.reason, retryAt = formatDate(elig.retryAt, dateFormat)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        "attempt_limit" -> Text(
            CertifyLabels.reasonMessage(elig.reason, max = elig.maxPer30d),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        "already_certified" -> Column {
            Text(
                CertifyLabels.reasonMessage(elig.reason),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row {
                // Copied to a local so the non-null check also holds inside the click lambda.
                val certificate = elig.certificate
                if (certificate != null) {
                    TextButton(onClick = { nav.openCertificate(certificate) }) { Text("View certificate") }
                }
                // Renewal is offered beside the certificate only while eligibility reports a
                // renewal window.
                if (elig.renewalWindow) {
                    TextButton(onClick = { nav.openProgram(card.id) }) { Text("Renew") }
                }
            }
        }
        "insufficient_credits" -> Column {
            Text(
                CertifyLabels.reasonMessage(elig.reason),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(6.dp))
            // Sends the user to the credits screen because the attempt fee cannot be paid.
            PrimaryButton(
                text = "Add credits to start",
                modifier = Modifier.fillMaxWidth(),
                onClick = { nav.openCredits() },
            )
        }
        "open_attempt" -> PrimaryButton(
            text = "Continue your exam",
            modifier = Modifier.fillMaxWidth(),
            onClick = { elig.openAttemptId?.let { nav.navigate(CertifyRunnerRoute(it)) } },
        )
        "needs_pro_certificate" -> Column {
            Text(
                CertifyLabels.reasonMessage(elig.reason),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Opens the catalog for this program's termId so the user can find the prerequisite
            // pro program.
            TextButton(onClick = { nav.navigate(CertifyCatalogRoute(card.termId)) }) { Text("View Pro certification") }
        }
        "id_required" -> Column {
            Text(
                CertifyLabels.reasonMessage(elig.reason),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(6.dp))
            // Sends the user to identity verification before this program can start.
            PrimaryButton(
                text = "Verify ID to start",
                modifier = Modifier.fillMaxWidth(),
                onClick = { nav.openIdVerification() },
            )
        }
        else -> Text(
            CertifyLabels.reasonMessage(elig.reason),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Small uppercase caption used for tier and skill headers in the catalog.
 */
@Composable
fun showUppercaseLabel(text: String) {
    Text(
        text.uppercase(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * The fixed 110dp heading column lines up the bodies of consecutive rows.
 */
@Composable
private fun showHeadingAndBody(head: String, body: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 1.dp)) {
        Text(
            head,
            Modifier.width(110.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(body, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Catalog card for one program, summarising questions, fee and negative marking; tapping it opens
 * the program screen.
 */
@Composable
private fun showMarkingSummary(card: ProgramCard, dateFormat: DateFormatPrefs, nav: Navigator) {
    val rules = card.rules
    val blueprint = card.blueprint
    val elig = card.eligibility
    val negative = rules.negative
    // The percentage is rounded to a whole number here, so 0.333 shows as 33, unlike the fmtMarks
    // formatting on the instructions screen.
    val neg = if (negative?.enabled != true) {
        null
    } else if (negative.mode == "k_minus_1") {
        "Wrong answer: \u2212marks \u00f7 (options \u2212 1); skipped = 0"
    } else {
        "\u2212${((negative.fraction ?: 0.25) * 100).roundToInt()}% of marks per wrong answer; skipped = 0"
    }
    val fee = elig?.feeCredits ?: rules.feeCredits ?: 0
    // The base fee is the rules fee when present; if eligibility charges a different amount both
    // are shown, for example "5 credits (10)".
    val baseFee = rules.feeCredits ?: fee
    AppCard(onClick = { nav.openProgram(card.id) }) {
        Text(card.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(
            CertifyLabels.tierLevelLabel(card.tier, card.level),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        blueprint?.questions?.let { showHeadingAndBody("Questions", it.toString()) }
        showHeadingAndBody("Fee", if (fee != baseFee) "$fee credits ($baseFee)" else "$fee credits")
        neg?.let { showHeadingAndBody("Negative marking", it) }
        showEligibilityStatus(card, dateFormat, nav)
    }
}

/**
 * Card with a semibold title above caller-supplied content, used for the numbered instruction
 * sections.
 */
@Composable
private fun showSectionCard(title: String, content: @Composable () -> Unit) {
    AppCard {
        Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        content()
    }
}

/**
 * Full-width note tinted with the tone's container colour.
 */
@Composable
fun showToneText(text: String, tone: AppPalette, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = tone.containerColor(),
    ) {
        Text(text, Modifier.padding(horizontal = 12.dp, vertical = 10.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Attempts that are in progress or preparing resume in the runner; every other status opens the
 * result screen. The return type is Any because the two routes are different types.
 */
private fun routeForAttempt(a: AttemptSummary): Any =
    if (a.status != "in_progress" && a.status != "preparing") CertifyResultRoute(a.id) else CertifyRunnerRoute(a.id)

/**
 * Returns null when parseInstant returns null; otherwise the instant is shown in the device's time
 * zone as the date with its year followed by the time.
 */
private fun formatDateTime(iso: String?, dateFormat: DateFormatPrefs): String? = DateUtils.parseInstant(iso)?.let {
    val zdt = it.atZone(ZoneId.systemDefault())
    val date = zdt.toLocalDate()
    DateUtils.formatDate(date, dateFormat, showYear = true) + " " + DateUtils.formatTime(zdt.toLocalTime(), dateFormat)
}

/**
 * Date-only counterpart used for the cooldown retry date, always including the year.
 */
fun formatDate(iso: String?, f: DateFormatPrefs): String? = DateUtils.parseDate(iso)?.let {
    DateUtils.formatDate(it, f, showYear = true)
}

/**
 * Maps a tone name to a palette entry, with any unrecognised name becoming NEUTRAL.
 */
private fun toneForName(name: String): AppPalette = when (name) {
    "pink" -> AppPalette.PINK
    "violet" -> AppPalette.VIOLET
    "seal" -> AppPalette.SEAL
    "danger" -> AppPalette.DANGER
    "gold" -> AppPalette.GOLD
    else -> AppPalette.NEUTRAL
}
