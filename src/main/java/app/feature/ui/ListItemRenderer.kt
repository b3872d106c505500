/*
 * Turns one payload into the content of a list row, choosing among 28 layouts by the integer
 * variant fixed at construction: strings, status chips, badges, or for variant 0 a group of two
 * strings. invoke casts its two arguments to the composer type p_2 and to Number, then runs the
 * branch for variant. Every branch first tests the changed flags against the composer and either
 * builds its content or calls composer.P() instead. Every branch except variant 14 casts payload
 * to the one type it expects, so variant and payload must be created as a matching pair. Variants
 * 0 to 26 have their own branches, any other value falls to the Notice branch, and every path
 * returns Unit.
 */
package app.feature.ui

import C4.N4_2
import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import H0.h3_2
import L0.p_2
import androidx.compose.foundation.layout.a_2
import app.attachments.AttachmentFile
import app.journey.ui2.KindStyle
import app.badges.BadgeCount
import app.campaigns.LessonBadge
import app.campaigns.parseSeverity
import app.campaigns.toDriveStatus
import app.campus.CallIdle
import app.campus.CampaignUiState
import app.hiring.ContactRequest
import app.hiring.DisplayUtils
import app.hiring.Drive2
import app.hiring.EmptyState
import app.hiring.Intro
import app.hiring.InvitationConstants
import app.hiring.Marker
import app.hiring.OrgMembership
import app.hiring.Recording
import app.hiring.Referral
import app.hiring.Registration
import app.hiring.RoleForm
import app.hiring.RosterRow
import app.hiring.SessionRepository
import app.hiring.SessionSummary
import app.hiring.StageRow
import app.campus.roleLabel
import app.design.CountBadge
import app.design.StatusChip
import app.interview.GradeButton
import app.docrequest.DrItem
import app.theme.Tone
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.MySkill
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.mentors.Inst
import proctor.Notice

/**
 * Composable slot body chosen by [variant]; each variant renders [payload] its own way.
 * The composer and the changed flags arrive as the two invocation arguments.
 */
