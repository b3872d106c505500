/*
 * Renders many small dashboard UI pieces from one class: invoke takes a receiver scope, a composer
 * and a changed-flags number, and the kind given at construction picks which body runs. Most
 * bodies follow one path: test the changed bits, then either call composer.P() alone or read a
 * click object from composer.L(). That object is rebuilt from navigator and a fixed int code only
 * when composer.i returns true or the slot holds L0.l_2.a, and it is then handed to a header,
 * card, panel or button call. Every body passes navigator on unchanged, and it is the only state
 * the bodies share. Kind 1 lays out a tile grid with route strings, and kind 20 creates a new
 * DashboardLambda of kind 19 as its content, so those two kinds depend on each other.
 */
package app.career

import androidx.compose.foundation.lazy.LazyItemScope
import app.certify.ui2.DashboardNavAction
import app.chips.ChipLambdas
import app.dimens.Spacing
import app.feature.lists.ScreenContent
import app.hiring.CachedLambdas
import app.hiring.CardLambdas
import app.hiring.ToolbarComposables
import app.home.HomeNavAction
import app.jobs.ui.CallIcon
import app.jobs.ui.DashboardTiles
import app.jobs.ui.EmptyStates
import app.jobs.ui.Panels
import app.jobs.ui.ScaffoldActions
import app.jobs.ui.Sections
import app.jobs.ui.SupportIcon
import app.journey.ui.ContactSaver
import app.learn.ui.DashboardNavActions
import app.me.AppIcons
import app.navigation.Navigator
import app.screens.RouteAction
import app.theme.Tone

/** Compose lambda bodies sharing one class; [kind] picks which body runs. */
class DashboardLambda(val navigator: Navigator?, val kind: Int) : F8.o_2 {

