/*
 * Renders one of seventeen UI fragments for an offer and exit flow, chosen by caseId when the
 * object is invoked as a three-argument function with a scope, a composer and a change-flag
 * number. Every branch first tests the flags and the composer's C() to decide between calling P()
 * alone or building its content. Most branches build a click handler as a SendAnswer over
 * navState, label and a branch-specific code. They reuse the object read back from L() unless
 * i(navState) or g(label) returns true or the read value is the A0.n_2.a sentinel. Branch 7 nests
 * a new instance with caseId 6, so the class also supplies its own child content.
 */
package app.ui

import alumni.ui2.clickableText
import alumni.ui2.linkSection
import alumni.ui2.styledText
import applications.ui.ApplicationFormSlots
import app.data.load.Icons
import app.feature.Navigator
import app.evrevan.EvreVanSingletons
import app.interview.NavigationAction
import app.jobs.ui.ComposableSingletons
import app.offers.RouteKeys
import app.resume.ContactTextStyles
import app.settings.RouteMapper
import app.shield.ChecklistData
import app.shield.MotionSpecs
import app.ui.theme.Accent
import app.ui3.ButtonBar
import app.ui3.ButtonComponents
import app.ui3.SectionHeader
import app.ui3.ShapedSurface
import java.util.Locale

