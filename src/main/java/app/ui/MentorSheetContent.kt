/*
 * Renders seven different Compose sections from one function object. Each constructor fills twelve
 * shared fields and records a variant number from 0 to 6, and invoke dispatches on that number to
 * the matching private render method. A field's meaning depends on which constructor set it, so
 * each render method casts the fields back to the types its constructor stored. Of invoke's three
 * arguments, the second is the composer and the third a number of change flags; variants 2, 3 and
 * 4 also use the first, as a JSON entry or as padding. Handlers are passed to composer.g0, and the
 * value composer.L() returns is reused unless it is the empty sentinel or a key check reports a
 * change.
 */
package app.ui

import android.content.Context
import app.actions.ClearAction
import app.actions.ListContent
import app.booking.BookingAction
import app.booking.BookingActor
import app.booking.BookingSingletons
import app.mentors.BookingStatus
import app.booking.ContactFilter
import app.booking.TextSetter
import app.bookingrow.BookingActions
import app.catalog.SelectAction
import app.common.Dimens
import app.common.Layouts
import app.common.ToastHost
import app.data.AppRepository
import app.dates.DateSettings
import app.dates.Dates
import app.design.Buttons
import app.design.ListRows
import app.design.Lists
import app.design.SheetModifiers
import app.design.StatusChips
import app.feed.FeedContent
import app.feed.FeedViewModel
import app.host.HostController
import app.icons.AppIcons
import app.inputs.InputSetters
import app.labels.QueryLabel
import app.listing.DirectoryContent
import app.mentoring.DirectoryActions
import app.mentoring.DirectoryViewModel
import app.mentoring.MentorListState
import app.mentoring.SlotPickerContent
import app.notices.Notices
import app.panels.LazyLists
import app.panels.Notes
import app.profile.ProfileStore
import app.skillforms.QueryActions
import app.nav.graph.SkillLevels
import app.skills.SkillSingletons
import app.skills.SkillsViewModel
import app.state.LoadState
import app.texts.TextContent
import app.tones.Tone
import app.util.AppSettings
import app.util.JsonFields
import app.util.TextLambdas
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.ArrayList
import kotlinx.serialization.json.JsonNull

/**
 * Implements a three-argument function, so one instance can be passed wherever such a lambda is
 * expected. Which content it draws is fixed at construction by variant, and the payload fields are
 * untyped so any constructor can reuse them.
 */
class MentorSheetContent : (Any?, Any?, Any?) -> Unit {
    /**
     * Selects the render method in invoke: 0 invite form, 1 skill picker, 2 lazy list, 3 refresh
     * container, 4 state list, 5 mentor request form, and any other value the booking panel. The
     * seven constructors set it to 0 through 6.
     */
    val variant: Int
    /**
     * Like the ten payload fields after it, source has no single meaning: each constructor assigns
     * a different argument to it, and the render method for that variant casts it back. A cast in
     * a render method that does not match what its constructor stored throws ClassCastException,
     * so a change to one constructor's mapping must be matched in its render method.
     */
    val source: Any?
    val nameState: Any?
    val categoryState: Any?
    val target: Any?
    val isOnline: Boolean
    /**
     * isOnline holds a Boolean whose role varies: the online flag in variants 1 to 4 and 6, the
     * sending flag in variant 0, and requiresInstitution in variant 5.
     */
    val handler: Any?
    val subjectState: Any?
    val contextHolder: Any?
    val listState: Any?
    val scope: Any?
    val callback: Any?

    constructor(
        loadState: A0.j0_2,
        selectedTab: A0.j0_2,
        queryState: A0.j0_2,
        filterState: A0.j0_2,
        dialogState: A0.j0_2,
        sheetState: A0.j0_2,
        repository: AppRepository,
        profile: ProfileStore,
        toastHost: ToastHost,
        viewModel: FeedViewModel,
        online: Boolean
    ) {
        // Variant 3: the FeedViewModel goes to source because refreshSection calls refresh on it.
        // The load state goes to nameState because the refresh indicator is derived from it.
        variant = 3
        source = viewModel
        nameState = loadState
        categoryState = selectedTab
        target = toastHost
        isOnline = online
        handler = repository
        subjectState = queryState
        contextHolder = filterState
        listState = dialogState
        scope = sheetState
        callback = profile
    }

    constructor(
        loadState: A0.j0_2,
        selectedMentor: A0.j0_2,
        queryState: A0.j0_2,
        filterState: A0.j0_2,
        dialogState: A0.j0_2,
        repository: AppRepository,
        mentorListState: MentorListState,
        viewModel: DirectoryViewModel,
        coroutineScope: p9.c_2,
        snackbarHost: w0.e5_2,
        online: Boolean
    ) {
        // Variant 4: the mentor list state lands in source and the directory view model in target,
        // the reverse of variant 3's placement of its view model, so field names do not line up
        // across variants.
        variant = 4
        source = mentorListState
        target = viewModel
        nameState = loadState
        isOnline = online
        categoryState = selectedMentor
        handler = repository
        subjectState = queryState
        contextHolder = filterState
        scope = coroutineScope
        callback = snackbarHost
        listState = dialogState
    }

    constructor(
        firstState: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        intState: A0.n0_2,
        repository: AppRepository,
        host: HostController,
        padding: e0.m0_2,
        coroutineScope: p9.c_2,
        settings: AppSettings,
        snackbarHost: w0.e5_2,
        online: Boolean
    ) {
        // Variant 2: the JSON entry is not stored here but arrives as p1 of invoke. The padding in
        // source is later combined with the screen padding, and the int state in callback is
        // passed through to ListContent.
        variant = 2
        source = padding
        target = settings
        handler = repository
        isOnline = online
        contextHolder = coroutineScope
        listState = snackbarHost
        scope = host
        callback = intState
        nameState = firstState
        categoryState = secondState
        subjectState = thirdState
    }

