/*
 * Renders two composable bodies from one set of untyped captured fields: a step of an
 * identity-check wizard, and a bottom-sheet body for a journey screen. Each body casts the
 * constructor fields to the types it needs, so a field means different things in each:
 * expandedState is the wizard's MutableState in renderStep but the selected sheet in RenderSheet,
 * and payload is a step key in one and a view model in the other. Wizard step content writes
 * captures back through stepState, while moving between steps and submitting go through the view
 * model. A field of another type fails at its cast.
 */
package app.certify.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.screens.ItemActions
import app.jobs.ui.ActionButton
import app.jobs.ui.LoadingButton
import app.certify.components.PrimaryButton
import app.certify.state.AppIcons
import app.certify.state.CheckingStep
import app.certify.state.LoadingStep
import app.certify.state.ReadyStep
import app.idcard.BasicsValidation
import app.idcard.IdentityData
import app.idcard.IdentityViewModel
import app.idcard.WizardUi
import app.journey.data.JourneyRepository
import app.journey.ui2.JourneyUi
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.LifeFilter
import app.journey.ui2.LifeFilterType
import app.journey.ui2.MonthDetail
import app.journey.ui2.PinDetailKey
import app.journey.ui2.PinItem
import app.menu.NavController
import app.screens.BasicsStep
import app.screens.IdStep
import app.screens.IntroStep
import app.screens.LifeFilterSheet
import app.screens.MonthDetailSheet
import app.screens.PhotoStep
import app.screens.PinDetailSheet
import app.screens.ReviewStep
import app.screens.SelfieStep
import java.time.LocalDate

