/*
 * Compose screens for choosing an open skill term and lesson level, and for reading one lesson and
 * marking it done. learnScreen gets skills, gap inputs and progress from a LearnRepository view
 * model, then works out the selected term and level and hands everything to LearnBody.
 * lessonScreen looks for the routed lesson in its term and level set, falls back to a repository
 * lookup, and works out the next lesson by order. lessonContent keeps its own saved state for each
 * lesson, and both of its completion buttons go through markLessonDone, which completes the lesson
 * and can play the celebration.
 */
package app.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.learn.rpc.MySkillTermComparator
import app.ui.components.Celebration
import app.ui.components.ScreenScaffold
import app.ui.env.LocalAppEnvironment
import app.journey.ui.rememberSnackbarHostState as rememberSnackbarHost
import app.ui.theme.AppColors
import app.ui2.buildGapPlan
import app.ui3.AppCard
import app.ui3.PrimaryButton
import app.ui3.rememberCelebration
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.LessonBody
import com.fenlelix.onecareer.feature.learn.LessonRoute
import com.fenlelix.onecareer.feature.learn.LessonSkill

@Composable
fun learnScreen(route: LearnRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    // The initializer lambda runs only when the ViewModelStoreOwner has no LearnRepository yet, so
    // recompositions reuse the same repository and its loaded state.
    val repository = viewModel { LearnRepository(container) }
    val feedback = LocalAppEnvironment.current.feedback()
    // Each collected state causes a recomposition when its repository flow emits.
    val mySkills = repository.mySkills.state.collectAsState()
    val gapInputs = repository.gapInputs.state.collectAsState()
    val completedIds = repository.completedIds.collectAsState()
    val progress = repository.progress.collectAsState()
    val snackbarHostState = rememberSnackbarHost(repository)
    // Only skills whose term is still open are offered.
    val skills = (mySkills.value.data ?: emptyList())
        .filter { it.term != null && it.term.status !in listOf("merged", "rejected") }
        .sortedWith(MySkillTermComparator())
    // This is seeded from route.term only on first composition and is then saved across
    // recreation, so later route changes do not reset it.
    val selectedTermId = rememberSaveable { mutableStateOf(route.term) }
    // Falls back to the first skill when the saved term is no longer listed.
    val selected = skills.firstOrNull { it.termId == selectedTermId.value } ?: skills.firstOrNull()
    // Keyed by the selected term, so a term change resets the level. The route's level applies
    // only to the route's own term: with route term T at level 3, choosing T gives 3 and choosing
    // U gives 1.
    val levelState = rememberSaveable(selected?.termId) {
        mutableStateOf(if (selected?.termId == route.term) route.level ?: 1 else 1)
    }
    // A saved or routed level outside 1..4 is clamped, so 0 becomes 1 and 7 becomes 4.
    val level = levelState.value.coerceIn(1, 4)
    // The loader is remembered per term and level so that repository.lessons is not called again
    // on every recomposition. It is null when no open skill exists.
    val lessonLoader = if (selected == null) null else remember(selected.termId, level) {
        repository.lessons(level, selected.termId)
    }
    val lessonFlow = lessonLoader?.state
    // lessonSet stays null when there is no selected skill, so LearnBody gets nothing to render
    // for lessons.
    val lessonSet = if (lessonFlow == null) null else lessonFlow.collectAsState().value
    // The gap plan is rebuilt only when the gap input data changes. Only steps flagged missing are
    // kept, and the list is empty while the inputs are not loaded.
    val recommendedSkills = remember(gapInputs.value.data) {
        gapInputs.value.data?.let { inputs ->
            buildGapPlan(inputs, quick = false, limit = 3).steps.filter { it.missing }
        } ?: emptyList()
    }
    ScreenScaffold(
        "Learn",
        onBack = nav::back,
        subtitle = "5-minute lessons \u00b7 work offline",
        snackbarHostState = snackbarHostState,
    ) { contentPadding ->
        LearnBody(
            lessonSet,
            repository,
            lessonLoader,
            mySkills,
            feedback,
            recommendedSkills,
            nav,
            skills,
            selected,
            selectedTermId,
            level,
            levelState,
            completedIds,
            progress,
            Modifier.padding(contentPadding),
        )
    }
}