    constructor(
        booking: Booking,
        dateSettings: DateSettings,
        status: BookingStatus,
        repository: AppRepository,
        online: Boolean,
        now: Instant,
        context: Context,
        viewModel: MentorsViewModel,
        pending: ArrayList<*>,
        busyKey: String?,
        onAction: Function1<*, *>
    ) {
        // Variant 6: status goes to nameState and repository to categoryState. The render method
        // reads them as BookingStatus and AppRepository, not as states.
        this.variant = 6
        source = booking
        handler = dateSettings
        nameState = status
        categoryState = repository
        isOnline = online
        subjectState = now
        contextHolder = context
        listState = viewModel
        scope = pending
        target = busyKey
        callback = onAction
    }

    constructor(
        jobs: List<*>,
        error: String?,
        sending: Boolean,
        onSend: Q7.q_2,
        menuExpanded: A0.j0_2,
        selectedJob: A0.j0_2,
        nameInput: A0.j0_2,
        emailInput: A0.j0_2,
        relation: A0.j0_2,
        note: A0.j0_2,
        consent: A0.j0_2
    ) {
        // Variant 0: the error text sits in target and the sending flag in isOnline, while handler
        // holds the Q7.q_2 that the send action receives.
        this.variant = 0
        source = jobs
        target = error
        isOnline = sending
        handler = onSend
        nameState = menuExpanded
        categoryState = selectedJob
        subjectState = nameInput
        contextHolder = emailInput
        listState = relation
        scope = note
        callback = consent
    }

    constructor(
        requiresInstitution: Boolean,
        institutions: ArrayList<*>,
        topic: A0.j0_2,
        message: A0.j0_2,
        busyKey: String?,
        mentor: Mentor,
        selectedSlot: A0.j0_2,
        institution: A0.j0_2,
        viewModel: MentorsViewModel,
        onDone: Function0<*>,
        dateSettings: DateSettings
    ) {
        // Variant 5: isOnline carries requiresInstitution. It decides both whether the institution
        // chips appear and whether an institution must be chosen before sending.
        this.variant = 5
        isOnline = requiresInstitution
        source = institutions
        nameState = topic
        categoryState = message
        target = busyKey
        handler = mentor
        subjectState = selectedSlot
        contextHolder = institution
        listState = viewModel
        scope = onDone
        callback = dateSettings
    }

    constructor(
        online: Boolean,
        coroutineScope: p9.c_2,
        skills: SkillsViewModel,
        toastHost: ToastHost,
        onAdded: Function1<*, *>,
        selectedSkill: A0.j0_2,
        query: A0.j0_2,
        results: A0.j0_2,
        busy: A0.j0_2,
        error: A0.j0_2,
        level: A0.j0_2
    ) {
        // Variant 1: the coroutine scope, view model, toast host and onAdded callback are what the
        // create and add actions capture. The six states hold the picker's mutable data.
        variant = 1
        isOnline = online
        source = coroutineScope
        target = skills
        handler = toastHost
        callback = onAdded
        nameState = selectedSkill
        categoryState = query
        subjectState = results
        contextHolder = busy
        listState = error
        scope = level
    }

