package applications.ui

import f0.x_2

internal suspend fun reorder(owner: AppDetail, reorderer: x_2, roundId: String) {
    // An id not in owner.rounds gives -1, so nothing moves.
    val i = owner.rounds.indexOfFirst { it.id == roundId }
    // the rounds start at list index 4
    if (i >= 0) reorderer.f(i + 4)
}
