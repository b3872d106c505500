/*
 * Puts many small screen pieces into one two-argument function object. `kind` picks a branch, and
 * `primary` and `secondary` carry that branch's inputs, which `invoke` casts to the types the
 * branch expects. Every branch except kind 15 treats p1 as the composer and p2 as a number. Each
 * of those first checks whether the low two bits of p2 equal 2 and `C()` returns true; if so it
 * only calls `P()` and draws nothing. Kinds 11 and 13 are handed to the two private methods. Kind
 * 15 returns whether p1 and p2 equal `primary` and `secondary`. Callbacks handed to child calls
 * are built once and reused through the `L()`/`g0` pair until `g` or `i` on their inputs returns
 * true.
 */
package app.meet

import H0.D4_2
import H0.L7_2
import H0.M7_2
import H0.b7_2
import H0.u3_2

import app.capture.CaptureKind
import app.capture.CheckStatus
import app.capture.FaceCheckResult
import app.capture.ShotSource
import app.hiring.ApprovalItem
import app.hiring.ApprovalLabels
import app.hiring.BulkMovePlan
import app.hiring.Candidate
import app.hiring.HiringUi
import app.hiring.InviteLink
import app.hiring.MoveItem
import app.hiring.MovePreviewLabels
import app.hiring.PipelineStages
import app.hiring.Receipt
import app.hiring.StaffCard
import app.hiring.StateEntry
import app.hiring.TextFieldSetter
import app.hiring.ValueSetter
import app.lists.ListViewModel
import app.mentors.InviteAction
import app.money.CurrencyFormat
import app.money.DateFormat
import app.money.DateUtils
import app.nav.Navigator
import app.offers.CompareRow
import app.offers.OfferCardContent
import app.prompts.ResultPrompt
import app.screens.ApplicationsDataSource
import app.settings.SettingsLabels
import app.settings.SettingsViewModel
import app.hiring.StateSetter
import app.actions.StateSetterAction
import app.theme.Palette
import app.ui.CommonText
import app.ui.components.CheckRows
import app.ui.components.FeedList
import app.ui.components.QrCode
import app.ui.components.Scrolling
import app.widgets.CheckIcon
import app.widgets.PromptDialog

import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.mentors.Slot
import com.fenlelix.onecareer.feature.offers.OfferDto

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Screen lambdas for the meet and related screens, dispatched by [kind].
 */