    /**
     * Each render method casts p2 to the composer and p3 to a number. A variant outside 0 to 5
     * falls into renderBookingPanel, so a new variant needs its own branch here before the else.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> sendInviteSection(p1, p2, p3)
            1 -> skillPickerSection(p1, p2, p3)
            2 -> sendRequestSection(p1, p2, p3)
            3 -> refreshSection(p1, p2, p3)
            4 -> bookingSheetSection(p1, p2, p3)
            5 -> renderMentorSheet(p1, p2, p3)
            else -> renderBookingPanel(p1, p2, p3)
        }
    }

    /**
     * Draws the referral form inside a scrolling column with 10f spacing: job selector with
     * dropdown, name and email fields, relation chips, note field, consent row, error message and
     * send button. With an empty job list only a message is drawn.
     */
    private fun sendInviteSection(p1: Any?, p2: Any?, p3: Any?) {
        val empty = A0.n_2.a
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        // Rendering is skipped only when changed masked with 0x11 equals 16 and composer.C()
        // returns true. For example, changed 16 gives 16 and may skip, while changed 17 gives 17
        // and always draws.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val modifier = M0.n_2.b
            val sheetModifier = SheetModifiers.scrollContent(modifier, SheetModifiers.rememberScroll(composer))
            // The column layout is emitted by hand in the steps below. Policy, local map and
            // modifier are gathered first, then given to A0.e_2.a0 with the l1.j setters for
            // measure policy, local map and modifier. The hash setter is applied only when
            // composer.O is true or the hash read back differs. The same sequence repeats for the
            // other inline layouts in this class, so its order must be kept in each copy.
            val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val columnModifier = M0.a_2.d(composer, sheetModifier)
            val constructor = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = l1.j.f
            A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = l1.j.e
            A0.e_2.a0(composer, setLocalMap, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setKeyHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, columnModifier)
            composer.W(-1936371069)
            composer.W(-1170844349)
            val jobs = source as List<*>
            // With no jobs the form is not drawn at all, so no invite can be built or sent from
            // this state.
            if (jobs.isEmpty()) {
                SheetMessages.EmptyMessage("There are no open jobs to refer people to right now.", null, composer, 6, 2)
                composer.q(false)
                composer.q(false)
            } else {
                composer.q(false)
                val boxPolicy = e0.s_2.e(M0.b_2.s, false)
                val boxHash = composer.P
                val boxLocals = composer.n()
                val boxModifier = M0.a_2.d(composer, modifier)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, boxPolicy)
                A0.e_2.a0(composer, setLocalMap, boxLocals)
                if (composer.O || composer.L() != boxHash) {
                    O2.d_2.s(boxHash, composer, boxHash, setKeyHash)
                }
                A0.e_2.a0(composer, setModifier, boxModifier)
                composer.W(477715153)
                // The toggle and dismiss handlers over menuExpanded are created only when the
                // composer returns the empty sentinel, since they capture nothing but that state.
                // StateActions is given 19 here and 20 for dismiss.
                var cachedToggle = composer.L()
                val menuExpanded = nameState as A0.j0_2
                if (cachedToggle === empty) {
                    cachedToggle = StateActions(menuExpanded, 19)
                    composer.g0(cachedToggle)
                }
                val onToggleMenu = cachedToggle as () -> Unit
                composer.q(false)
                val buttonWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val minHeight = 48f
                val buttonModifier = androidx.compose.foundation.layout.c_2.h(buttonWidth, minHeight, 0.0f, 2)
                val selectedJob = categoryState as A0.j0_2
                // The selector button spans the full width and shows SelectorContent for the jobs
                // and the chosen job; clicking it calls the toggle handler over menuExpanded.
                w0.D2_2.k(onToggleMenu, buttonModifier, false, null, null, null, null, null, null,
                        I0.e_2.c(-1969494208, SelectorContent(jobs, selectedJob, 2), composer), composer, 805306422, 508)
                val expanded = menuExpanded.value as Boolean
                composer.W(477725490)
                var cachedDismiss = composer.L()
                if (cachedDismiss === empty) {
                    cachedDismiss = StateActions(menuExpanded, 20)
                    composer.g0(cachedDismiss)
                }
                val onDismissMenu = cachedDismiss as () -> Unit
                composer.q(false)
                // The dropdown's expanded flag is read from menuExpanded on each pass. Its items
                // come from MenuContent, which also receives selectedJob and menuExpanded.
                w0.t_2.a(expanded, onDismissMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                        I0.e_2.c(-870848531, MenuContent(jobs, selectedJob, menuExpanded, 1), composer), composer, 48, 48)
                composer.q(true)
                val nameInput = subjectState as A0.j0_2
                val nameValue = nameInput.value as String
                val nameModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composer.W(-1170821993)
                // The name, email and note handlers take no keys and are built only on the
                // sentinel, because the states they capture are vals fixed for this instance.
                var cachedNameChange = composer.L()
                if (cachedNameChange === empty) {
                    cachedNameChange = TextSetters(nameInput, 29)
                    composer.g0(cachedNameChange)
                }
                val onNameChange = cachedNameChange as (String) -> Unit
                composer.q(false)
                w0.F3_2.b(nameValue, onNameChange, nameModifier, false, false, null, ReferralSingletons.nameLabel, null,
                        null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                        1573296, 12582912, 0, 8257464)
                val emailInput = contextHolder as A0.j0_2
                val emailValue = emailInput.value as String
                // Only the email field gets these options, passed in the slot where the name and
                // note fields pass null.
                val emailOptions = m0.U_2(0, null, 6, 0, 123)
                val emailModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composer.W(-1170817224)
                var cachedEmailChange = composer.L()
                if (cachedEmailChange === empty) {
                    cachedEmailChange = ValueSetters(emailInput, 0)
                    composer.g0(cachedEmailChange)
                }
                val onEmailChange = cachedEmailChange as (String) -> Unit
                composer.q(false)
                w0.F3_2.b(emailValue, onEmailChange, emailModifier, false, false, null, ReferralSingletons.emailLabel,
                        null, null, null, null, null, null, false, null, emailOptions, null, true, 0, 0, null, null, null,
                        composer, 1573296, 12779520, 0, 8224696)
                val typography = w0.B6_2.a
                w0.T5_2.b("How you know them", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.l(typography) as w0.A6_2).m, composer, 6, 0, 65534)
                val chipSpacing = e0.m_2.g(6f)
                val relation = listState as A0.j0_2
                // Relation chips are drawn by ChipRowContent over the relation state with 6f
                // spacing, under the How you know them heading.
                e0.Q_2.a(null, chipSpacing, null, 0, 0, null, I0.e_2.c(674139955, ChipRowContent(relation, 12), composer),
                        composer, 1572912, 61)
                val note = scope as A0.j0_2
                val noteValue = note.value as String
                val noteModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composer.W(-1170799656)
                var cachedNoteChange = composer.L()
                if (cachedNoteChange === empty) {
                    cachedNoteChange = ValueSetters(note, 1)
                    composer.g0(cachedNoteChange)
                }
                val onNoteChange = cachedNoteChange as (String) -> Unit
                composer.q(false)
                w0.F3_2.b(noteValue, onNoteChange, noteModifier, false, false, null, ReferralSingletons.noteLabel, null,
                        null, null, null, null, null, false, null, null, null, false, 0, 2, null, null, null, composer,
                        1573296, 805306368, 0, 7864248)
                val consentModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), minHeight, 0.0f, 2)
                val consent = callback as A0.j0_2
                val consentValue = consent.value as Boolean
                val checkboxRole = s1.h_2(1)
                composer.W(-1170790960)
                var cachedConsentChange = composer.L()
                if (cachedConsentChange === empty) {
                    cachedConsentChange = ValueSetters(consent, 2)
                    composer.g0(cachedConsentChange)
                }
                val onConsentChange = cachedConsentChange as (Boolean) -> Unit
                composer.q(false)
                // The toggle modifier built from consent and onConsentChange is put on the whole
                // consent row, not on the control inside it, which receives only the current
                // consent value.
                val toggleModifier = androidx.compose.foundation.selection.b_2.d(consentModifier, consentValue,
                        checkboxRole, onConsentChange)
                val centerVertically = M0.b_2.V
                val rowPolicy = e0.t0.b(e0.m_2.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = M0.a_2.d(composer, toggleModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                A0.e_2.a0(composer, setLocalMap, rowLocals)
                if (composer.O || composer.L() != rowHash) {
                    O2.d_2.s(rowHash, composer, rowHash, setKeyHash)
                }
                A0.e_2.a0(composer, setModifier, rowModifier)
                w0.o0_2.a(consent.value as Boolean, null, null, false, null, null, composer, 48, 60)
                w0.T5_2.b("They're happy for me to share their name and email for this job.", null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as w0.A6_2).k,
                        composer, 6, 0, 65534)
                // The error text from target is shown once the name value or the email is not
                // blank, so an untouched form shows no error. Example: name empty, email empty and
                // error non-null show nothing; typing one letter in either makes the error appear.
                val nameBlank = (O2.d_2.m(composer, true, -1170780448, nameInput) as String).isBlank()
                val error = target as String?
                if (!nameBlank || !(emailInput.value as String).isBlank()) {
                    SheetMessages.ErrorMessage(error, composer, 0)
                }
                composer.q(false)
                val sendModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                // canSend depends only on error being null; the sending flag is passed to the
                // button separately.
                val canSend = error == null
                composer.W(-1170775063)
                val onSendInvite = handler as Q7.q_2
                val changedHandler = composer.g(onSendInvite)
                var cachedSend = composer.L()
                // The send action is rebuilt when composer.g reports that the Q7.q_2 handler
                // changed. It captures the job, name, email, relation and note states.
                if (changedHandler || cachedSend === empty) {
                    cachedSend = SendInviteAction(onSendInvite, selectedJob, nameInput, emailInput, relation, note, 0)
                    composer.g0(cachedSend)
                }
                val onSend = cachedSend as () -> Unit
                composer.q(false)
                // In this call the sending flag from isOnline fills the slot where the skill
                // picker passes its busy flag, and canSend fills the last slot.
                Buttons.PrimaryButton(54, 0, composer, sendModifier, onSend, "Send invite", isOnline, canSend)
                composer.q(false)
            }
            composer.q(true)
        }
    }

    /**
     * Draws the skill picker. Offline it shows a notice and stops. Online with no skill chosen, it
     * shows a search field, result rows and, for a query not found among the results, a create
     * button. With a skill chosen, it shows the name, level chips, a change button and then the
     * add button. The error text is drawn in both online views.
     */
    private fun skillPickerSection(p1: Any?, p2: Any?, p3: Any?) {
        val empty = A0.n_2.a
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            composer.W(-128873696)
            // Offline nothing else is drawn, including the error text and the add button.
            if (!isOnline) {
                Notices.InfoNotice(
                        "Needs internet \u2014 we'll do it when you're back online. Finding skills uses the shared catalogue.",
                        null, composer, 6, 2)
                composer.q(false)
            } else {
                composer.q(false)
                val selectedSkill = nameState as A0.j0_2
                val selected = selectedSkill.value as kotlinx.serialization.json.c_2?
                val coroutineScope = source as p9.c_2
                val modifier = M0.n_2.b
                val query = categoryState as A0.j0_2
                val skills = target as SkillsViewModel
                // selectedSkill holds a JSON object: null selects the search view, and any value
                // selects the confirm view. SelectAction, CreateSkillAction and ClearAction each
                // receive this state.
                if (selected == null) {
                    composer.W(300062925)
                    val queryText = query.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(-128867922)
                    var cachedQueryChange = composer.L()
                    if (cachedQueryChange === empty) {
                        cachedQueryChange = QueryActions(query, 4)
                        composer.g0(cachedQueryChange)
                    }
                    val onQueryChange = cachedQueryChange as (String) -> Unit
                    composer.q(false)
                    w0.F3_2.b(queryText, onQueryChange, fieldModifier, false, false, null, SkillSingletons.searchLabel,
                            null, SkillSingletons.searchIcon, null, null, null, null, false, null, null, null, true, 0, 0,
                            null, null, null, composer, 102236592, 12582912, 0, 8257208)
                    composer.W(-128860919)
                    val results = subjectState as A0.j0_2
                    // Rows come from the results state as given. A result with no name shows an
                    // empty title, and its category may be null.
                    for (item in results.value as List<kotlinx.serialization.json.c_2>) {
                        val name = JsonFields.string("name", item) ?: ""
                        val category = JsonFields.string("category", item)
                        val icon = AppIcons.skill
                        val tone = Tone.INFO
                        composer.W(797085736)
                        val changedItem = composer.i(item)
                        var cachedSelect = composer.L()
                        // The select handler is keyed on the row's JSON object, so reordered or
                        // replaced results get handlers bound to their own item.
                        if (changedItem || cachedSelect === empty) {
                            cachedSelect = SelectAction(item, 12, selectedSkill)
                            composer.g0(cachedSelect)
                        }
                        val onSelect = cachedSelect as () -> Unit
                        composer.q(false)
                        ListRows.ListRow(name, null, category, null, icon, tone, null, null, false, null, null, onSelect,
                                composer, 221184, 0, 1994)
                    }
                    composer.q(false)
                    // The create offer needs A0.o_2.c of the query to be at least 2. The text
                    // passed here is untrimmed, while the match below trims it.
                    if (A0.o_2.c(query.value as String) >= 2) {
                        // Creating a new entry is offered only when no result matches the query exactly.
                        val items = results.value as List<kotlinx.serialization.json.c_2?>
                        // A result counts as an exact match when its name field is a JSON
                        // primitive that is not JsonNull, whose content is non-empty and not the
                        // text null, and which equals the trimmed query ignoring case. Example:
                        // query " Kotlin " and a result named kotlin match, so no create button
                        // appears. A result whose name is missing or JSON null never matches.
                        val exists = items.any { item ->
                            val element = if (item != null) item.get("name") as kotlinx.serialization.json.b_2? else null
                            var primitive = element as? kotlinx.serialization.json.d_2
                            var name: String? = null
                            if (primitive != null) {
                                if (primitive is JsonNull) {
                                    primitive = null
                                }
                                if (primitive != null) {
                                    primitive.n()
                                    val content = primitive.h()
                                    if (content != null && content.length > 0 && content != "null") {
                                        name = content
                                    }
                                }
                            }
                            // With name still null, the equals extension compares null with a
                            // non-null string and returns false.
                            name.equals((query.value as String).trim(), true)
                        }
                        if (!exists) {
                            composer.W(-128850657)
                            // The create action is rebuilt when the coroutine scope or the view
                            // model changes. It also captures the busy, query, error and
                            // selectedSkill states.
                            val changedKeys = composer.i(coroutineScope) or composer.i(skills)
                            var cachedCreate = composer.L()
                            if (changedKeys || cachedCreate === empty) {
                                val busy = contextHolder as A0.j0_2
                                val error = listState as A0.j0_2
                                cachedCreate = CreateSkillAction(coroutineScope, busy, skills, query, error, selectedSkill)
                                composer.g0(cachedCreate)
                            }
                            val onCreate = cachedCreate as () -> Unit
                            composer.q(false)
                            w0.D2_2.m(onCreate, null, false, null, null, null, null, null, null,
                                    I0.e_2.c(-580455600, QueryLabel(query, 7), composer), composer, 805306368, 510)
                        }
                    }
                    composer.q(false)
                } else {
                    composer.W(301217210)
                    val name = JsonFields.string("name", selected) ?: ""
                    val typography = w0.B6_2.a
                    w0.T5_2.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as w0.A6_2).f, composer, 0, 0, 65534)
                    composer.W(-128827634)
                    // A chosen skill whose status field is exactly pending gets a notice; any
                    // other or missing status shows none.
                    if (JsonFields.string("status", selected) == "pending") {
                        Notices.InfoNotice("New to the catalogue \u2014 it's checked by a reviewer; you can use it now.",
                                null, composer, 6, 2)
                    }
                    composer.q(false)
                    val headingStyle = (composer.l(typography) as w0.A6_2).i
                    w0.T5_2.b("How good are you?",
                            androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 12f, 0.0f, 6f, 5), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
                    // The level chips list SkillLevels.levels and receive a QueryActions handler
                    // built with 5 over the level state; the search field uses the same class with
                    // 4.
                    val levels = SkillLevels.levels
                    val level = scope as A0.j0_2
                    val levelValue = level.value as String
                    composer.W(-128817943)
                    var cachedLevelChange = composer.L()
                    if (cachedLevelChange === empty) {
                        cachedLevelChange = QueryActions(level, 5)
                        composer.g0(cachedLevelChange)
                    }
                    val onLevelChange = cachedLevelChange as (String) -> Unit
                    composer.q(false)
                    Buttons.ChoiceChips(levels, levelValue, onLevelChange, null, composer, 384, 8)
                    composer.W(-128816372)
                    var cachedClear = composer.L()
                    if (cachedClear === empty) {
                        cachedClear = ClearAction(selectedSkill, 16)
                        composer.g0(cachedClear)
                    }
                    val onClear = cachedClear as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(onClear, null, false, null, null, null, null, null, null, SkillSingletons.changeSkillLabel,
                            composer, 805306374, 510)
                    composer.q(false)
                }
                // The error text from the error state is drawn under either online view whenever
                // it is non-null.
                val errorText = (listState as A0.j0_2).value as String?
                composer.W(-128813868)
                if (errorText != null) {
                    w0.T5_2.b(errorText, null, (composer.l(w0.P0_2.a) as w0.N0_2).w, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                composer.q(false)
                // The add button appears only once a skill is chosen. Its keys include the chosen
                // JSON object, the toast host and onAdded, so picking another skill rebuilds the
                // action with the new selection.
                if (selected != null) {
                    val addModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                    val busy = (contextHolder as A0.j0_2).value as Boolean
                    composer.W(-128808648)
                    val changedKeys = composer.i(coroutineScope) or composer.i(skills) or composer.i(selected) or
                            composer.g(handler) or composer.g(callback)
                    var cachedAdd = composer.L()
                    if (changedKeys || cachedAdd === empty) {
                        val level = scope as A0.j0_2
                        val toastHost = handler as ToastHost
                        val busyState = contextHolder as A0.j0_2
                        val onAdded = callback as Function1<*, *>
                        val error = listState as A0.j0_2
                        cachedAdd = AddSkillAction(coroutineScope, busyState, skills, selected, query, level, toastHost,
                                onAdded, error)
                        composer.g0(cachedAdd)
                    }
                    val onAdd = cachedAdd as () -> Unit
                    composer.q(false)
                    // busy fills the slot where the invite form passes its sending flag, and the
                    // last slot is false here.
                    Buttons.PrimaryButton(54, 8, composer, addModifier, onAdd, "Add skill", busy, false)
                }
            }
        }
    }

    /**
     * Ignores the change flags and draws a lazy list on every call. p1 must be a JSON object,
     * which ListContent receives together with the settings, repository, host and states.
     */
    private fun sendRequestSection(p1: Any?, p2: Any?, p3: Any?) {
        val entry = p1 as kotlinx.serialization.json.c_2
        val composer = p2 as A0.s_2
        val listModifier = androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f)
        val screenPadding = Dimens.screenPadding
        // Content padding combines the padding stored in source with Dimens.screenPadding through
        // Layouts.plusPadding. Item spacing comes from Dimens.itemSpacing.
        val contentPadding = Layouts.plusPadding(source as e0.m0_2, screenPadding, composer)
        val itemSpacing = e0.m_2.g(Dimens.itemSpacing)
        composer.W(-1011209681)
        val changedKeys = composer.i(target) or composer.i(entry) or composer.i(handler) or composer.h(isOnline)
        val coroutineScope = contextHolder as p9.c_2
        // A new ListContent is built when the settings, entry, repository, online flag, coroutine
        // scope, snackbar host or host controller change. The int state and the three states are
        // passed in but are not among these keys.
        val anyChanged = changedKeys or composer.i(coroutineScope) or composer.g(listState) or composer.i(scope)
        var cachedContent = composer.L()
        if (anyChanged || cachedContent === A0.n_2.a) {
            val content = ListContent(target as AppSettings, entry, handler as AppRepository, isOnline, coroutineScope,
                    listState as w0.e5_2, scope as HostController, callback as A0.n0_2, nameState as A0.j0_2,
                    categoryState as A0.j0_2, subjectState as A0.j0_2)
            composer.g0(content)
            cachedContent = content
        }
        val listContent = cachedContent as Function1<*, *>
        composer.q(false)
        LazyLists.LazyList(listModifier, null, contentPadding, false, itemSpacing, null, null, false, listContent,
                composer, 24582, 234)
    }

    /**
     * Wraps the feed content in a refresh container whose indicator and refresh handler come from
     * the load state and the FeedViewModel.
     */
    private fun refreshSection(p1: Any?, p2: Any?, p3: Any?) {
        val padding = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        // When changed masked with 6 is zero, dirty gets 4 if composer.g reports padding changed
        // and 2 if not. Example: changed 16 with padding unchanged gives 18, and 18 masked with
        // 0x13 is 18, so the body can be skipped. With padding changed, dirty is 20, masked 16,
        // and the body is drawn.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val loadState = nameState as A0.j0_2
            // The indicator shows only while reloading data that is already present. Example:
            // loading true and data null give false; loading true with earlier data gives true.
            val refreshing = (loadState.value as LoadState).loading && (loadState.value as LoadState).data != null
            composer.W(806194851)
            val viewModel = source as FeedViewModel
            val changedViewModel = composer.i(viewModel)
            var cachedRefresh = composer.L()
            if (changedViewModel || cachedRefresh === A0.n_2.a) {
                // The refresh handler is a bound reference to refresh and is replaced when the
                // view model instance changes.
                cachedRefresh = viewModel::refresh
                composer.g0(cachedRefresh)
            }
            val onRefresh = cachedRefresh as () -> Unit
            composer.q(false)
            // FeedContent receives the padding and all eleven payload fields, with the view model
            // also serving as the refresh target.
            Layouts.RefreshContainer(refreshing, onRefresh, null,
                    I0.e_2.c(-236141089,
                            FeedContent(padding, categoryState as A0.j0_2, target as ToastHost, nameState as A0.j0_2,
                                    isOnline, viewModel, handler as AppRepository, subjectState as A0.j0_2,
                                    contextHolder as A0.j0_2, listState as A0.j0_2, scope as A0.j0_2,
                                    callback as ProfileStore),
                            composer),
                    composer, 3072, 4)
        }
    }

    /**
     * Shows the mentor directory through Lists.StateList, which gets the list state, loading flag,
     * error and refresh handler, with DirectoryContent as its content. Skipping follows the same
     * dirty rule as refreshSection.
     */
    private fun bookingSheetSection(p1: Any?, p2: Any?, p3: Any?) {
        val padding = p1 as e0.m0_2
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            val loadState = nameState as A0.j0_2
            // loading and error are read from the same LoadState value; unlike refreshSection, its
            // data is not consulted.
            val loading = (loadState.value as LoadState).loading
            val error = (loadState.value as LoadState).error
            composer.W(1472696379)
            val viewModel = target as DirectoryViewModel
            val changedViewModel = composer.i(viewModel)
            var cachedRefresh = composer.L()
            if (changedViewModel || cachedRefresh === A0.n_2.a) {
                // The refresh handler is DirectoryActions with 0 over the view model and is
                // replaced when the view model instance changes.
                cachedRefresh = DirectoryActions(viewModel, 0)
                composer.g0(cachedRefresh)
            }
            val onRefresh = cachedRefresh as () -> Unit
            composer.q(false)
            // The invoke padding goes into the list modifier through a_2.j rather than into
            // DirectoryContent.
            val listModifier = androidx.compose.foundation.layout.a_2.j(M0.n_2.b, padding)
            val content = I0.e_2.c(2142388722,
                    DirectoryContent(viewModel, loadState, isOnline, categoryState as A0.j0_2, handler as AppRepository,
                            subjectState as A0.j0_2, contextHolder as A0.j0_2, scope as p9.c_2, callback as w0.e5_2,
                            listState as A0.j0_2),
                    composer)
            Lists.StateList(source as MentorListState, loading, error, onRefresh, listModifier, null, content, composer,
                    1572864)
        }
    }

    /**
     * Draws the booking request form: the Pick a time heading and slots, optional institution
     * chips, topic and message fields, a contact warning and the send button.
     */
    private fun renderMentorSheet(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val typography = w0.B6_2.a
            w0.T5_2.b("Pick a time", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as w0.A6_2).i, composer, 6, 0, 65534)
            val gap = 8f
            val slotRowSpacing = e0.m_2.g(gap)
            val slotColumnSpacing = e0.m_2.g(gap)
            val modifier = M0.n_2.b
            val slotsModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
            val dateSettings = callback as DateSettings
            val mentor = handler as Mentor
            val selectedSlot = subjectState as A0.j0_2
            // Slots are drawn by SlotPickerContent, given the mentor, the selectedSlot state and
            // dateSettings, in a flow with 8f spacing in both directions.
            e0.Q_2.a(slotsModifier, slotRowSpacing, slotColumnSpacing, 0, 0, null,
                    I0.e_2.c(1050303985, SlotPickerContent(mentor, selectedSlot, dateSettings), composer), composer,
                    1573302, 56)
            composer.W(-1728044154)
            val institutions = source as ArrayList<*>
            val institution = contextHolder as A0.j0_2
            val requiresInstitution = isOnline
            // The institution section appears when an institution is required or at least one is
            // offered. With neither, institution is not needed to send.
            if (requiresInstitution || !institutions.isEmpty()) {
                val headingStyle = (composer.l(typography) as w0.A6_2).i
                w0.T5_2.b("Through your institution",
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
                val chipSpacing = e0.m_2.g(gap)
                val chips = I0.e_2.c(1643154550, InstitutionChips(requiresInstitution, institution, institutions),
                        composer)
                e0.Q_2.a(null, chipSpacing, null, 0, 0, null, chips, composer, 1572912, 61)
            }
            composer.q(false)
            val topic = nameState as A0.j0_2
            val topicValue = topic.value as String
            composer.W(-1728026984)
            // Unlike the invite form, the topic and message handlers are keyed on their states, so
            // a different state object gets a new handler.
            val changedTopic = composer.g(topic)
            var cachedTopicChange = composer.L()
            val empty = A0.n_2.a
            if (changedTopic || cachedTopicChange === empty) {
                cachedTopicChange = InputSetters(topic, 29)
                composer.g0(cachedTopicChange)
            }
            val onTopicChange = cachedTopicChange as (String) -> Unit
            composer.q(false)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val topSpacing = 12f
            val topicModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 0.0f, topSpacing, 0.0f, 0.0f, 13)
            w0.F3_2.b(topicValue, onTopicChange, topicModifier, false, false, null, BookingSingletons.topicLabel, null,
                    null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer,
                    1573248, 12582912, 0, 8257464)
            val message = categoryState as A0.j0_2
            val messageValue = message.value as String
            composer.W(-1728022085)
            val changedMessage = composer.g(message)
            var cachedMessageChange = composer.L()
            if (changedMessage || cachedMessageChange === empty) {
                cachedMessageChange = TextSetter(message, 0)
                composer.g0(cachedMessageChange)
            }
            val onMessageChange = cachedMessageChange as (String) -> Unit
            composer.q(false)
            val messageModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, gap, 0.0f, 0.0f, 13)
            w0.F3_2.b(messageValue, onMessageChange, messageModifier, false, false, null, BookingSingletons.messageLabel,
                    null, null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, null, composer,
                    1573248, 805306368, 0, 7864248)
            composer.W(-1728017186)
            val rawMessage = message.value as String?
            val input = rawMessage ?: ""
            // The message is tested, not changed. Emails and then phones are replaced with a
            // placeholder, messenger links are then passed through TextLambdas(26), and the
            // warning shows when the result differs from the raw message. A null message is tested
            // as empty text, and text with no match comes back unchanged and shows no warning.
            val withoutEmails = ContactFilter.emailPattern.replace(input, "[contact hidden]")
            val withoutPhones = ContactFilter.phonePattern.replace(withoutEmails, "[contact hidden]")
            val masking = TextLambdas(26)
            // Warn when any contact detail in the message would be masked.
            if (ContactFilter.messengerPattern.replace(withoutPhones, masking) != (rawMessage ?: "")) {
                val noteStyle = (composer.l(typography) as w0.A6_2).n
                w0.T5_2.b("Phone numbers, e-mails and messenger links will be hidden.", null,
                        (composer.l(w0.P0_2.a) as w0.N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, noteStyle, composer, 6, 0, 65530)
            }
            composer.q(false)
            val sendModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, topSpacing, 0.0f, 0.0f, 13)
            // busy is true when the busy key equals the key u.v_2.e builds from book- and the
            // mentor's userId, so a request in flight for another mentor does not mark this button
            // busy.
            val requestKey = u.v_2.e("book-", mentor.userId)
            val busy = (target as String?) == requestKey
            // Sending needs A0.o_2.c of the topic to be at least 3 and, when an institution is
            // required, a non-null institution. Example: with requiresInstitution false, a
            // qualifying topic allows sending with no institution; with it true and institution
            // null, sending is blocked whatever the topic.
            val canSend = A0.o_2.c(topic.value as String) >= 3 &&
                    (!requiresInstitution || institution.value as String? != null)
            composer.W(-1728005575)
            val changedStates = composer.g(selectedSlot) or composer.g(topic) or composer.g(message) or
                    composer.g(institution)
            val viewModel = listState as MentorsViewModel
            val changedViewModel = changedStates or composer.i(viewModel)
            // The send action is rebuilt when the slot, topic, message or institution state, the
            // view model, the mentor or onDone changes, and it receives all of them.
            val anyChanged = composer.i(mentor) or changedViewModel or composer.g(scope)
            var cachedSend = composer.L()
            if (anyChanged || cachedSend === empty) {
                cachedSend = SendRequestAction(viewModel, mentor, scope as Function0<*>, selectedSlot, topic, message,
                        institution)
                composer.g0(cachedSend)
            }
            val onSend = cachedSend as () -> Unit
            composer.q(false)
            // busy and canSend fill the last two slots, matching the invite form's order of
            // sending flag then send condition.
            Buttons.PrimaryButton(54, 0, composer, sendModifier, onSend, "Send request", busy, canSend)
            e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 24f))
        }
    }

    /**
     * Draws one booking: status and young-learner chips, a title, the schedule, an optional
     * message and reason, and the action flow from BookingActions. Up to three buttons follow,
     * chosen by status, actor, reviewed flag and start time.
     */
    private fun renderBookingPanel(p1: Any?, p2: Any?, p3: Any?) {
        val empty = A0.n_2.a
        val composer = p2 as A0.s_2
        val changed = (p3 as Number).toInt()
        var whenText = ""
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val centerVertically = M0.b_2.V
            val gap = 6f
            val chipSpacing = e0.m_2.g(gap)
            val modifier = M0.n_2.b
            val rowPolicy = e0.t0.b(chipSpacing, centerVertically, composer, 54)
            val hash = composer.P
            val locals = composer.n()
            val rowModifier = M0.a_2.d(composer, modifier)
            val constructor = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = l1.j.f
            A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = l1.j.e
            A0.e_2.a0(composer, setLocalMap, locals)
            val setKeyHash = l1.j.g
            if (composer.O || composer.L() != hash) {
                O2.d_2.s(hash, composer, hash, setKeyHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, rowModifier)
            val status = nameState as BookingStatus
            val statusLabel = status.label
            // Tone follows BookingStatus ordinal positions: 0 info, 1 success, 4 warning and all
            // others neutral, so reordering the enum's constants changes the tone chosen.
            val tone = when (status.ordinal) {
                0 -> Tone.INFO
                1 -> Tone.SUCCESS
                4 -> Tone.WARNING
                else -> Tone.NEUTRAL
            }
            StatusChips.StatusChip(statusLabel, tone, null, composer, 0, 4)
            composer.W(-564996881)
            val booking = source as Booking
            if (booking.minor) {
                val institution = booking.institution
                // Example: a minor booking with institution X reads Young learner · X; with no
                // institution it reads just Young learner.
                val suffix = if (institution == null) "" else " \u00b7 " + institution
                StatusChips.StatusChip("Young learner" + suffix, Tone.INFO, null, composer, 48, 4)
            }
            composer.q(false)
            composer.q(true)
            val topic = booking.topic
            val actor = booking.actor
            val mentee = BookingActor.MENTEE
            // Example: topic CV, actor MENTEE and other A give CV · with A; any other actor gives
            // for instead of with.
            val relation = if (actor == mentee) "with" else "for"
            val title = topic + " \u00b7 " + relation + " " + booking.other
            val typography = w0.B6_2.a
            val titleStyle = (composer.l(typography) as w0.A6_2).h
            w0.T5_2.b(title, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, gap, 0.0f, 0.0f, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
            val startsAt = booking.startsAt
            val dateSettings = handler as DateSettings
            // A parsable startsAt is shown in the device's default zone as date text and time text
            // joined by A0.o_2.l, using dateSettings. An unparsable one is shown raw, and a null
            // one leaves whenText empty.
            val instant = Dates.parseInstant(startsAt)
            if (instant == null) {
                if (startsAt != null) {
                    whenText = startsAt
                }
            } else {
                val time: ZonedDateTime = instant.atZone(ZoneId.systemDefault())
                val date: LocalDate = time.toLocalDate()
                val dateText = Dates.formatDate(date, dateSettings, true)
                val localTime: LocalTime = time.toLocalTime()
                whenText = A0.o_2.l(dateText, ", ", Dates.formatTime(localTime, dateSettings))
            }
            // Example: an unparsable startsAt of soon with durationMin 30 gives soon · 30 min. A
            // null startsAt gives · 30 min, with the separator first.
            val schedule = whenText + " \u00b7 " + booking.durationMin + " min"
            val bodyStyle = (composer.l(typography) as w0.A6_2).k
            w0.T5_2.b(schedule, null, (composer.l(w0.P0_2.a) as w0.N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
            // A blank message is treated like null, so no empty text line is drawn.
            var message = booking.message
            if (message == null || message.isBlank()) {
                message = null
            }
            composer.W(-1774762599)
            if (message != null) {
                val messageStyle = (composer.l(typography) as w0.A6_2).k
                w0.T5_2.b(message, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0,
                        65532)
            }
            composer.q(false)
            val reason = booking.reason
            composer.W(-1774758802)
            // A non-null reason, even an empty one, is shown in a warning note after the Reason:
            // prefix.
            if (reason != null) {
                Notes.WarningNote("Reason: " + reason, null, composer, 0, 2)
            }
            composer.q(false)
            val actionGap = 8f
            val actionRowSpacing = e0.m_2.g(actionGap)
            val actionColumnSpacing = e0.m_2.g(actionGap)
            val actionsModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, actionGap, 0.0f, 0.0f, 13)
            val viewModel = listState as MentorsViewModel
            val now = subjectState as Instant
            val pending = scope as ArrayList<*>
            val busyKey = target as String?
            val repository = categoryState as AppRepository
            val context = contextHolder as Context
            // BookingActions draws the action flow from status, booking, repository, online flag,
            // now, context, view model, pending list and busy key. onAction is not passed to it
            // but used by the buttons below.
            e0.Q_2.a(actionsModifier, actionRowSpacing, actionColumnSpacing, 0, 0, null,
                    I0.e_2.c(-1200407712,
                            BookingActions(status, booking, repository, isOnline, now, context, viewModel, pending,
                                    busyKey),
                            composer),
                    composer, 1573302, 56)
            val buttonRowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
            val buttonRowHash = composer.P
            val buttonRowLocals = composer.n()
            val buttonRowModifier = M0.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setMeasurePolicy, buttonRowPolicy)
            A0.e_2.a0(composer, setLocalMap, buttonRowLocals)
            if (composer.O || composer.L() != buttonRowHash) {
                O2.d_2.s(buttonRowHash, composer, buttonRowHash, setKeyHash)
            }
            A0.e_2.a0(composer, setModifier, buttonRowModifier)
            composer.W(-564926265)
            val onAction = callback as Function1<*, *>
            // The first button, BookingAction with 0, appears for ACCEPTED, COMPLETED and NO_SHOW
            // bookings and shows TextContent(28, booking). Its handler is rebuilt when onAction or
            // the booking changes.
            if (status == BookingStatus.ACCEPTED || status == BookingStatus.COMPLETED ||
                    status == BookingStatus.NO_SHOW) {
                composer.W(-564924784)
                val changedKeys = composer.g(onAction) or composer.i(booking)
                var cachedClick = composer.L()
                if (changedKeys || cachedClick === empty) {
                    cachedClick = BookingAction(onAction, booking, 0)
                    composer.g0(cachedClick)
                }
                val onClick = cachedClick as () -> Unit
                composer.q(false)
                w0.D2_2.m(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), false, null,
                        null, null, null, null, null, I0.e_2.c(342300782, TextContent(28, booking), composer), composer,
                        805306416, 508)
            }
            composer.q(false)
            composer.W(-564921056)
            val currentActor = booking.actor
            val reviewed = booking.reviewed
            val start = booking.start
            // A review can be left by the mentee for 30 days after the session start.
            if (status == BookingStatus.COMPLETED && (currentActor == mentee && !reviewed &&
                            now.toEpochMilli() - start.toEpochMilli() <= 2592000000L)) {
                composer.W(-564918417)
                val changedKeys = composer.g(onAction) or composer.i(booking)
                var cachedClick = composer.L()
                if (changedKeys || cachedClick === empty) {
                    cachedClick = BookingAction(onAction, booking, 1)
                    composer.g0(cachedClick)
                }
                val onClick = cachedClick as () -> Unit
                composer.q(false)
                w0.D2_2.m(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), false, null,
                        null, null, null, null, null, BookingSingletons.reviewLabel, composer, 805306416, 508)
            }
            composer.q(false)
            composer.W(-564915103)
            // The third button, BookingAction with 2, appears for any booking whose actor is
            // MENTEE, whatever the status.
            if (booking.actor == mentee) {
                composer.W(-564913615)
                val changedKeys = composer.g(onAction) or composer.i(booking)
                var cachedClick = composer.L()
                if (changedKeys || cachedClick === empty) {
                    cachedClick = BookingAction(onAction, booking, 2)
                    composer.g0(cachedClick)
                }
                val onClick = cachedClick as () -> Unit
                composer.q(false)
                w0.D2_2.m(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48f, 0.0f, 2), false, null,
                        null, null, null, null, null, BookingSingletons.menteeActionLabel, composer, 805306416, 508)
            }
            composer.q(false)
            composer.q(true)
        }
    }
}
