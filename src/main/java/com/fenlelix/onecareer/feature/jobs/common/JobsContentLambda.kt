/*
 * Renders one of many small Compose content blocks from a single invoke that takes a receiver
 * scope, a composer and an int of flags, with the block chosen by the index fixed at construction.
 * Each branch casts its three arguments the same way and checks the flags first. It then either
 * calls composer.P() or reads the shared state holder's value to pick label text, selection or
 * callbacks. Callbacks are stored in the composer's slot between a W(key) call and a q(false)
 * call, so later passes reuse them. A new one is built only when composer.L() returns the A0.n_2.a
 * sentinel or a composer.g check on the captured inputs returns true. Indices 25 to 28 go to
 * private helpers that follow the same pattern, and every path returns B7.D_2.a.
 */
package com.fenlelix.onecareer.feature.jobs.common

import A0.i1
import e0.u0
import e0.v0_2
import e0.w0_2
import app.coverletter.ui.o0_2
import app.coverletter.ui.q0_2
import app.ui3.q3_2
import app.ui3.r3_2
import app.ui3.t3_2
import app.ui3.x2_2
import alumni.ui2.g6_2
import app.learn.t0
import app.journey.ui.s0_2
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.F3_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.t2_2

// Composable content lambdas that share one state holder; index selects which one runs.
class JobsContentLambda(val state: A0.j0_2, val index: Int) : Q7.o_2<Any?, Any?, Any?, Any> {
    /**
     * The result depends only on index. The cast of p1 differs per branch (v0_2, lazy a_2, e0.Y_2
     * or e0.C_2), so a receiver of the wrong type throws ClassCastException before anything is
     * drawn. p3 must be a Number or its cast throws too.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = M0.n_2.b
        // Sentinel compared against composer.L() in every caching step. When L() returns it, a new
        // callback object is built and handed to composer.g0, and later passes read that stored
        // object back.
        val empty = A0.n_2.a
        val unit = B7.D_2.a
        when (index) {
            0 -> {
                p1 as v0_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                // Skip test shared by every branch: composer.P() replaces the body only when the
                // flags have the 16 bit set and the 1 bit clear and composer.C() is true. For
                // flags 16 or 18 the mask gives 16, so C() is asked. For flags 17 the mask gives
                // 17, so the label is always drawn.
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The state value must be a non-null Boolean or the cast throws. True shows
                    // "Deleting…" and false shows "Delete". The third argument is the w field of
                    // the N0_2 that composer.l returns for P0_2.a.
                    T5_2.b(if (state.value as Boolean) "Deleting\u2026" else "Delete", null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return unit
            }
            1 -> {
                p1 as v0_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The state here is nullable. A null value, or a non-null value whose N is
                    // null, falls back to the prompt text. An N of any type other than String
                    // throws on the cast.
                    val certificate = state.value as B7.s_2<*, *, *>?
                    val label = certificate?.N as String? ?: "Choose the new certificate"
                    T5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return unit
            }
            2 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The state value must be a coach.Q_2 whose d is iterable. Its elements go to
                    // C7.p_2.P with the middle-dot separator and the cached formatter, and the
                    // result follows the "Recent scores: " prefix.
                    val scores = (state.value as coach.Q_2).d as Iterable<*>
                    // Every caching step in this class uses the same bracket: W with a fixed key
                    // before the L()/g0 pair and q(false) after it. Both calls must stay around
                    // the slot access when the step is edited.
                    composer.W(-990524967)
                    var cached = composer.L()
                    // There is no composer.g check here, because e6.c_2(15) is built without the
                    // state. Only the sentinel causes a rebuild, and the stored formatter is
                    // reused on every later pass.
                    if (cached == empty) {
                        cached = e6.c_2(15)
                        composer.g0(cached)
                    }
                    val formatScore = cached as Q7.k_2<Any?, CharSequence>
                    composer.q(false)
                    val text = u.v_2.e("Recent scores: ", C7.p_2.P(scores, " \u00b7 ", null, null, formatScore, 30))
                    // The text style is the l field of the A6_2 that composer.l returns for
                    // B6_2.a. The colour comes from the s field of the N0_2 read with P0_2.a.
                    val style = (composer.l(B6_2.a) as A6_2).l
                    T5_2.b(text, null, (composer.l(P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return unit
            }
            3 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The state value must be a non-null String here, since it becomes the field's
                    // current text.
                    val value = state.value as String
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1408091699)
                    var cached = composer.L()
                    // This slot is filled only when it holds the sentinel, with no
                    // composer.g(state) check as in branch 22. Once stored, the e6.v_2(state, 14)
                    // callback stays in place on later passes.
                    if (cached == empty) {
                        cached = e6.v_2(state, 14)
                        composer.g0(cached)
                    }
                    val onValueChange = cached as Q7.k_2<String, B7.D_2>
                    composer.q(false)
                    // The field gets the full-width modifier built with fraction 1.0f and the
                    // cached change callback. It also gets g6.c_2.a in the seventh position and
                    // true in the eighteenth.
                    F3_2.b(value, onValueChange, fillWidth, false, false, null, g6.c_2.a, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                }
                return unit
            }
            4 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.y
                    composer.W(-861214353)
                    // invalid holds the result of composer.g(state). Either it or the sentinel
                    // forces a new e6.e_2(state, 19) into the slot. Branches 9, 18, 20, 21 and 24
                    // repeat this shape with other callback builders.
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = e6.e_2(state, 19)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2<B7.D_2>
                    composer.q(false)
                    // This is an empty-state card. The title, body and action label are the last
                    // three strings, and the cached callback and icon come just before them.
                    r3_2.a(3510, 16, composer, null, onAction, icon, "Write your first cover letter",
                        "Tell us the job and AI drafts a letter from your real experience. Or start from a simple outline.",
                        "New letter")
                }
                return unit
            }
            5 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The tabs start with a fixed "all"/"All" pair, followed by one pair per entry
                    // of o0_2.P built from its s and M. With two entries in o0_2.P, the list holds
                    // three pairs with "all" first.
                    val allOption = C7.q_2.g(B7.m_2("all", "All"))
                    val types = o0_2.P
                    val options = ArrayList<B7.m_2<*, *>>(C7.r_2.p(types, 10))
                    for (type in types) {
                        val key = type.s
                        options.add(B7.m_2(key, type.M))
                    }
                    val tabs = C7.p_2.Z(allOption, options)
                    // The selected key must be a non-null String. It is passed to t3_2.f alongside
                    // the tabs and the cached e6.v_2(state, 15) callback.
                    val selected = state.value as String
                    composer.W(-861207765)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = e6.v_2(state, 15)
                        composer.g0(cached)
                    }
                    val onSelect = cached as Q7.k_2<String, B7.D_2>
                    composer.q(false)
                    t3_2.f(tabs, selected, onSelect, null, composer, 0, 8)
                }
                return unit
            }
            6 -> {
                p1 as e0.Y_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // One chip is drawn per entry of q0_2.P. A chip is selected when the nullable
                    // state value equals that option's s, so a null state leaves every option with
                    // a non-null s unselected.
                    for (option in q0_2.P) {
                        val selected = (state.value as String?) == option.s
                        // The same W key is reused on every loop pass. invalid joins both
                        // composer.g calls with a non-short-circuit or, so both calls run even
                        // when the first returns true.
                        composer.W(876487109)
                        val invalid = composer.g(state) or composer.g(option)
                        var cached = composer.L()
                        if (invalid || cached == empty) {
                            cached = app.coverletter.ui.L_2(option, 2, state)
                            composer.g0(cached)
                        }
                        val onClick = cached as Q7.a_2<B7.D_2>
                        composer.q(false)
                        // The chip content is built by I0.e_2.c with a fixed key around
                        // coach.D_2(3, option). The selected flag and the cached L_2 callback come
                        // first.
                        D0_2.c(selected, onClick, I0.e_2.c(-1060527403, coach.D_2(3, option), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                    }
                }
                return unit
            }
            7 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // This is the same as index 15: the state is cast to T5.k_2 and the result of
                    // its b() is passed to r3_2.f.
                    r3_2.f((state.value as T5.k_2).b(), null, composer, 0, 2)
                }
                return unit
            }
            8 -> {
                p1 as v0_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The label switches only when the nullable state equals exactly "register".
                    // Any other string or null shows "Register".
                    T5_2.b(if ((state.value as String?) == "register") "Registering\u2026" else "Register", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return unit
            }
            9 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.G
                    composer.W(-712884016)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        // j6.k_2 is built over the same state with a different int in each branch:
                        // 0 here, then 15, 25 and 27 below.
                        cached = j6.k_2(state, 0)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2<B7.D_2>
                    composer.q(false)
                    r3_2.a(3510, 16, composer, null, onAction, icon, "No events yet",
                        "Register for a contest, talk or job fair. Your tickets will be here, even offline.",
                        "Browse events")
                }
                return unit
            }
            10 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // There is no callback and no button text, so only the title and body are set.
                    // The title is "No past events" when the nullable state equals "past" and
                    // "Nothing scheduled right now" otherwise.
                    r3_2.a(390, 56, composer, null, null, O5.y_2.G,
                        if ((state.value as String?) == "past") "No past events" else "Nothing scheduled right now",
                        "New contests and events are added often. Pull down to check again.", null)
                }
                return unit
            }
            11 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The field h may be null. A null is passed to r3_2.f as is. Otherwise the
                    // Number is turned into a Long with toLong and handed to T5.g_2.h first.
                    val timestamp: Number? = (state.value as k6.g_2).h
                    r3_2.f(if (timestamp != null) T5.g_2.h(timestamp.toLong()) else null, null, composer, 0, 2)
                }
                return unit
            }
            12 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The body text depends on g9.o_2.D applied to the b field of the k6.g_2
                    // state. True gives the still-filling message and false gives the shorter-name
                    // hint.
                    r3_2.a(54, 56, composer, null, null, O5.y_2.s, "Nothing found",
                        if (g9.o_2.D((state.value as k6.g_2).b)) "This list is still filling up."
                        else "Try a shorter or different name.", null)
                }
                return unit
            }
            13 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // This has the same null handling as index 11, but the state must be a
                    // k6.j0_2.
                    val timestamp: Number? = (state.value as k6.j0_2).h
                    r3_2.f(if (timestamp != null) T5.g_2.h(timestamp.toLong()) else null, null, composer, 0, 2)
                }
                return unit
            }
            14 -> {
                p1 as e0.Y_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Options come from k6.g0_2.f as pairs whose s is the key and M the label, and
                    // both must be Strings. A chip is selected when the e field of the k6.p_2
                    // state contains its key.
                    for (pair in k6.g0_2.f as List<B7.m_2<*, *>>) {
                        val key = pair.s as String
                        val label = pair.M as String
                        val contains = (state.value as k6.p_2).e.contains(key)
                        composer.W(109705070)
                        // invalid checks only the key, not the state. A6.P_2(key, state, 22) is
                        // therefore rebuilt only when the sentinel is found or composer.g(key)
                        // returns true.
                        val invalid = composer.g(key)
                        var cached = composer.L()
                        if (invalid || cached == empty) {
                            cached = A6.P_2(key, state, 22)
                            composer.g0(cached)
                        }
                        val onClick = cached as Q7.a_2<B7.D_2>
                        composer.q(false)
                        // Each chip gets a modifier from c_2.f(modifier, 48). Its content is built
                        // by I0.e_2.c around M_2(label, 12).
                        D0_2.c(contains, onClick, I0.e_2.c(-373421354, M_2(label, 12), composer),
                            androidx.compose.foundation.layout.c_2.f(modifier, 48), false, null, null, null, null,
                            null, null, null, composer, 3456, 0, 4080)
                    }
                }
                return unit
            }
            15 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    r3_2.f((state.value as T5.k_2).b(), null, composer, 0, 2)
                }
                return unit
            }
            16 -> {
                p1 as e0.C_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Inlined row layout, vertically centered
                    val alignment = M0.b_2.V
                    val measurePolicy: u0 = e0.t0.b(e0.m_2.a, alignment, composer, 48)
                    // keyHash and locals are read before the node step, because they are written
                    // into the node by the calls that follow it.
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = M0.a_2.d(composer, modifier)
                    val factory = l1.j.b
                    // a0 comes first. Then m(factory) runs when composer.O is true and j0 runs
                    // otherwise. The A0.e_2.a0 writes for measure policy, locals and modifier all
                    // follow this step.
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setKeyHash = l1.j.g
                    // The key hash is written only on the O path or when the slot value differs
                    // from keyHash. An unchanged hash is not written again.
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, rowModifier)
                    val rowScope: w0_2 = w0_2.a
                    // The title gets its modifier from rowScope.a(modifier, 1.0f, true) and the h
                    // style from the A6_2 read with B6_2.a.
                    val titleStyle = (composer.l(B6_2.a) as A6_2).h
                    T5_2.b("Your review", rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
                    // state.value is read three times in this branch, and every read is
                    // force-unwrapped. The value must be a non-null I5.e_2 throughout, or the
                    // first !! throws.
                    val review = state.value as I5.e_2?
                    T5.g_2.e(review!!.c, 0, composer, null)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 6))
                    // The status shown comes from looking up "status" with T5.j.m in the review's
                    // a field, cast to kotlinx.serialization.json.c_2. The result goes through
                    // g6_2.p before reaching q3_2.i.
                    val reviewForStatus = state.value as I5.e_2?
                    q3_2.i(g6_2.p(T5.j.m("status", reviewForStatus!!.a as kotlinx.serialization.json.c_2)), Q5.b_2.O, null, composer,
                        48, 4)
                    // q(true) ends the sequence started by a0 and comes after the status chip. The
                    // overall value drawn next by T5.g_2.d is therefore emitted after that
                    // sequence has ended.
                    composer.q(true)
                    val reviewForScore = state.value as I5.e_2?
                    T5.g_2.d(T5.j.h("overall", reviewForScore!!.a as kotlinx.serialization.json.c_2), null, 0.0f, false, composer, 0,
                        14)
                }
                return unit
            }
            17 -> {
                p1 as e0.Y_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The options are the strings in l6.s_2.d. A chip is selected when the
                    // nullable state equals the option itself, and its content is M_2(option, 16).
                    for (option in l6.s_2.d as List<String>) {
                        val selected = (state.value as String?) == option
                        composer.W(-1967099623)
                        // Both composer.g calls run on each pass because of the non-short-circuit
                        // or. Either one returning true rebuilds A6.P_2(option, state, 24).
                        val invalid = composer.g(state) or composer.g(option)
                        var cached = composer.L()
                        if (invalid || cached == empty) {
                            cached = A6.P_2(option, state, 24)
                            composer.g0(cached)
                        }
                        val onClick = cached as Q7.a_2<B7.D_2>
                        composer.q(false)
                        D0_2.c(selected, onClick, I0.e_2.c(219311722, M_2(option, 16), composer),
                            androidx.compose.foundation.layout.c_2.f(modifier, 48), false, null, null, null, null,
                            null, null, null, composer, 3456, 0, 4080)
                    }
                }
                return unit
            }
            18 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.S
                    composer.W(-1923605522)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = j6.k_2(state, 15)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2<B7.D_2>
                    composer.q(false)
                    r3_2.a(3510, 16, composer, null, onAction, icon, "Nothing sent yet",
                        "Ideas, bugs, questions \u2014 tell us anything. A screenshot helps us fix things faster.",
                        "Send feedback")
                }
                return unit
            }
            19 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The tab list is fixed at three key/label pairs in the order feed, week,
                    // topics. Unlike index 5, nothing is derived from other data.
                    val tabs = C7.q_2.h(B7.m_2("feed", "For you"),
                        B7.m_2("week", "Your week"), B7.m_2("topics", "Topics"))
                    // The selected key must be a non-null String. t3_2.f receives 6 here instead
                    // of the 0 used at index 5.
                    val selected = state.value as String
                    composer.W(-1978561752)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = app.ui2.T_2(state, 3)
                        composer.g0(cached)
                    }
                    val onSelect = cached as Q7.k_2<String, B7.D_2>
                    composer.q(false)
                    t3_2.f(tabs, selected, onSelect, null, composer, 6, 8)
                }
                return unit
            }
            20 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.H
                    composer.W(-1978487090)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = j6.k_2(state, 25)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2<B7.D_2>
                    composer.q(false)
                    r3_2.a(3510, 16, composer, null, onAction, icon, "Nothing new",
                        "Follow a few topics and we'll fill this with hiring news and learning ideas.",
                        "Pick topics")
                }
                return unit
            }
            21 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.E
                    composer.W(2146031649)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = j6.k_2(state, 27)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2<B7.D_2>
                    composer.q(false)
                    r3_2.a(3510, 16, composer, null, onAction, icon, "No target role yet",
                        "Add the role you want next. We'll compare what it needs with the evidence on your profile.",
                        "Add a role")
                }
                return unit
            }
            22 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val value = state.value as String
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The keyboard options are built here, before the caching bracket, so they are
                    // created again on every pass that is not skipped.
                    val keyboardOptions = m0.U_2(0, null, 0, 3, 119)
                    composer.W(141799601)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = app.ui2.T_2(state, 4)
                        composer.g0(cached)
                    }
                    val onValueChange = cached as Q7.k_2<String, B7.D_2>
                    composer.q(false)
                    // Besides the cached change callback, the field gets o6.c_2.a and o6.c_2.b and
                    // a composable built by app.ui2.Y_2(state, 1). That piece reads the same state
                    // holder.
                    F3_2.b(value, onValueChange, fillWidth, false, false, null, o6.c_2.a, null, o6.c_2.b,
                        I0.e_2.c(-275594974, app.ui2.Y_2(state, 1), composer), null, null, null, false, null, keyboardOptions, null,
                        true, 0, 0, null, null, null, composer, 907542912, 12779520, 0, 8223928)
                }
                return unit
            }
            23 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The items begin with a single "All topics" entry. One entry follows per
                    // topic, with its first two values both set to the topic text, so topics [a,
                    // b] give three items.
                    val allTopics = C7.q_2.g(R5.s_2("", "All topics", null))
                    val topicSource = o6.v_2.a
                    // The topic list is read from o6.v_2.b.value on each pass that is not skipped
                    // and must be a List<String>.
                    val topics = o6.v_2.b.value as List<String>
                    val options = ArrayList<R5.s_2>(C7.r_2.p(topics, 10))
                    for (topic in topics) {
                        options.add(R5.s_2(topic, topic, null))
                    }
                    val items = C7.p_2.Z(allTopics, options)
                    val selected = state.value as String
                    composer.W(141817643)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = app.ui2.T_2(state, 5)
                        composer.g0(cached)
                    }
                    val onSelect = cached as Q7.k_2<String, B7.D_2>
                    composer.q(false)
                    // t3_2.d is used here, not t3_2.f as in branches 5 and 19. It receives the
                    // R5.s_2 items and the selected string.
                    t3_2.d(items, selected, onSelect, null, composer, 0, 8)
                }
                return unit
            }
            24 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val icon = O5.y_2.r
                    composer.W(-969586220)
                    val invalid = composer.g(state)
                    var cached = composer.L()
                    if (invalid || cached == empty) {
                        cached = p6.s_2(state, 1)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2<B7.D_2>
                    composer.q(false)
                    // This empty-state card goes through x2_2.c with 25014 and 8 instead of
                    // r3_2.a, but passes its arguments in the same order.
                    x2_2.c(25014, 8, composer, null, onAction, icon, "No applications through One-Career yet",
                        "Applications you track yourself are in Applications. Apply to a verified role here to follow every step.",
                        "Browse roles")
                }
                return unit
            }
            // Indices 25 to 28 go to private helpers that take the same three arguments and return
            // the same B7.D_2.a value.
            25 -> return renderQrToggle(p1, p2, p3)
            26 -> return renderDobToggle(p1, p2, p3)
            27 -> return renderTopicChips(p1, p2, p3)
            28 -> return renderPrepareButton(p1, p2, p3)
            else -> {
                // Any index other than 0 to 28 lands here and draws the same "Delete"/"Deleting…"
                // label as index 0.
                p1 as v0_2
                val composer = p2 as A0.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    T5_2.b(if (state.value as Boolean) "Deleting\u2026" else "Delete", null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return unit
            }
        }
    }

    /**
     * Draws the icon, then an e0.f_2.b element with c_2.r(M0.n_2.b, 6), then the label. The label
     * is "Show front" when the Boolean state is true and "Show live QR" when it is false.
     */
    private fun renderQrToggle(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as v0_2
        val composer = p2 as A0.s_2
        if (((p3 as Number).toInt() and 17) == 16 && composer.C()) {
            composer.P()
        } else {
            // Builds the Outlined.Flip icon once and caches it
            var flipIcon = t0.a
            if (flipIcon == null) {
                // The builder is named "Outlined.Flip" and given 24 for both sizes and both
                // viewport dimensions. The path commands below are added to it in sequence.
                val builder = Z0.e_2("Outlined.Flip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = Z0.G_2.a
                val fill = T0.S_2(T0.u_2.b)
                val path = i1(6, 0.toByte())
                path.p(15.0f, 21.0f)
                path.m(2.0f)
                path.x(-2.0f)
                path.m(-2.0f)
                path.x(2.0f)
                path.f()
                path.p(19.0f, 9.0f)
                path.m(2.0f)
                s0.a_2.y(path, 21.0f, 7.0f, -2.0f, 2.0f)
                path.p(3.0f, 5.0f)
                path.x(14.0f)
                path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.m(4.0f)
                path.x(-2.0f)
                path.n(5.0f, 19.0f)
                path.n(5.0f, 5.0f)
                path.m(4.0f)
                path.n(9.0f, 3.0f)
                path.n(5.0f, 3.0f)
                path.j(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.f()
                path.p(19.0f, 3.0f)
                path.x(2.0f)
                path.m(2.0f)
                path.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.f()
                path.p(11.0f, 23.0f)
                path.m(2.0f)
                s0.a_2.y(path, 13.0f, 1.0f, -2.0f, 22.0f)
                s0.a_2.v(path, 19.0f, 17.0f, 2.0f, -2.0f)
                path.m(-2.0f)
                path.x(2.0f)
                path.f()
                path.p(15.0f, 5.0f)
                path.m(2.0f)
                path.n(17.0f, 3.0f)
                path.m(-2.0f)
                path.x(2.0f)
                path.f()
                path.p(19.0f, 13.0f)
                path.m(2.0f)
                path.x(-2.0f)
                path.m(-2.0f)
                path.x(2.0f)
                path.f()
                path.p(19.0f, 21.0f)
                path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.m(-2.0f)
                path.x(2.0f)
                path.f()
                // The finished path list is attached to the builder with the fill from T0.u_2.b
                // before b() produces the vector.
                Z0.e_2.a(builder, path.M, fill)
                flipIcon = builder.b()
                t0.a = flipIcon
            }
            t2_2.a(flipIcon, null, null, 0L, composer, 48, 12)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(M0.n_2.b, 6))
            // The state must be a non-null Boolean here; null or another type throws on the cast.
            val label = if (state.value as Boolean) "Show front" else "Show live QR"
            T5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return B7.D_2.a
    }

    /**
     * Uses the same skip rule written in inverted form. The label is drawn when the masked flags
     * differ from 16 or C() is false, and P() runs otherwise. With flags 17 the label is drawn;
     * with flags 16 and C() true, P() is called.
     */
    private fun renderDobToggle(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as v0_2
        val composer = p2 as A0.s_2
        if (((p3 as Number).toInt() and 17) != 16 || !composer.C()) {
            T5_2.b(if (state.value as Boolean) "Hide date of birth" else "Show date of birth", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.P()
        }
        return B7.D_2.a
    }

    /**
     * One chip is drawn per topic in t6.q_2.d, with content built around the result of
     * t6.q_2.e(topic, null). A chip is selected when the nullable state equals the topic.
     */
    private fun renderTopicChips(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as e0.Y_2
        val composer = p2 as A0.s_2
        if (((p3 as Number).toInt() and 17) == 16 && composer.C()) {
            composer.P()
        } else {
            for (topic in t6.q_2.d as List<String>) {
                val icon: s0_2 = t6.q_2.e(topic, null)
                val topicSet: Set<*> = t6.e_2.a
                val selected = (state.value as String?) == topic
                composer.W(-1154879699)
                // Both composer.g calls run because of the non-short-circuit or. Either one
                // returning true, or the slot holding the sentinel, rebuilds A6.P_2(topic, state,
                // 27).
                val invalid = composer.g(state) or composer.g(topic)
                var cached = composer.L()
                if (invalid || cached == A0.n_2.a) {
                    cached = A6.P_2(topic, state, 27)
                    composer.g0(cached)
                }
                val onClick = cached as Q7.a_2<B7.D_2>
                composer.q(false)
                D0_2.c(selected, onClick, I0.e_2.c(-596687040, coach.D_2(16, icon), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
            }
        }
        return B7.D_2.a
    }

    /**
     * The label reads "Writing lessons…" only when the nullable state equals "prepare" and
     * "Prepare lessons" otherwise. T5_2.b gets T0.u_2.e in its third position and 384 in its first
     * flags position.
     */
    private fun renderPrepareButton(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as v0_2
        val composer = p2 as A0.s_2
        if (((p3 as Number).toInt() and 17) == 16 && composer.C()) {
            composer.P()
        } else {
            T5_2.b(if ((state.value as String?) == "prepare") "Writing lessons\u2026" else "Prepare lessons", null, T0.u_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
        }
        return B7.D_2.a
    }
}
