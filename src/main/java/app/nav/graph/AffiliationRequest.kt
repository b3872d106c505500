/*
 * Draws one of many small UI fragments from a single function object, choosing the fragment by the
 * index fixed when the object is built. invoke receives the composer and a change bitmask, and
 * every branch first checks the skip condition before it emits anything. Most branches emit one
 * button or labeled action. Its click handler is an action object built over the shared state and
 * stored in the composer's remembered slot, so later passes reuse the same instance. Other
 * branches read state.value directly to pick a text, mark a radio row as selected or decide
 * whether to show anything at all. Each remembered callback is read and written between
 * startReplaceGroup and end(false), and the slot lookup depends on that order.
 */
package app.nav.graph

import alumni.ui.AlumniAction
import alumni.ui.ExtraLambdaKeys
import androidx.compose.foundation.layout.c_2
import app.action.OpenItem
import app.activities.TaskScreenSingletons
import app.assess.ExamRuleSet
import app.assess.FlagSetterAction
import app.assess.SessionRuleSet
import app.attachments.PickedFile
import app.calendar.CalendarComposables2
import app.calendar.CalendarDialogs
import app.teltanex.ProfileContent
import app.certificates.StateSetter as CertificateStateSetter
import app.choice.ValueSelect
import app.image.AddIcon
import app.learn.IconTheme
import app.learn.SendIconCache
import app.learn.SyncUiKt
import app.profile.share.ShareAction
import app.profile.share.SharingComposables
import app.profile.share.ViewerLabels
import app.reviews.ReviewUiState
import app.shield.StateSetter as ShieldStateSetter
import app.storage.StorageAction
import app.storage.StorageDialogs
import app.ui.StateSetter
import app.ui2.GrowComposables
import app.ui3.ButtonBar
import app.wishlist.WishlistFeedSections
import applications.ui.ApplicationFormSlots
import com.fenlelix.onecareer.feature.jobs.common.JobsColumnDefinitions
import format.KeyFormat
import graphics.BlackColor
import graphics.SolidColor
import java.time.format.DateTimeFormatter
import layout.AlignmentCompanion
import layout.BoxLayouts
import layout.ColumnLayout
import material.ActionButton
import material.AppText
import material.IconLabel
import material.RadioOption
import material.TextField
import net.certificates.ui.CertificateAction
import node.ComposeNodeInfo
import paths.PathHelpers
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.MutableState
import ui.Alignments
import ui.ComposedModifier
import ui.ModifierCompanion
import util.HashUtils
import vector.IconDefaults
import vector.ImageVectorBuilder

/**
 * Composable content shared by several screens; [index] selects which content is emitted,
 * [state] is the state the content reads or updates.
 */
