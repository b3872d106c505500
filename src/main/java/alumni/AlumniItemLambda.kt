package alumni

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import continuation.ActivityResult
import app.jobs.ui.EditableSection
import app.icons.AppIcons
import app.hiring.CandidateRepository
import app.hiring.Intro
import app.intro.statusBadge
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.AppListItem
import com.fenlelix.onecareer.feature.campus.AlumniEligible

/** Row for an alumni-eligible entry; tapping it selects the entry. */
fun alumniEligibleItem(
    list: List<AlumniEligible>,
    state: MutableState<AlumniEligible?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val eligible = list[index]
    val active = eligible.member?.status == "active"
    AppFloatingAction(
        onClick = { state.value = eligible },
        content = { AlumniEligibleContent(active, eligible) },
    )
}

/** Row for an activity result; tapping it selects the result. */
fun activityResultItem(
    list: List<ActivityResult>,
    state: MutableState<ActivityResult?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val result = list[index]
    EditableSection(result, { state.value = result })
}

/** Row for an intro; the subtitle joins headline, city and match score. */
fun introItem(
    list: List<Intro>,
    state: MutableState<Intro?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val intro = list[index]
    AppListItem(
        title = intro.name,
        meta = CandidateRepository.fromStrength(intro.strength),
        subtitle = listOfNotNull(intro.headline, intro.city, intro.matchScore?.let { "match $it" }).joinToString(" · "),
        icon = AppIcons.Intro,
        badge = statusBadge(intro.status),
        trailing = { IntroActions(intro) },
        onClick = { state.value = intro },
    )
}
