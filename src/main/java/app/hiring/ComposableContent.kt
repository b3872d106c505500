/*
 * Draws one of twenty-nine numbered UI fragments for hiring, practice, profile and feed screens,
 * or a fallback proof-error panel, picked by the integer variant fixed at construction. Each
 * instance carries two untyped payloads, firstArg and secondArg, which the chosen branch casts to
 * the types it needs, so the variant and the payload types must agree or a cast fails at
 * composition time. When invoked, the first argument is the layout scope, the second the Composer
 * and the third the change bitmask. Every branch either skips to its group end or emits text,
 * pills, buttons and layout nodes through the Composer, and then returns Unit. Callbacks given to
 * child widgets are cached in the Composer's remembered slots and rebuilt only when the inputs
 * they capture change.
 */
package app.hiring

import androidx.datastore.preferences.protobuf.P_2
import choices.ChoiceSelect
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import components.Load
import contacts.ContactInfo
import dialogs.StateActions
import editing.AddRowAction
import errors.GenericError
import feed.FeedState
import forms.ChoiceOptions
import forms.FormLambdas
import forms.RowValueChange
import groups.GroupEnds
import input.KeyboardActions
import input.KeyboardOptions
import app.me.JsonFields
import labels.LabelContent
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangement
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnScope
import layout.FlowLayout
import layout.FlowRowScope
import layout.PaddingValues
import layout.RowLayout
import layout.RowScope
import layout.RowScopeInstance
import layout.Spacers
import material.Buttons
import material.Chips
import material.ColorScheme
import material.ColorSchemes
import material.Icons
import material.TextFields
import material.Texts
import material.Typographies
import material.Typography
import nav.NavActions
import navigation.Navigator
import node.NodeSetters
import parts.ContactRows
import parts.PracticeSections
import parts.ProgressBars
import practice.AnswerResult
import practice.PracticeActions
import practice.PracticeLambdas
import practice.PracticeSession
import practice.PracticeState
import app.interview.PracticeViewModel
import proofstate.ProofState
import proofui.ProofActions
import retry.RetryAction
import rows.IndexedRowContent
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableState
import runtime.SnapshotState
import runtime.Updater
import shell.NavigateAction
import shell.SessionState
import snapshots.SnapshotList
import tabs.TabItem
import tone.Tone
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierRoot
import widgets.Badges
import widgets.Controls
import widgets.IconSet
import widgets.StatusViews
import kotlin.math.roundToInt
import kotlin.reflect.KFunction0

/**
 * Acts as a function of (scope, composer, changed flags), so one class can be passed wherever a
 * three-argument composable lambda is expected. invoke dispatches on variant, and the payload
 * fields are cast only inside the chosen branch, never checked up front.
 */