    /**
     * Body for kind 26, reached only through invoke. p1 must be a p0.o0_2 and p3 a Number; any
     * other type makes the casts throw ClassCastException. It emits a toolbar action button whose
     * click object is DashboardNavActions with code 17, and it returns B_2.a like every other
     * body.
     */
    private fun orgPageSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as p0.o0_2
        val composer = p2 as L0.p_2
        val changed = (p3 as Number).toInt()
        kotlin.jvm.internal.l_2.g("\$this\$OrgPage", scope)
        // Worked numbers for this test: changed = 16 gives 16 and 0x11 = 16, so C() is consulted,
        // and only P() runs if it returns true. changed = 17 gives 17 and changed = 0 gives 0, so
        // the else branch runs whatever C() would return.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(-905891002)
            val nav = navigator
            val navigatorChanged = composer.i(nav)
            // The object from L() is kept while composer.i(nav) returns false and it is not the
            // sentinel L0.l_2.a. In either other case a fresh DashboardNavActions is built and
            // passed to g0.
            var action = composer.L()
            if (navigatorChanged || action === L0.l_2.a) {
                action = DashboardNavActions(nav, 17)
                composer.g0(action)
            }
            // The slot value is typed Any?, so this cast relies on the slot holding the object
            // stored through g0 above. Any other value would throw here.
            val onClick = action as F8.a_2
            // Pairs with the W(-905891002) call above. Every W call in this class is followed by a
            // q(false) in the same branch, so add or remove them together.
            composer.q(false)
            ToolbarComposables.actionButton(onClick, composer, 0)
        }
        return app.util.coroutine.B_2.a
    }

    /**
     * Body for kind 27. It runs the same steps as orgPageSheet but uses its own W key and action
     * code 19 instead of 17, so the two buttons get distinct click objects built from one
     * navigator.
     */
    private fun orgPageDetails(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as p0.o0_2
        val composer = p2 as L0.p_2
        val changed = (p3 as Number).toInt()
        kotlin.jvm.internal.l_2.g("\$this\$OrgPage", scope)
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Each W key in this class is a distinct number; give any new group a number not used
            // elsewhere here.
            composer.W(-1745493361)
            val nav = navigator
            val navigatorChanged = composer.i(nav)
            var action = composer.L()
            if (navigatorChanged || action === L0.l_2.a) {
                action = DashboardNavActions(nav, 19)
                composer.g0(action)
            }
            val onClick = action as F8.a_2
            composer.q(false)
            ToolbarComposables.actionButton(onClick, composer, 0)
        }
        return app.util.coroutine.B_2.a
    }

    /**
     * Body for kind 28, used as a lazy list item, so p1 must be a LazyItemScope. Its click object
     * is DashboardNavActions code 20, and it passes CardLambdas.cardContent to H0.u3_2.o instead
     * of emitting a toolbar button.
     */
    private fun lazyItemCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        val composer = p2 as L0.p_2
        val changed = (p3 as Number).toInt()
        kotlin.jvm.internal.l_2.g("\$this\$item", scope)
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(-550659620)
            val nav = navigator
            val navigatorChanged = composer.i(nav)
            var action = composer.L()
            if (navigatorChanged || action === L0.l_2.a) {
                action = DashboardNavActions(nav, 20)
                composer.g0(action)
            }
            val onClick = action as F8.a_2
            composer.q(false)
            // Apart from onClick, the content lambda and composer, every argument is a fixed
            // constant. Kind 25 calls the same function but also passes a modified modifier.
            H0.u3_2.o(onClick, null, false, null, null, null, null, null, null, CardLambdas.cardContent, composer, 805306368, 510)
        }
        return app.util.coroutine.B_2.a
    }

    /**
     * Single entry point for every kind. The when has an else, so kinds 0 to 28 get their listed
     * bodies, and any other value, negative or above 28, runs the OcScaffold toolbar body at the
     * end. Every branch returns B_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Base modifier that kinds 1, 4 and 25 build on. It is read once before the when, so all
        // branches start from the same value.
        val modifier = X0.n_2.b
        // Sentinel compared by identity (===) against every slot read below. A slot equal to it
        // gets a fresh click object even when composer.i returns false.
        val empty = L0.l_2.a
        val done = app.util.coroutine.B_2.a
        // navigator is read once into c. No body here checks it for null; each one passes it on as
        // is to its action or content.
        val c: Navigator? = navigator
        when (kind) {
            // Kind 0: icon button under an OcScaffold receiver. It builds DashboardNavAction
            // (singular, from app.certify.ui2) with code 18. That is a different class from the
            // DashboardNavActions used by the helpers and by kinds 16 and above, so keep the class
            // and the code together when moving a case.
            0 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1361492419)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavAction(c, 18)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // The content comes from CareerLambdas.iconButtonContent; only onClick depends
                    // on navigator.
                    H0.u3_2.k(onClick, null, false, null, null, CareerLambdas.iconButtonContent, composer, 196608, 30)
                }
                return done
            }
            // Kind 1: a grid of eight navigation tiles inside a lazy list item. The else branch
            // builds the tile and subtitle data on every run, then emits one column whose children
            // come from iterating the grouped tileList.
            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Each tile pairs an r_2 holding label, icon and tone with a route string.
                    // Array positions 0 to 7 fix the order of tiles in tileList.
                    val tiles = arrayOfNulls<q8.l_2>(8)
                    // Held in a local because three tiles share it: Learn, Campus and News.
                    val learnTone = Tone.LEARN
                    val learn = q8.r_2("Learn", AppIcons.learnIcon, learnTone)
                    val learnTile = q8.l_2(learn, "/dashboard/learn")
                    val practice = q8.r_2("Practice", AppIcons.practiceIcon, Tone.PRACTICE)
                    val practiceTile = q8.l_2(practice, "/dashboard/practice")
                    val events = q8.r_2("Events", AppIcons.eventsIcon, Tone.EVENTS)
                    val eventsTile = q8.l_2(events, "/dashboard/events")
                    val mentors = q8.r_2("Mentors", AppIcons.mentorsIcon, Tone.MENTORS)
                    val mentorsTile = q8.l_2(mentors, "/dashboard/mentors")
                    val path = q8.r_2("Try a path", AppIcons.pathIcon, Tone.PATH)
                    val pathTile = q8.l_2(path, "/dashboard/tortevan")
                    val proof = q8.r_2("Proof of work", AppIcons.proofIcon, Tone.PROOF)
                    val proofTile = q8.l_2(proof, "/dashboard/proof")
                    val campus = q8.r_2("Campus", AppIcons.campusIcon, learnTone)
                    val campusTile = q8.l_2(campus, "/dashboard/campus")
                    val news = q8.r_2("News", AppIcons.newsIcon, learnTone)
                    val newsTile = q8.l_2(news, "/dashboard/news")
                    tiles[0] = learnTile
                    tiles[1] = practiceTile
                    tiles[2] = eventsTile
                    tiles[3] = mentorsTile
                    tiles[4] = pathTile
                    tiles[5] = proofTile
                    tiles[6] = campusTile
                    tiles[7] = newsTile
                    val tileList = r8.n_2.i(tiles)
                    // Subtitles are keyed by the exact label text used in the r_2 values above.
                    // The tile loop looks them up with info.s, so renaming one label without the
                    // other leaves that tile's subtitle null.
                    val subtitles = arrayOfNulls<q8.l_2>(8)
                    val learnSubtitle = q8.l_2("Learn", "5-minute lessons for your gaps")
                    val practiceSubtitle = q8.l_2("Practice", "Daily questions")
                    val eventsSubtitle = q8.l_2("Events", "Contests, talks, job fairs")
                    val mentorsSubtitle = q8.l_2("Mentors", "Talk to someone who's done it")
                    val pathSubtitle = q8.l_2("Try a path", "See where a move leads")
                    val proofSubtitle = q8.l_2("Proof of work", "Earn badges by doing")
                    val campusSubtitle = q8.l_2("Campus", "Drives and internships")
                    val newsSubtitle = q8.l_2("News", "Hiring news and your week")
                    subtitles[0] = learnSubtitle
                    subtitles[1] = practiceSubtitle
                    subtitles[2] = eventsSubtitle
                    subtitles[3] = mentorsSubtitle
                    subtitles[4] = pathSubtitle
                    subtitles[5] = proofSubtitle
                    subtitles[6] = campusSubtitle
                    subtitles[7] = newsSubtitle
                    // Indexed later by each tile's label. For example, the label "Mentors" yields
                    // "Talk to someone who's done it".
                    val subtitleMap = app.collections.A_2.f(subtitles)
                    // Column of tile rows
                    val columnPolicy = p0.v_2.a(p0.m_2.g(Spacing.tileGap), X0.b_2.a0, composer, 0)
                    // Read from the composer's P field before any node step, then compared in the
                    // key check below.
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = X0.a_2.d(composer, modifier)
                    val columnConstructor = w1.j.b
                    composer.a0()
                    // composer.O chooses between m(columnConstructor) and j0(). The same O flag
                    // also forces the P_2.t step below.
                    if (composer.O) {
                        composer.m(columnConstructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, columnPolicy)
                    L0.d_2.c0(w1.j.e, composer, columnLocals)
                    val columnSetKey = w1.j.g
                    // P_2.t runs when O is true or when l_2.b says the value from L() differs from
                    // columnKey. Otherwise that step is skipped.
                    if (composer.O || !kotlin.jvm.internal.l_2.b(composer.L(), columnKey)) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnKey, composer, columnKey, columnSetKey)
                    }
                    // The c0 calls set the w1.j fields f, e, g (only under the condition above)
                    // and d, in that order. The per-row block below repeats the same order, so
                    // change both blocks together.
                    L0.d_2.c0(w1.j.d, composer, columnModifier)
                    // Opens the group around the row loop. Its q(false) comes after the loop and
                    // before the column's q(true).
                    composer.W(950531309)
                    // tileList and the number 2 go to r8.m_2.C, and the result is cast to
                    // ArrayList. Each element must be a List of q8.l_2 tiles, or the casts below
                    // throw.
                    for (row in r8.m_2.C(tileList as Iterable<*>, 2) as ArrayList<*>) {
                        val rowTiles = row as List<*>
                        // Row of up to two tiles
                        val rowPolicy = p0.m0_2.b(p0.m_2.g(Spacing.tileGap), X0.b_2.X, composer, 0)
                        // Same steps as the column block above, now done once per row with this
                        // row's own key, locals and modifier.
                        val rowKey = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = X0.a_2.d(composer, modifier)
                        val rowConstructor = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowConstructor)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, rowPolicy)
                        L0.d_2.c0(w1.j.e, composer, rowLocals)
                        val rowSetKey = w1.j.g
                        if (composer.O || !kotlin.jvm.internal.l_2.b(composer.L(), rowKey)) {
                            androidx.datastore.preferences.protobuf.P_2.t(rowKey, composer, rowKey, rowSetKey)
                        }
                        L0.d_2.c0(w1.j.d, composer, rowModifier)
                        // rowScope supplies the weight calls for both the tiles and the filler
                        // below.
                        val rowScope = p0.p0_2.a
                        // This group spans only the tile loop; the filler gets its own group
                        // afterwards.
                        composer.W(-506734485)
                        for (item in rowTiles) {
                            val tile = item as q8.l_2
                            // Reads back the pair built above: s holds the r_2 info and P holds
                            // the route string. info.s, info.P and info.Q are the label, icon and
                            // tone, in the order they were passed to q8.r_2.
                            val info = tile.s as q8.r_2
                            val route = tile.P as String
                            val label = info.s as String
                            val icon = info.P as k1.f_2
                            val tone = info.Q as Tone
                            // Uses the same arguments as the filler below, so every child of a row
                            // carries the same weight value.
                            val weight = rowScope.b(modifier, 1.0f, true)
                            // A label missing from subtitleMap gives null, which the String? cast
                            // allows; tile is then called with a null subtitle.
                            val subtitle = (subtitleMap as Map<Any?, Any?>)[info.s] as String?
                            composer.W(-1853093673)
                            // Uses or, not ||, so composer.i(c) and composer.g(route) both run on
                            // every pass. A short-circuit would skip the g call whenever i
                            // returned true.
                            val keysChanged = composer.i(c) or composer.g(route)
                            var action = composer.L()
                            if (keysChanged || action === empty) {
                                // Each tile gets its own RouteAction with code 9 and its route.
                                // For example, the Events tile binds "/dashboard/events".
                                action = RouteAction(c, route, 9)
                                composer.g0(action)
                            }
                            val onClick = action as F8.a_2
                            composer.q(false)
                            // The trailing 0 and 224 are the same for every tile; only the label,
                            // icon, tone, weight, subtitle and onClick vary.
                            DashboardTiles.tile(label, icon, tone, weight, subtitle, null, false, null, onClick, composer, 0, 224)
                        }
                        composer.q(false)
                        // This group is opened for every row, even when the filler below is not
                        // emitted, so each W/q(false) pair runs whatever the row size.
                        composer.W(-506727152)
                        // A lone tile keeps half the row width
                        if (rowTiles.size == 1) {
                            // Rows with two tiles skip this call, so they have exactly two
                            // weighted children.
                            p0.f_2.b(composer, rowScope.b(modifier, 1.0f, true))
                        }
                        composer.q(false)
                        // Pairs with this row's a0() call. The filler's q(false) must come first.
                        composer.q(true)
                    }
                    composer.q(false)
                    // Pairs with the column's a0() and runs only after every row and its groups
                    // have closed.
                    composer.q(true)
                }
                return done
            }
            // Kind 2: section header "How close you are" with a "Details" link whose click is
            // DashboardNavAction code 23. Kinds 2, 3, 7, 8, 10 and 16 all call Sections.header
            // with the trailing 390 and 2; only the title, the link text and the action differ.
            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(620150177)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavAction(c, 23)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.header("How close you are", null, "Details", onClick, composer, 390, 2)
                }
                return done
            }
            // Kind 3: header "After that" with an "All steps" link, bound to DashboardNavAction
            // code 24.
            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(950443198)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavAction(c, 24)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.header("After that", null, "All steps", onClick, composer, 390, 2)
                }
                return done
            }
            // Kind 4: wide button using DashboardNavAction code 26 and
            // CareerLambdas.wideButtonContent.
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(2146043689)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavAction(c, 26)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // The modifier is the base modifier passed first through c_2.d with 1.0f, then
                    // through c_2.h with 48f, 0.0f and 2. The trailing 805306416 and 508 differ
                    // from the 805306368 and 510 used where no modifier is passed.
                    H0.u3_2.m(
                        onClick,
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48f, 0.0f, 2
                        ),
                        false, null, null, null, null, null, null, CareerLambdas.wideButtonContent, composer, 805306416,
                        508
                    )
                }
                return done
            }
            // Kind 5: link card inviting problem reports, with SupportIcon, Tone.PRACTICE and
            // DashboardNavAction code 27.
            5 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Called on every run of this branch, before the W group opens, so the icon
                    // lookup sits outside the group.
                    val icon = SupportIcon.icon()
                    val tone = Tone.PRACTICE
                    composer.W(141858563)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavAction(c, 27)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.linkCard(
                        "Still stuck? Tell us", null,
                        "Report a problem or ask a question \u2014 add a screenshot", null, icon, tone, null, null,
                        true, null, null, onClick, composer, 100860294, 0, 1738
                    )
                }
                return done
            }
            // Kind 6, and the identical kinds 12, 15, 18, 21 and 23: scaffold actions that take
            // the scope itself as an argument, so changed is widened before the skip test.
            6 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                var changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                // When both bits under mask 6 are clear, composer.g(scope) decides which to add:
                // true ORs in 4 and false ORs in 2. For example, changed = 16 becomes 20 or 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                // Mask 0x13 now covers the scope bits too. 18 and 0x13 = 18, so the C() check can
                // apply. 20 and 0x13 = 16, so ScaffoldActions always runs when g returned true.
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Only the scope bits (mask 0xe) are passed on: 20 passes 4 and 18 passes 2.
                    // The false argument is fixed in every kind that makes this call.
                    ScaffoldActions.actions(scope, c, false, composer, changed and 0xe)
                }
                return done
            }
            // Kind 7: header "Coming up" with a "Calendar" link, using HomeNavAction code 0. Kinds
            // 8, 10, 11 and 14 also use HomeNavAction, with codes 1, 5, 15 and 21.
            7 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(199133784)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = HomeNavAction(c, 0)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.header("Coming up", null, "Calendar", onClick, composer, 390, 2)
                }
                return done
            }
            // Kind 8: header "Job alerts for you" with a "Job board" link, bound to HomeNavAction
            // code 1.
            8 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(199148854)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = HomeNavAction(c, 1)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.header("Job alerts for you", null, "Job board", onClick, composer, 390, 2)
                }
                return done
            }
            // Kind 9 has no W group or slot of its own. It hands navigator and composer straight
            // to ContactSaver.content, with 0 as the last argument.
            9 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    ContactSaver.content(c, composer, 0)
                }
                return done
            }
            // Kind 10: header "Offer deadlines" with an "All offers" link, bound to HomeNavAction
            // code 5.
            10 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(199040982)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = HomeNavAction(c, 5)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.header("Offer deadlines", null, "All offers", onClick, composer, 390, 2)
                }
                return done
            }
            // Kind 11: empty-state card for when nothing can be verified yet, with an "Open my
            // records" action bound to HomeNavAction code 15.
            11 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.recordsIcon
                    composer.W(1392993535)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = HomeNavAction(c, 15)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // EmptyStates.card takes its numbers, onClick and composer before the texts
                    // and icon; kind 17 passes the same 3504 and 16.
                    EmptyStates.card(
                        3504, 16, onClick, composer, null, "Nothing to verify yet",
                        "Add a job or study in My records, then verify it with your work or college email.",
                        "Open my records", icon
                    )
                }
                return done
            }
            // Kind 12: same body as kind 6.
            12 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                var changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldActions.actions(scope, c, false, composer, changed and 0xe)
                }
                return done
            }
            // Kind 13: titled panel "Matches for you". Its content is a new ScreenContent(c, 6)
            // wrapped by T0.b_2.c with key -2021011233, and no click slot is read in this body.
            13 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    Panels.titled("Matches for you", null, T0.b_2.c(-2021011233, ScreenContent(c, 6), composer), composer, 390, 2)
                }
                return done
            }
            // Kind 14: empty panel shown when there are no strict matches, with a "Browse roles"
            // action bound to HomeNavAction code 21.
            14 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.matchesIcon
                    composer.W(-758489166)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = HomeNavAction(c, 21)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // Panels.empty takes 25008 and 8 first, as kind 24 does, then onClick,
                    // composer, a null, the title, the body, the button text and the icon.
                    Panels.empty(
                        25008, 8, onClick, composer, null, "No strict matches right now",
                        "We'll tell you the moment one opens. Meanwhile, browse the job board.", "Browse roles",
                        icon
                    )
                }
                return done
            }
            // Kind 15: same body as kind 6.
            15 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                var changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldActions.actions(scope, c, false, composer, changed and 0xe)
                }
                return done
            }
            // Kind 16: header "Picked for your gaps" with a "Whole plan" link, bound to
            // DashboardNavActions code 0.
            16 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(1361204978)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavActions(c, 0)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Sections.header("Picked for your gaps", null, "Whole plan", onClick, composer, 390, 2)
                }
                return done
            }
            // Kind 17: empty-state card asking the user to add a skill, with the skills icon and
            // DashboardNavActions code 1.
            17 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.skillsIcon
                    composer.W(1361231245)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavActions(c, 1)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    EmptyStates.card(
                        3504, 16, onClick, composer, null, "Add a skill first",
                        "Lessons follow the skills on your profile. Add one you want to grow.", "Add skills",
                        icon
                    )
                }
                return done
            }
            // Kind 18: same body as kind 6.
            18 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                var changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldActions.actions(scope, c, false, composer, changed and 0xe)
                }
                return done
            }
            // Kind 19: three chips inside a FlowRow, so p1 must be a p0.S_2. Kind 20 creates this
            // body with the same navigator as its content.
            19 -> {
                val scope = p1 as p0.S_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$FlowRow", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Each chip has its own W key, slot and click object (DashboardNavActions
                    // codes 2, 3 and 4). Each of the three slots is checked against composer.i(c)
                    // separately.
                    composer.W(-106288772)
                    val firstChanged = composer.i(c)
                    var firstAction = composer.L()
                    if (firstChanged || firstAction === empty) {
                        firstAction = DashboardNavActions(c, 2)
                        composer.g0(firstAction)
                    }
                    val firstClick = firstAction as F8.a_2
                    composer.q(false)
                    // The first chip shows ChipLambdas.firstChip. The second and third calls
                    // differ only in their action and content lambda.
                    H0.u3_2.m(firstClick, null, false, null, null, null, null, null, null, ChipLambdas.firstChip, composer, 805306368, 510)
                    composer.W(-106284230)
                    val secondChanged = composer.i(c)
                    var secondAction = composer.L()
                    if (secondChanged || secondAction === empty) {
                        secondAction = DashboardNavActions(c, 3)
                        composer.g0(secondAction)
                    }
                    val secondClick = secondAction as F8.a_2
                    composer.q(false)
                    H0.u3_2.m(secondClick, null, false, null, null, null, null, null, null, ChipLambdas.secondChip, composer, 805306368, 510)
                    composer.W(-106279838)
                    val thirdChanged = composer.i(c)
                    var thirdAction = composer.L()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = DashboardNavActions(c, 4)
                        composer.g0(thirdAction)
                    }
                    val thirdClick = thirdAction as F8.a_2
                    composer.q(false)
                    H0.u3_2.m(thirdClick, null, false, null, null, null, null, null, null, ChipLambdas.thirdChip, composer, 805306368, 510)
                }
                return done
            }
            // Kind 20: p1 must be an r0.l_2. It emits p0.K_2.a with two spacing arguments and a
            // fresh DashboardLambda(c, 19) as content, wrapped by T0.b_2.c with key 119088072.
            20 -> {
                val scope = p1 as r0.l_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // One value feeds both spacing arguments through p0.m_2.g, so changing it
                    // changes both.
                    val spacing = 8f
                    p0.K_2.a(
                        null, p0.m_2.g(spacing), p0.m_2.g(spacing), 0, 0, null,
                        T0.b_2.c(119088072, DashboardLambda(c, 19), composer), composer, 1573296, 57
                    )
                }
                return done
            }
            // Kind 21: same body as kind 6.
            21 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                var changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldActions.actions(scope, c, false, composer, changed and 0xe)
                }
                return done
            }
            // Kind 22: "Calls" link card with CallIcon, Tone.LEARN and DashboardNavActions code
            // 10.
            22 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = CallIcon.icon()
                    val tone = Tone.LEARN
                    composer.W(-456231019)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavActions(c, 10)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // Same argument layout and trailing constants (100860294, 0, 1738) as kind 5's
                    // link card; only the texts, icon, tone and action differ.
                    Sections.linkCard(
                        "Calls", null, "Audio calls with organisations, missed calls and call-backs", null, icon,
                        tone, null, null, true, null, null, onClick, composer, 100860294, 0, 1738
                    )
                }
                return done
            }
            // Kind 23: same body as kind 6.
            23 -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                var changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    ScaffoldActions.actions(scope, c, false, composer, changed and 0xe)
                }
                return done
            }
            // Kind 24: empty panel shown before any offer is added, with an "Add an offer" action
            // bound to DashboardNavActions code 15.
            24 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = AppIcons.offersIcon
                    composer.W(-1959827335)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavActions(c, 15)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    Panels.empty(
                        25008, 8, onClick, composer, null, "No offers yet",
                        "When an offer comes in, add it here. AI checks the real cash, red flags and writes your negotiation plan.",
                        "Add an offer", icon
                    )
                }
                return done
            }
            // Kind 25: button showing CachedLambdas.buttonLabel, bound to DashboardNavActions code
            // 16.
            25 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$item", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(577332797)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        action = DashboardNavActions(c, 16)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // Unlike kind 4, the modifier goes only through c_2.h with 48f, 0.0f and 2,
                    // without the c_2.d step.
                    H0.u3_2.o(
                        onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), false, null, null, null,
                        null, null, null, CachedLambdas.buttonLabel, composer, 805306416, 508
                    )
                }
                return done
            }
            // Kinds 26 to 28 go to the private helpers above. These repeat the same test-and-slot
            // steps with action codes 17, 19 and 20.
            26 -> return orgPageSheet(p1, p2, p3)
            27 -> return orgPageDetails(p1, p2, p3)
            28 -> return lazyItemCard(p1, p2, p3)
            else -> {
                val scope = p1 as p0.o0_2
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                kotlin.jvm.internal.l_2.g("\$this\$OcScaffold", scope)
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(219952988)
                    val navigatorChanged = composer.i(c)
                    var action = composer.L()
                    if (navigatorChanged || action === empty) {
                        // Code 21 here is a DashboardNavActions code, separate from HomeNavAction
                        // code 21 in kind 14.
                        action = DashboardNavActions(c, 21)
                        composer.g0(action)
                    }
                    val onClick = action as F8.a_2
                    composer.q(false)
                    // Same ToolbarComposables.actionButton call as kinds 26 and 27; only the
                    // action code and W key differ.
                    ToolbarComposables.actionButton(onClick, composer, 0)
                }
                return done
            }
        }
    }
}
