/*
 * Supplies the per-item content for several lazy lists and one lazy grid through a single
 * Function4 object that Compose calls with the item scope, the item index, the composer and a
 * change mask. The constructor captures the backing list, four untyped argument slots and a
 * variant number. Each call takes its path from that variant: it casts the slots to the types that
 * branch needs, and it either skips the item through canSkip or opens a replace group. Inside the
 * group it builds remembered callbacks and hands the list element to a card or row composable.
 * Every startReplaceGroup is closed by a matching endReplaceGroup. The composer.changed and
 * changedInstance calls inside a group must run in the same order on every composition, because
 * each one reads and writes the next slot.
 */
package app.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.actions.ProposalChangeAction
import app.assess.certExamCard
import app.calls.CallsViewModel
import app.cards.CallHistoryRow
import app.cards.EventCard
import app.ai.ui.SwipeAction
import app.functional.ValueProvider
import app.events.Registration
import app.display.ActionCallback
import app.jobs.ui.MatchItem
import app.journey.ui.JourneyUi
import app.journey.ui.JourneyViewModel
import app.journey.planItemCard
import app.jobs.ui.KitItem
import app.kit.KitViewModel
import app.letters.ApplyTemplateAction
import app.matches.DeleteMatchAction
import app.matches.MatchesViewModel
import app.meet.MeetScreens
import app.meet.MeetUiState
import app.meet.actions.PeerClickAction
import app.feature.Navigator
import app.settings.ArgumentAction
import app.offers.OfferRow
import app.offers.OffersData
import app.offers.ui.offersRow
import app.proposals.ItemClickAction
import app.ai.setup.Proposal2
import app.proposals.ProposalsState
import app.proposals.ProposalsViewModel
import app.proposals.proposalCard
import app.resume.ResumeTemplate
import app.resume.ResumeTemplates
import app.resume.TemplateCardContent
import app.resume.TemplateSemantics
import app.ui3.AppCard
import app.ui3.KitCardScreen
import app.ui3.SwipeToAction
import app.ui3.outlineBorder
import com.fenlelix.onecareer.feature.assess.AssessViewModel
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsPage
import com.fenlelix.onecareer.feature.events.Prize
import com.fenlelix.onecareer.feature.journey.PlanItem
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlinx.coroutines.CoroutineScope
import org.webrtc.VideoTrack
import java.time.LocalDate

/**
 * Item content for the app's lazy lists and grids; [variant] selects which list is rendered and
 * how the four captured arguments are read.
 */
