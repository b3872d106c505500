/*
 * Packs three unrelated composable bodies into one class and picks one by kind: the event action
 * buttons (0), the review terms list (1) and the ID-card claim button (2). Each public constructor
 * stores its arguments in the shared untyped slots of the private constructor, and invoke casts
 * them back. A constructor's slot order and the matching casts in invoke must therefore change
 * together. Click handlers are built inside remember and keyed on what they capture, so they are
 * recreated only when those inputs change.
 */
package app.dashboard

import L0.f0_2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.ActionButton
import app.screens.ItemActions
import app.coach.ActionDispatcher
import app.actions2.ActionHandler
import app.hiring.ClaimIdCardAction
import app.hiring.Dimens
import app.hiring.rememberScreenPadding
import app.idcard.IdCardState
import app.menu.NavCallback
import app.menu.NavController
import app.review.JourneyState
import app.review.ReviewViewModel
import app.review.TermContentLambda
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventRepository
import kotlinx.coroutines.CoroutineScope

/**
 * For kind 0, dependency holds the ActionContent, payload the Event, navigator the NavController,
 * context the Context, repository the EventRepository and extra the request state; the other kinds
 * reuse the same slots for different types.
 */
class EventScreen private constructor(
    private val kind: Int,
    private val dependency: Any?,
    private val payload: Any?,
    private val navigator: Any?,
    private val flag: Boolean,
    private val state: MutableState<*>,
    private val context: Any?,
    private val repository: Any?,
    private val extra: Any?,
) {
    /**
     * Kind 0; extra holds the text of a pending request, or null when there is none.
     */
    constructor(
        actionContent: ActionContent?,
        event: Event,
        nav: NavController,
        flag: Boolean,
        state: MutableState<*>,
        context: Context,
        repository: EventRepository,
        extra: MutableState<String?>,
    ) : this(0, actionContent, event, nav, flag, state, context, repository, extra)

    /**
     * Kind 1: padding goes to dependency, review to payload, items to context, journey to
     * repository and text to extra.
     */
    constructor(
        padding: PaddingValues,
        state: MutableState<Boolean?>,
        review: ReviewViewModel,
        text: String,
        items: List<*>,
        journey: JourneyState,
        flag: Boolean,
        nav: NavController?,
    ) : this(1, padding, review, nav, flag, state, items, journey, text)

    /**
     * Kind 2: scope goes to dependency, idCard to payload, handler to navigator, snackbar to
     * context, stateHolder to repository and items to extra; state holds the loading flag.
     */
    constructor(
        flag: Boolean,
        scope: CoroutineScope,
        idCard: IdCardState,
        handler: ActionHandler,
        items: ItemActions,
        snackbar: SnackbarHostState,
        state: MutableState<Boolean>,
        stateHolder: f0_2,
    ) : this(2, scope, idCard, handler, flag, state, snackbar, stateHolder, items)

    @Composable
    operator fun invoke() {
        // The else branch serves kind 2 and any other value, so an unknown kind casts the slots as
        // the claim button expects.
        when (kind) {
            0 -> {
                val event = payload as Event
                // At most one of the first three buttons shows: Show ticket when registered and
                // the event is not past, a status button for any other action, or Register when
                // there is no action and flag is false; for example, a registered past event falls
                // through to the status button.
                val actionContent = dependency as ActionContent?
                if (actionContent != null && actionContent.status == "registered" && !event.isPast()) {
                    val nav = navigator as NavController
                    val onClick = remember(nav, event) {
                        ActionDispatcher(nav, 9, event)
                    }
                    FilledTonalButton(
                        onClick = onClick,
                        modifier = Modifier.heightIn(min = 48.dp),
                        content = ButtonContentLambda.SHOW_TICKET,
                    )
                } else if (actionContent != null) {
                    // No keys: the callback captures no inputs, so one instance lasts for the
                    // whole composition.
                    val onClick = remember {
                        NavCallback(12)
                    }
                    FilledTonalButton(
                        onClick = onClick,
                        modifier = Modifier.heightIn(min = 48.dp),
                    ) {
                        RegistrationStatusLabel(actionContent)
                    }
                } else if (!flag) {
                    val requestState = extra as MutableState<*>
                    // Enabled only while no request is pending.
                    val enabled = (requestState.value as String?) == null
                    // Keyed on state alone, the only value the callback captures.
                    val onClick = remember(state) {
                        StateCallback(state, 29)
                    }
                    FilledTonalButton(
                        onClick = onClick,
                        modifier = Modifier.heightIn(min = 48.dp),
                        enabled = enabled,
                    ) {
                        RegisterButtonLabel(requestState)
                    }
                }
                // Independent of the chain above, so an upcoming event offers Add to calendar even
                // when no other button shows.
                if (!event.isPast()) {
                    val appContext = context as Context
                    val repo = repository as EventRepository
                    val onClick = remember(appContext, repo, event) {
                        CalendarAction(3, event, appContext, repo)
                    }
                    OutlinedButton(
                        onClick = onClick,
                        modifier = Modifier.heightIn(min = 48.dp),
                        content = ButtonContentLambda.ADD_TO_CALENDAR,
                    )
                }
            }
            1 -> {
                val contentPadding = rememberScreenPadding(dependency as PaddingValues, Dimens.screenPadding)
                val arrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                val review = payload as ReviewViewModel
                val text = extra as String
                val items = context as List<*>
                val journey = repository as JourneyState
                val nav = navigator as NavController?
                val content = remember(state, review, text, items, journey, flag, nav) {
                    // All seven captured inputs key the remember, so the item content is rebuilt
                    // whenever any of them changes.
                    TermContentLambda(state, review, journey, text, items, nav, flag)
                }
                LazyColumn(
                    contentPadding = contentPadding,
                    verticalArrangement = arrangement,
                    content = content,
                )
            }
            else -> {
                // Reading state during composition makes a change to it recompose this branch and
                // update the loading display.
                val booleanValue = state.value as Boolean
                val scope = dependency as CoroutineScope
                val idCard = payload as IdCardState
                val handler = navigator as ActionHandler
                val items = extra as ItemActions
                val snackbar = context as SnackbarHostState
                val onClick = remember(scope, idCard, handler, items, snackbar) {
                    // For this kind, repository holds the f0_2 state holder, so it is cast here
                    // rather than at the top.
                    ClaimIdCardAction(scope, state, idCard, handler, items, repository as f0_2, snackbar)
                }
                // flag alone decides whether the button is enabled; state only drives loading.
                ActionButton(
                    text = "Claim my ID card",
                    loading = booleanValue,
                    enabled = flag,
                    onClick = onClick,
                )
            }
        }
    }
}
