/*
 * Renders one of many small screen fragments, picking the fragment by an integer variant and
 * reading everything it shows from a single untyped data object. invoke casts composer to A0.s_2
 * and flags to Number. It then branches on variant: 0 to 28 each cast data to one concrete type,
 * and any other value falls to a CertRunUi branch. Each branch first tests flags against c.C() and
 * calls c.P() instead of drawing when the test holds. Otherwise it draws text, chips, stat tiles,
 * headers, link rows or a surface. Branches that build row or column nodes call c.a0(), then c.m
 * or c.j0, then set four values, and close with c.q(true). Optional parts are bracketed by
 * c.W(key) and c.q(false), and those calls must stay paired on every path.
 */
package app.ui

import app.action.ShellState
import app.assess.CertRunUi
import app.contacts.DeviceFacts
import app.interview.CountedContent
import app.interview.NavigationAction
import app.interview.QuestionOptions
import app.jobs.ui.TransitionDetail
import app.tortevan.PathResult
import app.tortevan.TorteVanViewModel
import app.privacy.PrivacyState
import app.resume.ResumeBasics
import app.resume.ResumeContent
import app.resume.ResumeSection
import app.semantics.SemanticsActions
import app.shield.Helpline
import app.shield.ShieldCase
import app.shield.ShieldLink
import app.storage.StorageDialogs
import app.storage.StoragePack
import app.ui.dimens.Spacing
import app.ui.theme.Accent
import app.ui.theme.BottomBarStyles
import app.ui3.AppCard
import app.ui3.Badges
import app.ui3.ButtonComponents
import app.ui3.LayoutWidth
import app.ui3.SectionHeader
import app.widgets.StatusAccents
import app.widgets.TextPreview
import applications.ui.StatusCatalog
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.OfferMini
import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormat
import com.fenlelix.onecareer.feature.practice.DailySet
import com.fenlelix.onecareer.feature.practice.PracticeItem
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.util.Locale

/**
 * The suppression is needed because values read back from c.L() are cast to function types such as
 * () -> Unit and (Any?) -> Unit. The runtime cannot check the parameter and return types of those
 * casts.
 */
