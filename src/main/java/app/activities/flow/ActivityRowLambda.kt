/*
 * Renders one list row by index as a swipeable section, choosing among three layouts by an integer
 * kind that only the public constructors set. Each constructor packs its own dependencies into the
 * same four untyped slots, and invoke casts them back according to kind, so slot contents and kind
 * must always match. For each row, invoke builds up to two SwipeAction values, each wrapping a
 * remembered handler object. It passes them with the row content to EditableSection. Handlers and
 * content share the same coroutine scope, snackbar host and, in most cases, the ActionHandler and
 * pendingState.
 */
package app.activities.flow

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.actions2.ActionHandler
import app.actions2.SwipeAction
import app.certificates.DeleteResumeAction
import app.docrequest.DocRequestContent
import app.feature.flows.FollowupRepository
import app.feature.flows.MarkStatusAction
import app.jobs.ui.DeleteSwipeTheme
import app.jobs.ui.EditableSection
import app.jobs.ui.SpinnerIcons
import app.menu.Navigator
import app.money.DateLabels
import app.state.ResumeListState
import app.ui.icons.RepliedIcon
import app.ui.icons.UndoIconCache
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import continuation.RowEntry
import feature.applications.ui.FollowupDue
import feature.applications.ui.ResumeRowContent
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * Swipeable list row: activities (kind 0), follow-ups (kind 1) and resumes (kind 2).
 */
