/*
 * Keeps an integer selector and an untyped payload, and when invoked picks one of twenty-six
 * branches: cases 0 through 24 plus a default. Each branch casts the payload to the one type it
 * expects and builds text, a tone or an icon description from its fields. The second argument is
 * read as change flags before any branch runs. Callers must pair each selector value with a
 * payload of the matching type; a mismatch throws ClassCastException at the cast.
 */
package coach

import A0.s_2
import alumni.ui2.DirectoryScreens
import career.StatTile
import com.fenlelix.onecareer.feature.coach.OfferLite
import com.fenlelix.onecareer.feature.grow.NewsTopic
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.VaultDoc
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.learn.MySkill
import com.fenlelix.onecareer.feature.meet.ChatMessage
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.mentors.Inst
import com.fenlelix.onecareer.feature.offers.OfferDto
import app.coverletter.ui.LetterStatus
import coverletter.MarkWithdrawn
import app.credits.FeatureCost
import app.credits.LedgerRow
import app.dashboard2.PlannerText
import app.feedback2.FeedbackKind
import identity.VerificationStatus
import app.journey.ui.Attachment
import app.journey.ui.KindStyle
import learn.RemoveIcon
import learn.SubmitReviewJob
import learn.stepBadge
import load.AppIcons
import app.rating.FormatUtils
import app.reviews.GradeRow
import reviews.MeetApi
import app.ui.theme.Accent
import app.ui3.AppCard
import w0.A6_2
import w0.B6_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.t2_2
import java.time.LocalDate

/**
 * Composable content chosen by [emoji] and drawn for [label], invoked with a composer and its change flags.
 */