@Suppress("UNCHECKED_CAST")
class ScreenBlocks(@JvmField val variant: Int, @JvmField val data: Any?) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Each call runs exactly one branch. Only variant 18 reads scope, casting it to e0.m0_2 and
     * using it as padding. Every branch casts composer and flags, so a call with other argument
     * types throws ClassCastException before anything is drawn.
     */
    override fun invoke(scope: Any?, composer: Any?, flags: Any?) {
        // These three values are read for every variant, even where a branch does not use them.
        // empty is only compared by identity (===) against c.L() results. Each modifier built in
        // the branches starts from modifier.
        val rowScope = e0.w0_2.a
        val empty = A0.n_2.a
        val modifier = M0.n_2.b
        // Variant and data must match. For example, variant 3 with a Checkin payload fails at the
        // cast. Any variant outside 0 to 28, negative ones included, goes to else and requires a
        // CertRunUi.
        when (this.variant) {
            0 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                // Only bits 0x01 and 0x10 of flags are tested. flags 16 gives 16 and 0x11 = 16, so
                // c.C() decides whether c.P() runs. flags 17 gives 17, so the else side always
                // runs. flags 0 gives 0, which also draws.
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val status = (data as ActionItem).status
                    // Only the exact string "active" selects the turn-off wording. Any other
                    // status, including a differently cased "Active", produces Restore access.
                    val label = if (status == "active") "Turn off access" else "Restore access"
                    val color: Long
                    if (status == "active") {
                        // Each side calls c.W with its own key, and the single c.q(false) after
                        // the if follows whichever one ran. This keeps the W/q calls paired on
                        // both paths.
                        c.W(675042924)
                        color = (c.l(w0.P0_2.a) as w0.N0_2).w
                    } else {
                        c.W(675044110)
                        color = (c.l(w0.P0_2.a) as w0.N0_2).a
                    }
                    c.q(false)
                    // The label and the color chosen above are the only non-default text arguments
                    // here. The trailing 131066 differs from the 131070 passed by branches that
                    // give no color.
                    w0.T5_2.b(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c,
                            0, 0, 131066)
                }
            }
            1 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val stat = data as JdStat
                    w0.T5_2.b(stat.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            (c.l(w0.B6_2.a) as w0.A6_2).i, c, 0, 3120, 55294)
                    val quality = stat.quality
                    // A null quality shows a placeholder character rather than the word null. A
                    // quality of 0 still prints as 0.
                    val qualityText = quality?.toString() ?: "\u2014"
                    val rate = ValueFormatter.formatPercent(stat.interviewRate)
                    // For example, quality 7, 12 applications and a formatPercent result of "25%"
                    // give "Quality 7 · 12 applications · interview rate 25%". OptionalCaption
                    // receives null and 0, 2 for its other parameters.
                    OptionalCaption("Quality $qualityText · ${stat.applications} applications · interview rate $rate", null, c, 0, 2)
                }
            }
            2 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val campaign = data as CampaignUi
                    // The label compares sizes only. With nothing selected and an empty items
                    // list, 0 == 0, so the button reads Clear. With 3 of 5 selected it reads
                    // Select all.
                    w0.T5_2.b(if (campaign.selected.size == campaign.items.size) "Clear" else "Select all", null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            3 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // At most the first 12 skills become chips. A shorter list shows every entry,
                    // and an empty list draws nothing.
                    for (sk in (data as IntroductionRecord).skills.take(12)) {
                        AppCard.Chip(sk, Accent.PRIMARY, null, c, 48, 4)
                    }
                }
            }
            4 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // A null record counts as 0 items, so the text becomes "Move 0". A record with
                    // 3 items gives "Move 3".
                    val record = data as InterviewRecord?
                    w0.T5_2.b("Move " + (if (record != null) record.items.size else 0), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            5 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val p = data as ProfileData
                    // The heading counts p.questions and does not filter them. An empty list reads
                    // "Interview kit · 0 questions".
                    showHeading("Interview kit · ${p.questions.size} questions", null, null, c, 0, 6)
                }
            }
            6 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    for (focus in (data as Checkin).focusAreas) {
                        // Unlike the skills in variant 3, focus areas are not capped. Each is
                        // humanized and shown with the WARNING accent.
                        AppCard.Chip(ValueFormatter.humanize(focus), Accent.WARNING, null, c, 48, 4)
                    }
                }
            }
            7 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // Row node: measure policy, composition locals, key hash and modifier
                    val measurePolicy = e0.t0.b(e0.m_2.g(Spacing.medium), M0.b_2.U, c, 6)
                    // c.P is read before c.n() and before the node is opened. The same value is
                    // later compared with c.L() to decide whether O2.d_2.s runs.
                    val keyHash = c.P
                    val localMap = c.n()
                    val materialized = M0.a_2.d(c, modifier)
                    val factory = l1.j.b
                    // After c.a0(), c.O picks between c.m(factory) and c.j0(). The four A0.e_2.a0
                    // calls that follow set l1.j.f, l1.j.e and l1.j.d in that order, with the hash
                    // step between e and d.
                    c.a0()
                    if (c.O) {
                        c.m(factory)
                    } else {
                        c.j0()
                    }
                    A0.e_2.a0(c, l1.j.f, measurePolicy)
                    A0.e_2.a0(c, l1.j.e, localMap)
                    val setHash = l1.j.g
                    // O2.d_2.s runs when c.O is true, or when the value from c.L() differs from
                    // keyHash read above.
                    if (c.O || c.L() != keyHash) {
                        O2.d_2.s(keyHash, c, keyHash, setHash)
                    }
                    A0.e_2.a0(c, l1.j.d, materialized)
                    val details = data as SessionDetails
                    // All three tiles receive the same rowScope.a(modifier, 1.0f, true) argument
                    // and appear in the order Referred, Interested, Hired. Counts are turned into
                    // text with toString, so 0 shows as "0".
                    AppCard.StatTile("Referred", details.referred.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.PRIMARY, null, c, 24582, 40)
                    AppCard.StatTile("Interested", details.interested.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.INFO, null, c, 24582, 40)
                    AppCard.StatTile("Hired", details.hired.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.SUCCESS, null, c, 24582, 40)
                    // This pairs with the c.a0() call above, and the three tiles are emitted
                    // between the two.
                    c.q(true)
                }
            }
            8 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val drive = data as CampusDrive
                    val status = drive.status
                    // The status chip always appears. Its accent comes from
                    // StatusAccents.forStatus, and it passes 0 where the skill chips in variant 3
                    // pass 48.
                    AppCard.Chip(ValueFormatter.humanize(status), StatusAccents.forStatus(status), null, c, 0, 4)
                    var st = drive.companyStatus
                    // A null company status and "not_invited" are treated alike: neither adds a
                    // company chip.
                    if (st == null || st == "not_invited") st = null
                    if (st != null) {
                        val lower = ValueFormatter.humanize(st).lowercase(Locale.ROOT)
                        // Only "accepted" uses SUCCESS, and every other shown status uses WARNING.
                        // The humanized status is lowercased with Locale.ROOT and prefixed, so the
                        // text reads "Company " followed by that lowercase form.
                        AppCard.Chip("Company " + lower, if (st == "accepted") Accent.SUCCESS else Accent.WARNING, null,
                                c, 0, 4)
                    }
                }
            }
            9 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // Row node: measure policy, composition locals, key hash and modifier
                    val measurePolicy = e0.t0.b(e0.m_2.g(Spacing.medium), M0.b_2.U, c, 6)
                    val keyHash = c.P
                    val localMap = c.n()
                    val materialized = M0.a_2.d(c, modifier)
                    val factory = l1.j.b
                    c.a0()
                    if (c.O) {
                        c.m(factory)
                    } else {
                        c.j0()
                    }
                    A0.e_2.a0(c, l1.j.f, measurePolicy)
                    A0.e_2.a0(c, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (c.O || c.L() != keyHash) {
                        O2.d_2.s(keyHash, c, keyHash, setHash)
                    }
                    A0.e_2.a0(c, l1.j.d, materialized)
                    // Variant 9 builds the same row node as variant 7. Only the data type and the
                    // tiles inside differ.
                    val overview = data as PlacementOverview
                    // Joined is the only tile here with a subtitle ("students"). It passes the
                    // integer pair 27654, 32, while tiles without a subtitle pass 24582, 40.
                    // Variant 13 follows the same pairing.
                    AppCard.StatTile("Joined", overview.joined.toString(), rowScope.a(modifier, 1.0f, true), "students",
                            Accent.SUCCESS, null, c, 27654, 32)
                    AppCard.StatTile("Invited", overview.invited.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.PRIMARY, null, c, 24582, 40)
                    AppCard.StatTile("Declined", overview.declined.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.DANGER, null, c, 24582, 40)
                    // This closes the row opened by c.a0() above, after the third tile.
                    c.q(true)
                }
            }
            10 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // The c.W(-724442157) call pairs with the c.q(false) after the action is
                    // obtained.
                    c.W(-724442157)
                    val viewModel = data as TorteVanViewModel
                    val changedModel = c.i(viewModel)
                    var onReset = c.L()
                    // The object from c.L() is reused as the reset action unless c.i(viewModel) is
                    // true or the object is the empty marker. In those two cases a new
                    // ClickActions(5, viewModel) is built and handed to c.g0.
                    if (changedModel || onReset === empty) {
                        onReset = ClickActions(5, viewModel)
                        c.g0(onReset)
                    }
                    val reset = onReset as () -> Unit
                    c.q(false)
                    // The header passes "Reset" as its action label together with the obtained
                    // action, plus 390 and 2 as trailing integers.
                    SectionHeader.Header("Your three paths", null, "Reset", reset, c, 390, 2)
                }
            }
            11 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val result = data as PathResult
                    // The path title is wrapped in double quotes. For example, a title of Data
                    // analyst reads: Make "Data analyst" my Journey goal.
                    w0.T5_2.b("Make \"" + result.title + "\" my Journey goal", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            12 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val p = data as PracticeItem
                    val kind = p.kind
                    // The kind check is case-sensitive. "review" gives a WARNING chip and "new"
                    // gives a PRIMARY chip.
                    if (kind == "review") {
                        c.W(369407748)
                        AppCard.Chip("Review", Accent.WARNING, null, c, 54, 4)
                    } else if (kind != "new") {
                        // Any other kind still calls c.W with its own key but draws no chip, so
                        // the c.q(false) below stays paired.
                        c.W(-1433192289)
                    } else {
                        c.W(369409148)
                        AppCard.Chip("New", Accent.PRIMARY, null, c, 54, 4)
                    }
                    c.q(false)
                    val competency = p.competency
                    c.W(369410884)
                    if (competency != null) {
                        AppCard.Chip(competency, Accent.INFO, null, c, 48, 4)
                    }
                    c.q(false)
                    var skill = p.skill
                    // The skill chip is dropped when it repeats the competency. For example,
                    // competency SQL with skill SQL shows a single SQL chip.
                    if (skill == null || skill == p.competency) skill = null
                    c.W(369413636)
                    if (skill != null) {
                        AppCard.Chip(skill, Accent.INFO, null, c, 48, 4)
                    }
                    c.q(false)
                    var qtype = p.qtype
                    // The question type "open" is treated like a missing type and adds no chip.
                    if (qtype == null || qtype == "open") qtype = null
                    c.W(369416211)
                    if (qtype != null) {
                        // A type missing from categoryOptions still shows, using its raw key as
                        // the chip text.
                        val category = QuestionOptions.categoryOptions[qtype]
                        AppCard.Chip(category ?: qtype, Accent.SECONDARY, null, c, 48, 4)
                    }
                    c.q(false)
                    val difficulty = p.difficulty
                    // Unlike the other optional chips, the c.W/c.q pair here runs only when
                    // difficulty is non-null. A null difficulty makes no group calls at all.
                    if (difficulty != null) {
                        // difficulty is converted with toInt() before the lookup. A value with no
                        // entry in difficultyOptions gives a null level and no chip.
                        val level = QuestionOptions.difficultyOptions[difficulty.toInt()]
                        c.W(369419429)
                        if (level != null) {
                            AppCard.Chip(level, Accent.PRIMARY, null, c, 48, 4)
                        }
                        c.q(false)
                    }
                }
            }
            13 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // Row node: measure policy, composition locals, key hash and modifier
                    val measurePolicy = e0.t0.b(e0.m_2.g(Spacing.medium), M0.b_2.U, c, 6)
                    val keyHash = c.P
                    val localMap = c.n()
                    val materialized = M0.a_2.d(c, modifier)
                    val factory = l1.j.b
                    c.a0()
                    if (c.O) {
                        c.m(factory)
                    } else {
                        c.j0()
                    }
                    A0.e_2.a0(c, l1.j.f, measurePolicy)
                    A0.e_2.a0(c, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (c.O || c.L() != keyHash) {
                        O2.d_2.s(keyHash, c, keyHash, setHash)
                    }
                    A0.e_2.a0(c, l1.j.d, materialized)
                    val set = data as DailySet
                    // The three tiles read from set.stats, and counts are shown with toString.
                    AppCard.StatTile("Due today", set.stats.dueToday.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.WARNING, null, c, 24582, 40)
                    AppCard.StatTile("Mastered", set.stats.mastered.toString(), rowScope.a(modifier, 1.0f, true), null,
                            Accent.SUCCESS, null, c, 24582, 40)
                    // Active days carries the "last 30 days" subtitle and therefore passes the
                    // 27654, 32 pair.
                    AppCard.StatTile("Active days", set.stats.streakDays.toString(), rowScope.a(modifier, 1.0f, true),
                            "last 30 days", Accent.PRIMARY, null, c, 27654, 32)
                    c.q(true)
                }
            }
            14 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // The icon and the PRIMARY accent are fixed. Only the click action depends on
                    // data.
                    val icon = s4.n5_2.a()
                    val accent = Accent.PRIMARY
                    c.W(758488088)
                    val privacy = data as PrivacyState
                    // This follows the same reuse rule as variant 10, but the test uses
                    // c.g(privacy) rather than c.i. The stored action is ClickActions(12,
                    // privacy).
                    val changedPrivacy = c.g(privacy)
                    var onOpen = c.L()
                    if (changedPrivacy || onOpen === empty) {
                        onOpen = ClickActions(12, privacy)
                        c.g0(onOpen)
                    }
                    val open = onOpen as () -> Unit
                    c.q(false)
                    // The link row gets the fixed policy text, the icon, the accent, true for one
                    // flag and the obtained action. The other optional slots stay null.
                    SectionHeader.LinkRow("Read the full privacy policy", null, null, null, icon, accent, null, null, true,
                            null, null, open, c, 100859910, 0, 1742)
                }
            }
            15 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // r4.w4_2.a() is drawn first through w0.t2_2.a with an 18f modifier. Then
                    // e0.f_2.b runs with a 6f modifier, and the text comes last.
                    w0.t2_2.a(r4.w4_2.a(), null, androidx.compose.foundation.layout.c_2.n(modifier, 18f), 0L, c, 432, 8)
                    e0.f_2.b(c, androidx.compose.foundation.layout.c_2.r(modifier, 6f))
                    val section = data as ResumeSection
                    // Lowercasing with Locale.ROOT keeps the result the same on every device
                    // locale. A label of Projects becomes "Add projects".
                    val kindLabel = section.kind.label().lowercase(Locale.ROOT)
                    w0.T5_2.b("Add " + kindLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, c, 0, 0, 131070)
                }
            }
            16 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val content = data as ResumeContent
                    // itemCount() is called once. Its result and content itself go into
                    // CountedContent with the constant 2, which is wrapped by I0.e_2.c under key
                    // -494547122 as the panel body.
                    val count = content.itemCount()
                    AppCard.Panel(null, null, 0L, 0.0f, I0.e_2.c(-494547122, CountedContent(count, content, 2), c), c,
                            24576, 15)
                }
            }
            17 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val basics = data as ResumeBasics
                    val name = basics.name
                    // isBlank treats a whitespace-only name as missing, so it shows "Add your
                    // name".
                    val title = if (name.isBlank()) "Add your name" else name
                    val typography = w0.B6_2.a
                    w0.T5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (c.l(typography) as w0.A6_2).f, c, 0, 0, 65534)
                    c.W(1381262007)
                    // A blank headline draws nothing, but the c.W/c.q pair still runs.
                    if (!basics.headline.isBlank()) {
                        val headlineStyle = (c.l(typography) as w0.A6_2).j
                        w0.T5_2.b(basics.headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, headlineStyle, c, 0, 0, 65534)
                    }
                    c.q(false)
                    // Blank fields are removed before joining. For email x, a blank phone and city
                    // y, the result is "x · y", with no empty separator left behind.
                    val line1 = listOf(basics.email, basics.phone, basics.city).filter { it.isNotBlank() }.joinToString(" · ")
                    // When all three contact fields are blank, the join yields an empty string and
                    // the prompt is shown instead.
                    val contactText = line1.ifBlank { "Add email, phone and city" }
                    val contactStyle = (c.l(typography) as w0.A6_2).k
                    val colors = w0.P0_2.a
                    w0.T5_2.b(contactText, null, (c.l(colors) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, contactStyle, c, 0, 0, 65530)
                    val hintStyle = (c.l(typography) as w0.A6_2).o
                    val hintColor = (c.l(colors) as w0.N0_2).a
                    // The hint is drawn every time, after the contact line, in color field a and
                    // style field o. Its modifier comes from a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f,
                    // 13).
                    w0.T5_2.b("Tap to edit your details",
                            androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), hintColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, c, 54, 0, 65528)
                }
            }
            18 -> {
                // This is the only branch that uses scope. It is cast to e0.m0_2 and later applied
                // to the column modifier.
                val pad = scope as e0.m0_2
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                // Mark the padding as changed unless the caller already reported its state
                val dirty = if ((flags_final and 6) == 0) flags_final or (if (c.g(pad)) 4 else 2) else flags_final
                // This branch tests 0x13 rather than 0x11, so the padding bits count too. Only a
                // result of exactly 18 (16 plus 2) lets c.C() decide whether c.P() runs.
                if ((dirty and 0x13) == 18 && c.C()) {
                    c.P()
                } else {
                    // The c.q(false) comes after the placeholder when row is null, and directly
                    // after this call otherwise. This keeps the pair balanced on both paths.
                    c.W(-680008633)
                    val row = data as ResumeRow?
                    if (row == null) {
                        ButtonComponents.Placeholder(null, 0, false, c, 384, 3)
                        c.q(false)
                    } else {
                        c.q(false)
                        // The modifier is built inside out. It starts from c_2.c(modifier, 1.0f),
                        // is constrained to LayoutWidth.maxWidth(c), then has pad applied through
                        // a_2.j, and finally 16f through a_2.k.
                        val columnModifier = androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.layout.a_2.j(
                                        LayoutWidth.constrain(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                                LayoutWidth.maxWidth(c)), pad), 16f)
                        // Column node: measure policy, composition locals, key hash and modifier
                        val measurePolicy = e0.z.a(e0.m_2.c, M0.b_2.X, c, 0)
                        val keyHash = c.P
                        val localMap = c.n()
                        val materialized = M0.a_2.d(c, columnModifier)
                        val factory = l1.j.b
                        c.a0()
                        if (c.O) {
                            c.m(factory)
                        } else {
                            c.j0()
                        }
                        A0.e_2.a0(c, l1.j.f, measurePolicy)
                        A0.e_2.a0(c, l1.j.e, localMap)
                        val setHash = l1.j.g
                        if (c.O || c.L() != keyHash) {
                            O2.d_2.s(keyHash, c, keyHash, setHash)
                        }
                        A0.e_2.a0(c, l1.j.d, materialized)
                        val content = row.content
                        val templateCode = row.templateCode
                        val previewText = content.toString() + templateCode
                        c.W(237787058)
                        // The open action follows the same reuse rule as variant 10, keyed on
                        // c.i(row), and builds ClickActions(17, row) when a new one is needed.
                        val changedRow = c.i(row)
                        var onOpen = c.L()
                        if (changedRow || onOpen === empty) {
                            onOpen = ClickActions(17, row)
                            c.g0(onOpen)
                        }
                        val open = onOpen as () -> Unit
                        c.q(false)
                        // The preview gets the combined text, the caption "Resume preview" and the
                        // open action.
                        TextPreview.show(previewText, null, 0, "Resume preview", open, c, 3072, 6)
                        // A 12f spacer separates the preview from the sharing note, which uses
                        // style l and color field s.
                        e0.f_2.b(c, androidx.compose.foundation.layout.c_2.f(modifier, 12f))
                        val noteStyle = (c.l(w0.B6_2.a) as w0.A6_2).l
                        w0.T5_2.b("Share sends the PDF to email, WhatsApp, Drive or Files. The text stays readable by job portals.",
                                null, (c.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, noteStyle, c, 6, 0, 65530)
                        // This closes the column opened by c.a0() above, after the note.
                        c.q(true)
                    }
                }
            }
            19 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // Row node: measure policy, composition locals, key hash and modifier
                    val alignment = M0.b_2.V
                    // The row uses e0.m_2.a with alignment M0.b_2.V and passes 48, unlike the
                    // Spacing.medium rows in variants 7, 9 and 13.
                    val rowPolicy = e0.t0.b(e0.m_2.a, alignment, c, 48)
                    val rowKeyHash = c.P
                    val rowLocalMap = c.n()
                    val rowModifier = M0.a_2.d(c, modifier)
                    val factory = l1.j.b
                    c.a0()
                    if (c.O) {
                        c.m(factory)
                    } else {
                        c.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(c, setMeasurePolicy, rowPolicy)
                    val setLocalMap = l1.j.e
                    A0.e_2.a0(c, setLocalMap, rowLocalMap)
                    val setHash = l1.j.g
                    if (c.O || c.L() != rowKeyHash) {
                        O2.d_2.s(rowKeyHash, c, rowKeyHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(c, setModifier, rowModifier)
                    // Children appear in this order: a 48f icon badge with INFO accent, a 14f
                    // spacer, then the text column.
                    Badges.IconBadge(O5.y_2.a, Accent.INFO, 48f, c, 438, 0)
                    e0.f_2.b(c, androidx.compose.foundation.layout.c_2.r(modifier, 14f))
                    // The column receives rowScope.a(modifier, 1.0f, true) as its base modifier
                    // instead of plain modifier.
                    val textModifier = rowScope.a(modifier, 1.0f, true)
                    // Column node inside the row
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, c, 0)
                    // The column is opened while the row is still open, so its setup repeats the
                    // same four value steps with its own key hash.
                    val columnKeyHash = c.P
                    val columnLocalMap = c.n()
                    val columnModifier = M0.a_2.d(c, textModifier)
                    c.a0()
                    if (c.O) {
                        c.m(factory)
                    } else {
                        c.j0()
                    }
                    A0.e_2.a0(c, setMeasurePolicy, columnPolicy)
                    A0.e_2.a0(c, setLocalMap, columnLocalMap)
                    if (c.O || c.L() != columnKeyHash) {
                        O2.d_2.s(columnKeyHash, c, columnKeyHash, setHash)
                    }
                    A0.e_2.a0(c, setModifier, columnModifier)
                    val shell = data as ShellState
                    // A null profile, a null full name or a blank full name all show "Your
                    // profile". For example, a name of only spaces becomes "Your profile".
                    val fullName = shell.profile?.fullName?.ifBlank { null } ?: "Your profile"
                    val typography = w0.B6_2.a
                    w0.T5_2.b(fullName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (c.l(typography) as w0.A6_2).h, c, 0, 0, 65534)
                    val email = shell.email
                    // A null email gives an empty string, and the second text line is still drawn.
                    val emailText = email ?: ""
                    val emailStyle = (c.l(typography) as w0.A6_2).l
                    w0.T5_2.b(emailText, null, (c.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, emailStyle, c, 0, 0, 65530)
                    // The first c.q(true) closes the inner column and the second closes the row.
                    // They must come in that order.
                    c.q(true)
                    c.q(true)
                }
            }
            20 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val link = data as ShieldLink
                    // The label gets a trailing space and an arrow character, for example "Legal
                    // aid" followed by " ↗".
                    w0.T5_2.b(link.label + " \u2197", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, c, 0, 0, 131070)
                }
            }
            21 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val shieldCase = data as ShieldCase
                    // The wording depends only on planProposed: true gives the re-propose text.
                    w0.T5_2.b(if (shieldCase.planProposed) "Re-propose 90-day plan" else "Propose a 90-day plan", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            22 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val helpline = data as Helpline
                    // The name and number are joined with " · ", and neither is checked for
                    // blankness.
                    w0.T5_2.b(helpline.name + " · " + helpline.number, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            23 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // The check mark text appears only when dndOn is true.
                    w0.T5_2.b(if ((data as DeviceFacts).dndOn) "Do Not Disturb is on ✓" else "Open Do Not Disturb", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            24 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // Credits are concatenated as-is. 50 gives "Add for 50 credits".
                    w0.T5_2.b("Add for " + (data as StoragePack).credits + " credits", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            25 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val buttonModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                    val buttonContent = StorageDialogs.buttonContent
                    // The NavigationAction is passed unchanged as the first argument, together
                    // with a 48f modifier from c_2.f and the shared StorageDialogs.buttonContent.
                    w0.D2_2.m(data as NavigationAction, buttonModifier, false, null, null, null, null, null, null,
                            buttonContent, c, 805306416, 508)
                }
            }
            26 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val company = (data as TransitionDetail).offerCompany
                    // With a null company, the text would be "Open the  offer" with two spaces.
                    // replace collapses that to "Open the offer". A named company is unaffected.
                    w0.T5_2.b(("Open the " + (company ?: "") + " offer").replace("  ", " "), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
                }
            }
            27 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    // Column node: measure policy, composition locals, key hash and modifier
                    val measurePolicy = e0.z.a(e0.m_2.c, M0.b_2.X, c, 0)
                    val keyHash = c.P
                    val localMap = c.n()
                    val materialized = M0.a_2.d(c, modifier)
                    val factory = l1.j.b
                    c.a0()
                    if (c.O) {
                        c.m(factory)
                    } else {
                        c.j0()
                    }
                    A0.e_2.a0(c, l1.j.f, measurePolicy)
                    A0.e_2.a0(c, l1.j.e, localMap)
                    val setHash = l1.j.g
                    if (c.O || c.L() != keyHash) {
                        O2.d_2.s(keyHash, c, keyHash, setHash)
                    }
                    A0.e_2.a0(c, l1.j.d, materialized)
                    val row = data as AppRow
                    val status = row.status
                    // When the metaByKey lookup yields null, a fallback envelope emoji is used.
                    val emoji = StatusCatalog.metaByKey[status]?.emoji ?: "📨"
                    // The label is uppercased with Locale.ROOT, so the result does not depend on
                    // the device locale.
                    val label = StatusCatalog.displayLabel(row.status).uppercase(Locale.ROOT)
                    val headerStyle = BottomBarStyles.labelStyle
                    w0.T5_2.b("$emoji $label", null, (c.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, headerStyle, c, 0, 1572864, 65530)
                    val role = row.role
                    val typography = w0.B6_2.a
                    val roleStyle = (c.l(typography) as w0.A6_2).f
                    w0.T5_2.b(role, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, roleStyle,
                            c, 0, 0, 65534)
                    val company = row.company
                    // The separator is added only when location is non-null. An empty location
                    // string still produces a trailing " · ".
                    val loc = row.location?.let { " · $it" } ?: ""
                    w0.T5_2.b(company + loc, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (c.l(typography) as w0.A6_2).j, c, 0, 0, 65534)
                    c.q(true)
                }
            }
            28 -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val offer = data as OfferMini
                    val ctcTotal = offer.ctcTotal
                    // "Offer" is shown both when ctcTotal is null and when formatAmount returns
                    // null.
                    val ctc = if (ctcTotal != null) {
                        CurrencyFormat.formatAmount(offer.currency, ctcTotal.toDouble()) ?: "Offer"
                    } else {
                        "Offer"
                    }
                    // Only versions above 1 are shown. Version 1 adds nothing, and version 3 adds
                    // " · v3".
                    val ver = if (offer.version > 1) " · v" + offer.version else ""
                    // Underscores become spaces, and a null verdict reads " · Open". For example,
                    // a null amount, version 2 and verdict on_hold give "Offer · v2 · on hold".
                    val verdict = offer.verdict?.let { " · " + it.replace('_', ' ') } ?: " · Open"
                    w0.T5_2.b(ctc + ver + verdict, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, c, 0, 0, 131070)
                }
            }
            else -> {
                val c = composer as A0.s_2
                val flags_final = (flags as Number).toInt()
                if ((flags_final and 0x11) == 16 && c.C()) {
                    c.P()
                } else {
                    val run = data as CertRunUi
                    val score = run.score
                    val color: Long
                    // The boundaries are exclusive on the upper side. A score of 59 uses field w,
                    // 60 to 299 use the tinted warning color, and 300 or more uses field r.
                    if (score < 60) {
                        c.W(-1293319959)
                        color = (c.l(w0.P0_2.a) as w0.N0_2).w
                        c.q(false)
                    } else if (score < 300) {
                        c.W(-1293318441)
                        c.q(false)
                        // T0.u_2.b is applied to Accent.WARNING.color with 0.35f. In this branch
                        // c.q(false) runs before the color is computed, whereas the other two
                        // branches compute first.
                        color = T0.u_2.b(0.35f, Accent.WARNING.color)
                    } else {
                        c.W(-1293316686)
                        color = (c.l(w0.P0_2.a) as w0.N0_2).r
                        c.q(false)
                    }
                    val shape = l0.e_2.a()
                    val surfaceModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                    c.W(-1293312893)
                    // The semantics block follows the same reuse rule as variant 10, keyed on
                    // c.i(run), and builds SemanticsActions(7, run).
                    val changedRun = c.i(run)
                    var semanticsBlock = c.L()
                    if (changedRun || semanticsBlock === empty) {
                        semanticsBlock = SemanticsActions(7, run)
                        c.g0(semanticsBlock)
                    }
                    val properties = semanticsBlock as (Any?) -> Unit
                    c.q(false)
                    // The surface modifier passes through s1.m_2.b with false and the semantics
                    // block. The surface body is ComposableBlocks(26, run), wrapped by I0.e_2.c
                    // under key -71484485.
                    w0.t5_2.a(s1.m_2.b(surfaceModifier, false, properties), shape, color, 0L, 0.0f, 0.0f, null,
                            I0.e_2.c(-71484485, ComposableBlocks(26, run), c), c, 12582912, 120)
                }
            }
        }
    }

}
