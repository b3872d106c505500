/*
 * Draws one of many small UI blocks for a screen, choosing the block from the variant fixed at
 * construction. The blocks are settings rows, menu rows, toolbar and action buttons, empty states,
 * cards, and column or box containers. Each call of invoke gets a receiver, a Composer and a
 * changed-flags number, skips when the composer allows it, and otherwise emits the block. Click
 * handlers are SettingsAction or PageAction objects built around the shared navigator and kept in
 * the composer's slot table, so the same object is reused until a different navigator instance
 * arrives. Variants 5, 6, 8 and 11 expect a PaddingValues receiver and variant 10 a RowScope,
 * while the other variants ignore the receiver. Variant 24 nests another instance with variant 23
 * to draw the settings panel inside a card.
 */
package app.ui

import cards.CardContents
import app.ui3.AppCard
import components.EmptyState
import components.MenuRow
import components.ScaffoldActions
import components.SettingsRow
import core.Alignments
import core.EmptyModifier
import core.materializeModifier
import helpers.applyCompositeKeyHash
import app.data.load.Icons
import lambdas.rememberComposableLambda
import layout.Arrangement
import layout.PaddingValues
import layout.RowScope
import layout.boxMeasurePolicy
import layout.columnMeasurePolicy
import material.ActionButton
import app.feature.Navigator
import node.NodeSetters
import runtime.Composer
import runtime.ComposerConstants
import runtime.setNodeProperty
import settings.SettingsAction
import symbols.assessmentIcon
import app.ui.theme.Accent

/**
 * Composable content blocks for the settings, organisation and profile screens;
 * [variant] selects which block is drawn.
 */