class ListItemRenderer(val variant: Int, val payload: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch ends in return Unit, so the returned value never depends on variant or payload;
     * all a branch produces goes through the calls it makes with composer.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // A composerArg of any other type throws ClassCastException here, and null throws
        // NullPointerException, before any branch runs.
        val composer = composerArg as p_2
        // Only the lowest two bits of changed are read below, and toInt() keeps those bits for any
        // Long, so truncating a large value cannot change the test.
        val changed = changedArg as Number
        when (variant) {
            0 -> {
                // The mask keeps the two lowest bits. Changed 6 gives 6 and 3 = 2, so composer.C()
                // is asked, and when it returns true the else branch runs. Changed 1 or 7 gives 1
                // or 3, so the body runs without asking composer.C(). Every branch below repeats
                // this test.
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // Variant 8 passes the same a_2.m arguments, 14 and 10, while the Notice
                    // branch passes 16 and 10.
                    val modifier = a_2.m(X0.n_2.b, 14, 10)
                    val verticalAlignment = X0.b_2.b0
                    val measurePolicy = p0.v_2.a(p0.m_2.c, verticalAlignment, composer, 48)
                    // The key is read before composer.a0() and compared later with composer.L(),
                    // so the comparison uses the value from before the calls in between.
                    val compoundKey = composer.P
                    val localMap = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val nodeFactory = w1.j.b
                    // From composer.a0() to composer.q(true) the calls keep a fixed order. First
                    // comes the node choice, then the L0.d_2.c0 calls with w1.j.f and w1.j.e, then
                    // the compound-key step, then w1.j.d, and only after those the two b7_2.b
                    // calls. Reordering them or returning early between the pair changes the
                    // sequence composer receives.
                    composer.a0()
                    // The same composer.O flag that picks between composer.m(nodeFactory) and
                    // composer.j0() also forces the compound-key step below.
                    if (composer.O) composer.m(nodeFactory) else composer.j0()
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, localMap)
                    val setCompoundKey = w1.j.g
                    // The key step runs when composer.O is true or when composer.L() differs from
                    // the key read earlier. Otherwise it is skipped.
                    if (composer.O || composer.L() != compoundKey) { androidx.datastore.preferences.protobuf.P_2.t(compoundKey, composer, compoundKey, setCompoundKey) }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    // Payload must be a DateFormatter. Its value goes through toString() for the
                    // first call and its label goes to the second, which also passes a W0_2
                    // property s and the number 65530 instead of 65534.
                    b7_2.b((this.payload as DateFormatter).value.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).f, composer, 0, 0, 65534)
                    b7_2.b((this.payload as DateFormatter).label, null, (composer.l(Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).n, composer, 0, 0, 65530)
                    // The sequence opened by composer.a0() is ended here. The pair must stay
                    // together around all the calls above.
                    composer.q(true)
                } else {
                    // When the test sends control here, composer.P() is the only call and payload
                    // is never read, so a payload of the wrong type does not throw on this path.
                    composer.P()
                }
                return Unit
            }
            1 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // Payload must be an AttachmentFile. A file named cv.pdf gives the string
                    // "Remove cv.pdf".
                    h3_2.a(N4_2.a(), "${"Remove "}${(this.payload as AttachmentFile).name}", null, 0L, composer, 0, 12)
                } else {
                    composer.P()
                }
                return Unit
            }
            2 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val kind = this.payload as KindStyle
                    b7_2.b("${kind.prefix} ${kind.label}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            3 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val detail = this.payload as JourneyDetail
                    // The plural follows the count. One conflict gives "1 planned date no longer
                    // match…" and three give "3 planned dates no longer match…". A count of 0
                    // takes the singular form.
                    val message = (detail.conflicts.toString() + " planned date") + (if (detail.conflicts > 1) "s" else "") + " no longer match the source. The source record moved; your planning target stayed where you put it. Open the item to update it."
                    val paddedModifier = a_2.l(X0.n_2.b, 12)
                    val textStyle = (composer.l(M7_2.a) as L7_2).k
                    b7_2.b(message, paddedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65532)
                } else {
                    composer.P()
                }
                return Unit
            }
            4 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val row = this.payload as JourneyRow
                    // A primary row gets a star and a space before its goal. This call passes 1
                    // and 3072 where the plain text calls pass 0 and 0.
                    b7_2.b((if (row.isPrimary) "★ " else "") + row.goal, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878)
                } else {
                    composer.P()
                }
                return Unit
            }
            5 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val lesson = this.payload as Lesson
                    // LessonBadge receives ord, then 0, then composer, then done, in that order.
                    LessonBadge(lesson.ord, 0, composer, lesson.done)
                } else {
                    composer.P()
                }
                return Unit
            }
            6 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // A MySkill with a null term throws NullPointerException here, before anything
                    // is built.
                    val term = (this.payload as MySkill).term!!
                    b7_2.b(term.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            7 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val row = this.payload as MeetingRow
                    // The status must equal "cancelled" exactly. A cancelled meeting that also has
                    // a recording shows only the Cancelled chip, because this check comes first.
                    if (row.status == "cancelled") {
                        // Each of the three paths calls composer.W with its own integer and then
                        // composer.q(false), so the call shape is the same whichever chip appears.
                        // A new path needs its own pair.
                        composer.W(334681086)
                        StatusChip("Cancelled", Tone.Danger, null, composer, 54, 4)
                        composer.q(false)
                    } else {
                        if (row.hasRecording) {
                            composer.W(334684124)
                            StatusChip("Recording", Tone.Info, null, composer, 54, 4)
                            composer.q(false)
                        } else {
                            // A meeting that is neither cancelled nor recorded shows no chip, but
                            // the W and q pair is still made.
                            composer.W(1785343624)
                            composer.q(false)
                        }
                    }
                } else {
                    composer.P()
                }
                return Unit
            }
            8 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    b7_2.b((this.payload as ChatMessage).body, a_2.m(X0.n_2.b, 14, 10), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).j, composer, 48, 0, 65532)
                } else {
                    composer.P()
                }
                return Unit
            }
            9 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    b7_2.b((this.payload as Inst).name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            10 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // The Recording size is formatted through DisplayUtils.FALLBACK.formatBytes
                    // and then passed on.
                    b7_2.b(DisplayUtils.FALLBACK.formatBytes((this.payload as Recording).size), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).m, composer, 0, 0, 65534)
                } else {
                    composer.P()
                }
                return Unit
            }
            11 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val roleForm = this.payload as RoleForm
                    // Only a status of exactly "active" shows the role label with Tone.Info. Any
                    // other status, including another casing, shows "Disabled" with Tone.Neutral.
                    val label = if (roleForm.status == "active") roleLabel(roleForm.role) else "Disabled"
                    StatusChip(label, if (roleForm.status == "active") Tone.Info else Tone.Neutral, null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            12 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val state = this.payload as CampaignUiState
                    // filterState.b() is called twice, once for the test and once for the number.
                    // An active count of 2 gives "Filters (2)", and 0 gives plain "Filters".
                    b7_2.b("Filters${if (state.filterState.b().activeCount > 0) " (${state.filterState.b().activeCount})" else ""}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            13 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // Typographic quotes wrap the label. A label of ID proof gives Send back “ID
                    // proof”?.
                    b7_2.b("${"Send back “"}${(this.payload as DrItem).label}${"”?"}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            14 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // Nothing is cast here, so any payload, null included, is accepted. Only a
                    // CallIdle shows "Call", and everything else shows "Calling…".
                    b7_2.b(if (this.payload is CallIdle) "Call" else "Calling…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            15 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val status = (this.payload as Intro).status
                    // Variants 15, 22 and 24 share this pattern: the chip label comes from
                    // DisplayUtils.humanize and the tone from EmptyState.statusTone, both applied
                    // to the same status string.
                    StatusChip(DisplayUtils.humanize(status), EmptyState.statusTone(status), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            16 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val stage = this.payload as StageRow
                    b7_2.b("${stage.title} · ${stage.subtitle}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            17 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val selected = (this.payload as Marker).selected
                    // The noun follows the selection size. One gives "Reject 1 candidate?", three
                    // give "Reject 3 candidates?", and an empty selection gives "Reject 0
                    // candidates?".
                    b7_2.b("${"Reject "}${selected.size} candidate${if (selected.size == 1) "" else "s"}${"?"}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            18 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val summary = this.payload as SessionSummary
                    // Both the label and the tone are derived from the same severity string,
                    // through SessionRepository.label and parseSeverity.
                    StatusChip(SessionRepository.label(summary.severity), parseSeverity(summary.severity), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            19 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val membership = this.payload as OrgMembership
                    b7_2.b("${membership.orgName} · ${roleLabel(membership.role)}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            20 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val referral = this.payload as Referral
                    // The label comes from the statusLabels map when it has the status as a key,
                    // and from humanize otherwise. The tone comes from statusTone either way.
                    StatusChip(InvitationConstants.statusLabels[referral.status] ?: DisplayUtils.humanize(referral.status), EmptyState.statusTone(referral.status), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            21 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val drive = this.payload as Drive2
                    // The tone comes from toDriveStatus on the status, not from
                    // EmptyState.statusTone as in the other chip variants.
                    StatusChip(DisplayUtils.humanize(drive.status), drive.status.toDriveStatus(), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            22 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val status = (this.payload as Registration).status
                    StatusChip(DisplayUtils.humanize(status), EmptyState.statusTone(status), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            23 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val rosterRow = this.payload as RosterRow
                    val status = rosterRow.status
                    val placed = rosterRow.placed
                    // A placed row shows "Placed" with Tone.Success whatever its status. Only
                    // unplaced rows fall back to the humanized status and its tone.
                    StatusChip(if (placed) "Placed" else DisplayUtils.humanize(status), if (placed) Tone.Success else EmptyState.statusTone(status), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            24 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val status = (this.payload as ContactRequest).status
                    StatusChip(DisplayUtils.humanize(status), EmptyState.statusTone(status), null, composer, 0, 4)
                } else {
                    composer.P()
                }
                return Unit
            }
            25 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    b7_2.b((this.payload as GradeButton).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.P()
                }
                return Unit
            }
            26 -> {
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    val count = (this.payload as BadgeCount).count
                    // A count of 0 or less emits nothing, although this path still counts as the
                    // body having run rather than calling composer.P().
                    if (count > 0) {
                        CountBadge(count.toString(), true, null, composer, 48)
                    }
                } else {
                    composer.P()
                }
                return Unit
            }
            else -> {
                // Every variant outside 0 to 26, such as 27 or -1, lands here, so its payload must
                // be a Notice.
                if ((changed.toInt() and 3) != 2 || !composer.C()) {
                    // The modifier uses 16 and 10 with style k from L7_2, the same style that
                    // variant 3 uses.
                    b7_2.b((this.payload as Notice).message, a_2.m(X0.n_2.b, 16, 10), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).k, composer, 48, 0, 65532)
                } else {
                    composer.P()
                }
                return Unit
            }
        }
    }
}
