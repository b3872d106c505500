/*
 * Supplies the body of one of thirty sections as a three-argument function. The index field, fixed
 * at construction, picks a branch, and the target field is cast to the type that branch reads,
 * such as event tags, job cards, offer rows or hiring decisions. Each call gets its composer as
 * the second argument and an int flag word as the third, and the first argument is never read.
 * Branches turn target fields into label strings, chips and stat tiles and pass them through that
 * one composer to the Stats, ChipGroup, EmptyStates and b7_2 helpers. A target of the wrong type
 * for its index fails at the cast with a ClassCastException.
 */
package app.dashboard

import E4.O3_2
import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import H0.h3_2
import androidx.datastore.preferences.protobuf.P_2
import career.Career
import app.journey.ui.ChipGroup
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipTone
import com.fenlelix.onecareer.feature.jobs.common.EntityTypes
import com.fenlelix.onecareer.feature.jobs.common.LinkedRow
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.journey.LifeMapLink
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import documents.ChipComposables
import documents.Document
import feature.applications.ui.FollowupStats
import hiring.Alignment2
import app.hiring.ApprovalsPage
import hiring.CampaignUiState
import app.hiring.DecisionItem
import app.hiring.DisplayUtils
import app.hiring.JdStat
import hiring.Member
import app.hiring.StageDef
import hiring.StringUtils2
import app.home.JobMatch
import app.home.QuickAction
import icons.AppIcons
import java.util.Locale
import jobs.JobChips
import app.home.ui.JobFilter
import app.home.ui.JobFilterState
import app.journey.ui2.GuideNote
import journey.IconRef
import metrics.Spacing
import app.money.CurrencyInfo
import app.offers.OfferAnalysis
import app.offers.OfferRow
import offers.OutcomeItems
import app.offers.SignSetup
import p0.m0_2
import p0.p0_2
import app.review.TermPageData
import theme.Tone
import widgets.EmptyStates
import widgets.Stats

/**
 * Both fields are vals exposed as JVM fields, so one instance draws the same branch over the same
 * target reference on every call. Any index outside 0 to 28, including a negative one, reaches the
 * final else branch.
 */
