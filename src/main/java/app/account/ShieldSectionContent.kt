/*
 * Stores the captured values for eight screen sections and draws the chosen one when called as a
 * composable lambda that takes a receiver, a Composer and a change bitmask. Each constructor sets
 * kind to one value and places its arguments in the seven untyped slots and online, in an order
 * that differs per kind. invoke casts the slots back using the same per-kind mapping, so a
 * constructor and its branch must be changed together or the casts will fail. Each branch first
 * checks whether it can skip. If it cannot, it remembers callbacks keyed on the values they
 * capture and passes them, with nested content lambdas, to shared layout and card helpers.
 */
package app.account

import A0.n0_2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cards.CardBody
import app.cards.CardIcons
import app.chips.ChipRow
import app.common.Dimens
import app.common.Layouts
import app.common.Messages
import app.components.Buttons
import app.components.Placeholders
import app.components.StatusCards
import app.data.Repository
import app.data.ShieldPreferences
import app.directory.DirectoryViewModel
import app.format.Dates
import app.idcard.ClaimCardBody
import app.idcard.OpenAction
import app.feature.Navigator
import app.profile.JsonValues
import app.profile.ProfileState
import app.refresh.RefreshTrigger
import app.reviews.ReviewsState
import app.reviews.ReviewsViewModel
import app.credits.ScreenAction
import app.screens.ScreenBody
import app.settings.Settings
import app.shield.ShieldUiState
import app.shield.ShieldViewModel
import app.shieldwidgets.OptionCard
import app.shieldwidgets.SemanticsBlocks
import app.shieldwidgets.StateToggle
import app.status.StatusState
import app.style.Tone
import app.visibility.VisibilityController
import app.visibility.VisibilityLabels
import app.wallet.WalletViewModel
import e0.Q_2
import e0.f_2
import alumni.ui2.T4_2
import w0.B6_2
import w0.D2_2
import w0.P0_2
import w0.T5_2
import w0.e5_2