@Composable
fun stepBadge(number: Int, done: Boolean) {
    // A done badge is the success colour with a white check mark, and any other badge shows its
    // number on neutral colours.
    val background = if (done) AppColors.Success.base else AppColors.Neutral.container()
    Box(
        Modifier.size(40.dp).background(background, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            if (done) "\u2713" else number.toString(),
            color = if (done) Color.White else AppColors.Neutral.content(),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * done is the repository's completion at entry. isDone is the lesson's own copy, seeded once per
 * lesson id, so it stays true after completion even before completedIds updates.
 */
@Composable
fun lessonContent(
    lesson: Lesson,
    done: Boolean,
    repository: LearnRepository,
    nav: Navigator,
    onNext: (() -> Unit)?,
    modifier: Modifier,
) {
    val body = lesson.body ?: LessonBody()
    // State keyed by lesson.id starts fresh for each lesson, so a chosen option or a done flag is
    // not carried over.
    val selectedOption = rememberSaveable(lesson.id) { mutableStateOf<Int?>(null) }
    val isDone = rememberSaveable(lesson.id) { mutableStateOf(done) }
    // Not saved, so the offered skill is lost on recreation, and the effect below fetches it again
    // only while its conditions still hold.
    val lessonSkill = remember(lesson.id) { mutableStateOf<LessonSkill?>(null) }
    val skillDismissed = rememberSaveable(lesson.id) { mutableStateOf(false) }
    val celebration = rememberCelebration()
    // Runs on entry and whenever isDone changes. A skill is fetched only for a lesson finished in
    // this session: opening an already completed lesson (done true) fetches nothing, and neither
    // does a lesson whose skill was already added.
    LaunchedEffect(isDone.value) {
        if (isDone.value && !done && !skillDismissed.value) {
            lessonSkill.value = repository.skillForLesson(lesson)
        }
    }
    Column(
        modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        Text(
            lesson.title,
            Modifier.semantics { heading() },
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(14.dp))
        Text(
            body.intro,
            style = MaterialTheme.typography.bodyLarge.copy(
                lineHeight = MaterialTheme.typography.bodyLarge.fontSize * 1.15f
            ),
        )
        // Points are numbered from 1 and always use the not-done badge style.
        body.points.forEachIndexed { index, point ->
            Surface(
                Modifier.fillMaxWidth().padding(top = 10.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surfaceContainerLowest,
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    stepBadge(index + 1, false)
                    Spacer(Modifier.width(12.dp))
                    Text(point)
                }
            }
        }
        // An example is shown only when it has some text or code.
        val example = body.example?.takeIf { !it.text.isNullOrBlank() || !it.code.isNullOrBlank() }
        if (example != null) {
            Text(
                "Example",
                Modifier.padding(top = 20.dp, bottom = 6.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            val text = example.text
            // Text and code each render when non-null, independently of each other.
            if (text != null) {
                Text(text, style = MaterialTheme.typography.bodyLarge)
            }
            val code = example.code
            if (code != null) {
                Surface(
                    Modifier.fillMaxWidth().padding(top = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.inverseSurface,
                ) {
                    Text(code, Modifier.padding(12.dp), fontFamily = FontFamily.Monospace)
                }
            }
        }
        val tip = body.tip?.takeIf { it.isNotBlank() }
        if (tip != null) {
            Surface(
                Modifier.fillMaxWidth().padding(top = 20.dp),
                shape = MaterialTheme.shapes.medium,
                color = AppColors.Info.container(),
            ) {
                Text(tip, Modifier.padding(12.dp))
            }
        }
        // A check card appears only when it has options. Tapping any option records its index and
        // completes the lesson, and the options stay visible afterwards.
        val check = body.check?.takeIf { it.options.isNotEmpty() }
        if (check != null) {
            AppCard(Modifier.padding(top = 24.dp)) {
                check.options.forEachIndexed { index, option ->
                    TextButton(
                        onClick = {
                            selectedOption.value = index
                            markLessonDone(repository, lesson, celebration, isDone, true)
                        },
                    ) { Text(option) }
                }
            }
        } else if (!isDone.value) {
            // The manual button exists only for lessons without a check and disappears once done.
            PrimaryButton(
                text = "Mark as done",
                onClick = { markLessonDone(repository, lesson, celebration, isDone, true) },
                modifier = Modifier.padding(top = 24.dp),
            )
        }
        // After the skill is added it is dismissed, which hides the card and stops the effect from
        // fetching it again.
        val skill = lessonSkill.value?.takeIf { !skillDismissed.value }
        if (skill != null) {
            AppCard(Modifier.padding(top = 16.dp)) {
                TextButton(
                    onClick = {
                        repository.addSkill(skill)
                        skillDismissed.value = true
                    },
                ) { Text(skill.name) }
            }
        }
        if (isDone.value) {
            Spacer(Modifier.height(20.dp))
            // onNext is null for the last lesson, so that lesson offers a way back to the list
            // instead.
            if (onNext != null) {
                PrimaryButton(text = "Next lesson", onClick = onNext)
            } else {
                PrimaryButton(text = "All lessons", onClick = { nav.back() })
            }
            TextButton(
                onClick = { nav.back() },
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            ) { Text("Back") }
        }
        Spacer(Modifier.height(48.dp))
    }
}

/**
 * Completes a lesson once: the done guard makes repeated taps, such as a second check option,
 * neither complete it again nor replay the celebration.
 */
fun markLessonDone(
    repository: LearnRepository,
    lesson: Lesson,
    celebration: Celebration,
    done: MutableState<Boolean>,
    celebrate: Boolean,
) {
    if (!done.value) {
        // completeLesson runs as a repository task, and the flag is set right away so the UI
        // switches to its done state without waiting for it.
        repository.launchTask(null) { repository.completeLesson(lesson, celebrate) }
        done.value = true
        if (celebrate) {
            celebration.play()
        }
    }
}

@Composable
fun lessonScreen(route: LessonRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = viewModel { LearnRepository(container) }
    val snackbarHostState = rememberSnackbarHost(repository)
    val completedIds = repository.completedIds.collectAsState()
    val termLevel = remember {
        // Holds a (term, level) pair with the level defaulting to 1. It is null when the route has
        // no term, so only the fallback lookup can find the lesson.
        mutableStateOf(route.term?.let { term -> term to (route.level ?: 1) })
    }
    val fallbackLesson = remember { mutableStateOf<Lesson?>(null) }
    val lookupDone = remember { mutableStateOf(false) }
    val selection = termLevel.value
    val lessonSet = if (selection == null) null else {
        val (term, level) = selection
        val loader = remember(term, level) { repository.lessons(level, term) }
        loader.state.collectAsState().value
    }
    val found = lessonSet?.data?.lessons?.firstOrNull { it.id == route.id }
    // Keyed on the loading flag so the check runs again when the set finishes loading. If the
    // first run happens while the set is still loading, found is null and the lookup fires at
    // once. lookupDone then stays true for this composition, so any later id depends on the set
    // alone.
    LaunchedEffect(route.id, lessonSet?.loading) {
        if (found == null && !lookupDone.value) {
            fallbackLesson.value = repository.findLesson(route.id)
            lookupDone.value = true
        }
    }
    // A lesson from the loaded set takes precedence over the looked-up one.
    val lesson = found ?: fallbackLesson.value
    val lessons = lessonSet?.data?.lessons ?: emptyList()
    // The next lesson is the one with the smallest order above the current one.
    val next = if (lesson != null) {
        // With orders 1, 2 and 4 and current lesson 2, next is 4. From lesson 4, next is null and
        // no Next lesson button is offered.
        lessons.filter { it.ord > lesson.ord }.minByOrNull { it.ord }
    } else {
        null
    }
    // For example, "Lesson 2 · 5 min". It is plain "Lesson" until a lesson is found.
    val title = lesson?.let { "Lesson ${it.ord} \u00b7 ${it.minutes} min" } ?: "Lesson"
    val subtitle = lessonSet?.data?.skill
    ScreenScaffold(
        title,
        onBack = nav::back,
        subtitle = subtitle,
        centerTitle = false,
        snackbarHostState = snackbarHostState,
    ) { contentPadding ->
        // Keyed by the lesson: Next lesson opens on this screen's entry (single-top), whose saved
        // state would otherwise hand the finished lesson's state to the next one.
        if (lesson != null) key(lesson.id) {
            // Completion comes from the repository's completedIds, so a lesson finished earlier
            // opens already done.
            lessonContent(
                lesson,
                lesson.id in completedIds.value,
                repository,
                nav,
                next?.let { upcoming -> { nav.navigate(route.copy(id = upcoming.id)) } },
                Modifier.padding(contentPadding),
            )
        }
    }
}
