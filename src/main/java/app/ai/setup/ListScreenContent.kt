/*
 * Fills a lazy list from the current state: a header item, an extra item when not compact, the
 * journey block when one exists, and then content chosen by the stage's ordinal. Stage 0 shows the
 * question and, when there are several gaps, a gap picker. Stages 1, 2 and 4 show the dashboard.
 * Stage 3 shows the proposals grouped by section, with the apply bar last.
 */
package app.ai.setup

import A0.j0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ai.ui.HapticHelper
import app.data.Loadable
import app.feature.Navigator
import app.tortevan.CareerContentLambda
import app.records.DashboardContent
import app.records.ProposalsHeader
import app.ui.ApplyProposalsBar
import app.ui.NoteText
import app.ui.OptionPickerContent
import app.ui.ProposalRow
import w0.e5_2

/** The list screen: the header, the answer flow for the current stage and, once they
 *  exist, the proposals plus the apply action. */
class ListScreenContent(
	private val index: Int,
	private val uiState: j0_2<*>,
	private val selectedState: j0_2<*>,
	private val detailState: j0_2<*>,
	private val gapState: j0_2<*>,
	private val linkHandler: Navigator,
	private val onNavigate: () -> Unit,
	private val navigator: HapticHelper,
	private val repository: ReviewViewModel,
	private val scope: p9.c_2,
	private val layoutHelper: e5_2,
	private val compact: Boolean,
) : (LazyListScope) -> Unit {
	override fun invoke(listScope: LazyListScope) {
		val s = uiState.value as CreditsState
		listScope.item {
			PathKindCompanion(
				index = index,
				repository = repository,
				compact = compact,
				uiState = uiState,
			)
		}
		if (!compact) listScope.item(content = BlockFormatter.expandedItem)

		val content = AiSetupScreen.answerSteps
		s.journey?.let { journey ->
			listScope.item { CareerContentLambda(uiState = uiState, journey = journey, linkHandler = linkHandler) }
		}

		// Any ordinal above 4 throws NoWhenBranchMatchedException.
		when (s.stage.ordinal) {
			0 -> {
				val q = s.question
				listScope.item {
					FeatureScreenLambda(
						question = q,
						detailState = detailState,
						compact = compact,
						repository = repository,
						navigator = navigator,
						onNavigate = onNavigate,
						uiState = uiState,
					)
				}
				// The gap picker is only shown when there is more than one gap.
				val set = (gapState.value as Loadable<*>).data as ItemCount?
				val questions = set?.gaps ?: emptyList()
				if (questions.size > 1) {
					listScope.item {
						OptionPickerContent(gaps = questions, uiState = uiState)
					}
				}
			}
			1, 2, 4 -> listScope.item {
				DashboardContent(uiState = uiState)
			}
			// When there is no result yet, stage 3 adds nothing after the journey block.
			3 -> s.result?.let { result ->
				listScope.item {
					ProposalsHeader(uiState = uiState)
				}
				result.notes.forEach { note ->
					listScope.item { NoteText(note) }
				}
				// Proposals grouped by the section of their target, in list order.
				val groups =
					result.proposals.groupBy { proposal ->
						DailySetRepository.instance[proposal.target]?.label ?: "Other"
					}
				for ((groupName, items) in groups) {
					// Group keys use "g:" and proposal keys use "p:", so a section label cannot
					// collide with a proposal id. Proposal ids must still be unique, since Compose
					// rejects a key used twice in one list.
					listScope.item(key = "g:$groupName") {
						HeaderItem(text = groupName)
					}
					listScope.items(items = items, key = { proposal -> "p:" + proposal.id }) { proposal ->
						ProposalRow(
							proposal = proposal,
							navigator = navigator,
							repository = repository,
							uiState = uiState,
							selectedState = selectedState,
						)
					}
				}
				listScope.item {
					ApplyProposalsBar(repository, scope, layoutHelper, compact, navigator, uiState)
				}
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