class ComposableContent(
    @JvmField val firstArg: Any?,
    @JvmField val variant: Int,
    @JvmField val secondArg: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Shortcut for the staff-card fragment. It fixes variant 18 and swaps the argument order,
     * putting the navigator in firstArg and the card state in secondArg, which is the order
     * staffCardPanel casts them in.
     */
    constructor(staffCards: StaffCardState, navigator: Navigator) : this(navigator, 18, staffCards)

    /**
     * Variant 14 draws a joiner card: a row holding a weighted column (name plus a role and
     * start-date line) and a status pill. Optional progress, tag chips, the first suggestion and
     * the last reply follow beneath the row in the caller's column.
     */
    private fun joinerPanel(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val columnScope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skips all work only when bit 4 of changed is set, bit 0 is clear and the composer
        // reports that it can skip. Any other combination re-emits the whole panel. The same test
        // guards every branch except variant 13.
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierRoot.INSTANCE
            // Row node
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.START, Alignments.CENTER_VERTICALLY, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentLocals()
            val rowModifier = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeSetters.CONSTRUCTOR
            // Opens a reusable layout node that stays open until the matching composer.end(true).
            // On first composition (inserting) a new node is built from the constructor factory;
            // otherwise the node already in this slot is reused and only updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeSetters.SET_MEASURE_POLICY
            Updater.set(setPolicy, composer, rowPolicy)
            val setLocals = NodeSetters.SET_LOCALS
            Updater.set(setLocals, composer, rowLocals)
            val setHash = NodeSetters.SET_KEY_HASH
            // The key hash is written only when the node is new or the remembered hash differs.
            // Policy, locals and modifier are passed to Updater.set on every pass.
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                P_2.t(rowHash, composer, rowHash, setHash)
            }
            val setModifier = NodeSetters.SET_MODIFIER
            Updater.set(setModifier, composer, rowModifier)
            // Weighted column node inside the row
            val columnModifier = RowScopeInstance.INSTANCE.weight(modifier, 1f, true)
            val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, Alignments.START, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocals()
            val materialized = ComposedModifiers.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setPolicy, composer, columnPolicy)
            Updater.set(setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                P_2.t(columnHash, composer, columnHash, setHash)
            }
            Updater.set(setModifier, composer, materialized)
            // The card is read only after both nodes are open, so its name and meta line land
            // inside the weighted column.
            val card = firstArg as JoinerCard
            val name = card.name
            val typography = Typographies.LOCAL_TYPOGRAPHY
            Texts.text(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typography) as Typography).titleMedium, composer, 0, 0, 65534)
            val startDate = card.startDate
            // Only a non-null start date produces the "joins …" part. secondArg is cast to
            // SessionState only in that case, to get the date context for formatting.
            val joins = if (startDate != null) "joins " + HiringUi.formatDay(startDate, (secondArg as SessionState).dateContext()) else null
            // Role and join text are joined with a middle dot after dropping nulls. Role
            // "Designer" with no start date gives just "Designer"; when both are null the line is
            // empty.
            HiringUi.metaLine(listOfNotNull(card.role, joins).joinToString(" \u00b7 "), null, composer, 0, 2)
            // Closes the column node, so the pill below is placed in the row beside the column
            // rather than under the name.
            composer.end(true)
            val needsCheckIn = card.needsCheckIn
            // needsCheckIn picks text and tone together: true gives "Check in" with caution tone,
            // false gives "On track" with good tone.
            Badges.tonePill(if (needsCheckIn) "Check in" else "On track", if (needsCheckIn) Tone.CAUTION else Tone.GOOD, null, composer, 0, 4)
            // Closes the row node. Everything after this sits below the row in the caller's
            // ColumnScope.
            composer.end(true)
            // Each optional block is wrapped in its own replace group that end(false) closes, so
            // the slots after it keep their positions whether or not the block is emitted.
            composer.startReplaceGroup(-361763703)
            val stepsTotal = card.stepsTotal
            // Requiring a positive total avoids a division by zero. With 3 of 4 steps done, the
            // bar gets 0.75 and the caption reads "3 of 4".
            if (stepsTotal > 0) {
                val stepsDone = card.stepsDone
                ProgressBars.labeledProgress("Joining steps", stepsDone.toFloat() / stepsTotal, "$stepsDone of $stepsTotal", Tone.GOOD.color, composer, 3078)
            }
            composer.end(false)
            composer.startReplaceGroup(-361759031)
            if (!card.tags.isEmpty()) {
                val gap = 6f
                // Tags are laid out as a flow row with 6 spacing in both directions. The chips
                // come from FlowContent built around the card, which is remembered as a composable
                // lambda under a fixed key.
                FlowLayout.flowRow(null, Arrangement.spacedBy(gap), Arrangement.spacedBy(gap), 0, 0, null,
                    ComposableLambdas.rememberComposableLambda(653651208, FlowContent(2, card), composer), composer,
                    1573296, 57)
            }
            composer.end(false)
            // Only the first suggestion is shown; an empty suggestions list shows nothing.
            val suggestion = card.suggestions.firstOrNull()
            composer.startReplaceGroup(-361749730)
            if (suggestion != null) {
                val tryText = "Try: " + suggestion
                val bodyStyle = (composer.consume(typography) as Typography).bodyMedium
                // Top padding of 4 separates the suggestion from the block above. The same padded
                // modifier is built again for the reply text.
                val padded = androidx.compose.foundation.layout.a_2.p(modifier, 0f, 4f, 0f, 0f, 13)
                Texts.text(tryText, padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                    composer, 48, 0, 65532)
            }
            composer.end(false)
            // A non-null last reply is prefixed with "They said: " and styled like the suggestion.
            val lastReply = card.lastReply
            if (lastReply != null) {
                val replyText = "They said: " + lastReply
                val bodyStyle = (composer.consume(typography) as Typography).bodyMedium
                Texts.text(replyText, androidx.compose.foundation.layout.a_2.p(modifier, 0f, 4f, 0f, 0f, 13), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65532)
            }
        }
        return Unit
    }

    /**
     * Variant 15 draws a note header and body. The header joins the author and the formatted
     * creation date with a middle dot; a date that formats to blank is dropped, so no stray
     * separator appears.
     */
    private fun notePanel(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val columnScope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val note = firstArg as NoteItem
            // secondArg must be a SessionState here in every case, because the date context is
            // read before anything else on the note.
            val dateContext = (secondArg as SessionState).dateContext()
            val date = HiringUi.formatDate(note.createdAt, dateContext)
            val shownDate = if (date.isBlank()) null else date
            HiringUi.metaLine(listOfNotNull(note.author, shownDate).joinToString(" \u00b7 "), null, composer, 0, 2)
            val bodyStyle = (composer.consume(Typographies.LOCAL_TYPOGRAPHY) as Typography).bodyMedium
            Texts.text(note.body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                composer, 0, 0, 65534)
        }
        return Unit
    }

    /**
     * Variant 16 is a full-width outlined search field bound to a MutableState holding a String.
     * Its keyboard action submits through SearchSubmit.
     */
    private fun searchField(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The query state must hold a String; the field shows whatever it currently holds.
            val query = secondArg as MutableState
            val value = query.value as String
            val keyboardOptions = KeyboardOptions(0, null, 0, 3, 119)
            composer.startReplaceGroup(1924242808)
            val viewModel = firstArg as SearchViewModel
            // The submit action is rebuilt when the view model instance or the query state object
            // changes. Otherwise the instance from the previous composition is reused, so the
            // field receives the same callback object.
            val submitChanged = composer.changedInstance(viewModel) or composer.changed(query)
            var submit = composer.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            // rememberedValue returns the EMPTY sentinel when nothing has been stored in this slot
            // yet. In that case, or when a key changed, a fresh callback is stored for later
            // passes to reuse.
            if (submitChanged || submit === empty) {
                // SearchSubmit captures both the view model and the query state, and it is placed
                // in the third slot of KeyboardActions.
                submit = SearchSubmit(viewModel, query, 0)
                composer.updateRememberedValue(submit)
            }
            val onSearch = submit as (Any?) -> Unit
            composer.end(false)
            val keyboardActions = KeyboardActions(null, null, onSearch, null, 47)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(ModifierRoot.INSTANCE, 1f)
            composer.startReplaceGroup(1924233134)
            val queryChanged = composer.changed(query)
            var setter = composer.rememberedValue()
            if (queryChanged || setter === empty) {
                // StateSetter wraps the query state as the value-change callback. It is keyed only
                // on that state, so a new callback is made only when a different state object
                // arrives.
                setter = StateSetter(query, 21)
                composer.updateRememberedValue(setter)
            }
            val onValueChange = setter as (Any?) -> Unit
            composer.end(false)
            TextFields.outlinedTextField(value, onValueChange, fullWidth, false, false, null, SearchFieldLambdas.label, null,
                SearchFieldLambdas.leadingIcon, null, null, null, null, false, null, keyboardOptions, keyboardActions, true,
                0, 0, null, null, null, composer, 102236544, 12779520, 0, 8158904)
        }
        return Unit
    }

    /**
     * Variant 17 shows an error panel for a failed member load. Its retry calls loadMembers on the
     * view model.
     */
    private fun membersError(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val error = (firstArg as Load.Failed).error
            composer.startReplaceGroup(1935015087)
            val viewModel = secondArg as MembersViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            var retry = composer.rememberedValue()
            // The bound reference viewModel::loadMembers is cached per view model instance. A new
            // view model replaces the cached reference, so retry always targets the instance
            // passed in this composition.
            if (viewModelChanged || retry === ComposerDefaults.EMPTY) {
                retry = viewModel::loadMembers
                composer.updateRememberedValue(retry)
            }
            val onRetry = retry as KFunction0<Unit>
            composer.end(false)
            // This error panel call has the same shape as in variants 4, 8, 10 and 12; only the
            // error and the retry target differ.
            StatusViews.errorPanel(0, 2, onRetry, composer, null, error)
        }
        return Unit
    }

    /**
     * Variant 18 covers the state where no staff card exists yet. It shows a title and then either
     * an admin hint, when nothing is missing, or one bullet per missing requirement. Each bullet
     * may be followed by a text button that links to the page resolving it.
     */
    private fun staffCardPanel(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val columnScope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val typography = Typographies.LOCAL_TYPOGRAPHY
            val titleStyle = (composer.consume(typography) as Typography).titleSmall
            Texts.text("No active card yet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 6, 0, 65534)
            composer.startReplaceGroup(-1968058823)
            // Requirements are free-text strings. The link for each one is chosen below by
            // case-insensitive substring matching.
            val missing = (secondArg as StaffCardState).missing
            // With an empty missing list the admin hint is the only guidance, and the for loop
            // below draws nothing.
            if (missing.isEmpty()) {
                val smallStyle = (composer.consume(typography) as Typography).bodySmall
                Texts.text("Ask your organisation admin to issue your staff card, or issue it on the web.", null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 6, 0, 65534)
            }
            composer.end(false)
            // Each bullet gets its own link decision. Several items can resolve to the same route,
            // and each then shows its own button.
            for (item in missing) {
                Texts.text("\u2022 " + item, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, (composer.consume(Typographies.LOCAL_TYPOGRAPHY) as Typography).bodyMedium, composer, 0, 0, 65534)
                // Route and label of the follow-up action for this missing requirement
                val link: Pair<String, String>?
                if (!item.contains("identity", true) && !item.contains("One-Career ID", true)) {
                    // Identity and ID mentions are checked first and win, so "identity and email"
                    // yields the verify route. Otherwise "email" is tested before "photo", so
                    // "email photo" yields "Confirm my work email". Items that match none of these
                    // get no button.
                    if (item.contains("email", true)) {
                        link = Pair("/org/cards", "Confirm my work email")
                    } else if (item.contains("photo", true)) {
                        link = Pair("/org/cards", "Add a staff photo")
                    } else {
                        link = null
                    }
                } else {
                    // Route and label used for items that mention identity or the ID text checked
                    // above.
                    link = Pair("/dashboard/id/verify", "Verify your One-Career ID first")
                }
                // The replace group around the optional button keeps each item's slots stable
                // whether or not a link exists.
                composer.startReplaceGroup(-1968049325)
                if (link != null) {
                    val route = link.first
                    val label = link.second
                    composer.startReplaceGroup(1132551186)
                    val navigator = firstArg as Navigator
                    // The navigate action is cached per item and rebuilt when the navigator
                    // instance or the route string changes. The label travels separately through
                    // LabelText.
                    val linkChanged = composer.changedInstance(navigator) or composer.changed(route)
                    var open = composer.rememberedValue()
                    if (linkChanged || open === ComposerDefaults.EMPTY) {
                        open = NavigateAction(navigator, route, 24)
                        composer.updateRememberedValue(open)
                    }
                    val onClick = open as () -> Unit
                    composer.end(false)
                    // The button's content is a composable lambda remembered under a fixed key,
                    // with LabelText carrying the label.
                    Buttons.textButton(onClick, null, false, null, null, null, null, null, null,
                        ComposableLambdas.rememberComposableLambda(-1223188849, LabelText(label, 9), composer), composer,
                        805306368, 510)
                }
                composer.end(false)
            }
        }
        return Unit
    }

    /**
     * Variant 20 is a full-width primary button that opens a dialog by setting a MutableState
     * through ShowDialogAction.
     */
    private fun connectButton(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // If a request was sent before, the label changes to "Ask to connect again"; the click
            // action is the same either way.
            val label = if ((firstArg as ConnectionState).requestedBefore) "Ask to connect again" else "Ask to connect"
            val fullWidth = androidx.compose.foundation.layout.c_2.d(ModifierRoot.INSTANCE, 1f)
            composer.startReplaceGroup(-243085065)
            var show = composer.rememberedValue()
            // The action has no keys. It is built on first composition of this slot and then
            // reused without looking at secondArg again.
            if (show === ComposerDefaults.EMPTY) {
                show = ShowDialogAction(secondArg as MutableState, 16)
                composer.updateRememberedValue(show)
            }
            val onClick = show as () -> Unit
            composer.end(false)
            Controls.primaryButton(24624, 12, onClick, composer, fullWidth, label, false, false)
        }
        return Unit
    }

    /**
     * Variant 21 shows two segmented tabs, for saved profiles and contact requests. The selected
     * tab key is held in a MutableState of String.
     */
    private fun savedTabs(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val saved = firstArg as SavedItems
            // Tab keys are "profiles" and "contacts". Each tab also receives the size of its list,
            // so an empty list passes 0.
            val tabs = listOf(TabItem("profiles", "Profiles", saved.profiles.size),
                TabItem("contacts", "Contact requests", saved.contactRequests.size))
            val selected = secondArg as MutableState
            val value = selected.value as String
            composer.startReplaceGroup(-1515690278)
            // The selection callback is rebuilt only when a different state object is passed.
            val selectedChanged = composer.changed(selected)
            var select = composer.rememberedValue()
            if (selectedChanged || select === ComposerDefaults.EMPTY) {
                select = StateSetter(selected, 26)
                composer.updateRememberedValue(select)
            }
            val onSelect = select as (Any?) -> Unit
            composer.end(false)
            Controls.segmentedTabs(tabs, value, onSelect, null, composer, 0, 8)
        }
        return Unit
    }

    /**
     * Variant 22 shows a practice answer's score. A row holds a score ring, a spacer of 16 and a
     * weighted column. The column shows a verdict and, if the session was saved, a line naming
     * where it was saved.
     */
    private fun scorePanel(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val columnScope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierRoot.INSTANCE
            // Row node
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.START, Alignments.CENTER_VERTICALLY, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentLocals()
            val rowModifier = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeSetters.SET_MEASURE_POLICY
            Updater.set(setPolicy, composer, rowPolicy)
            val setLocals = NodeSetters.SET_LOCALS
            Updater.set(setLocals, composer, rowLocals)
            val setHash = NodeSetters.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                P_2.t(rowHash, composer, rowHash, setHash)
            }
            val setModifier = NodeSetters.SET_MODIFIER
            Updater.set(setModifier, composer, rowModifier)
            val rowScope = RowScopeInstance.INSTANCE
            // The score is a value out of 10 taken from the AnswerResult in firstArg.
            val score = (firstArg as AnswerResult).score
            // Ring fill is score/10 clamped to 0..1, and the label rounds the score. A score of
            // 7.4 gives a fill of 0.74 and "7/10"; 12 gives a full ring labelled "12/10"; a
            // negative score gives an empty ring.
            Badges.scoreRing((score / 10).toFloat().coerceIn(0f, 1f), null, 80f, 0f, "${score.roundToInt()}/10", null, 0L,
                composer, 384, 106)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(modifier, 16f))
            // Weighted column node inside the row
            val columnModifier = rowScope.weight(modifier, 1f, true)
            val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, Alignments.START, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocals()
            val materialized = ComposedModifiers.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setPolicy, composer, columnPolicy)
            Updater.set(setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                P_2.t(columnHash, composer, columnHash, setHash)
            }
            Updater.set(setModifier, composer, materialized)
            // Thresholds are inclusive. 8.0 and above reads "Strong answer", 6.0 up to just under
            // 8 reads "Good — a few gaps", and anything under 6 reads "Keep practising this one".
            val verdict = if (score >= 8.0) "Strong answer" else if (score >= 6.0) "Good \u2014 a few gaps" else "Keep practising this one"
            val typography = Typographies.LOCAL_TYPOGRAPHY
            Texts.text(verdict, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typography) as Typography).titleMedium, composer, 0, 0, 65534)
            // secondArg must be a PracticeSession. A null savedTitle skips the saved line.
            val savedTitle = (secondArg as PracticeSession).savedTitle
            composer.startReplaceGroup(-970306284)
            if (savedTitle != null) {
                val savedText = "Saved to your practice \u00b7 " + savedTitle
                val smallStyle = (composer.consume(typography) as Typography).bodySmall
                Texts.text(savedText, null, (composer.consume(ColorSchemes.LOCAL_COLOR_SCHEME) as ColorScheme).primary, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530)
            }
            // No other end call in this method closes this replace group, the column or the row;
            // all three are still open when endGroups is called with three flags.
            GroupEnds.endGroups(composer, false, true, true)
        }
        return Unit
    }

    /**
     * Variant 23 shows the feedback text from the answer result and a text button that retries
     * through CallbackActions, built from the view model and this result.
     */
    private fun feedbackPanel(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val columnScope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val result = firstArg as AnswerResult
            Texts.text(result.feedback, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(Typographies.LOCAL_TYPOGRAPHY) as Typography).bodyMedium, composer, 0, 0, 65534)
            composer.startReplaceGroup(895837804)
            val viewModel = secondArg as PracticeViewModel
            // Both instances are keys because the action captures both. A new result object yields
            // a new action even when the view model is unchanged.
            val retryChanged = composer.changedInstance(viewModel) or composer.changedInstance(result)
            var retry = composer.rememberedValue()
            if (retryChanged || retry === ComposerDefaults.EMPTY) {
                retry = CallbackActions(viewModel, 15, result)
                composer.updateRememberedValue(retry)
            }
            val onClick = retry as () -> Unit
            composer.end(false)
            // The button content is the shared PracticeLambdas.retryContent, so only the click
            // action differs per result.
            Buttons.textButton(onClick, null, false, null, null, null, null, null, null, PracticeLambdas.retryContent,
                composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Variant 24 hands the whole item to PracticeSections.section, with the state from firstArg
     * and the actions from secondArg.
     */
    private fun practiceItem(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val actions = secondArg as PracticeActions
            PracticeSections.section(firstArg as PracticeState, actions, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 25 is a feed footer. A non-null error shows an error panel that uses the RetryAction
     * in secondArg; with no error, a loading indicator is shown.
     */
    private fun feedItem(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val state = firstArg as FeedState
            val error = state.error
            if (error != null) {
                // The two branches open groups under different keys, and the single end(false)
                // after the if closes whichever one was opened.
                composer.startReplaceGroup(1982580004)
                StatusViews.errorPanel(0, 2, secondArg as RetryAction, composer, null, error)
            } else {
                composer.startReplaceGroup(1982581257)
                StatusViews.loadingIndicator(null, 3, false, composer, 432, 1)
            }
            composer.end(false)
        }
        return Unit
    }

    /**
     * Variant 26 is an editable list of (name, choice) pairs held in a SnapshotList. Each pair
     * gets a text field and a row of filter chips. An add button follows while there are fewer
     * than 20 rows, then a full-width Save button.
     */
    private fun choicesSheet(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val columnScope = scopeArg as ColumnScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // The skip test is written the other way round here: the sheet is built unless bit 4 is
        // set, bit 0 is clear and the composer can skip, which matches the other branches.
        if ((changed and 0x11) != 16 || !composer.canSkip()) {
            composer.startReplaceGroup(1205549505)
            val rows = firstArg as SnapshotList<Pair<String, String>>
            val empty = ComposerDefaults.EMPTY
            val modifier = ModifierRoot.INSTANCE
            // Rows are drawn in list order. Each index and its pair drive one text field and one
            // chip row.
            rows.forEachIndexed { index, item ->
                val name = item.first
                val choice = item.second
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
                composer.startReplaceGroup(390211906)
                // The value-change callback is rebuilt when the row index or its current choice
                // changes, because RowValueChange captures both along with the list.
                val rowChanged = composer.changedInt(index) or composer.changed(choice)
                var valueChange = composer.rememberedValue()
                if (rowChanged || valueChange === empty) {
                    valueChange = RowValueChange(rows, index, choice, 0)
                    composer.updateRememberedValue(valueChange)
                }
                val onValueChange = valueChange as (Any?) -> Unit
                composer.end(false)
                // The field's text is the row name. One content slot receives IndexedRowContent
                // for this index and list, remembered as a composable lambda under a fixed key.
                TextFields.outlinedTextField(name, onValueChange, fullWidth, false, false, null, FormLambdas.label, null,
                    FormLambdas.leadingIcon,
                    ComposableLambdas.rememberComposableLambda(1895768495, IndexedRowContent(index, rows, 2), composer),
                    null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 907542912,
                    12582912, 0, 8256696)
                // Row node holding the choice chips
                val chipPolicy = RowLayout.rowMeasurePolicy(Arrangement.spacedBy(6f), Alignments.TOP, composer, 6)
                val chipHash = composer.compoundKeyHash
                val chipLocals = composer.currentLocals()
                val chipModifier = ComposedModifiers.materialize(composer, modifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, chipPolicy)
                Updater.set(NodeSetters.SET_LOCALS, composer, chipLocals)
                val setHash = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != chipHash) {
                    P_2.t(chipHash, composer, chipHash, setHash)
                }
                Updater.set(NodeSetters.SET_MODIFIER, composer, chipModifier)
                composer.startReplaceGroup(244153369)
                // There is one chip per entry in ChoiceOptions.OPTIONS. A chip is selected when
                // its key equals the row's choice, so a choice that is not among the options
                // leaves every chip unselected.
                for (option in ChoiceOptions.OPTIONS) {
                    val optionKey = option.first
                    val optionLabel = option.second
                    val isSelected = choice == optionKey
                    composer.startReplaceGroup(-441279307)
                    // The chip action is keyed on the row index, the row name and the option key.
                    // ChoiceSelect captures these plus the list, so renaming a row rebuilds every
                    // chip action in that row.
                    val chipChanged = composer.changedInt(index) or composer.changed(name) or composer.changed(optionKey)
                    var select = composer.rememberedValue()
                    if (chipChanged || select === empty) {
                        select = ChoiceSelect(rows, index, name, optionKey)
                        composer.updateRememberedValue(select)
                    }
                    val onClick = select as () -> Unit
                    composer.end(false)
                    // The chip label is a composable lambda remembered under a fixed key, with
                    // LabelContent carrying the option label.
                    Chips.filterChip(isSelected, onClick,
                        ComposableLambdas.rememberComposableLambda(-60345886, LabelContent(optionLabel, 28), composer),
                        null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
                composer.end(false)
                // For each row, end(false) closes the group around the chip loop and end(true)
                // then closes the chip row node.
                composer.end(true)
            }
            // Closes the group that wraps the whole row loop.
            composer.end(false)
            composer.startReplaceGroup(1205567754)
            // At 20 rows the add button disappears, while 19 rows still show it, so this button
            // can grow the list to at most 20.
            if (rows.size < 20) {
                composer.startReplaceGroup(1205568997)
                var add = composer.rememberedValue()
                // AddRowAction has no keys, so it is built once for this slot and reused
                // afterwards.
                if (add === empty) {
                    add = AddRowAction(rows, 1)
                    composer.updateRememberedValue(add)
                }
                val onAdd = add as () -> Unit
                composer.end(false)
                Buttons.textButton(onAdd, null, false, null, null, null, null, null, null, FormLambdas.addButtonContent,
                    composer, 805306374, 510)
            }
            composer.end(false)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
            composer.startReplaceGroup(1205573039)
            // secondArg is the save callback that takes the rows. Wrapping it with the list in
            // CallbackActions lets the button call it with no argument.
            val onSave = secondArg as Function1<*, *>
            val saveChanged = composer.changed(onSave)
            var save = composer.rememberedValue()
            if (saveChanged || save === empty) {
                // The save action is rebuilt whenever a different save callback is passed.
                save = CallbackActions(onSave, 18, rows)
                composer.updateRememberedValue(save)
            }
            val onSaveClick = save as () -> Unit
            composer.end(false)
            Controls.primaryButton(54, 12, onSaveClick, composer, fullWidth, "Save", false, false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Variant 27 shows an error panel for a card load. The error is the second element of a Pair
     * held by the MutableState in firstArg.
     */
    private fun cardError(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The !! throws when the pair's second element is null, so this item may only be
            // composed while the pair carries an error. That error must also be an
            // errors.AppError.
            val errorValue = ((firstArg as MutableState).value as Pair<*, *>).second!!
            val error = errorValue as errors.AppError
            composer.startReplaceGroup(474928588)
            var retry = composer.rememberedValue()
            // The retry wraps the SnapshotState from secondArg in StateActions. It is created once
            // for this slot and never rebuilt.
            if (retry === ComposerDefaults.EMPTY) {
                retry = StateActions(secondArg as SnapshotState, 24)
                composer.updateRememberedValue(retry)
            }
            val onRetry = retry as () -> Unit
            composer.end(false)
            StatusViews.errorPanel(384, 2, onRetry, composer, null, error)
        }
        return Unit
    }

    /**
     * Variant 28 shows profile badges in a flow row: up to five skill pills, a visibility pill,
     * and then a contact row.
     */
    private fun profileBadges(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val flowScope = scopeArg as FlowRowScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1844095708)
            val json = firstArg as kotlinx.serialization.json.c_2
            // take(5) caps the skill pills: a profile with eight skills shows the first five, and
            // one with fewer shows all of them.
            for (skill in JsonFields.strings("skills", json).take(5)) {
                Badges.tonePill(skill, Tone.ACCENT, null, composer, 48, 4)
            }
            composer.end(false)
            // Only an explicit true counts as public; false, null or a missing is_public shows
            // "Private" with neutral tone. The flag is read a second time to pick the tone.
            val isPublic = JsonFields.boolean("is_public", json)
            Badges.tonePill(if (isPublic == true) "Public" else "Private",
                if (JsonFields.boolean("is_public", json) == true) Tone.GOOD else Tone.NEUTRAL, null, composer, 0, 4)
            val contact = secondArg as ContactInfo
            // The primary and secondary contact values come from the ContactInfo in secondArg.
            ContactRows.contactRow(contact.primary, contact.secondary, null, null, composer, 0, 12)
        }
        return Unit
    }

    /**
     * Dispatches on variant. Each branch casts the three arguments itself, so a scope of the wrong
     * type for the variant fails at the first cast. Variants 14 to 28, except 19, delegate to the
     * private methods above.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rowScope = RowScopeInstance.INSTANCE
        val modifier = ModifierRoot.INSTANCE
        val empty = ComposerDefaults.EMPTY
        return when (variant) {
            // Variant 0 is a text button whose click runs NavActions, built from the navigator and
            // the pending request. Its modifier is built by a sizing call from the root with the
            // value 48.
            0 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1343888254)
                    val navigator = firstArg as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    val request = secondArg as PendingRequest
                    // Both instances are keys, so the action is rebuilt when either the navigator
                    // or the request object changes.
                    val anyChanged = navigatorChanged or composer.changedInstance(request)
                    var action = composer.rememberedValue()
                    if (anyChanged || action === empty) {
                        action = NavActions(navigator, 26, request)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    Buttons.textButton(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0f, 2), false, null,
                        null, null, null, null, null, ItemLambdas.buttonContent, composer, 805306416, 508)
                }
                Unit
            }
            // Variant 1 is an interviewer summary. A row shows the name and a calibration pill,
            // and beneath it a meta line lists rounds, scorecards, last submission date and
            // average score.
            1 -> {
                val columnScope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Row node
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.START, Alignments.CENTER_VERTICALLY, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowModifier = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                    Updater.set(NodeSetters.SET_LOCALS, composer, rowLocals)
                    val setHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        P_2.t(rowHash, composer, rowHash, setHash)
                    }
                    Updater.set(NodeSetters.SET_MODIFIER, composer, rowModifier)
                    val summary = firstArg as InterviewerSummary
                    val name = summary.name
                    val nameStyle = (composer.consume(Typographies.LOCAL_TYPOGRAPHY) as Typography).titleSmall
                    // The name gets weight 1, so it fills the row width left over by the pill.
                    Texts.text(name, rowScope.weight(modifier, 1f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, nameStyle, composer, 0, 0, 65532)
                    val labels = CalibrationLabels.LABELS
                    val calibration = secondArg as String
                    // A calibration key missing from LABELS is shown as the raw key.
                    val label = (labels as Map<*, *>)[calibration] as String?
                    val shownLabel = label ?: calibration
                    // Tone depends only on the raw key: "harsh" is accent, "lenient" caution,
                    // "aligned" good, and anything else neutral, whatever LABELS maps it to.
                    val tone = when (calibration) {
                        "harsh" -> Tone.ACCENT
                        "lenient" -> Tone.CAUTION
                        "aligned" -> Tone.GOOD
                        else -> Tone.NEUTRAL
                    }
                    Badges.tonePill(shownLabel, tone, null, composer, 0, 4)
                    // Closes the row; the meta line sits beneath it.
                    composer.end(true)
                    val submitted = Formats.DATE.format(summary.lastSubmitted)
                    // The average is formatted by Formats.decimal with 1 as its first argument and
                    // shown as a value out of 5.
                    val average = Formats.decimal(1, summary.averageScore)
                    HiringUi.metaLine("${summary.rounds} rounds \u00b7 ${summary.scorecards} scorecards \u00b7 submitted $submitted \u00b7 average $average/5",
                        null, composer, 0, 2)
                }
                Unit
            }
            // Variant 2 is a message banner whose dismiss callback is MessageHost.consume. It
            // shows the String in secondArg through LabelText.
            2 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1663925758)
                    val host = firstArg as MessageHost
                    val hostChanged = composer.changedInstance(host)
                    var consume = composer.rememberedValue()
                    if (hostChanged || consume === empty) {
                        // Bound reference to host.consume, rebuilt only when a new host arrives.
                        consume = host::consume
                        composer.updateRememberedValue(consume)
                    }
                    val onConsume = consume as KFunction0<Unit>
                    composer.end(false)
                    Badges.messageBanner(null, onConsume, 0L, 0f,
                        ComposableLambdas.rememberComposableLambda(-1026494117, LabelText(secondArg as String, 0), composer),
                        composer, 24576, 13)
                }
                Unit
            }
            // Variant 3 shows assessment pills in a flow row: integrity, an optional trust grade,
            // status or decision, pending grades and a similar-answers flag.
            3 -> {
                val flowScope = scopeArg as FlowRowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val result = firstArg as AssessmentResult
                    val integrity = result.integrity
                    composer.startReplaceGroup(-2140825408)
                    if (integrity != null) {
                        // The label falls back to the raw integrity key. Tone is good for
                        // "continuous", warning for "discuss" and caution for any other key.
                        val integrityLabel = IntegrityLabels.LABELS[integrity] as String?
                        Badges.tonePill(integrityLabel ?: integrity,
                            if (integrity == "continuous") Tone.GOOD else if (integrity == "discuss") Tone.WARNING else Tone.CAUTION,
                            null, composer, 0, 4)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-2140819968)
                    // The trust pill needs both the showTrust setting and a non-null trust score.
                    if ((secondArg as ReviewSettings).showTrust) {
                        val trust = result.trustScore
                        if (trust != null) {
                            val trustValue = trust.toDouble()
                            IntegrityLabels.INSTANCE
                            // Grades use inclusive thresholds (80 and up A, 65 B, 50 C, otherwise
                            // D), followed by the truncated value. For example, 72.9 gives "Trust
                            // B · 72".
                            Badges.tonePill("Trust " + (if (trustValue >= 80.0) "A"
                                else if (trustValue >= 65.0) "B" else if (trustValue >= 50.0) "C" else "D") + " \u00b7 "
                                + trustValue.toInt(), Tone.ACCENT, null, composer, 48, 4)
                        }
                    }
                    composer.end(false)
                    val status = result.status
                    val decision = result.decision
                    // Decision takes priority over status, and underscores are replaced only in
                    // the status or "pending" fallback. With no decision and status "in_review"
                    // the pill reads "in review"; with both null it reads "pending". The tone
                    // comes from the decision if set, otherwise from the status, which may be
                    // null.
                    Badges.tonePill(decision ?: (status ?: "pending").replace('_', ' '),
                        HiringUi.toneFor(if (decision != null) decision else status), null, composer, 0, 4)
                    composer.startReplaceGroup(-2140810745)
                    val pending = result.pendingGrades
                    // A zero or negative pending count shows no pill.
                    if (pending > 0) {
                        Badges.tonePill("$pending to grade", Tone.CAUTION, null, composer, 48, 4)
                    }
                    composer.end(false)
                    // The pill appears only when the flags contain the exact string
                    // "similar_answers".
                    if (result.flags.contains("similar_answers")) {
                        Badges.tonePill("Similar answers", Tone.WARNING, null, composer, 54, 4)
                    }
                }
                Unit
            }
            // Variant 4 is a progress load failure panel. Its retry is refreshProgress on the view
            // model, rebuilt for each new view model instance.
            4 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val error = (firstArg as Load.Failed).error
                    composer.startReplaceGroup(728941071)
                    val viewModel = secondArg as ProgressViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var retry = composer.rememberedValue()
                    if (viewModelChanged || retry === empty) {
                        retry = viewModel::refreshProgress
                        composer.updateRememberedValue(retry)
                    }
                    val onRetry = retry as KFunction0<Unit>
                    composer.end(false)
                    StatusViews.errorPanel(0, 2, onRetry, composer, null, error)
                }
                Unit
            }
            // Variant 5 is an assessment summary. It shows a title from firstArg, then one line of
            // score, percentile, integrity and decision, an optional pending-grades note, and a
            // fixed advisory notice.
            5 -> {
                val columnScope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val typography = Typographies.LOCAL_TYPOGRAPHY
                    val titleStyle = (composer.consume(typography) as Typography).titleSmall
                    Texts.text(firstArg as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65534)
                    val result = secondArg as AssessmentResult
                    val score = result.score
                    // Score and percentile are truncated, not rounded, so 82.9 shows "Score 82%".
                    val scoreText = if (score != null) "Score " + score.toDouble().toInt() + "%" else null
                    val percentile = result.percentile
                    val percentileText = if (percentile != null) "Percentile " + percentile.toDouble().toInt() else null
                    val integrity = result.integrity
                    val integrityText: String?
                    if (integrity != null) {
                        val integrityLabel = IntegrityLabels.LABELS[integrity] as String?
                        integrityText = "Integrity: " + (if (integrityLabel != null) integrityLabel else integrity)
                    } else {
                        integrityText = null
                    }
                    val decision = result.decision
                    // Null parts are dropped before joining. A score of 70 with decision "advance"
                    // and nothing else gives "Score 70% · Decision: advance".
                    val line = listOfNotNull(scoreText, percentileText, integrityText,
                        if (decision != null) "Decision: " + decision else null).joinToString(" \u00b7 ")
                    // When every part is null the joined line is empty, so the summary text is
                    // shown instead.
                    Texts.text(if (line.isBlank()) result.summary else line, null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, (composer.consume(typography) as Typography).bodyMedium, composer, 0, 0,
                        65534)
                    composer.startReplaceGroup(1558791461)
                    val pending = result.pendingGrades
                    // The pending note and its muted colour are read only when the pending count
                    // is positive.
                    if (pending > 0) {
                        val pendingText = "$pending answers still to grade"
                        val smallStyle = (composer.consume(typography) as Typography).bodySmall
                        Texts.text(pendingText, null,
                            (composer.consume(ColorSchemes.LOCAL_COLOR_SCHEME) as ColorScheme).onSurfaceVariant, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530)
                    }
                    composer.end(false)
                    val labelStyle = (composer.consume(typography) as Typography).labelSmall
                    Texts.text("Scores are advisory. Every decision is yours.", null,
                        (composer.consume(ColorSchemes.LOCAL_COLOR_SCHEME) as ColorScheme).onSurfaceVariant, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530)
                }
                Unit
            }
            // Variant 6 passes "Show", "Showing…" and whether the RevealState's revealingId equals
            // the target id to busyLabel.
            6 -> {
                val buttonScope = scopeArg as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    StatusViews.busyLabel(390, 0, composer, "Show", "Showing\u2026",
                        (firstArg as RevealState).revealingId == (secondArg as RevealTarget).id)
                }
                Unit
            }
            // Variant 7 is the content of a select-all toggle: a selection icon, a spacer of 4,
            // then "Clear" when every listed id is already selected and "Select all" otherwise.
            7 -> {
                val buttonScope = scopeArg as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    Icons.icon(IconSet.selectionIcon(), null, null, 0L, composer, 48, 12)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(modifier, 4f))
                    val selected = (firstArg as SelectionState).selected
                    val items = secondArg as ArrayList<SelectableItem>
                    val ids = items.map { it.id }
                    // containsAll on an empty id list is true, so an empty list shows "Clear".
                    // Extra selected ids that are not in the list make no difference.
                    Texts.text(if (selected.containsAll(ids)) "Clear" else "Select all", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }
            // Variant 8 is a feed load failure panel, with refresh on the FeedViewModel as its
            // retry.
            8 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val error = (firstArg as Load.Failed).error
                    composer.startReplaceGroup(63233437)
                    val viewModel = secondArg as FeedViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var retry = composer.rememberedValue()
                    if (viewModelChanged || retry === empty) {
                        retry = viewModel::refresh
                        composer.updateRememberedValue(retry)
                    }
                    val onRetry = retry as KFunction0<Unit>
                    composer.end(false)
                    StatusViews.errorPanel(0, 2, onRetry, composer, null, error)
                }
                Unit
            }
            // Variant 9 is a job summary. A row holds the title and a status pill, followed by a
            // meta line of team, employment type and closing date, a spacer, stage counts, and an
            // optional review note.
            9 -> {
                val columnScope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Row node
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.START, Alignments.CENTER_VERTICALLY, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocals()
                    val rowModifier = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                    Updater.set(NodeSetters.SET_LOCALS, composer, rowLocals)
                    val setHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        P_2.t(rowHash, composer, rowHash, setHash)
                    }
                    Updater.set(NodeSetters.SET_MODIFIER, composer, rowModifier)
                    val job = firstArg as JobSummary
                    val title = job.title
                    val typography = Typographies.LOCAL_TYPOGRAPHY
                    val titleStyle = (composer.consume(typography) as Typography).titleMedium
                    // The title gets weight 1, so it fills the row width left by the status pill.
                    Texts.text(title, rowScope.weight(modifier, 1f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 2,
                        false, 2, 0, null, titleStyle, composer, 0, 3120, 55292)
                    HiringUi.statusPill(job.status, null, null, composer, 0, 6)
                    // Closes the row node; the remaining lines stack in the caller's column.
                    composer.end(true)
                    val employmentType = job.employmentType
                    // Underscores in the employment type become spaces, so "full_time" shows as
                    // "full time".
                    val typeText = if (employmentType != null) employmentType.replace('_', ' ') else null
                    val closesAt = job.closesAt
                    // SessionState is read from secondArg only when a closing date exists.
                    val closesText = if (closesAt != null) "closes " + HiringUi.formatDate(closesAt, (secondArg as SessionState).dateContext()) else null
                    val meta = listOfNotNull(job.team, typeText, closesText).joinToString(" \u00b7 ")
                    val smallStyle = (composer.consume(typography) as Typography).bodySmall
                    val colors = ColorSchemes.LOCAL_COLOR_SCHEME
                    Texts.text(meta, null, (composer.consume(colors) as ColorScheme).onSurfaceVariant, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6f))
                    // Stage counts come from a map, and a missing key counts as 0. For example,
                    // interview 2 and debrief 1 add "3 in interviews", while offer 1 and
                    // offer_approval 1 with no negotiation add "2 at offer".
                    val parts = buildList<String> {
                        val candidateCount = job.candidateCount
                        // The singular form is used only for exactly one, so 0 gives "0
                        // candidates". This part is always added; the others are added only when
                        // positive.
                        add(if (candidateCount == 1) "1 candidate" else "$candidateCount candidates")
                        val stageCounts = job.stageCounts as Map<*, *>
                        val interview = stageCounts["interview"] as Int?
                        val interviewCount = if (interview != null) interview else 0
                        val debrief = stageCounts["debrief"] as Int?
                        val inInterviews = interviewCount + (if (debrief != null) debrief else 0)
                        if (inInterviews > 0) {
                            add("$inInterviews in interviews")
                        }
                        val offer = stageCounts["offer"] as Int?
                        val offerCount = if (offer != null) offer else 0
                        val negotiation = stageCounts["negotiation"] as Int?
                        val offerAndNegotiation = offerCount + (if (negotiation != null) negotiation else 0)
                        val approval = stageCounts["offer_approval"] as Int?
                        val atOffer = offerAndNegotiation + (if (approval != null) approval else 0)
                        if (atOffer > 0) {
                            add("$atOffer at offer")
                        }
                        val waiting = job.waitingCount
                        // Jobs with no waiting candidates add nothing here.
                        if (waiting > 0) {
                            add("$waiting waiting > 7 days")
                        }
                    }
                    Texts.text(parts.joinToString(" \u00b7 "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composer.consume(typography) as Typography).bodyMedium, composer, 0, 0, 65534)
                    val reviewNote = job.reviewNote
                    if (reviewNote != null) {
                        val noteText = "Review note: " + reviewNote
                        val noteStyle = (composer.consume(typography) as Typography).bodySmall
                        // The review note is drawn in the colour scheme's error colour.
                        Texts.text(noteText, null, (composer.consume(colors) as ColorScheme).error, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530)
                    }
                }
                Unit
            }
            // Variant 10 is a board load failure panel that retries through
            // BoardViewModel.refresh.
            10 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val error = (firstArg as Load.Failed).error
                    composer.startReplaceGroup(-854512955)
                    val viewModel = secondArg as BoardViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var retry = composer.rememberedValue()
                    if (viewModelChanged || retry === empty) {
                        retry = viewModel::refresh
                        composer.updateRememberedValue(retry)
                    }
                    val onRetry = retry as KFunction0<Unit>
                    composer.end(false)
                    StatusViews.errorPanel(0, 2, onRetry, composer, null, error)
                }
                Unit
            }
            // Variant 11 is a scorecard header. The title mentions updating once submittedAt is
            // set, followed by a fixed hint and, for a prefilled form, a note that the evidence
            // came from tagged moments.
            11 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    HiringUi.sectionTitle(if ((firstArg as ScorecardState).submittedAt != null) "Your scorecard (submitted \u2014 you can update it)"
                        else "Your scorecard", null, null, composer, 0, 6)
                    val typography = Typographies.LOCAL_TYPOGRAPHY
                    Texts.text("Rate what you saw, with evidence. Other interviewers' scores stay hidden until the debrief.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typography) as Typography).bodySmall, composer, 6, 0, 65534)
                    ScorecardFields.CRITERIA
                    // The form is read from the MutableState in secondArg; only a prefilled form
                    // shows the note.
                    if (((secondArg as MutableState).value as ScorecardForm).prefilled) {
                        val smallStyle = (composer.consume(typography) as Typography).bodySmall
                        val primary = (composer.consume(ColorSchemes.LOCAL_COLOR_SCHEME) as ColorScheme).primary
                        Texts.text("Evidence pre-filled from your tagged moments in the room. Edit anything before you submit.",
                            androidx.compose.foundation.layout.a_2.p(ModifierRoot.INSTANCE, 0f, 4f, 0f, 0f, 13), primary, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 54, 0, 65528)
                    }
                }
                Unit
            }
            // Variant 12 is a detail load failure panel. The state in secondArg must hold a
            // Load.Failed, because the cast below throws for any other Load value.
            12 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val value = (secondArg as MutableState).value as Load
                    val failed = value as Load.Failed
                    composer.startReplaceGroup(-1804348855)
                    val viewModel = firstArg as DetailViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var retry = composer.rememberedValue()
                    if (viewModelChanged || retry === empty) {
                        retry = viewModel::refresh
                        composer.updateRememberedValue(retry)
                    }
                    val onRetry = retry as KFunction0<Unit>
                    composer.end(false)
                    StatusViews.errorPanel(0, 2, onRetry, composer, null, failed.error)
                }
                Unit
            }
            // Variant 13 lays out screen content. The scope is a PaddingValues that goes into the
            // modifier of a Box, which hosts HiringUi.screenBody.
            13 -> {
                val pad = scopeArg as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This branch uses its own skip test because it reads the padding. When bits 1 and
                // 2 of changed are both clear, it asks the composer whether pad changed and adds 4
                // if so, or 2 if not. It skips only if the result masked with 0x13 equals 18. With
                // changed 16 and an unchanged pad, 16 becomes 18 and the branch may skip; with a
                // changed pad it becomes 20, masks to 16, and the box is rebuilt.
                if (((if ((6 and changed) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed) and 0x13) == 18 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The box modifier is built from the root through two calls, and pad is passed
                    // into the outer one.
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifier,
                        1f), pad)
                    // Box node
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TOP_START, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(composer, boxModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, boxPolicy)
                    Updater.set(NodeSetters.SET_LOCALS, composer, boxLocals)
                    val setHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        P_2.t(boxHash, composer, boxHash, setHash)
                    }
                    Updater.set(NodeSetters.SET_MODIFIER, composer, materialized)
                    // The content lambda from secondArg and the navigator from firstArg go to
                    // screenBody inside the box, and end(true) then closes the box.
                    val content = secondArg as ComposableLambda
                    HiringUi.screenBody(firstArg as Navigator, content, composer, 0)
                    composer.end(true)
                }
                Unit
            }
            14 -> joinerPanel(scopeArg, composerArg, changedArg)
            15 -> notePanel(scopeArg, composerArg, changedArg)
            16 -> searchField(scopeArg, composerArg, changedArg)
            17 -> membersError(scopeArg, composerArg, changedArg)
            18 -> staffCardPanel(scopeArg, composerArg, changedArg)
            // Variant 19 shows the same busy label as variant 6, but the payloads are swapped. The
            // target is in firstArg, and the revealing id comes from a ProfileState inside the
            // MutableState in secondArg.
            19 -> {
                val buttonScope = scopeArg as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    StatusViews.busyLabel(390, 0, composer, "Show", "Showing\u2026",
                        ((secondArg as MutableState).value as ProfileState).revealingId == (firstArg as RevealTarget).id)
                }
                Unit
            }
            20 -> connectButton(scopeArg, composerArg, changedArg)
            21 -> savedTabs(scopeArg, composerArg, changedArg)
            22 -> scorePanel(scopeArg, composerArg, changedArg)
            23 -> feedbackPanel(scopeArg, composerArg, changedArg)
            24 -> practiceItem(scopeArg, composerArg, changedArg)
            25 -> feedItem(scopeArg, composerArg, changedArg)
            26 -> choicesSheet(scopeArg, composerArg, changedArg)
            27 -> cardError(scopeArg, composerArg, changedArg)
            28 -> profileBadges(scopeArg, composerArg, changedArg)
            else -> {
                // Fallback for every variant outside 0 to 28: a proof load error panel.
                val itemScope = scopeArg as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val error = ((secondArg as MutableState).value as ProofState).error
                    // A null error in the proof state still shows a panel, using a GenericError
                    // built here.
                    val shownError = error ?: GenericError(null, null, null, 7)
                    composer.startReplaceGroup(1268442783)
                    val viewModel = firstArg as ProofViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var retry = composer.rememberedValue()
                    if (viewModelChanged || retry === empty) {
                        // ProofActions wraps the proof view model as the retry action and is
                        // rebuilt for each new view model.
                        retry = ProofActions(viewModel, 2)
                        composer.updateRememberedValue(retry)
                    }
                    val onRetry = retry as () -> Unit
                    composer.end(false)
                    StatusViews.errorPanel(0, 2, onRetry, composer, null, shownError)
                }
                Unit
            }
        }
    }
}
