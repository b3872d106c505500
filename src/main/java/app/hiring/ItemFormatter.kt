/*
 * Maps a value to a list key, a semantics setting or a route, with the branch chosen by type. Most
 * branches cast the argument to one model type and join a prefix to its id, index or key. Types 19
 * and 20 set an accessibility description and return Unit. Types 27, 28 and any other number
 * ignore the argument and return a route object. A mismatched argument fails at the cast with
 * ClassCastException.
 */
package app.hiring

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.fenlelix.onecareer.feature.org.OrgHomeRoute
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute
import com.fenlelix.onecareer.feature.org.OrgQuestionBankRoute

internal class ItemFormatter(private val type: Int) : Function1<Any?, Any> { override fun invoke(p1: Any?) = when (type) {
    0 -> "rec-" + (p1 as Recording).id
    1 -> "jr-" + (p1 as JoinRequest).id
    2 -> "tm-" + (p1 as Member).id
    3 -> "inv-" + (p1 as Invite).token
    4 -> "k-" + (p1 as OptionKind).key
    // Positional keys follow list order, so index 3 gives "vm-3", and reordering changes the keys.
    5 -> "vm-" + (p1 as IndexedValue<*>).index
    6 -> {val it = p1 as InterviewerStat
        "iv-" + it.interviewerId + it.interviewerName
    }
    7 -> "jd-" + (p1 as JdStat).openingId
    8 -> "m-" + (p1 as ApprovalItem).appId
    9 -> "o-" + (p1 as ApprovalItem).appId
    10 -> {val it = p1 as DecisionItem
        "h-" + it.appId + it.at
    }
    11 -> (p1 as ListItem).id
    12 -> (p1 as AssessmentReport).id
    13 -> (p1 as StageDef).key
    // Only the pair's second part is used, so a report with id 7 gives "as-7".
    14 -> "as-" + ((p1 as Pair<*, *>).second as AssessmentReport).id
    15 -> "r-" + (p1 as CandidateRound).id
    16 -> "e-" + (p1 as IndexedValue<*>).index
    17 -> "a-" + (p1 as IndexedValue<*>).index
    18 -> "in-" + (p1 as Intro).id
    19 -> {val it = p1 as SemanticsPropertyReceiver
        it.contentDescription = "Fewer interviews per day"
        Unit
    }
    20 -> {val it = p1 as SemanticsPropertyReceiver
        it.contentDescription = "More interviews per day"
        Unit
    }
    21 -> (p1 as AssessmentRef).id
    22 -> (p1 as StageRow).key
    23 -> (p1 as LetterRepository).id
    24 -> {val it = p1 as SessionSummary
        "i-" + it.id + it.title
    }
    25 -> "e-" + (p1 as SessionEvent).id
    26 -> (p1 as NextInterview).roundId
    27 -> OrgHomeRoute
    28 -> OrgQuestionBankRoute
    else -> OrgPostingsRoute
}
}
