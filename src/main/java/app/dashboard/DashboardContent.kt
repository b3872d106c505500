/*
 * Draws one dashboard piece per call from a single Function3 object, so one class can be passed
 * wherever a three-argument composable body is expected, with twenty-six numbered branches and a
 * fallback. invoke casts its second argument to the s_2 composer and its third to a Number of
 * change bits. Only the scaffold branches read the first argument, as an e0.v0_2 scope. Every
 * branch first tests those bits together with composer.C() and calls composer.P() instead of
 * drawing when both agree. Otherwise it takes a click action from composer.L(), builds a new one
 * only when needed, and passes it to a shared widget such as EmptyStates.card,
 * SectionHeader.titled or PlanCard.render. Variant 22 nests a second instance built with variant
 * 21, and variant 15 nests a HiringScreens body.
 */
package app.dashboard

import A0.s_2
import app.account.status.StatusButtons
import app.ai.ui.BorderSpec
import app.events.DashboardNavigation
import app.feature.Navigator
import app.ui.DeepLinkAction
import app.ui.HiringScreens
import app.data.load.Icons
import app.identity.NavActionRunner
import app.image.IconTint
import app.image.TodayScreenKt
import app.nodes.NodeUpdates
import app.offers.NavigationTask
import app.support.HelpIcon
import app.ui.theme.Accent
import app.ui2.GrowComposables
import app.ui3.EmptyStates
import app.ui3.PlanCard
import app.ui3.ScaffoldBodies
import app.ui3.SectionHeader
import app.ui3.Sections
import e0.Q_2
import e0.t0
import e0.w0_2
import e0.z
import w0.D2_2

/**
 * Composable bodies for dashboard list items and scaffolds; [variant] selects which one
 * is drawn. Every click handler is remembered against [navigator].
 */
