package app.offers

/**
 * The ranking's factor order of RankOffersViewModel: kind 14 of app.ui.SortComparator, the
 * R8-merged comparator group that stays on left-out.tsv (its other kinds wait for other parts):
 * the higher score on [factor] first. Dropped when that class joins.
 */
class SortComparator(private val kind: Int, private val factor: ScoreFactor) : Comparator<ScoreResult> {
    override fun compare(a: ScoreResult, b: ScoreResult): Int =
        compareValues(b.criteria.getValue(factor).low, a.criteria.getValue(factor).low)
}
