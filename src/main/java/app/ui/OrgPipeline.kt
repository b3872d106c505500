/*
 * Shows one posting's candidates grouped under stage headings and lets a recruiter move a
 * candidate to another stage. OrgPipelineViewModel loads the board from hiring_pipeline, asks
 * trust_for_applications for chips covering up to 200 of the loaded applications, and publishes a
 * PipelineBoard. Its move call sends hiring_move, stores a one-line outcome in message, and then
 * reloads the whole board. OrgPipeline keeps one view model per job id, takes its title from the
 * loaded board, and each PipelineRow offers only the stages that filterStages returns for that
 * card's current stage.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ai.chat.SupabaseRestClient
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.org.OrgPipelineRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

// One posting's pipeline (OrgModule's OrgPipeline), written from its callers: the posting's
// candidates by stage from hiring_pipeline (parsed by TalentJsonParser as JobRepository.getPipeline
// parses it), each with its trust chip (trust_for_applications), and a candidate moved by hand to
// a stage RecruitingStages.filterStages allows (hiring_move, as JobRepository.moveStage sends it).

/** The posting, its stages and its candidates. */
data class PipelineBoard(val title: String, val stages: List<StageDef>, val cards: List<PipelineCard>, val trust: Map<String, TrustChip>)

/**
 * One instance serves one posting, so every RPC it sends carries that job id.
 */
class OrgPipelineViewModel(private val rest: SupabaseRestClient, private val job: String) : ViewModel() {
    val state = MutableStateFlow<LoadState<PipelineBoard>>(LoadingState)
    /**
     * Starts as null, so no banner shows. After each move it holds that move's outcome, and it
     * stays in place across the reload until the next move replaces it.
     */
    val message = MutableStateFlow<String?>(null)

    /**
     * The board loads as soon as the view model exists.
     */
    init { load() }