class ScreenLambda(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?,
) : Function2<Any?, Any?, Any> {

    /**
     * Bulk-move preview: how many entries move, the first skipped ones with their reason, and a note field.
     */
    private fun renderValueField(p1: Any?, p2: Any?): Any {
        // Reached only from kind 11. `primary` must be a `BulkMovePlan` or null, and `secondary`
        // must be the note state.
        val composer = p1 as L0.p_2
        // With p2 = 6, 6 and 3 is 2, so if `C()` also returns true only `P()` runs and nothing
        // below is emitted in this call. Other low bits, for example p2 = 1, always go on to draw
        // the preview.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            // `modifier` is the base that every other modifier in this method is built from.
            val modifier = X0.n_2.b
            val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
            val compoundHash = composer.P
            val locals = composer.n()
            val materialized = X0.a_2.d(composer, modifier)
            val factory = w1.j.b
            // This `a0` is paired with the `q(true)` at the end of the method. Between them, the
            // measure policy, locals, hash and materialized modifier are passed to `c0` or `t` in
            // this fixed order.
            composer.a0()
            // `m` with the factory runs only when `O` is true, and `j0` only when it is false; the
            // two paths never both run.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(w1.j.f, composer, measurePolicy)
            L0.d_2.c0(w1.j.e, composer, locals)
            val setHash = w1.j.g
            // `t` runs only when `O` is true or `L()` differs from `compoundHash`, so an unchanged
            // hash skips it.
            if (composer.O || composer.L() != compoundHash) {
                androidx.datastore.preferences.protobuf.P_2.t(compoundHash, composer, compoundHash, setHash)
            }
            L0.d_2.c0(w1.j.d, composer, materialized)
            // A null plan gives an empty summary and no bullet lines, but the note field below is
            // still drawn.
            val plan = primary as BulkMovePlan?
            val summary = if (plan != null) {
                val builder = StringBuilder()
                // Example: 2 moving and 3 skipped entries give "2 will move · 3 skipped". With no
                // skipped entries the text stops at "2 will move".
                builder.append("${plan.moving.size} will move")
                val skipped = plan.skipped
                if (!skipped.isEmpty()) {
                    builder.append(" \u00b7 " + skipped.size + " skipped")
                }
                builder.toString()
            } else {
                ""
            }
            b7_2.b(summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 131070)
            // `shown` stays null for a null plan, which makes the loop below do nothing.
            val shown = if (plan != null) r8.m_2.j0(plan.skipped, 4) else null
            // This `W` is paired with the `q(false)` after the loop, so the bullet lines sit
            // between them whether or not any are drawn.
            composer.W(1820853547)
            if (shown != null) {
                // Each entry must be a `Pair` of a `MoveItem` and a `String` reason, or the casts
                // fail. Example: title "Lead" with reason "already hired" prints "• Lead: already
                // hired" in the `l` style.
                for (entry in shown as List<*>) {
                    val pair = entry as Pair<*, *>
                    val item = pair.first as MoveItem
                    val reason = pair.second as String
                    b7_2.b(u.s_2.f("\u2022 ", item.title, ": ", reason), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).l, composer, 0, 0, 65534)
                }
            }
            composer.q(false)
            // `secondary` must be the note state. Its value is read as a `String` and shown as the
            // field text.
            val noteState = secondary as L0.b0_2
            val value = noteState.value as String
            val noteModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
            // A new `TextFieldSetter` is made and handed to `g0` only when `g(noteState)` is true
            // or `L()` still returns the sentinel. Otherwise the object from `L()` is used
            // unchanged.
            composer.W(1820857893)
            val changedNote = composer.g(noteState)
            var onChange = composer.L()
            if (changedNote || onChange === L0.l_2.a) {
                onChange = TextFieldSetter(noteState, 0)
                composer.g0(onChange)
            }
            val onValueChange = onChange as Function1<String, Unit>
            composer.q(false)
            // The field shows `value`, reports edits through `onValueChange` and uses
            // `MovePreviewLabels.noteLabel` as its label text.
            D4_2.b(value, onValueChange, noteModifier, false, false, null, MovePreviewLabels.noteLabel, null, null,
                    null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573248,
                    0, 0, 8388536)
            // Matches the `a0` at the start of the method.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Verification card: QR code beside the card's name and signature.
     */
    private fun renderVerification(p1: Any?, p2: Any?): Any {
        // Reached only from kind 13. `primary` is the QR payload and may be null; `secondary` must
        // be a `StaffCard`.
        val composer = p1 as L0.p_2
        // Same check as every drawing branch: low bits equal to 2 plus a true `C()` means only
        // `P()` runs.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val modifier = X0.n_2.b
            val rowModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 16f)
            val centerVertically = X0.b_2.Y
            val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
            val compoundHash = composer.P
            val locals = composer.n()
            val materialized = X0.a_2.d(composer, rowModifier)
            val factory = w1.j.b
            // This method calls `a0` twice, first with the row's policy and modifier and later
            // with the column's. Each time it passes policy, locals, hash and modifier to `c0` or
            // `t` in the same order.
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            // The four `w1.j` values are kept in locals so the inner column's calls below reuse
            // the same ones.
            val setPolicy = w1.j.f
            L0.d_2.c0(setPolicy, composer, rowPolicy)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composer, locals)
            val setHash = w1.j.g
            if (composer.O || composer.L() != compoundHash) {
                androidx.datastore.preferences.protobuf.P_2.t(compoundHash, composer, compoundHash, setHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composer, materialized)
            val rowScope = p0.p0_2.a
            // This `W` and the `q(false)` after it bracket the optional QR code, which is drawn
            // only when `primary` is non-null. A null payload leaves the text column alone in the
            // row.
            composer.W(1762786912)
            val qrPayload = primary as String?
            if (qrPayload != null) {
                QrCode.render(qrPayload,
                        androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 0.9f),
                        1.0f), composer, 48)
            }
            composer.q(false)
            // `f_2.b` gets a modifier built from 14f and sits between the QR code and the text
            // column.
            p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 14f))
            // The text column's modifier comes from `rowScope.b` with 1.0f and true, and feeds the
            // second `a0` opening.
            val weighted = rowScope.b(modifier, 1.0f, true)
            val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = X0.a_2.d(composer, weighted)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            L0.d_2.c0(setPolicy, composer, columnPolicy)
            L0.d_2.c0(setLocals, composer, columnLocals)
            if (composer.O || composer.L() != columnHash) {
                androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
            }
            L0.d_2.c0(setModifier, composer, columnMaterialized)
            val textPrimary = Palette.textPrimary
            val typography = M7_2.a
            // The heading uses `textPrimary` with style `h`; the explanation below uses
            // `textMuted` with style `l`.
            b7_2.b("Scan to verify", null, textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as L7_2).h, composer, 6, 0, 65530)
            val textMuted = Palette.textMuted
            b7_2.b("Checks the card live on Workbridge: identity verified, work email on a verified domain, organisation approved.",
                    null, textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as L7_2).l, composer, 6, 0, 65530)
            p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6f))
            // `secondary` must be a `StaffCard`. A null name is shown as an empty string rather
            // than failing.
            val card = secondary as StaffCard
            val name = card.name
            val shownName = name ?: ""
            val body = (composer.l(typography) as L7_2).k
            // The same `weight` is applied to both the name line and the signature line through
            // `F1.K_2.a`.
            val weight = K1.p_2.Q
            b7_2.b(shownName, null, textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    F1.K_2.a(body, 0L, 0L, null, weight, 0L, 0, 0L, null, null, 16777183), composer, 0, 0, 65530)
            // The signature line appears only for a non-null signature, as "Signature " followed
            // by its value.
            composer.W(315023680)
            val signature = card.signature
            if (signature != null) {
                b7_2.b("Signature " + signature, null, textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null,
                        F1.K_2.a((composer.l(typography) as L7_2).o, 0L, 0L, null, weight, 0L, 0, 0L, null, null,
                        16777183), composer, 0, 0, 65530)
            }
            // Called with false, true and true after the last text line, following both `a0`
            // openings of this method.
            F0.a_2.u(composer, false, true, true)
        }
        return Unit
    }

    /**
     * Dispatches on `kind`, and each branch casts `primary` and `secondary` to its own types. A
     * kind paired with arguments of other types throws `ClassCastException` at the first cast.
     * Every branch returns `Unit` except kind 15, which returns a `Boolean`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Shared base for all size, padding and scroll modifiers built in the branches below.
        val modifier = X0.n_2.b
        // Sentinel compared by identity with `L()` results in the remembering branches. A match
        // forces a new callback to be built and handed to `g0`.
        val empty = L0.l_2.a
        return when (kind) {
            // Kind 0: `primary` must be an `AudioRoute` and `secondary` the `MeetUiState`.
            0 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else if ((primary as AudioRoute).route == (secondary as MeetUiState).audioRoute) {
                    H0.h3_2.a(CheckIcon.get(), "Selected", null, (composer.l(H0.Y0_2.a) as H0.W0_2).a, composer, 48, 4)
                }
                Unit
            }
            1 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 1: `primary` must be a `Slot` and `secondary` a `DateFormat`.
                    val slot = primary as Slot
                    val startsAt = slot.startsAt
                    val format = secondary as DateFormat
                    // A start time that `parseInstant` returns null for is shown as its raw text,
                    // or as an empty string when `startsAt` is null.
                    val instant: Instant? = DateUtils.parseInstant(startsAt)
                    val whenText: String
                    if (instant == null) {
                        whenText = startsAt ?: ""
                    } else {
                        // The instant is moved to the device's default zone before being split
                        // into date and time, so the same slot shows different wall times in
                        // different zones.
                        val time: ZonedDateTime = instant.atZone(ZoneId.systemDefault())
                        val date: LocalDate = time.toLocalDate()
                        // `whenText` joins the formatted date and time with ", ".
                        // `DateUtils.formatDate` is given true as its third argument.
                        whenText = A0.q_2.l(DateUtils.formatDate(date, format, true), ", ",
                                F0.a_2.l(time, "toLocalTime(...)", format))
                    }
                    // The duration follows a middle dot; a slot with `durationMin` 45 ends in "·
                    // 45 min".
                    b7_2.b(whenText + " \u00b7 " + slot.durationMin + " min", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }
            2 -> {
                // Kind 2: `primary` must be the notification text and `secondary` the
                // `AppNotification` whose unread flag decides the dot.
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val end = X0.b_2.c0
                    val measurePolicy = p0.v_2.a(p0.m_2.c, end, composer, 48)
                    val compoundHash = composer.P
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
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != compoundHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(compoundHash, composer, compoundHash, setHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    // The text uses style `o` and colour `s` from the theme locals; the dot below
                    // uses colour `a`.
                    val style = (composer.l(M7_2.a) as L7_2).o
                    val colors = H0.Y0_2.a
                    val color = (composer.l(colors) as H0.W0_2).s
                    b7_2.b(primary as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, composer, 0, 0, 65530)
                    // This `W` and the `q(false)` below bracket the optional dot. The `q(true)`
                    // after them matches the `a0` above.
                    composer.W(-1932225405)
                    if ((secondary as AppNotification).unread) {
                        // unread dot
                        p0.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.n(
                                androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), 10f),
                                (composer.l(colors) as H0.W0_2).a, w0.e_2.a), composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                Unit
            }
            3 -> {
                // Kind 3: `primary` must be a `FaceCheckResult` and `secondary` the `CaptureKind`
                // of the shot.
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 14f)
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val compoundHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, padded)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != compoundHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(compoundHash, composer, compoundHash, setHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val result = primary as FaceCheckResult
                    // Sharpness and Light rows are drawn for every result, in that order.
                    CheckRows.statusRow("Sharpness", result.sharpness, composer, 6)
                    CheckRows.statusRow("Light", result.light, composer, 6)
                    composer.W(-1460287662)
                    val face = CaptureKind.FACE
                    // The Face row needs both a `FACE` capture kind and a non-null `faceOk`; true
                    // maps to `OK` and false to `BAD`. For other kinds the row is left out even
                    // when `faceOk` is set.
                    if (secondary as CaptureKind == face) {
                        val faceOk = result.faceOk
                        if (faceOk != null) {
                            CheckRows.statusRow("Face", if (faceOk) CheckStatus.OK else CheckStatus.BAD, composer, 6)
                        }
                    }
                    composer.q(false)
                    // `autoCaptured` wins over `source`: an auto-captured upload still reads
                    // "Taken automatically…". Only a shot that is not auto-captured is split by
                    // whether `source` is `UPLOAD`.
                    val received = if (result.autoCaptured) {
                        "Taken automatically when the checks passed"
                    } else {
                        val upload = ShotSource.UPLOAD
                        if (result.source == upload) "Uploaded from your gallery" else "Taken with the shutter button"
                    }
                    val small = (composer.l(M7_2.a) as L7_2).l
                    val dimmed = e1.v_2.b(0.7f, e1.v_2.e)
                    b7_2.b(received, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                            dimmed, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, small, composer,
                            432, 0, 65528)
                    composer.W(-1460272314)
                    // Each issue becomes its own bullet line in the warning colour. Two issues
                    // give two lines of the form "• " plus the issue text.
                    val issues = result.issues
                    for (issue in issues) {
                        val line = u.s_2.e("\u2022 ", issue)
                        val body = (composer.l(M7_2.a) as L7_2).k
                        val warning = e1.L_2.d(4294955642L)
                        b7_2.b(line, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                                warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body,
                                composer, 432, 0, 65528)
                    }
                    composer.q(false)
                    composer.W(-1460267379)
                    // "Looks good." is drawn only when `issues` is empty, so exactly one of the
                    // bullet list and this line produces output.
                    if (issues.isEmpty()) {
                        val good = e1.L_2.d(4286308518L)
                        b7_2.b("Looks good.", androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                                good, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                438, 0, 131064)
                    }
                    composer.q(false)
                    // Matches the `a0` of the padded column opened above.
                    composer.q(true)
                }
                Unit
            }
            4 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(908945921)
                    // Kind 4: `primary` must be the state given to `InviteAction`, and `secondary`
                    // the `OfferDto` shown inside.
                    val onOpen = primary as L0.b0_2
                    val changedOnOpen = composer.g(onOpen)
                    var remembered = composer.L()
                    if (changedOnOpen || remembered === empty) {
                        // `InviteAction` is built with `onOpen` and 16. It is replaced only when
                        // `g(onOpen)` is true or `L()` returns the sentinel.
                        remembered = InviteAction(onOpen, 16)
                        composer.g0(remembered)
                    }
                    val onOpenLambda = remembered as Function0<Unit>
                    composer.q(false)
                    // The remembered action is the first argument. The `OfferCardContent` for
                    // `secondary`, passed through `T0.b_2.c` with -844930780, is the tenth.
                    u3_2.o(onOpenLambda, null, false, null, null, null, null, null, null,
                            T0.b_2.c(-844930780, OfferCardContent(secondary as OfferDto, 2), composer), composer,
                            805306368, 510)
                }
                Unit
            }
            5 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 5: the company comes from `primary` and the version from `secondary`. A
                    // newer offer with version 3 reads "<company> sent a newer offer (v3)".
                    b7_2.b((primary as OfferDto).company + " sent a newer offer (v" + (secondary as OfferDto).version
                            + ")", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070)
                }
                Unit
            }
            6 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 6: the comparison table sits in a column whose modifier goes through
                    // `Scrolling.horizontal` with a state from `Scrolling.rememberState`.
                    val scrolled = Scrolling.horizontal(modifier, Scrolling.rememberState(composer))
                    val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = X0.a_2.d(composer, scrolled)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = w1.j.f
                    L0.d_2.c0(setPolicy, composer, columnPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, columnMaterialized)
                    val start = p0.m_2.a
                    val top = X0.b_2.X
                    val headerPolicy = p0.m0_2.b(start, top, composer, 0)
                    val headerHash = composer.P
                    val headerLocals = composer.n()
                    val headerMaterialized = X0.a_2.d(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setPolicy, composer, headerPolicy)
                    L0.d_2.c0(setLocals, composer, headerLocals)
                    if (composer.O || composer.L() != headerHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(headerHash, composer, headerHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, headerMaterialized)
                    // `labelWidth` goes through `c_2.r` for the empty header cell and every row
                    // label, and 130 goes through `c_2.r` for every offer cell. Header and rows
                    // therefore use matching values at each position.
                    val labelWidth = 120f
                    // empty cell above the row labels
                    b7_2.b("", androidx.compose.foundation.layout.c_2.r(modifier, labelWidth), 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068)
                    composer.W(-61588613)
                    // `secondary` must be an `ArrayList` of `OfferDto`. Each offer adds one header
                    // cell with its company name, in list order.
                    for (offer in secondary as ArrayList<*>) {
                        b7_2.b((offer as OfferDto).company, androidx.compose.foundation.layout.c_2.r(modifier, 130f),
                                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                                (composer.l(M7_2.a) as L7_2).m, composer, 48, 3072, 57340)
                    }
                    // Called with false, true and 1353300349 between the header cells and the
                    // rows.
                    F0.a_2.t(composer, false, true, 1353300349)
                    // `primary` must be a `List` of `CompareRow`. Each row opens its own `a0` and
                    // ends with `q(false)` then `q(true)`.
                    for (entry in primary as List<*>) {
                        val row = entry as CompareRow
                        val rowModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 4f, 1)
                        val rowPolicy = p0.m0_2.b(p0.m_2.a, top, composer, 0)
                        val rowHash = composer.P
                        val rowLocals = composer.n()
                        val rowMaterialized = X0.a_2.d(composer, rowModifier)
                        val rowFactory = w1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowFactory)
                        } else {
                            composer.j0()
                        }
                        L0.d_2.c0(w1.j.f, composer, rowPolicy)
                        L0.d_2.c0(w1.j.e, composer, rowLocals)
                        val rowSetHash = w1.j.g
                        if (composer.O || composer.L() != rowHash) {
                            androidx.datastore.preferences.protobuf.P_2.t(rowHash, composer, rowHash, rowSetHash)
                        }
                        L0.d_2.c0(w1.j.d, composer, rowMaterialized)
                        b7_2.b(row.label, androidx.compose.foundation.layout.c_2.r(modifier, labelWidth), 0L, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).l,
                                composer, 48, 0, 65532)
                        composer.W(-1848755562)
                        // Cells pair with header cells by position only: the i-th value sits under
                        // the i-th offer. Example: values "40k", "45k" with `bestIndex` 1 give
                        // "40k" with weight `S` and "★ 45k" with weight `V`. A `bestIndex`
                        // matching no position leaves the row unstarred, and each value must be a
                        // `String`.
                        row.values.forEachIndexed { index, value ->
                            val bestIndex = row.bestIndex
                            // the best offer of the row is starred and bold
                            b7_2.b(A0.q_2.k(if (index == bestIndex) "\u2605 " else "", value as String),
                                    androidx.compose.foundation.layout.c_2.r(modifier, 130f), 0L, 0L, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, 0, null,
                                    F1.K_2.a((composer.l(M7_2.a) as L7_2).l, 0L, 0L,
                                    if (index == bestIndex) K1.z.V else K1.z.S, null, 0L, 0, 0L, null, null, 16777211),
                                    composer, 48, 0, 65532)
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                    composer.q(false)
                    // The footnote follows all rows. The `q(true)` after it matches the outer
                    // scrolling column's `a0`.
                    CommonText.footnote("\u2605 marks the strongest offer for that row.", null, composer, 6, 2)
                    composer.q(true)
                }
                Unit
            }
            7 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val compoundHash = composer.P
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
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != compoundHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(compoundHash, composer, compoundHash, setHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    // Kind 7: `primary` must be an `ApprovalItem` and `secondary` the note state.
                    val approval = primary as ApprovalItem
                    val title = approval.title
                    val currency = approval.currency
                    val amount = approval.amount
                    val price: String
                    // A null amount is shown as an em dash. Otherwise the amount is turned into a
                    // `Long`, dropping any fraction (a `Double` of 1234.9 becomes "1234"), before
                    // `CurrencyFormat.format` gets it.
                    if (amount == null) {
                        price = "\u2014"
                    } else {
                        val symbol = CurrencyFormat.symbol(currency)
                        // fall back to the currency code when there is no symbol
                        val prefix = if (V9.q_2.D(symbol)) currency + " " else symbol
                        val digits = CurrencyFormat.format(amount.toLong().toString(), currency)
                        price = prefix + digits
                    }
                    // Title and price are joined by a middle dot. A title "Laptop" with amount
                    // 1200 shows "Laptop · " followed by the prefix and the formatted digits.
                    b7_2.b(A0.q_2.l(title, " \u00b7 ", price), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, (composer.l(M7_2.a) as L7_2).k, composer, 0, 0, 65534)
                    // `f_2.b` gets a modifier built from 8f and sits between the title line and
                    // the note field.
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    val noteState = secondary as L0.b0_2
                    val value = noteState.value as String
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(-1402085396)
                    // The setter is rebuilt only when noteState changes or the slot still holds
                    // the sentinel. Otherwise the setter stored earlier is reused.
                    val changedNote = composer.g(noteState)
                    var onChange = composer.L()
                    if (changedNote || onChange === empty) {
                        onChange = ValueSetter(noteState, 2)
                        composer.g0(onChange)
                    }
                    val onValueChange = onChange as Function1<String, Unit>
                    composer.q(false)
                    // The field shows the note state's value, full width, with
                    // `ApprovalLabels.noteLabel` and the remembered `ValueSetter` as its change
                    // callback.
                    D4_2.b(value, onValueChange, fullWidth, false, false, null, ApprovalLabels.noteLabel, null, null,
                            null, null, null, null, false, null, null, null, false, 0, 3, null, null, null, composer,
                            1573296, 805306368, 0, 7864248)
                    composer.q(true)
                }
                Unit
            }
            8 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 8: `primary` must be an `InviteLink`. `secondary` is cast to
                    // `ApplicationsDataSource` only when `opensAt` is set.
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 10f)
                    val centerVertically = X0.b_2.Y
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = X0.a_2.d(composer, padded)
                    val factory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = w1.j.f
                    L0.d_2.c0(setPolicy, composer, rowPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, rowLocals)
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, rowMaterialized)
                    val weighted = p0.p0_2.a.b(modifier, 1.0f, true)
                    val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = X0.a_2.d(composer, weighted)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setPolicy, composer, columnPolicy)
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, columnMaterialized)
                    val invite = primary as InviteLink
                    val title = invite.title
                    val typography = M7_2.a
                    b7_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as L7_2).k, composer, 0, 0, 65534)
                    // `"%,d"` groups digits by the default locale, so 12345 deliveries show as
                    // "12,345" in English locales.
                    val delivered = String.format("%,d", invite.deliveredCount)
                    val opensAt = invite.opensAt
                    // Without `opensAt` no " · opens" part is added and `secondary` is never cast,
                    // so any value is accepted there in that case.
                    val opensNote = if (opensAt == null) {
                        ""
                    } else {
                        u.s_2.e(" \u00b7 opens ",
                                HiringUi.formatTimestamp(opensAt, (secondary as ApplicationsDataSource).timeZone()))
                                ?: ""
                    }
                    b7_2.b(A0.q_2.l(delivered, " delivered", opensNote), null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, (composer.l(typography) as L7_2).o, composer, 0, 0, 65534)
                    // This `q(true)` pairs with the text column's `a0`, and the one after
                    // `CopyableRow` pairs with the outer row's `a0`.
                    composer.q(true)
                    val enabledNote = if (invite.enabledAt != null) " \u00b7 enabled" else ""
                    val code = invite.code
                    // The shown text is the code with " · enabled" appended when `enabledAt` is
                    // set. The second argument is always the bare code.
                    HiringUi.CopyableRow(code + enabledNote, code, null, composer, 0, 4)
                    composer.q(true)
                }
                Unit
            }
            9 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 9: `primary` is the stage key, and the candidate's own stages are
                    // handed to `labelFor`, giving text of the form "Move to <label>?".
                    val defaultStages = PipelineStages.defaultStages
                    val stages = (secondary as Candidate).stages
                    b7_2.b(Ja.b_2.g("Move to ", PipelineStages.labelFor(primary as String, stages), "?"), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }
            10 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val defaultStages = PipelineStages.defaultStages
                    // Kind 10: a null `StateEntry` or null stages falls back to an empty list
                    // before `labelFor`.
                    val entry = secondary as StateEntry?
                    val stages = entry?.stages
                    val destinations = stages ?: emptyList()
                    b7_2.b(Ja.b_2.g("Move to ", PipelineStages.labelFor(primary as String, destinations), "?"), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070)
                }
                Unit
            }
            // Kind 11 passes the same p1 and p2 to `renderValueField`.
            11 -> renderValueField(p1, p2)
            12 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 12: the `Receipt`'s `createdAt` is turned into a `String` and formatted
                    // in the time zone from the `ApplicationsDataSource` in `secondary`.
                    b7_2.b(HiringUi.formatTimestamp((primary as Receipt).createdAt.toString(),
                            (secondary as ApplicationsDataSource).timeZone()), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }
            // Kind 13 passes the same p1 and p2 to `renderVerification`.
            13 -> renderVerification(p1, p2)
            14 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 14: the feed list gets a full-width modifier, the value built from 16
                    // on all four edges, and the arrangement built from 14.
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val edge = 16f
                    val padding = p0.h0_2(edge, edge, edge, edge)
                    val spacing = p0.m_2.g(14f)
                    composer.W(1041035870)
                    val viewModel = primary as ListViewModel
                    // Changes here are checked with `i` rather than `g`. The item callback is
                    // rebuilt when either the view model or the navigator reports a change, or
                    // when `L()` returns the sentinel.
                    val changedModel = composer.i(viewModel)
                    val navigator = secondary as Navigator
                    val dirty = changedModel or composer.i(navigator)
                    var remembered = composer.L()
                    if (dirty || remembered === empty) {
                        // The rebuilt callback is constructed from `viewModel`, 14 and
                        // `navigator`.
                        remembered = io.github.jan.supabase.network.b_2(viewModel, 14, navigator)
                        composer.g0(remembered)
                    }
                    val onItem = remembered as Function1<Any?, Unit>
                    composer.q(false)
                    // `onItem` is the ninth argument; 24966 and 234 are passed as given.
                    FeedList.render(fullWidth, null, padding, false, spacing, null, null, false, onItem, composer, 24966,
                            234)
                }
                Unit
            }
            15 -> {
                // Kind 15 draws nothing. It returns true only when p1 equals `primary` and p2
                // equals `secondary` by `==`, and false otherwise. All four values must cast to
                // the `U8` types.
                val first = p1 as U8.k_2
                val second = p2 as U8.k_2
                first == primary as U8.b_2 && second == secondary as U8.b_2
            }
            16 -> {
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1348933963)
                    // Kind 16: `primary` must be a `ResultPrompt`, and `secondary` the state
                    // passed to the finish action.
                    val prompt = primary as ResultPrompt
                    val changedPrompt = composer.i(prompt) or composer.g(secondary)
                    var remembered = composer.L()
                    // The action is rebuilt when prompt or the state from secondary changes.
                    if (changedPrompt || remembered === empty) {
                        remembered = StateSetterAction(prompt, secondary as L0.b0_2, 6)
                        composer.g0(remembered)
                    }
                    val finishLambda = remembered as Function0<Unit>
                    composer.q(false)
                    // The dialog gets the prompt and the remembered finish action.
                    PromptDialog.show(prompt, finishLambda, composer, 0)
                }
                Unit
            }
            else -> {
                // Every kind not matched above lands here, including negative values and anything
                // above 16.
                val composer = p1 as L0.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1270133729)
                    val state = primary as L0.b0_2
                    val changedState = composer.g(state)
                    val viewModel = secondary as SettingsViewModel
                    val dirty = changedState or composer.i(viewModel)
                    var remembered = composer.L()
                    // `StateSetter` is built from the view model, 1 and the state. It is rebuilt
                    // when `g(state)` or `i(viewModel)` is true, or `L()` returns the sentinel.
                    if (dirty || remembered === empty) {
                        remembered = StateSetter(viewModel, 1, state)
                        composer.g0(remembered)
                    }
                    val dispatchLambda = remembered as Function0<Unit>
                    composer.q(false)
                    // The remembered action is the first argument and `SettingsLabels.confirm` the
                    // tenth.
                    u3_2.o(dispatchLambda, null, false, null, null, null, null, null, null, SettingsLabels.confirm,
                            composer, 805306368, 510)
                }
                Unit
            }
        }
    }
}
