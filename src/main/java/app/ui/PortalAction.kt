/*
 * Runs one of many small UI actions chosen by an integer kind, so one class can serve as a
 * no-argument click callback across screens. Each kind casts owner and input to its own types.
 * Some kinds navigate a Navigator to a route built from a row id. Others write into a MutableState
 * or a view model's state flow, or forward input to a callback held in owner. Callers must pair
 * each kind with the types its branch expects.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.common.Option
import app.coroutines.launchKeyed
import app.feature.Navigator
import app.links.Destination
import app.links.LinkTarget
import app.settings.SettingLink
import app.settings.SettingRow
import app.tortevan.TorteVanViewModel
import app.tortevan.SavedScenario
import app.jobs.ui.TransitionRow
import app.transitions.TransitionSection
import app.util.setFloat
import app.vault.DocumentRow
import com.fenlelix.onecareer.feature.org.OrgCampaignRoute
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityReplayRoute
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import com.fenlelix.onecareer.feature.org.OrgRoundRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.practice.PracticePath
import com.fenlelix.onecareer.feature.proof.PowTask
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import com.fenlelix.onecareer.feature.resumes.ResumeRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import kotlinx.coroutines.flow.update

import java.io.IOException

/** Click and callback actions shared by many screens; [kind] selects the action. */
class PortalAction(val owner: Any?, val kind: Int, val input: Any?) : () -> Any? {

