/*
 * Renders two Compose screens from seven untyped constructor values: a proof challenge, where the
 * user types code and a JSON answer for each hidden test, and an assessment overview that moves
 * through loading, failure and loaded states. Each method casts the same fields to different
 * types, so a field's meaning depends on which method reads it. Text edits and button taps go to
 * the cast view models and navigator, and each method reads state from its cast view model state.
 * In the assessment body, three boolean states that the caller owns carry the agreement tick, the
 * rules tick and whether the preparation step was asked for.
 */
package app.certify.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.assess.AssessPhase
import app.assess.AssessUiState
import app.assess.AssessViewModel
import app.assess.ui.AssessHeader
import app.assess.ui.AssessMoreLabel
import app.assess.ui.AssessRunner
import app.assess.ui.AttemptsSection
import app.assess.ui.ConsentSection
import app.assess.ui.RulesSection
import app.json.parseJson
import app.load.Loadable
import app.navigation.Navigator
import app.proof.CaseArguments
import app.proof.CaseLabel
import app.proof.ChallengeStub
import app.proof.CodeFieldLabel
import app.proof.HelpButtonLabel
import app.proof.ProofChallenge
import app.proof.ProofState
import app.proof.caseValues
import app.proof.skillLevels
import app.skills.SkillInfo
import app.ui.components.ErrorPanel
import app.jobs.ui.LoadingButton
import app.ui.components.LoadingIndicator
import app.ui.components.SectionCard
import app.ui.components.Tag
import app.ui.hints.HintText
import app.ui.theme.Tone
import com.fenlelix.onecareer.feature.assess.AssessOverview
import com.fenlelix.onecareer.feature.proof.ProofViewModel

/**
 * Every field is typed Any?, and the methods cast each one with as, so passing a value of another
 * type, or null where a non-null type is expected, fails at the cast when that content composes.
 */
