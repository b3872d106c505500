/*
 * Renders one of many Compose content bodies, chosen by caseIndex, through a single three-argument
 * function object that stands in for chip rows, cards, sheets, forms and an offer ranking panel.
 * invoke runs cases 0 to 8 and every unlisted index inline, and forwards 9 to 26 to private render
 * methods with the same parameters. Each body ignores p1, takes the composer from p2 and an Int
 * from p3, and casts arg0, arg1 and arg2 to its own types; the file-wide suppression silences the
 * unchecked-cast warnings this causes. Callbacks are stored in the composer and reused until their
 * inputs change, and case 2 nests a case 1 renderer.
 */
@file:Suppress("UNCHECKED_CAST")

package app.reviews

import app.applications.Application
import app.applications.ApplicationItem
import app.applications.ApplicationsComposables
import app.applications.ApplicationsViewModel
import app.applications.DismissAction
import app.applications.VersionLabel
import app.callbacks.BoundAction
import app.chips.ChipLabel
import app.common.KeyboardDoneAction
import app.common.TrailingContent
import app.display.ActionCallback
import app.dates.DateText
import app.deletion.DeleteAction
import app.editing.EditAction
import app.features.Feature
import app.filters.FilterController
import app.forms.SelectOptionAction
import app.glyphs.Glyphs
import app.home.HomeState
import app.home.HomeViewModel
import app.home.RetryAction
import app.icons.MeetingIcon
import app.icons.TodayIcon
import app.identity.IdentityDetails
import app.identity.IdentityForm
import app.identity.IdentityViewModel
import app.evrevan.NavigateAction
import app.items.ItemAction
import app.jobs.JobsWidgets
import app.career.JobsOverview
import app.jobsboard.JobsState
import app.lessons.LessonComposables
import app.meet.AudioDevice
import app.meet.AudioIcons
import app.meet.AudioRoute
import app.meet.AudioState
import app.meet.LeaveAction
import app.meet.MeetComposables
import app.meet.MeetViewModel
import app.meet.MeetingTimes
import app.meet.OpenBookingAction
import app.meet.OpenMeetingAction
import app.meet.SelectSlotAction
import app.menus.MenuItemLabel
import app.feature.Navigator
import app.offers.ActionLabel
import app.offers.OfferAction
import app.offers.OfferComposables
import app.offers.OfferEntry
import app.offers.OfferGroup
import app.offers.OfferRanking
import app.offers.OfferScreens
import app.offers.OfferStages
import app.offers.OfferSummary
import app.offers.OfferViewModel
import app.offers.PayAnalysis
import app.offers.RankedOffer
import app.offers.RankingComposables
import app.offers.SelectVersionAction
import app.profile.ProfileState
import app.profile.ProfileSummary
import app.ranking.ScoreProgress
import app.session.SessionState
import app.state.Loadable
import coach.RowContent
import app.state.TextChangeAction
import app.transforms.LabelTransform
import app.transforms.SetValueAction
import app.ui.Banners
import app.ui.Buttons
import app.ui.Cards
import app.ui.HomeHeader
import app.ui.Rows
import app.ui.Scrolling
import app.ui.theme.Accent
import app.widgets.OfferWidgets
import app.widgets.StatusLines
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.NewsTopic
import com.fenlelix.onecareer.feature.grow.Newsletter
import com.fenlelix.onecareer.feature.jobs.common.ChipText
import com.fenlelix.onecareer.feature.jobs.common.ItemKind
import com.fenlelix.onecareer.feature.jobs.common.Money
import com.fenlelix.onecareer.feature.jobs.common.Tag
import com.fenlelix.onecareer.feature.jobs.common.TagTone
import com.fenlelix.onecareer.feature.learn.LearnViewModel
import com.fenlelix.onecareer.feature.learn.LessonSkill
import com.fenlelix.onecareer.feature.learn.MySkill
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.meet.MeetingRow
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.Slot
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonNull

/**
 * Composable content bodies for list items, panels, sheets and flow rows; [caseIndex] picks the body.
 */
