/*
 * Builds the rows of a lazy list for one application record in a fixed order. The order is a
 * header, access- and permission-gated sections, notes, assessments, interview rounds, a
 * comparison panel, events and a closing panel. Each row is a composable lambda with a fixed key,
 * given only the record, summary, view model, navigator, session or mutable states it needs. The
 * mutable states belong to the caller and are only passed through, so rows given the same state
 * observe each other's updates.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.action.ShellState
import app.feature.Navigator

class MeetParticipant2(
    val selectedTab: MutableState<Any?>,
    val comment: MutableState<Any?>,
    val score: MutableState<Any?>,
    val rating: MutableState<Any?>,
    val notes: MutableState<Any?>,
    val screenState: ApplicationRecord,
    val summary: ByeMessage,
    val actions: ApplicationDetailViewModel,
    val navigator: Navigator,
    val session: ShellState,
    val route: String,
    val showActions: Boolean,
    val isReadOnly: Boolean
) : (LazyListScope) -> Unit {
    /**
     * Rows are appended in call order, so moving a block here moves it on screen; every condition
     * is checked against the current screenState and summary on each invocation.
     */
    override fun invoke(p1: LazyListScope) {
        val lazyColumn = p1

        lazyColumn.item(
            content = composableLambdaInstance(
                -1611668139,
                true,
                ContentComposable(
                    screenState,
                    isReadOnly,
                    summary,
                    2
                )
            )
        )

        // Only the exact string full unlocks the joined meeting row and the tracking and hiring
        // block; any other access value, including a different case, hides both.
        val isFullAccess = screenState.access == "full"

        if (isFullAccess) {
            lazyColumn.item(
                content = composableLambdaInstance(
                    1730124400,
                    true,
                    JoinedMeeting(
                        showActions,
                        isReadOnly,
                        actions,
                        navigator,
                        screenState,
                        route,
                        selectedTab,
                        1
                    )
                )
            )
        }

        // This block gets the comment, score and rating states and appears only when actions are
        // shown and the screen is not read-only; showActions true with isReadOnly true omits it.
        if (showActions && !isReadOnly) {
            lazyColumn.item(
                content = composableLambdaInstance(
                    651228583,
                    true,
                    BlockFormatter(
                        screenState,
                        summary,
                        comment,
                        score,
                        rating,
                        1
                    )
                )
            )
        }

        if (isFullAccess) {
            lazyColumn.item(content = TrackOptionRow)
            lazyColumn.item(
                content = composableLambdaInstance(
                    -723841953,
                    true,
                    HiringContent(
                        summary,
                        actions,
                        showActions,
                        notes,
                        1
                    )
                )
            )
        }

        // The stages section needs at least one stage or a non-null match note.
        if (screenState.stages.isNotEmpty() || screenState.matchNote != null) {
            lazyColumn.item(content = ItemTag)
            lazyColumn.item(
                content = composableLambdaInstance(1414997920, true, SectionLambda(screenState, 3))
            )
        }

        // A null, empty or whitespace-only candidate note adds neither the header nor the note
        // row.
        screenState.candidateNote?.takeIf { it.isNotBlank() }?.let { note ->
            lazyColumn.item(content = NoteHeader)
            lazyColumn.item(
                content = composableLambdaInstance(-937847138, true, NoteLambda(note, 2))
            )
        }

        if (summary.assessments.isNotEmpty()) {
            lazyColumn.item(content = AssessmentsHeader)
            val assessments = summary.assessments
            // Each assessment becomes its own item; the key and content-type callbacks capture the
            // same list that the row content indexes by position.
            lazyColumn.items(
                assessments.size,
                A0.h_2(KeySelector(10), 16, assessments),
                ListContentType(6, assessments),
                composableLambdaInstance(-632812321, true, ItemLambda(1, assessments))
            )
        }

        // This section is added regardless of access or read-only mode.
        lazyColumn.item(
            content = composableLambdaInstance(1824136012, true, SectionLambda(screenState, 0))
        )

        val rounds = screenState.rounds
        // An empty rounds list adds a placeholder row; the items call below still runs and adds
        // zero rows in that case.
        if (rounds.isEmpty()) {
            lazyColumn.item(
                content = composableLambdaInstance(
                    616653483,
                    true,
                    RoundsEmptyContent(showActions, screenState, 0)
                )
            )
        }
        lazyColumn.items(
            rounds.size,
            A0.h_2(KeySelector(11), 17, rounds),
            RoundContentType(rounds, 5),
            composableLambdaInstance(-632812321, true, ColorTokens(rounds, navigator, session, 0))
        )

        // The comparison header and panel appear only when a compare summary exists and reports
        // more than zero scorecards.
        summary.compare?.takeIf { it.scorecards > 0 }?.let {
            lazyColumn.item(content = CompareHeader)
            lazyColumn.item(
                content = composableLambdaInstance(
                    159915589,
                    true,
                    PanelRenderer(navigator, screenState, it, 2)
                )
            )
        }

        // An empty events list adds nothing, not even the section header.
        screenState.events.takeIf { it.isNotEmpty() }?.let { products ->
            lazyColumn.item(
                content = composableLambdaInstance(-1539473940, true, SectionLambda(screenState, 1))
            )
            // Size, keys, content types and row content all come from this derived list, not from
            // products directly.
            val items = C7.p_2.o0(C7.p_2.u0(C7.p_2.b0(C7.p_2.k0(12, products))))
            lazyColumn.items(
                items.size,
                A0.h_2(KeySelector(12), 15, items),
                ListContentType(5, items),
                composableLambdaInstance(-632812321, true, ItemsLambda(items, session, screenState, 0))
            )
        }

        // The closing panel is added on every invocation and is always the last row.
        lazyColumn.item(
            content = composableLambdaInstance(
                -331991411,
                true,
                PanelRenderer(navigator, route, screenState, 3)
            )
        )
    }
}