class RowContent(
    val emoji: Int,
    val label: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * The composer arrives untyped and is cast to s_2 before any use, so a call with anything else
     * fails right here.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as s_2
        // Only the low two bits of the flags are tested. For example, flags 2 masked with 3 give
        // 2, so composer.C() is consulted, while flags 3 give 3 and always fall through to the
        // branches.
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
            return
        }
        // Any selector outside 0 to 24, negative values included, reaches the default branch and
        // its OfferDto cast.
        when (emoji) {
            0 -> {
                val req = label as AffiliationRequest
                T5_2.b(req.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            1 -> {
                val o = label as OfferLite
                // Company and role go in as a two-element array, and the result is combined with
                // the " · " separator string.
                val la = C7.l_2.s(arrayOf(o.company, o.role))
                T5_2.b(C7.p_2.P(la, " \u00b7 ", null, null, null, 62), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            2 -> {
                val s = label as LetterStatus
                // The branch follows declaration order, not names, so reordering LetterStatus
                // changes the tone. Ordinal 1 gives HIGHLIGHT, 2 gives POSITIVE, and 0 or 3 and
                // above give NEUTRAL.
                val c = when (s.ordinal) {
                    1 -> Accent.HIGHLIGHT
                    2 -> Accent.POSITIVE
                    else -> Accent.NEUTRAL
                }
                AppCard.badge(s.label, c, null, composer, 0, 4)
            }
            3 -> {
                T5_2.b((label as MarkWithdrawn).title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            4 -> {
                val fc = label as FeatureCost
                AppCard.badge(FormatUtils.pluralize(fc.credits, "credit"), Accent.NEUTRAL, null, composer, 48, 4)
            }
            5 -> {
                val l = label as LedgerRow
                // Only positive deltas get an explicit plus: 5 becomes "+5", while 0 stays "0" and
                // -3 stays "-3".
                val d = if (l.delta > 0) "+${l.delta}" else "${l.delta}"
                val style = (composer.l(B6_2.a) as A6_2).h
                val color: Long
                // Either path calls composer.W once with its own integer key, and the shared
                // composer.q(false) after the if follows both. Positive deltas take field a of the
                // looked-up value; zero and negative take field q.
                if (l.delta > 0) {
                    composer.W(-1294915762)
                    color = (composer.l(P0_2.a) as N0_2).a
                } else {
                    composer.W(-1294914512)
                    color = (composer.l(P0_2.a) as N0_2).q
                }
                composer.q(false)
                T5_2.b(d, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }
            6 -> {
                val g = label as GradeRow
                // A null letter shows a dash, but gradeTone still receives the null.
                AppCard.badge(g.letter ?: "–", DirectoryScreens.gradeTone(g.letter), null, composer, 0, 4)
            }
            7 -> {
                val m = label as MeetApi
                t2_2.a(AppIcons.AskAi, "Ask AI about ${m.topic.title}", null, 0L, composer, 6, 12)
            }
            8 -> {
                val f = label as FeedbackKind
                T5_2.b("${f.emoji} ${f.label}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            9 -> {
                val t = label as NewsTopic
                // A name that is empty or only whitespace falls back to the slug.
                T5_2.b(if (t.name.isBlank()) t.slug else t.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            10 -> {
                // A null date draws nothing.
                val date = label as LocalDate?
                if (date != null) {
                    val now = LocalDate.now()
                    val due = PlannerText.dueLabel(date, now).replaceFirstChar { it.uppercase() }
                    // The cutoff is two days past today. A date three days out gets NEUTRAL; two
                    // days out, today or any past date gets WARNING.
                    val tint = if (date.isAfter(LocalDate.now().plusDays(2))) Accent.NEUTRAL else Accent.WARNING
                    AppCard.badge(due, tint, null, composer, 0, 4)
                }
            }
            11 -> {
                // A null payload adds no suffix; 40 yields " for 40 credits" inside the sentence.
                val c = (label as Int?)?.let { " for $it credits" } ?: ""
                T5_2.b("Your current card number stops working right away and a new card is issued${c}. Anyone holding a screenshot of the old QR can no longer use it.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            12 -> {
                val status = label as VerificationStatus
                // VALID draws nothing. REVERIFY and NONE get WARNING, and every other status gets
                // NEUTRAL.
                if (status != VerificationStatus.VALID) {
                    val tone = if (status == VerificationStatus.REVERIFY || status == VerificationStatus.NONE) Accent.WARNING else Accent.NEUTRAL
                    AppCard.badge("Do this", tone, null, composer, 6, 4)
                }
            }
            13 -> {
                // With a pair, the first element follows a check mark and the second must be an
                // Accent or the cast throws. Without one, the badge reads "Verify" in NEUTRAL and
                // passes flags 54 instead of 0.
                val pair = label as Pair<*, *>?
                val text: String
                val tone: Accent
                val changed: Int
                if (pair != null) {
                    composer.W(449387971)
                    text = "✓ ${pair.first}"
                    tone = pair.second as Accent
                    changed = 0
                } else {
                    composer.W(449389250)
                    tone = Accent.NEUTRAL
                    text = "Verify"
                    changed = 54
                }
                AppCard.badge(text, tone, null, composer, changed, 4)
                composer.q(false)
            }
            14 -> {
                val c = label as StatTile
                // Column node laid out by hand: the value centered above its label.
                val modifier = androidx.compose.foundation.layout.a_2.l(M0.n_2.b, 14, 10)
                val measurePolicy = e0.z.a(e0.m_2.c, M0.b_2.Y, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materialized = M0.a_2.d(composer, modifier)
                val factory = l1.j.b
                composer.a0()
                // composer.O chooses between m(factory) and j0(). The three a0 calls that follow
                // are made on both paths, with measure policy, local map and materialized modifier
                // in that order.
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, measurePolicy)
                A0.e_2.a0(composer, l1.j.e, localMap)
                val setCompositeKeyHash = l1.j.g
                // The key hash is handed to O2.d_2.s only when composer.O is set or composer.L()
                // differs from the hash read above.
                if (composer.O || composer.L() != compositeKeyHash) {
                    O2.d_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                A0.e_2.a0(composer, l1.j.d, materialized)
                // The value goes through toString() and is drawn before the label. The sequence
                // closes with q(true), unlike the q(false) used in the other branches.
                T5_2.b(c.value.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).f, composer, 0, 0, 65534)
                val style = (composer.l(B6_2.a) as A6_2).n
                val color = (composer.l(P0_2.a) as N0_2).s
                T5_2.b(c.label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                composer.q(true)
            }
            15 -> {
                val a = label as Attachment
                t2_2.a(RemoveIcon.vector(), "Remove ${a.name}", null, 0L, composer, 0, 12)
            }
            16 -> {
                val k = label as KindStyle
                T5_2.b("${k.emoji} ${k.label}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            17 -> {
                val jd = label as JourneyDetail
                // Only counts above 1 add the plural "s": 1 gives "1 planned date", and 0 gives "0
                // planned date".
                val s = "${jd.conflicts} planned date${if (jd.conflicts > 1) "s" else ""} no longer match the source. The source record moved; your planning target stayed where you put it. Open the item to update it."
                val style = (composer.l(B6_2.a) as A6_2).k
                T5_2.b(s, androidx.compose.foundation.layout.a_2.k(M0.n_2.b, 12), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
            }
            18 -> {
                val r = label as JourneyRow
                // Primary rows get a star prefix before the goal text.
                T5_2.b((if (r.isPrimary) "★ " else "") + r.goal, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878)
            }
            19 -> {
                val icon = SubmitReviewJob.vector()
                val d = label as VaultDoc
                // A null title gives the description "Download file".
                t2_2.a(icon, "Download ${d.title ?: "file"}", null, 0L, composer, 0, 12)
            }
            20 -> {
                val l = label as Lesson
                stepBadge(l.ord, 0, composer, l.done)
            }
            21 -> {
                val skill = label as MySkill
                // term must be non-null here; otherwise the !! throws NullPointerException.
                T5_2.b(skill.term!!.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            22 -> {
                val m = label as MeetingRow
                // The match is exact and case-sensitive, and a cancelled meeting shows "Cancelled"
                // even if it has a recording. When neither badge applies, W and q(false) still run
                // as a pair with nothing drawn between them.
                if (m.status == "cancelled") {
                    composer.W(334681086)
                    AppCard.badge("Cancelled", Accent.NEUTRAL, null, composer, 54, 4)
                    composer.q(false)
                } else if (m.hasRecording) {
                    composer.W(334684124)
                    AppCard.badge("Recording", Accent.INFO, null, composer, 54, 4)
                    composer.q(false)
                } else {
                    composer.W(1785343624)
                    composer.q(false)
                }
            }
            23 -> {
                val msg = label as ChatMessage
                T5_2.b(msg.body, androidx.compose.foundation.layout.a_2.l(M0.n_2.b, 14, 10), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).j, composer, 48, 0, 65532)
            }
            24 -> {
                val i = label as Inst
                T5_2.b(i.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> {
                // This default branch serves selector 25 and every other unmatched value.
                val c = label as OfferDto
                T5_2.b("Decline ${c.company}?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }
}
