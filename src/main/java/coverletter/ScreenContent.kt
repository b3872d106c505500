/*
 * Draws one of many small UI blocks from four untyped captured values plus an integer variant.
 * `invoke` switches on the variant and casts the captures to the types that branch expects, so
 * callers must put each value in the slot its branch reads. The larger branches are split into
 * private methods that share invoke's three-argument shape and return `Unit`. Most branches follow
 * one pattern: an early skip test on the changed bits, then event handlers that are rebuilt only
 * when a checked input reports a change. Variants 4, 9, 10 and 11 also read padding from the
 * receiver argument.
 */
package coverletter

import actions.StateActions
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import applications.ApplicationsIconContent
import applications.ApplicationsModel
import applications.RetryAction
import callbacks.BoundActions
import camera.PhotoCheck
import com.fenlelix.onecareer.feature.garvenex.GarveNexModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsModel
import com.fenlelix.onecareer.feature.events.Prize
import com.fenlelix.onecareer.feature.grow.Readiness
import com.fenlelix.onecareer.feature.grow.TargetRole
import com.fenlelix.onecareer.feature.jobs.common.MoneyFormat
import com.fenlelix.onecareer.feature.journey.Proposal
import com.fenlelix.onecareer.feature.offers.OfferDto
import common.Notes
import common.QrEncoder
import components.ActionControls
import components.DisplayWidgets
import components.ListItems
import components.StateViews
import app.ai.setup.TextContent
import dates.DateFormatPrefs
import dates.DateTexts
import dialogs.DismissAction
import errors.AppError
import errors.OfflineError
import feedback.SendState
import icons.AppIcons
import idcheck.IdScreenState
import idcheck.IdVerifier
import idcheck.JsonFields
import identity.NavActions
import java.time.ZoneId
import journeyui.JourneySections
import journeyui.JourneyState
import journeyui.JourneyViewModel
import journeyui.Proposals
import layout.Layouts
import layout.Spacing
import layout.Toaster
import menus.MenuContent
import app.feature.Navigator
import negotiation.NegotiationPlan
import negotiation.OfferActions
import negotiation.OfferButtonLabels
import negotiation.OfferDraft
import negotiation.OfferFieldLabels
import negotiation.OfferFieldUpdate
import negotiation.OfferScreenState
import negotiation.OfferSections
import negotiation.OfferViewModel
import readiness.Counts
import readiness.HeadingSemantics
import readiness.ReadinessLabels
import readiness.SkillRowActions
import reports.ReportHeader
import reports.ReportStatuses
import reviews.ReviewsState
import reviews.ReviewsViewModel
import shared.CardContent
import shared.EventActions
import shared.ImageContent
import shared.ListBuilder
import shared.ListContent
import shared.PaddedContent
import theme.Tone
import tickets.EventLabelContent
import app.events.Registration
import tickets.StateToggles
import tickets.Ticket
import tickets.TicketActions
import util.Dates
import util.Json
import util.SendIndicator
import widgets.DateFields
import alumni.ui2.EventLabels
import widgets.FormParts
import widgets.HintText
import widgets.ScreenList

/**
 * Composable content blocks of several screens; [variant] selects which block [invoke] renders
 * with the four captured values.
 */
class ScreenContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Puts the values into the slots variant 5 reads: model in first, scope in second, error state
     * in third and pending state in fourth. Changing this order would make that branch's casts
     * fail.
     */
    constructor(
        errorState: A0.j0_2<*>,
        pendingState: A0.j0_2<*>,
        model: ApplicationsModel,
        scope: p9.c_2,
    ) : this(model, scope, errorState, pendingState, 5)

    /**
     * Puts the values into the slots variant 1 reads: error state in first, scope in second, model
     * in third and pending state in fourth, unlike the `ApplicationsModel` constructor above.
     */
    constructor(
        scope: p9.c_2,
        model: GarveNexModel,
        errorState: A0.j0_2<*>,
        pendingState: A0.j0_2<*>,
    ) : this(errorState, scope, model, pendingState, 1)

    /**
     * Variant 7. It needs first as a JSON report object, second as a `SendState`, third as an
     * optional reply string and fourth as a `ReportHeader`. It draws, in order, a header row, the
     * message, an optional screenshot note, an optional send error, an optional reply card and the
     * created date.
     */
    private fun reportCard(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        // The short path through `composer.P()` is taken only when bit 0x10 of changed is set and
        // bit 0x1 is clear, and `composer.C()` also returns true. For example, 16 qualifies, while
        // 17 or 0 always renders.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val alignment = M0.b_2.V
            val modifier = M0.n_2.b
            // The row is opened with the node steps below. The compound-key write runs only when
            // `composer.O` is true or the value read back differs from the key. The same sequence
            // appears in every block here that opens a row or column.
            val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
            // Emits the row's layout node.
            val compoundKey = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, modifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, rowPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setCompoundKey = l1.j.g
            if (composer.O || composer.L() != compoundKey) {
                O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val rowScope = e0.w0_2.a
            val header = fourth as ReportHeader
            // The prefix and title are joined by a single space. For example, prefix "#12" and
            // title "Login" give "#12 Login". The header takes the weighted share of the row,
            // leaving the pill or indicator at the end.
            val headerText = "${header.prefix} ${header.title}"
            val headerStyle = w0.D2_2.v(composer).i
            w0.T5_2.b(headerText, rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, headerStyle, composer, 0, 0, 65532)
            // `phase` picks what follows the header: 0 shows the server status pill, and any other
            // value shows the send indicator for that phase.
            val sendState = second as SendState
            val phase = sendState.phase
            val report = first as kotlinx.serialization.json.c_2
            if (phase == 0) {
                composer.W(-1608745443)
                // Looks the raw status string up in `ReportStatuses.statusLabels`. A missing
                // status field or an unmapped value both fall back to "Received".
                val statusLabel = (ReportStatuses.statusLabels as Map<*, *>)[Json.string("status", report)] as String?
                val pillText = statusLabel ?: "Received"
                val status = Json.string("status", report)
                // Only "resolved" maps to `Good` and only "in_progress" maps to `Warn`. Any other
                // status, including a missing one, gets `Neutral`.
                DisplayWidgets.TonePill(
                    pillText,
                    when (status) {
                        "resolved" -> Tone.Good
                        "in_progress" -> Tone.Warn
                        else -> Tone.Neutral
                    },
                    null, composer, 0, 4
                )
                composer.q(false)
            } else {
                composer.W(-1608739080)
                SendIndicator.Indicator(phase, 0, composer, null)
                composer.q(false)
            }
            composer.q(true)
            // A report without a message still draws an empty text line, so the layout below keeps
            // its place.
            val message = Json.string("message", report) ?: ""
            w0.T5_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 4, 0, null,
                w0.D2_2.v(composer).k, composer, 0, 3072, 57342)
            composer.W(592743769)
            // The flag must be exactly true. A false value or a missing field both hide the
            // screenshot note.
            if (Json.bool("has_screenshot", report) == true) {
                val noteStyle = w0.D2_2.v(composer).o
                w0.T5_2.b("\ud83d\udcce Screenshot attached", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, noteStyle, composer, 6, 0, 65534)
            }
            composer.q(false)
            composer.W(592747867)
            // The send error is shown only in phase 2. Other non-zero phases show just the
            // indicator drawn above.
            if (phase == 2) {
                val error = sendState.error?.let {
                    // The check is case-sensitive. An error such as "limit: too_many" becomes the
                    // hourly-limit sentence, while any other error text is shown unchanged.
                    if (it.contains("too_many", false)) "That's a lot of reports in an hour. We'll try again later." else it
                }
                // When the send state holds no error string at all, the generic "Couldn't send."
                // is shown instead.
                val errorText = error ?: "Couldn't send."
                w0.T5_2.b(errorText, null, w0.D2_2.u(composer).w, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, w0.D2_2.v(composer).l, composer, 0, 0, 65530)
            }
            composer.q(false)
            composer.W(592754128)
            // A null reply draws no card. A reply is wrapped in a tinted card with 8 of top
            // padding and a corner value of 12.
            val reply = third as String?
            if (reply != null) {
                DisplayWidgets.TintedCard(a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), null, w0.D2_2.u(composer).h, 12f,
                    I0.e_2.c(1075237546, TextContent(reply, 4), composer), composer, 27654, 2)
            }
            composer.q(false)
            // `created_at` goes through `Dates.format` with whatever `Json.string` returns,
            // including null when the field is absent.
            val createdAt = Dates.format(Json.string("created_at", report))
            val dateStyle = w0.D2_2.v(composer).o
            w0.T5_2.b(createdAt, null, w0.D2_2.u(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, dateStyle, composer, 0, 0, 65530)
        }
        return Unit
    }

    /**
     * Variant 8. It needs first as an optional `Readiness`, second as a `TargetRole`, third as the
     * expanded state holding a Boolean and fourth as a `Navigator`. It draws a score ring beside a
     * role column, then either the skill breakdown or a tap hint.
     */
    private fun readinessCard(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val alignment = M0.b_2.V
            val modifier = M0.n_2.b
            val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
            val compoundKey = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, modifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, locals)
            val setCompoundKey = l1.j.g
            if (composer.O || composer.L() != compoundKey) {
                O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, materialized)
            val rowScope = e0.w0_2.a
            val readiness = first as Readiness?
            val coverage = readiness?.coverage ?: 0
            // Coverage is read as a percentage. For example, 65 gives a ring progress of 0.65 and
            // the text "65%". Missing readiness gives progress 0 and an em dash, so the ring never
            // shows a made-up number.
            val progress = coverage / 100.0f
            val ringSize = 72f
            val ringStroke = 8f
            val coverageText = readiness?.coverage?.let { "$it%" } ?: "\u2014"
            // The ring is drawn 72 wide with an 8-wide stroke. The gap of 14 that follows
            // separates it from the text column.
            DisplayWidgets.ScoreRing(progress, null, ringSize, ringStroke, coverageText, null, 0L, composer, 3456, 98)
            e0.f_2.b(composer, a_2.o(modifier, 14f, 0.0f, 0.0f, 0.0f, 14))
            val weighted = rowScope.a(modifier, 1.0f, true)
            // This column nests inside the row and reuses the row's factory and setter values. Its
            // modifier is derived from the weighted row modifier, so the text takes the width the
            // ring leaves.
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, weighted)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            A0.e_2.a0(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnKey) {
                O2.d_2.s(columnKey, composer, columnKey, setCompoundKey)
            }
            A0.e_2.a0(composer, setModifier, columnModifier)
            composer.W(-1865956902)
            val role = second as TargetRole
            // Only a primary role gets the "MAIN GOAL" line above its name.
            if (role.isPrimary) {
                val goalStyle = (composer.l(w0.B6_2.a) as w0.A6_2).o
                w0.T5_2.b("MAIN GOAL", null, (composer.l(w0.P0_2.a) as w0.N0_2).a, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, goalStyle, composer, 6, 0, 65530)
            }
            composer.q(false)
            val name = role.name
            val typographyLocal = w0.B6_2.a
            val titleStyle = (composer.l(typographyLocal) as w0.A6_2).h
            composer.W(-1865949715)
            // The heading semantics object is built only when the slot read back holds the
            // `emptySlot` marker. No input is checked, so the same `HeadingSemantics(7)` instance
            // is reused on every later pass.
            var semantics = composer.L()
            if (semantics === A0.n_2.a) {
                semantics = HeadingSemantics(7)
                composer.g0(semantics)
            }
            composer.q(false)
            w0.T5_2.b(name, s1.m_2.b(modifier, false, semantics as (Any?) -> Unit), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
            // A null readiness passes "unknown" to `bandLabel`. The " · N asked" suffix, built
            // from `Counts.countOf` over the requirements with "skill", is added only when
            // readiness is present.
            val band = readiness?.band ?: "unknown"
            val bandText = ReadinessLabels.bandLabel(band)
            val askedText = if (readiness == null) {
                ""
            } else {
                " \u00b7 " + Counts.countOf(readiness.requirements, "skill") + " asked"
            }
            val summary = bandText + askedText
            val summaryStyle = (composer.l(typographyLocal) as w0.A6_2).k
            w0.T5_2.b(summary, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, summaryStyle, composer, 0, 0, 65530)
            composer.q(true)
            composer.q(true)
            val expanded = third as A0.j0_2<*>
            // Details need both the expanded flag and a readiness value. When collapsed, the tap
            // hint shows. When expanded with no readiness yet, nothing is drawn below the row.
            if ((expanded.value as Boolean) && readiness != null) {
                composer.W(1626072277)
                // Skills are split by membership in `gapStatuses`, so each skill lands in exactly
                // one of the two lists, and their sizes add up to the full list.
                val toWorkOn = readiness.skills.filter { ReadinessLabels.gapStatuses.contains(it.status) }
                val proven = readiness.skills.filter { !ReadinessLabels.gapStatuses.contains(it.status) }
                composer.W(745194596)
                // An empty skill list gets its own hint. Both section headings below then stay
                // hidden because both filtered lists are empty.
                if (readiness.skills.isEmpty()) {
                    HintText.Hint("This role has no skills mapped yet.",
                        a_2.o(modifier, 0.0f, 10f, 0.0f, 0.0f, 13), composer, 54, 0)
                }
                composer.q(false)
                composer.W(745198688)
                // "To work on" skills are drawn as one list row each, and every row gets its own
                // `SkillRowActions` bound to that skill and the navigator.
                if (!toWorkOn.isEmpty()) {
                    val headingStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
                    w0.T5_2.b("To work on", a_2.o(modifier, 0.0f, 12f, 0.0f, 4f, 5), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
                    for (skill in toWorkOn) {
                        val skillName = skill.skill
                        // Any status outside the four named values, including null, reads as
                        // "Missing".
                        val statusText = when (skill.status) {
                            "uncertain" -> "Self-reported only"
                            "partial" -> "Partly there"
                            "stale" -> "Needs refreshing"
                            "matched" -> "Proven"
                            else -> "Missing"
                        }
                        val importance = skill.importance
                        // Importance adds a suffix only when present: "core" reads as must-have,
                        // "nice" as nice to have, and any other value as important. For example,
                        // status "partial" with "core" gives "Partly there · must-have".
                        val importanceText = if (importance == null) {
                            ""
                        } else {
                            " \u00b7 " + when (importance) {
                                "core" -> "must-have"
                                "nice" -> "nice to have"
                                else -> "important"
                            }
                        }
                        ListItems.ListRow(skillName, null, statusText + importanceText, null, null, null, null,
                            I0.e_2.c(-243314333, SkillRowActions(fourth as Navigator, 2, skill), composer), false,
                            null, null, null, composer, 12582912, 0, 3962)
                    }
                }
                composer.q(false)
                // Proven skills are laid out in a flowing group with a spacing of 6 on both axes.
                // Each item is drawn by `ListContent` over the proven list.
                if (!proven.isEmpty()) {
                    val headingStyle = (composer.l(w0.B6_2.a) as w0.A6_2).i
                    val gap = 6f
                    w0.T5_2.b("Already proven", a_2.o(modifier, 0.0f, 12f, 0.0f, gap, 5), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
                    // The heading's bottom padding reuses the same gap of 6 as the group spacing,
                    // so heading and chips keep an even rhythm.
                    e0.Q_2.a(null, e0.m_2.g(gap), e0.m_2.g(gap), 0, 0, null,
                        I0.e_2.c(-1135207638, ListContent(proven, 13), composer), composer, 1573296, 57)
                }
                composer.q(false)
            } else {
                // Reached either when collapsed or when expanded without readiness. Only the
                // collapsed case draws the hint, and the other branch opens an empty group.
                if (!(expanded.value as Boolean)) {
                    composer.W(745232349)
                    HintText.Hint("Tap to see the skills", a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), composer, 54, 0)
                } else {
                    composer.W(1627423040)
                }
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Variant 10. It takes padding from the receiver and needs first as a state whose value is a
     * Pair of an optional card JSON and an optional `AppError`, second as the state passed to the
     * retry action, third as an `IdVerifier` and fourth as an optional string.
     */
    private fun idCheckResult(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val padding = receiver as e0.m0_2
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        // When the caller left bits 0x6 of changed empty, they are filled from
        // `composer.g(padding)`: 4 when it returns true, otherwise 2. For example, changed 16 with
        // a false result gives a dirty value of 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        // Skipping needs bit 0x2 set and bits 0x1 and 0x4 clear within 0x13. For example, dirty 18
        // qualifies, while 20 (padding flagged with 4) always renders.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            // The error is checked before the card, so a pair holding both shows the error. A pair
            // holding neither shows the loading view.
            val result = (first as A0.j0_2<*>).value as Pair<*, *>
            val card = result.first as kotlinx.serialization.json.c_2?
            val error = result.second as AppError?
            val modifier = M0.n_2.b
            if (error != null) {
                composer.W(337788181)
                val icon = AppIcons.Notice
                val offline = error is OfflineError
                // An `OfflineError` gets a fixed title and body explaining the need for a live
                // connection. Every other error shows its own message under a generic title.
                val title = if (offline) "Needs internet" else "Couldn't check this ID"
                val body = if (offline) {
                    "Checking an ID needs a live connection so a copied card can't fool you."
                } else {
                    error.message
                }
                val padded = a_2.j(modifier, padding)
                composer.W(337796737)
                // The retry action is built only when the slot holds the `emptySlot` marker. No
                // input is checked, so it keeps the state object captured on the first pass.
                var onRetry = composer.L()
                if (onRetry === A0.n_2.a) {
                    onRetry = StateActions(second as A0.n0_2, 18)
                    composer.g0(onRetry)
                }
                composer.q(false)
                StateViews.MessageState(199686, 0, composer, padded, onRetry as () -> Unit, icon, title, body,
                    "Try again")
                composer.q(false)
            } else if (card == null) {
                composer.W(337797926)
                StateViews.LoadingState(a_2.j(modifier, padding), 3, false, composer, 48, 4)
                composer.q(false)
            } else {
                composer.W(337802091)
                // The result column fills the width, takes the screen padding, adds 16 on every
                // side and spaces its children by `Spacing.itemGap`.
                val padded = a_2.k(a_2.j(c_2.c(modifier, 1.0f), padding), 16f)
                val columnPolicy = e0.z.a(e0.m_2.g(Spacing.itemGap), M0.b_2.X, composer, 6)
                val compoundKey = composer.P
                val locals = composer.n()
                val materialized = M0.a_2.d(composer, padded)
                val factory = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, columnPolicy)
                A0.e_2.a0(composer, l1.j.e, locals)
                val setCompoundKey = l1.j.g
                if (composer.O || composer.L() != compoundKey) {
                    O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
                }
                A0.e_2.a0(composer, l1.j.d, materialized)
                // Maps the card status to a label and a tone. Only "active" is `Good` and
                // "superseded" is `Warn`. Every other value, including a missing status, reads as
                // "Not found" with `Bad`.
                val (statusText, statusTone) = when (JsonFields.string("status", card)) {
                    "superseded" -> Pair("Replaced by a newer card", Tone.Warn)
                    "active" -> Pair("Valid", Tone.Good)
                    "expired" -> Pair("Expired", Tone.Bad)
                    "revoked" -> Pair("Revoked", Tone.Bad)
                    "invalid" -> Pair("Not a valid number", Tone.Bad)
                    else -> Pair("Not found", Tone.Bad)
                }
                // "live" and "stale" have their own labels. Any other mode, including a missing
                // one, is treated as a static link with a neutral tone.
                val (modeText, modeTone) = when (JsonFields.string("mode", card)) {
                    "live" -> Pair("\u25cf Live QR", Tone.Good)
                    "stale" -> Pair("Old or copied QR", Tone.Bad)
                    else -> Pair("Static link", Tone.Neutral)
                }
                val cardColor: Long
                // The card gets colour c only when it is active and its QR is not stale. For
                // example, active with live gets c, active with stale gets y, and expired with any
                // mode gets y.
                if (JsonFields.string("status", card) == "active" && JsonFields.string("mode", card) != "stale") {
                    composer.W(-30006234)
                    cardColor = (composer.l(w0.P0_2.a) as w0.N0_2).c
                } else {
                    composer.W(-30004700)
                    cardColor = (composer.l(w0.P0_2.a) as w0.N0_2).y
                }
                composer.q(false)
                DisplayWidgets.TintedCard(null, null, cardColor, 0.0f,
                    I0.e_2.c(-1231919455,
                        CardContent(card, statusText, statusTone, modeText, modeTone, third as IdVerifier,
                            fourth as String?, 18), composer),
                    composer, 24576, 11)
                val mode = JsonFields.string("mode", card)
                // "stale" and "static" each add an explaining note. "live" or any other mode adds
                // none, and the privacy note below is always shown.
                if (mode == "stale") {
                    composer.W(-29965387)
                    Notes.InfoNote("This QR is old or copied. Ask the person to open the live code in their Pathfolio app.",
                        null, composer, 6, 2)
                    composer.q(false)
                } else if (mode == "static") {
                    composer.W(-29961273)
                    Notes.InfoNote("Checked from a link, NFC tag or printed card. For in-person checks, scan the live QR in the holder's app.",
                        null, composer, 6, 2)
                    composer.q(false)
                } else {
                    composer.W(-928673012)
                    composer.q(false)
                }
                Notes.InfoNote("Pathfolio shows only what's needed: never date of birth or ID numbers.", null, composer,
                    6, 2)
                composer.q(true)
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Variant 12. It needs first as the button's click action, second as an optional `PhotoCheck`,
     * third as the label string and fourth as the button text. The row holds a label-and-verdict
     * column, an optional thumbnail, a 6-wide gap and a button.
     */
    private fun photoRow(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val alignment = M0.b_2.V
            val modifier = M0.n_2.b
            val rowPolicy = e0.t0.b(e0.m_2.a, alignment, composer, 48)
            val compoundKey = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, modifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, locals)
            val setCompoundKey = l1.j.g
            if (composer.O || composer.L() != compoundKey) {
                O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, materialized)
            val weighted = e0.w0_2.a.a(modifier, 1.0f, true)
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = M0.a_2.d(composer, weighted)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            A0.e_2.a0(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnKey) {
                O2.d_2.s(columnKey, composer, columnKey, setCompoundKey)
            }
            A0.e_2.a0(composer, setModifier, columnModifier)
            val typographyLocal = w0.B6_2.a
            val labelStyle = (composer.l(typographyLocal) as w0.A6_2).i
            val label = third as String
            w0.T5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                composer, 0, 0, 65534)
            val photo = second as PhotoCheck?
            if (photo != null) {
                composer.W(-253122329)
                val issues = photo.result.issues
                // With no issues the verdict reads "Looks good". Otherwise only the first issue is
                // shown, so a photo with three issues displays just one.
                val verdict = if (issues.isEmpty()) "Looks good" else issues.first() as String
                val verdictStyle = (composer.l(typographyLocal) as w0.A6_2).l
                val verdictColor: Long
                // The verdict colour follows the same test: colour a when no issues are found,
                // colour w otherwise.
                if (issues.isEmpty()) {
                    composer.W(-562348465)
                    verdictColor = (composer.l(w0.P0_2.a) as w0.N0_2).a
                } else {
                    composer.W(-562347219)
                    verdictColor = (composer.l(w0.P0_2.a) as w0.N0_2).w
                }
                composer.q(false)
                w0.T5_2.b(verdict, null, verdictColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    verdictStyle, composer, 0, 0, 65530)
                composer.q(false)
            } else {
                composer.W(-252863355)
                val hintStyle = (composer.l(typographyLocal) as w0.A6_2).l
                w0.T5_2.b("Not taken yet", null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530)
                composer.q(false)
            }
            composer.q(true)
            composer.W(-1745428971)
            // The thumbnail is considered only when a photo exists. A missing photo shows the "Not
            // taken yet" text and no image.
            if (photo != null) {
                composer.W(-562340258)
                // The bitmap is decoded again only when `composer.g(photo)` reports true or the
                // slot holds the `emptySlot` marker, so the bytes are not decoded on every pass.
                val photoChanged = composer.g(photo)
                var image = composer.L()
                if (photoChanged || image === A0.n_2.a) {
                    val bytes = photo.bytes
                    // `BitmapFactory.decodeByteArray` returns null for bytes it cannot decode.
                    // That null is stored as the cached value, so the thumbnail is skipped instead
                    // of failing.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    image = if (bitmap != null) T0.g_2(bitmap) else null
                    composer.g0(image)
                }
                val preview = image as T0.g_2?
                composer.q(false)
                composer.W(-1745424645)
                if (preview != null) {
                    // The content description appends " photo" to the label. For example, "Front"
                    // gives "Front photo". The image is sized from 72 and clipped with a corner
                    // value of 8.
                    p4.v4_2.b(preview, "$label photo",
                        app.ui3.Q2_2.a(a_2.e(c_2.n(modifier, 72f), 1.0f), l0.e_2.b(8f)), j1.i_2.a, composer, 24576, 232)
                }
                composer.q(false)
            }
            composer.q(false)
            composer.q(true)
            e0.f_2.b(composer, c_2.f(modifier, 6f))
            // The button text comes from the fourth capture. The click action comes from the first
            // capture, without any wrapping.
            val buttonContent = I0.e_2.c(-207541891, TextContent(fourth as String, 7), composer)
            w0.D2_2.k(first as () -> Unit, null, false, null, null, null, null, null, null, buttonContent, composer,
                805306368, 510)
        }
        return Unit
    }

    /**
     * Variant 15. It needs first as a `ReviewsViewModel`, second as the list of reviews already
     * shown, third as the reviews state and fourth as the selected filter state.
     */
    private fun loadMoreItem(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val reviewsState = third as A0.j0_2<*>
            val loadingMore = (reviewsState.value as ReviewsState).loadingMore
            // More can load only when the state says more exist and the filter value is exactly
            // "all". For example, `hasMore` true with filter "recent" turns the row off.
            val canLoadMore = (reviewsState.value as ReviewsState).hasMore &&
                ((fourth as A0.j0_2<*>).value as String?) == "all"
            composer.W(1077540092)
            val viewModel = first as ReviewsViewModel
            val viewModelChanged = composer.i(viewModel)
            val reviews = second as List<*>
            val invalid = viewModelChanged or composer.i(reviews)
            var onLoadMore = composer.L()
            // The load action binds the view model to the current reviews list. It is rebuilt when
            // either one reports a change, so it never holds an older list.
            if (invalid || onLoadMore === A0.n_2.a) {
                onLoadMore = BoundActions(viewModel, 8, reviews)
                composer.g0(onLoadMore)
            }
            composer.q(false)
            ListItems.LoadMoreRow(loadingMore, canLoadMore, onLoadMore as () -> Unit, composer, 0)
        }
        return Unit
    }

    /**
     * Variant 16. It needs first as an `OfferDraft`, second as the change callback, third as the
     * keyboard options shared by the number fields and fourth as the `DateFormatPrefs`. It lays
     * out the offer fields in a column with a gap of 8.
     */
    private fun offerForm(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val arrangement = e0.m_2.g(8f)
            val modifier = M0.n_2.b
            val columnPolicy = e0.z.a(arrangement, M0.b_2.X, composer, 6)
            val compoundKey = composer.P
            val locals = composer.n()
            val materialized = M0.a_2.d(composer, modifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setCompoundKey = l1.j.g
            if (composer.O || composer.L() != compoundKey) {
                O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
            }
            A0.e_2.a0(composer, l1.j.d, materialized)
            val draft = first as OfferDraft
            val role = draft.role
            val roleModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088067149)
            // Every field uses the same callback, wrapped in an `OfferFieldUpdate` with the
            // current draft and a field index. The indexes are: role 0, reply by 1, notes 2, base
            // salary 3, bonus 4, equity 5, allowances 6, notice 7, location 8, work mode 9,
            // joining date 10.
            val onChange = second as (Any?) -> Unit
            // Each field handler is rebuilt when the callback or the draft reports a change, so an
            // edit is always applied to the draft being shown.
            val roleInvalid = composer.g(onChange) or composer.i(draft)
            var onRole = composer.L()
            val emptySlot = A0.n_2.a
            if (roleInvalid || onRole === emptySlot) {
                // Index 0 ties this handler to the role field. Reusing an index for another field
                // would send that field's edits to the role.
                onRole = OfferFieldUpdate(onChange, draft, 0)
                composer.g0(onRole)
            }
            composer.q(false)
            w0.F3_2.b(role, onRole as (Any?) -> Unit, roleModifier, false, false, null, OfferFieldLabels.roleLabel, null,
                null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248,
                12582912, 0, 8257464)
            val baseSalaryModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088061080)
            val baseSalaryInvalid = composer.g(onChange) or composer.i(draft)
            var onBaseSalary = composer.L()
            if (baseSalaryInvalid || onBaseSalary === emptySlot) {
                onBaseSalary = OfferFieldUpdate(onChange, draft, 3)
                composer.g0(onBaseSalary)
            }
            composer.q(false)
            val baseSalaryLabel = OfferFieldLabels.baseSalaryLabel
            // Base salary, bonus, equity and allowances share the third capture as keyboard
            // options. Notice days builds its own options below, and the text fields pass none.
            val numberKeyboard = third as m0.U_2
            w0.F3_2.b(draft.baseSalary, onBaseSalary as (Any?) -> Unit, baseSalaryModifier, false, false, null,
                baseSalaryLabel, null, null, null, null, null, null, false, null, numberKeyboard, null, true, 0, 0, null,
                null, null, composer, 1573248, 12779520, 0, 8224696)
            val bonusModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088054331)
            val bonusInvalid = composer.g(onChange) or composer.i(draft)
            var onBonus = composer.L()
            if (bonusInvalid || onBonus === emptySlot) {
                onBonus = OfferFieldUpdate(onChange, draft, 4)
                composer.g0(onBonus)
            }
            composer.q(false)
            val bonusLabel = OfferFieldLabels.bonusLabel
            w0.F3_2.b(draft.bonus, onBonus as (Any?) -> Unit, bonusModifier, false, false, null, bonusLabel, null, null,
                null, null, null, null, false, null, numberKeyboard, null, true, 0, 0, null, null, null, composer,
                1573248, 12779520, 0, 8224696)
            val equityModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088047352)
            val equityInvalid = composer.g(onChange) or composer.i(draft)
            var onEquity = composer.L()
            if (equityInvalid || onEquity === emptySlot) {
                onEquity = OfferFieldUpdate(onChange, draft, 5)
                composer.g0(onEquity)
            }
            composer.q(false)
            val equityLabel = OfferFieldLabels.equityLabel
            w0.F3_2.b(draft.equity, onEquity as (Any?) -> Unit, equityModifier, false, false, null, equityLabel, null,
                null, null, null, null, null, false, null, numberKeyboard, null, true, 0, 0, null, null, null, composer,
                1573248, 12779520, 0, 8224696)
            val allowancesModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088040276)
            val allowancesInvalid = composer.g(onChange) or composer.i(draft)
            var onAllowances = composer.L()
            if (allowancesInvalid || onAllowances === emptySlot) {
                onAllowances = OfferFieldUpdate(onChange, draft, 6)
                composer.g0(onAllowances)
            }
            composer.q(false)
            val allowancesLabel = OfferFieldLabels.allowancesLabel
            w0.F3_2.b(draft.allowances, onAllowances as (Any?) -> Unit, allowancesModifier, false, false, null,
                allowancesLabel, null, null, null, null, null, null, false, null, numberKeyboard, null, true, 0, 0, null,
                null, null, composer, 1573248, 12779520, 0, 8224696)
            // Notice days uses its own `m0.U_2` options built here, in place of the shared third
            // capture.
            val noticeKeyboard = m0.U_2(0, null, 3, 0, 123)
            val noticeModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088033441)
            val noticeInvalid = composer.g(onChange) or composer.i(draft)
            var onNotice = composer.L()
            if (noticeInvalid || onNotice === emptySlot) {
                onNotice = OfferFieldUpdate(onChange, draft, 7)
                composer.g0(onNotice)
            }
            composer.q(false)
            val noticeLabel = OfferFieldLabels.noticeDaysLabel
            w0.F3_2.b(draft.noticeDays, onNotice as (Any?) -> Unit, noticeModifier, false, false, null, noticeLabel,
                null, null, null, null, null, null, false, null, noticeKeyboard, null, true, 0, 0, null, null, null,
                composer, 1573248, 12779520, 0, 8224696)
            val locationModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088024343)
            val locationInvalid = composer.g(onChange) or composer.i(draft)
            var onLocation = composer.L()
            if (locationInvalid || onLocation === emptySlot) {
                onLocation = OfferFieldUpdate(onChange, draft, 8)
                composer.g0(onLocation)
            }
            composer.q(false)
            val locationLabel = OfferFieldLabels.locationLabel
            w0.F3_2.b(draft.location, onLocation as (Any?) -> Unit, locationModifier, false, false, null, locationLabel,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                1573248, 12582912, 0, 8257464)
            // The null first entry gives the dropdown a "Work mode?" choice, so an unset work mode
            // still has an entry to show.
            val workModes = listOf(
                Pair(null, "Work mode?"),
                Pair("office", "Office"),
                Pair("hybrid", "Hybrid"),
                Pair("remote", "Remote"),
            )
            composer.W(-1088014977)
            val workModeInvalid = composer.g(onChange) or composer.i(draft)
            var onWorkMode = composer.L()
            if (workModeInvalid || onWorkMode === emptySlot) {
                onWorkMode = OfferFieldUpdate(onChange, draft, 9)
                composer.g0(onWorkMode)
            }
            composer.q(false)
            FormParts.OptionDropdown(workModes, draft.workMode, onWorkMode as (Any?) -> Unit, null, composer, 6)
            composer.W(-1088011742)
            val joiningInvalid = composer.g(onChange) or composer.i(draft)
            var onJoiningDate = composer.L()
            if (joiningInvalid || onJoiningDate === emptySlot) {
                onJoiningDate = OfferFieldUpdate(onChange, draft, 10)
                composer.g0(onJoiningDate)
            }
            composer.q(false)
            // Both date fields format their values with the same `DateFormatPrefs` from the fourth
            // capture.
            val dateFormat = fourth as DateFormatPrefs
            DateFields.DateField("Joining date", draft.joiningDate, dateFormat, onJoiningDate as (Any?) -> Unit, null,
                false, composer, 6)
            composer.W(-1088008608)
            val replyByInvalid = composer.g(onChange) or composer.i(draft)
            var onReplyBy = composer.L()
            if (replyByInvalid || onReplyBy === emptySlot) {
                // Index 1 ties this handler to the reply-by date, even though the field comes
                // after joining date on screen.
                onReplyBy = OfferFieldUpdate(onChange, draft, 1)
                composer.g0(onReplyBy)
            }
            composer.q(false)
            DateFields.DateField("Reply by", draft.replyBy, dateFormat, onReplyBy as (Any?) -> Unit, null, false,
                composer, 6)
            val notesModifier = c_2.d(modifier, 1.0f)
            composer.W(-1088005945)
            val notesInvalid = composer.g(onChange) or composer.i(draft)
            var onNotes = composer.L()
            if (notesInvalid || onNotes === emptySlot) {
                onNotes = OfferFieldUpdate(onChange, draft, 2)
                composer.g0(onNotes)
            }
            composer.q(false)
            val notesLabel = OfferFieldLabels.notesLabel
            val notes = draft.notes
            // The notes field passes different trailing option values from the single-line fields
            // above.
            w0.F3_2.b(notes, onNotes as (Any?) -> Unit, notesModifier, false, false, null, notesLabel, null, null, null,
                null, null, null, false, null, null, null, false, 0, 2, null, null, null, composer, 1573248, 805306368,
                0, 7864248)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Variant 17. It needs first as an optional `NegotiationPlan`, second as the email callback,
     * third as a `Navigator` and fourth as the `OfferDto`, whose currency formats the amounts.
     */
    private fun negotiationScript(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            FormParts.SectionTitle("Negotiation script", null, composer, 6, 2)
            val emptySlot = A0.n_2.a
            val modifier = M0.n_2.b
            // With no plan, only a prompt to run the AI read is shown. The navigate button at the
            // end still appears in both cases.
            val plan = first as NegotiationPlan?
            if (plan == null) {
                composer.W(1086973822)
                FormParts.BodyText("Run the AI read first: it writes your ask, walk-away number, levers, an email and a call script.",
                    null, composer, 6, 2)
                composer.q(false)
            } else {
                composer.W(1087167417)
                composer.W(450710868)
                // Each amount line appears only when its value is set. Values are converted to
                // Double and formatted with the offer's currency.
                val askFor = plan.askFor
                val offer = fourth as OfferDto
                if (askFor != null) {
                    OfferSections.AmountLine("Ask for", MoneyFormat.format(offer.currency, askFor.toDouble()), composer, 6)
                }
                composer.q(false)
                composer.W(450713372)
                val walkAway = plan.walkAway
                if (walkAway != null) {
                    OfferSections.AmountLine("Walk away below", MoneyFormat.format(offer.currency, walkAway.toDouble()),
                        composer, 6)
                }
                composer.q(false)
                composer.W(450715992)
                val levers = plan.levers
                // Every list section below is shown only when its list is non-empty, and each one
                // is preceded by a 6-high gap and a heading.
                if (!levers.isEmpty()) {
                    e0.f_2.b(composer, c_2.f(modifier, 6f))
                    w0.T5_2.b("Levers", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    for (lever in levers) {
                        val chance = lever.chance
                        // A lever with a chance shows it in brackets. For example, "Signing bonus:
                        // one-off payment (high chance)". Without a chance the brackets are left
                        // out.
                        val chanceText = if (chance == null) "" else " ($chance chance)"
                        w0.T5_2.b("\u2022 " + lever.name + ": " + lever.detail + chanceText, null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k,
                            composer, 0, 0, 65534)
                    }
                }
                composer.q(false)
                composer.W(450726421)
                val redFlags = plan.redFlags
                if (!redFlags.isEmpty()) {
                    e0.f_2.b(composer, c_2.f(modifier, 6f))
                    w0.T5_2.b("Red flags to raise", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    for (flag in redFlags) {
                        val question = flag.question
                        // A red flag with a question gets " — ask: " followed by the question.
                        // Otherwise only its title follows the bullet.
                        val questionText = if (question == null) "" else " \u2014 ask: " + question
                        w0.T5_2.b("\u2022 " + flag.title + questionText, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                    }
                }
                composer.q(false)
                composer.W(450736733)
                val callScript = plan.callScript
                if (!callScript.isEmpty()) {
                    e0.f_2.b(composer, c_2.f(modifier, 6f))
                    w0.T5_2.b("On the call", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    // Call script lines are numbered from 1. The line at index 0 shows as "1. …"
                    // and the third line as "3. …".
                    callScript.forEachIndexed { index, line ->
                        w0.T5_2.b("${index + 1}. $line", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                    }
                }
                composer.q(false)
                composer.W(450746278)
                val ifNo = plan.ifNo
                if (!ifNo.isEmpty()) {
                    e0.f_2.b(composer, c_2.f(modifier, 6f))
                    w0.T5_2.b("If they say no", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    for (line in ifNo) {
                        w0.T5_2.b("\u2022 " + line, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                    }
                }
                composer.q(false)
                composer.W(450755121)
                val hrQuestions = plan.hrQuestions
                if (!hrQuestions.isEmpty()) {
                    e0.f_2.b(composer, c_2.f(modifier, 6f))
                    w0.T5_2.b("Questions to ask HR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(w0.B6_2.a) as w0.A6_2).m, composer, 6, 0, 65534)
                    for (question in hrQuestions) {
                        w0.T5_2.b("\u2022 " + question, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, (composer.l(w0.B6_2.a) as w0.A6_2).k, composer, 0, 0, 65534)
                    }
                }
                composer.q(false)
                // The email button appears only when the plan holds a draft. Its action binds the
                // callback to the plan and is rebuilt when either one reports a change.
                if (plan.emailDraft != null) {
                    e0.f_2.b(composer, c_2.f(modifier, 8f))
                    composer.W(450767748)
                    val onOpenEmail = second as (Any?) -> Unit
                    val emailInvalid = composer.g(onOpenEmail) or composer.i(plan)
                    var onEmail = composer.L()
                    if (emailInvalid || onEmail === emptySlot) {
                        onEmail = BoundActions(onOpenEmail, 12, plan)
                        composer.g0(onEmail)
                    }
                    composer.q(false)
                    w0.D2_2.k(onEmail as () -> Unit, null, false, null, null, null, null, null, null,
                        OfferButtonLabels.emailButton, composer, 805306368, 510)
                }
                composer.q(false)
            }
            // The navigate button sits outside the plan branch, so it is drawn whether or not a
            // plan exists.
            e0.f_2.b(composer, c_2.f(modifier, 8f))
            composer.W(450773965)
            val navigator = third as Navigator
            val navigatorChanged = composer.i(navigator)
            var onNavigate = composer.L()
            // The navigate action is bound to the navigator alone and is rebuilt only when the
            // navigator reports a change.
            if (navigatorChanged || onNavigate === emptySlot) {
                onNavigate = NavActions(navigator, 28)
                composer.g0(onNavigate)
            }
            composer.q(false)
            w0.D2_2.m(onNavigate as () -> Unit, null, false, null, null, null, null, null, null,
                OfferButtonLabels.navigateButton, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Variant 18. It needs first as a string, second as a `Navigator`, third as the `OfferDto` and
     * fourth as the `OfferScreenState`. It passes them, with the fixed kind "offer", to the
     * related-actions block.
     */
    private fun relatedActions(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val offer = third as OfferDto
            val company = offer.company
            val role = offer.role
            val summary = (fourth as OfferScreenState).summary
            FormParts.RelatedActions("offer", first as String, second as Navigator, company, role, summary, composer, 6, 0)
        }
        return Unit
    }

    /**
     * Called with the receiver, the composer and the changed bits. It returns `Unit` for every
     * variant, and any variant outside 0 to 18, including negatives, falls through to the offer
     * summary branch.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val emptySlot = A0.n_2.a
        return when (variant) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 0. It needs first as a `LetterRow`, second as a coroutine scope,
                    // third as the model and fourth as a `Toaster`. It shows the job heading, the
                    // addressee line and a status choice row.
                    val row = first as LetterRow
                    // Null and blank parts are dropped before joining with " at ". For example,
                    // "Designer" and "Acme" give "Designer at Acme", a company alone gives "Acme",
                    // and neither gives "Add the job".
                    val parts = listOfNotNull(row.role, row.company)
                    val filled = parts.filter { !it.isBlank() }
                    val heading = filled.joinToString(" at ")
                    val title = if (heading.isBlank()) "Add the job" else heading
                    val typographyLocal = w0.B6_2.a
                    w0.T5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typographyLocal) as w0.A6_2).h, composer, 0, 0, 65534)
                    // A blank manager name counts as missing, so whitespace still shows the prompt
                    // to add the hiring manager.
                    val manager = row.manager?.takeIf { !it.isBlank() }
                    val managerText = if (manager != null) "To " + manager else "Tap to add the hiring manager's name"
                    val managerStyle = (composer.l(typographyLocal) as w0.A6_2).k
                    w0.T5_2.b(managerText, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, managerStyle, composer, 0, 0, 65530)
                    e0.f_2.b(composer, c_2.f(M0.n_2.b, 8f))
                    // The choices list every `LetterStatus` entry as a key and label pair. The
                    // selected key comes from `fromKey` on the row's raw status.
                    val options = LetterStatus.entries.map { Pair(it.key, it.label) }
                    val status = LetterStatus.fromKey(row.status)
                    composer.W(-341159247)
                    val coroutineScope = second as p9.c_2
                    val scopeChanged = composer.i(coroutineScope)
                    val model = third as GarveNexModel
                    // The status handler is rebuilt when the scope, model, row or toaster reports
                    // a change, so a selection always targets the row currently shown.
                    val rowChanged = scopeChanged or composer.i(model) or composer.i(row)
                    val toaster = fourth as Toaster
                    val invalid = rowChanged or composer.g(toaster)
                    var onSelect = composer.L()
                    if (invalid || onSelect === emptySlot) {
                        onSelect = OnLetterStatusChange(coroutineScope, model, row, toaster)
                        composer.g0(onSelect)
                    }
                    composer.q(false)
                    ActionControls.ChoiceRow(options, status.key, onSelect as (Any?) -> Unit, null, composer, 0, 8)
                }
                Unit
            }
            1 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 1. The error state must hold a non-null `AppError` here, or the cast
                    // fails. Callers show this row only when an error exists.
                    val errorState = first as A0.j0_2<*>
                    val error = errorState.value as AppError
                    composer.W(-861223159)
                    val coroutineScope = second as p9.c_2
                    val scopeChanged = composer.i(coroutineScope)
                    val model = third as GarveNexModel
                    // Only the scope and model are checked. The pending state in the fourth
                    // capture and the error state are captured when the retry action is first
                    // built.
                    val invalid = scopeChanged or composer.i(model)
                    var onRetry = composer.L()
                    if (invalid || onRetry === emptySlot) {
                        onRetry = CoverLetterActions(coroutineScope, fourth as A0.j0_2<*>, model, errorState, 1)
                        composer.g0(onRetry)
                    }
                    composer.q(false)
                    StateViews.ErrorRow(0, 2, composer, error, null, onRetry as () -> Unit)
                }
                Unit
            }
            2 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val alignment = M0.b_2.V
                    val gap = 6f
                    val arrangement = e0.m_2.g(gap)
                    val modifier = M0.n_2.b
                    val rowPolicy = e0.t0.b(arrangement, alignment, composer, 54)
                    val compoundKey = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, modifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setCompoundKey = l1.j.g
                    if (composer.O || composer.L() != compoundKey) {
                        O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    // Variant 2. It needs first as an `Event`, second as the `DateFormatPrefs`,
                    // third as an `ArrayList` of prizes and fourth as an optional `Registration`.
                    // Another `List` type would fail the cast on the third capture.
                    val event = first as Event
                    val kindLabel = EventLabels.kindLabel(event.kind)
                    val accent = Tone.Warn
                    DisplayWidgets.TonePill(kindLabel, accent, null, composer, 48, 4)
                    composer.W(-1159751364)
                    var summaryText: String? = null
                    // The pill row always starts with the kind pill, which adds "Live now" while
                    // the event is live and the registration pill unless that registration is
                    // cancelled.
                    if (event.isLive()) {
                        DisplayWidgets.TonePill("Live now", Tone.Bad, null, composer, 54, 4)
                    }
                    composer.q(false)
                    composer.W(-1159749362)
                    val registration = fourth as Registration?
                    if (registration != null) {
                        val registrationStatus = registration.status
                        if (registrationStatus != "cancelled") {
                            DisplayWidgets.TonePill(EventLabels.registrationLabel(registrationStatus), Tone.Good, null,
                                composer, 48, 4)
                        }
                    }
                    composer.q(false)
                    composer.q(true)
                    val title = event.title
                    val typographyLocal = w0.B6_2.a
                    val titleStyle = (composer.l(typographyLocal) as w0.A6_2).h
                    w0.T5_2.b(title, a_2.o(modifier, 0.0f, gap, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 2, 0, null, titleStyle, composer, 48, 3072, 57340)
                    // A start time that parses is shown in the device's default zone as "date,
                    // time". An unparsable value is shown unchanged, and a missing one becomes an
                    // empty string before the place label.
                    var startsAt = event.startsAt
                    val dateFormat = second as DateFormatPrefs
                    val instant = DateTexts.parseInstant(startsAt)
                    if (instant == null) {
                        if (startsAt == null) {
                            startsAt = ""
                        }
                    } else {
                        val time = instant.atZone(ZoneId.systemDefault())
                        val dateText = DateTexts.formatDate(time.toLocalDate(), dateFormat, true)
                        startsAt = dateText + ", " + DateTexts.formatTime(time.toLocalTime(), dateFormat)
                    }
                    // The place text comes from `EventLabels.placeLabel` with the event's mode and
                    // venue, after a " · " separator.
                    val whenAndWhere = startsAt + " \u00b7 " + EventLabels.placeLabel(event.mode, event.venue)
                    val detailStyle = (composer.l(typographyLocal) as w0.A6_2).k
                    w0.T5_2.b(whenAndWhere, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530)
                    val summary = event.summary
                    // Null and blank summaries are both skipped. A shown summary sits 4 below the
                    // date line.
                    if (summary != null && !summary.isBlank()) {
                        summaryText = summary
                    }
                    composer.W(-947862431)
                    if (summaryText != null) {
                        val summaryStyle = (composer.l(typographyLocal) as w0.A6_2).k
                        w0.T5_2.b(summaryText, a_2.o(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 2, 0, null, summaryStyle, composer, 48, 3072, 57340)
                    }
                    composer.q(false)
                    val prizes = third as ArrayList<*>
                    // Only the first prize is described. The rest are counted in the "+N more"
                    // suffix.
                    val prize = prizes.firstOrNull() as Prize?
                    if (prize != null || event.creditsReward > 0) {
                        // A prize takes precedence over credits. For example, no prize with 50
                        // credits gives "Prizes: 50 credits", while no prize with zero credits
                        // hides the line.
                        val rewardText = if (prize == null) {
                            "${event.creditsReward} credits"
                        } else {
                            // A single rank shows as "#1", and a range as "#1–3".
                            val rank = if (prize.rankFrom == prize.rankTo) {
                                "#${prize.rankFrom}"
                            } else {
                                "#${prize.rankFrom}\u2013${prize.rankTo}"
                            }
                            // With three prizes the suffix is " +2 more". A single prize adds
                            // nothing.
                            val more = if (prizes.size > 1) " +${prizes.size - 1} more" else ""
                            rank + " " + prize.title + more
                        }
                        val prizeLine = "Prizes: " + rewardText
                        val prizeStyle = (composer.l(typographyLocal) as w0.A6_2).m
                        // The prize line takes the same `Warn` accent colour as the kind pill.
                        val prizeColor = accent.color(composer)
                        w0.T5_2.b(prizeLine, a_2.o(modifier, 0.0f, gap, 0.0f, 0.0f, 13), prizeColor, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, prizeStyle, composer, 48, 0, 65528)
                    }
                }
                Unit
            }
            3 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 3. It needs first as a `Context`, second as an `EventsModel`, third
                    // as an `Event` and fourth as the sheet state. It draws a reminder hint, an
                    // add-to-calendar button and a not-now button.
                    HintText.Hint("We'll also remind you before it starts.", null, composer, 6, 2)
                    val modifier = M0.n_2.b
                    val padded = a_2.o(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
                    composer.W(-1752390195)
                    val context = first as Context
                    val contextChanged = composer.i(context)
                    val model = second as EventsModel
                    val modelChanged = contextChanged or composer.i(model)
                    val event = third as Event
                    val eventChanged = modelChanged or composer.i(event)
                    val sheetState = fourth as A0.j0_2<*>
                    // The calendar action is rebuilt when the context, model, event or sheet state
                    // reports a change, so it never adds an event that is no longer shown.
                    val invalid = eventChanged or composer.g(sheetState)
                    var onAddToCalendar = composer.L()
                    if (invalid || onAddToCalendar === emptySlot) {
                        onAddToCalendar = EventActions(event, context, model, sheetState, 26)
                        composer.g0(onAddToCalendar)
                    }
                    composer.q(false)
                    ActionControls.PrimaryButton(54, 12, composer, padded, onAddToCalendar as () -> Unit,
                        "Add to calendar", false, false)
                    composer.W(-1752388096)
                    val sheetChanged = composer.g(sheetState)
                    var onDismiss = composer.L()
                    // The dismiss action depends only on the sheet state and is rebuilt only when
                    // that state reports a change.
                    if (sheetChanged || onDismiss === emptySlot) {
                        onDismiss = DismissAction(sheetState, 29)
                        composer.g0(onDismiss)
                    }
                    composer.q(false)
                    w0.D2_2.m(onDismiss as () -> Unit, c_2.h(c_2.d(modifier, 1.0f), 48f, 0.0f, 2), false, null, null,
                        null, null, null, null, EventLabelContent.notNow, composer, 805306416, 508)
                    e0.f_2.b(composer, c_2.f(modifier, 24f))
                }
                Unit
            }
            4 -> {
                // Variant 4. It takes padding from the receiver and needs first as an optional
                // `Registration`, second as a `Navigator`, third as the `DateFormatPrefs` and
                // fourth as the ticket state.
                val padding = receiver as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // This uses the same dirty computation and skip test as `idCheckResult`, driven by
                // the padding from the receiver.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    var dateText = ""
                    val modifier = M0.n_2.b
                    val scrolling = p4.w4_2.c(c_2.d(a_2.j(modifier, padding), 1.0f), p4.w4_2.b(composer))
                    val edge = 20f
                    val padded = a_2.k(scrolling, edge)
                    val centered = M0.b_2.Y
                    val columnPolicy = e0.z.a(e0.m_2.c, centered, composer, 48)
                    val compoundKey = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, padded)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setCompoundKey = l1.j.g
                    if (composer.O || composer.L() != compoundKey) {
                        O2.d_2.s(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    // Without a registration the title reads "Event" and the date-and-place line
                    // is left out.
                    val registration = first as Registration?
                    val title = if (registration != null) registration.title else "Event"
                    val typographyLocal = w0.B6_2.a
                    val titleStyle = (composer.l(typographyLocal) as w0.A6_2).f
                    composer.W(454881823)
                    // The title semantics object is built once, when the slot holds the
                    // `emptySlot` marker, and is never rebuilt.
                    var semantics = composer.L()
                    if (semantics === emptySlot) {
                        semantics = io.github.jan.supabase.storage.e_2(22)
                        composer.g0(semantics)
                    }
                    composer.q(false)
                    w0.T5_2.b(title, s1.m_2.b(modifier, false, semantics as (Any?) -> Unit), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
                    composer.W(454882954)
                    if (registration != null) {
                        val dateFormat = third as DateFormatPrefs
                        val startsAt = registration.startsAt
                        val instant = DateTexts.parseInstant(startsAt)
                        // An unparsable start time is shown unchanged. A missing one leaves
                        // `dateText` empty, so the line starts with " · ".
                        if (instant == null) {
                            if (startsAt != null) {
                                dateText = startsAt
                            }
                        } else {
                            val time = instant.atZone(ZoneId.systemDefault())
                            val day = DateTexts.formatDate(time.toLocalDate(), dateFormat, true)
                            dateText = day + ", " + DateTexts.formatTime(time.toLocalTime(), dateFormat)
                        }
                        // Modes map as follows: "offline" gives the venue or "In person", and
                        // "hybrid" gives "Online + " plus the venue or "in person". Any other mode
                        // gives "Online" and ignores the venue. For example, hybrid at "Hall A"
                        // gives "Online + Hall A".
                        val mode = registration.mode
                        val offline = mode == "offline"
                        var venue = registration.venue
                        if (offline) {
                            if (venue == null) {
                                venue = "In person"
                            }
                        } else if (mode == "hybrid") {
                            if (venue == null) {
                                venue = "in person"
                            }
                            venue = "Online + " + venue
                        } else {
                            venue = "Online"
                        }
                        val whenAndWhere = dateText + " \u00b7 " + venue
                        val detailStyle = (composer.l(typographyLocal) as w0.A6_2).j
                        w0.T5_2.b(whenAndWhere, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    e0.f_2.b(composer, c_2.f(modifier, edge))
                    // A null ticket shows the loading view. Once loaded, an empty code splits on
                    // `needsId` between the ID setup prompt and the connect prompt.
                    val ticket = (fourth as A0.j0_2<*>).value as Ticket?
                    if (ticket == null) {
                        composer.W(454892375)
                        StateViews.LoadingState(null, 1, true, composer, 432, 1)
                        composer.q(false)
                    } else {
                        val code = ticket.code
                        // An empty code with `needsId` sends the user to ID setup through
                        // `TicketActions(navigator, 0)`, which is rebuilt when the navigator
                        // reports a change.
                        if (code.isEmpty() && ticket.needsId) {
                            composer.W(454895211)
                            val icon = AppIcons.Notice
                            composer.W(454899923)
                            val navigator = second as Navigator
                            val navigatorChanged = composer.i(navigator)
                            var onSetUp = composer.L()
                            if (navigatorChanged || onSetUp === emptySlot) {
                                onSetUp = TicketActions(navigator, 0)
                                composer.g0(onSetUp)
                            }
                            composer.q(false)
                            StateViews.MessageState(3510, 16, composer, null, onSetUp as () -> Unit, icon,
                                "Get your Pathfolio ID",
                                "Check-in uses the QR on your verified Pathfolio ID. It takes a few minutes to set up.",
                                "Set up my ID")
                            composer.q(false)
                        } else if (code.isEmpty()) {
                            // An empty code without an ID requirement has no action button, only
                            // the connect message.
                            composer.W(454902226)
                            StateViews.MessageState(438, 56, composer, null, null, AppIcons.Notice,
                                "Connect once to load your ticket", "After that your ticket works offline.", null)
                            composer.q(false)
                        } else {
                            composer.W(1217211611)
                            composer.W(454907070)
                            val codeChanged = composer.g(code)
                            var qrImage = composer.L()
                            // The QR bitmap is rebuilt only when `composer.g(code)` reports true
                            // or the slot holds the `emptySlot` marker, so a code that does not
                            // change is not encoded again.
                            if (codeChanged || qrImage === emptySlot) {
                                val hints = mapOf(
                                    Pair(t5.a_2.MARGIN, 1),
                                    Pair(t5.a_2.ERROR_CORRECTION, x5.a_2.M),
                                )
                                // The code is encoded at a requested size of 640 by 640 with
                                // margin and error-correction hints. The real matrix size is then
                                // read back from the matrix.
                                val matrix = QrEncoder.encode(code, 640, 640, hints)
                                val width = matrix.s
                                val height = matrix.M
                                // Pixels are stored row-major. Index i maps to column i % width
                                // and row i / width, so with a width of 640, index 1281 is column
                                // 1, row 2.
                                val size = width * height
                                val pixels = IntArray(size)
                                // Dark modules become opaque black, the rest opaque white.
                                for (index in 0 until size) {
                                    pixels[index] = if (matrix.a(index % width, index / width)) -16777216 else -1
                                }
                                val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                                qrImage = T0.g_2(bitmap)
                                composer.g0(qrImage)
                            }
                            // The QR image is shown on a white surface whose width is capped at
                            // 360. The ticket is passed to `ImageContent` together with the image.
                            val qr = qrImage as T0.g_2
                            composer.q(false)
                            val white = T0.u_2.e
                            val shape = (composer.l(w0.x4_2.a) as w0.w4_2).d
                            w0.t5_2.a(a_2.e(c_2.d(c_2.s(modifier, 0.0f, 360f, 1), 1.0f), 1.0f), shape, white, 0L, 0.0f,
                                0.0f, null, I0.e_2.c(612617008, ImageContent(qr, 28, ticket), composer), composer,
                                12583302, 120)
                            e0.f_2.b(composer, c_2.f(modifier, 12f))
                            composer.W(454921523)
                            val label = ticket.label
                            // The ticket label appears under the QR only when present.
                            if (label != null) {
                                w0.T5_2.b(label, null, 0L, 0L, null, null, z1.o_2.N, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, (composer.l(w0.B6_2.a) as w0.A6_2).h, composer, 0, 0, 65470)
                            }
                            composer.q(false)
                            // The hint text changes with `isLive`: live codes explain that they
                            // rotate, and offline codes explain the fallback check-in.
                            HintText.Hint(
                                if (ticket.isLive) {
                                    "Live code \u2014 it changes every minute so screenshots can't be reused."
                                } else {
                                    "Offline code. The organiser can still check you in; a live code shows when you're back online."
                                },
                                a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), composer, 48, 0)
                            composer.q(false)
                        }
                    }
                    composer.W(454935317)
                    // The waitlist hint is checked apart from the ticket branches, so it can
                    // appear under the loading view, a prompt or a QR.
                    if (registration?.status == "waitlisted") {
                        HintText.Hint("You're on the waitlist \u2014 you can enter only if a place opens.",
                            a_2.o(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), composer, 54, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                Unit
            }
            5 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 5 mirrors variant 1 but reads the model from first and the error
                    // state from third, the order set by the `ApplicationsModel` constructor.
                    val errorState = third as A0.j0_2<*>
                    val error = errorState.value as AppError
                    composer.W(-1762090357)
                    val coroutineScope = second as p9.c_2
                    val scopeChanged = composer.i(coroutineScope)
                    val model = first as ApplicationsModel
                    // Only the scope and model are checked. The pending state and error state are
                    // captured when the retry action is first built.
                    val invalid = scopeChanged or composer.i(model)
                    var onRetry = composer.L()
                    if (invalid || onRetry === emptySlot) {
                        onRetry = RetryAction(coroutineScope, fourth as A0.j0_2<*>, model, errorState, 1)
                        composer.g0(onRetry)
                    }
                    composer.q(false)
                    StateViews.ErrorRow(0, 2, composer, error, null, onRetry as () -> Unit)
                }
                Unit
            }
            6 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1312115484)
                    // Variant 6. The back button is always drawn, with its toggle bound to the
                    // state in first.
                    val backState = first as A0.j0_2<*>
                    val backChanged = composer.g(backState)
                    var onBack = composer.L()
                    if (backChanged || onBack === emptySlot) {
                        onBack = StateToggles(backState, 5)
                        composer.g0(onBack)
                    }
                    composer.q(false)
                    w0.D2_2.i(onBack as () -> Unit, null, false, null, null, ApplicationsIconContent.backIcon, composer,
                        196608, 30)
                    // The menu button appears only when second is a non-null `Pair`. Its toggle is
                    // bound to the third state, and its icon content reads the fourth state.
                    if ((second as Pair<*, *>?) != null) {
                        composer.W(-1312111100)
                        val menuState = third as A0.j0_2<*>
                        val menuChanged = composer.g(menuState)
                        var onMenu = composer.L()
                        if (menuChanged || onMenu === emptySlot) {
                            onMenu = StateToggles(menuState, 6)
                            composer.g0(onMenu)
                        }
                        composer.q(false)
                        w0.D2_2.i(onMenu as () -> Unit, null, false, null, null,
                            I0.e_2.c(519967520, MenuContent(fourth as A0.j0_2<*>, 27), composer), composer, 196608, 30)
                    }
                }
                Unit
            }
            7 -> reportCard(receiver, composerArg, changedArg)
            8 -> readinessCard(receiver, composerArg, changedArg)
            9 -> {
                val padding = receiver as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 9. The list's content padding combines the receiver padding with
                    // `Spacing.screenEdge`, and its items are spaced by `Spacing.sectionGap`.
                    val contentPadding = Layouts.contentPadding(padding, Spacing.screenEdge, composer)
                    val arrangement = e0.m_2.g(Spacing.sectionGap)
                    composer.W(2064354986)
                    val expandedState = first as A0.j0_2<*>
                    val expandedChanged = composer.g(expandedState)
                    val filterState = second as A0.j0_2<*>
                    val filterChanged = expandedChanged or composer.g(filterState)
                    val items = third as List<*>
                    val itemsChanged = filterChanged or composer.i(items)
                    val navigator = fourth as Navigator
                    val invalid = itemsChanged or composer.i(navigator)
                    var listContent = composer.L()
                    // The list builder is rebuilt when the expanded state, filter state, item list
                    // or navigator reports a change, so the list never draws stale items.
                    if (invalid || listContent === emptySlot) {
                        listContent = ListBuilder(items, expandedState, filterState, navigator, 19)
                        composer.g0(listContent)
                    }
                    composer.q(false)
                    ScreenList.ScreenLazyColumn(null, null, contentPadding, false, arrangement, null, null, false,
                        listContent as (Any?) -> Unit, composer, 24576, 235)
                }
                Unit
            }
            10 -> idCheckResult(receiver, composerArg, changedArg)
            11 -> {
                val padding = receiver as e0.m0_2
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 11. It needs first as an `IdScreenState`, second as the state passed
                    // to the refresh action, third as optional card JSON and fourth as a
                    // `Navigator`.
                    val state = first as IdScreenState
                    // The refresh flag is set only when a result already exists. A first load with
                    // `refreshing` true and no result leaves the flag false.
                    val refreshing = state.refreshing && state.result != null
                    composer.W(1931007569)
                    var onRefresh = composer.L()
                    // The refresh action is built once, when the slot holds the `emptySlot`
                    // marker, and it keeps the second capture from that first pass.
                    if (onRefresh === emptySlot) {
                        onRefresh = StateActions(second as A0.n0_2, 21)
                        composer.g0(onRefresh)
                    }
                    composer.q(false)
                    // The content inside the refresh box gets the receiver padding, the card JSON,
                    // the navigator and the whole screen state.
                    Layouts.RefreshBox(refreshing, onRefresh as () -> Unit, null,
                        I0.e_2.c(1147037817,
                            PaddedContent(padding, third as kotlinx.serialization.json.c_2?, fourth as Navigator, state,
                                10), composer),
                        composer, 3120, 4)
                }
                Unit
            }
            12 -> photoRow(receiver, composerArg, changedArg)
            13 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 13 passes its four captures straight to the proposal card: proposal,
                    // journey state, date prefs and view model.
                    val viewModel = fourth as JourneyViewModel
                    Proposals.ProposalCard(first as Proposal, second as JourneyState, third as DateFormatPrefs,
                        viewModel, composer, 0)
                }
                Unit
            }
            14 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 14 reads the journey state from the fourth state's current value and
                    // passes the two lists from first and second to the timeline.
                    val journeyState = (fourth as A0.j0_2<*>).value as JourneyState
                    val viewModel = third as JourneyViewModel
                    JourneySections.Timeline(journeyState, first as List<*>, second as List<*>, viewModel, composer, 0)
                }
                Unit
            }
            15 -> loadMoreItem(receiver, composerArg, changedArg)
            16 -> offerForm(receiver, composerArg, changedArg)
            17 -> negotiationScript(receiver, composerArg, changedArg)
            18 -> relatedActions(receiver, composerArg, changedArg)
            else -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Variant 19 and above, or any negative value, land here. The selected value
                    // must be a non-null string, and the open action is rebuilt only when the view
                    // model reports a change.
                    val selected = (fourth as A0.j0_2<*>).value as String
                    composer.W(-1589662663)
                    val viewModel = third as OfferViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var onOpen = composer.L()
                    if (viewModelChanged || onOpen === emptySlot) {
                        onOpen = OfferActions(viewModel, 6)
                        composer.g0(onOpen)
                    }
                    composer.q(false)
                    val dateFormat = second as DateFormatPrefs
                    OfferSections.OfferSummary(first as OfferScreenState, selected, dateFormat, onOpen as () -> Unit,
                        composer, 0)
                }
                Unit
            }
        }
    }
}