class SectionRenderer : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the body in invoke: 0 to 8 and every index outside 0 to 26 run inline, while 9 to 26
     * call a private render method. The second constructor always sets 18. The other two take the
     * index from the caller, and no index is checked when the object is built.
     */
    val caseIndex: Int
    /**
     * arg0, arg1 and arg2 hold the inputs untyped, and each body casts them to what its case
     * needs. For example, arg0 is a state holder in case 0, a SessionState in case 4 and a
     * Navigator in case 14. A value of the wrong type makes the as cast throw ClassCastException
     * when the body runs, not when the object is built.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?

    constructor(caseIndex: Int, state: A0.j0_2, viewModel: androidx.lifecycle.f0_2, extra: Any?) {
        // Keeps the parameter order but not the field order: state becomes arg0, extra becomes
        // arg1 and viewModel becomes arg2. Case 2 calls this with index 1, the topics state
        // holder, the GrowViewModel and the followed list, and case 1 reads them back in exactly
        // that arrangement.
        this.caseIndex = caseIndex
        arg0 = state
        arg1 = extra
        arg2 = viewModel
    }

    /**
     * Builds the mentor slot chips body with caseIndex 18. renderMentorSlots reads the selected
     * slot id holder from arg0, the Mentor from arg1 and the date formatter from arg2, matching
     * the assignments here.
     */
    constructor(mentor: Mentor, selectedSlot: A0.j0_2, dateFormat: ActionCallback) {
        caseIndex = 18
        arg1 = mentor
        arg0 = selectedSlot
        arg2 = dateFormat
    }

    /**
     * Stores the three values rotated: first goes to arg1, second to arg2 and third to arg0, and
     * the case index comes last. For example, (group, callback, navigator, 23) yields arg0 =
     * navigator, arg1 = group and arg2 = callback, which is the layout renderOfferList casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        arg1 = first
        arg2 = second
        arg0 = third
    }

    /**
     * Case 9: hands the JobsOverview from arg1, the Navigator from arg2 and the studentMode flag
     * of the JobsState in arg0 to JobsWidgets.Summary. This body stores no callback of its own.
     */
    private fun renderJobListItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        // Every body starts with this guard. p3 is read as an Int and masked with 0x11, and only
        // when the result is exactly 16 and composer.C() returns true does the body call
        // composer.P() and emit nothing. For p3 = 16 the mask gives 16, so composer.C() decides;
        // for p3 = 17 it gives 17 and for 0 it gives 0, so the body always renders. A p3 that is
        // not a Number throws on the cast.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val studentMode = (arg0 as JobsState).studentMode
            val navigator = arg2 as Navigator
            JobsWidgets.Summary(arg1 as JobsOverview, navigator, studentMode, composer, 0)
        }
        return Unit
    }

    /**
     * Case 10: a row of action tiles for adding a job, adding an offer and opening the board.
     * Every tile gets the same rowScope.a(baseModifier, 1f, true) modifier. The offer tile is left
     * out when the session hides offers, so the row holds two or three tiles, each running a
     * NavigateAction on the Navigator from arg1.
     */
    private fun renderAddActions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val spacing = e0.m_2.g(8f)
            val baseModifier = M0.n_2.b
            // The layouts in this class all follow the same order from here on; only the measure
            // policy call varies. First comes the policy, then composer.a0(), then
            // composer.m(factory) when composer.O is true or composer.j0() otherwise. The policy,
            // locals, hash and modifier are applied next, and only then are children emitted.
            val measurePolicy = e0.t0.b(spacing, M0.b_2.U, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = M0.a_2.d(composer, baseModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, measurePolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            // O2.d_2.s runs on the first pass, when composer.O is true, or whenever composer.L()
            // no longer returns keyHash. Otherwise the stored value is left as it is.
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, modifier)
            val rowScope = e0.w0_2.a
            val jobModifier = rowScope.a(baseModifier, 1f, true)
            // This callback pattern is used throughout. composer.L() returns what an earlier pass
            // stored. A fresh NavigateAction is created and stored with composer.g0 only when
            // composer.i(navigator) is true or the stored value is the A0.n_2.a object; otherwise
            // the earlier object is passed again. The surrounding composer.W and composer.q(false)
            // enclose exactly this lookup.
            composer.W(74449048)
            val navigator = arg1 as Navigator
            val navigatorChanged = composer.i(navigator)
            var onAddJob = composer.L()
            val empty = A0.n_2.a
            if (navigatorChanged || onAddJob === empty) {
                // The three tiles differ only in this number: 4 for the job tile, 5 for the offer
                // tile and 6 for the board tile.
                onAddJob = NavigateAction(navigator, 4)
                composer.g0(onAddJob)
            }
            composer.q(false)
            JobsWidgets.ActionTile("Add a job", jobModifier, onAddJob as Function0<Unit>, composer, 6)
            composer.W(74451332)
            val offers = Feature.OFFERS
            // Both sets are checked: hidden.keys must not contain Feature.OFFERS.key() and
            // hidden.features must not contain Feature.OFFERS. An entry in either set is enough to
            // hide the offer tile.
            val hidden = (arg2 as SessionState).hidden
            val key = offers.key()
            if (!hidden.keys.contains(key) && !hidden.features.contains(offers)) {
                val offerModifier = rowScope.a(baseModifier, 1f, true)
                composer.W(74453905)
                val offerChanged = composer.i(navigator)
                var onAddOffer = composer.L()
                if (offerChanged || onAddOffer === empty) {
                    onAddOffer = NavigateAction(navigator, 5)
                    composer.g0(onAddOffer)
                }
                composer.q(false)
                JobsWidgets.ActionTile("Add an offer", offerModifier, onAddOffer as Function0<Unit>, composer, 6)
            }
            // Closes the composer.W(74451332) block and runs whether or not the offer tile was
            // drawn, so opens and closes stay balanced on both paths.
            composer.q(false)
            // The label follows JobsState.studentMode: true gives "Internships" and false gives
            // "Job board". The navigation number stays 6 in both cases.
            val boardLabel = if ((arg0 as JobsState).studentMode) "Internships" else "Job board"
            val boardModifier = rowScope.a(baseModifier, 1f, true)
            composer.W(74458481)
            val boardChanged = composer.i(navigator)
            var onOpenBoard = composer.L()
            if (boardChanged || onOpenBoard === empty) {
                onOpenBoard = NavigateAction(navigator, 6)
                composer.g0(onOpenBoard)
            }
            composer.q(false)
            JobsWidgets.ActionTile(boardLabel, boardModifier, onOpenBoard as Function0<Unit>, composer, 0)
            // composer.q(true) closes the row opened by composer.a0(); all the tiles and their
            // composer.W blocks sit between these two calls.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Case 11: shows when data was last updated and whether it came from cache, using
     * StatusLines.UpdatedAt with the date formatter from arg2. The optional Loadable in arg1 takes
     * precedence over the one held in the arg0 state holder.
     */
    private fun renderDateRow(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val state = arg0 as A0.j0_2
            val override = arg1 as Loadable?
            val updatedAt = override?.updatedAt ?: (state.value as Loadable).updatedAt
            // updatedAt and fromCache are chosen differently. If a Loadable's updatedAt can be
            // null, a non-null arg1 with a null updatedAt falls through the ?: to the state's
            // updatedAt, while fromCache still comes from arg1. In that case the two values come
            // from different Loadables.
            StatusLines.UpdatedAt(
                updatedAt,
                if (override != null) override.fromCache else (state.value as Loadable).fromCache,
                arg2 as ActionCallback,
                null,
                composer,
                0
            )
        }
        return Unit
    }

    /**
     * Case 12: one selectable chip per MySkill in arg1, placed in a row wrapped by
     * Scrolling.horizontal with a scroll state from Scrolling.rememberScroll. An empty list still
     * emits the row, with no chips in it.
     */
    private fun renderSkillList(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val baseModifier = M0.n_2.b
            val rowModifier = Scrolling.horizontal(
                androidx.compose.foundation.layout.c_2.d(baseModifier, 1f),
                Scrolling.rememberScroll(composer)
            )
            val measurePolicy = e0.t0.b(e0.m_2.g(8f), M0.b_2.U, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = M0.a_2.d(composer, rowModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, measurePolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, modifier)
            // composer.W(-1089209099) wraps the whole loop and is closed by the first
            // composer.q(false) after it. The composer.W(1341729049) inside wraps only each chip's
            // callback lookup.
            composer.W(-1089209099)
            for (skill in arg1 as List<MySkill>) {
                // Selection compares termId only, so every skill in the list that shares the
                // current skill's termId shows as selected. arg2 must be a non-null MySkill or the
                // cast throws.
                val selected = skill.termId == (arg2 as MySkill).termId
                composer.W(1341729049)
                val selection = arg0 as A0.j0_2
                // The bitwise or evaluates both composer.g calls on every pass, where || would
                // stop after the first true. The callback is rebuilt when either the selection
                // holder or the skill reports true.
                val invalid = composer.g(selection) or composer.g(skill)
                var onClick = composer.L()
                if (invalid || onClick === A0.n_2.a) {
                    // ItemAction receives the skill, the number 29 and the selection holder.
                    // Because the lookup runs once per loop iteration, each chip keeps its own
                    // stored instance.
                    onClick = ItemAction(skill, 29, selection)
                    composer.g0(onClick)
                }
                composer.q(false)
                // Every chip in the loop uses the same key 681344151 for its label, each wrapping
                // a ChipLabel built with code 21 and that chip's skill.
                w0.D0_2.c(
                    selected,
                    onClick as Function0<Unit>,
                    I0.e_2.c(681344151, ChipLabel(21, skill), composer),
                    androidx.compose.foundation.layout.c_2.h(baseModifier, 48f, 0f, 2),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    3456,
                    0,
                    4080
                )
            }
            composer.q(false)
            // Closes the scrolling row opened by composer.a0().
            composer.q(true)
        }
        return Unit
    }

    /**
     * Case 13: a confirmation panel for adding the LessonSkill in arg1 to the profile. It prints a
     * question built from skill.name, then a row with two buttons. Confirm runs BoundAction 24
     * with the dialog holder from arg0, the LearnViewModel from arg2 and the skill. Dismiss runs
     * DismissAction 24 on the dialog holder alone.
     */
    private fun renderAddSkillPanel(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val skill = arg1 as LessonSkill
            w0.T5_2.b(
                "Add " + skill.name + " to your profile? Finishing lessons counts as learning, not proof of skill.",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.l(w0.B6_2.a) as w0.A6_2).j,
                composer,
                0,
                0,
                65534
            )
            val spacing = 8f
            val arrangement = e0.m_2.g(spacing)
            val baseModifier = M0.n_2.b
            val rowModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 0f, spacing, 0f, 0f, 13)
            val measurePolicy = e0.t0.b(arrangement, M0.b_2.U, composer, 6)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = M0.a_2.d(composer, rowModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, measurePolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, modifier)
            // Three inputs feed the confirm callback check: composer.i for the view model, and
            // composer.g for the skill and the dialog holder. All three calls run on every pass
            // because or does not short-circuit.
            composer.W(1778642020)
            val viewModel = arg2 as LearnViewModel
            val viewModelChanged = composer.i(viewModel) or composer.g(skill)
            val dialog = arg0 as A0.j0_2
            val invalid = viewModelChanged or composer.g(dialog)
            var onAdd = composer.L()
            val empty = A0.n_2.a
            if (invalid || onAdd === empty) {
                onAdd = BoundAction(24, dialog, viewModel, skill)
                composer.g0(onAdd)
            }
            composer.q(false)
            // Both buttons get a modifier from c_2.h with this same 48f value, so changing it here
            // changes confirm and dismiss together.
            val minHeight = 48f
            w0.D2_2.k(
                onAdd as Function0<Unit>,
                androidx.compose.foundation.layout.c_2.h(baseModifier, minHeight, 0f, 2),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                LessonComposables.confirmContent,
                composer,
                805306416,
                508
            )
            composer.W(1778646447)
            val dialogChanged = composer.g(dialog)
            var onDismiss = composer.L()
            // The dismiss callback depends on the dialog holder alone; a new view model or skill
            // does not replace it.
            if (dialogChanged || onDismiss === empty) {
                onDismiss = DismissAction(dialog, 24)
                composer.g0(onDismiss)
            }
            composer.q(false)
            w0.D2_2.m(
                onDismiss as Function0<Unit>,
                androidx.compose.foundation.layout.c_2.h(baseModifier, minHeight, 0f, 2),
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                LessonComposables.dismissContent,
                composer,
                805306416,
                508
            )
            // Closes the button row. The prompt text above was emitted before composer.a0(),
            // outside the row.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Case 14: the profile hero card. The title is the summary's name. Without a name, whether the
     * summary is null or has no name, it reads "Loading…" while ProfileState.loading is true and
     * "Add your name" otherwise. Clicking runs NavigateAction 17, and the trailing slot holds a
     * TrailingContent built with the same navigator and code 10.
     */
    private fun renderProfileHeader(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val summary = arg1 as ProfileSummary?
            val title = summary?.name
                ?: if ((arg2 as ProfileState).loading) "Loading\u2026" else "Add your name"
            val completion = summary?.completion
            // toInt drops any fraction, so a completion of 72.9 reads "Profile 72% complete". A
            // null summary or a null completion gives "Your profile".
            val eyebrow = if (completion != null) "Profile " + completion.toInt() + "% complete" else "Your profile"
            val nextStep = summary?.nextStep
            // A null next step, including one from a null summary, shows the fixed line instead of
            // "Next: ...".
            val subtitle = if (nextStep != null) "Next: " + nextStep else "Everything about you, in one place."
            val icon = Glyphs.profile
            composer.W(1868291298)
            val navigator = arg0 as Navigator
            val navigatorChanged = composer.i(navigator)
            var onClick = composer.L()
            if (navigatorChanged || onClick === A0.n_2.a) {
                onClick = NavigateAction(navigator, 17)
                composer.g0(onClick)
            }
            composer.q(false)
            Cards.HeroCard(
                title,
                null,
                eyebrow,
                subtitle,
                icon,
                null,
                onClick as Function0<Unit>,
                I0.e_2.c(948088938, TrailingContent(navigator, 10), composer),
                composer,
                12607488,
                34
            )
        }
        return Unit
    }

    /**
     * Case 15: a hero card for one MeetingRow in the meet accent. The eyebrow reads "Happening
     * now" only when status is exactly "live"; any other status, null included, shows "Opens
     * soon". Clicking runs OpenMeetingAction with the Navigator from arg0 and the row.
     */
    private fun renderMeetingRow(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val row = arg1 as MeetingRow
            val title = row.title
            val eyebrow = if (row.status == "live") "Happening now" else "Opens soon"
            val accent = Accent.MEET
            val icon = MeetingIcon.get()
            // listOfNotNull drops a null org name or a null time description before joining with a
            // middle dot. Both present give "A · B", only the time gives "B", and neither gives an
            // empty subtitle.
            val subtitle = listOfNotNull(row.orgName, MeetingTimes.describe(row, arg2 as ActionCallback))
                .joinToString(" \u00b7 ")
            composer.W(334623198)
            val navigator = arg0 as Navigator
            // The open callback is rebuilt when composer.i for the navigator or composer.g for the
            // row returns true. The trailing RowContent is built with the same navigator, code 6
            // and the row.
            val invalid = composer.i(navigator) or composer.g(row)
            var onOpen = composer.L()
            if (invalid || onOpen === A0.n_2.a) {
                onOpen = OpenMeetingAction(navigator, row, 0)
                composer.g0(onOpen)
            }
            composer.q(false)
            Cards.HeroCard(
                title,
                null,
                eyebrow,
                subtitle,
                icon,
                accent,
                onOpen as Function0<Unit>,
                I0.e_2.c(-1760993667, RowContent(navigator, 6, row), composer),
                composer,
                12779520,
                2
            )
        }
        return Unit
    }

    /**
     * Case 16: one ListRow per audio device, followed by a hint line about headsets. Each row
     * shows the device label with an icon from AudioIcons.forRoute. Its trailing RowContent (code
     * 12) receives the device and the full AudioState. Selecting a row runs BoundAction 27 with
     * the MeetViewModel from arg2, the device and the onDone function from arg0.
     */
    private fun renderAudioDeviceSheet(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val audio = arg1 as AudioState
            val available = audio.devices as Collection<*>
            // Without reported devices, offer the built-in earpiece and speaker.
            val devices = (if (available.isEmpty()) {
                // The two fallback devices use ids -1 and -2: EARPIECE labelled "Phone" and
                // SPEAKER labelled "Speaker". They are created anew on each pass.
                listOf(AudioDevice(-1, AudioRoute.EARPIECE, "Phone"), AudioDevice(-2, AudioRoute.SPEAKER, "Speaker"))
            } else {
                available
            }) as List<AudioDevice>
            // composer.W(-312323272) encloses the whole loop and is closed by the
            // composer.q(false) after it.
            composer.W(-312323272)
            for (device in devices) {
                val label = device.label
                val icon = AudioIcons.forRoute(device.route)
                val accent = Accent.NEUTRAL
                val trailing = I0.e_2.c(188862871, RowContent(device, 12, audio), composer)
                composer.W(650501113)
                val viewModel = arg2 as MeetViewModel
                val viewModelChanged = composer.i(viewModel) or composer.g(device)
                val onDone = arg0 as Function0<Unit>
                // onDone is part of the check, so a new dismiss function from the caller replaces
                // the stored select callback, just as a new view model or device does.
                val invalid = viewModelChanged or composer.g(onDone)
                var onSelect = composer.L()
                if (invalid || onSelect === A0.n_2.a) {
                    onSelect = BoundAction(viewModel, device, onDone, 27)
                    composer.g0(onSelect)
                }
                composer.q(false)
                Rows.ListRow(
                    label,
                    null,
                    null,
                    null,
                    icon,
                    accent,
                    null,
                    trailing,
                    false,
                    null,
                    null,
                    onSelect as Function0<Unit>,
                    composer,
                    12779520,
                    0,
                    1870
                )
            }
            composer.q(false)
            val style = (composer.l(w0.B6_2.a) as w0.A6_2).l
            val color = (composer.l(w0.P0_2.a) as w0.N0_2).s
            // The hint is shown unconditionally, even when only the fallback devices are listed.
            // It uses the .l style and the .s colour read through composer.l.
            w0.T5_2.b(
                "Bluetooth headsets appear here once they're connected to your phone.",
                androidx.compose.foundation.layout.a_2.o(M0.n_2.b, 0f, 8f, 0f, 0f, 13),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                54,
                0,
                65528
            )
        }
        return Unit
    }

    /**
     * Case 17: the leave sheet. It explains the choice, then shows Leave, an end-for-everyone
     * button for hosts only, and a cancel button. Host status is an exact match of state.me.role
     * with "host", tested separately for the message and for the button. Any other role gets the
     * rejoin message and no end button.
     */
    private fun renderLeaveMeetingSheet(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val state = arg1 as MeetState
            val message = if (state.me.role == "host") {
                "You can leave and let others carry on, or end it for everyone."
            } else {
                "You can rejoin while the room is open."
            }
            val style = (composer.l(w0.B6_2.a) as w0.A6_2).k
            w0.T5_2.b(
                message,
                null,
                (composer.l(w0.P0_2.a) as w0.N0_2).s,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65530
            )
            val baseModifier = M0.n_2.b
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 16f))
            composer.W(-312290413)
            // Leave and end share one construction: LeaveAction takes the dismiss function from
            // arg2 and the MeetViewModel from arg0. The last argument is 0 for Leave and 1 for
            // ending for everyone.
            val onDismiss = arg2 as Function0<Unit>
            val dismissChanged = composer.g(onDismiss)
            val viewModel = arg0 as MeetViewModel
            val invalid = dismissChanged or composer.i(viewModel)
            var onLeave = composer.L()
            val empty = A0.n_2.a
            if (invalid || onLeave === empty) {
                onLeave = LeaveAction(onDismiss, viewModel, 0)
                composer.g0(onLeave)
            }
            composer.q(false)
            Buttons.PrimaryButton(6, 14, composer, null, onLeave as Function0<Unit>, "Leave", false, false)
            // composer.W(-312289069) wraps the host check, and its composer.q(false) runs for
            // every role. Only the inner composer.W(-312287747) block depends on being a host.
            composer.W(-312289069)
            if (state.me.role == "host") {
                composer.W(-312287747)
                val endInvalid = composer.g(onDismiss) or composer.i(viewModel)
                var onEnd = composer.L()
                if (endInvalid || onEnd === empty) {
                    onEnd = LeaveAction(onDismiss, viewModel, 1)
                    composer.g0(onEnd)
                }
                composer.q(false)
                w0.D2_2.m(
                    onEnd as Function0<Unit>,
                    androidx.compose.foundation.layout.c_2.d(baseModifier, 1f),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    MeetComposables.endForEveryoneContent,
                    composer,
                    805306416,
                    508
                )
            }
            composer.q(false)
            // Cancel passes the dismiss function from arg2 straight to the button, with no lookup
            // through composer.L and nothing stored.
            val cancelModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1f)
            val cancelContent = MeetComposables.cancelContent
            w0.D2_2.m(
                arg2 as Function0<Unit>,
                cancelModifier,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                cancelContent,
                composer,
                805306416,
                508
            )
        }
        return Unit
    }

    /**
     * Case 18: one selectable chip per Slot of the Mentor in arg1. A chip is selected when the
     * String held in arg0 equals slot.id, so a null holder value selects no slot that has a
     * non-null id. Clicking runs SelectSlotAction with the slot, code 5 and the holder. The label
     * is a RowContent (code 13) given the slot and the date formatter from arg2.
     */
    private fun renderMentorSlots(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            for (slot: Slot in (arg1 as Mentor).slots) {
                val selection = arg0 as A0.j0_2
                // The holder's value is cast to String?, so any other value type throws here.
                val selected = (selection.value as String?) == slot.id
                composer.W(591900109)
                // The click callback is rebuilt when composer.g reports true for the holder or for
                // the slot.
                val invalid = composer.g(selection) or composer.g(slot)
                var onClick = composer.L()
                if (invalid || onClick === A0.n_2.a) {
                    onClick = SelectSlotAction(slot, 5, selection)
                    composer.g0(onClick)
                }
                composer.q(false)
                w0.D0_2.c(
                    selected,
                    onClick as Function0<Unit>,
                    I0.e_2.c(682415943, RowContent(slot, 13, arg2 as ActionCallback), composer),
                    androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48f, 0f, 2),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    3456,
                    0,
                    4080
                )
            }
        }
        return Unit
    }

    /**
     * Case 19: with a Booking in arg1, shows a hero card titled "topic with other" that opens the
     * booking dialog. With null, shows a fixed mentors card that has no click action. The booking
     * card's subtitle joins a readable start time and the duration in minutes.
     */
    private fun renderNextBooking(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val booking: Booking? = arg1 as Booking?
            if (booking != null) {
                composer.W(2038257697)
                val title = booking.topic + " with " + booking.other
                val icon = Glyphs.mentoring
                val accent = Accent.MENTORS
                // startsAt ends up in one of three forms. It becomes day and clock text when
                // DateText.parseInstant returns an instant, stays the original string when parsing
                // gives null, and becomes an empty string when it was null. An unparsable "soon"
                // with 30 minutes gives "soon · 30 min", and a null start gives " · 30 min".
                var startsAt: String? = booking.startsAt
                val dateFormat = arg2 as ActionCallback
                val instant: Instant? = DateText.parseInstant(startsAt)
                if (instant == null) {
                    if (startsAt == null) {
                        startsAt = ""
                    }
                } else {
                    // The instant is placed in ZoneId.systemDefault(), so the same booking can
                    // show a different day and clock on devices set to different time zones.
                    val time: ZonedDateTime = instant.atZone(ZoneId.systemDefault())
                    val date: LocalDate = time.toLocalDate()
                    // formatDay and formatTime both use the date formatter from arg2, and the day
                    // and clock are joined with a comma and a space.
                    val day = DateText.formatDay(date, dateFormat, true)
                    val clock: LocalTime = time.toLocalTime()
                    startsAt = day + ", " + DateText.formatTime(clock, dateFormat)
                }
                val subtitle = startsAt + " \u00b7 " + booking.durationMin + " min"
                composer.W(897041432)
                val dialog = arg0 as A0.j0_2
                // The open callback depends only on the dialog holder, so a new booking with the
                // same holder keeps the stored OpenBookingAction 17.
                val dialogChanged = composer.g(dialog)
                var onOpen = composer.L()
                if (dialogChanged || onOpen === A0.n_2.a) {
                    onOpen = OpenBookingAction(dialog, 17)
                    composer.g0(onOpen)
                }
                composer.q(false)
                Cards.HeroCard(
                    title,
                    null,
                    "Your next session",
                    subtitle,
                    icon,
                    accent,
                    onOpen as Function0<Unit>,
                    null,
                    composer,
                    221568,
                    130
                )
                // Each branch opens its own composer.W group and closes it with composer.q(false)
                // before leaving, using different keys for the booking card and the empty card.
                composer.q(false)
            } else {
                composer.W(2038541843)
                Cards.HeroCard(
                    "Talk to someone who's done it",
                    null,
                    "Mentors",
                    "Short, free sessions in Brightpath's own meeting room. Contact details are never shared.",
                    Glyphs.mentoring,
                    Accent.MENTORS,
                    null,
                    null,
                    composer,
                    224646,
                    194
                )
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Case 20: up to four buttons for one OfferSummary in arg0, each running OfferAction with the
     * Function3 from arg2, the summary and an index from 0 to 3. All share one enabled flag
     * derived from arg1. The fourth button is emitted only when summary.isClosed is false.
     */
    private fun renderActionButtons(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // Buttons stay disabled while an action is in progress.
            val enabled = (arg1 as String?) == null
            // enabled is true only when arg1 is null; a non-null value of a type other than String
            // throws on the cast. Each of the following lookups rebuilds its OfferAction when
            // composer.g reports true for the callback or the summary.
            composer.W(2042712633)
            val onAction = arg2 as Function3<Any?, Any?, Any?, Any?>
            val actionChanged = composer.g(onAction)
            val summary = arg0 as OfferSummary
            val firstInvalid = actionChanged or composer.g(summary)
            var onFirst = composer.L()
            val empty = A0.n_2.a
            if (firstInvalid || onFirst === empty) {
                onFirst = OfferAction(onAction, summary, 0)
                composer.g0(onFirst)
            }
            composer.q(false)
            w0.D2_2.m(
                onFirst as Function0<Unit>,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                OfferComposables.primaryContent,
                composer,
                805306368,
                506
            )
            composer.W(2042717211)
            val secondInvalid = composer.g(onAction) or composer.g(summary)
            var onSecond = composer.L()
            if (secondInvalid || onSecond === empty) {
                onSecond = OfferAction(onAction, summary, 1)
                composer.g0(onSecond)
            }
            composer.q(false)
            w0.D2_2.m(
                onSecond as Function0<Unit>,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                OfferComposables.secondaryContent,
                composer,
                805306368,
                506
            )
            composer.W(2042721882)
            val thirdInvalid = composer.g(onAction) or composer.g(summary)
            var onThird = composer.L()
            if (thirdInvalid || onThird === empty) {
                onThird = OfferAction(onAction, summary, 2)
                composer.g0(onThird)
            }
            composer.q(false)
            // The third button's content is built from the summary through ActionLabel, while the
            // other buttons use fixed content objects from OfferComposables.
            w0.D2_2.m(
                onThird as Function0<Unit>,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                I0.e_2.c(-2035545829, ActionLabel(0, summary), composer),
                composer,
                805306368,
                506
            )
            // A closed summary shows three buttons; an open one also gets the fourth, OfferAction
            // index 3, with closingContent. The fourth lookup's composer.W and composer.q(false)
            // both sit inside the if.
            if (!summary.isClosed) {
                composer.W(2042729380)
                val fourthInvalid = composer.g(onAction) or composer.g(summary)
                var onFourth = composer.L()
                if (fourthInvalid || onFourth === empty) {
                    onFourth = OfferAction(onAction, summary, 3)
                    composer.g0(onFourth)
                }
                composer.q(false)
                w0.D2_2.m(
                    onFourth as Function0<Unit>,
                    null,
                    enabled,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    OfferComposables.closingContent,
                    composer,
                    805306368,
                    506
                )
            }
        }
        return Unit
    }

    /**
     * Case 22: a row with a "Versions: " note followed by one button per OfferDto from the group's
     * versions(). Each button runs SelectVersionAction with that version, the current offer from
     * arg2 and the Navigator from arg0. Its label is a VersionLabel given the version, code 20 and
     * the current offer.
     */
    private fun renderOfferVersions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val centerVertically = M0.b_2.V
            val baseModifier = M0.n_2.b
            val measurePolicy = e0.t0.b(e0.m_2.a, centerVertically, composer, 48)
            val keyHash = composer.P
            val locals = composer.n()
            val modifier = M0.a_2.d(composer, baseModifier)
            val factory = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, measurePolicy)
            A0.e_2.a0(composer, l1.j.e, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != keyHash) {
                O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            A0.e_2.a0(composer, l1.j.d, modifier)
            OfferWidgets.Note("Versions: ", null, composer, 6, 2)
            composer.W(498923900)
            for (version: OfferDto in (arg1 as OfferGroup).versions()) {
                composer.W(1923066227)
                // The select callback is rebuilt when composer.i reports true for the version, the
                // current offer or the navigator. All three checks run because or does not
                // short-circuit.
                val versionChanged = composer.i(version)
                val current = arg2 as OfferDto
                val currentChanged = versionChanged or composer.i(current)
                val navigator = arg0 as Navigator
                val invalid = currentChanged or composer.i(navigator)
                var onSelect = composer.L()
                if (invalid || onSelect === A0.n_2.a) {
                    onSelect = SelectVersionAction(version, current, navigator)
                    composer.g0(onSelect)
                }
                composer.q(false)
                w0.D2_2.m(
                    onSelect as Function0<Unit>,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    I0.e_2.c(1745395926, VersionLabel(version, 20, current), composer),
                    composer,
                    805306368,
                    510
                )
            }
            // composer.q(false) ends the loop's composer.W(498923900) block, and composer.q(true)
            // ends the row.
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Case 21: a delete row for an offer. The String? in arg1 goes straight to
     * OfferWidgets.DeleteRow along with ItemKind.OFFER and the label "Delete offer". The row's
     * callback is a DeleteAction built from the OfferViewModel in arg2, code 15 and the Navigator
     * in arg0. It is rebuilt when either of those reports true through composer.i.
     */
    private fun renderDeleteOfferButton(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val kind = ItemKind.OFFER
            composer.W(-1589629145)
            val viewModel = arg2 as OfferViewModel
            val viewModelChanged = composer.i(viewModel)
            val navigator = arg0 as Navigator
            val invalid = viewModelChanged or composer.i(navigator)
            var onDelete = composer.L()
            if (invalid || onDelete === A0.n_2.a) {
                onDelete = DeleteAction(viewModel, 15, navigator)
                composer.g0(onDelete)
            }
            composer.q(false)
            // DeleteAction is passed as a one-argument function, unlike the no-argument callbacks
            // elsewhere in this class.
            OfferWidgets.DeleteRow(kind, arg1 as String?, onDelete as Function1<Any?, Unit>, "Delete offer", composer, 3078)
        }
        return Unit
    }

    /**
     * Case 23: passes the OfferGroup from arg1, the date formatter from arg2 and the Navigator
     * from arg0 straight to OfferScreens.Header. This body stores no callback of its own.
     */
    private fun renderOfferList(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val navigator = arg0 as Navigator
            OfferScreens.Header(arg1 as OfferGroup, arg2 as ActionCallback, navigator, composer, 0)
        }
        return Unit
    }

    /**
     * Case 24: shows OfferScreens.Details for the group in arg1, with the String currently held in
     * arg0 and an edit callback. EditAction 5 depends only on the OfferViewModel in arg2. It is
     * replaced only when composer.i(viewModel) is true or nothing was stored.
     */
    private fun renderOfferSection(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val sections = OfferScreens.sections
            // The held value must be a non-null String; null or another type makes the cast throw.
            val value = (arg0 as A0.j0_2).value as String
            composer.W(-1589650701)
            val viewModel = arg2 as OfferViewModel
            val viewModelChanged = composer.i(viewModel)
            var onEdit = composer.L()
            if (viewModelChanged || onEdit === A0.n_2.a) {
                onEdit = EditAction(5, viewModel)
                composer.g0(onEdit)
            }
            composer.q(false)
            OfferScreens.Details(arg1 as OfferGroup, value, onEdit as Function3<Any?, Any?, Any?, Any?>, composer, 0)
        }
        return Unit
    }

    /**
     * Case 25: shows OfferScreens.Footer for the group in arg1, with the Navigator in arg2 and a
     * change callback that writes through SetValueAction 19 into the holder in arg0.
     */
    private fun renderOfferFooter(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(-1589646829)
            var onChange = composer.L()
            // Unlike the other lookups, this one has no change check. The SetValueAction is
            // created only when the stored value is the A0.n_2.a object, and later passes keep
            // that first instance whatever holder arg0 refers to.
            if (onChange === A0.n_2.a) {
                onChange = SetValueAction(arg0 as A0.j0_2, 19)
                composer.g0(onChange)
            }
            composer.q(false)
            OfferScreens.Footer(arg1 as OfferGroup, onChange as Function1<Any?, Unit>, arg2 as Navigator, composer, 48)
        }
        return Unit
    }

    /**
     * Case 26: the pay and terms facts of the OfferDto in arg1. An optional PayAnalysis in arg2
     * adds real fixed cash, monthly in-hand and market range rows when those values are present.
     * The date formatter in arg0 formats the joining date. Facts with no value show an em dash,
     * except the optional rows, which are left out entirely.
     */
    private fun renderOfferTerms(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            OfferWidgets.SectionTitle("Pay", null, composer, 6, 2)
            val offer = arg1 as OfferDto
            val ctcTotal = offer.ctcTotal
            // Money.format returns text that may be blank; a blank total or fixed amount is shown
            // as an em dash rather than as empty text.
            val total = Money.format(offer.currency, ctcTotal)
            val totalBlank = total.isBlank()
            // joiningText starts as the em dash and is replaced only after the joining date both
            // parses and formats to non-null text.
            var joiningText = "\u2014"
            OfferScreens.Fact("Total (CTC)", if (totalBlank) "\u2014" else total, composer, 6)
            val fixed = offer.fixed
            val fixedText = Money.format(offer.currency, fixed)
            OfferScreens.Fact("Guaranteed / fixed", if (fixedText.isBlank()) "\u2014" else fixedText, composer, 6)
            val analysis = arg2 as PayAnalysis?
            val realFixed: Number? = analysis?.realFixed
            composer.W(1791419671)
            // Each optional fact sits in its own composer.W block, whose composer.q(false) runs
            // whether or not the fact was shown. Real fixed cash appears only when the analysis
            // exists and its realFixed is non-null.
            if (realFixed != null) {
                OfferScreens.Fact(
                    "Real fixed cash (AI)",
                    Money.format(offer.currency, realFixed.toDouble()),
                    composer,
                    6
                )
            }
            composer.q(false)
            val monthlyInHand: Number? = analysis?.monthlyInHand
            composer.W(1791422649)
            if (monthlyInHand != null) {
                OfferScreens.Fact(
                    "Monthly in-hand (est.)",
                    Money.format(offer.currency, monthlyInHand.toDouble()),
                    composer,
                    6
                )
            }
            composer.q(false)
            val variable = offer.variable
            var variableText = Money.format(offer.currency, variable)
            if (variableText.isBlank()) {
                variableText = "\u2014"
            }
            val fixedPart = offer.fixed
            val variablePart = offer.variable
            // Missing parts count as 0.0. Fixed 800000 and variable 200000 give a sum of 1000000
            // and a share of 20, shown as " (20%)". Fixed 2 and variable 1 give 33.33, rounded to
            // 33. With no fixed part, any positive variable gives 100. With both missing or zero,
            // the sum is 0 and no share is shown.
            val sum = (fixedPart ?: 0.0) + (variablePart ?: 0.0)
            // Share of the variable part in fixed + variable, as a whole percentage.
            val share: Int? = if (sum > 0.0) ((variablePart ?: 0.0) / sum * 100).roundToInt() else null
            val shareText = if (share != null) " (" + share + "%)" else ""
            OfferScreens.Fact("Variable", variableText + shareText, composer, 6)
            val joiningBonus: Number? = offer.joiningBonus
            composer.W(1791430448)
            if (joiningBonus != null) {
                OfferScreens.Fact(
                    "Joining bonus",
                    Money.format(offer.currency, joiningBonus.toDouble()),
                    composer,
                    6
                )
            }
            composer.q(false)
            composer.W(1791432723)
            // The market range needs both ends: a low without a high, or a high without a low,
            // shows no row. The two amounts are joined with an en dash.
            if (analysis?.marketLow != null && analysis.marketHigh != null) {
                OfferScreens.Fact(
                    "Market range",
                    Money.format(offer.currency, analysis.marketLow) + " \u2013 " +
                        Money.format(offer.currency, analysis.marketHigh),
                    composer,
                    6
                )
            }
            composer.q(false)
            val baseModifier = M0.n_2.b
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 8f))
            OfferWidgets.SectionTitle("Terms", null, composer, 6, 2)
            val workMode = offer.workMode
            // Work mode and location fall back to an em dash when null and are otherwise shown as
            // given.
            OfferScreens.Fact("Work mode", workMode ?: "\u2014", composer, 6)
            val location = offer.location
            OfferScreens.Fact("Location", location ?: "\u2014", composer, 6)
            val noticeDays: Number? = offer.noticeDays
            // Notice and probation drop any fraction through toInt, so 30.9 reads "30 days"; null
            // shows an em dash.
            OfferScreens.Fact(
                "Notice period",
                if (noticeDays != null) noticeDays.toInt().toString() + " days" else "\u2014",
                composer,
                6
            )
            val probationMonths: Number? = offer.probationMonths
            OfferScreens.Fact(
                "Probation",
                if (probationMonths != null) probationMonths.toInt().toString() + " months" else "\u2014",
                composer,
                6
            )
            var bondMonths: Number? = offer.bondMonths
            // The bond row needs at least one whole month: null, 0, negative values and values
            // that truncate to 0 all hide it. 12 months with an amount gives "12 months · "
            // followed by the formatted amount; without an amount it is just "12 months".
            if (bondMonths == null || bondMonths.toInt() <= 0) {
                bondMonths = null
            }
            composer.W(1791448736)
            if (bondMonths != null) {
                val months = bondMonths.toInt()
                val bondAmount: Number? = offer.bondAmount
                var amountText = ""
                if (bondAmount != null) {
                    amountText = " \u00b7 " + Money.format(offer.currency, bondAmount.toDouble())
                }
                OfferScreens.Fact("Bond", months.toString() + " months" + amountText, composer, 6)
            }
            composer.q(false)
            // A joining date that does not parse leaves the em dash, and the formatter from arg0
            // is read only after parsing succeeds.
            val joiningDate: LocalDate? = DateText.parseDate(offer.joiningDate)
            if (joiningDate != null) {
                val formatted: String? = DateText.formatDate(joiningDate, arg0 as ActionCallback)
                if (formatted != null) {
                    joiningText = formatted
                }
            }
            OfferScreens.Fact("Joining date", joiningText, composer, 6)
            // Benefits produce a gap and one neutral Tag per entry, and an empty list shows
            // neither. Duplicate benefits become duplicate tags.
            if (!offer.benefits.isEmpty()) {
                e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 6f))
                val tags = offer.benefits.map { benefit -> Tag(benefit, TagTone.NEUTRAL, null) }
                OfferWidgets.TagRow(tags, null, composer, 0)
            }
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex to the body for that case and returns Unit on every path. No body
     * reads p1. p2 must be the A0.s_2 composer and p3 a Number, or the casts throw before anything
     * is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Case 0: one selectable chip per (key, label) pair in arg1. A chip is selected
                // when the String in the arg0 holder equals its key, so a null holder value
                // selects no chip. Clicking runs SelectOptionAction with the FilterController from
                // arg2, the key and the holder. The chip text is a ChipText built from the label
                // with code 15.
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    for (option in arg1 as List<Pair<String, String>>) {
                        val key = option.first
                        val label = option.second
                        val selection = arg0 as A0.j0_2
                        val selected = (selection.value as String?) == key
                        composer.W(-1627887112)
                        val filters = arg2 as FilterController
                        // The callback is rebuilt when composer.g reports true for the controller
                        // or the key. If two pairs share a key, both chips show as selected at the
                        // same time.
                        val invalid = composer.g(filters) or composer.g(key)
                        var onClick = composer.L()
                        if (invalid || onClick === A0.n_2.a) {
                            onClick = SelectOptionAction(filters, key, selection)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        w0.D0_2.c(
                            selected,
                            onClick as Function0<Unit>,
                            I0.e_2.c(-1360540751, ChipText(label, 15), composer),
                            androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 48f),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            3456,
                            0,
                            4080
                        )
                    }
                }
                return Unit
            }

            // Case 1, also built from case 2: one chip per NewsTopic from the Loadable held in
            // arg0, and null data draws no chips. A chip is marked when the list in arg1 contains
            // the topic's slug. Clicking runs ItemAction with the GrowViewModel from arg2, code 12
            // and the topic.
            1 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The held value must be a Loadable; its data is cast to List<NewsTopic>?
                    // without checking the element types.
                    val topics = ((arg0 as A0.j0_2).value as Loadable).data as List<NewsTopic>?
                    for (topic in topics ?: emptyList()) {
                        val slug = topic.slug
                        val followed = (arg1 as List<*>).contains(slug)
                        composer.W(-1697145867)
                        val viewModel = arg2 as GrowViewModel
                        val invalid = composer.i(viewModel) or composer.g(topic)
                        var onClick = composer.L()
                        if (invalid || onClick === A0.n_2.a) {
                            onClick = ItemAction(viewModel, 12, topic)
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        w0.D0_2.c(
                            followed,
                            onClick as Function0<Unit>,
                            I0.e_2.c(642302289, ChipLabel(9, topic), composer),
                            androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48f, 0f, 2),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            3456,
                            0,
                            4080
                        )
                    }
                }
                return Unit
            }

            // Case 2: the topic picker. It reads the follow list from the Newsletter held in arg0,
            // defaulting to an empty list. It then lays out case 1 chips with e0.Q_2.a, passing a
            // new SectionRenderer(1, topics holder, view model, followed list) on each pass. A
            // hint follows when the topics have no data and are not loading.
            2 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // A null Newsletter and a null follows list both yield an empty followed list,
                    // so every chip then shows as not followed.
                    val newsletter = ((arg0 as A0.j0_2).value as Loadable).data as Newsletter?
                    val follows: List<String>? = newsletter?.follows
                    val followed = follows ?: emptyList()
                    val spacing = 8f
                    val horizontal = e0.m_2.g(spacing)
                    val vertical = e0.m_2.g(spacing)
                    val viewModel = arg2 as GrowViewModel
                    val topicsState = arg1 as A0.j0_2
                    e0.Q_2.a(
                        null,
                        horizontal,
                        vertical,
                        0,
                        0,
                        null,
                        I0.e_2.c(-1577340647, SectionRenderer(1, topicsState, viewModel, followed), composer),
                        composer,
                        1573296,
                        57
                    )
                    // The hint needs both conditions. While data is missing and loading is still
                    // true, nothing is shown; once loading ends without data, the offline hint
                    // appears.
                    if ((topicsState.value as Loadable).data == null && !(topicsState.value as Loadable).loading) {
                        StatusLines.Hint("Topics load when you're online.", null, composer, 6, 2)
                    }
                }
                return Unit
            }

            // Case 3: a single text field bound to the String held in arg0. Typing runs
            // TextChangeAction 8 on the holder. The keyboard action runs KeyboardDoneAction 26
            // with the ApplicationsViewModel from arg1, the ApplicationItem from arg2 and the
            // holder. The label and leading icon are fixed content objects from
            // ApplicationsComposables.
            3 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val text = arg0 as A0.j0_2
                    val value = text.value as String
                    val modifier = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1f)
                    // m0.U_2 and m0.T_2 are constructed on every pass and not stored; only the
                    // done callback passed into m0.T_2 is kept between passes.
                    val keyboardOptions = m0.U_2(0, null, 0, 3, 119)
                    composer.W(-969651942)
                    val viewModel = arg1 as ApplicationsViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val item = arg2 as ApplicationItem
                    // The done callback is rebuilt when the view model reports true through
                    // composer.i, or the item or the text holder reports true through composer.g.
                    val invalid = viewModelChanged or composer.g(item) or composer.g(text)
                    var onDone = composer.L()
                    val empty = A0.n_2.a
                    if (invalid || onDone === empty) {
                        onDone = KeyboardDoneAction(viewModel, item, text, 26)
                        composer.g0(onDone)
                    }
                    composer.q(false)
                    val keyboardActions = m0.T_2(null, null, null, onDone as Function1<Any?, Unit>, null, 47)
                    composer.W(-969663444)
                    // The value-change callback depends only on the holder, so it is kept when the
                    // view model or item changes.
                    val textChanged = composer.g(text)
                    var onValueChange = composer.L()
                    if (textChanged || onValueChange === empty) {
                        onValueChange = TextChangeAction(text, 8)
                        composer.g0(onValueChange)
                    }
                    composer.q(false)
                    w0.F3_2.b(
                        value,
                        onValueChange as Function1<Any?, Unit>,
                        modifier,
                        false,
                        false,
                        null,
                        ApplicationsComposables.fieldLabel,
                        null,
                        ApplicationsComposables.fieldLeadingIcon,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions,
                        keyboardActions,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        102236544,
                        12779520,
                        0,
                        8158904
                    )
                }
                return Unit
            }

            // Case 4: "You applied" with the date when it can be read, followed by a button. The
            // button opens the application through ItemAction with the Navigator from arg2, code
            // 16 and the Application from arg1.
            4 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val application = arg1 as Application
                    val appliedAt = application.appliedAt
                    var formatted: String? = null
                    // Only the first ten characters of appliedAt are parsed, so a longer timestamp
                    // is cut to its leading part and a shorter string is passed whole. A null
                    // appliedAt, or text that does not parse, leaves formatted null, and the
                    // sentence reads "You applied.".
                    val date: LocalDate? = DateText.parseDate(if (appliedAt != null) appliedAt.take(10) else null)
                    if (date != null) {
                        // The date format comes from the SessionState in arg0. If formatDate
                        // returns null, the " on ..." part is dropped as well.
                        formatted = DateText.formatDate(date, (arg0 as SessionState).dateFormat())
                    }
                    val suffix = if (formatted != null) " on " + formatted else ""
                    w0.T5_2.b(
                        "You applied" + suffix + ".",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).i,
                        composer,
                        0,
                        0,
                        65534
                    )
                    composer.W(-1035691582)
                    val navigator = arg2 as Navigator
                    // Both checks here use composer.i, one for the navigator and one for the
                    // application.
                    val invalid = composer.i(navigator) or composer.i(application)
                    var onOpen = composer.L()
                    if (invalid || onOpen === A0.n_2.a) {
                        onOpen = ItemAction(navigator, 16, application)
                        composer.g0(onOpen)
                    }
                    composer.q(false)
                    w0.D2_2.m(
                        onOpen as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ApplicationsComposables.openButton,
                        composer,
                        805306368,
                        510
                    )
                }
                return Unit
            }

            // Case 5: a ListRow for one TodayItem showing its title, with the detail String from
            // arg2 as a second line unless it is blank. Clicks call the function in arg0 directly,
            // without a stored wrapper.
            5 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val title = (arg1 as TodayItem).title
                    val detail = arg2 as String
                    Rows.ListRow(
                        title,
                        null,
                        if (detail.isBlank()) null else detail,
                        null,
                        TodayIcon.get(),
                        Accent.NEUTRAL,
                        null,
                        null,
                        true,
                        null,
                        null,
                        arg0 as Function0<Unit>,
                        composer,
                        100859904,
                        0,
                        1738
                    )
                }
                return Unit
            }

            // Case 6: the top of the home screen, in a layout built with e0.z.a. It draws
            // HomeHeader.Content first. An offline banner follows when the flag in arg0 is false
            // and HomeState.offline is true. An error banner with retry follows when an error
            // exists and no content has loaded.
            6 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val spacing = e0.m_2.g(8f)
                    val baseModifier = M0.n_2.b
                    val measurePolicy = e0.z.a(spacing, M0.b_2.X, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val modifier = M0.a_2.d(composer, baseModifier)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, measurePolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, modifier)
                    HomeHeader.Content(null, composer, 0)
                    composer.W(198980298)
                    // The arg0 holder must hold a non-null Boolean; true hides the offline banner
                    // even while offline.
                    val bannerHidden = (arg0 as A0.j0_2).value as Boolean
                    val homeState = arg1 as A0.j0_2
                    if (!bannerHidden && (homeState.value as HomeState).offline) {
                        val syncedAt = (homeState.value as HomeState).syncedAt
                        // syncedAt is read as epoch milliseconds for java.util.Date and printed as
                        // HH:mm by SimpleDateFormat, in the default locale and default time zone.
                        // A null syncedAt passes a null time to the banner.
                        val time: String? = if (syncedAt != null) {
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(syncedAt.toLong()))
                        } else {
                            null
                        }
                        Banners.OfflineBanner(time, null, composer, 0, 2)
                    }
                    composer.q(false)
                    // Once content has loaded, an error is not shown at all; the retry banner
                    // appears only when error is non-null and content is null.
                    val error = (homeState.value as HomeState).error
                    composer.W(198985235)
                    if (error != null) {
                        composer.W(198985419)
                        if ((homeState.value as HomeState).content == null) {
                            composer.W(690076489)
                            val viewModel = arg2 as HomeViewModel
                            val viewModelChanged = composer.i(viewModel)
                            var onRetry = composer.L()
                            if (viewModelChanged || onRetry === A0.n_2.a) {
                                // RetryAction 1 depends only on the HomeViewModel in arg2.
                                onRetry = RetryAction(viewModel, 1)
                                composer.g0(onRetry)
                            }
                            composer.q(false)
                            Banners.ErrorBanner(0, 2, composer, error, null, onRetry as Function0<Unit>)
                        }
                        composer.q(false)
                    }
                    composer.q(false)
                    // The composer.q(false) after the error check runs whether or not an error
                    // exists, and composer.q(true) closes the layout opened by composer.a0().
                    composer.q(true)
                }
                return Unit
            }

            // Case 7: one menu entry per ID type in the IdentityForm from arg1, each labelled by a
            // MenuItemLabel with code 6. Selecting an entry runs BoundAction 20 with the
            // IdentityViewModel from arg2, the holder from arg0 and the ID type.
            7 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    for (idType in (arg1 as IdentityForm).idTypes) {
                        val label = I0.e_2.c(-2026346584, MenuItemLabel(idType, 6), composer)
                        composer.W(-770275698)
                        val viewModel = arg2 as IdentityViewModel
                        // The callback is rebuilt when composer.i reports true for the view model
                        // or the ID type. The holder is read from arg0 only when a new callback is
                        // built, so it is not part of the check.
                        val invalid = composer.i(viewModel) or composer.i(idType)
                        var onSelect = composer.L()
                        if (invalid || onSelect === A0.n_2.a) {
                            val expanded = arg0 as A0.j0_2
                            onSelect = BoundAction(viewModel, expanded, idType, 20)
                            composer.g0(onSelect)
                        }
                        composer.q(false)
                        w0.t_2.b(label, onSelect as Function0<Unit>, null, null, null, false, null, null, null, composer, 6)
                    }
                }
                return Unit
            }

            // Case 8: three lines of identity details: the name, "Born" with date and place, and
            // "ID:" with the ID type name. Its guard is written in inverted form but renders under
            // the same condition as the other bodies.
            8 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    // isVerified decides where the name comes from: verified users get legal_name
                    // from form.profile, and others get details.fullName as it is.
                    val verified = (arg1 as IdentityViewModel).isVerified()
                    val form = arg2 as IdentityForm
                    val details = arg0 as IdentityDetails
                    var idTypeName: String? = null
                    var name: String?
                    if (verified) {
                        // Verified users show the legal name from the stored profile.
                        var primitive = form.profile?.get("legal_name") as? kotlinx.serialization.json.d_2
                        // A JsonNull counts as a missing key, and text that is empty or the
                        // literal "null" is treated as missing too. An absent, null, empty or
                        // "null" legal name therefore shows as an empty line.
                        if (primitive is JsonNull) {
                            primitive = null
                        }
                        if (primitive != null) {
                            primitive.n()
                            name = primitive.h()
                            if (name == null || name.length <= 0 || name == "null") {
                                name = null
                            }
                        } else {
                            name = null
                        }
                        if (name == null) {
                            name = ""
                        }
                    } else {
                        name = details.fullName
                    }
                    w0.T5_2.b(
                        name,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.l(w0.B6_2.a) as w0.A6_2).h,
                        composer,
                        0,
                        0,
                        65534
                    )
                    // details.dateOfBirth is used when non-null. Otherwise date_of_birth from
                    // form.profile is read under the same missing rules, and an em dash is shown
                    // when that is missing too.
                    var birthDate: String? = details.dateOfBirth
                    if (birthDate == null) {
                        var primitive = form.profile?.get("date_of_birth") as? kotlinx.serialization.json.d_2
                        if (primitive is JsonNull) {
                            primitive = null
                        }
                        if (primitive != null) {
                            primitive.n()
                            birthDate = primitive.h()
                            if (birthDate == null || birthDate.length <= 0 || birthDate == "null") {
                                birthDate = null
                            }
                        } else {
                            birthDate = null
                        }
                        if (birthDate == null) {
                            birthDate = "\u2014"
                        }
                    }
                    w0.T5_2.b(
                        "Born " + birthDate + " \u00b7 " + details.birthPlace,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // Picks the first ID type whose "code" equals details.idTypeCode, reading
                    // codes under the same rules, so an absent, JsonNull, empty or "null" code
                    // counts as null. If details.idTypeCode is null, the first ID type without a
                    // usable code matches.
                    val idType = form.idTypes.firstOrNull { candidate ->
                        var primitive = candidate?.get("code") as? kotlinx.serialization.json.d_2
                        if (primitive is JsonNull) {
                            primitive = null
                        }
                        var code: String? = null
                        if (primitive != null) {
                            primitive.n()
                            code = primitive.h()
                            if (code == null || code.length <= 0 || code == "null") {
                                code = null
                            }
                        }
                        code == details.idTypeCode
                    }
                    // The name is read from the matched type's "name" under the same rules. No
                    // match, or no usable name, shows "ID: —".
                    if (idType != null) {
                        var primitive = idType.get("name") as? kotlinx.serialization.json.d_2
                        if (primitive is JsonNull) {
                            primitive = null
                        }
                        if (primitive != null) {
                            primitive.n()
                            val value = primitive.h()
                            if (value != null && value.length > 0 && value != "null") {
                                idTypeName = value
                            }
                        }
                        if (idTypeName == null) {
                            idTypeName = "\u2014"
                        }
                    } else {
                        idTypeName = "\u2014"
                    }
                    w0.T5_2.b(
                        "ID: " + idTypeName,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.P()
                }
                return Unit
            }

            9 -> {
                return renderJobListItem(p1, p2, p3)
            }

            10 -> {
                return renderAddActions(p1, p2, p3)
            }

            11 -> {
                return renderDateRow(p1, p2, p3)
            }

            12 -> {
                return renderSkillList(p1, p2, p3)
            }

            13 -> {
                return renderAddSkillPanel(p1, p2, p3)
            }

            14 -> {
                return renderProfileHeader(p1, p2, p3)
            }

            15 -> {
                return renderMeetingRow(p1, p2, p3)
            }

            16 -> {
                return renderAudioDeviceSheet(p1, p2, p3)
            }

            17 -> {
                return renderLeaveMeetingSheet(p1, p2, p3)
            }

            18 -> {
                return renderMentorSlots(p1, p2, p3)
            }

            19 -> {
                return renderNextBooking(p1, p2, p3)
            }

            20 -> {
                return renderActionButtons(p1, p2, p3)
            }

            21 -> {
                return renderDeleteOfferButton(p1, p2, p3)
            }

            22 -> {
                return renderOfferVersions(p1, p2, p3)
            }

            23 -> {
                return renderOfferList(p1, p2, p3)
            }

            24 -> {
                return renderOfferSection(p1, p2, p3)
            }

            25 -> {
                return renderOfferFooter(p1, p2, p3)
            }

            26 -> {
                return renderOfferTerms(p1, p2, p3)
            }

            else -> {
                // Default case: the ranking panel for the OfferRanking in arg1. A header row holds
                // the "BP-Rank" title and, when enough offers exist, a compare button running the
                // function in arg2. Below come a fixed note, then one block per ranked offer in
                // order. After those come a note listing pending offers, notes for flagged entries
                // and the ranking footnote.
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.C()) {
                    val centerVertically = M0.b_2.V
                    val baseModifier = M0.n_2.b
                    val headerPolicy = e0.t0.b(e0.m_2.a, centerVertically, composer, 48)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.n()
                    val headerModifier = M0.a_2.d(composer, baseModifier)
                    val headerFactory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(headerFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, headerPolicy)
                    A0.e_2.a0(composer, l1.j.e, headerLocals)
                    val headerSetKeyHash = l1.j.g
                    if (composer.O || composer.L() != headerKeyHash) {
                        O2.d_2.s(headerKeyHash, composer, headerKeyHash, headerSetKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, headerModifier)
                    val rowScope = e0.w0_2.a
                    OfferWidgets.SectionTitle("BP-Rank", rowScope.a(baseModifier, 1f, true), composer, 6, 0)
                    composer.W(-1820743272)
                    val ranking = arg1 as OfferRanking
                    val ranked = ranking.ranked
                    val rankedCount = ranked.size
                    val pending = ranking.pending
                    // Comparing needs at least two offers, ranked or not.
                    if (pending.size + rankedCount >= 2) {
                        // Pending and ranked offers are counted together: one ranked plus one
                        // pending offer is enough to show the button, but a single offer of either
                        // kind is not.
                        val compareContent = RankingComposables.compareContent
                        val onCompare = arg2 as Function0<Unit>
                        w0.D2_2.m(
                            onCompare,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            compareContent,
                            composer,
                            805306368,
                            510
                        )
                    }
                    // composer.q(false) closes the composer.W(-1820743272) block around the
                    // button, and composer.q(true) closes the header row, so the note after it
                    // sits outside the row.
                    composer.q(false)
                    composer.q(true)
                    OfferWidgets.Note(
                        "Ranked by your priorities (weights in Offer Desk settings on the web). A range means some facts are still unknown.",
                        null,
                        composer,
                        6,
                        2
                    )
                    composer.W(-1367307847)
                    // Offer entries are looked up by offerId in a LinkedHashMap from arg0; any
                    // other map type fails this cast.
                    val entries = arg0 as LinkedHashMap<String, OfferEntry>
                    val empty = A0.n_2.a
                    ranked.forEachIndexed { index, item ->
                        val position = index + 1
                        // Positions are 1-based, so the first ranked offer is labelled "1". Each
                        // block starts with a gap and a row holding the number and a column of
                        // title, score and progress bar.
                        val entry = item as RankedOffer
                        e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 10f))
                        val rowPolicy = e0.t0.b(e0.m_2.a, centerVertically, composer, 48)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowModifier = M0.a_2.d(composer, baseModifier)
                        val factory = l1.j.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = l1.j.f
                        A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                        val setLocals = l1.j.e
                        A0.e_2.a0(composer, setLocals, rowLocals)
                        val setKeyHash = l1.j.g
                        if (composer.O || composer.L() != rowKeyHash) {
                            O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        val setModifier = l1.j.d
                        A0.e_2.a0(composer, setModifier, rowModifier)
                        val number = position.toString()
                        val typography = w0.B6_2.a
                        val numberStyle = u1.J.a(
                            (composer.l(typography) as w0.A6_2).g,
                            0L,
                            0L,
                            z1.y_2.S,
                            null,
                            0L,
                            0,
                            0L,
                            null,
                            null,
                            16777211
                        )
                        w0.T5_2.b(
                            number,
                            androidx.compose.foundation.layout.c_2.r(baseModifier, 28f),
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            numberStyle,
                            composer,
                            48,
                            0,
                            65532
                        )
                        val columnModifier = rowScope.a(baseModifier, 1f, true)
                        val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                        val columnKeyHash = composer.P
                        val columnLocals = composer.n()
                        val materializedColumn = M0.a_2.d(composer, columnModifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                        A0.e_2.a0(composer, setLocals, columnLocals)
                        if (composer.O || composer.L() != columnKeyHash) {
                            O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        A0.e_2.a0(composer, setModifier, materializedColumn)
                        val title = entry.title
                        val offerId = entry.offerId
                        // A missing map entry or a null role leaves only the title; otherwise " ·
                        // " and the role are appended.
                        val offerEntry = entries[offerId]
                        val role = offerEntry?.offer?.role
                        val roleText = if (role != null) " \u00b7 " + role else ""
                        w0.T5_2.b(
                            title + roleText,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            (composer.l(typography) as w0.A6_2).i,
                            composer,
                            0,
                            3120,
                            55294
                        )
                        // With scoreLow 61.2 and scoreHigh 64.8 the spread is 3.6, so the text is
                        // "61–65". With 70.1 and 70.6 the spread is 0.5, so entry.score alone is
                        // rounded, for example 70.4 to "70". evidencePercent is rounded to a whole
                        // percent the same way.
                        val high = entry.scoreHigh
                        val low = entry.scoreLow
                        // A spread of at least one point is shown as a range.
                        val scoreText = if (high - low >= 1.0) {
                            low.roundToInt().toString() + "\u2013" + high.roundToInt()
                        } else {
                            entry.score.roundToInt().toString()
                        }
                        OfferWidgets.Note(
                            "Score " + scoreText + " \u00b7 " + entry.evidencePercent.roundToInt() + "% of the evidence known",
                            null,
                            composer,
                            0,
                            2
                        )
                        composer.W(504439458)
                        // ScoreProgress 22 is stored per entry and replaced when composer.i(entry)
                        // is true; the progress call below receives this function rather than a
                        // plain value.
                        val entryChanged = composer.i(entry)
                        var progress = composer.L()
                        if (entryChanged || progress === empty) {
                            progress = ScoreProgress(22, entry)
                            composer.g0(progress)
                        }
                        composer.q(false)
                        val barModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1f)
                        val gap = 4f
                        w0.U3_2.c(
                            progress as Function0<Float>,
                            androidx.compose.foundation.layout.a_2.o(barModifier, 0f, gap, 0f, 0f, 13),
                            0L,
                            0L,
                            0,
                            0f,
                            null,
                            composer,
                            48,
                            124
                        )
                        // The first composer.q(true) closes the column and the second closes the
                        // numbered row, so the tags below lie outside both.
                        composer.q(true)
                        composer.q(true)
                        // Tags come from bestFor entries whose value equals this offerId, one per
                        // matching key, with the label lowercased: a priority labelled "Pay" gives
                        // "Best for pay". With no match, no gap or tag row is drawn.
                        val tags = ranking.bestFor.filter { it.value == offerId }.keys.map { priority ->
                            Tag("Best for " + priority.label.lowercase(), TagTone.GOOD, null)
                        }
                        composer.W(-1367274687)
                        if (!tags.isEmpty()) {
                            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, gap))
                            OfferWidgets.TagRow(tags, null, composer, 0)
                        }
                        composer.q(false)
                    }
                    composer.q(false)
                    composer.W(-1367271648)
                    // Pending offers are listed only when there are any. The transform is
                    // LabelTransform 15, created once and never rebuilt, and items are joined with
                    // joinToString's default ", " separator.
                    if (!pending.isEmpty()) {
                        e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 8f))
                        composer.W(-1367266329)
                        var transform = composer.L()
                        if (transform === empty) {
                            transform = LabelTransform(15)
                            composer.g0(transform)
                        }
                        composer.q(false)
                        OfferWidgets.Note(
                            "Not ranked until the deadline is confirmed: " +
                                pending.joinToString(transform = transform as Function1<Any?, CharSequence>),
                            null,
                            composer,
                            0,
                            2
                        )
                    }
                    composer.q(false)
                    composer.W(-1367260168)
                    // Entries with open notes (other than a reply date) whose stage is tracked.
                    val flagged = ranking.all.filter { item ->
                        val entry = (item as RankedOffer)
                        !entry.notes.isEmpty() &&
                            !entry.notes.first().startsWith("Reply date") &&
                            OfferStages.tracked.contains(entries[entry.offerId]?.stage)
                    }
                    // Flagged entries come from ranking.all, not only the ranked list, and each
                    // prints its title and all its notes joined with "; ". An entry whose offerId
                    // has no map entry passes a null stage to OfferStages.tracked.contains.
                    for (item in flagged) {
                        val entry = item as RankedOffer
                        OfferWidgets.Note(entry.title + ": " + entry.notes.joinToString("; "), null, composer, 0, 2)
                    }
                    composer.q(false)
                    // The footnote always ends the panel after a gap, even when nothing was
                    // ranked.
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 8f))
                    OfferWidgets.Note(ranking.footnote, null, composer, 0, 2)
                } else {
                    composer.P()
                }
                return Unit
            }
        }
    }
}