class OfferFlowContent(
    val navState: Navigator,
    val label: String?,
    val caseId: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Builds the same object as the primary constructor with the first two arguments in the
     * opposite order, so callers can pass label before navState; nothing else differs.
     */
    constructor(label: String?, navState: Navigator, caseId: Int) : this(navState, label, caseId)

    /**
     * Always returns Unit; scope, composerArg and changed are untyped, so an argument of the wrong
     * type for the chosen branch throws at the casts rather than failing at compile time.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as A0.s_2
        // The code passed to SendAnswer is not the caseId: branches 0 and 1 pass 0 and 1, but 2
        // passes 3, 3 passes 4, 4 passes 7, and later branches pass codes up to 27, so the two
        // numberings must not be assumed equal.
        when (caseId) {
            0 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                // Worked case: flags 0x10 gives 0x10 and 0x11 = 0x10, so when C() is also true
                // only P() runs and nothing below is built; flags 0x11 or 0x00 fail the test and
                // the content is built whatever C() returns.
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // W with this fixed key is paired with the q(false) below; each branch uses
                    // its own key, and the two calls must stay paired on every path.
                    composer.W(1332695781)
                    // Uses the eager infix or, so g(label) runs even when i(navState) already
                    // returned true; replacing it with || would change which calls run.
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    // A fresh SendAnswer is built and handed to g0 when the check above is true or
                    // when L() returned the A0.n_2.a sentinel; otherwise the object from L() is
                    // reused, keeping the navState and label it captured.
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 0)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // Balances the W call above; a return or throw between them would leave it
                    // unmatched.
                    composer.q(false)
                    // The cached handler becomes the click action of topBarAction; branches 1 to 3
                    // repeat this shape with codes 1, 3 and 4.
                    topBarAction(onClick, composer, 0)
                }
            }
            1 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1134165576)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 1)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    topBarAction(onClick, composer, 0)
                }
            }
            2 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-770378242)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 3)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    topBarAction(onClick, composer, 0)
                }
            }
            3 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1733892956)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 4)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    topBarAction(onClick, composer, 0)
                }
            }
            4 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-680043317)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        // Code 7 here; unlike branches 0 to 3 the handler goes to w0.D2_2.i with
                        // ContactTextStyles.contactStyleA instead of to topBarAction.
                        remembered = SendAnswer(navState, label, 7)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    w0.D2_2.i(onClick, null, false, null, null, ContactTextStyles.contactStyleA, composer, (3 shl 16), 30)
                }
            }
            5 -> {
                val columnScope = scope as e0.C_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Casts the result of composer.l(w0.B6_2.a) to w0.A6_2 and takes its h field
                    // as the heading style; later text in this branch uses the k and l fields of
                    // the same kind of object.
                    val headingStyle = (composer.l(w0.B6_2.a) as w0.A6_2).h
                    val modifier = M0.n_2.b
                    composer.W(-1134945365)
                    var remembered: Any? = composer.L()
                    // This block checks only for the A0.n_2.a sentinel, so the RouteMapper(13)
                    // built on the first pass is reused regardless of navState and label.
                    if (remembered === A0.n_2.a) {
                        remembered = RouteMapper(13)
                        composer.g0(remembered)
                    }
                    val semanticsProperties = remembered as Function1<*, *>
                    composer.q(false)
                    // The heading's modifier comes from s1.m_2.b applied to M0.n_2.b, false and
                    // the cached RouteMapper function.
                    w0.T5_2.b("If there's a severance conversation", s1.m_2.b(
                            modifier,
                            false,
                            semanticsProperties), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, (3 shl 1), (0 shl 3), 65532)
                    // Opens a block around the talking-point list, paired with the q(false) after
                    // the loop.
                    composer.W(-1134943069)
                    val checklist = ChecklistData.items
                    // Five general points in a mutable list, so a country-specific one can be
                    // inserted before rendering.
                    val talkingPoints = arrayListOf(
                        "Thank them for the time and ask for the decision and the package in writing.",
                        "Confirm the last working day, notice pay or pay in lieu, and unused leave.",
                        "Ask what flexibility exists: an extra month's pay, a later end date, or outplacement support.",
                        "Ask for an agreed reference line and the experience letter date.",
                        "Ask how long you have to review any agreement; don't sign on the spot.")
                    // A country-specific point goes in as the third item.
                    val country = (label ?: "").uppercase(Locale.ROOT)
                    // Worked example: label "gb" becomes "GB", the settlement point goes in at
                    // index 2 and shows as item 3 of six, pushing the flexibility point to item 4;
                    // null, empty or any other code leaves the five points as they are.
                    // Locale.ROOT keeps the uppercasing independent of the device locale.
                    when (country) {
                        "US" -> talkingPoints.add(2, "Ask about COBRA subsidies and any vesting dates close to your end date.")
                        "GB" -> talkingPoints.add(2, "Confirm statutory redundancy pay and whether the settlement agreement includes a legal-advice contribution.")
                        "IN" -> talkingPoints.add(2, "Ask for the F&F statement date and the notice buyout or recovery terms.")
                    }
                    // Numbers from 1 through index + 1, so the lines read 1. to 5. or 1. to 6.;
                    // each line gets the same a_2.o(modifier, 0f, 4f, 0f, 0f, 13) modifier and the
                    // k style field.
                    talkingPoints.forEachIndexed { index, point ->
                        w0.T5_2.b("${index + 1}. $point", androidx.compose.foundation.layout.a_2.o(modifier, 0f, 4f, 0f, 0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0x30, (0 shl 3), 65532)
                    }
                    composer.q(false)
                    val captionStyle = (composer.l(w0.B6_2.a) as w0.A6_2).l
                    val mutedColor = (composer.l(w0.P0_2.a) as w0.N0_2).s
                    // The caption takes the s field of the object read through w0.P0_2.a as its
                    // colour argument and the l style field as its style.
                    w0.T5_2.b("Talking points only, not legal advice.", androidx.compose.foundation.layout.a_2.o(modifier, 0f, 6f, 0f, 0f, 13), mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 54, (0 shl 3), 65528)
                    composer.W(-1134931273)
                    // Keyed on navState alone, since NavigationAction takes no label; code 23 is
                    // passed with it.
                    val navChanged = composer.i(navState)
                    var rememberedDone: Any? = composer.L()
                    if (navChanged || rememberedDone === A0.n_2.a) {
                        rememberedDone = NavigationAction(navState, 23)
                        composer.g0(rememberedDone)
                    }
                    val onDone = rememberedDone as Function0<*>
                    composer.q(false)
                    // The done handler drives w0.D2_2.m with MotionSpecs.dampedSpec as its content
                    // argument.
                    w0.D2_2.m(onDone, null, false, null, null, null, null, null, null, MotionSpecs.dampedSpec, composer, ((3 shl 28) or (0 shl 3)), 510)
                }
            }
            6 -> {
                val columnScope = scope as e0.C_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Shows the text More above the two actions.
                    clickableText("More", null, composer, (3 shl 1), 2)
                    composer.W(697244369)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 9)
                        composer.g0(remembered)
                    }
                    val onNotice = remembered as Function0<*>
                    composer.q(false)
                    w0.D2_2.m(onNotice, null, false, null, null, null, null, null, null, ComposableSingletons.noticeLambda, composer, ((3 shl 28) or (0 shl 3)), 510)
                    // A second, separately keyed block: each handler has its own W key and cached
                    // value, so the code 9 and code 10 handlers never replace each other.
                    composer.W(697249239)
                    val invalidJoining = composer.i(navState) or composer.g(label)
                    var rememberedJoining: Any? = composer.L()
                    if (invalidJoining || rememberedJoining === A0.n_2.a) {
                        rememberedJoining = SendAnswer(navState, label, 10)
                        composer.g0(rememberedJoining)
                    }
                    val onJoining = rememberedJoining as Function0<*>
                    composer.q(false)
                    // noticeLambda and joiningLambda are the contents of the two buttons, in that
                    // order.
                    w0.D2_2.m(onJoining, null, false, null, null, null, null, null, null, ComposableSingletons.joiningLambda, composer, ((3 shl 28) or (0 shl 3)), 510)
                }
            }
            7 -> {
                val itemScope = scope as androidx.compose.foundation.lazy.a_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Wraps content from a nested OfferFlowContent with caseId 6 and the same
                    // navState and label, passed through I0.e_2.c with a fixed key; a new instance
                    // is constructed every time this branch is built.
                    ShapedSurface(null, null, 0L, null, I0.e_2.c(1019025144, OfferFlowContent(navState, label, 6), composer), composer, (3 shl 13) or (0 shl 3), 15)
                }
            }
            8 -> {
                val itemScope = scope as androidx.compose.foundation.lazy.a_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Branches 8, 11 and 15 hand label and navState to linkSection with the keys
                    // transition, application and offer; only branch 11 passes the Linked text and
                    // different numeric arguments.
                    linkSection("transition", label, navState, null, composer, (3 shl 1), 8)
                }
            }
            9 -> {
                val itemScope = scope as androidx.compose.foundation.lazy.a_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // The label sits between curly quotes; a null label is rendered by the string
                    // template as the word null.
                    val title = "Ask AI: \u201c$label\u201d"
                    val icon = Icons.askAi
                    val accent = Accent.Ai
                    composer.W(-604576982)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 11)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // The handler is the last object argument to SectionHeader.item, which also
                    // gets the icon, the accent and a fixed subtitle.
                    SectionHeader.item(title, null, "No direct match — AI knows every part of Pathwise", null, icon, accent, null, null, false, null, null, onClick, composer, 221568, 0, 1994)
                }
            }
            10 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1122719857)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 13)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // Code 13 handler with ApplicationFormSlots.buttonContent as the button
                    // content.
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ApplicationFormSlots.buttonContent, composer, ((3 shl 28) or (0 shl 3)), 510)
                }
            }
            11 -> {
                val itemScope = scope as androidx.compose.foundation.lazy.a_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    linkSection("application", label, navState, "Linked", composer, 3078, 0)
                }
            }
            12 -> {
                val itemScope = scope as androidx.compose.foundation.lazy.a_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    // Modifier from c_2.d on M0.n_2.b with 1.0f, handed to the banner together
                    // with the code 17 handler.
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f)
                    composer.W(-1140551350)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 17)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // ButtonBar.banner takes its numbers first and its modifier, handler and text
                    // after the composer.
                    ButtonBar.banner(54, 12, composer, fullWidth, onClick, "Your certificate is ready · View and share", false, false)
                }
            }
            13 -> {
                val padding = scope as e0.m0_2
                // Declared var because the next step may add bits before the skip test.
                var flags = (changed as Number).toInt()
                // Record whether the padding changed when the caller left it undetermined.
                if (flags and 6 == 0) {
                    // If bits 2 and 4 are both clear, sets 4 when g(padding) returns true and 2
                    // otherwise, so at least one of them is set from here on.
                    flags = flags or (if (composer.g(padding)) 4 else 2)
                }
                // Mask 0x13 also covers the 2 bit: flags 0x12 give 0x12 = 18 and may skip when C()
                // is true, while 0x14, set when g(padding) returned true, give 0x10 and always
                // build.
                if (flags and 0x13 == 18 && composer.C()) {
                    composer.P()
                } else {
                    val icon = Icons.articleMissing
                    // The padding scope object itself is applied to M0.n_2.b through a_2.j, so the
                    // empty state follows the caller's padding.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(M0.n_2.b, padding)
                    composer.W(-1671197879)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 22)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // The code 22 handler becomes the action of the empty state, labelled Open
                    // help centre.
                    ButtonComponents.emptyState(3510, 0, composer, paddedModifier, onClick, icon, "Article not found", "It may have moved. Search the help centre instead.", "Open help centre")
                }
            }
            14 -> {
                val rowScope = scope as e0.v0_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1652390450)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 24)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // Code 24 handler with EvreVanSingletons.topBarLambda as the button content.
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, EvreVanSingletons.topBarLambda, composer, ((3 shl 28) or (0 shl 3)), 510)
                }
            }
            15 -> {
                val itemScope = scope as androidx.compose.foundation.lazy.a_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    linkSection("offer", label, navState, null, composer, (3 shl 1), 8)
                }
            }
            else -> {
                // Reached by caseId 16 and above and by any negative value; shows a heading, an
                // explanation and one action with code 27.
                val columnScope = scope as e0.C_2
                val flags = (changed as Number).toInt()
                if (flags and 0x11 == 0x10 && composer.C()) {
                    composer.P()
                } else {
                    w0.T5_2.b("Record your decision first.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).i, composer, (3 shl 1), 0, 65534)
                    styledText("Signing opens once you accept the offer in Offer Desk → Decision.", null, composer, (0 shl 3) or (3 shl 1), (0 shl 3) or 2)
                    composer.W(-873085614)
                    val invalid = composer.i(navState) or composer.g(label)
                    var remembered: Any? = composer.L()
                    if (invalid || remembered === A0.n_2.a) {
                        remembered = SendAnswer(navState, label, 27)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // Content argument is RouteKeys.routeKeyP; the flags argument here is 3 shl 28
                    // alone.
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, RouteKeys.routeKeyP, composer, (3 shl 28), 510)
                }
            }
        }
        // Unit comes back from every branch, including those that only call P().
        return Unit
    }
}