class NavigationAction(@JvmField val navigator: Navigator, @JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Emits four SettingsRow entries in a fixed order, wired to SettingsAction codes 4, 5, 6 and 7
     * on the shared navigator. It is reached from invoke when variant is 23, and variant 24 wraps
     * that variant in an AppCard. It returns Unit because the class is a three-argument function
     * type that returns Any?.
     */
    private fun settingsPanel(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        // The cast throws ClassCastException if the caller passes anything other than a Composer,
        // and changedArg must likewise be a Number.
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Nothing changed and the composer may skip: keep the previous content.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            // Worked example: with changed = 16, 16 and 0x11 gives 16, so skipping is allowed when
            // the composer agrees. With 17 or 0 the mask gives 17 or 0 and all four rows are
            // emitted again.
            composer.skipToGroupEnd()
        } else {
            val signatureIcon = Icons.signature
            val signatureAccent = Accent.Highlight
            // Each row's handler sits in its own replace group so that its remembered slot is read
            // and written at a stable position. That group must be closed with end(false) before
            // the row itself is emitted.
            composer.startReplaceGroup(144019373)
            val signatureChanged = composer.changedInstance(navigator)
            // On the first composition rememberedValue yields the composer's empty marker. Later
            // it yields whatever this slot held on the previous pass.
            var signatureAction = composer.rememberedValue()
            // Read once and reused by the empty checks of the three rows below.
            val empty = ComposerConstants.empty
            // A new SettingsAction is built only on the first composition or when a different
            // navigator instance is passed in. On ordinary recompositions SettingsRow therefore
            // receives the very same handler object.
            if (signatureChanged || signatureAction === empty) {
                signatureAction = SettingsAction(navigator, 4)
                composer.updateRememberedValue(signatureAction)
            }
            // The cast assumes SettingsAction is a () -> Unit and fails at runtime if it is not.
            val onSignatureClick = signatureAction as () -> Unit
            composer.end(false)
            // The trailing three integers are identical for all four rows and are passed to
            // SettingsRow as given. The true before the handler is likewise shared by every row.
            SettingsRow("My signature", null, "Draw, type or upload \u2014 used to sign offers", null, signatureIcon,
                signatureAccent, null, null, true, null, null, onSignatureClick, composer, 100884870, 0, 1738)
            val privacyIcon = Icons.privacy
            // neutralAccent is reused further down for the profile-card-links row.
            val neutralAccent = Accent.Neutral
            composer.startReplaceGroup(144025119)
            val numberChanged = composer.changedInstance(navigator)
            var numberAction = composer.rememberedValue()
            if (numberChanged || numberAction === empty) {
                // The codes 4 to 7 run in row order, so reordering or inserting rows means moving
                // each code together with its row.
                numberAction = SettingsAction(navigator, 5)
                composer.updateRememberedValue(numberAction)
            }
            val onNumberClick = numberAction as () -> Unit
            composer.end(false)
            SettingsRow("Who has my number", null, "Requests and access", null, privacyIcon, neutralAccent, null,
                null, true, null, null, onNumberClick, composer, 100884870, 0, 1738)
            val visibilityIcon = Icons.visibility
            val infoAccent = Accent.Info
            // The visibility row is the only one of the four that uses Accent.Info.
            composer.startReplaceGroup(144032919)
            val visibilityChanged = composer.changedInstance(navigator)
            var visibilityAction = composer.rememberedValue()
            if (visibilityChanged || visibilityAction === empty) {
                visibilityAction = SettingsAction(navigator, 6)
                composer.updateRememberedValue(visibilityAction)
            }
            val onVisibilityClick = visibilityAction as () -> Unit
            composer.end(false)
            SettingsRow("Who can see me", null, "Visibility to verified organisations", null, visibilityIcon,
                infoAccent, null, null, true, null, null, onVisibilityClick, composer, 100884870, 0, 1738)
            val linkIcon = Icons.link
            composer.startReplaceGroup(144039427)
            // Same remembered-handler check as above, this time producing SettingsAction code 7
            // for the links row.
            val linksChanged = composer.changedInstance(navigator)
            var linksAction = composer.rememberedValue()
            if (linksChanged || linksAction === empty) {
                linksAction = SettingsAction(navigator, 7)
                composer.updateRememberedValue(linksAction)
            }
            val onLinksClick = linksAction as () -> Unit
            composer.end(false)
            SettingsRow("Profile card links", null, "Show your card on your own site", null, linkIcon, neutralAccent,
                null, null, true, null, null, onLinksClick, composer, 100884870, 0, 1738)
        }
        return Unit
    }

    /**
     * Emits a single MenuRow whose click runs SettingsAction code 15. It follows the same skip
     * check and remembered-handler pattern as settingsPanel and serves variant 26.
     */
    private fun passwordRow(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // For changed = 16 the mask yields 16 and the row may be skipped. Any other result
        // re-emits it.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val icon = Icons.key
            val accent = Accent.Security
            composer.startReplaceGroup(-2016685565)
            val navigatorChanged = composer.changedInstance(navigator)
            var action = composer.rememberedValue()
            // The handler is rebuilt only on the first pass or when the navigator instance
            // changes.
            if (navigatorChanged || action === ComposerConstants.empty) {
                action = SettingsAction(navigator, 15)
                composer.updateRememberedValue(action)
            }
            val onClick = action as () -> Unit
            composer.end(false)
            // The password and privacy rows pass a subtitle string and share the trailing integers
            // 25014 and 480. The help and terms rows pass null there and use 438 and 496.
            MenuRow("Password & sessions", icon, accent, onClick, "Change password, sign out other devices", null,
                false, null, null, composer, 25014, 480)
        }
        return Unit
    }

    /**
     * Emits the privacy MenuRow wired to SettingsAction code 16 and serves variant 27. Its
     * structure matches passwordRow apart from the icon, accent, texts and group key.
     */
    private fun privacyRow(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val icon = Icons.privacy
            val accent = Accent.Neutral
            composer.startReplaceGroup(-2016679901)
            val navigatorChanged = composer.changedInstance(navigator)
            var action = composer.rememberedValue()
            // The cached SettingsAction is replaced only when the navigator identity changes or
            // the slot is still empty.
            if (navigatorChanged || action === ComposerConstants.empty) {
                action = SettingsAction(navigator, 16)
                composer.updateRememberedValue(action)
            }
            val onClick = action as () -> Unit
            composer.end(false)
            MenuRow("Privacy & data", icon, accent, onClick, "Consents, export your data, who sees what", null,
                false, null, null, composer, 25014, 480)
        }
        return Unit
    }

    /**
     * Emits the help MenuRow wired to SettingsAction code 17 and serves variant 28. It differs
     * from the password and privacy rows by passing no subtitle.
     */
    private fun helpRow(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val icon = Icons.help
            val accent = Accent.Neutral
            composer.startReplaceGroup(-2016672971)
            val navigatorChanged = composer.changedInstance(navigator)
            var action = composer.rememberedValue()
            // Same remembered-handler rule: a new SettingsAction code 17 is built only on the
            // first pass or after a navigator change.
            if (navigatorChanged || action === ComposerConstants.empty) {
                action = SettingsAction(navigator, 17)
                composer.updateRememberedValue(action)
            }
            val onClick = action as () -> Unit
            composer.end(false)
            // The null after the handler takes the place of the subtitle string that the password
            // and privacy rows pass.
            MenuRow("Help centre", icon, accent, onClick, null, null, false, null, null, composer, 438, 496)
        }
        return Unit
    }

    /**
     * Dispatches on variant, and every branch returns Unit. Branches 23 and 26 to 28 delegate to
     * the helper methods above, and every value outside 0 to 28, negatives included, falls into
     * else and draws the terms-of-service row. The variant number and the action code are
     * unrelated: for example, variant 2 uses PageAction code 3 and variant 20 uses code 27.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same skip test as the helpers: only a masked value of exactly 16 allows
                // skipping.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Keeps a PageAction with code 0 under its own replace group, so ActionButton
                    // gets the same handler until the navigator instance changes.
                    composer.startReplaceGroup(577331037)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        action = PageAction(navigator, 0)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // c_2.h is applied to the empty modifier with 48f. Variants 13, 15 and 16
                    // build their button modifiers the same way, and ListLabels.openAction
                    // supplies the label.
                    ActionButton(onClick, androidx.compose.foundation.layout.c_2.h(EmptyModifier.instance, 48f, 0.0f, 2),
                        false, null, null, null, null, null, null, ListLabels.openAction, composer, 805306416, 508)
                }
                Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 1 remembers PageAction code 1. The ToolbarButton branches differ
                    // from each other only in this key and code.
                    composer.startReplaceGroup(-905892762)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        action = PageAction(navigator, 1)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // ToolbarButton receives only the handler and a zero flags value. Variants 1,
                    // 2, 3, 7, 12, 14, 17, 18 and 19 all draw this button and differ only in the
                    // action code.
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1745493361)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 2 uses PageAction code 3; code 2 is not used by any branch of
                        // invoke.
                        action = PageAction(navigator, 3)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(219950172)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 3 pairs with PageAction code 4.
                        action = PageAction(navigator, 4)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // assessmentIcon is called on every pass that is not skipped, outside the
                    // remembered group.
                    val icon = assessmentIcon()
                    composer.startReplaceGroup(-751572106)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // The empty-state button runs PageAction code 5.
                        action = PageAction(navigator, 5)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // EmptyState takes its two integers and the composer first, then a null, the
                    // handler, the icon, the title, the body and the button label. Variant 25 uses
                    // the same order with 3510 in place of 3504.
                    EmptyState(3504, 16, composer, null, onClick, icon, "No assessments yet",
                        "Build assessments on the web; run and review campaigns here.", "Build on the web")
                }
                Unit
            }
            5 -> {
                // The cast throws if the receiver is not PaddingValues, so this variant must be
                // used where a padding value is handed in.
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The bits in 6 record whether the caller already knows if padding changed; when
                // they are zero the composer compares padding itself and ORs in 4 for changed or 2
                // for same. Example: changed = 16 with the same padding gives 18, and 18 and 0x13
                // is 18, so the block may be skipped. With changed padding the value is 20, the
                // mask gives 16, and the column is emitted again.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The padding call wraps the empty modifier and c_2.c with 1.0f wraps that
                    // result. Variant 11 nests these two calls the other way round.
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(EmptyModifier.instance, padding), 1.0f)
                    // The column measure policy (top arrangement, start alignment) is computed
                    // before the node exists and is attached to it below.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = materializeModifier(composer, modifier)
                    val factory = NodeSetters.factory
                    // Node emission order matters. The node is created on first insertion or
                    // reused otherwise, then measure policy, locals, key hash and modifier are
                    // set, then the children are composed, and end(true) closes the node. The
                    // setNodeProperty calls must come after createNode or useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    setNodeProperty(composer, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is applied on insertion, or when the value in the next slot no
                    // longer equals the current compound key hash. This avoids rewriting it on
                    // every recomposition of an unchanged node.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(composer, NodeSetters.setModifier, materialized)
                    // The child is a remembered composable lambda wrapping PageBody code 2, inside
                    // PageContent. Variants 6 and 8 use codes 3 and 5, and variant 11 uses
                    // BoxedPageBody with 5.
                    PageContent(navigator, rememberComposableLambda(-218690243, PageBody(navigator, 2), composer), composer, 48)
                    // Closes the node group opened by startReusableNode. Leaving it out would
                    // leave the composer's groups unbalanced.
                    composer.end(true)
                }
                Unit
            }
            6 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The padding check is the same as in variant 5: 16 plus an unchanged padding
                // gives 18 and may skip.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(EmptyModifier.instance, padding), 1.0f)
                    // Same column policy as variant 5, so this variant differs from it only in the
                    // lambda key and the PageBody code below.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = materializeModifier(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    setNodeProperty(composer, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The hash is written only on insertion or when the stored slot value differs
                    // from the compound key hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(composer, NodeSetters.setModifier, materialized)
                    // PageBody code 3 under its own lambda key. The surrounding column is built
                    // exactly as in variant 5.
                    PageContent(navigator, rememberComposableLambda(-729918344, PageBody(navigator, 3), composer), composer, 48)
                    composer.end(true)
                }
                Unit
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1768209715)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        action = PageAction(navigator, 8)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            8 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same padding-aware skip test as variant 5, reaching 18 only when padding is
                // unchanged and bit 16 is set.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(EmptyModifier.instance, padding), 1.0f)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = materializeModifier(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Properties are set in the same order as the other column variants, after the
                    // node has been created or reused.
                    setNodeProperty(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    setNodeProperty(composer, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(composer, NodeSetters.setModifier, materialized)
                    // PageBody code 5 here. Variant 11 passes the same code 5 to BoxedPageBody
                    // instead.
                    PageContent(navigator, rememberComposableLambda(-1634080677, PageBody(navigator, 5), composer), composer, 48)
                    composer.end(true)
                }
                Unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Section gets a title, a null second argument and a remembered lambda over
                    // SectionContent code 0 as its third argument.
                    Section("Next interviews", null, rememberComposableLambda(1287946658, SectionContent(navigator, 0), composer), composer, 390, 2)
                }
                Unit
            }
            10 -> {
                val scope = receiver as RowScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the caller has not settled whether the scope changed, the composer compares
                // it and ORs in 4 for changed or 2 for same. With changed = 16 and the same scope
                // the value becomes 18, which passes the skip test below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the bits in 0xe, which carry the scope's change state, are passed on;
                    // for 18 this leaves 2.
                    val scopeChanged = changed and 0xe
                    // The row scope and the navigator are forwarded, together with a false
                    // argument passed as given.
                    ScaffoldActions(scope, navigator, false, composer, scopeChanged)
                }
                Unit
            }
            11 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The padding-aware skip test is the same as in variants 5, 6 and 8.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Here c_2.c with 1.0f is applied first and the padding call wraps it, the
                    // reverse of variants 5, 6 and 8. The two orders should not be treated as
                    // interchangeable without checking what each call does.
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(EmptyModifier.instance, 1.0f), padding)
                    // A box policy with top-start alignment stands in for the column policy used
                    // by the other padded variants.
                    val measurePolicy = boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = materializeModifier(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    setNodeProperty(composer, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(composer, NodeSetters.setModifier, materialized)
                    // The body is BoxedPageBody code 5 rather than PageBody, and it is still
                    // wrapped in PageContent.
                    PageContent(navigator, rememberComposableLambda(-2099711055, BoxedPageBody(navigator, 5), composer), composer, 48)
                    composer.end(true)
                }
                Unit
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-535304325)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        action = PageAction(navigator, 15)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            13 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The empty modifier serves both as the column's modifier and as the base of
                    // each button's modifier.
                    val baseModifier = EmptyModifier.instance
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = materializeModifier(composer, baseModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    setNodeProperty(composer, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(composer, NodeSetters.setModifier, materialized)
                    // The section title is emitted as the column's first child with no body
                    // lambda. The three buttons that follow are therefore its siblings in the
                    // column, not nested in it.
                    Section("More placement tools", null, null, composer, 6, 6)
                    // Each of the three buttons has its own replace group, so their remembered
                    // handlers occupy separate slots. Codes 16, 17 and 18 belong to the first,
                    // second and third button.
                    composer.startReplaceGroup(-718439585)
                    val firstChanged = composer.changedInstance(navigator)
                    var firstAction = composer.rememberedValue()
                    // Read once and reused by the second and third handler checks.
                    val empty = ComposerConstants.empty
                    if (firstChanged || firstAction === empty) {
                        firstAction = PageAction(navigator, 16)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstClick = firstAction as () -> Unit
                    composer.end(false)
                    // The one 48f value is shared by all three c_2.h calls.
                    val minHeight = 48f
                    ActionButton(onFirstClick, androidx.compose.foundation.layout.c_2.h(baseModifier, minHeight, 0.0f, 2), false, null, null,
                        null, null, null, null, PlacementLabels.firstTool, composer, 805306416, 508)
                    composer.startReplaceGroup(-718434499)
                    val secondChanged = composer.changedInstance(navigator)
                    var secondAction = composer.rememberedValue()
                    // The second handler is rebuilt only on the first pass or after a navigator
                    // change, independently of the first.
                    if (secondChanged || secondAction === empty) {
                        secondAction = PageAction(navigator, 17)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondClick = secondAction as () -> Unit
                    composer.end(false)
                    ActionButton(onSecondClick, androidx.compose.foundation.layout.c_2.h(baseModifier, minHeight, 0.0f, 2), false, null, null,
                        null, null, null, null, PlacementLabels.secondTool, composer, 805306416, 508)
                    composer.startReplaceGroup(-718429535)
                    val thirdChanged = composer.changedInstance(navigator)
                    var thirdAction = composer.rememberedValue()
                    // Same rule for the third handler, which holds PageAction code 18.
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = PageAction(navigator, 18)
                        composer.updateRememberedValue(thirdAction)
                    }
                    val onThirdClick = thirdAction as () -> Unit
                    composer.end(false)
                    ActionButton(onThirdClick, androidx.compose.foundation.layout.c_2.h(baseModifier, minHeight, 0.0f, 2), false, null, null,
                        null, null, null, null, PlacementLabels.thirdTool, composer, 805306416, 508)
                    // Closes the column node that holds the section and the three buttons.
                    composer.end(true)
                }
                Unit
            }
            14 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-2061510194)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 14 pairs with PageAction code 19.
                        action = PageAction(navigator, 19)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            15 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-379381375)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // A lone action button wired to PageAction code 20, with a modifier built
                        // as in variant 0.
                        action = PageAction(navigator, 20)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // The label comes from PlacementLabels.listAction; the flags match the other
                    // labelled buttons.
                    ActionButton(onClick, androidx.compose.foundation.layout.c_2.h(EmptyModifier.instance, 48f, 0.0f, 2),
                        false, null, null, null, null, null, null, PlacementLabels.listAction, composer, 805306416, 508)
                }
                Unit
            }
            16 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val baseModifier = EmptyModifier.instance
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = materializeModifier(composer, baseModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeProperty(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    setNodeProperty(composer, NodeSetters.setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    setNodeProperty(composer, NodeSetters.setModifier, materialized)
                    // The hint is emitted before the button inside the same column, so it appears
                    // above it under the top arrangement.
                    Hint("Bulk CSV import works best on a bigger screen.", null, composer, 6, 2)
                    composer.startReplaceGroup(355242937)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // The alternative-import button runs PageAction code 21.
                        action = PageAction(navigator, 21)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ActionButton(onClick, androidx.compose.foundation.layout.c_2.h(baseModifier, 48f, 0.0f, 2), false, null, null,
                        null, null, null, null, ImportLabels.alternativeAction, composer, 805306416, 508)
                    // Closes the column node around the hint and the button.
                    composer.end(true)
                }
                Unit
            }
            17 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-975728779)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 17 pairs with PageAction code 22.
                        action = PageAction(navigator, 22)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            18 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-522970603)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 18 pairs with PageAction code 23.
                        action = PageAction(navigator, 23)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            19 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-90059776)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 19 pairs with PageAction code 24.
                        action = PageAction(navigator, 24)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    ToolbarButton(onClick, composer, 0)
                }
                Unit
            }
            20 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-257386768)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Variant 20 jumps to PageAction code 27; codes 25 and 26 are not used by
                        // any branch of invoke.
                        action = PageAction(navigator, 27)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // AppCard gets the handler as its second argument and CardContents.body as
                    // content. Variant 24 instead passes null there, with 6f and the settings
                    // panel as content.
                    AppCard(null, onClick, 0L, 0.0f, CardContents.body, composer, 24576, 13)
                }
                Unit
            }
            21 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-257327784)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        action = PageAction(navigator, 28)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // Unlike the other ActionButton calls, the modifier argument is null and the
                    // trailing flags are 805306368 and 510. The label comes from
                    // CardContents.buttonLabel.
                    ActionButton(onClick, null, false, null, null, null, null, null, null, CardContents.buttonLabel, composer, 805306368, 510)
                }
                Unit
            }
            22 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = Icons.mic
                    val accent = Accent.Info
                    composer.startReplaceGroup(1487561950)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // SettingsAction code 0 here, while the settings panel uses 4 to 7.
                        action = SettingsAction(navigator, 0)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // Same trailing flags and the same true argument as the settings-panel rows,
                    // so it draws with the same layout options.
                    SettingsRow("Had an interview today?", null, "Add a voice note to that round while it's fresh",
                        null, icon, accent, null, null, true, null, null, onClick, composer, 100884870, 0, 1738)
                }
                Unit
            }
            // Delegates to settingsPanel. This branch is also reached through the card content
            // built in variant 24.
            23 -> settingsPanel(receiver, composerArg, changedArg)
            24 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val elevation = 6f
                    // A fresh NavigationAction with variant 23 is built on every pass that is not
                    // skipped and handed to rememberComposableLambda under its key. That lambda is
                    // passed to AppCard together with 6f and no click handler.
                    AppCard(null, null, 0L, elevation, rememberComposableLambda(-2054060692, NavigationAction(navigator, 23), composer), composer, 27648, 7)
                }
                Unit
            }
            25 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This block sets only an icon and no accent.
                    val icon = Icons.build
                    composer.startReplaceGroup(750531772)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // The empty-state button runs SettingsAction code 11.
                        action = SettingsAction(navigator, 11)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // The leading integer 3510 differs from the 3504 used in variant 4. The
                    // argument order is otherwise the same.
                    EmptyState(3510, 16, composer, null, onClick, icon, "Show what you built",
                        "Add college projects, side projects or work you're proud of. Links and highlights make them convincing.",
                        "Add a project")
                }
                Unit
            }
            // Variants 26, 27 and 28 draw the password, privacy and help rows through the helpers
            // above; the terms row is in the else branch.
            26 -> passwordRow(receiver, composerArg, changedArg)
            27 -> privacyRow(receiver, composerArg, changedArg)
            28 -> helpRow(receiver, composerArg, changedArg)
            else -> {
                // Reached for variant 29 and for any other value outside 0 to 28, so an
                // out-of-range variant silently draws the terms row.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = Icons.document
                    val accent = Accent.Info
                    composer.startReplaceGroup(-2016669322)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    if (navigatorChanged || action === ComposerConstants.empty) {
                        // Code 18 continues the sequence 15, 16, 17 used by the password, privacy
                        // and help rows.
                        action = SettingsAction(navigator, 18)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    // Like the help row, this passes no subtitle and uses the trailing integers
                    // 438 and 496.
                    MenuRow("Terms of service", icon, accent, onClick, null, null, false, null, null, composer, 438, 496)
                }
                Unit
            }
        }
    }
}