class DashboardContent(
    @JvmField val navigator: Navigator,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every variant returns Unit. The suppression covers the `as () -> Unit` casts applied to
     * values from composer.L(). The other casts are checked at run time: a composerObject that is
     * not an s_2, or a changedObject that is not a Number, throws before anything is drawn, and
     * the scaffold variants also throw if receiver is not an e0.v0_2. Any variant outside 0..25,
     * negatives included, falls to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerObject: Any?, changedObject: Any?): Any? {
        // Both values are read once per call and shared by the branches. modifier feeds the layout
        // calls in variants 3 and 6, and empty is the object that every action lookup compares
        // against with ===.
        val modifier = M0.n_2.b
        val empty = A0.n_2.a
        when (variant) {
            0 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                // Worked bits: with changed = 0x10, changed and 0x11 is 16, so composer.P() runs
                // only if composer.C() also returns true. With 0x11 or 0x01 the result is 17 or 1,
                // and the card is drawn regardless. The same test opens every branch except the
                // scaffold ones, which use 0x13 and 18.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.nudge
                    // In every branch each composer.W call is followed by exactly one
                    // composer.q(false) before the next W at the same level. Keep that pairing
                    // when moving code in or out of a lookup.
                    composer.W(-883663557)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    // A new DashboardNavigation is built and handed to composer.g0 only when
                    // composer.i(navigator) returns true or composer.L() returns the very object
                    // held in empty. Otherwise the value composer.L() returned becomes the handler
                    // as it is.
                    if (navigatorChanged || action === empty) {
                        // This integer belongs to DashboardNavigation and does not follow variant:
                        // variant 0 passes 3, variant 1 passes 4, variant 2 passes 5, and variant
                        // 4 passes 10.
                        action = DashboardNavigation(navigator, 3)
                        composer.g0(action)
                    }
                    // The cast throws at run time if the value from composer.L() is not a
                    // zero-argument function. Only what this same lookup stored through
                    // composer.g0 is expected here.
                    val onClick = action as () -> Unit
                    composer.q(false)
                    // Variants 0, 1, 13 and 19 call EmptyStates.card with the same leading 3510
                    // and 16. They differ only in icon, handler and the three strings, so layout
                    // changes belong in EmptyStates.card rather than here.
                    EmptyStates.card(
                        3510, 16, composer, null, onClick, icon, "Nobody to nudge right now",
                        "When a company goes quiet for too long, it shows up here with a polite message ready to send.",
                        "See applications",
                    )
                }
            }
            // Same shape as variant 0. Only the icon, the W key, the DashboardNavigation number
            // (4) and the strings differ.
            1 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.targetRole
                    composer.W(-336796576)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 4)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    EmptyStates.card(
                        3510, 16, composer, null, onClick, icon, "Add a target role first",
                        "The plan closes the gaps between your evidence and the roles you want.", "Add a role",
                    )
                }
            }
            // No icon or text is built in this branch. What shows comes from
            // GrowComposables.iconButtonContent, passed to D2_2.i together with onClick and no
            // modifier.
            2 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1361496195)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 5)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    D2_2.i(onClick, null, false, null, null, GrowComposables.iconButtonContent, composer, 196608, 30)
                }
            }
            3 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Each tile is Pair(Triple(title, icon, accent), route). Learn, Campus and
                    // News all use learnAccent, while the other five read their own Accent value.
                    val learnAccent = Accent.Learn
                    val tiles = listOf(
                        Pair(Triple("Learn", Icons.learn, learnAccent), "/dashboard/learn"),
                        Pair(Triple("Practice", Icons.practice, Accent.Practice), "/dashboard/practice"),
                        Pair(Triple("Events", Icons.events, Accent.Events), "/dashboard/events"),
                        Pair(Triple("Mentors", Icons.mentors, Accent.Mentors), "/dashboard/mentors"),
                        Pair(Triple("Try a path", Icons.path, Accent.Path), "/dashboard/tortevan"),
                        Pair(Triple("Proof of work", Icons.proof, Accent.Proof), "/dashboard/proof"),
                        Pair(Triple("Campus", Icons.campus, learnAccent), "/dashboard/campus"),
                        Pair(Triple("News", Icons.news, learnAccent), "/dashboard/news"),
                    )
                    // Keyed by the exact tile title, because subtitles[label.first] below looks up
                    // by title. Renaming a title without renaming its key here makes the lookup
                    // return null. That null is passed to PlanCard.render as the subtitle, which
                    // the compiler allows only because that parameter is nullable.
                    val subtitles = mapOf(
                        Pair("Learn", "5-minute lessons for your gaps"),
                        Pair("Practice", "Daily questions"),
                        Pair("Events", "Contests, talks, job fairs"),
                        Pair("Mentors", "Talk to someone who's done it"),
                        Pair("Try a path", "See where a move leads"),
                        Pair("Proof of work", "Earn badges by doing"),
                        Pair("Campus", "Drives and internships"),
                        Pair("News", "Hiring news and your week"),
                    )
                    val columnArrangement = e0.m_2.a
                    // The column takes its policy from z.a with M0.b_2.X and one
                    // e0.m_2.g(BorderSpec.gap) value. The policy is computed before composer.a0()
                    // and written into the node afterwards through l1.j.f.
                    val columnPolicy = z.a(e0.m_2.g(BorderSpec.gap), M0.b_2.X, composer, 6)
                    // Captured before composer.a0(). The same value is compared with composer.L()
                    // below and passed twice to NodeUpdates.setCompositeKeyHash.
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = M0.a_2.d(composer, modifier)
                    val columnFactory = l1.j.b
                    // Node setup runs in a fixed order. First composer.a0(), then
                    // composer.m(columnFactory) if composer.O is true or composer.j0() if not.
                    // Then policy, locals, key hash and modifier are written. The matching
                    // composer.q(true) at the end of this branch closes the column.
                    composer.a0()
                    if (composer.O) {
                        composer.m(columnFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, columnLocals)
                    val columnSetKeyHash = l1.j.g
                    // The key hash is written only when composer.O is true or the value from
                    // composer.L() differs from columnKeyHash. Here != compares with equals, not
                    // identity, unlike the === checks used for click actions.
                    if (composer.O || composer.L() != columnKeyHash) {
                        NodeUpdates.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, columnSetKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, columnModifier)
                    composer.W(950527533)
                    // Two tiles per row; a lone tile gets a spacer so it keeps half the width.
                    for (row in tiles.chunked(2)) {
                        // With the eight tiles above, chunked(2) yields four rows of two, so every
                        // row.size is 2. An odd count changes that: seven tiles give three full
                        // rows and a last row of one, which takes the spacer branch.
                        val rowArrangement = e0.m_2.a
                        // Rows use t0.b with M0.b_2.U where the column used z.a with M0.b_2.X.
                        // Both get the same e0.m_2.g(BorderSpec.gap) value.
                        val rowPolicy = t0.b(e0.m_2.g(BorderSpec.gap), M0.b_2.U, composer, 6)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = M0.a_2.d(composer, modifier)
                        val rowFactory = l1.j.b
                        // Each row repeats the column's node setup in the same order and is closed
                        // by composer.q(true) at the end of the loop body. So every row opens and
                        // closes while the column is still open.
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowFactory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, l1.j.f, rowPolicy)
                        A0.e_2.a0(composer, l1.j.e, rowLocals)
                        val rowSetKeyHash = l1.j.g
                        if (composer.O || composer.L() != rowKeyHash) {
                            NodeUpdates.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        A0.e_2.a0(composer, l1.j.d, rowModifier)
                        // Tiles and the spacer both call rowScope.a(modifier, 1.0f, true) with
                        // identical arguments. Keep both calls in step with the half-width rule
                        // noted above.
                        val rowScope = w0_2.a
                        composer.W(-506738261)
                        for (tile in row) {
                            val label = tile.first
                            val route = tile.second
                            val title = label.first
                            val icon = label.second
                            val accent = label.third
                            val tileModifier = rowScope.a(modifier, 1.0f, true)
                            val subtitle = subtitles[label.first]
                            composer.W(-1853097449)
                            // `or` does not short-circuit, so composer.i(navigator) and
                            // composer.g(route) both run for every tile. A new DeepLinkAction is
                            // built when either returns true or the stored value is empty. The
                            // lookup runs once per tile, so each tile gets its own action bound to
                            // its own route.
                            val keysChanged = composer.i(navigator) or composer.g(route)
                            var action = composer.L()
                            if (keysChanged || action === empty) {
                                // The 20 is passed to DeepLinkAction for every tile; only route
                                // tells the tiles' actions apart.
                                action = DeepLinkAction(navigator, route, 20)
                                composer.g0(action)
                            }
                            val onClick = action as () -> Unit
                            composer.q(false)
                            PlanCard.render(
                                title, icon, accent, tileModifier, subtitle, null, false, null, onClick,
                                composer, 0, 224,
                            )
                        }
                        composer.q(false)
                        // The spacer check has its own W and q(false) pair, opened after the tile
                        // loop's pair closes. So it runs once per row, after all of that row's
                        // tiles.
                        composer.W(-506730928)
                        if (row.size == 1) {
                            e0.f_2.b(composer, rowScope.a(modifier, 1.0f, true))
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                    // Closes the W(950527533) group first and then the column node, the reverse of
                    // the order in which they were opened.
                    composer.q(false)
                    composer.q(true)
                }
            }
            // Variants 4, 5, 9, 10, 12 and 18 all call SectionHeader.titled with two strings and a
            // handler. Only the strings, the W key and the constructor number differ. Variant 18
            // builds a NavActionRunner where the others build a DashboardNavigation.
            4 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(620146401)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 10)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.titled("How close you are", null, "Details", onClick, composer, 390, 2)
                }
            }
            5 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(950439422)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 11)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.titled("After that", null, "All steps", onClick, composer, 390, 2)
                }
            }
            // Unlike variant 2, which gives D2_2.i no modifier, this D2_2.k call gets one built
            // from the shared modifier by c_2.d and c_2.h. Its content is
            // GrowComposables.buttonContent.
            6 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(2146039913)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 13)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    D2_2.k(
                        onClick,
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48f, 0.0f, 2,
                        ),
                        false, null, null, null, null, null, null, GrowComposables.buttonContent, composer,
                        805306416, 508,
                    )
                }
            }
            7 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // HelpIcon.icon() and Accent.Practice are evaluated on every drawing pass,
                    // outside the action lookup; only the handler goes through composer.L() and
                    // composer.g0. Variant 24 has the same shape with IconTint.icon() and
                    // Accent.Learn.
                    val icon = HelpIcon.icon()
                    val accent = Accent.Practice
                    composer.W(141858563)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 14)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.linkRow(
                        "Still stuck? Tell us", null,
                        "Report a problem or ask a question \u2014 add a screenshot", null, icon, accent, null, null,
                        true, null, null, onClick, composer, 100860294, 0, 1738,
                    )
                }
            }
            8 -> {
                // Scaffold branch: only this kind reads receiver, and it casts receiver to e0.v0_2
                // before anything else.
                val scope = receiver as e0.v0_2
                val composer = composerObject as s_2
                var changed = (changedObject as Number).toInt()
                // Fills the low bits from the scope only when the caller left them clear. With
                // changed = 0x10, changed and 6 is 0, so changed becomes 0x14 if composer.g(scope)
                // returns true, or 0x12 if not. If the caller already set 2 or 4, the value is
                // kept as given.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                // Worked bits: 0x12 and 0x13 is 18, so composer.P() runs if composer.C() also
                // returns true. 0x14 gives 16 and always draws, as does any value with bit 0x01
                // set.
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Only bits 0xe go on to ScaffoldBodies.content; for example 0x16 becomes 6.
                    // Variants 14, 17, 20, 23 and 25 make the same call with false.
                    ScaffoldBodies.content(scope, navigator, false, composer, changed and 0xe)
                }
            }
            9 -> {
                // Section header with DashboardNavigation(navigator, 17), built the same way as
                // variant 4.
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(199122840)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 17)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.titled("Coming up", null, "Calendar", onClick, composer, 390, 2)
                }
            }
            10 -> {
                // Section header with DashboardNavigation(navigator, 18), built the same way as
                // variant 4.
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(199137910)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 18)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.titled("Job alerts for you", null, "Job board", onClick, composer, 390, 2)
                }
            }
            11 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // All drawing is handed to TodayScreenKt.today with navigator and 0. No click
                    // action is looked up or stored in this branch.
                    TodayScreenKt.today(navigator, composer, 0)
                }
            }
            12 -> {
                // Section header with DashboardNavigation(navigator, 22), built the same way as
                // variant 4.
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(199030038)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavigation(navigator, 22)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.titled("Offer deadlines", null, "All offers", onClick, composer, 390, 2)
                }
            }
            13 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.verify
                    composer.W(1392982271)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        // Same card as variant 0, but the handler is a NavActionRunner with 2
                        // rather than a DashboardNavigation.
                        action = NavActionRunner(navigator, 2)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    EmptyStates.card(
                        3510, 16, composer, null, onClick, icon, "Nothing to verify yet",
                        "Add a job or study in My records, then verify it with your work or college email.",
                        "Open my records",
                    )
                }
            }
            14 -> {
                // Identical to variant 8: fills the low bits from the scope, tests 0x13 against
                // 18, and forwards changed and 0xe.
                val scope = receiver as e0.v0_2
                val composer = composerObject as s_2
                var changed = (changedObject as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldBodies.content(scope, navigator, false, composer, changed and 0xe)
                }
            }
            15 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The section body is a HiringScreens(navigator, 9) wrapped by I0.e_2.c under
                    // its own key. No action lookup happens in this branch, so navigator reaches
                    // the nested body only through that constructor.
                    Sections.section(
                        "Matches for you", null,
                        I0.e_2.c(-2021011233, HiringScreens(navigator, 9), composer), composer, 390, 2,
                    )
                }
            }
            16 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.matches
                    composer.W(-758489166)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = NavActionRunner(navigator, 8)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    // Uses Sections.inlineEmpty with 25014 and 8 rather than EmptyStates.card. The
                    // else branch makes the same call with different icon, handler and strings.
                    Sections.inlineEmpty(
                        25014, 8, composer, null, onClick, icon, "No strict matches right now",
                        "We'll tell you the moment one opens. Meanwhile, browse the job board.", "Browse roles",
                    )
                }
            }
            17 -> {
                // Identical to variant 8; only the branch number differs.
                val scope = receiver as e0.v0_2
                val composer = composerObject as s_2
                var changed = (changedObject as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldBodies.content(scope, navigator, false, composer, changed and 0xe)
                }
            }
            18 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(1361201074)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        // The one SectionHeader.titled branch that builds a NavActionRunner, with
                        // 14, instead of a DashboardNavigation.
                        action = NavActionRunner(navigator, 14)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.titled("Picked for your gaps", null, "Whole plan", onClick, composer, 390, 2)
                }
            }
            19 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.skill
                    composer.W(1361227341)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        // Same card as variant 0, with Icons.skill and NavActionRunner(navigator,
                        // 15).
                        action = NavActionRunner(navigator, 15)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    EmptyStates.card(
                        3510, 16, composer, null, onClick, icon, "Add a skill first",
                        "Lessons follow the skills on your profile. Add one you want to grow.", "Add skills",
                    )
                }
            }
            20 -> {
                // Identical to variant 8; only the branch number differs.
                val scope = receiver as e0.v0_2
                val composer = composerObject as s_2
                var changed = (changedObject as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldBodies.content(scope, navigator, false, composer, changed and 0xe)
                }
            }
            21 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Draws three buttons, each with its own W key and its own lookup. Each gets
                    // its own NavActionRunner (22, 23 and 24), and each is rebuilt on its own
                    // check. Variant 22 draws this branch through a nested DashboardContent.
                    composer.W(-106301444)
                    val firstChanged = composer.i(navigator)
                    var firstAction = composer.L()
                    if (firstChanged || firstAction === empty) {
                        firstAction = NavActionRunner(navigator, 22)
                        composer.g0(firstAction)
                    }
                    val firstOnClick = firstAction as () -> Unit
                    composer.q(false)
                    D2_2.k(
                        firstOnClick, null, false, null, null, null, null, null, null,
                        StatusButtons.firstButtonContent, composer, 805306368, 510,
                    )
                    // The second lookup starts only after composer.q(false) has closed the first
                    // one. Its stored value is separate, so the second button never receives the
                    // first button's handler.
                    composer.W(-106296902)
                    val secondChanged = composer.i(navigator)
                    var secondAction = composer.L()
                    if (secondChanged || secondAction === empty) {
                        secondAction = NavActionRunner(navigator, 23)
                        composer.g0(secondAction)
                    }
                    val secondOnClick = secondAction as () -> Unit
                    composer.q(false)
                    D2_2.k(
                        secondOnClick, null, false, null, null, null, null, null, null,
                        StatusButtons.secondButtonContent, composer, 805306368, 510,
                    )
                    // Third and last lookup, paired with StatusButtons.thirdButtonContent. The
                    // branch ends with no composer.q(true), since no node was opened here.
                    composer.W(-106292510)
                    val thirdChanged = composer.i(navigator)
                    var thirdAction = composer.L()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = NavActionRunner(navigator, 24)
                        composer.g0(thirdAction)
                    }
                    val thirdOnClick = thirdAction as () -> Unit
                    composer.q(false)
                    D2_2.k(
                        thirdOnClick, null, false, null, null, null, null, null, null,
                        StatusButtons.thirdButtonContent, composer, 805306368, 510,
                    )
                }
            }
            22 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val spacing = 8f
                    // A fresh DashboardContent(navigator, 21) is wrapped by I0.e_2.c and passed to
                    // Q_2.a, so variant 21's three buttons are drawn through this call. The same
                    // 8f spacing value is passed for both spacing arguments.
                    Q_2.a(
                        null, e0.m_2.g(spacing), e0.m_2.g(spacing), 0, 0, null,
                        I0.e_2.c(-945879159, DashboardContent(navigator, 21), composer), composer, 1573296, 57,
                    )
                }
            }
            23 -> {
                // Identical to variant 8; only the branch number differs.
                val scope = receiver as e0.v0_2
                val composer = composerObject as s_2
                var changed = (changedObject as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldBodies.content(scope, navigator, false, composer, changed and 0xe)
                }
            }
            24 -> {
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Link row with the same argument layout as variant 7, using IconTint.icon(),
                    // Accent.Learn and NavActionRunner(navigator, 25).
                    val icon = IconTint.icon()
                    val accent = Accent.Learn
                    composer.W(-456231019)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = NavActionRunner(navigator, 25)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    SectionHeader.linkRow(
                        "Calls", null, "Audio calls with organisations, missed calls and call-backs", null, icon,
                        accent, null, null, true, null, null, onClick, composer, 100860294, 0, 1738,
                    )
                }
            }
            25 -> {
                // Identical to variant 8; only the branch number differs.
                val scope = receiver as e0.v0_2
                val composer = composerObject as s_2
                var changed = (changedObject as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldBodies.content(scope, navigator, false, composer, changed and 0xe)
                }
            }
            else -> {
                // Reached for any variant other than 0 through 25, including negatives. It draws
                // the empty offers state with NavigationTask(navigator, 0).
                val composer = composerObject as s_2
                val changed = (changedObject as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.offer
                    composer.W(-1959827335)
                    val navigatorChanged = composer.i(navigator)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = NavigationTask(navigator, 0)
                        composer.g0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.q(false)
                    Sections.inlineEmpty(
                        25014, 8, composer, null, onClick, icon, "No offers yet",
                        "When an offer comes in, add it here. AI checks the real cash, red flags and writes your negotiation plan.",
                        "Add an offer",
                    )
                }
            }
        }
        return Unit
    }
}