    /**
     * A failed hiring_pipeline call or a parse error gives FailedState. A failure while fetching
     * trust chips does not.
     */
    fun load() = viewModelScope.launch {
        state.value = runCatching {
            // A reply that is not an object becomes empty, which gives a board titled "Posting"
            // with no stages and no cards.
            val data = rest.callRpc("hiring_pipeline", SupabaseRestClient.params("p_opening" to job), true) as? JsonObject ?: JsonObject(emptyMap())
            val posting = data["job"] as? JsonObject
            // Entries that are not JSON objects are skipped before parsing.
            val cards = (data["applications"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.let(TalentJsonParser::parseApplicant) }
            // Trust chips are best effort: any failure leaves the board without them.
            val trust = if (cards.isEmpty()) emptyMap() else runCatching {
                // Only the first 200 card ids are sent. With 250 cards, the last 50 can never get
                // a chip, and their rows simply show no trust label.
                TalentJsonParser.parseCandidateScores(rest.callRpc("trust_for_applications",
                    SupabaseRestClient.params("p_apps" to cards.map { it.id }.take(200)), true))
            }.getOrDefault(emptyMap())
            // When stages is missing, an empty array is parsed, so headings come only from the
            // stages the cards hold.
            PipelineBoard(posting?.text("title") ?: "Posting", TalentJsonParser.parseStageOptions(data["stages"] ?: JsonArray(emptyList())), cards, trust)
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }

    /**
     * The stages argument is used only to build the label in the success message.
     */
    fun move(card: PipelineCard, stage: String, stages: List<StageDef>) = viewModelScope.launch {
        message.value = runCatching {
            // The move is sent with no message. A failure shows the exception's message after
            // "Couldn't move: ".
            rest.callRpc("hiring_move", SupabaseRestClient.params("p_app" to card.id, "p_stage" to stage, "p_message" to null))
            "Moved ${card.name ?: "the candidate"} to ${RecruitingStages.stageLabel(stage, stages)}"
        }.getOrElse { "Couldn't move: ${it.message}" }
        // The board reloads whether or not the move succeeded, so it shows the server's stages.
        // Until the reload finishes, the previous board stays on screen.
        load()
    }
}

@Composable
fun OrgPipeline(route: OrgPipelineRoute, back: () -> Unit, openCandidate: (String?, String) -> Unit, openRound: (String) -> Unit) {
    val container = LocalAppContainer.current
    // Keyed by job, so each posting keeps its own board while the screen is in the back stack.
    val vm: OrgPipelineViewModel = viewModel(key = "org-pipeline-" + route.job) { OrgPipelineViewModel(container.restClient(), route.job) }
    val state by vm.state.collectAsState()
    val message by vm.message.collectAsState()
    // Shows "Pipeline" until a board is ready, and also after a failure.
    val title = (state as? ReadyState)?.value?.title ?: "Pipeline"
    SwipeActionCard(title = title, onBack = back, compact = false) {
        LazyColumn {
            // The outcome of the last move sits above the board.
            message?.let { item { Text(it, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium) } }
            when (val value = state) {
                is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load the pipeline. Retry") } }
                is ReadyState -> {
                    val board = value.value
                    // Only the empty line shows when there are no cards, because every stage loop
                    // below then finds no candidates.
                    if (board.cards.isEmpty()) item { ListItem(headlineContent = { Text("No candidates yet") }) }
                    // Stages in the posting's order, then any stage a candidate holds that the posting doesn't list.
                    val keys = (board.stages.map { it.key } + board.cards.map { it.stage }).distinct()
                    // For example, posting stages [applied, interview] with cards in interview and
                    // hired give keys [applied, interview, hired]. Applied gets no heading because
                    // it is empty, and hired comes last because the posting does not list it.
                    keys.forEach { key ->
                        val inStage = board.cards.filter { it.stage == key }
                        if (inStage.isEmpty()) return@forEach
                        // The "stage-" prefix keeps heading keys apart from card ids, which share
                        // the same LazyColumn key space.
                        item(key = "stage-$key") {
                            // The heading shows the stage label and its count, for example
                            // "Interview (3)".
                            Text("${RecruitingStages.stageLabel(key, board.stages)} (${inStage.size})", Modifier.padding(16.dp),
                                style = MaterialTheme.typography.titleMedium)
                        }
                        // Tapping a row opens the candidate with the posting's job id. Picking a
                        // stage from the menu sends its key to move, together with the board's
                        // stages.
                        items(inStage, key = { it.id }) { card -> PipelineRow(card, board, { openCandidate(route.job, card.id) }) { vm.move(card, it, board.stages) } }
                    }
                }
                else -> item { Text("Loading…", Modifier.padding(16.dp)) }
            }
        }
    }
}

@Composable
private fun PipelineRow(card: PipelineCard, board: PipelineBoard, open: () -> Unit, move: (String) -> Unit) {
    // Whether this row's menu is open. It is remembered per row, so opening one menu leaves the
    // others closed.
    val menu = remember { mutableStateOf(false) }
    // Recomputed on every recomposition from the card's current stage, so after a move and reload
    // the menu offers the new choices. When the list is empty, the row has no Move button.
    val targets = RecruitingStages.filterStages(card.stage, ArrayList(board.stages))
    ListItem(
        headlineContent = { Text(card.name ?: "Candidate") },
        supportingContent = {
            Text(listOfNotNull(card.headline, card.city, card.matchScore?.let { "$it% match" },
                board.trust[card.id]?.label).joinToString(" · "))
        },
        trailingContent = {
            if (targets.isNotEmpty()) Box {
                TextButton(onClick = { menu.value = true }) { Text("Move") }
                // Tapping outside the menu closes it without moving the candidate.
                DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                    // The menu closes first, and then the move starts in the view model's scope.
                    targets.forEach { s -> DropdownMenuItem(text = { Text(s.label) }, onClick = { menu.value = false; move(s.key) }) }
                }
            }
        },
        modifier = Modifier.clickable(onClick = open),
    )
}