internal class ActivityRowLambda private constructor(
    private val kind: Int,
    private val items: List<Any>,
    private val scope: CoroutineScope,
    private val stateHolder: ActionHandler,
    private val snackbarHost: SnackbarHostState?,
    private val pendingState: MutableState<Any?>,
    private val resumeAction: Any?,
    private val activityOrResumeAction: Any?,
    private val dateOrUser: Any?,
    private val detailsOrContext: Any?,
) {
    /**
     * Builds kind 2: resumeAction holds the ResumeListState, activityOrResumeAction the
     * ResumeRepository, dateOrUser the Navigator and detailsOrContext the DateLabels, exactly the
     * types the fallback branch of invoke casts them back to.
     */
    constructor(
        items: List<Any>,
        scope: CoroutineScope,
        stateHolder: ActionHandler,
        snackbarHost: SnackbarHostState?,
        repository: ResumeRepository,
        resumes: ResumeListState,
        navigator: Navigator,
        dateLabels: DateLabels,
        pendingState: MutableState<Any?>,
    ) : this(2, items, scope, stateHolder, snackbarHost, pendingState, resumes, repository, navigator, dateLabels)

    /**
     * Builds kind 1: editingState goes into resumeAction, the FollowupRepository into
     * activityOrResumeAction, the Navigator into dateOrUser and the Context into detailsOrContext;
     * unlike the other constructors, the repository comes before stateHolder here.
     */
    constructor(
        items: List<Any>,
        scope: CoroutineScope,
        repository: FollowupRepository,
        stateHolder: ActionHandler,
        snackbarHost: SnackbarHostState?,
        pendingState: MutableState<Any?>,
        navigator: Navigator,
        context: Context,
        editingState: MutableState<Any?>,
    ) : this(1, items, scope, stateHolder, snackbarHost, pendingState, editingState, repository, navigator, context)

    /**
     * Builds kind 0: editingState goes into resumeAction, the ActivityRepository into
     * activityOrResumeAction, the LocalDate into dateOrUser and the DateLabels into
     * detailsOrContext.
     */
    constructor(
        items: List<Any>,
        scope: CoroutineScope,
        repository: ActivityRepository,
        stateHolder: ActionHandler,
        snackbarHost: SnackbarHostState?,
        pendingState: MutableState<Any?>,
        editingState: MutableState<Any?>,
        date: LocalDate,
        dateLabels: DateLabels,
    ) : this(0, items, scope, stateHolder, snackbarHost, pendingState, editingState, repository, date, dateLabels)

    /**
     * The unchecked suppression covers casting resumeAction to MutableState<Any?>, whose type
     * argument cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(index: Int) {
        // Any kind other than 0 or 1 falls through to the resume layout; every cast below throws
        // ClassCastException if the item at index or a slot does not hold the type that kind
        // implies.
        when (kind) {
            0 -> {
                // The list holds RowEntry wrappers with the row in value, and the wrapper x, not
                // the unwrapped row, is what the handlers receive.
                val x = items[index] as RowEntry
                val activity = x.value as ActivityRow
                val isActive = !activity.done
                val repository = activityOrResumeAction as ActivityRepository
                // Offered only for rows not yet done, so exactly one of this action and the undo
                // action below is non-null for any row.
                val swipeAction =
                    if (isActive) {
                        val icon = SpinnerIcons.icon()
                        val color1 = MaterialTheme.colorScheme.primary
                        // remember keeps one ActivityRefreshRunnable per row across recompositions
                        // and rebuilds it only when scope, repository, stateHolder, snackbar host
                        // or the entry changes; the leading 0 is passed through unchanged.
                        val remember =
                            remember(scope, repository, stateHolder, snackbarHost, x) {
                                ActivityRefreshRunnable(
                                    0,
                                    stateHolder,
                                    snackbarHost,
                                    pendingState,
                                    repository,
                                    scope,
                                    x
                                )
                            }
                        SwipeAction("Done", icon, color1, remember)
                    } else {
                        null
                    }
                val context0 = activity.done
                val swipeAction5 =
                    if (context0) {
                        // Outlined undo arrow, built once and cached
                        var icon5 = UndoIconCache.cached
                        if (icon5 == null) {
                            val builder = ImageVector.Builder(
                                name = "Outlined.Undo",
                                defaultWidth = 24.dp,
                                defaultHeight = 24.dp,
                                viewportWidth = 24.0f,
                                viewportHeight = 24.0f,
                                autoMirror = false
                            )
                            val path = PathBuilder()
                            path.moveTo(12.5f, 8.0f)
                            path.curveToRelative(-2.65f, 0.0f, -5.05f, 0.99f, -6.9f, 2.6f)
                            path.lineTo(2.0f, 7.0f)
                            path.verticalLineToRelative(9.0f)
                            path.horizontalLineToRelative(9.0f)
                            path.lineToRelative(-3.62f, -3.62f)
                            path.curveToRelative(1.39f, -1.16f, 3.16f, -1.88f, 5.12f, -1.88f)
                            path.curveToRelative(3.54f, 0.0f, 6.55f, 2.31f, 7.6f, 5.5f)
                            path.lineToRelative(2.37f, -0.78f)
                            path.curveTo(21.08f, 11.03f, 17.15f, 8.0f, 12.5f, 8.0f)
                            path.close()
                            // The single path is filled solid black and has no stroke.
                            builder.addPath(path.nodes, fill = SolidColor(Color.Black))
                            icon5 = builder.build()
                            // Storing the built vector means every later call, for any done row,
                            // skips the builder and reuses this same instance.
                            UndoIconCache.cached = icon5
                        }
                        val borderColor = MaterialTheme.colorScheme.tertiary
                        // The undo handler is keyed on scope, repository, entry and snackbar host,
                        // and receives neither stateHolder nor pendingState.
                        val composer1 =
                            remember(scope, repository, x, snackbarHost) {
                                ActivityUndoAction(
                                    scope,
                                    repository,
                                    x,
                                    snackbarHost,
                                    0
                                )
                            }
                        SwipeAction("Not done", icon5, borderColor, composer1)
                    } else {
                        null
                    }
                // These casts depend on the kind 0 constructor having put the date, the labels and
                // the editing state into these slots.
                val date = dateOrUser as LocalDate
                val dateFormat = detailsOrContext as DateLabels
                val user5 = resumeAction as MutableState<Any?>

                // One of the two actions is always null here; ActivityRowContent gets the same
                // repository, stateHolder, snackbar host and pendingState as the swipe handlers,
                // plus the editing state.
                EditableSection(swipeAction, swipeAction5) {
                    ActivityRowContent(
                        x,
                        user5,
                        activity,
                        date,
                        dateFormat,
                        scope,
                        repository,
                        stateHolder,
                        snackbarHost,
                        pendingState
                    )
                }
            }

            1 -> {
                // Follow-up items sit directly in the list, not wrapped in RowEntry as in the
                // other two kinds.
                val followupDue0 = items[index] as FollowupDue
                val followupRepository =
                    activityOrResumeAction as FollowupRepository
                // Only items whose type equals follow_up exactly get the first action; any other
                // value, including a different case, leaves the first slot null while the second
                // action still appears.
                val kind3 = followupDue0.type == "follow_up"
                val user12 =
                    if (kind3) {
                        val leadingIcon = SpinnerIcons.icon()
                        val borderColor2 = MaterialTheme.colorScheme.primary
                        val snapshotStateObserver1 =
                            remember(scope, followupRepository, stateHolder, snackbarHost, followupDue0) {
                                // The trailing 0 here and 1 in the handler below are the only
                                // difference between the two MarkStatusAction objects; they share
                                // keys but occupy separate remember slots.
                                MarkStatusAction(
                                    followupDue0,
                                    scope,
                                    followupRepository,
                                    stateHolder,
                                    snackbarHost,
                                    pendingState,
                                    0
                                )
                            }
                        SwipeAction(
                            "I sent it",
                            leadingIcon,
                            borderColor2,
                            snapshotStateObserver1
                        )
                    } else {
                        null
                    }
                val icon14 = RepliedIcon.icon()
                val borderColor4 = MaterialTheme.colorScheme.tertiary
                // Built whatever the item type, so every follow-up row has a second action.
                val composer2 =
                    remember(scope, followupRepository, stateHolder, snackbarHost, followupDue0) {
                        MarkStatusAction(
                            followupDue0,
                            scope,
                            followupRepository,
                            stateHolder,
                            snackbarHost,
                            pendingState,
                            1
                        )
                    }
                val actionRight = SwipeAction(
                    "They replied",
                    icon14,
                    borderColor4,
                    composer2
                )

                // Kind 1 keeps the Navigator and Context in the slots where kind 0 keeps a date
                // and labels.
                val user = dateOrUser as Navigator

                val user2 = detailsOrContext as Context

                val editing = resumeAction as MutableState<Any?>

                EditableSection(user12, actionRight) {
                    // DocRequestContent receives both the editing state from resumeAction and
                    // pendingState, so both shared states reach the row body.
                    DocRequestContent(
                        user,
                        followupDue0,
                        user2,
                        scope,
                        followupRepository,
                        stateHolder,
                        snackbarHost,
                        editing,
                        pendingState
                    )
                }
            }

            else -> {
                val index2 = index
                // As in kind 0, resume items are RowEntry wrappers whose value is a ResumeRow.
                val resumeEntry = items[index2] as RowEntry
                val resumeRow0 = resumeEntry.value as ResumeRow
                val repository2 = activityOrResumeAction as ResumeRepository
                // ResumeListState is read from resumeAction only when the handler is first created
                // or a key changes; it is not itself one of the keys.
                val actionRight = remember(
                    scope,
                    stateHolder,
                    snackbarHost,
                    repository2,
                    resumeRow0,
                ) {
                    DeleteResumeAction(
                        resumeRow0,
                        scope,
                        resumeAction as ResumeListState,
                        stateHolder,
                        snackbarHost,
                        repository2
                    )
                }

                val icon9 = DeleteSwipeTheme.icon()
                val borderColor3 = MaterialTheme.colorScheme.error

                val swipeAction = SwipeAction(
                    "Delete", icon9, borderColor3,
                    actionRight
                )

                val navigator = dateOrUser as Navigator
                val dateFormat = detailsOrContext as DateLabels
                // Resumes get no first action, only delete in the second slot, drawn in the
                // theme's error colour.
                EditableSection(null, swipeAction) {
                    // ResumeRowContent gets the entry wrapper alongside the unwrapped row, plus
                    // the navigator and date labels taken from the shared slots.
                    ResumeRowContent(
                        resumeRow0, navigator, resumeEntry, scope, repository2,
                        dateFormat, pendingState
                    )
                }
            }
        }
    }
}