/**
 * Scaffold and list-item content for several screens; [kind] selects which
 * screen the captured values belong to.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Each constructor sets it once to a value from 0 to 7. Kind 7,
     * and any value without its own branch, falls to the else branch.
     */
    @JvmField val kind: Int
    /**
     * first through seventh are untyped slots whose meaning depends on kind. For example, first is
     * the account view model for kind 0 but the item list for kind 1, so read them only through
     * the casts in the matching branch.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val online: Boolean
    @JvmField val seventh: Any?

    constructor(
        statusState: MutableState<*>,
        formState: MutableState<*>,
        dialogState: MutableState<*>,
        viewModel: AccountViewModel,
        settings: Settings,
        messages: Messages,
        context: Context,
        online: Boolean,
    ) {
        // Account screen slots: first is the view model, second the status state checked for
        // refreshing, third the form state and seventh the dialog state. dialogState is the third
        // parameter but is stored in the last slot.
        kind = 0
        first = viewModel
        second = statusState
        third = formState
        fourth = messages
        fifth = settings
        sixth = context
        this.online = online
        seventh = dialogState
    }

    constructor(
        selectionState: MutableState<*>,
        filterState: MutableState<*>,
        refreshKey: n0_2,
        items: List<*>,
        sections: List<*>,
        tags: List<*>,
        profileState: ProfileState,
        online: Boolean,
    ) {
        // Kind 5 keeps the profile state in first and the item list in seventh. The branch treats
        // a non-null seventh as data already loaded when deciding whether a refresh is in
        // progress.
        kind = 5
        first = profileState
        seventh = items
        fourth = refreshKey
        this.online = online
        fifth = sections
        sixth = tags
        second = selectionState
        third = filterState
    }

    constructor(
        state: MutableState<*>,
        refreshKey: n0_2,
        directory: DirectoryViewModel,
        messages: Messages,
        items: List<*>,
        scope: p9.c_2,
        snackbarHostState: e5_2,
        online: Boolean,
    ) {
        // Kind 1 builds a lazy list. first holds the items and seventh the directory view model.
        // second and sixth hold the state and refresh key that are passed through to the list
        // content unchanged.
        kind = 1
        this.online = online
        first = items
        third = scope
        seventh = directory
        fourth = messages
        fifth = snackbarHostState
        second = state
        sixth = refreshKey
    }

    constructor(
        selectedCompany: B7.m_2?,
        pickerState: MutableState<*>,
        viewModel: ReviewsViewModel,
        reviewsState: MutableState<*>,
        online: Boolean,
        messages: Messages,
        scope: p9.c_2,
        snackbarHostState: e5_2,
    ) {
        // For kind 6, a null selectedCompany in first is a valid value: invoke then shows the
        // company picker placeholder instead of the review list.
        kind = 6
        first = selectedCompany
        second = pickerState
        seventh = viewModel
        third = reviewsState
        this.online = online
        fourth = messages
        fifth = scope
        sixth = snackbarHostState
    }

    constructor(
        mode: String,
        json: kotlinx.serialization.json.c_2,
        online: Boolean,
        scope: p9.c_2,
        snackbarHostState: e5_2,
        messages: Messages,
        visibilityController: VisibilityController,
        refreshKey: n0_2,
    ) {
        // Kind 4 keeps the mode string in first and the JSON object in second. Both are read
        // directly in invoke to build the card title, tone and subtitle.
        kind = 4
        first = mode
        second = json
        this.online = online
        third = scope
        seventh = snackbarHostState
        fourth = messages
        fifth = visibilityController
        sixth = refreshKey
    }

    constructor(
        profileState: ProfileState,
        refreshKey: n0_2,
        online: Boolean,
        scope: p9.c_2,
        snackbarHostState: e5_2,
        navigator: Navigator,
        settings: Settings,
        state: MutableState<*>,
    ) {
        // Kind 3 stores the refresh key in third because invoke uses it twice: once to build the
        // pull-to-refresh trigger and once as an argument to the body.
        kind = 3
        first = profileState
        third = refreshKey
        this.online = online
        seventh = scope
        fourth = snackbarHostState
        sixth = navigator
        fifth = settings
        second = state
    }

    constructor(
        online: Boolean,
        viewModel: ShieldViewModel,
        chipsState: MutableState<*>,
        optionState: MutableState<*>,
        repository: Repository,
        expandedState: MutableState<*>,
        preferences: ShieldPreferences,
        shieldState: MutableState<*>,
    ) {
        // Kind 2 holds the start form. second and third are the chip and option states that also
        // key the remembered start action, seventh is toggled by the option card and sixth holds
        // the UI state checked for a pending start.
        kind = 2
        this.online = online
        first = viewModel
        second = chipsState
        third = optionState
        fourth = repository
        seventh = expandedState
        fifth = preferences
        sixth = shieldState
    }

    constructor(
        online: Boolean,
        scope: p9.c_2,
        walletViewModel: WalletViewModel,
        messages: Messages,
        repository: Repository,
        snackbarHostState: e5_2,
        state: MutableState<*>,
        refreshKey: n0_2,
    ) {
        // Kind 7 has no branch of its own; the else branch of invoke reads these slots to draw the
        // ID card claim status card.
        kind = 7
        this.online = online
        first = scope
        third = walletViewModel
        fourth = messages
        seventh = repository
        fifth = snackbarHostState
        second = state
        sixth = refreshKey
    }

    /**
     * The arguments are the lambda receiver, the Composer and the change bitmask boxed as a
     * Number. The receiver is PaddingValues for the scaffold kinds and is not read by kinds 2, 4
     * and 7. The function returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val pad = receiver as PaddingValues
                // The composer and change bits are cast from untyped arguments; a caller passing
                // anything else fails here with a ClassCastException.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If the caller left the padding's change bits unset, the composer is asked
                // directly: 4 means the padding differs from the previous composition, 2 means it
                // is equal. Bits the caller already set are kept as they are.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                // The body is skipped only when the padding is reported equal and the composer
                // allows skipping. Otherwise every value below is read again from the slots.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val statusState = second as MutableState<*>
                    // True only while a reload runs over data that already exists. During the
                    // first load data is still null, so false is passed and the container shows no
                    // refresh indicator.
                    val refreshing = (statusState.value as StatusState).loading &&
                        (statusState.value as StatusState).data != null
                    composer.startReplaceGroup(-166178495)
                    val viewModel = first as AccountViewModel
                    // The refresh callback is rebuilt only when a different view model instance
                    // arrives. Otherwise the remembered callback is reused, so the container keeps
                    // receiving the same lambda across recompositions.
                    val invalid = composer.changedInstance(viewModel)
                    var onRefresh = composer.rememberedValue()
                    if (invalid || onRefresh === Composer.Empty) {
                        onRefresh = ViewModelAction(viewModel, 0)
                        composer.updateRememberedValue(onRefresh)
                    }
                    composer.endReplaceGroup()
                    // The screen body is wrapped as a composable lambda and receives the padding,
                    // all three states, messages, settings, context, online and the view model.
                    Layouts.refreshContainer(
                        refreshing, onRefresh as () -> Unit, null,
                        I0.e_2.c(
                            -675073295,
                            ScreenBody(
                                pad, second as MutableState<*>, third as MutableState<*>, fourth as Messages,
                                fifth as Settings, sixth as Context, online, viewModel, seventh as MutableState<*>,
                            ),
                            composer,
                        ),
                        composer, 3072, 4,
                    )
                }
            }
            1 -> {
                // Kinds 1, 3, 5 and 6 repeat the padding check from kind 0 before doing any work.
                val pad = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fills the full width (fraction 1.0). The content padding combines the
                    // scaffold padding with the screen padding, and items are separated by the
                    // item spacing.
                    val modifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                    val contentPadding = Layouts.paddingWith(pad, Dimens.screenPadding, composer)
                    val spacing = Arrangement.spacedBy(Dimens.itemSpacing)
                    composer.startReplaceGroup(-753443871)
                    // The remembered list builder is keyed on online, the items, the scope, the
                    // directory view model, messages and the snackbar host, so a change to any of
                    // them rebuilds it. The state in second and the refresh key in sixth are not
                    // among the keys.
                    val invalidItems = composer.changed(online) or composer.changedInstance(first as List<*>)
                    val scope = third as p9.c_2
                    val invalid = invalidItems or composer.changedInstance(scope) or
                        composer.changedInstance(seventh as DirectoryViewModel) or
                        composer.changed(fourth as Messages) or composer.changed(fifth as e5_2)
                    var listContent = composer.rememberedValue()
                    if (invalid || listContent === Composer.Empty) {
                        listContent = ListContent(
                            second as MutableState<*>, sixth as n0_2, seventh as DirectoryViewModel,
                            fourth as Messages, first as List<*>, scope, fifth as e5_2, online,
                        )
                        composer.updateRememberedValue(listContent)
                    }
                    composer.endReplaceGroup()
                    // The remembered builder fills the lazy list, which uses the modifier, padding
                    // and spacing computed above.
                    T4_2.a(
                        modifier, null, contentPadding, false, spacing, null, null, false,
                        listContent as (LazyListScope) -> Unit, composer, 24582, 234,
                    )
                }
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This branch has no receiver, so only the composer's own change bits decide
                // whether it skips.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typographyLocal = B6_2.a
                    val titleStyle = composer.consume(typographyLocal).titleLarge
                    composer.startReplaceGroup(-1135163733)
                    var titleSemantics = composer.rememberedValue()
                    // The title semantics block is remembered without keys, so it is created once
                    // and reused on every recomposition.
                    if (titleSemantics === Composer.Empty) {
                        titleSemantics = SemanticsBlocks(7)
                        composer.updateRememberedValue(titleSemantics)
                    }
                    composer.endReplaceGroup()
                    // The title uses the titleLarge style taken from the typography composition
                    // local.
                    T5_2.b(
                        "Start Shield",
                        Modifier.semantics(false, titleSemantics as SemanticsPropertyReceiver.() -> Unit),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 6, 0, 65532,
                    )
                    val gap = 8.dp
                    // An 8 dp vertical gap separates the title, the chip row and the option card.
                    // The gap before the button is 12 dp.
                    f_2.b(composer, androidx.compose.foundation.layout.c_2.f(Modifier, gap))
                    val spacing = Arrangement.spacedBy(gap)
                    val chipsState = second as MutableState<*>
                    // The chip row is laid out with the same 8 dp spacing between chips and reads
                    // and writes the chips state.
                    Q_2.a(
                        null, spacing, null, 0, 0, null,
                        I0.e_2.c(816846312, ChipRow(chipsState, 6), composer),
                        composer, 1572912, 61,
                    )
                    f_2.b(composer, androidx.compose.foundation.layout.c_2.f(Modifier, gap))
                    composer.startReplaceGroup(-1135152368)
                    var onCardClick = composer.rememberedValue()
                    // The card click toggle is remembered without keys, so it keeps toggling the
                    // expanded state captured on the first composition.
                    if (onCardClick === Composer.Empty) {
                        onCardClick = StateToggle(seventh as MutableState<*>, 13)
                        composer.updateRememberedValue(onCardClick)
                    }
                    composer.endReplaceGroup()
                    val preferences = fifth as ShieldPreferences
                    val optionState = third as MutableState<*>
                    // The option card's content reads the option state and the shield preferences.
                    D2_2.k(
                        onCardClick as () -> Unit, null, false, null, null, null, null, null, null,
                        I0.e_2.c(1947242613, OptionCard(optionState, preferences), composer),
                        composer, 805306374, 510,
                    )
                    f_2.b(composer, androidx.compose.foundation.layout.c_2.f(Modifier, 12.dp))
                    // When online, the label is the action title. When offline, it explains that
                    // the start waits until connectivity returns. online is also passed to the
                    // button.
                    val buttonLabel = if (online) "Start Shield" else "Needs internet \u2014 we'll do it when you're back online"
                    // The button shows its busy state only while the UI state's pending action is
                    // exactly "start"; any other pending action leaves it idle.
                    val starting = ((sixth as MutableState<*>).value as ShieldUiState).pendingAction == "start"
                    composer.startReplaceGroup(-1135140797)
                    val viewModel = first as ShieldViewModel
                    // The start action reads the view model, the repository and both form states,
                    // so a change to any of the four rebuilds it.
                    val invalidState = composer.changedInstance(viewModel) or composer.changed(chipsState) or
                        composer.changed(optionState)
                    val repository = fourth as Repository
                    val invalid = invalidState or composer.changedInstance(repository)
                    var onStart = composer.rememberedValue()
                    if (invalid || onStart === Composer.Empty) {
                        onStart = ScreenAction(viewModel, repository, chipsState, optionState, 11)
                        composer.updateRememberedValue(onStart)
                    }
                    composer.endReplaceGroup()
                    // The button receives the click action, the label, the busy flag and online.
                    Buttons.primaryButton(0, 2, composer, null, onStart as () -> Unit, buttonLabel, starting, online)
                    val hintStyle = composer.consume(typographyLocal).bodySmall
                    val hintColor = composer.consume(P0_2.a).onSurfaceVariant
                    // The closing hint uses bodySmall in the onSurfaceVariant colour, with 6 dp of
                    // top padding.
                    T5_2.b(
                        "Nothing is shared or sent. You can close Shield any time.",
                        androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 6f, 0.0f, 0.0f, 13), hintColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle,
                        composer, 54, 0, 65528,
                    )
                }
            }
            3 -> {
                val pad = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val profileState = first as ProfileState
                    // True only while loading when a profile is already present; a first load with
                    // no profile passes false.
                    val refreshing = profileState.loading && profileState.profile != null
                    composer.startReplaceGroup(-1446562979)
                    var onRefresh = composer.rememberedValue()
                    // The trigger is built once from the refresh key in third and is not rebuilt
                    // if a different key instance arrives later.
                    if (onRefresh === Composer.Empty) {
                        onRefresh = RefreshTrigger(third as n0_2, 6)
                        composer.updateRememberedValue(onRefresh)
                    }
                    composer.endReplaceGroup()
                    // The body receives the key in third again, along with the navigator,
                    // settings, scope, profile state and snackbar host.
                    Layouts.refreshContainer(
                        refreshing, onRefresh as () -> Unit, null,
                        I0.e_2.c(
                            -1308592021,
                            ScreenBody(
                                second as MutableState<*>, third as n0_2, fifth as Settings, sixth as Navigator,
                                pad, seventh as p9.c_2, first as ProfileState, fourth as e5_2, online,
                            ),
                            composer,
                        ),
                        composer, 3120, 4,
                    )
                }
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mode = first as String
                    // The title comes from the label for the mode. The mode also sets the tone:
                    // "hidden" is muted and any other value is accent.
                    val title = VisibilityLabels.label(mode)
                    val json = second as kotlinx.serialization.json.c_2
                    val visibleUntil = JsonValues.string("visible_until", json)
                    // Only the first ten characters of visible_until are formatted; take(10)
                    // returns a shorter string whole. A missing value gives null, and the "Until"
                    // part is dropped.
                    val untilText = Dates.format(if (visibleUntil != null) visibleUntil.take(10) else null, composer)
                    // The subtitle joins the non-null parts with a middle dot. With an until date
                    // and anonymous_until_accept true in a non-hidden mode it has three parts; in
                    // "hidden" mode with no date only the fixed closing sentence remains.
                    val subtitle = listOfNotNull(
                        if (untilText != null) "Until " + untilText else null,
                        if (JsonValues.boolean("anonymous_until_accept", json) == true && mode != "hidden") {
                            "Anonymous until you accept"
                        } else {
                            null
                        },
                        "Only organisations verified by Fennick can ever find you.",
                    ).joinToString(" \u00b7 ")
                    val icon = CardIcons.visibility
                    val tone = if (mode == "hidden") Tone.Muted else Tone.Accent
                    // The card body receives the mode, online, scope, snackbar host, messages,
                    // visibility controller and refresh key, so its actions can change visibility
                    // and trigger a reload.
                    StatusCards.statusCard(
                        title, null, "Right now", subtitle, icon, tone, null,
                        I0.e_2.c(
                            135362755,
                            CardBody(
                                mode, online, third as p9.c_2, seventh as e5_2, fourth as Messages,
                                fifth as VisibilityController, sixth as n0_2,
                            ),
                            composer,
                        ),
                        composer, 12607872, 66,
                    )
                }
            }
            5 -> {
                val pad = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val profileState = first as ProfileState
                    // True while loading when the item list in seventh is non-null. A null list
                    // means nothing has loaded yet, so no refresh indicator is shown.
                    val refreshing = profileState.loading && (seventh as List<*>?) != null
                    composer.startReplaceGroup(-1394842454)
                    var onRefresh = composer.rememberedValue()
                    if (onRefresh === Composer.Empty) {
                        // Like kind 3, this trigger is remembered without keys from the refresh
                        // key stored in fourth.
                        onRefresh = RefreshTrigger(fourth as n0_2, 14)
                        composer.updateRememberedValue(onRefresh)
                    }
                    composer.endReplaceGroup()
                    // The body receives the items, sections, tags, refresh key and the selection
                    // and filter states.
                    Layouts.refreshContainer(
                        refreshing, onRefresh as () -> Unit, null,
                        I0.e_2.c(
                            803886946,
                            ScreenBody(
                                pad, profileState, online, seventh as List<*>, fifth as List<*>, sixth as List<*>,
                                fourth as n0_2, second as MutableState<*>, third as MutableState<*>,
                            ),
                            composer,
                        ),
                        composer, 3120, 4,
                    )
                }
            }
            6 -> {
                val pad = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val reviewsState = third as MutableState<*>
                    // With no company selected, this branch shows a loading placeholder while the
                    // company list loads, or otherwise an empty state that opens the picker.
                    if ((first as B7.m_2?) == null) {
                        composer.startReplaceGroup(-2020426047)
                        // Each outcome opens its own replace group, so switching between loading
                        // and empty content replaces the old nodes instead of reusing them.
                        if ((reviewsState.value as ReviewsState).loadingCompanies) {
                            composer.startReplaceGroup(-1312100265)
                            Placeholders.loading(Modifier.padding(pad), 0, false, composer, 0, 6)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1312098336)
                            val icon = CardIcons.business
                            val modifier = Modifier.padding(pad)
                            composer.startReplaceGroup(-1312092508)
                            val pickerState = second as MutableState<*>
                            // The open-picker action is rebuilt whenever the picker state changes.
                            val invalid = composer.changed(pickerState)
                            var onPick = composer.rememberedValue()
                            if (invalid || onPick === Composer.Empty) {
                                onPick = OpenAction(pickerState, 7)
                                composer.updateRememberedValue(onPick)
                            }
                            composer.endReplaceGroup()
                            // The empty state shows the business icon, a title, a description and
                            // a button that runs the open-picker action.
                            Placeholders.emptyState(
                                3510, 0, composer, modifier, onPick as () -> Unit, icon, "Pick a company",
                                "Read what employees, interns and candidates say \u2014 filter by stars, topic and role.",
                                "Choose a company",
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1312087603)
                        // True only while loading with at least one review already listed. If the
                        // list is empty when a load starts, false is passed.
                        val refreshing = (reviewsState.value as ReviewsState).loading &&
                            !((reviewsState.value as ReviewsState).reviews as Collection<*>).isEmpty()
                        composer.startReplaceGroup(-1312089795)
                        val viewModel = seventh as ReviewsViewModel
                        val invalid = composer.changedInstance(viewModel)
                        var onRefresh = composer.rememberedValue()
                        if (invalid || onRefresh === Composer.Empty) {
                            // A bound reference to refresh on the reviews view model, recreated
                            // only when a new view model instance arrives.
                            onRefresh = viewModel::refresh
                            composer.updateRememberedValue(onRefresh)
                        }
                        composer.endReplaceGroup()
                        // The review body receives the padding, online, the reviews state,
                        // messages, the view model, the scope and the snackbar host.
                        Layouts.refreshContainer(
                            refreshing, onRefresh as () -> Unit, null,
                            I0.e_2.c(
                                -1391040503,
                                CardBody(
                                    pad, online, reviewsState, fourth as Messages, viewModel,
                                    fifth as p9.c_2, sixth as e5_2,
                                ),
                                composer,
                            ),
                            composer, 3072, 4,
                        )
                        composer.endReplaceGroup()
                    }
                }
            }
            else -> {
                // This branch handles kind 7 and any other kind value. It draws a status card for
                // claiming the ID card, and its body receives all eight captured values.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = CardIcons.badge
                    val tone = Tone.Accent
                    // The badge icon and accent tone are fixed, so this card looks the same
                    // whatever the captured state holds.
                    StatusCards.statusCard(
                        "Claim your ID card", null, "You're verified",
                        "Your digital Fennick ID with a live QR is ready.", icon, tone, null,
                        I0.e_2.c(
                            1345088579,
                            ClaimCardBody(
                                online, first as p9.c_2, third as WalletViewModel, fourth as Messages,
                                seventh as Repository, fifth as e5_2, second as MutableState<*>, sixth as n0_2,
                            ),
                            composer,
                        ),
                        composer, 12807558, 66,
                    )
                }
            }
        }
        // Every branch, skipped or not, ends here, so callers always receive Unit.
        return Unit
    }
}