class AssessmentScreen(
    val expandedState: Any?,
    val actions: Any?,
    val payload: Any?,
    val viewModel: Any?,
    val steps: Any?,
    val textStyleHolder: Any?,
    val context: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    // ---------------------------------------------------------------------
    // Content
    // ---------------------------------------------------------------------

    @Composable
    private fun proofContent(pad: PaddingValues) {
        // In this method expandedState is the challenge, viewModel its state, steps the view model
        // that takes edits, actions the navigator and textStyleHolder the monospace-style text
        // style shared by the signature, stub, code field and every test row.
        val proof = expandedState as ProofChallenge
        val proofState = viewModel as ProofState
        val vm = steps as ProofViewModel
        val navigator = actions as Navigator
        var codeStyle = textStyleHolder as TextStyle
        Column(
            Modifier.padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row {
                // A level with no entry in skillLevels gets an empty label, so the tag reads
                // "skill · ".
                val sl = skillLevels[proof.level] ?: ""
                Tag("${proof.skill} · $sl", Tone.Accent)
            }
            Text(proof.title, style = MaterialTheme.typography.bodyLarge)
            // A blank signature is left out entirely rather than shown as an empty line.
            if (proof.signature.isNotBlank()) {
                Text(
                    proof.signature,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = codeStyle,
                )
            }
            SectionCard { ChallengeStub(proof, codeStyle) }
            // The field shows proofState.code and sends every keystroke to vm.setCode, so the text
            // shown changes only when that state changes; capitalization and autocorrect are off
            // so the keyboard cannot alter code.
            OutlinedTextField(
                value = proofState.code,
                onValueChange = vm::setCode,
                modifier = Modifier.fillMaxWidth(),
                textStyle = codeStyle,
                label = { CodeFieldLabel() },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                ),
                minLines = 6,
            )
            HintText(
                "This phone never runs code. Work out the answer for each hidden test (in any " +
                    "language, on paper or a computer) and enter it as JSON — e.g. 42, " +
                    "\"text\", true or [1, 2].",
            )
            TextButton(
                onClick = { navigator.openHelp() },
                modifier = Modifier.heightIn(min = 48.dp),
            ) { HelpButtonLabel() }
            Text(
                "Hidden tests",
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.titleMedium,
            )
            // Each hidden test's index ties its arguments to the answer slot of the same index in
            // proofState.answers.
            proof.cases.forEachIndexed { index, args ->
                val caseStyle = codeStyle
                Surface(
                    shape = MaterialTheme.shapes.small,
                    color = MaterialTheme.colorScheme.surfaceVariant,
                ) {
                    CaseArguments(proof, args, caseStyle)
                }
                val answers = proofState.answers
                // If answers is shorter than cases, the missing slots show as empty fields instead
                // of throwing.
                val answer = answers.getOrElse(index) { "" }
                // A non-blank answer that yields no value is shown as an error.
                val invalid = answers.getOrElse(index) { "" }.isNotBlank() &&
                    caseValues(parseJson(answers[index])).firstOrNull() == null
                OutlinedTextField(
                    value = answer,
                    onValueChange = { vm.setAnswer(index, it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = caseStyle,
                    label = { CaseLabel(index) },
                    isError = invalid,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrectEnabled = false,
                    ),
                    singleLine = true,
                )
                codeStyle = caseStyle
            }
            // The error sits in a polite live region so that accessibility services announce a new
            // message without interrupting.
            proofState.error?.let { message ->
                Text(
                    message,
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // The button shows its loading state only while payload is the string "submit"; any
            // other value or null counts as not submitting.
            val submitting = (payload as String?) == "submit"
            val remaining = context as Long?
            val canSubmit = proof.cases.isNotEmpty() && (remaining == null || remaining != 0L)
            LoadingButton(
                text = "Submit for the badge",
                loading = submitting,
                enabled = canSubmit,
                onClick = { vm.submit() },
            )
            Spacer(Modifier.height(48.dp))
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun assessmentBody(pad: PaddingValues) {
        // Here expandedState is the observed UI state, payload the assessment view model,
        // viewModel the skill info, actions the navigator, and textStyleHolder, steps and context
        // are boolean states for agreement, rules and the preparation step.
        val uiState = expandedState as State<AssessUiState>
        val load = uiState.value.load
        val vm = payload as AssessViewModel
        // Loading shows a centred indicator, and Failed shows the error with a retry that calls
        // vm.load again; only Loaded builds the scrollable content.
        when (load) {
            Loadable.Loading -> {
                Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
                    LoadingIndicator()
                }
            }
            is Loadable.Failed -> {
                Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
                    ErrorPanel(error = load.error, onRetry = { vm.load() })
                }
            }
            is Loadable.Loaded -> {
                Column(
                    Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // load.data is cast to AssessOverview, and the same overview feeds the header,
                    // runner, rules and attempts sections.
                    AssessHeader(load.data as AssessOverview, viewModel as SkillInfo)
                    val overview = load.data as AssessOverview
                    val navigator = actions as Navigator
                    // While running, the whole flow is handed to AssessRunner; every other phase
                    // shows the preparation controls below.
                    when (uiState.value.phase) {
                        AssessPhase.Running -> {
                            AssessRunner(vm, uiState.value, overview, navigator)
                        }
                        else -> {
                            // Whether the test has started comes only from the overview's state
                            // string, not from the UI phase.
                            val started = overview.state == "started"
                            val consent = uiState.value.consent
                            val consentRequired = consent != null && consent.required
                            val agreed = textStyleHolder as MutableState<Boolean>
                            val understood = steps as MutableState<Boolean>
                            // Consent and rules are asked for only before starting; their checkbox
                            // callbacks write straight into the caller's boolean states, which
                            // causes recomposition.
                            if (!started) {
                                ConsentSection(uiState.value.consent, agreed.value, { agreed.value = it })
                                RulesSection(overview, understood.value, { understood.value = it })
                            }
                            uiState.value.error?.let { message ->
                                Text(
                                    message,
                                    color = MaterialTheme.colorScheme.error,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                            // A block on the overview stops only a test that has not started; a
                            // started test can always be continued.
                            val blocked = overview.block != null && !started
                            // Before the test starts, the rules and (when asked for) the agreement must be ticked.
                            val ready = started || (understood.value && (!consentRequired || agreed.value))
                            val label = if (started) "Continue the test" else "Get ready (${overview.minutes} min)"
                            // The button does not start the timer; it only sets prepShown to true,
                            // and the text below says the timer starts at a later confirmation.
                            val prepShown = context as MutableState<Boolean>
                            LoadingButton(
                                text = label,
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !blocked && ready,
                                onClick = { prepShown.value = true },
                            )
                            // The hint is hidden while blocked, so a blocked user sees only the
                            // disabled button.
                            if (!blocked) {
                                Text(
                                    if (ready) {
                                        "Next you'll see exactly what's monitored, then one more confirmation. The timer starts only when you confirm."
                                    } else {
                                        "Tick the agreement above to continue."
                                    },
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                    // Past attempts are listed only when the test is not in progress or already
                    // finished, meaning any state other than started, submitted or graded.
                    if (overview.state !in listOf("started", "submitted", "graded")) {
                        AttemptsSection(vm, uiState.value, overview)
                    }
                    // The details action passes the whole Loaded value, not just the overview.
                    TextButton(
                        onClick = { navigator.openDetails(load) },
                        modifier = Modifier.height(48.dp),
                    ) { AssessMoreLabel() }
                }
            }
        }
    }
}
