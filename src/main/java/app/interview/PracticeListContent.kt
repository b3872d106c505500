/*
 * Holds the arguments for one of two composable slots in loosely typed fields, and chooses the
 * slot to draw at render time from the index that each constructor sets. The first constructor
 * holds the grading state for one practice item. Invoking it draws a FilterChip for each entry of
 * QuestionOptions.grades, and each chip's click runs a remembered GradeSelectAction. The second
 * constructor holds the screen-level state. Invoking it wraps PracticeScreenBody in a
 * RefreshContainer whose refresh callback increments a shared integer key. invoke casts each field
 * back to the type its constructor stored, so a field has meaning only for the constructor that
 * set it.
 */
package app.interview

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.profile.UserProfile
import app.session.ActiveSession
import app.session.SessionStore
import app.settings.AppSettings
import app.ui.common.RefreshContainer
import app.ui.common.ScreenController
import app.ui.state.ScreenState
import com.fenlelix.onecareer.feature.practice.PracticeItem
import kotlinx.coroutines.CoroutineScope

/**
 * Slot content of two kinds: the grade chips inside a FlowRow (index 0) and the
 * screen body laid out inside the scaffold padding (index 1).
 */
class PracticeListContent {
    /**
     * 0 selects the chip slot and 1 the body slot; invoke handles any value other than 0 as the
     * body slot.
     */
    private val index: Int
    /**
     * Holds the selected grade score (Int?) for the chip slot and the ScreenState for the body
     * slot.
     */
    private val selection: Any?
    private val answer: MutableState<*>
    private val status: MutableState<*>
    private val scope: CoroutineScope
    /**
     * Holds the PracticeService for the chip slot and the SessionStore for the body slot.
     */
    private val source: Any?
    private val model: Any?
    private val holder: Any?
    private val tracker: MutableState<*>
    /**
     * Holds the deadline MutableLongState for the chip slot and the SnackbarHostState for the body
     * slot.
     */
    private val timing: Any?
    private val pending: Any?
    private val controller: ScreenController
    private val flag: Boolean
    /**
     * Holds the grading callback for the chip slot and the Context for the body slot.
     */
    private val sink: Any?

    constructor(
        selectedGrade: Int?,
        answer: MutableState<String>,
        status: MutableState<*>,
        scope: CoroutineScope,
        service: PracticeService,
        item: PracticeItem,
        graded: MutableState<*>,
        step: MutableState<*>,
        deadline: MutableLongState,
        feedback: MutableState<String?>,
        controller: ScreenController,
        flag: Boolean,
        onGraded: (Any?) -> Unit,
    ) {
        index = 0
        selection = selectedGrade
        this.answer = answer
        this.status = status
        this.scope = scope
        source = service
        model = item
        holder = graded
        tracker = step
        timing = deadline
        pending = feedback
        this.controller = controller
        this.flag = flag
        sink = onGraded
    }

    /**
     * This constructor stores its arguments under different roles: the session goes into holder,
     * the refresh key into tracker, the settings into pending, the profile into model and the
     * context into sink.
     */
    constructor(
        state: ScreenState,
        session: ActiveSession?,
        refreshKey: MutableIntState,
        settings: AppSettings,
        flag: Boolean,
        scope: CoroutineScope,
        sessionStore: SessionStore,
        controller: ScreenController,
        profile: UserProfile,
        snackbar: SnackbarHostState,
        context: Context,
        answer: MutableState<*>,
        status: MutableState<*>,
    ) {
        index = 1
        selection = state
        holder = session
        tracker = refreshKey
        pending = settings
        this.flag = flag
        this.scope = scope
        source = sessionStore
        this.controller = controller
        model = profile
        timing = snackbar
        sink = context
        this.answer = answer
        this.status = status
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any) {
        when (index) {
            0 -> {
                for (grade in QuestionOptions.grades) {
                    // The grade whose score equals this value is shown as selected, so a null
                    // selection leaves every chip unselected.
                    val selectedGrade = selection as Int?
                    val selected = selectedGrade == grade.score
                    // Chips are enabled only while the answer text is empty and nothing is pending.
                    val enabled = (answer.value as String).isEmpty() &&
                        (pending as MutableState<*>).value == null
                    // The chip has a fixed height of 48dp, and its content description repeats the
                    // grade label so accessibility services announce it.
                    val chipModifier = Modifier
                        .height(48.dp)
                        .semantics { contentDescription = grade.label }
                    // The keys are every captured field plus the grade, so a chip gets a new
                    // GradeSelectAction only when one of these keys changes between
                    // recompositions.
                    val onClick = remember(
                        answer, status, scope, source, model, holder, tracker,
                        timing, pending, controller, flag, sink, grade,
                    ) {
                        GradeSelectAction(
                            grade,
                            scope,
                            answer,
                            status,
                            source as PracticeService,
                            model as PracticeItem,
                            holder as MutableState<*>,
                            tracker,
                            timing as MutableLongState,
                            controller,
                            flag,
                            sink as (Any?) -> Unit,
                            pending,
                        )
                    }
                    FilterChip(
                        selected = selected,
                        onClick = onClick,
                        label = { Text(grade.label) },
                        modifier = chipModifier,
                        enabled = enabled,
                    )
                }
            }
            else -> {
                // In the body slot the receiver must be the scaffold's PaddingValues, which is
                // passed on unchanged to PracticeScreenBody.
                val pad = receiver as PaddingValues
                val state = selection as ScreenState
                // This is true only when the screen allows refresh and a session exists; for
                // example, refreshEnabled set to true with a null session gives false.
                val refreshing = state.refreshEnabled && holder as ActiveSession? != null
                // remember has no keys here, so the lambda keeps the refreshKey object from the
                // first composition; each call adds one to it, for example 3 becomes 4.
                val onRefresh: () -> Unit = remember {
                    val refreshKey = tracker as MutableIntState
                    { refreshKey.intValue += 1 }
                }
                RefreshContainer(refreshing = refreshing, onRefresh = onRefresh) {
                    PracticeScreenBody(
                        holder as ActiveSession?,
                        state,
                        pad,
                        pending as AppSettings,
                        flag,
                        scope,
                        source as SessionStore,
                        controller,
                        model as UserProfile,
                        timing as SnackbarHostState,
                        sink as Context,
                        tracker as MutableIntState,
                        answer,
                        status,
                    )
                }
            }
        }
    }
}