    /**
     * Builds the same action with owner and input given in the other order; the Boolean is
     * ignored.
     */
    constructor(input: Any?, owner: Any?, unused: Boolean, kind: Int) : this(owner, kind, input)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // A wrong owner or input type for the kind fails with ClassCastException when invoked, not
        // at construction. Kinds 26, 27 and any unlisted kind return a value; every other kind
        // returns Unit.
        when (kind) {
            // In the setter kinds (0, 3, 10, 16) input is the MutableState and owner is the value
            // stored, the reverse of the navigation kinds.
            0 -> (input as MutableState<TalentChoice?>).value = owner as TalentChoice
            1 -> {
                val route = OrgCampaignRoute((input as CampaignRow).id)
                (owner as Navigator).navigate(route)
            }
            2 -> {
                val route = OrgRoundRoute((input as RoundRow).id)
                (owner as Navigator).navigate(route)
            }
            3 -> (input as MutableState<StageChoice?>).value = owner as StageChoice
            4 -> {
                // Switching group empties the selection, so chips picked under the previous group
                // do not carry over.
                val key = (input as ChipGroup).key
                (owner as ChipFilterViewModel).state.update { it.copy(group = key, selected = emptySet()) }
            }
            5 -> {
                val key = (input as Chip).key
                (owner as ChipFilterViewModel).state.update {
                    // Toggle the chip in the selection.
                    it.copy(selected = if (it.selected.contains(key)) it.selected - key else it.selected + key)
                }
            }
            6 -> {
                val route = OrgPipelineRoute((input as PipelineRow).id)
                (owner as Navigator).navigate(route)
            }
            7 -> {
                val attempt = input as IntegrityAttempt
                val route = OrgIntegrityReplayRoute(attempt.id, attempt.candidateId)
                (owner as Navigator).navigate(route)
            }
            8 -> {
                val row = owner as StatusRow
                val id = row.id
                val status = row.status
                // A status missing from StatusLabels.labels falls back to humanize(status); the
                // state receives the pair (row id, label).
                val label = StatusLabels.labels[status] ?: humanize(status)
                (input as MutableState<Pair<String, String>?>).value = Pair(id, label)
            }
            9 -> {
                val route = OrgCandidateRoute((input as CandidateRow).id)
                (owner as Navigator).navigate(route)
            }
            10 -> (input as MutableState<PipelineChoice?>).value = owner as PipelineChoice
            11 -> {
                val talent = input as TalentRow
                val route = OrgTalentProfileRoute(talent.id, talent.name)
                (owner as Navigator).navigate(route)
            }
            12 -> {
                val viewModel = owner as TorteVanViewModel
                val scenario = input as SavedScenario
                // The saved scenario replaces the inputs, with its amount passed through S7.a_2.c
                // and kept as text, and fromScenario set to true; recalculate runs after the
                // update so it sees these values.
                viewModel.inputs.update {
                    it.copy(
                        amountText = S7.a_2.c(scenario.amount).toString(),
                        years = scenario.years,
                        role = scenario.role,
                        fromScenario = true,
                    )
                }
                viewModel.recalculate()
            }
            // Kinds 13, 18 and 19 forward input unchanged to the callback in owner; kinds 20 and
            // 21 forward only the link's id.
            13 -> (owner as (PracticePath) -> Unit)(input as PracticePath)
            14 -> {
                val viewModel = owner as ProofViewModel
                val task = input as PowTask
                launchKeyed(viewModel, task.id) { viewModel.start(task) }
            }
            15 -> {
                (input as MutableState<Any?>).value = null
                // Clears the held value and resets the float state to zero in one action.
                setFloat(owner as MutableFloatState, 0.0f)
            }
            16 -> (input as MutableState<ResumeRow?>).value = owner as ResumeRow
            17 -> {
                val route = ResumeRoute((input as ResumeRow).id)
                (owner as Navigator).navigate(route)
            }
            18 -> (owner as (Option) -> Unit)(input as Option)
            19 -> (owner as (SettingRow) -> Unit)(input as SettingRow)
            20 -> {
                val id = (input as SettingLink).id
                (owner as (String) -> Unit)(id)
            }
            21 -> {
                val id = (input as SettingLink).id
                (owner as (String) -> Unit)(id)
            }
            22 -> {
                // Expand the section, or collapse it when it is already the expanded one.
                val expanded = input as MutableState<String?>
                // Example: with "pay" expanded, clicking section "pay" sets null and clicking
                // "visa" sets "visa", so at most one section is expanded.
                val current = expanded.value
                val key = (owner as TransitionSection).key
                expanded.value = if (current != key) key else null
            }
            23 -> {
                val route = TransitionRoute((input as TransitionRow).id)
                (owner as Navigator).navigate(route)
            }
            24 -> {
                val target = input as LinkTarget
                // When Destination.fromKey yields no route, the raw key is opened as the route,
                // together with the target's params.
                val route = Destination.fromKey(target.key)?.route ?: target.key
                (owner as Navigator).open(route, target.params, null)
            }
            25 -> {
                val route = DocumentRoute((input as DocumentRow).id)
                (owner as Navigator).navigate(route)
            }
            26 -> {
                // Returns the result of s on the components reached through owner, so this kind
                // yields a value instead of Unit.
                val context = (owner as G4.a_2).N as Q8.k_2
                val components = context.a.e
                val b = context.b
                return components.s(input as y8.P_2, b)
            }
            27 -> {
                // Returns a new List copied from the Iterable that e gives for j.g0 and input.
                val j = owner as S8.j
                val components = j.W.a.e
                return (components.e(j.g0, input as y8.s_2) as Iterable<*>).toList()
            }
            28 -> {
                // The first reader.b call, with true, must return true or an IOException with the
                // preface message is raised; later calls with false repeat until one returns
                // false.
                val connection = input as S9.n_2
                val reader = owner as S9.r_2
                try {
                    if (!reader.b(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.b(false, this)) {
                    }
                } catch (e: IOException) {
                    // An IOException reports (2, 2, e) to the connection and ends with Unit; any
                    // other Throwable reports (3, 3, null) and is rethrown.
                    connection.b(2, 2, e)
                    M9.b_2.d(reader)
                    return Unit
                } catch (e: Throwable) {
                    connection.b(3, 3, null)
                    M9.b_2.d(reader)
                    throw e
                }
                // A normal end reports (1, 9, null); M9.b_2.d(reader) runs on all three paths.
                connection.b(1, 9, null)
                M9.b_2.d(reader)
            }
            else -> {
                // Any kind above 28 or below 0 lands here: it invokes input's N and returns the
                // result cast to U8.v_2.
                val type = (input as U8.x_2).N.invoke() as X8.d_2
                return type as U8.v_2
            }
        }
        return Unit
    }
}