class ComposeSections(@JvmField val index: Int, @JvmField val target: Any?) : (Any?, Any?, Any?) -> Unit {
    /**
     * p1 is ignored. A p2 that is not an L0.p_2, or a p3 that is null or not a Number, fails its
     * cast before any branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as L0.p_2
        // The early return needs bit 0x10 set and bit 0x01 clear. For example, changed = 0x12
        // gives 0x12 and 0x11 = 0x10 = 16, so the test passes. changed = 0x11 gives 17 and falls
        // through to the when.
        val changed = (p3 as Number).toInt()
        // Inputs unchanged and skipping allowed: jump to the end of the group
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
            return
        }
        // The branch order here has no effect on the result. Each index maps to exactly one
        // branch, and each branch reads only the fields of its own cast type.
        when (index) {
            // Event tags keep their list order, and each tag becomes one ACCENT StatChip. An empty
            // tag list adds nothing.
            0 -> {
                (target as Event).tags.forEach { Stats.StatChip(it, Tone.ACCENT, null, composer, 48, 4) }
            }

            1 -> {
                // The count is placed into the label as is. For example, reviewCount 12 gives
                // "Read all 12 reviews".
                b7_2.b("Read all ${(target as TermPageData).reviewCount} reviews", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            // Shows three follow-up stat tiles in one row. Each tile gets the same
            // p0_2.a.b(X0.n_2.b, 1.0f, true) argument, so changing one tile's modifier changes how
            // the three share the row.
            2 -> {
                // Row node holding the stat tiles
                val rowPolicy = m0_2.b(p0.m_2.g(Spacing.tileGap), X0.b_2.X, composer, 0)
                // The hash is read before a0 is called. The check after the setters compares
                // against this earlier value, not against one read after the node is opened.
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(w1.j.f, composer, rowPolicy)
                L0.d_2.c0(w1.j.e, composer, rowLocals)
                val setKeyHash = w1.j.g
                // P_2.t runs only when composer.O is true or composer.L() differs from the hash
                // read before a0. Otherwise the stored value is left as it is.
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                L0.d_2.c0(w1.j.d, composer, rowModifier)
                val stats = target as FollowupStats
                // A null replyRate shows an en dash. Otherwise toInt drops the fraction, so 42.7
                // shows as "42%" and 99.9 as "99%".
                val replyRate = stats.replyRate?.let { "${it.toInt()}%" } ?: "–"
                Stats.StatTile("Reply rate", replyRate, p0_2.a.b(X0.n_2.b, 1.0f, true), null, Tone.SUCCESS, null, composer, 24582, 40)
                Stats.StatTile("Applied", stats.appliedCount.toString(), p0_2.a.b(X0.n_2.b, 1.0f, true), null, Tone.ACCENT, null, composer, 24582, 40)
                Stats.StatTile("Nudges sent", stats.nudgeCount.toString(), p0_2.a.b(X0.n_2.b, 1.0f, true), null, Tone.INFO, null, composer, 24582, 40)
                composer.q(true)
            }

            3 -> {
                // Row node holding the stat tiles
                val rowPolicy = m0_2.b(p0.m_2.g(Spacing.tileGap), X0.b_2.X, composer, 0)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(w1.j.f, composer, rowPolicy)
                L0.d_2.c0(w1.j.e, composer, rowLocals)
                val setKeyHash = w1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                L0.d_2.c0(w1.j.d, composer, rowModifier)
                val s = target as Career
                val h = s.totalHours
                // A whole number of hours prints without a decimal, so 12.0 gives "12 h". Any
                // other value prints with one decimal under Locale.US, so 3.14 gives "3.1 h" with
                // a dot separator whatever the device locale.
                Stats.StatTile("Total time", "${if (h == Math.floor(h)) h.toLong().toString() else String.format(Locale.US, "%.1f", h)} h", p0_2.a.b(X0.n_2.b, 1.0f, true), null, Tone.INFO, null, composer, 24582, 40)
                val credits = s.credits
                // Exactly zero credits shows "Free". Every other count, negative ones included,
                // shows its plain digits.
                Stats.StatTile("Credits", if (credits == 0) "Free" else credits.toString(), p0_2.a.b(X0.n_2.b, 1.0f, true), null, Tone.WARNING, null, composer, 24582, 40)
                val saved = s.savedHours
                // Saved hours use the same whole-or-one-decimal rule as total time. Only this tile
                // passes a fourth argument, the "vs one plan per role" text, and its last two
                // integer arguments differ from those of the other tiles.
                Stats.StatTile("Saved", "${if (saved == Math.floor(saved)) saved.toLong().toString() else String.format(Locale.US, "%.1f", saved)} h", p0_2.a.b(X0.n_2.b, 1.0f, true), "vs one plan per role", Tone.SUCCESS, null, composer, 27654, 32)
                composer.q(true)
            }

            // target must be a java.util.AbstractList, such as an ArrayList. Each element is then
            // cast to Chip, so a list holding anything else fails partway through, after the
            // earlier chips have been passed on.
            4 -> (target as java.util.AbstractList<*>).forEach { ChipGroup.ChipView(it as Chip, null, composer, 0) }
            5 -> {
                val row = target as LinkedRow
                // A title that is empty or only whitespace is replaced by
                // EntityTypes.label(row.otherType). A title with any visible character is used
                // unchanged.
                b7_2.b(row.title.ifBlank { EntityTypes.label(row.otherType) }, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, null, composer, 0, 3072, 122878)
            }

            6 -> {
                val filters = target as JobFilterState
                // activeCount() is called twice. For example, 3 active filters give "Filters (3)",
                // while 0 or fewer give plain "Filters".
                b7_2.b(if (filters.activeCount() > 0) "Filters (${filters.activeCount()})" else "Filters", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            // Builds a job card. An outer row holds a text column and the optional campus chip,
            // and after them come the summary, note and chip flow.
            7 -> {
                // Row node: weighted text column plus the campus chip
                val rowPolicy = m0_2.b(p0.m_2.a, X0.b_2.X, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                val setPolicy = w1.j.f
                L0.d_2.c0(setPolicy, composer, rowPolicy)
                val setLocals = w1.j.e
                L0.d_2.c0(setLocals, composer, rowLocals)
                val setKeyHash = w1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = w1.j.d
                L0.d_2.c0(setModifier, composer, rowModifier)
                // The setter keys and nodeFactory saved for the row are reused for the inner
                // column. The column gets the 1.0f weight argument, while the row gets X0.n_2.b
                // unchanged.
                val columnWeight = p0_2.a.b(X0.n_2.b, 1.0f, true)
                val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnModifier = X0.a_2.d(composer, columnWeight)
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(setPolicy, composer, columnPolicy)
                L0.d_2.c0(setLocals, composer, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, columnModifier)
                val f = target as JobFilter
                val typography = M7_2.a
                b7_2.b(f.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, (composer.l(typography) as L7_2).h, composer, 0, 3120, 55294)
                // One of the two verification words is always appended after the company. For
                // example, verifiedPlus true gives "<company> · Verified+".
                val verified = if (f.verifiedPlus) "Verified+" else "Verified"
                ChipGroup.BodyNote("${f.company} · $verified", null, composer, 0, 2)
                composer.q(true)
                composer.W(-549678784)
                // The campus chip is added only when f.campus is true. With campus false, nothing
                // sits in the row beside the column.
                if (f.campus) ChipGroup.ChipView(Chip("Campus", ChipTone.INFO, null), null, composer, 0)
                F0.a_2.t(composer, false, true, -904014524)
                val summary = f.summary
                // A blank summary is skipped. A null note on the next group is skipped in the same
                // way.
                if (!summary.isBlank()) ChipGroup.BodyNote(summary, null, composer, 0, 2)
                composer.q(false)
                composer.W(-904012554)
                f.note?.let { b7_2.b(it, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as L7_2).l, composer, 0, 0, 65534) }
                composer.q(false)
                // listOfNotNull drops a null result from badgeChip, so a job with no badge starts
                // the chip list with the company chip or whatever comes next.
                val badgeChips = listOfNotNull(JobChips.badgeChip(f.badge))
                // The company contact counts only when it has a name. The recruiter counts when it
                // is verified or named, so a verified recruiter with no name still gets a chip,
                // passed a null name.
                val company = f.companyContact?.takeIf { it.name != null }
                val companyChip = if (company != null) JobChips.contactChip("Company", company.name, company.detail, false) else null
                val recruiter = f.recruiter?.takeIf { it.verified || it.name != null }
                val recruiterChip = if (recruiter != null) JobChips.contactChip("Recruiter", recruiter.name, recruiter.detail, recruiter.verified) else null
                // repliesFast is read from f.recruiter before the filter above. A recruiter that
                // is neither verified nor named but replies fast still yields the "Replies fast"
                // chip without a recruiter chip.
                val repliesChip = if (f.recruiter?.repliesFast == true) Chip("Replies fast", ChipTone.GOOD, null) else null
                val i = badgeChips + listOfNotNull(companyChip, recruiterChip, repliesChip)
                val k = i + listOfNotNull(if (f.applied) Chip("Applied", ChipTone.ACCENT, null) else null)
                // The chip order is badge, company, recruiter, replies fast, applied, then at most
                // the first four tags as NEUTRAL. For example, a named company, applied true and
                // six tags give six chips: company, Applied and four tags.
                val v = k + f.tags.take(4).map { Chip(it, ChipTone.NEUTRAL, null) }
                // The 8f gap and the flow appear only together, so a job with no chips ends right
                // after the text column.
                if (v.isNotEmpty()) {
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(X0.n_2.b, 8f))
                    ChipGroup.ChipFlow(v, null, composer, 0)
                }
            }

            // Builds a job-match card. A row holds the icon and the match chip, and below it come
            // the title, the company and location line, and an optional closing line.
            8 -> {
                // Row node: icon, gap, match chip
                val rowPolicy = m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(w1.j.f, composer, rowPolicy)
                L0.d_2.c0(w1.j.e, composer, rowLocals)
                val setKeyHash = w1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                L0.d_2.c0(w1.j.d, composer, rowModifier)
                val icon = O3_2.a()
                val accent = Tone.ACCENT
                Stats.ToneIcon(icon, accent, 40f, composer, 432, 0)
                // The same 10f value feeds both gap calls, the one inside the row and the one
                // after it.
                val gap = 10f
                p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(X0.n_2.b, gap))
                val match = target as JobMatch
                // Only the exact string "strong" gives "Strong match" with SUCCESS. Any other
                // value, including "Strong" or null, gives "Good match" with ACCENT.
                Stats.StatChip(if (match.fit == "strong") "Strong match" else "Good match", if (match.fit == "strong") Tone.SUCCESS else accent, null, composer, 0, 4)
                composer.q(true)
                p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(X0.n_2.b, gap))
                val typography = M7_2.a
                val titleStyle = (composer.l(typography) as L7_2).h
                b7_2.b(match.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 0, 3120, 55294)
                // Null parts are dropped before joining. Company and location give "company ·
                // location", only one of them gives that one without a separator, and both null
                // give an empty string.
                val meta = listOfNotNull(match.company, match.location).joinToString(" · ")
                val metaStyle = (composer.l(typography) as L7_2).l
                val colors = Y0_2.a
                b7_2.b(meta, null, (composer.l(colors) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, metaStyle, composer, 0, 3120, 55290)
                match.closesOn?.let {
                    // Only the first 10 characters of closesOn are kept, and a shorter string is
                    // kept whole. A null closesOn adds no line.
                    val closes = "Closes " + it.take(10)
                    val closesStyle = (composer.l(typography) as L7_2).o
                    b7_2.b(closes, null, (composer.l(colors) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, closesStyle, composer, 0, 0, 65530)
                }
            }

            // Builds a quick-action row: the action's own icon and tone at 36f, a 10f gap, then
            // the label.
            9 -> {
                // Row node: icon, gap, label
                val rowPolicy = m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(w1.j.f, composer, rowPolicy)
                L0.d_2.c0(w1.j.e, composer, rowLocals)
                val setKeyHash = w1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                L0.d_2.c0(w1.j.d, composer, rowModifier)
                val action = target as QuickAction
                val tone = action.tone
                Stats.ToneIcon(action.icon, tone, 36f, composer, 384, 0)
                p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(X0.n_2.b, 10f))
                val labelStyle = (composer.l(M7_2.a) as L7_2).i
                b7_2.b(action.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, labelStyle, composer, 0, 3072, 57342)
                composer.q(true)
            }

            // Builds a document card. A row holds the title column and the strength chip, and the
            // chip flow goes below the row.
            10 -> {
                // Row node: weighted text column plus the strength chip
                val rowPolicy = m0_2.b(p0.m_2.a, X0.b_2.X, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                val setPolicy = w1.j.f
                L0.d_2.c0(setPolicy, composer, rowPolicy)
                val setLocals = w1.j.e
                L0.d_2.c0(setLocals, composer, rowLocals)
                val setKeyHash = w1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = w1.j.d
                L0.d_2.c0(setModifier, composer, rowModifier)
                val columnWeight = p0_2.a.b(X0.n_2.b, 1.0f, true)
                val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnModifier = X0.a_2.d(composer, columnWeight)
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(setPolicy, composer, columnPolicy)
                L0.d_2.c0(setLocals, composer, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, columnModifier)
                val d = target as Document
                b7_2.b(d.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, (composer.l(M7_2.a) as L7_2).h, composer, 0, 3120, 55294)
                composer.W(-614459971)
                val subtitle = d.subtitle
                if (!subtitle.isBlank()) ChipGroup.BodyNote(subtitle, null, composer, 0, 2)
                composer.q(false)
                // This q(true) comes after the subtitle group, so the following 8f gap and
                // strength chip go into the outer row, not the title column.
                composer.q(true)
                val gap = 8f
                p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(X0.n_2.b, gap))
                val strength = d.strength
                // The strength is looked up in levelLabels, and the raw strength is used when no
                // label is found. For example, a strength of "medium" missing from the map gives
                // "medium · <detail>". Only the exact value "strong" gets GOOD, and every other
                // value gets ACCENT.
                val label = (ChipComposables.levelLabels as Map<*, *>)[strength] as String?
                ChipGroup.ChipView(Chip("${label ?: strength} · ${d.strengthDetail}", if (strength == "strong") ChipTone.GOOD else ChipTone.ACCENT, null), null, composer, 0)
                composer.q(true)
                val chips = d.chips
                // The chip flow comes after the row's q(true) and is added only when d.chips is
                // non-empty.
                if (chips.isNotEmpty()) {
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(X0.n_2.b, gap))
                    ChipGroup.ChipFlow(chips, null, composer, 0)
                }
            }

            11 -> {
                // Any fileCount above zero adds "& files". A count of zero or less gives "See in
                // story".
                b7_2.b(if ((target as IconRef).fileCount > 0) "See in story & files" else "See in story", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            12 -> {
                val item = target as LifeItem
                // The plural follows the count exactly: 1 gives "1 file", while 0 gives "0 files"
                // and 3 gives "3 files".
                b7_2.b("📎 " + item.fileCount + " file" + (if (item.fileCount == 1) "" else "s") + " · view & download", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            13 -> {
                b7_2.b("${(target as GuideStep).cta} →", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            14 -> {
                b7_2.b("${(target as GuideNote).actionLabel} →", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            15 -> {
                b7_2.b("＋ ${(target as LifeMapLink).label}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            16 -> {
                // The only branch that passes target itself, cast to k1.f_2, instead of reading a
                // field from it.
                h3_2.a(target as k1.f_2, null, null, 0L, composer, 48, 12)
            }

            17 -> {
                // The count is the size of the notes list, so an empty list shows "Notes (0)".
                b7_2.b("Notes (${(target as Booking).notes.size})", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            18 -> {
                val icon = AppIcons.noMentors
                val mentoring = target as MyMentoring
                // isMinor picks both the title and the message together, so the two strings cannot
                // mismatch. The icon is the same either way.
                EmptyStates.EmptyState(0, 56, null, composer, null, if (mentoring.isMinor) "No approved mentors yet" else "No mentors match", if (mentoring.isMinor) "Ask your placement cell or teachers to approve mentors on One-Career." else "Try another topic. New mentors join every week.", null, icon)
            }

            19 -> {
                b7_2.b(if ((target as OutcomeItems).kind == "action") "Done" else "I accept it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            20 -> {
                // Only the good-points section sits between W and q(false). The watch-outs section
                // follows outside that group.
                composer.W(1791532226)
                val analysis = target as OfferAnalysis
                val goodPoints = analysis.goodPoints
                if (goodPoints.isNotEmpty()) {
                    ChipGroup.SectionTitle("👍 Good", null, composer, 6, 2)
                    goodPoints.forEach { b7_2.b("• $it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).k, composer, 0, 0, 65534) }
                }
                composer.q(false)
                val watchOuts = analysis.watchOuts
                if (watchOuts.isNotEmpty()) {
                    // The 8f gap depends only on watchOuts being non-empty. An analysis with no
                    // good points but some watch-outs therefore starts with the gap.
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(X0.n_2.b, 8f))
                    ChipGroup.SectionTitle("⚠ Watch out", null, composer, 6, 2)
                    watchOuts.forEach { b7_2.b("• $it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).k, composer, 0, 0, 65534) }
                }
            }

            21 -> {
                // The headline is built from offer.company. The body text below it is constant and
                // does not depend on the offer.
                val headline = "⌛ ${(target as OfferRow).offer.company}: the reply date passed"
                val typography = M7_2.a
                b7_2.b(headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as L7_2).i, composer, 0, 0, 65534)
                ChipGroup.BodyNote("Left out of the ranking. Ask for an extension or a renewed offer, check if the role is still open, or archive it. An extension request alone doesn't make it valid — the employer's confirmation does.", null, composer, 6, 2)
                val primary = (composer.l(Y0_2.a) as W0_2).a
                val linkStyle = (composer.l(typography) as L7_2).m
                // The link has fixed text. Its color comes from W0_2.a and its style from L7_2.m.
                b7_2.b("Open rescue options →", androidx.compose.foundation.layout.a_2.p(X0.n_2.b, 0.0f, 6f, 0.0f, 0.0f, 13), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 54, 0, 65528)
            }

            22 -> {
                // Only the company name varies here. The following note is fixed text.
                b7_2.b("${(target as SignSetup).offer.company} needs your signature on the offer letter itself", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(M7_2.a) as L7_2).i, composer, 0, 0, 65534)
                ChipGroup.BodyNote("You signed a separate acceptance letter. Sign the offer letter below — your signature goes on the box they marked.", null, composer, 6, 2)
            }

            23 -> {
                val s = (target as Member).status
                // Only the exact status "active" gives "Turn off access" with color W0_2.w. Any
                // other status gives "Restore access" with W0_2.a.
                val label = if (s == "active") "Turn off access" else "Restore access"
                val color: Long
                if (s == "active") {
                    composer.W(675044684)
                    color = (composer.l(Y0_2.a) as W0_2).w
                } else {
                    composer.W(675045870)
                    color = (composer.l(Y0_2.a) as W0_2).a
                }
                // Each status opens its own W key, and this single q(false) follows either one.
                composer.q(false)
                b7_2.b(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            }

            24 -> {
                val stat = target as JdStat
                b7_2.b(stat.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, (composer.l(M7_2.a) as L7_2).i, composer, 0, 3120, 55294)
                // A null quality shows an em dash. For example, quality 8 with 40 applications
                // gives "Quality 8 · 40 applications · interview rate ", followed by whatever
                // DisplayUtils.formatter.percent returns.
                val quality = stat.quality?.toString() ?: "—"
                val q = DisplayUtils.formatter.percent(stat.interviewRate)
                StringUtils2.MetaLine("Quality $quality · ${stat.applications} applications · interview rate $q", null, composer, 0, 2)
            }

            // Builds a decision row: a column with the candidate line and the detail line, then
            // the outcome chip.
            25 -> {
                // Row node: weighted text column plus the decision chip
                val rowPolicy = m0_2.b(p0.m_2.a, X0.b_2.Y, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = X0.a_2.d(composer, X0.n_2.b)
                val nodeFactory = w1.j.b
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                val setPolicy = w1.j.f
                L0.d_2.c0(setPolicy, composer, rowPolicy)
                val setLocals = w1.j.e
                L0.d_2.c0(setLocals, composer, rowLocals)
                val setKeyHash = w1.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    P_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = w1.j.d
                L0.d_2.c0(setModifier, composer, rowModifier)
                val columnWeight = p0_2.a.b(X0.n_2.b, 1.0f, true)
                val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnModifier = X0.a_2.d(composer, columnWeight)
                composer.a0()
                if (composer.O) composer.m(nodeFactory) else composer.j0()
                L0.d_2.c0(setPolicy, composer, columnPolicy)
                L0.d_2.c0(setLocals, composer, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    P_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composer, columnModifier)
                val s = target as DecisionItem
                val typography = M7_2.a
                b7_2.b("${s.candidateName} · ${s.roleTitle}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as L7_2).i, composer, 0, 0, 65534)
                val h = s.currency
                val d = s.amount
                // A null amount shows an em dash. Otherwise toLong drops the fraction before
                // formatting, and a blank symbol falls back to the currency code plus a space. For
                // example, code "XYZ" with no symbol and amount 1500.75 gives "XYZ " followed by
                // CurrencyInfo.format("1500", "XYZ").
                val amountText = if (d == null) {
                    "—"
                } else {
                    val symbol = CurrencyInfo.symbol(h)
                    val prefix = if (symbol.isBlank()) "$h " else symbol
                    prefix + CurrencyInfo.format(d.toLong().toString(), h)
                }
                // A non-null note is appended in curly quotes after a separator. A null note
                // appends nothing, leaving "amount · by <decidedBy>".
                val noteText = s.note?.let { " · “$it”" } ?: ""
                val detailStyle = (composer.l(typography) as L7_2).l
                b7_2.b("$amountText · by ${s.decidedBy}$noteText", null, (composer.l(Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 65530)
                composer.q(true)
                val approved = s.approved
                // approved true gives "Approved" with SUCCESS, and false gives "Sent back" with
                // DANGER.
                Stats.StatChip(if (approved) "Approved" else "Sent back", if (approved) Tone.SUCCESS else Tone.DANGER, null, composer, 0, 4)
                composer.q(true)
            }

            26 -> {
                val s = target as ApprovalsPage
                // Only "all" and "sequential" have their own wording. Any other mode, null
                // included, reads "Any one approver".
                val rule = when (s.mode) {
                    "all" -> "Everyone required"
                    "sequential" -> "Levels in order"
                    else -> "Any one approver"
                }
                val count = s.approverCount
                // A count of zero names who approves by default. Otherwise the count takes a
                // plural except at 1, so mode "sequential" with 3 approvers gives "Levels in order
                // · 3 named approvers".
                val text = "$rule · " + (if (count == 0) "no named approvers (owners, admins and hiring managers approve)" else "$count named approver${if (count == 1) "" else "s"}")
                val style = (composer.l(M7_2.a) as L7_2).l
                b7_2.b(text, null, (composer.l(Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }

            27 -> {
                val state = target as CampaignUiState
                // Only the sizes are compared, not the contents. When both lists are empty, 0
                // equals 0 and the label is "Clear".
                b7_2.b(if (state.selected.size == state.items.size) "Clear" else "Select all", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            28 -> {
                // The label always names StageDef.nextStage as the stage to move to.
                b7_2.b("All documents in · Move to ${(target as StageDef).nextStage}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }

            else -> {
                (target as Alignment2).tags.take(12).forEach { Stats.StatChip(it, Tone.ACCENT, null, composer, 48, 4) }
            }
        }
    }
}