@Suppress("UNCHECKED_CAST")
class SubmitReviewJob(
    val items: List<*>,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val variant: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {

    /**
     * Builds variant 1 and stores the arguments in a different order from the parameter list: slot
     * one holds profileModel, slot two holds overview, slot three holds deck and slot four holds
     * state, which is the order branch 1 casts them back in.
     */
    constructor(
        list: ArrayList<*>,
        overview: QbOverview,
        profileModel: TalentProfileViewModel,
        deck: DeckState,
        state: MutableState<*>,
    ) : this(list, profileModel, overview, deck, state, 1)

    /**
     * Builds variant 2, reordering the arguments so that slot one holds callback, slot two holds
     * kitModel, slot three holds value and slot four holds selectedId. Passing two MutableStates
     * in swapped positions would compile but would show the selection id as the card value.
     */
    constructor(
        list: ArrayList<*>,
        callback: ActionCallback,
        selectedId: MutableState<*>,
        kitModel: KitViewModel,
        value: MutableState<*>,
    ) : this(list, callback, kitModel, value, selectedId, 2)

    /**
     * Builds variant 0 from a join-request list. The second profile model goes into slot two and
     * the deck into slot three, matching the casts in branch 0.
     */
    constructor(
        list: List<*>,
        profileModel: TalentProfileViewModel,
        deck: DeckState,
        otherProfileModel: TalentProfileViewModel,
        state: MutableState<*>,
    ) : this(list, profileModel, otherProfileModel, deck, state, 0)

    /**
     * Builds variant 3, putting clickState into slot three and uiState into slot four. Branch 3
     * reads expansion and selections from slot four and gives slot three only to the click action.
     */
    constructor(
        list: List<*>,
        provider: ValueProvider,
        proposalsModel: ProposalsViewModel,
        uiState: MutableState<*>,
        clickState: MutableState<*>,
    ) : this(list, provider, proposalsModel, clickState, uiState, 3)

    override operator fun invoke(
        scope: Any?,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Variants 0 through 11 each handle one element type, and any other value falls through to
        // the offers rows. Other variants are built through the primary constructor, so the caller
        // must fill the slots in the order its branch casts them; a wrong type throws
        // ClassCastException during composition.
        when (variant) {
            0 -> {
                // Every list branch treats the scope as a LazyItemScope. Only branch 11 uses
                // LazyGridItemScope, so a list variant invoked from a grid fails at this cast.
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    // When skipping, the whole item group is left as it was, so nothing below runs
                    // and no remembered callback is rebuilt.
                    composer.skipToGroupEnd()
                } else {
                    // The index comes from the lazy layout and is trusted to be within items. An
                    // out-of-range index throws before any group is opened, so the composer is
                    // never left with an unclosed group.
                    val request = items[index] as JoinRequest
                    // The group key stays fixed for this branch, so the slots remembered inside it
                    // are read back on later compositions of the same item.
                    composer.startReplaceGroup(-1420741244)
                    val modifier = Modifier.fillMaxWidth(1f)
                    val profileModel = firstArg as TalentProfileViewModel
                    val otherProfileModel = secondArg as TalentProfileViewModel
                    val state = fourthArg as MutableState<*>
                    val deck = thirdArg as DeckState
                    // The card body is wrapped with rememberComposableLambda and a fixed key, so
                    // the same lambda instance can be reused across recompositions while its
                    // captured request and models are updated.
                    AppCard(
                        modifier, null, 0L, 0f,
                        rememberComposableLambda(
                            66380228, true,
                            ItemCardContent(request, profileModel, deck, otherProfileModel, state, 0),
                            composer,
                        ),
                        composer, 24582, 14,
                    )
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val merge = items[index] as QbMerge
                    composer.startReplaceGroup(-836193917)
                    val modifier = Modifier.fillMaxWidth(1f)
                    val profileModel = firstArg as TalentProfileViewModel
                    val deck = thirdArg as DeckState
                    val state = fourthArg as MutableState<*>
                    val overview = secondArg as QbOverview
                    AppCard(
                        modifier, null, 0L, 0f,
                        rememberComposableLambda(
                            1653281051, true,
                            ItemCardContent(merge, overview, profileModel, deck, state),
                            composer,
                        ),
                        composer, 24582, 14,
                    )
                    composer.endReplaceGroup()
                }
            }
            // The kit branch remembers two callbacks, each in its own replace group, so changing
            // one callback's keys does not shift the slot of the other.
            2 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val option = items[index] as KitItem
                    composer.startReplaceGroup(139236669)
                    val selectedId = fourthArg as MutableState<String?>
                    // A null selection id matches only an option whose id is also null. Any other
                    // option shows as unselected.
                    val isSelected = selectedId.value == option.id
                    // The unchecked generic cast is not verified at runtime. A state holding a
                    // non-String value fails only when value is used as a String.
                    val value = (thirdArg as MutableState<String>).value
                    composer.startReplaceGroup(697229687)
                    // Kotlin's Boolean or does not short-circuit, so both changed calls run on
                    // every composition and keep the slot order stable. A switch to || would skip
                    // the second call whenever the first returned true, and the following slots
                    // would be read out of place.
                    val selectChanged = composer.changed(selectedId) or composer.changed(option)
                    var onSelect = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been written, so the action is
                    // created on first composition and again whenever the selected-id state or the
                    // option changes.
                    if (selectChanged || onSelect === Composer.Empty) {
                        onSelect = SelectOptionAction(option, 22, selectedId)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(697231359)
                    val kitModel = secondArg as KitViewModel
                    // changedInstance compares by reference, so the model counts as unchanged as
                    // long as the same instance is passed. The option is compared with changed,
                    // which uses equality.
                    val changeChanged = composer.changedInstance(kitModel) or composer.changed(option)
                    var onChange = composer.rememberedValue()
                    if (changeChanged || onChange === Composer.Empty) {
                        onChange = OptionChangeAction(kitModel, 7, option)
                        composer.updateRememberedValue(onChange)
                    }
                    composer.endReplaceGroup()
                    // The callback in slot one is passed through directly. Only the select and
                    // change actions are remembered per option.
                    KitCardScreen(
                        option,
                        isSelected,
                        value,
                        firstArg as ActionCallback,
                        onSelect as () -> Unit,
                        onChange as (Any?) -> Unit,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            3 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val proposal = items[index] as Proposal2
                    composer.startReplaceGroup(1719874824)
                    val uiState = fourthArg as MutableState<ProposalsState>
                    // A missing map entry counts as collapsed. Only an explicit true expands the
                    // card.
                    val expanded = uiState.value.expanded[proposal.id] == true
                    // selections may be null when the proposal has no entry, and that null is
                    // passed on to proposalCard unchanged.
                    val selections = uiState.value.selections[proposal.id]
                    composer.startReplaceGroup(-2022728492)
                    val provider = firstArg as ValueProvider
                    val providerChanged = composer.changed(provider)
                    val proposalsModel = secondArg as ProposalsViewModel
                    // Three checks are combined without short-circuiting. A change in the
                    // provider's equality, the model instance or the proposal instance rebuilds
                    // the change action.
                    val changeChanged = providerChanged or
                        composer.changedInstance(proposalsModel) or
                        composer.changedInstance(proposal)
                    var onChange = composer.rememberedValue()
                    if (changeChanged || onChange === Composer.Empty) {
                        onChange = ProposalChangeAction(provider, proposalsModel, proposal, 1)
                        composer.updateRememberedValue(onChange)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-2022727111)
                    // This callback is keyed only on the proposal instance. The click state is
                    // read from slot three when the action is rebuilt, so a new state object under
                    // the same proposal keeps the earlier action.
                    val clickChanged = composer.changedInstance(proposal)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        // The cast sits inside the rebuild branch, so slot three is read only on
                        // first composition or after the proposal instance changes.
                        val clickState = thirdArg as MutableState<*>
                        onClick = ItemClickAction(proposal, 0, clickState)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    proposalCard(
                        proposal,
                        expanded,
                        selections,
                        onChange as (Any?) -> Unit,
                        onClick as () -> Unit,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            4 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val card = items[index] as SkillExamCard
                    composer.startReplaceGroup(1657671447)
                    composer.startReplaceGroup(-362167175)
                    // The open action is rebuilt only when the exam card instance changes. Slot
                    // four is read inside that branch, at the moment the action is created.
                    val cardChanged = composer.changedInstance(card)
                    var onOpen = composer.rememberedValue()
                    if (cardChanged || onOpen === Composer.Empty) {
                        val state = fourthArg as MutableState<*>
                        onOpen = ItemClickAction(card, 6, state)
                        composer.updateRememberedValue(onOpen)
                    }
                    composer.endReplaceGroup()
                    certExamCard(
                        card,
                        firstArg as ActionCallback,
                        secondArg as Navigator,
                        thirdArg as AssessViewModel,
                        onOpen as () -> Unit,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            5 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val history = items[index] as CallHistory
                    composer.startReplaceGroup(-1711919605)
                    // The safe-cast type String? lets slot one be null. In that case no row is
                    // marked current, unless a history id is also null.
                    val isCurrent = history.id == firstArg as String?
                    val navigator = fourthArg as Navigator
                    // Slots two to four are passed straight through with no remembered callbacks,
                    // so this row needs no inner group.
                    CallHistoryRow(
                        history,
                        isCurrent,
                        secondArg as ActionCallback,
                        thirdArg as CallsViewModel,
                        navigator,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            6 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val tpl = items[index] as ResumeTemplate
                    composer.startReplaceGroup(-1061062539)
                    val version = firstArg as LetterRow
                    // The template currently applied to the letter is looked up from the letter's
                    // code, and the tile is marked selected when its own code is equal.
                    val current = ResumeTemplates.byCode(version.templateCode)
                    val code = tpl.code
                    val selected = current.code == code
                    composer.startReplaceGroup(2043988024)
                    // Only a selected tile gets a 2-unit border in the primary color. The group
                    // around this if keeps the slot layout the same whichever branch runs.
                    val border = if (selected) {
                        outlineBorder(2, composer.consume(LocalColorScheme).primary)
                    } else {
                        null
                    }
                    composer.endReplaceGroup()
                    val containerColor: Color
                    // Each branch gets its own group key. When selection flips, Compose replaces
                    // one group with the other instead of reading the colour slot of the wrong
                    // branch.
                    if (selected) {
                        composer.startReplaceGroup(2043994080)
                        containerColor = composer.consume(LocalColorScheme).primaryContainer
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2043995616)
                        containerColor = composer.consume(LocalColorScheme).surfaceContainerHigh
                        composer.endReplaceGroup()
                    }
                    val colors = CardDefaults.cardColors(containerColor, composer, 0)
                    composer.startReplaceGroup(2043998276)
                    // The semantics block is rebuilt when either the selected flag or the template
                    // changes, so accessibility state follows selection without allocating a new
                    // block on every composition.
                    val semanticsChanged = composer.changed(selected) or composer.changed(tpl)
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsChanged || semanticsBlock === Composer.Empty) {
                        semanticsBlock = TemplateSemantics(selected, tpl, 1)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    composer.endReplaceGroup()
                    val modifier = Modifier.semantics(
                        false,
                        semanticsBlock as SemanticsPropertyReceiver.() -> Unit,
                    )
                    composer.startReplaceGroup(2043984592)
                    val coroutineScope = secondArg as CoroutineScope
                    // Slot two must hold a CoroutineScope and slot three a GarveNexViewModel. Both
                    // are compared by instance before the slots are cast again inside the rebuild
                    // branch.
                    val scopeChanged = composer.changedInstance(coroutineScope) or
                        composer.changedInstance(thirdArg as GarveNexViewModel)
                    // All four keys are evaluated on every pass. Switching to another letter,
                    // scope, model, template or provider yields a fresh apply action that captures
                    // the new values.
                    val clickChanged = composer.changedInstance(version) or scopeChanged or
                        composer.changed(tpl) or composer.changed(fourthArg as ValueProvider)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        val provider = fourthArg as ValueProvider
                        val lettersModel = thirdArg as GarveNexViewModel
                        onClick = ApplyTemplateAction(coroutineScope, lettersModel, version, tpl, provider, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The card's click, semantics, colours and optional border all come from the
                    // values remembered above. Only the body lambda is held by
                    // rememberComposableLambda under its own fixed key.
                    Card(
                        onClick as () -> Unit, modifier, false, null, colors, null, border, null,
                        rememberComposableLambda(-1304692345, true, TemplateCardContent(tpl, 1), composer),
                        composer, 100663296, 172,
                    )
                    composer.endReplaceGroup()
                }
            }
            7 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val event = items[index] as Event
                    composer.startReplaceGroup(-623228162)
                    // The registrations map is read through its state, so a change to it
                    // recomposes this item. An event with no entry gets a null registration.
                    val registration = (fourthArg as MutableState<Map<String, Registration>>).value[event.id]
                    // Prizes are filtered from the whole page on every composition of the item.
                    // With 40 prizes and 10 visible events, that is 400 comparisons per full pass.
                    val prizes = (firstArg as EventsPage).prizes.filter { it.eventId == event.id }
                    composer.startReplaceGroup(-712838470)
                    val navigator = thirdArg as Navigator
                    // The open action captures the navigator and the event, and is rebuilt when
                    // either instance changes.
                    val openChanged = composer.changedInstance(navigator) or composer.changedInstance(event)
                    var onOpen = composer.rememberedValue()
                    if (openChanged || onOpen === Composer.Empty) {
                        onOpen = ItemClickAction(navigator, 28, event)
                        composer.updateRememberedValue(onOpen)
                    }
                    composer.endReplaceGroup()
                    EventCard(
                        event,
                        registration,
                        prizes,
                        secondArg as ActionCallback,
                        onOpen as () -> Unit,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            8 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val match = items[index] as MatchItem
                    composer.startReplaceGroup(-1901539493)
                    composer.startReplaceGroup(-338434589)
                    val coroutineScope = firstArg as CoroutineScope
                    // The snackbar host is compared with changed, while the scope, model and match
                    // are compared by instance. All four calls run each time because or does not
                    // short-circuit.
                    val hostChanged = composer.changedInstance(coroutineScope) or
                        composer.changed(secondArg as SnackbarHostState)
                    val matchesModel = thirdArg as MatchesViewModel
                    val deleteChanged = hostChanged or
                        composer.changedInstance(matchesModel) or
                        composer.changedInstance(match)
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete === Composer.Empty) {
                        val snackbarHost = secondArg as SnackbarHostState
                        val state = fourthArg as MutableState<*>
                        // The delete action captures the same state, scope, host and model that
                        // the row content receives below, so swiping and the row's own controls
                        // act on the same objects.
                        onDelete = DeleteMatchAction(match, coroutineScope, state, snackbarHost, matchesModel, 0)
                        composer.updateRememberedValue(onDelete)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(686046363)
                    val icon = Icons.Filled.Delete
                    val errorColor = composer.consume(LocalColorScheme).error
                    // The swipe action is built fresh on each composition from the remembered
                    // delete callback and the current theme's error colour. Only onDelete itself
                    // is memoised.
                    val swipeAction = SwipeAction("Delete", icon, errorColor, onDelete as () -> Unit)
                    composer.endReplaceGroup()
                    // Slots two and four are cast again here because the earlier casts were scoped
                    // inside the remember block.
                    val state = fourthArg as MutableState<*>
                    val snackbarHost = secondArg as SnackbarHostState
                    // The row body goes in as a remembered composable lambda, so SwipeToAction can
                    // recompose around it without recreating the row content.
                    SwipeToAction(
                        null, swipeAction, null,
                        rememberComposableLambda(
                            1762066859, true,
                            MatchRowContent(state, match, coroutineScope, snackbarHost, matchesModel, 11),
                            composer,
                        ),
                        composer, 3072, 5,
                    )
                    composer.endReplaceGroup()
                }
            }
            9 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as PlanItem
                    composer.startReplaceGroup(-392142173)
                    planItemCard(
                        item,
                        firstArg as JourneyUi,
                        secondArg as ActionCallback,
                        thirdArg as JourneyViewModel,
                        fourthArg as Navigator,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            // This branch reads the same slots and types as variant 9 and renders the same card
            // under a different group key.
            10 -> {
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as PlanItem
                    composer.startReplaceGroup(422082884)
                    val navigator = fourthArg as Navigator
                    planItemCard(
                        item,
                        firstArg as JourneyUi,
                        secondArg as ActionCallback,
                        thirdArg as JourneyViewModel,
                        navigator,
                        composer, 0,
                    )
                    composer.endReplaceGroup()
                }
            }
            11 -> {
                // The only grid branch, where the scope must be a LazyGridItemScope.
                if (canSkip(scope as LazyGridItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    // Each tile is a Triple of peer id, an optional video track and a display
                    // name. The generic cast is unchecked, so a wrong element type fails only when
                    // its parts are used.
                    val tile = items[index] as Triple<String, VideoTrack?, String>
                    composer.startReplaceGroup(-268277671)
                    val peerId = tile.first
                    val peerVideo = tile.second
                    val peerName = tile.third
                    val meet = firstArg as MeetUiState
                    // A peer with no entry in the meet state gets no badge, but its tile is still
                    // drawn.
                    val peer = meet.peers.firstOrNull { it.id == peerId }
                    // aspectRatio takes width over height, so a tile 300 px wide is laid out 400
                    // px tall.
                    val modifier = Modifier.fillMaxWidth(1f).aspectRatio(0.75f)
                    // Only the local tile, whose id is the literal "me", can be mirrored, and only
                    // when mirroring is enabled in the meet state.
                    val mirrored = peerId == "me" && meet.mirrorLocal
                    val badge = if (peer != null) MeetScreens.peerBadge(peer) else null
                    // The local hand state comes from slot two's MeetState. For remote peers, the
                    // predicate in slot three is asked with the peer id.
                    val hand = if (peerId == "me") {
                        (secondArg as MeetState).me.handRaised
                    } else {
                        (thirdArg as (String) -> Boolean).invoke(peerId)
                    }
                    val localVideoOff = peerId == "me" && !meet.localVideoOn
                    composer.startReplaceGroup(545545439)
                    val onClick: (() -> Unit)?
                    if (peerId == "me") {
                        onClick = null
                    } else {
                        // This nested group exists only for remote peers. Its separate key keeps
                        // the slot of the remembered click action apart from the local-tile path.
                        composer.startReplaceGroup(545546275)
                        val onPeerClick = fourthArg as (String) -> Unit
                        // The action is rebuilt when the click handler or the peer id changes. A
                        // recycled tile showing a different peer therefore never keeps the old
                        // peer's action.
                        val clickChanged = composer.changed(onPeerClick) or composer.changed(peerId)
                        var remembered = composer.rememberedValue()
                        if (clickChanged || remembered === Composer.Empty) {
                            remembered = PeerClickAction(2, peerId, onPeerClick)
                            composer.updateRememberedValue(remembered)
                        }
                        onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    MeetScreens.videoTile(
                        peerVideo, peerName, modifier, mirrored, badge, hand, localVideoOff,
                        false, false, onClick,
                        composer, 384, 384,
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                // Reached for every variant number not matched above, so an unused or negative
                // variant renders offers rows and expects the offer types in its slots.
                if (canSkip(scope as LazyItemScope, index, composer, changed)) {
                    composer.skipToGroupEnd()
                } else {
                    val row = items[index] as OfferRow
                    composer.startReplaceGroup(-623197250)
                    // Only the label is taken from the offers data, and the same label and date
                    // are shared by every row in the list.
                    val label = (firstArg as OffersData).label
                    val date = secondArg as LocalDate
                    composer.startReplaceGroup(-1959764640)
                    val navigator = fourthArg as Navigator
                    val openChanged = composer.changedInstance(navigator) or composer.changedInstance(row)
                    var onOpen = composer.rememberedValue()
                    if (openChanged || onOpen === Composer.Empty) {
                        // The open action captures the navigator and the row, and is rebuilt when
                        // either instance changes. The callback in slot three is passed through
                        // without memoising.
                        onOpen = ArgumentAction(navigator, row, 2)
                        composer.updateRememberedValue(onOpen)
                    }
                    composer.endReplaceGroup()
                    val callback = thirdArg as ActionCallback
                    offersRow(row, label, date, callback, onOpen as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
            }
        }
    }

    // Compose skip check for a lazy item: the item may be skipped when neither the scope nor the
    // index changed and the composer is skipping.
    private fun canSkip(scope: Any, index: Int, composer: Composer, changed: Int): Boolean {
        // The scope check and the index check write into the low bits of the mask. canSkip itself
        // only ever adds the values 2, 4, 16 and 32.
        var dirty = changed
        // Bits 2 and 4 are clear when the caller did not report whether the scope changed.
        // composer.changed then compares the scope with the stored value, records it, and sets 4
        // if it changed or 2 if it did not.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // The same rule applies to the index in bits 16 and 32. An index that moved sets 32, and
        // an unmoved index sets 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The mask 0x93 keeps bits 1, 2, 16 and 128, and skipping needs 2, 16 and 128 set with bit
        // 1 clear. With changed 128 and an unchanged scope and index, dirty is 146 and the item
        // can skip; a changed scope gives 148, which is 144 after masking, so it recomposes. With
        // changed 0, bit 128 is never set, so the result is always false.
        return (dirty and 0x93) == 146 && composer.skipping
    }
}
