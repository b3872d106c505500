/*
 * Turns one value into another according to the case index fixed at construction. Most cases cast
 * the row to an expected model and build a prefixed string key from its identifier. A few return
 * an id unchanged, and two pass a fixed label to a helper and return Unit. The rest return org
 * route objects. A row of the wrong type throws a ClassCastException.
 */
package app.ui

import com.fenlelix.onecareer.feature.org.OrgHomeRoute
import com.fenlelix.onecareer.feature.org.OrgIntroductionsRoute
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute
import com.fenlelix.onecareer.feature.org.OrgStudentsRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.org.OrgTalentRoute
import com.fenlelix.onecareer.feature.org.OrgUnlockedRoute

/** Lambdas selected by [caseIndex]: stable row keys for lazy lists, the semantics texts of the
 *  interviews-per-day buttons, and org routes built from navigation arguments. */
class RouteKeyMapper(private val caseIndex: Int) : (Any?) -> Any? {
  override fun invoke(row: Any?): Any? = when (caseIndex) {
    // Prefixes keep keys of different item types apart in one list: a recording and a join request
    // that both have id 5 give rec-5 and jr-5.
    0 -> "rec-${(row as Recording).id}"
    1 -> "jr-${(row as JoinRequest).id}"
    2 -> "tm-${(row as TeamMember).userId}"
    3 -> "inv-${(row as InviteData).token}"
    4 -> "k-${(row as Kind).key}"
    5 -> "vm-${(row as IndexedValue<*>).index}"
    6 -> { val stat = row as InterviewerStat; "iv-${stat.id}${stat.name}" }
    7 -> "jd-${(row as JdStat).openingId}"
    8 -> (row as AssessmentRow).id
    9 -> (row as ResultRow).id
    10 -> "as-${((row as Pair<*, *>).second as ResultRow).id}"
    11 -> "r-${(row as CandidateRound).id}"
    12 -> "e-${(row as IndexedValue<*>).index}"
    13 -> "a-${(row as IndexedValue<*>).index}"
    14 -> "in-${(row as Intro).id}"
    15 -> { s1.u_2.e(row as s1.k_2, "Fewer interviews per day"); Unit }
    16 -> { s1.u_2.e(row as s1.k_2, "More interviews per day"); Unit }
    17 -> (row as PipelineCard).id
    18 -> (row as StageTab).key
    19 -> (row as Posting).id
    20 -> { val item = row as IntegrityItem; "i-${item.kind}${item.id}" }
    21 -> "e-${(row as IntegrityEvent).ref}"
    22 -> (row as Interview).roundId
    23 -> OrgHomeRoute
    24 -> OrgTalentRoute
    25 -> OrgPostingsRoute
    // Needs an id entry that is a String; a missing id throws on the non-null assertion.
    26 -> OrgTalentProfileRoute((row as Map<*, *>)["id"]!! as String)
    27 -> OrgStudentsRoute
    28 -> OrgUnlockedRoute
    else -> OrgIntroductionsRoute
  }
}
