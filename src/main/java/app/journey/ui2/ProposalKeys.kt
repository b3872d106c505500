package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.Proposal

/** Keys of the proposal's milestones that are neither existing nor infeasible. */
internal fun proposalKeys(proposal: Proposal): Set<String> {
    val blocked = proposal.infeasible.map { it.key }.toSet()
    return proposal.milestones.filter { it.status != "existing" && it.key !in blocked }.map { it.key }.toSet()
}