class ComposableSlot(@JvmField val state: MutableState<*>, @JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The composition calls this with the composer and the change flags, both untyped. Each branch
     * casts composerArg to Composer and changedArg to Number, so any other argument type fails the
     * cast. The content is emitted as a side effect on the composer, and the return value is Unit
     * on every path.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Read once per call and used as the base modifier by branches that size a button or
        // materialize a layout. Branches that pass null for the modifier never use it.
        val modifier = ModifierCompanion.instance
        // The value rememberedValue returns when nothing has been stored in the slot yet.
        // Comparing against it by identity (===) separates the first composition of a slot from
        // later passes.
        val empty = ComposerEmpty.empty
        // The index never changes after construction, so a given instance always emits the same
        // fragment. Values 0 to 28 each have their own branch, and any other value, negatives
        // included, falls through to else.
        when (index) {
            0 -> {
                val composer = composerArg as Composer
                // Skip when nothing changed and the composer allows skipping.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon is fetched before the replace group opens, so it is outside the
                    // remembered slot and AddIcon.vector() is called on every non-skipped pass.
                    val icon = AddIcon.vector()
                    // This replace group brackets the remembered callback. Its key is a fixed
                    // constant, so on recomposition the composer finds the same slot it wrote
                    // during the first composition. The group must be closed with end(false)
                    // before the button is emitted.
                    composer.startReplaceGroup(-1084400175)
                    var remembered = composer.rememberedValue()
                    // On the first pass the slot holds the sentinel, so a CertificateStateSetter
                    // is built and stored. Later passes take the stored one, so the button
                    // receives the same handler instance each time. The setter is given the
                    // MutableState object itself, not a copy of its current value.
                    if (remembered === empty) {
                        remembered = CertificateStateSetter(state, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    // The cast expects the slot to hold a zero-argument function. That holds here
                    // because this group only ever stores the setter built just above.
                    val onClick = remembered as Function0<*>
                    // end(false) closes only the replace group. No layout node was opened here,
                    // unlike the end(true) calls in branch 8.
                    composer.end(false)
                    // The label, icon and remembered handler are handed to
                    // ButtonBar.labeledAction. The trailing int is passed through unchanged.
                    ButtonBar.labeledAction("Add a skill", icon, false, onClick, composer, 3078)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the same remember pattern as branch 0, with its own group key. Branches
                    // 1 to 4 differ only in which setter they build and which StorageDialogs
                    // content they pass to textButton.
                    composer.startReplaceGroup(-1909514160)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = CertificateStateSetter(state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // The group is closed before textButton so the button's own slots are not
                    // nested inside the remembered-callback group.
                    composer.end(false)
                    // The button's label comes from the content lambda, not from a string, so the
                    // visible text is defined in StorageDialogs.
                    ActionButton.textButton(onClick, c_2.f(modifier, 48), false, null, null, null, null, null, null, StorageDialogs.composableE, composer, 805306422, 508)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(915105330)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // Built only when the slot is empty, like every handler in branches 0 to
                        // 4. A later pass never replaces it, even if the state's value has
                        // changed.
                        remembered = CertificateStateSetter(state, 24)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, c_2.f(modifier, 48), false, null, null, null, null, null, null, StorageDialogs.composableI, composer, 805306422, 508)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1909460145)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = CertificateStateSetter(state, 25)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, c_2.f(modifier, 48), false, null, null, null, null, null, null, StorageDialogs.composableK, composer, 805306422, 508)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(915066579)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // Branch 4 uses a StorageAction rather than a certificate setter, but
                        // remembers it the same way.
                        remembered = StorageAction(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, c_2.f(modifier, 48), false, null, null, null, null, null, null, StorageDialogs.composableB, composer, 805306422, 508)
                }
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Read again on every non-skipped pass and given to the field as its current
                    // text. The nullable cast allows a null value.
                    val value = state.value as String?
                    val fieldModifier = c_2.d(modifier, 1.0f)
                    composer.startReplaceGroup(-1294326358)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ShieldStateSetter(state, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    // The change handler is remembered only on the empty sentinel and is not keyed
                    // on composer.changed(state), so the first ShieldStateSetter stays in the slot
                    // on later passes.
                    val onValueChange = remembered as Function1<*, *>
                    composer.end(false)
                    // WishlistFeedSections.label supplies the field's label. The remaining
                    // positional nulls, flags and ints are passed as they stand.
                    TextField.input(value, onValueChange, fieldModifier, false, false, null, WishlistFeedSections.label, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                }
            }
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else if ((state.value as String).length > 0) {
                    composer.startReplaceGroup(2130333543)
                    // changed(state) compares the state object with the one recorded at this slot
                    // on the last pass. If it differs, or the slot is still empty, a new
                    // StorageAction is built, so the handler always refers to the state this
                    // instance holds.
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = StorageAction(state, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // OpenItem.content is the icon shown inside the icon button. It is emitted
                    // only while the text check above passes.
                    ActionButton.iconButton(onClick, null, false, null, null, OpenItem.content, composer, 196608, 30)
                }
            }
            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 7, 10 and 11 share one shape: a ShareAction remembered once, then a
                    // text button with a null modifier and content taken from another screen's
                    // object.
                    composer.startReplaceGroup(480589977)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ShareAction(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // The footer text comes from SharingComposables.footerLambda.
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, SharingComposables.footerLambda, composer, 805306374, 510)
                }
            }
            8 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The column's measure policy is computed from the column arrangement and
                    // start alignment before the node is opened, because it is written onto that
                    // node below.
                    val columnPolicy = ColumnLayout.measurePolicy(AlignmentCompanion.columnArrangement, Alignments.columnStart, composer, 0)
                    // The key hash and locals are captured before startReusableNode, so they
                    // belong to the position where the column node is created or reused.
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    // Resolves the base modifier against this composer before it is set on the
                    // node.
                    val columnModifier = ComposedModifier.materialize(composer, modifier)
                    val factory = ComposeNodeInfo.nodeFactory
                    // Opens the column node. It stays open through every row and the footer text,
                    // and the end(true) at the end of this branch closes it.
                    composer.startReusableNode()
                    // On the first composition (inserting) a node is created from the factory. On
                    // later passes the existing node is reused in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and modifier are written onto the node through
                    // update. The key hash is written only when inserting or when the stored hash
                    // differs from the current one, which avoids rewriting it on every pass.
                    ComposeUtils.update(composer, ComposeNodeInfo.setMeasurePolicy, columnPolicy)
                    ComposeUtils.update(composer, ComposeNodeInfo.setLocals, locals)
                    val setKeyHash = ComposeNodeInfo.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        HashUtils.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.update(composer, ComposeNodeInfo.setModifier, columnModifier)
                    // This group wraps the loop so the number of rows can change between passes.
                    // It is closed with end(false) right after the loop.
                    composer.startReplaceGroup(1128949406)
                    // One radio row per report reason.
                    for (reason in ViewerLabels.reportReasons as List<String>) {
                        val verticalAlignment = Alignments.rowCenter
                        // Each row repeats the column's node steps using a row measure policy
                        // centred vertically. Every iteration opens exactly one node and closes it
                        // with end(true), which keeps nodes balanced.
                        val rowPolicy = BoxLayouts.measurePolicy(AlignmentCompanion.rowArrangement, verticalAlignment, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentLocals()
                        val rowModifier = ComposedModifier.materialize(composer, modifier)
                        val rowFactory = ComposeNodeInfo.nodeFactory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.update(composer, ComposeNodeInfo.setMeasurePolicy, rowPolicy)
                        ComposeUtils.update(composer, ComposeNodeInfo.setLocals, rowLocals)
                        val rowSetKeyHash = ComposeNodeInfo.setKeyHash
                        // Like the column, the row writes its key hash only on insertion or when
                        // the remembered hash no longer matches.
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            HashUtils.updateKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        ComposeUtils.update(composer, ComposeNodeInfo.setModifier, rowModifier)
                        // A row is selected when state.value equals its reason. With reasons A and
                        // B and state "B", only the second row is selected. A null state selects
                        // no row.
                        val selected = (state.value as String?) == reason
                        // Per-row group inside the loop. changed(reason) rebuilds the ValueSelect
                        // whenever a different reason appears at this row position, for example
                        // after the list order changes.
                        composer.startReplaceGroup(607830896)
                        val changed = composer.changed(reason)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === empty) {
                            // The handler is given both this row's reason and the shared state, so
                            // every row's radio button acts on the same state.
                            remembered = ValueSelect(reason, state, 17)
                            composer.updateRememberedValue(remembered)
                        }
                        val onSelect = remembered as Function0<*>
                        composer.end(false)
                        // The radio button and then the reason text are emitted as children of the
                        // row node, in that order.
                        RadioOption.button(selected, onSelect, null, false, null, null, composer, 0)
                        AppText.text(reason, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        // end(true) closes the row node opened by this iteration's
                        // startReusableNode.
                        composer.end(true)
                    }
                    // Closes the loop group. It must come before the footer text so the text stays
                    // outside the per-reason groups.
                    composer.end(false)
                    // The body text is placed in the column below all the radio rows.
                    SyncUiKt.BodyText("They're blocked too. Our team reviews every report.", null, composer, 6, 2)
                    // Closes the column node that was opened before the loop.
                    composer.end(true)
                }
            }
            9 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = AddIcon.vector()
                    // Branches 9 and 12 match branch 0: an add icon, a label and a ShareAction
                    // remembered once.
                    composer.startReplaceGroup(342520271)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ShareAction(state, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ButtonBar.labeledAction("Add task", icon, false, onClick, composer, 3078)
                }
            }
            10 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1636307345)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ShareAction(state, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, TaskScreenSingletons.activityListFooterLambda, composer, 805306374, 510)
                }
            }
            11 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1851671907)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ShareAction(state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, ApplicationFormSlots.formSlot3, composer, 805306374, 510)
                }
            }
            12 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = AddIcon.vector()
                    composer.startReplaceGroup(-1455546415)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ShareAction(state, 25)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ButtonBar.labeledAction("Add a job", icon, false, onClick, composer, 3078)
                }
            }
            13 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1293142340)
                    // Here the handler is rebuilt when composer.changed(state) reports a different
                    // state object. Branches 13 to 16, 18 and 19 all use this keyed form with
                    // FlagSetterAction.
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = FlagSetterAction(state, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // Uses a filled button with ExamRuleSet.lateFee as its content. Branch 14 uses
                    // a text button with ExamRuleSet.hintCost instead.
                    ActionButton.button(onClick, null, false, null, null, null, null, null, null, ExamRuleSet.lateFee, composer, 805306368, 510)
                }
            }
            14 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1293157891)
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = FlagSetterAction(state, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, ExamRuleSet.hintCost, composer, 805306368, 510)
                }
            }
            15 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-421798455)
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = FlagSetterAction(state, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // Branches 15 and 16 repeat the filled-button and text-button pair with
                    // SessionRuleSet content.
                    ActionButton.button(onClick, null, false, null, null, null, null, null, null, SessionRuleSet.sessionRuleC, composer, 805306368, 510)
                }
            }
            16 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-421814710)
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = FlagSetterAction(state, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, SessionRuleSet.reconnectLimit, composer, 805306368, 510)
                }
            }
            17 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val dateTimeFormatter: DateTimeFormatter = CalendarDialogs.dateFormat
                    // The text is chosen by exact match. "meeting" gives the meeting prompt, while
                    // any other value, including null or "Meeting", gives the task prompt. No
                    // callback is remembered, so no group is opened.
                    AppText.text(if ((state.value as String?) == "meeting") "What's the meeting?" else "What do you need to do?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            18 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1866344162)
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = FlagSetterAction(state, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // Branches 18 and 19 are text buttons showing CalendarComposables2 primary and
                    // secondary content, each with its own keyed FlagSetterAction.
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, CalendarComposables2.primaryContent, composer, 805306368, 510)
                }
            }
            19 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1866361922)
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = FlagSetterAction(state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, CalendarComposables2.secondaryContent, composer, 805306368, 510)
                }
            }
            20 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-721905115)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // Branches 20 to 24 remember an AlumniAction only on the empty sentinel.
                        // Each passes a different content object to the same text-button call.
                        remembered = AlumniAction(state, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, ExtraLambdaKeys.kindA0Field, composer, 805306374, 510)
                }
            }
            21 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(2113356535)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = AlumniAction(state, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, JobsColumnDefinitions.locationColumn, composer, 805306374, 510)
                }
            }
            22 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-485506522)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = AlumniAction(state, 18)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, JobsColumnDefinitions.salaryColumn, composer, 805306374, 510)
                }
            }
            23 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-485480954)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = AlumniAction(state, 19)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, JobsColumnDefinitions.notesColumn, composer, 805306374, 510)
                }
            }
            24 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1793266610)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = AlumniAction(state, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ActionButton.textButton(onClick, null, false, null, null, null, null, null, null, ProfileContent.footerContent, composer, 805306374, 510)
                }
            }
            25 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = AddIcon.vector()
                    composer.startReplaceGroup(-1792123469)
                    // Unlike the other labeled actions, this one keys its CertificateAction on
                    // composer.changed(state), so the handler is rebuilt when the state object
                    // differs.
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = CertificateAction(state, 18)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    ButtonBar.labeledAction("New letter", icon, false, onClick, composer, 6)
                }
            }
            26 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The nullable cast lets the state hold no file. With null, the prompt text is
                    // shown; with a picked file, its fileName is shown instead.
                    val pickedFile = state.value as PickedFile?
                    AppText.text(if (pickedFile != null) pickedFile.fileName else "Attach student ID, fee receipt or bonafide", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            27 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast requires state.value to be a ReviewUiState. filters.activeCount()
                    // supplies the number, which KeyFormat.surround receives along with the two
                    // text pieces placed around it.
                    IconLabel.label(IconTheme.vector(), KeyFormat.surround((state.value as ReviewUiState).filters.activeCount(), "More filters (", " on)"), null, 0L, composer, 0, 12)
                }
            }
            28 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads a shared field outside any group, so the cached icon is shared by
                    // every instance and every pass once it exists.
                    var imageVector = SendIconCache.vector
                    // The icon is built once and cached.
                    if (imageVector == null) {
                        // The vector is built only while the cache is still null.
                        val builder = ImageVectorBuilder("Outlined.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = IconDefaults.defaultFillType
                        val solidColor = SolidColor(BlackColor.value)
                        // Absolute commands such as lineTo and moveTo set points directly, while
                        // relative commands offset from the current point. Reordering these calls
                        // therefore changes the shape.
                        val pathBuilder = PathHelpers.startPath(4.01f, 6.03f, 7.51f, 3.22f)
                        pathBuilder.lineToRelative(-7.52f, -1.0f)
                        pathBuilder.lineToRelative(0.01f, -2.22f)
                        pathBuilder.moveToRelative(7.5f, 8.72f)
                        pathBuilder.lineTo(4.0f, 17.97f)
                        pathBuilder.verticalLineToRelative(-2.22f)
                        pathBuilder.lineToRelative(7.51f, -1.0f)
                        pathBuilder.moveTo(2.01f, 3.0f)
                        pathBuilder.lineTo(2.0f, 10.0f)
                        pathBuilder.lineToRelative(15.0f, 2.0f)
                        pathBuilder.lineToRelative(-15.0f, 2.0f)
                        pathBuilder.lineToRelative(0.01f, 7.0f)
                        // Closes the path before its nodes are added to the builder with a solid
                        // fill taken from BlackColor.
                        PathHelpers.finishPath(pathBuilder, 23.0f, 12.0f, 2.01f, 3.0f)
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, solidColor)
                        imageVector = builder.build()
                        // Storing the built vector here lets later passes skip the whole build
                        // block.
                        SendIconCache.vector = imageVector
                    }
                    composer.startReplaceGroup(1726182162)
                    // The feedback handler is keyed on composer.changed(state), so a different
                    // state object produces a new StateSetter.
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = StateSetter(state, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // The label is paired with the cached vector rather than with AddIcon.
                    ButtonBar.labeledAction("Send feedback", imageVector, false, onClick, composer, 6)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Reached by index 29 and any other value outside 0 to 28. It uses the keyed
                    // remember form with a StateSetter.
                    composer.startReplaceGroup(950301846)
                    val changed = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = StateSetter(state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // Uses an outlined button with GrowComposables.buttonContent as its content.
                    ActionButton.outlinedButton(onClick, c_2.h(modifier, 48, 0.0f, 2), false, null, null, null, null, null, null, GrowComposables.buttonContent, composer, 805306416, 508)
                }
            }
        }
        // Reached after any branch, whether it skipped or emitted content. Callers get Unit and
        // nothing else.
        return Unit
    }
}
