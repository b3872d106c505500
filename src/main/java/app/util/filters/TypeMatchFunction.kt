package app.util.filters

import app.action.ActionLambda
import app.action.AnswerLambda
import app.chain.ChainElement

/**
 * Fold step that returns the current element when it has the wanted type,
 * otherwise the value accumulated so far.
 */
class TypeMatchFunction(
    private val kind: Kind,
) : (Any?, ChainElement) -> Any? {

    enum class Kind { MATCH_PAGE, MATCH_ALL }

    /**
     * Fold step: each matching element replaces the accumulator, so the last match wins.
     * MATCH_PAGE keeps ActionLambda, MATCH_ALL keeps AnswerLambda.
     */
    override fun invoke(p1: Any?, p2: ChainElement): Any? = when (kind) {
        Kind.MATCH_PAGE -> if (p2 is ActionLambda) p2 else p1
        Kind.MATCH_ALL  -> if (p2 is AnswerLambda) p2 else p1
    }

    companion object {
        /**
         * Shared instances, since the only state is kind.
         */
        val MATCH_PAGE = TypeMatchFunction(Kind.MATCH_PAGE)
        val MATCH_ALL  = TypeMatchFunction(Kind.MATCH_ALL)
    }
}