// Holds the captured values of several composable bodies; each body casts the captures it uses.
class AssessmentScreen(
    val context: Any,
    val payload: Any,
    val expandedState: Any,
    val stepState: Any,
    val actions: Any,
    val steps: Any,
    val viewModel: Any
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Chooses the content by the wizard's current step. Loading shows a loading button, a checking
     * step shows an error panel built from its error message, and a ready step shows either a
     * notice or the full wizard column. wizardState.value is read at each use rather than once, so
     * every read sees the state of the current composition.
     */
    @Composable
    private fun renderStep(pad: PaddingValues) {
        // Reading this MutableState inside the composable makes the body recompose whenever the
        // wizard state changes.
        val wizardState = expandedState as MutableState<WizardUi>
        when (val step = wizardState.value.step) {
            LoadingStep -> LoadingButton(Modifier.padding(pad))
            is CheckingStep -> ActionButton(
                modifier = Modifier.padding(pad),
                title = "Couldn't start",
                message = step.error.message,
                icon = AppIcons.error
            )
            is ReadyStep -> {
                val data = step.data as IdentityData
                val model = viewModel as IdentityViewModel
                val navController = actions as NavController
                // A check that is already underway only gets a notice, unless the flow is locked for a resubmission.
                if (!model.isLocked() && listOf("checking", "review").contains(data.name)) {
                    // The notice offers no way into the wizard; OK only pops the back stack and
                    // leaves the screen.
                    Column(Modifier.padding(pad).padding(24.dp)) {
                        Text("A check is already running", style = MaterialTheme.typography.titleMedium)
                        Text("We'll let you know as soon as it's done.", style = MaterialTheme.typography.bodyMedium)
                        Button(onClick = { navController.popBackStack() }) {
                            Text("OK")
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        val items = steps as List<*>
                        // Progress counts the current step as done: stepIndex 0 of 5 steps gives
                        // 1/5 = 0.2, and index 4 gives 1.0.
                        LinearProgressIndicator(
                            progress = { (wizardState.value.stepIndex + 1).toFloat() / items.size },
                            modifier = Modifier.fillMaxWidth().semantics {
                                // Matches the visible step text, so screen readers announce the
                                // same count.
                                contentDescription = "Step ${wizardState.value.stepIndex + 1} of ${items.size}"
                            }
                        )
                        Text(
                            "Step ${wizardState.value.stepIndex + 1} of ${items.size}",
                            style = MaterialTheme.typography.labelMedium
                        )
                        // The step key picks both the step content and the button row. A key not
                        // listed here renders no content and, through the else branch below,
                        // always allows Continue.
                        val stepKey = payload as String
                        // Selfie and id steps store what their callbacks pass; the photo step
                        // stores the string "photo" rather than its argument.
                        val captureState = stepState as MutableState<Any?>
                        when (stepKey) {
                            "basics" -> BasicsStep(wizardState.value, model, data)
                            "review" -> ReviewStep(wizardState.value, model, data)
                            "selfie" -> SelfieStep(wizardState.value, model, { captureState.value = it })
                            "id" -> IdStep(wizardState.value, model, data, { captureState.value = it })
                            "intro" -> IntroStep(wizardState.value, model, data)
                            "photo" -> PhotoStep(wizardState.value, model, { captureState.value = "photo" })
                        }
                        val error = wizardState.value.error
                        if (error != null) {
                            Text(error, color = MaterialTheme.colorScheme.error)
                        }
                        if (wizardState.value.submitted) {
                            Text(
                                "Sent! Brightline is checking your photos now. We'll notify you.",
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Back appears only from the second step on and is disabled while
                            // busyLabel is set, so the user cannot leave a step during a labelled
                            // operation.
                            if (wizardState.value.stepIndex > 0) {
                                OutlinedButton(
                                    onClick = model::prev,
                                    modifier = Modifier.weight(1f),
                                    enabled = wizardState.value.busyLabel == null
                                ) {
                                    Text("Back")
                                }
                            }
                            // The review step gets a submit button in place of Continue.
                            if (stepKey == "review") {
                                // Label precedence: busyLabel while it is set, otherwise the
                                // locked wording, otherwise the first-send wording. The button
                                // spins while busy and stays disabled once submitted, so a
                                // finished submission cannot be sent again.
                                val label = wizardState.value.busyLabel
                                    ?: if (model.isLocked()) "Send the new photos" else "Send for verification"
                                val itemActions = context as ItemActions
                                PrimaryButton(
                                    text = label,
                                    modifier = Modifier.weight(1f),
                                    loading = wizardState.value.busyLabel != null,
                                    enabled = !wizardState.value.submitted,
                                    onClick = { model.submit(itemActions, navController) }
                                )
                            } else {
                                // Validation reads the view model's own uiState, not the
                                // wizardState shown above.
                                val current = model.uiState.value
                                // Whether the current step has everything it needs to move on.
                                val canContinue = when (stepKey) {
                                    "basics" -> model.basicsLocked() || run {
                                        // Basics are accepted outright when the model reports them
                                        // locked; otherwise every check below must pass.
                                        val today = LocalDate.now()
                                        val age = BasicsValidation.age(current.birthDate, today)
                                        // Age must be computable and within 10 to 99, since until
                                        // excludes 100. A birth date giving age 100 fails.
                                        // Nationality must be exactly two uppercase letters: "DE"
                                        // passes, "de" and "DEU" fail. The call on the legal name
                                        // must return at least 2.
                                        age != null &&
                                            io.github.jan.supabase.realtime.a_2.c(current.legalName) >= 2 &&
                                            age in 10 until 100 &&
                                            Regex("^[A-Z]{2}$").matches(current.nationality)
                                    }
                                    "selfie" -> current.selfies.size == 3
                                    "id" -> (!model.needsFront() || current.idFront != null) &&
                                        (!model.needsBack() || current.noBackSide || current.idBack != null) &&
                                        (current.documentNumber.isNotEmpty() || model.isLocked())
                                    "intro" -> current.introAccepted
                                    "photo" -> current.photo != null
                                    else -> true
                                }
                                // Continue calls model.next() only when enabled. Selfie needs
                                // exactly three selfies, so two or four both block. Id needs a
                                // front if the model needs one, a back if needed unless marked as
                                // having no back side, and a document number unless the flow is
                                // locked. Intro needs acceptance and photo needs a photo.
                                PrimaryButton(
                                    text = "Continue",
                                    modifier = Modifier.weight(1f),
                                    enabled = canContinue,
                                    onClick = { model.next() }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the body of the selected sheet; the scope parameter is not used. Here payload is the
     * journey view model, stepState the active filter, viewModel the dismiss callback, steps the
     * pin list, context the repository and actions the nav controller.
     */
    @Composable
    private fun RenderSheet(scope: ColumnScope) {
        // The sheet scrolls on its own, with 20dp padding on the sides and the bottom.
        Column(
            modifier = p0.f_2.j(
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 20.dp)
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            val sheet = expandedState as JourneyUi
            val journeyViewModel = payload as JourneyViewModel
            val filter = stepState as LifeFilter
            val onDismiss = viewModel as () -> Unit
            // This when is a statement, so a sheet of any type other than the three below renders
            // an empty column.
            when (sheet) {
                is MonthDetail -> MonthDetailSheet(sheet.month, filter, journeyViewModel, onDismiss)
                is LifeFilterType -> LifeFilterSheet(sheet.type, filter, steps as List<PinItem>, journeyViewModel, onDismiss)
                is PinDetailKey -> {
                    // Looks the pin up by id in the current list and takes the first match if ids
                    // repeat. An id no longer in the list shows the fallback text instead of a
                    // detail sheet.
                    val item = (steps as List<PinItem>).firstOrNull { it.id == sheet.id }
                    if (item != null) {
                        PinDetailSheet(item, context as JourneyRepository, journeyViewModel, actions as NavController)
                    } else {
                        Text("This item isn't on your path any more.")
                    }
                }
            }
        }
    }
}
