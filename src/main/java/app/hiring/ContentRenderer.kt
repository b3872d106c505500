/*
 * Renders one of several screen fragments, picked by the constructor's `key`, and builds every
 * click action from the shared `host`. invoke casts its second argument to the composer and its
 * third to an Int of change bits, then branches on key. Keys 0 through 22 are inline bodies, keys
 * 23 through 28 hand off to the private settings-row helpers, and every other value renders the
 * feedback row. Almost every body first tests the change bits and may call composer.P() instead of
 * emitting anything. Key 20 nests a second ContentRenderer with key 19, so those two keys depend
 * on each other.
 */
package app.hiring

import app.feature.lists.ScreenContent
import app.icons.AppIcons
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.EditableSection
import app.jobs.ui.LoadingButton
import app.jobs.ui.ScaffoldContent
import app.jobs.ui.SettingsRow
import app.learn.ui.DashboardNavActions
import app.menu.NavController
import app.portfolio.TextStyles
import app.privacy.AssessmentIcon
import app.resume.ui.ResumeContent
import app.resume.ui.SettingsNavAction
import app.screens.ScreenBody
import app.theme.AppPalette

// Composable body shared by several screens; `key` selects which one is rendered.
class ContentRenderer(@JvmField val host: NavController, @JvmField val key: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Emits the row labelled for password and sessions, whose click runs SettingsNavAction(host,
     * 5), and returns Unit, which invoke passes straight back for key 23.
     */
    private fun passwordItem(composer: L0.p_2, changed: Int): Any? {
        // (changed and 0x11) keeps bits 0 and 4, that is 17. The result equals 16 only when bit 4
        // is set and bit 0 is clear. So changed = 16 goes on to consult composer.C(), while
        // changed = 17 or 0 goes straight to the else branch and emits the row.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.password
            val tone = AppPalette.ACCOUNT
            // No two W calls in this file share a constant. Each helper and each invoke branch
            // passes its own number.
            composer.W(-2016664989)
            val nav = host
            val invalid = composer.i(nav)
            var cached = composer.L()
            // A new SettingsNavAction is built and handed to composer.g0 only when composer.i(nav)
            // returns true or the value from composer.L() is the very same object as L0.l_2.a.
            // That sentinel test is by identity, not equality. Otherwise the object returned by
            // composer.L() is used as the click handler as it is.
            if (invalid || cached === L0.l_2.a) {
                cached = SettingsNavAction(nav, 5)
                composer.g0(cached)
            }
            // The cast checks only that the object is a zero-argument function and throws
            // ClassCastException if it is not.
            val onClick = cached as () -> Unit
            // Every W call in this file is followed by exactly one q(false) before the UI call
            // that takes the resulting action.
            composer.q(false)
            // The subtitle is the fifth argument. Rows that pass a subtitle use 24966 and 480 as
            // the trailing integers, while the rows without one further down pass 390 and 496.
            SettingsRow.item("Password & sessions", icon, tone, onClick, "Change password, sign out other devices", null, false, null,
                null, composer, 24966, 480)
        }
        return Unit
    }

    /**
     * Same shape as passwordItem, differing only in icon, the INFO tone, action index 6 and the
     * two strings.
     */
    private fun privacyItem(composer: L0.p_2, changed: Int): Any? {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.privacy
            val tone = AppPalette.INFO
            composer.W(-2016659325)
            val nav = host
            val invalid = composer.i(nav)
            var cached = composer.L()
            if (invalid || cached === L0.l_2.a) {
                cached = SettingsNavAction(nav, 6)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            SettingsRow.item("Privacy & data", icon, tone, onClick, "Consents, export your data, who sees what", null, false, null,
                null, composer, 24966, 480)
        }
        return Unit
    }

    /**
     * Help row with null in the subtitle position, and with 390 and 496 as its trailing integers;
     * its action index is 7.
     */
    private fun helpItem(composer: L0.p_2, changed: Int): Any? {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.help
            val tone = AppPalette.INFO
            composer.W(-2016652395)
            val nav = host
            val invalid = composer.i(nav)
            var cached = composer.L()
            if (invalid || cached === L0.l_2.a) {
                cached = SettingsNavAction(nav, 7)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            SettingsRow.item("Help centre", icon, tone, onClick, null, null, false, null, null, composer, 390, 496)
        }
        return Unit
    }

    /**
     * Terms row with the NEUTRAL tone, action index 8 and no subtitle.
     */
    private fun termsItem(composer: L0.p_2, changed: Int): Any? {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.terms
            val tone = AppPalette.NEUTRAL
            composer.W(-2016648746)
            val nav = host
            val invalid = composer.i(nav)
            var cached = composer.L()
            if (invalid || cached === L0.l_2.a) {
                cached = SettingsNavAction(nav, 8)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            SettingsRow.item("Terms of service", icon, tone, onClick, null, null, false, null, null, composer, 390, 496)
        }
        return Unit
    }

    /**
     * Uses AppIcons.privacy like privacyItem and deletionItem, but with the NEUTRAL tone and
     * action index 9. The three privacy-icon rows differ only by tone, label, subtitle and index.
     */
    private fun privacyPolicyItem(composer: L0.p_2, changed: Int): Any? {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.privacy
            val tone = AppPalette.NEUTRAL
            composer.W(-2016645088)
            val nav = host
            val invalid = composer.i(nav)
            var cached = composer.L()
            if (invalid || cached === L0.l_2.a) {
                cached = SettingsNavAction(nav, 9)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            SettingsRow.item("Privacy policy", icon, tone, onClick, null, null, false, null, null, composer, 390, 496)
        }
        return Unit
    }

    /**
     * Last settings helper, with index 10 and no subtitle. The feedback row with index 11 lives in
     * invoke's else branch instead of a helper.
     */
    private fun deletionItem(composer: L0.p_2, changed: Int): Any? {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val icon = AppIcons.privacy
            val tone = AppPalette.NEUTRAL
            composer.W(-2016639735)
            val nav = host
            val invalid = composer.i(nav)
            var cached = composer.L()
            if (invalid || cached === L0.l_2.a) {
                cached = SettingsNavAction(nav, 10)
                composer.g0(cached)
            }
            val onClick = cached as () -> Unit
            composer.q(false)
            SettingsRow.item("How account deletion works", icon, tone, onClick, null, null, false, null, null, composer, 390, 496)
        }
        return Unit
    }

    /**
     * Only keys 1, 2, 4, 6 and 7 read receiver, casting it to p0.f0_2 or p0.o0_2; the other keys
     * ignore it. The returned value is Unit on every path.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both casts throw if the caller passes the wrong type. A null changedArg also throws,
        // since `as Number` does not accept null.
        val composer = composerArg as L0.p_2
        val changed = (changedArg as Number).toInt()
        // Keys 0 to 28 are listed. Any other key, negative or above 28, renders the Send feedback
        // row in the else branch.
        when (key) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Key 0 is an empty state for assessments. The icon is obtained before the W
                    // call, so it is fetched on every pass that is not skipped, not only when the
                    // action is rebuilt.
                    val icon = AssessmentIcon.vector()
                    composer.W(-751569034)
                    val nav = host
                    val invalid = composer.i(nav)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        // DashboardNavActions index 22 becomes the click for the 'Build on the
                        // web' button; key 3 uses index 25 of the same class.
                        cached = DashboardNavActions(nav, 22)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    // Key 21 makes the same LoadingButton.emptyState call with the same leading
                    // 3504 and 16, so the two empty states differ only in action, texts and icon.
                    LoadingButton.emptyState(3504, 16, onClick, composer, null, "No assessments yet",
                        "Build assessments on the web; run and review campaigns here.", "Build on the web", icon)
                }
            }
            1 -> {
                val pad = receiver as p0.f0_2
                // Folds the receiver into the change bits. When bits 1 and 2 (mask 6) are both
                // clear, 4 is OR-ed in if composer.g(pad) is true and 2 otherwise. Example:
                // changed = 16 with g false gives 18, which passes the skip test below; with g
                // true it gives 20, and 20 and 0x13 = 16, so the column is emitted.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                // 0x13 is 19, covering bits 0, 1 and 4. The value must be exactly 18, meaning bits
                // 1 and 4 set and bit 0 clear, before composer.C() is consulted.
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // The receiver's padding call wraps the bare modifier first and the 1.0f call
                    // wraps that result. Key 7 nests the same two calls the other way round.
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(X0.n_2.b, pad), 1.0f)
                    // Emits a column layout node
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    // The value of composer.P is read here, before the node starts. It is compared
                    // afterwards with composer.L() to decide whether P_2.t runs.
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val factory = w1.j.b
                    // After composer.a0(), the factory reaches composer.m only when composer.O is
                    // true. Otherwise composer.j0() is called and the factory goes unused.
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    // Three c0 calls pass the measure policy, the locals from composer.n() and the
                    // materialized modifier, keyed by w1.j.f, w1.j.e and w1.j.d. The modifier goes
                    // last, after the keyHash step.
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    // P_2.t runs when composer.O is true or the value from composer.L() differs
                    // from keyHash. This comparison uses equals, unlike the identity checks
                    // against L0.l_2.a.
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val nav = host
                    // The content is ScreenBody(nav, 29) wrapped by T0.b_2.c under its own
                    // constant, and EmptyState.container also receives host directly as its first
                    // argument.
                    EmptyState.container(nav, T0.b_2.c(-218690243, ScreenBody(nav, 29), composer), composer, 48)
                    // composer.q(true) comes after everything emitted inside the column; keys 2,
                    // 4, 7, 9 and 12 end their layout nodes the same way.
                    composer.q(true)
                }
            }
            // Key 2 repeats key 1's column step for step. Only the content lambda and its wrapper
            // constant differ.
            2 -> {
                val pad = receiver as p0.f0_2
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(X0.n_2.b, pad), 1.0f)
                    // The same p0.m_2.c and X0.b_2.a0 arguments are used by keys 1, 4, 9 and 12,
                    // so all these columns share one measure-policy setup.
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val nav = host
                    // PaddedContent index 0 here, against index 2 in key 4; those two keys differ
                    // only in this index and the wrapper constant.
                    EmptyState.container(nav, T0.b_2.c(-729918344, PaddedContent(nav, 0), composer), composer, 48)
                    composer.q(true)
                }
            }
            // Key 3 is a bare action prompt whose click runs DashboardNavActions(host, 25). Its
            // trailing 0 matches what keys 8, 10, 13, 14 and 15 pass.
            3 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(1768209715)
                    val nav = host
                    val invalid = composer.i(nav)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = DashboardNavActions(nav, 25)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    EmptyState.actionPrompt(onClick, composer, 0)
                }
            }
            // Key 4 builds the same padded column as keys 1 and 2, with PaddedContent(nav, 2) as
            // the container content.
            4 -> {
                val pad = receiver as p0.f0_2
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(X0.n_2.b, pad), 1.0f)
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val nav = host
                    EmptyState.container(nav, T0.b_2.c(-1634080677, PaddedContent(nav, 2), composer), composer, 48)
                    composer.q(true)
                }
            }
            // Key 5 has no layout node and no stored action. It hands ScreenContent(host, 10),
            // wrapped by T0.b_2.c, to EmptyState.section under the heading 'Next interviews'.
            5 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val host2 = host
                    EmptyState.section(
                        "Next interviews",
                        null,
                        T0.b_2.c(1287946658, ScreenContent(host2, 10), composer),
                        composer,
                        390,
                        2
                    )
                }
            }
            6 -> {
                // Key 6 casts receiver to p0.o0_2, not the p0.f0_2 padding type used by keys 1, 2,
                // 4 and 7; passing the latter here throws ClassCastException.
                val scope = receiver as p0.o0_2
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.g(scope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // 0xe keeps bits 1 to 3, that is 2 + 4 + 8. With dirty = 20 this yields 4, so
                    // ScaffoldContent.render gets the receiver bits but not bit 0 or bit 4.
                    val scopeChanged = dirty and 0xe
                    ScaffoldContent.render(scope, host, false, composer, scopeChanged)
                }
            }
            7 -> {
                val pad = receiver as p0.f0_2
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Here the 1.0f call wraps the bare modifier first and the padding comes
                    // second, the reverse of keys 1, 2 and 4.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(X0.n_2.b, 1.0f), pad)
                    // Emits a box layout node
                    val measurePolicy = p0.r_2.e(X0.b_2.s, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val nav = host
                    // BoxContent(nav, 3) is the container content; the box policy above takes only
                    // X0.b_2.s and false.
                    EmptyState.container(nav, T0.b_2.c(-2099711055, BoxContent(nav, 3), composer), composer, 48)
                    composer.q(true)
                }
            }
            // Keys 8, 10, 13, 14 and 15 are the same action prompt. They differ only in the
            // NavigationAction index (2, 6, 9, 10, 11) and the W constant; key 3 is the same
            // prompt built with DashboardNavActions.
            8 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-535304325)
                    val nav = host
                    val invalid = composer.i(nav)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(nav, 2)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    EmptyState.actionPrompt(onClick, composer, 0)
                }
            }
            9 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Key 9 uses the plain modifier with no padding or 1.0f wrapper. Its skip test
                    // uses changed as given, without the receiver folding of keys 1, 2, 4 and 7.
                    val modifierCompanion = X0.n_2.b
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, modifierCompanion)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    // The section heading has null content and is emitted inside the column before
                    // the three buttons.
                    EmptyState.section("More placement tools", null, null, composer, 6, 6)
                    // Three buttons follow, each with its own W constant and stored
                    // NavigationAction (indices 3, 4 and 5). All three share host4 and the single
                    // sentinel read into `empty`.
                    composer.W(-718439585)
                    val host4 = host
                    val invalid = composer.i(host4)
                    var cached = composer.L()
                    val empty = L0.l_2.a
                    if (invalid || cached === empty) {
                        cached = NavigationAction(host4, 3)
                        composer.g0(cached)
                    }
                    val onFirst = cached as () -> Unit
                    composer.q(false)
                    // The same 48f goes into each button's c_2.h call, together with 0.0f and 2.
                    val minHeight = 48f
                    // The label is PlacementLabels.firstTool; the second and third buttons take
                    // secondTool and thirdTool with otherwise identical arguments.
                    H0.u3_2.o(onFirst, androidx.compose.foundation.layout.c_2.h(modifierCompanion, minHeight, 0.0f, 2), false, null, null,
                        null, null, null, null, PlacementLabels.firstTool, composer, 805306416, 508)
                    composer.W(-718434499)
                    val invalid2 = composer.i(host4)
                    var cached2 = composer.L()
                    if (invalid2 || cached2 === empty) {
                        cached2 = NavigationAction(host4, 4)
                        composer.g0(cached2)
                    }
                    val onSecond = cached2 as () -> Unit
                    composer.q(false)
                    H0.u3_2.o(onSecond, androidx.compose.foundation.layout.c_2.h(modifierCompanion, minHeight, 0.0f, 2), false, null, null,
                        null, null, null, null, PlacementLabels.secondTool, composer, 805306416, 508)
                    composer.W(-718429535)
                    val invalid3 = composer.i(host4)
                    var cached3 = composer.L()
                    if (invalid3 || cached3 === empty) {
                        cached3 = NavigationAction(host4, 5)
                        composer.g0(cached3)
                    }
                    val onThird = cached3 as () -> Unit
                    composer.q(false)
                    H0.u3_2.o(onThird, androidx.compose.foundation.layout.c_2.h(modifierCompanion, minHeight, 0.0f, 2), false, null, null,
                        null, null, null, null, PlacementLabels.thirdTool, composer, 805306416, 508)
                    // Closes the column after the third button, pairing with the a0 call above.
                    composer.q(true)
                }
            }
            10 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-2061510194)
                    val n3 = host
                    val invalid = composer.i(n3)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        // NavigationAction indices rise with the keys: 2 at key 8, 3 to 5 at key
                        // 9, 6 here, then 7 through 11 for keys 11 to 15, and later 14, 15, 17, 21
                        // to 24 and 28.
                        cached = NavigationAction(n3, 6)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    EmptyState.actionPrompt(onClick, composer, 0)
                }
            }
            // Key 11 is one button with the same 48f c_2.h modifier as the key 9 buttons and the
            // PlacementLabels.itemButton label, with no surrounding column.
            11 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-379377375)
                    val nav = host
                    val invalid = composer.i(nav)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(nav, 7)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    H0.u3_2.o(onClick, androidx.compose.foundation.layout.c_2.h(X0.n_2.b, 48f, 0.0f, 2), false, null,
                        null, null, null, null, null, PlacementLabels.itemButton, composer, 805306416, 508)
                }
            }
            12 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modifierCompanion = X0.n_2.b
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, modifierCompanion)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    // The hint comes first, then the import button with NavigationAction index 8
                    // and ImportLabels.actionButton. Both sit inside the column closed by q(true)
                    // below.
                    EmptyState.hint("Bulk CSV import works best on a bigger screen.", null, composer, 6, 2)
                    composer.W(355246809)
                    val nav = host
                    val invalid = composer.i(nav)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(nav, 8)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    H0.u3_2.o(onClick, androidx.compose.foundation.layout.c_2.h(modifierCompanion, 48f, 0.0f, 2), false, null, null,
                        null, null, null, null, ImportLabels.actionButton, composer, 805306416, 508)
                    composer.q(true)
                }
            }
            13 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-975725163)
                    val host3 = host
                    val invalid = composer.i(host3)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(host3, 9)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    EmptyState.actionPrompt(onClick, composer, 0)
                }
            }
            14 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-522967947)
                    val host5 = host
                    val invalid = composer.i(host5)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(host5, 10)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    EmptyState.actionPrompt(onClick, composer, 0)
                }
            }
            15 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-90054656)
                    val host6 = host
                    val invalid = composer.i(host6)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(host6, 11)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    EmptyState.actionPrompt(onClick, composer, 0)
                }
            }
            // Key 16 is a floating surface with TextStyles.cardContent as content and
            // NavigationAction(host, 14) as its click. Key 20 calls the same surface with a null
            // click and a nested renderer.
            16 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-257377392)
                    val host7 = host
                    val invalid = composer.i(host7)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(host7, 14)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    // 0L and 0.0f fill the third and fourth arguments; key 20 passes 6f in the
                    // fourth.
                    AppFloatingAction.surface(null, onClick, 0L, 0.0f, TextStyles.cardContent, composer, 24576, 13)
                }
            }
            17 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-257318408)
                    val host8 = host
                    val invalid = composer.i(host8)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(host8, 15)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    // Unlike keys 9, 11 and 12, no modifier is passed here (null second argument).
                    // The trailing integers are 805306368 and 510 instead of 805306416 and 508.
                    H0.u3_2.o(onClick, null, false, null, null, null, null, null, null, TextStyles.buttonContent, composer, 805306368, 510)
                }
            }
            18 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.voiceNote
                    val tone = AppPalette.NEUTRAL
                    composer.W(1487563582)
                    val host9 = host
                    val invalid = composer.i(host9)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(host9, 17)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    // A single navigation row with true in the ninth position and onClick near the
                    // end. It passes 100884870 where the key 19 rows pass 100860294.
                    EditableSection.navigationRow(
                        "Had an interview today?",
                        null,
                        "Add a voice note to that round while it's fresh",
                        null,
                        icon,
                        tone,
                        null,
                        null,
                        true,
                        null,
                        null,
                        onClick,
                        composer,
                        100884870,
                        0,
                        1738
                    )
                }
            }
            // Key 19 emits four navigation rows in sequence, each with its own W constant and
            // stored NavigationAction (21, 22, 23, 24). host10 is read once and used by all four
            // checks.
            19 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val signatureIcon = AppIcons.signature
                    val signatureTone = AppPalette.SIGNATURE
                    composer.W(144108077)
                    val host10 = host
                    val invalid = composer.i(host10)
                    var cached = composer.L()
                    // `empty` is read once, so each of the four slot checks compares by identity
                    // against the same sentinel object.
                    val empty = L0.l_2.a
                    if (invalid || cached === empty) {
                        cached = NavigationAction(host10, 21)
                        composer.g0(cached)
                    }
                    val onSignature = cached as () -> Unit
                    composer.q(false)
                    EditableSection.navigationRow(
                        "My signature",
                        null,
                        "Draw, type or upload — used to sign offers",
                        null,
                        signatureIcon,
                        signatureTone,
                        null,
                        null,
                        true,
                        null,
                        null,
                        onSignature,
                        composer,
                        100860294,
                        0,
                        1738
                    )
                    // The second row's slot check is independent of the first, so each action is
                    // rebuilt only on its own conditions.
                    val privacyIcon = AppIcons.privacy
                    val infoTone = AppPalette.INFO
                    composer.W(144113823)
                    val invalid2 = composer.i(host10)
                    var cached2 = composer.L()
                    if (invalid2 || cached2 === empty) {
                        cached2 = NavigationAction(host10, 22)
                        composer.g0(cached2)
                    }
                    val onNumber = cached2 as () -> Unit
                    composer.q(false)
                    EditableSection.navigationRow(
                        "Who has my number",
                        null,
                        "Requests and access",
                        null,
                        privacyIcon,
                        infoTone,
                        null,
                        null,
                        true,
                        null,
                        null,
                        onNumber,
                        composer,
                        100860294,
                        0,
                        1738
                    )
                    // The third row uses the NEUTRAL tone; the fourth goes back to infoTone.
                    val visibilityIcon = AppIcons.visibility
                    val neutralTone = AppPalette.NEUTRAL
                    composer.W(144121623)
                    val invalid3 = composer.i(host10)
                    var cached3 = composer.L()
                    if (invalid3 || cached3 === empty) {
                        cached3 = NavigationAction(host10, 23)
                        composer.g0(cached3)
                    }
                    val onVisibility = cached3 as () -> Unit
                    composer.q(false)
                    EditableSection.navigationRow(
                        "Who can see me",
                        null,
                        "Visibility to verified organisations",
                        null,
                        visibilityIcon,
                        neutralTone,
                        null,
                        null,
                        true,
                        null,
                        null,
                        onVisibility,
                        composer,
                        100860294,
                        0,
                        1738
                    )
                    // No new tone is read here; infoTone from the 'Who has my number' row is
                    // reused.
                    val linkIcon = AppIcons.link
                    composer.W(144128131)
                    val invalid4 = composer.i(host10)
                    var cached4 = composer.L()
                    if (invalid4 || cached4 === empty) {
                        cached4 = NavigationAction(host10, 24)
                        composer.g0(cached4)
                    }
                    val onLinks = cached4 as () -> Unit
                    composer.q(false)
                    EditableSection.navigationRow(
                        "Profile card links",
                        null,
                        "Show your card on your own site",
                        null,
                        linkIcon,
                        infoTone,
                        null,
                        null,
                        true,
                        null,
                        null,
                        onLinks,
                        composer,
                        100860294,
                        0,
                        1738
                    )
                }
            }
            // Key 20 nests this class: a new ContentRenderer(host, 19) becomes the surface
            // content. Everything key 19 emits therefore appears inside this surface, and a change
            // to key 19 shows up in both.
            20 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Elevation 6f goes in the fourth argument. The click argument is null, unlike
                    // key 16.
                    val elevation = 6f
                    val nav = host
                    AppFloatingAction.surface(null, null, 0L, elevation, T0.b_2.c(201443117, ContentRenderer(nav, 19), composer), composer, 27648, 7)
                }
            }
            // Key 21 has key 0's empty-state shape with the project icon and
            // NavigationAction(host, 28) instead of a DashboardNavActions action. As in key 0, the
            // icon is read before the W call.
            21 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.project
                    composer.W(750537692)
                    val d4 = host
                    val invalid = composer.i(d4)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = NavigationAction(d4, 28)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    LoadingButton.emptyState(3504, 16, onClick, composer, null, "Show what you built",
                        "Add college projects, side projects or work you're proud of. Links and highlights make them convincing.",
                        "Add a project", icon)
                }
            }
            // Key 22 is a button using SettingsNavAction index 2 and c_2.f(…, 48f) as its
            // modifier, where keys 9, 11 and 12 use c_2.h with 48f. Its label is
            // ResumeContent.buttonContent.
            22 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1310005871)
                    val d5 = host
                    val invalid = composer.i(d5)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = SettingsNavAction(d5, 2)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    H0.u3_2.o(onClick, androidx.compose.foundation.layout.c_2.f(X0.n_2.b, 48f), false, null, null, null,
                        null, null, null, ResumeContent.buttonContent, composer, 805306416, 508)
                }
            }
            // Keys 23 to 28 return from here instead of reaching the final return. The helpers
            // return Unit, so the result is the same either way.
            23 -> return passwordItem(composer, changed)
            24 -> return privacyItem(composer, changed)
            25 -> return helpItem(composer, changed)
            26 -> return termsItem(composer, changed)
            27 -> return privacyPolicyItem(composer, changed)
            28 -> return deletionItem(composer, changed)
            else -> {
                // Fallback for every key not listed, including 29 and any negative value. It shows
                // the Send feedback row with SettingsNavAction index 11, after the helpers' 5 to
                // 10, and passes a subtitle with 24966 and 480 as passwordItem does.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.feedback
                    val tone = AppPalette.FEEDBACK
                    composer.W(-2016634556)
                    val nav = host
                    val invalid = composer.i(nav)
                    var cached = composer.L()
                    if (invalid || cached === L0.l_2.a) {
                        cached = SettingsNavAction(nav, 11)
                        composer.g0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composer.q(false)
                    SettingsRow.item("Send feedback", icon, tone, onClick, "Ideas, bugs or questions: we read every one", null,
                        false, null, null, composer, 24966, 480)
                }
            }
        }
        // Every branch except keys 23 to 28 ends here, and the value is Unit whether content was
        // emitted or skipped.
        return Unit
    }
}
