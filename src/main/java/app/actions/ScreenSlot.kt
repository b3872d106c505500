package app.actions

import agenda.ActivityKinds
import agenda.ActivityMenu
import agenda.CampusContent
import agenda.DateFormatAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.P_2
import attach.AttachmentTarget
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.activities.ActivitiesModel
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.garvenex.LettersModel
import com.fenlelix.onecareer.feature.jobs.common.LinkButtonLabel
import com.fenlelix.onecareer.feature.jobs.common.LinkDecisionAction
import com.fenlelix.onecareer.feature.jobs.common.LinkTypes
import com.fenlelix.onecareer.feature.jobs.common.LinkedRow
import com.fenlelix.onecareer.feature.jobs.common.LinksModel
import com.fenlelix.onecareer.feature.offers.OfferDto
import common.AddEntryAction
import common.LabelContent
import common.Notifier
import common.ScopedAction
import common.StateSetter
import common.TextContent
import common.WebOpenAction
import components.Feedback
import components.MailIcon
import components.RowCards
import components.SheetControls
import components.WebIcon
import composing.NodeSteps
import dashboard.DashboardContent
import format.DateFormatter
import forms.DateField
import forms.InfoNote
import app.campaigns.ItemList
import forms.Scrolling
import glyphs.AppGlyphs
import home.HomeUiState
import home.HomeViewModel
import icons.LaptopIcon
import icons.PushPinIcon
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import jobpicker.JobPickerTexts
import jobpicker.PickerItems
import jsonutil.ChipsContent
import app.me.JsonFields
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import letters.LetterMenuTexts
import letters.LetterOpenAction
import linking.OpenLinkAction
import lists.OfferListContent
import lists.ReloadAction
import lists.TextSetter
import loading.LoadState
import members.MemberSetter
import menus.MenuToggle
import nav.Navigator
import offers.OfferEvents
import offers.OfferViewModel
import payslips.PayslipFieldSetter
import payslips.PayslipTexts
import rows.RowTitle
import runtime.RefreshSignal
import scaffold.AppEvents
import scaffold.RefreshBox
import scaffold.SubmitAction
import sections.AttachmentStrip
import sections.SectionText
import tasks.TaskApi
import team.InviteNameSetter
import team.InviteTexts
import team.SeatsModel
import team.TeamEvents
import team.TeamText
import team.TeamViewModel
import toggles.ToggleAction
import tones.Tone
import vault.Certificate
import vault.CertificateAction
import vault.CertificateDefaults
import vault.VaultTexts
import vault.VerifyAction
import widgets.EmailLinkAction
import widgets.ItemContent
import widgets.PairAction
import widgets.StateContent

/**
 * Shared body for several sheets, panels and screens; [screenIndex] picks which one is drawn
 * and decides what each captured value holds.
 */
class ScreenSlot private constructor(
    val screenIndex: Int,
    val stateA: Any?,
    val primary: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val callbackA: Any?,
    val callbackB: Any?,
    val extraA: Any?,
    val extraB: Any?,
    val extraC: Any?,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Builds screen 11. The arguments are reordered into the shared fields: viewModel goes to
     * stateA, homeState to primary, query to stateB, navigator to stateC, onOpen to callbackA,
     * formatter to callbackB, the two lists to extraA and extraB, and sectionState to extraC.
     * buildRefreshContent casts each field back to exactly these types, so a change to the order
     * here must be matched there.
     */
    constructor(
        onOpen: Function1<*, *>, homeState: MutableState<*>, sectionState: MutableState<*>, viewModel: HomeViewModel,
        query: String?, firstList: List<*>, secondList: List<*>, formatter: DateFormatter, navigator: Navigator,
    ) : this(11, viewModel, homeState, query, navigator, onOpen, formatter, firstList, secondList, sectionState)

    /**
     * Builds screen 5. model goes to stateA, first to primary, third to stateB, fourth to stateC,
     * formatter to callbackA, campus to callbackB, navigator to extraA, fifth to extraB and second
     * to extraC. PadFive reads both primary and extraC as LoadState holders, so first and second
     * must hold LoadState values or the draw throws.
     */
    constructor(
        first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>,
        fifth: MutableState<*>, campus: Campus, model: CampusModel, formatter: DateFormatter, navigator: Navigator,
    ) : this(5, model, first, third, fourth, formatter, campus, navigator, fifth, second)

    /**
     * Builds screen 12. viewModel goes to stateA, first to primary, third to stateB, navigator to
     * stateC, offer to callbackA, formatter to callbackB, events to extraA, text to extraB and
     * second to extraC. These match the casts in buildPullToRefreshOffers.
     */
    constructor(
        first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, offer: OfferDto, text: String?,
        viewModel: OfferViewModel, events: OfferEvents, formatter: DateFormatter, navigator: Navigator,
    ) : this(12, viewModel, first, third, navigator, offer, formatter, events, text, second)

    /**
     * Builds screen 1. skill goes to stateA, refreshing to primary, second to stateB, third to
     * stateC, refresh to callbackA, items to callbackB, navigator to extraA, rows to extraB and
     * first to extraC. PadOne reads refreshing as a Boolean state that drives the refresh
     * indicator.
     */
    constructor(
        refreshing: MutableState<*>, refresh: RefreshSignal, skill: JsonObject, items: List<*>, navigator: Navigator,
        rows: ArrayList<*>, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>,
    ) : this(1, skill, refreshing, second, third, refresh, items, navigator, rows, first)

    /**
     * Builds screen 6. certificate goes to stateA, verifying to primary, validUntil to stateB,
     * scope to stateC, onSerial to callbackA, context to callbackB, notifier to extraA, onTrailing
     * to extraB and issued to extraC. Note that issued ends up last and validUntil third, the
     * reverse of their parameter order.
     */
    constructor(
        certificate: Certificate, issued: String?, validUntil: String?, verifying: MutableState<*>,
        scope: CoroutineScope, context: Context, notifier: Notifier, onSerial: Function1<*, *>,
        onTrailing: Function1<*, *>,
    ) : this(6, certificate, verifying, validUntil, scope, onSerial, context, notifier, onTrailing, issued)

    /**
     * Builds screen 4. row goes to stateA, state to primary, attachments to stateB, scope to
     * stateC, today to callbackA, model to callbackB, events to extraA, snackbar to extraB and
     * formatter to extraC, as buildActivityPanel expects.
     */
    constructor(
        row: ActivityRow, today: LocalDate, formatter: DateFormatter, attachments: AttachmentTarget,
        scope: CoroutineScope, model: ActivitiesModel, events: AppEvents, snackbar: SnackbarHostState,
        state: MutableState<*>,
    ) : this(4, row, state, attachments, scope, today, model, events, snackbar, formatter)

    /**
     * Builds screen 9. row goes to stateA, busy to primary, second to stateB, third to stateC,
     * scope to callbackA, model to callbackB, snackbar to extraA, navigator to extraB and menuOpen
     * to extraC. DropdownNine uses second and third as the partner states of its first and fourth
     * menu items.
     */
    constructor(
        row: LetterRow, busy: MutableState<*>, scope: CoroutineScope, model: LettersModel,
        snackbar: SnackbarHostState, navigator: Navigator, menuOpen: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>,
    ) : this(9, row, busy, second, third, scope, model, snackbar, navigator, menuOpen)

    /**
     * Builds screen 3. scope goes to stateA, selectedId to primary, chips to stateB, note to
     * stateC, onSave to callbackA, jobs to callbackB, error to extraA, saving to extraB and
     * menuOpen to extraC. The jobs list must hold JsonObject entries, because buildJobLinkSheet
     * casts each one.
     */
    constructor(
        scope: CoroutineScope, onSave: Function<*>, jobs: ArrayList<*>, selectedId: MutableState<*>,
        menuOpen: MutableState<*>, chips: MutableState<*>, note: MutableState<*>, error: MutableState<*>,
        saving: MutableState<*>,
    ) : this(3, scope, selectedId, chips, note, onSave, jobs, error, saving, menuOpen)

    /**
     * Builds screen 7. scope goes to stateA, first to primary, amount to stateB, date to stateC,
     * onAdd to callbackA, currency to callbackB, error to extraA, saving to extraB and second to
     * extraC, matching buildEditFormSheet.
     */
    constructor(
        scope: CoroutineScope, onAdd: Function<*>, first: MutableState<*>, second: MutableState<*>,
        amount: MutableState<*>, currency: String?, date: MutableState<*>, error: MutableState<*>,
        saving: MutableState<*>,
    ) : this(7, scope, first, amount, date, onAdd, currency, error, saving, second)

    /**
     * Builds screen 8. scope goes to stateA, menuOpen to primary, expiry to stateB, note to
     * stateC, onSave to callbackA, copies to callbackB, error to extraA, saving to extraB and
     * selected to extraC. The selected state must hold a Pair or null.
     */
    constructor(
        scope: CoroutineScope, onSave: Function<*>, menuOpen: MutableState<*>, selected: MutableState<*>,
        copies: ArrayList<*>, expiry: MutableState<*>, note: MutableState<*>, error: MutableState<*>,
        saving: MutableState<*>,
    ) : this(8, scope, menuOpen, expiry, note, onSave, copies, error, saving, selected)

    /**
     * This is the only constructor that takes the screen index from its caller. Because the
     * primary constructor is private, screen 0 and the fallback branch of invoke can only be built
     * through it. first goes to stateA, firstState to primary, thirdState to stateB, fourthState
     * to stateC, callback to callbackA, second to callbackB, third to extraA, fourth to extraB and
     * secondState to extraC. The values must fit the casts of the body that index selects, or the
     * first draw throws ClassCastException.
     */
    constructor(
        first: Any?, callback: Function<*>, firstState: MutableState<*>, secondState: MutableState<*>,
        thirdState: MutableState<*>, fourthState: MutableState<*>, second: Any?, third: Any?, fourth: Any?,
        index: Int,
    ) : this(index, first, firstState, thirdState, fourthState, callback, second, third, fourth, secondState)

    /**
     * Builds screen 2. title goes to stateA, url to primary, taskApi to stateB, route to stateC,
     * openUrl to callbackA, onDismiss to callbackB, snackbar to extraA, events to extraB and
     * context to extraC.
     */
    constructor(
        title: String?, onDismiss: Function0<*>, openUrl: Function1<*, *>, url: String?, context: Context,
        taskApi: TaskApi, route: WebRoute, snackbar: SnackbarHostState, events: AppEvents,
    ) : this(2, title, url, taskApi, route, openUrl, onDismiss, snackbar, events, context)

    /**
     * Builds screen 10. title goes to stateA, message to primary, busyKey to stateB, model to
     * stateC, scope to callbackA, section to callbackB, other to extraA, navigator to extraB and
     * rows to extraC. The rows state holds null while loading and a list of LinkedRow once loaded.
     */
    constructor(
        title: String?, message: MutableState<*>, rows: MutableState<*>, busyKey: MutableState<*>,
        scope: CoroutineScope, model: LinksModel, section: String?, other: String?, navigator: Navigator,
    ) : this(10, title, message, busyKey, model, scope, section, other, navigator, rows)

    /**
     * Builds screen 13. error goes to stateA, email to primary, role to stateB, sending to stateC,
     * teamModel to callbackA, seats to callbackB, events to extraA, result to extraB and name to
     * extraC.
     */
    constructor(
        error: String?, teamModel: TeamViewModel, seats: SeatsModel, events: TeamEvents, email: MutableState<*>,
        name: MutableState<*>, role: MutableState<*>, sending: MutableState<*>, result: MutableState<*>,
    ) : this(13, error, email, role, sending, teamModel, seats, events, result, name)

    /**
     * Runs as the body of a composable lambda. o is the receiver (a ColumnScope, PaddingValues or
     * BoxScope, depending on the screen), o1 is the Composer and o2 is the integer change flags.
     * Each body does its own casts, so a slot built for a column host must never be invoked by a
     * padding or box host.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        // Dispatches on the index fixed at construction. Any index outside 0 to 13 falls through
        // to PayslipSheet.
        when (screenIndex) {
            0 -> SheetZero(o, o1, o2)
            1 -> PadOne(o, o1, o2)
            2 -> SheetTwo(o, o1, o2)
            3 -> buildJobLinkSheet(o, o1, o2)
            4 -> buildActivityPanel(o, o1, o2)
            5 -> PadFive(o, o1, o2)
            6 -> buildCertificateSheet(o, o1, o2)
            7 -> buildEditFormSheet(o, o1, o2)
            8 -> buildRenewalSheet(o, o1, o2)
            9 -> DropdownNine(o, o1, o2)
            10 -> buildLinkedRowsCard(o, o1, o2)
            11 -> buildRefreshContent(o, o1, o2)
            12 -> buildPullToRefreshOffers(o, o1, o2)
            13 -> buildInviteSheet(o, o1, o2)
            else -> PayslipSheet(o, o1, o2)
        }
    }

    /**
     * Draws a job link form. It shows a box with a full-width button that opens a job picker menu,
     * then a flow row of chips, a note field, an optional error line and a save button. Field
     * roles: stateA is the scope, primary the selected job id state, stateB the chips state,
     * stateC the note state, callbackA the save callback, callbackB the job list, extraA the error
     * state, extraB the saving flag and extraC the menu-open flag.
     */
    private fun buildJobLinkSheet(o: Any?, o1: Any?, o2: Any?) {
        val linkJobFormState = o as ColumnScope
        val vbox = o1 as Composer
        val itemWrapIndex = (o2 as Number).toInt()
        // The body is skipped only when the masked flags equal 16 and the composer allows
        // skipping. For example, flags 16 give 16 and 0x11 = 16, so the body can be skipped. Flags
        // 17 give 17, so the body always draws.
        if ((itemWrapIndex and 0x11) != 16 || !vbox.skipping) {
            val modifier = Modifier
            // Builds the box layout node by hand. It starts a reusable node, creates it while
            // inserting and reuses it otherwise, then sets the measure policy, the composition
            // locals, the key hash and the modifier. The matching endNode comes after the
            // dropdown, so the button and the menu are the box's children.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = vbox.compositeKeyHash
            val localMap = vbox.currentCompositionLocalMap
            val materialized = vbox.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            vbox.startReusableNode()
            if (vbox.inserting) {
                vbox.createNode(factory)
            } else {
                vbox.useNode()
            }
            Updater.set(ComposeUiNode.SetMeasurePolicy, vbox, boxPolicy)
            Updater.set(ComposeUiNode.SetResolvedCompositionLocals, vbox, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed only on first insert or when the remembered value no longer
            // equals it. This avoids the same update on every recomposition.
            if (vbox.inserting || vbox.rememberedValue() != keyHash) {
                P_2.t(keyHash, vbox, keyHash, setKeyHash)
            }
            Updater.set(ComposeUiNode.SetModifier, vbox, materialized)
            // Searches the job list in order for the first entry whose id text equals the selected
            // id. Only the first match is used.
            val jobsList = callbackB as ArrayList<*>
            val iterator = jobsList.iterator()
            var selectedJob: Any?
            var existingId: MutableState<*>
            // Find the job whose "id" matches the selected id.
            while (true) {
                val hasNext = iterator.hasNext()
                // selectedJob is reset to null at the top of every pass. When the iterator runs
                // out, the loop therefore exits with null rather than with the last candidate's
                // id.
                selectedJob = null
                existingId = primary as MutableState<*>
                if (!hasNext) {
                    break
                }
                val candidate = iterator.next()
                // Entries must be JsonObject or null. Any other element type makes this cast
                // throw.
                val jsonObj = candidate as JsonObject?
                val element = jsonObj?.get("id")
                // Only a primitive id counts. A missing id, a nested object or array, JSON null,
                // an empty string and the literal text "null" all leave selectedJob null for this
                // candidate.
                var idPrimitive = element as? JsonPrimitive
                if (idPrimitive != null) {
                    if (idPrimitive is JsonNull) {
                        idPrimitive = null
                    }
                    if (idPrimitive != null) {
                        idPrimitive.m()
                        val id = idPrimitive.content
                        if (id.length > 0 && id != "null") {
                            selectedJob = id
                        }
                    }
                }
                // Compares the id text with the selected id. A candidate with no usable id keeps
                // selectedJob null, so it matches when the selected id is itself null. For
                // example, if nothing is selected and the first job lacks an id, that job becomes
                // the shown selection.
                if (selectedJob == existingId.value as String?) {
                    selectedJob = candidate
                    break
                }
            }
            // With a match, the title is built from the job's title and employer fields. For
            // example, title "Designer" and employer "Studio" give "Designer · Studio". With no
            // match, the fixed general label is used.
            val job = selectedJob as JsonObject?
            val title = job?.let {
                "${JsonFields.string("title", it)} · ${JsonFields.string("employer", it)}"
            } ?: "General (no specific job)"
            // The toggle is created once, on the first draw, and is never rebuilt. It keeps
            // pointing at the menu-open state object it first captured.
            vbox.startReplaceGroup(-1694453616)
            var openMenu = vbox.rememberedValue()
            val empty = Composer.Empty
            val menuOpen = extraC as MutableState<*>
            if (openMenu === empty) {
                // Variant 8 serves as the button's click handler. Variant 9 below serves as the
                // menu's dismiss handler. Both act on the same menu-open state that also sets
                // whether the menu is expanded.
                openMenu = ToggleAction(menuOpen, 8)
                vbox.updateRememberedValue(openMenu)
            }
            val onOpenMenu = openMenu as () -> Unit
            vbox.endReplaceGroup()
            // The button shows the computed title through TextContent variant 6 and fills the box
            // width.
            OutlinedButton(onOpenMenu, Modifier.fillMaxWidth(1f), false, null, null, null, null, null, null,
                rememberComposableLambda(-898001350, TextContent(title, 6), vbox), vbox, 805306422, 508)
            val expanded = menuOpen.value as Boolean
            vbox.startReplaceGroup(-1694450031)
            var closeMenu = vbox.rememberedValue()
            if (closeMenu === empty) {
                closeMenu = ToggleAction(menuOpen, 9)
                vbox.updateRememberedValue(closeMenu)
            }
            val onCloseMenu = closeMenu as () -> Unit
            vbox.endReplaceGroup()
            DropdownMenu(expanded, onCloseMenu, null, 0L, null, null, null, 0L, 0f, 0f, null,
                rememberComposableLambda(322165293, PickerItems(jobsList, existingId, menuOpen, 0), vbox), vbox, 48, 48)
            // Closes the box node. The chips, note, error and save controls below are siblings of
            // the box in the caller's column.
            vbox.endNode()
            val spacing = 8.dp
            val chipsModifier = Modifier.padding(vertical = spacing)
            val chipsArrangement = Arrangement.spacedBy(6.dp)
            val chips = stateB as MutableState<*>
            // Chips are spaced 6 dp apart with 8 dp vertical padding around the row. StateContent
            // variant 6 draws the chips from the chips state.
            FlowRow(chipsModifier, chipsArrangement, null, 0, 0, null,
                rememberComposableLambda(-52650585, StateContent(chips, 6), vbox), vbox, 1572918, 60)
            val note = stateC as MutableState<*>
            val noteText = note.value as String
            val noteModifier = Modifier.fillMaxWidth(1f)
            vbox.startReplaceGroup(-617830571)
            var noteChange = vbox.rememberedValue()
            if (noteChange === empty) {
                // The note setter is created once and captures only the note state, so it needs no
                // change check.
                noteChange = StateSetter(note, 24)
                vbox.updateRememberedValue(noteChange)
            }
            val onNoteChange = noteChange as (String) -> Unit
            vbox.endReplaceGroup()
            val noteLabel = JobPickerTexts.noteLabel
            // enabled starts as true. Only the note check further down turns it off.
            var enabled = true
            OutlinedTextField(noteText, onNoteChange, noteModifier, false, false, null, noteLabel, null, null, null,
                null, null, null, false, null, null, null, false, 0, 2, null, null, null, vbox, 1573296, 805306368, 0,
                7864248)
            // The error text appears only when the error state holds a non-null string. The
            // replace group around it is opened either way, which keeps later slots in place
            // whether the error is shown or hidden.
            val error = (extraA as MutableState<*>).value as String?
            vbox.startReplaceGroup(-617826697)
            if (error != null) {
                Text(error, null, vbox.consume(LocalColorScheme).error, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, vbox, 0, 0, 131066)
            }
            vbox.endReplaceGroup()
            val saveModifier = Modifier.padding(top = spacing)
            val saving = (extraB as MutableState<*>).value as Boolean
            // Save is disabled when the value computed from the current note text is below 3. The
            // saving flag is passed separately to the button.
            if (io.github.jan.supabase.realtime.a_2.c(note.value as String) < 3) {
                enabled = false
            }
            vbox.startReplaceGroup(-617821271)
            val scope = stateA as CoroutineScope
            // The submit action is rebuilt only when the scope or callback instance changes. The
            // states it captures are not compared, so it keeps the state objects it was first
            // built with.
            val changed = vbox.changedInstance(scope) or vbox.changedInstance(callbackA)
            var save = vbox.rememberedValue()
            if (changed || save === empty) {
                // SubmitAction variant 1 captures the saving flag, the callback, and the selected
                // id, chips, note and error states, so on submit it can read the current form
                // values.
                save = SubmitAction(scope, extraB as MutableState<*>, callbackA as Function<*>, primary as MutableState<*>,
                    stateB as MutableState<*>, stateC as MutableState<*>, extraA as MutableState<*>, 1)
                vbox.updateRememberedValue(save)
            }
            val onSave = save as () -> Unit
            vbox.endReplaceGroup()
            SheetControls.saveButton(54, 0, onSave, vbox, saveModifier, "Save", saving, enabled)
        } else {
            vbox.skipToGroupEnd()
        }
    }

    /**
     * Draws a skill sheet: an optional proven note, level choice chips, a decimal years field, two
     * labelled switch rows, a save button, and a row of three text buttons. Field roles: stateA is
     * the skill JSON, primary the level state, stateB the top-skill switch, stateC the weekly
     * switch, extraC the years text, callbackA the save callback, and callbackB, extraA and extraB
     * the three button handlers.
     */
    private fun SheetZero(o: Any?, o1: Any?, o2: Any?) {
        val col = o as ColumnScope
        val composer = o1 as Composer
        val guard = (o2 as Number).toInt()
        if ((guard and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            composer.startReplaceGroup(1663532182)
            val skill = stateA as JsonObject
            // The proven note is drawn only when SkillLevels.isProven accepts the skill JSON. A
            // missing challenges_done count prints as 0, so the text ends " through 0 challenges."
            if (SkillLevels.isProven(skill)) {
                val level = SkillLevels.label(JsonFields.int("proven_level", skill))
                val challenges = JsonFields.int("challenges_done", skill)
                InfoNote.show("Proven at " + level + " through " + (challenges ?: 0) + " challenges.", null,
                    composer, 0, 2)
            }
            composer.endReplaceGroup()
            val headingStyle = composer.consume(LocalTypography).titleSmall
            val modifier = Modifier
            val spacing = 8.dp
            // The heading uses the titleSmall style with 8 dp above and 6 dp below it.
            Text("Your level", Modifier.padding(top = spacing, bottom = 6.dp), 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0, 65532)
            val levels = SkillLevels.levels
            val level = primary as MutableState<*>
            val levelValue = level.value as String?
            composer.startReplaceGroup(1663542446)
            var levelChange = composer.rememberedValue()
            if (levelChange === empty) {
                // The level setter is created once. SheetControls.choiceChips shows
                // SkillLevels.levels and reports the tapped value through it into the level state.
                levelChange = StateSetter(level, 13)
                composer.updateRememberedValue(levelChange)
            }
            val onLevelChange = levelChange as (String) -> Unit
            composer.endReplaceGroup()
            SheetControls.choiceChips(levels, levelValue, onLevelChange, null, composer, 384, 8)
            val years = extraC as MutableState<*>
            val yearsText = years.value as String
            // The decimal keyboard is only an input hint. The years text is stored as typed and is
            // not parsed in this method.
            val decimalKeyboard = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            val yearsModifier = Modifier.fillMaxWidth(1f).padding(top = spacing)
            composer.startReplaceGroup(1663544078)
            var yearsChange = composer.rememberedValue()
            if (yearsChange === empty) {
                yearsChange = StateSetter(years, 14)
                composer.updateRememberedValue(yearsChange)
            }
            val onYearsChange = yearsChange as (String) -> Unit
            composer.endReplaceGroup()
            OutlinedTextField(yearsText, onYearsChange, yearsModifier, false, false, null, SkillSheetTexts.numberLabel,
                null, null, null, null, null, null, false, null, decimalKeyboard, null, true, 0, 0, null, null, null,
                composer, 1573296, 12779520, 0, 8224696)
            val firstRowModifier = Modifier.padding(top = spacing)
            val centerVertically = Alignment.CenterVertically
            val start = Arrangement.Start
            // The first row centers its children vertically. The label takes all leftover width
            // through weight(1f, true), which pushes the switch to the row's end.
            val firstRowPolicy = rowMeasurePolicy(start, centerVertically, composer, 48)
            val firstKeyHash = composer.compositeKeyHash
            val firstLocalMap = composer.currentCompositionLocalMap
            val firstMaterialized = composer.materializeModifier(firstRowModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(setMeasurePolicy, composer, firstRowPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(setLocals, composer, firstLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != firstKeyHash) {
                P_2.t(firstKeyHash, composer, firstKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set(setModifier, composer, firstMaterialized)
            val rowScope = RowScopeInstance
            Text("One of my top skills", with(rowScope) { modifier.weight(1f, true) }, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
            val topSkill = stateB as MutableState<*>
            val isTopSkill = topSkill.value as Boolean
            composer.startReplaceGroup(250086539)
            var topSkillChange = composer.rememberedValue()
            if (topSkillChange === empty) {
                topSkillChange = StateSetter(topSkill, 15)
                composer.updateRememberedValue(topSkillChange)
            }
            val onTopSkillChange = topSkillChange as (Boolean) -> Unit
            composer.endReplaceGroup()
            Switch(isTopSkill, onTopSkillChange, null, null, false, null, null, composer, 48, 124)
            composer.endNode()
            // The second row reuses the factory and setter objects from the first row, but has no
            // top padding.
            val secondRowPolicy = rowMeasurePolicy(start, centerVertically, composer, 48)
            val secondKeyHash = composer.compositeKeyHash
            val secondLocalMap = composer.currentCompositionLocalMap
            val secondMaterialized = composer.materializeModifier(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setMeasurePolicy, composer, secondRowPolicy)
            Updater.set(setLocals, composer, secondLocalMap)
            if (composer.inserting || composer.rememberedValue() != secondKeyHash) {
                P_2.t(secondKeyHash, composer, secondKeyHash, setKeyHash)
            }
            Updater.set(setModifier, composer, secondMaterialized)
            Text("Weekly challenges for this skill", with(rowScope) { modifier.weight(1f, true) }, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
            val weekly = stateC as MutableState<*>
            val isWeekly = weekly.value as Boolean
            composer.startReplaceGroup(250091666)
            var weeklyChange = composer.rememberedValue()
            if (weeklyChange === empty) {
                // Each switch setter is created once and writes only its own Boolean state.
                weeklyChange = StateSetter(weekly, 16)
                composer.updateRememberedValue(weeklyChange)
            }
            val onWeeklyChange = weeklyChange as (Boolean) -> Unit
            composer.endReplaceGroup()
            Switch(isWeekly, onWeeklyChange, null, null, false, null, null, composer, 48, 124)
            composer.endNode()
            val saveModifier = Modifier.padding(top = 12.dp)
            composer.startReplaceGroup(1663566367)
            // The save action is rebuilt only when the callback changes. It captures the level,
            // top-skill, weekly and years states and reads them when it runs.
            val saveChanged = composer.changed(callbackA)
            var save = composer.rememberedValue()
            if (saveChanged || save === empty) {
                save = SkillSheetAction(callbackA as Function1<*, *>, primary as MutableState<*>,
                    stateB as MutableState<*>, stateC as MutableState<*>, extraC as MutableState<*>, 0)
                composer.updateRememberedValue(save)
            }
            val onSave = save as () -> Unit
            composer.endReplaceGroup()
            // The save button is placed with 12 dp of top padding.
            SheetControls.saveButton(54, 12, onSave, composer, saveModifier, "Save", false, false)
            // The action row is top-aligned. Two text buttons sit at the start, a weighted spacer
            // fills the middle, and the third button ends up at the right edge.
            val actionsPolicy = rowMeasurePolicy(start, Alignment.Top, composer, 0)
            val actionsKeyHash = composer.compositeKeyHash
            val actionsLocalMap = composer.currentCompositionLocalMap
            val actionsMaterialized = composer.materializeModifier(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setMeasurePolicy, composer, actionsPolicy)
            Updater.set(setLocals, composer, actionsLocalMap)
            if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                P_2.t(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
            }
            Updater.set(setModifier, composer, actionsMaterialized)
            // These three handlers are cast and passed straight through, not remembered. Each must
            // be a function taking no arguments, or the cast throws.
            TextButton(callbackB as () -> Unit, null, false, null, null, null, null, null, null,
                SkillSheetTexts.firstButtonText, composer, 805306368, 510)
            TextButton(extraA as () -> Unit, null, false, null, null, null, null, null, null,
                SkillSheetTexts.secondButtonText, composer, 805306368, 510)
            Spacer(composer, with(rowScope) { modifier.weight(1f, true) })
            TextButton(extraB as () -> Unit, null, false, null, null, null, null, null, null,
                SkillSheetTexts.lastButtonText, composer, 805306368, 510)
            composer.endNode()
        }
    }

    /**
     * Screen 1 runs under PaddingValues from its host. It wraps skill list content in a refresh
     * box.
     */
    private fun PadOne(o: Any?, o1: Any?, o2: Any?) {
        val padding = o as PaddingValues
        val composer = o1 as Composer
        val guard = (o2 as Number).toInt()
        // When the low flag bits don't yet describe the padding, its change state is added: 2 when
        // unchanged, 4 when changed. For example, guard 16 with unchanged padding gives 18, and 18
        // and 0x13 = 18, so a skipping composer skips. With changed padding it gives 20, and 20
        // and 0x13 = 16, so the body draws.
        val dirty = if ((6 and guard) == 0) guard or (if (!composer.changed(padding)) 2 else 4) else guard
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The refreshing indicator comes from primary, which must hold a Boolean.
            val nodeInfo = (primary as MutableState<*>).value as Boolean
            composer.startReplaceGroup(-1084398134)
            var refresh = composer.rememberedValue()
            // The refresh action is built once and never rebuilt, so it keeps the first
            // RefreshSignal this slot was drawn with.
            if (refresh === Composer.Empty) {
                refresh = RefreshAction(callbackA as RefreshSignal, 0)
                composer.updateRememberedValue(refresh)
            }
            val onRefresh = refresh as () -> Unit
            composer.endReplaceGroup()
            // SkillListContent is created on every draw and passes the host padding, the skill,
            // both lists, the navigator and three states to the refresh box content.
            val content = SkillListContent(padding, stateA as JsonObject, callbackB as List<*>, extraA as Navigator,
                extraB as ArrayList<*>, extraC as MutableState<*>, stateB as MutableState<*>, stateC as MutableState<*>)
            RefreshBox.show(nodeInfo, onRefresh, null, rememberComposableLambda(1086394817, content, composer), composer,
                3120, 4)
        }
    }

    /**
     * Draws a sheet with three ways to reach a web page: open it now, email the link, or add a
     * reminder task. Field roles: stateA is the label, primary the url, stateB the TaskApi, stateC
     * the route, callbackA openUrl, callbackB onDismiss, extraA the snackbar, extraB the events
     * and extraC the context.
     */
    private fun SheetTwo(o: Any?, o1: Any?, o2: Any?) {
        val sheetScope = o as ColumnScope
        val composer = o1 as Composer
        var guard = (o2 as Number).toInt()
        // When the caller hasn't marked the scope's change state, it is added here: 4 if the scope
        // changed, 2 if not. The email action below reads this bit again.
        if ((6 and guard) == 0) {
            guard = guard or (if (composer.changed(sheetScope)) 4 else 2)
        }
        if ((guard and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            val label = stateA as String
            // For example, the label "Reports" gives "Reports has a lot to show, so it works best
            // on a computer. You can still open it here."
            val message = label + " has a lot to show, so it works best on a computer. You can still open it here."
            val messageStyle = composer.consume(LocalTypography).bodyLarge
            Text(message, null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530)
            Spacer(composer, Modifier.height(16.dp))
            val webIcon = WebIcon.get()
            val webTone = Tone.NEUTRAL
            composer.startReplaceGroup(296963632)
            val onDismiss = callbackB as () -> Unit
            // The open action is rebuilt whenever the dismiss callback, openUrl or the url
            // changes.
            val dismissChanged = composer.changed(onDismiss)
            val openUrl = callbackA as Function1<*, *>
            val openChanged = dismissChanged or composer.changed(openUrl)
            val url = primary as String?
            val webChanged = openChanged or composer.changed(url)
            var openWeb = composer.rememberedValue()
            if (webChanged || openWeb === empty) {
                openWeb = WebOpenAction(3, onDismiss, openUrl, url)
                composer.updateRememberedValue(openWeb)
            }
            val onOpenWeb = openWeb as () -> Unit
            composer.endReplaceGroup()
            RowCards.card("Open on web", null, "Opens portal.example in the app", null, webIcon, webTone, null, null,
                true, null, null, onOpenWeb, composer, 100860294, 0, 1738)
            val mailIcon = MailIcon.get()
            val mailTone = Tone.INFO
            composer.startReplaceGroup(296970764)
            val context = extraC as Context
            // (guard and 0xe) == 4 holds when the flags say the scope changed. For example, guard
            // 4 gives 4 and forces a rebuild, while guard 2 gives 2 and leaves the decision to the
            // other checks. The check matters because EmailLinkAction captures the sheet scope
            // itself.
            val mailChanged = composer.changed(label) or composer.changed(url) or ((guard and 0xe) == 4) or
                composer.changedInstance(context) or composer.changed(onDismiss)
            var emailLink = composer.rememberedValue()
            if (mailChanged || emailLink === empty) {
                val action = EmailLinkAction(label, url, sheetScope, onDismiss, context)
                composer.updateRememberedValue(action)
                emailLink = action
            }
            val onEmailLink = emailLink as () -> Unit
            composer.endReplaceGroup()
            RowCards.card("Email me the link", null, "Send it to yourself and open it later", null, mailIcon, mailTone,
                null, null, true, null, null, onEmailLink, composer, 100860294, 0, 1738)
            // The laptop vector is built on first use and stored in LaptopIcon.cached. Later draws
            // reuse that same ImageVector instead of rebuilding the path.
            var laptop = LaptopIcon.cached
            if (laptop == null) {
                // The icon is 24 by 24 dp on a 24-unit viewport, so one path unit equals one dp.
                // It is filled with solid black.
                val builder = ImageVector.Builder("Outlined.Laptop", 24.dp, 24.dp, 24f, 24f)
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(20f, 18f)
                path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                path.verticalLineTo(6f)
                path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                path.horizontalLineTo(4f)
                path.curveTo(2.9f, 4f, 2f, 4.9f, 2f, 6f)
                path.verticalLineToRelative(10f)
                path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                path.horizontalLineTo(0f)
                path.verticalLineToRelative(2f)
                path.horizontalLineToRelative(24f)
                path.verticalLineToRelative(-2f)
                path.horizontalLineTo(20f)
                path.close()
                path.moveTo(4f, 6f)
                path.horizontalLineToRelative(16f)
                path.verticalLineToRelative(10f)
                path.horizontalLineTo(4f)
                path.verticalLineTo(6f)
                path.close()
                builder.addPath(path.nodes, fill = fill)
                laptop = builder.build()
                LaptopIcon.cached = laptop
            }
            val laptopTone = Tone.POSITIVE
            composer.startReplaceGroup(296990295)
            val taskApi = stateB as TaskApi
            val route = stateC as WebRoute
            val snackbar = extraA as SnackbarHostState
            val events = extraB as AppEvents
            // The reminder action is rebuilt when any of its seven captures changes: the task API,
            // label, url, route, snackbar, events or dismiss callback. It then goes to
            // SubmitAction variant 0.
            val remindChanged = composer.changedInstance(taskApi) or composer.changed(label) or composer.changed(url) or
                composer.changed(route) or composer.changed(snackbar) or composer.changed(events) or
                composer.changed(onDismiss)
            var remind = composer.rememberedValue()
            if (remindChanged || remind === empty) {
                remind = SubmitAction(taskApi, events, onDismiss, snackbar, label, url, route, 0)
                composer.updateRememberedValue(remind)
            }
            val onRemind = remind as () -> Unit
            composer.endReplaceGroup()
            RowCards.card("Remind me on my laptop", null, "Adds a task to your Today on the website", null, laptop,
                laptopTone, null, null, true, null, null, onRemind, composer, 100860294, 0, 1738)
        }
    }

    /**
     * Draws an activity card and an attachment strip under it. The card has a title, a meta line,
     * a kind label, a trailing icon, a tone and, for unfinished items only, an actions menu. Field
     * roles: stateA is the ActivityRow, primary a state passed to the menu, stateB the attachment
     * target, stateC the scope, callbackA today, callbackB the model, extraA the events, extraB
     * the snackbar and extraC the formatter.
     */
    private fun buildActivityPanel(o: Any?, o1: Any?, o2: Any?) {
        val activityItem = o as ColumnScope
        val panelState = o1 as Composer
        val loadStateFlags = (o2 as Number).toInt()
        if ((loadStateFlags and 0x11) == 16 && panelState.skipping) {
            panelState.skipToGroupEnd()
        } else {
            val activityRow = stateA as ActivityRow
            var displayTitle = activityRow.title
            // Blank titles, including whitespace-only ones, show "Untitled".
            if (displayTitle.isBlank()) {
                displayTitle = "Untitled"
            }
            val kinds = ActivityKinds.all
            val dueDate = activityRow.day
            val today = callbackA as LocalDate
            // The formatter is wrapped in a remembered DateFormatAction, which is rebuilt only
            // when the formatter changes.
            panelState.startReplaceGroup(-1844972063)
            val formatter = extraC as DateFormatter
            val formatterChanged = panelState.changed(formatter)
            var format = panelState.rememberedValue()
            val empty = Composer.Empty
            if (formatterChanged || format === empty) {
                format = DateFormatAction(0, formatter)
                panelState.updateRememberedValue(format)
            }
            val formatDay = format as (LocalDate) -> Any?
            panelState.endReplaceGroup()
            val dueLabel = dueDate?.let { date ->
                val daysUntilDue = ChronoUnit.DAYS.between(today, date)
                when {
                    daysUntilDue == 0L -> "Due today"
                    daysUntilDue == 1L -> "Due tomorrow"
                    daysUntilDue == -1L -> "1 day late"
                    daysUntilDue < 0L -> "${-daysUntilDue} days late"
                    else -> "Due " + formatDay(date)
                }
            }
            val reminderLabel = if (activityRow.reminderAt != null) "Reminder set" else null
            // The parts are joined with " · " in a fixed order: due, reminder, location, then
            // "Must do". For example, due tomorrow with a reminder gives "Due tomorrow · Reminder
            // set". With no parts, the empty join becomes null and the card has no meta line.
            // mandatory counts only when it is exactly true.
            val meta = listOfNotNull(dueLabel, reminderLabel, activityRow.location,
                if (activityRow.mandatory == true) "Must do" else null).joinToString(" · ").ifEmpty { null }
            // Only these four kind codes get a label. Any other code, or null, shows no kind.
            val kind = when (activityRow.kind) {
                "course" -> "Course"
                "exam" -> "Exam"
                "event" -> "Event"
                "meeting" -> "Meeting"
                else -> null
            }
            val trailing: ImageVector
            // Pinned rows show the push-pin vector, built once and cached in PushPinIcon.cached. A
            // pinned value of null or false uses the generic activity glyph.
            if (activityRow.pinned == true) {
                var pin = PushPinIcon.cached
                if (pin == null) {
                    val builder = ImageVector.Builder("Outlined.PushPin", 24.dp, 24.dp, 24f, 24f)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(14f, 4f)
                    path.verticalLineToRelative(5f)
                    path.curveToRelative(0f, 1.12f, 0.37f, 2.16f, 1f, 3f)
                    path.horizontalLineTo(9f)
                    path.curveToRelative(0.65f, -0.86f, 1f, -1.9f, 1f, -3f)
                    path.verticalLineTo(4f)
                    path.horizontalLineTo(14f)
                    path.moveTo(17f, 2f)
                    path.horizontalLineTo(7f)
                    path.curveTo(6.45f, 2f, 6f, 2.45f, 6f, 3f)
                    path.curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                    path.curveToRelative(0f, 0f, 0f, 0f, 0f, 0f)
                    path.lineToRelative(1f, 0f)
                    path.verticalLineToRelative(5f)
                    path.curveToRelative(0f, 1.66f, -1.34f, 3f, -3f, 3f)
                    path.verticalLineToRelative(2f)
                    path.horizontalLineToRelative(5.97f)
                    path.verticalLineToRelative(7f)
                    path.lineToRelative(1f, 1f)
                    path.lineToRelative(1f, -1f)
                    path.verticalLineToRelative(-7f)
                    path.horizontalLineTo(19f)
                    path.verticalLineToRelative(-2f)
                    path.curveToRelative(0f, 0f, 0f, 0f, 0f, 0f)
                    path.curveToRelative(-1.66f, 0f, -3f, -1.34f, -3f, -3f)
                    path.verticalLineTo(4f)
                    path.lineToRelative(1f, 0f)
                    path.curveToRelative(0f, 0f, 0f, 0f, 0f, 0f)
                    path.curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                    path.curveTo(18f, 2.45f, 17.55f, 2f, 17f, 2f)
                    path.lineTo(17f, 2f)
                    path.close()
                    builder.addPath(path.nodes, fill = fill)
                    pin = builder.build()
                    PushPinIcon.cached = pin
                }
                trailing = pin
            } else {
                trailing = AppGlyphs.activity
            }
            // Picks the tone. A done activity is positive whatever its date. Otherwise a day
            // before today is danger, today is warning, and a null or future day is neutral.
            val tone = if (activityRow.done) {
                Tone.POSITIVE
            } else {
                val day = activityRow.day
                if (day != null && day.isBefore(today)) Tone.DANGER
                else if (activityRow.day == today) Tone.WARNING else Tone.NEUTRAL
            }
            panelState.startReplaceGroup(-1844942394)
            val done = activityRow.done
            val scope = stateC as CoroutineScope
            val attachments = stateB as AttachmentTarget
            // The actions menu exists only for activities that are not done. Both branches sit
            // inside one replace group, so flipping done doesn't shift the slots after it.
            val actions = if (!done) {
                val model = callbackB as ActivitiesModel
                val events = extraA as AppEvents
                val snackbar = extraB as SnackbarHostState
                rememberComposableLambda(-695004246,
                    ActivityMenu(0, events, snackbar, primary as MutableState<*>, model, scope, attachments), panelState)
            } else {
                null
            }
            panelState.endReplaceGroup()
            RowCards.card(displayTitle, null, meta, kind, trailing, tone, null, actions, false, null, null, null,
                panelState, 0, 0, 3906)
            val pad = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
            panelState.startReplaceGroup(-1844930718)
            // The open action for the strip is rebuilt when the scope, model or attachment target
            // instance changes.
            val scopeChanged = panelState.changedInstance(scope)
            val model = callbackB as ActivitiesModel
            val changed = scopeChanged or panelState.changedInstance(model) or panelState.changedInstance(attachments)
            var open = panelState.rememberedValue()
            if (changed || open === empty) {
                open = ScopedAction(3, scope, model, attachments)
                panelState.updateRememberedValue(open)
            }
            val onOpen = open as () -> Unit
            panelState.endReplaceGroup()
            // The strip is shown for every activity, done or not, under the "activities" key with
            // 12 dp horizontal and 4 dp vertical padding.
            AttachmentStrip.show(attachments, "activities", pad, onOpen, panelState, 432)
        }
    }

    /**
     * Draws a certificate sheet: title, optional subtitle, a meta line, the serial, a chip row and
     * an action row. Field roles: stateA is the Certificate, primary the verifying flag, stateB
     * validUntil, stateC the scope, callbackA onSerial, callbackB the context, extraA the
     * notifier, extraB onTrailing and extraC the issued text.
     */
    private fun buildCertificateSheet(o: Any?, o1: Any?, o2: Any?) {
        val sheetScope = o as ColumnScope
        val composer = o1 as Composer
        val idx = (o2 as Number).toInt()
        if ((idx and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cert = stateA as Certificate
            Text(cert.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer.consume(LocalTypography).titleMedium, composer, 0, 0, 65534)
            composer.startReplaceGroup(286219540)
            val subtitle = cert.subtitle
            if (subtitle != null) {
                Text(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(LocalTypography).bodyMedium, composer, 0, 0, 65534)
            }
            composer.endReplaceGroup()
            val issued = extraC as String?
            val issuedLabel = if (issued != null) "Issued $issued" else null
            val validUntil = stateB as String?
            val validUntilLabel = if (validUntil != null) "Valid until $validUntil" else null
            // Joins detail, "Issued …" and "Valid until …" with " · ", skipping nulls. If all
            // three are null the result stays an empty string, and an empty Text is still drawn.
            val meta = listOfNotNull(cert.detail, issuedLabel, validUntilLabel).joinToString(" · ")
            val metaStyle = composer.consume(LocalTypography).bodySmall
            Text(meta, null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, metaStyle, composer, 0, 0, 65530)
            val serial = cert.serial
            val serialStyle = composer.consume(LocalTypography).labelSmall
            // The serial line is always drawn. A blank serial still shows "Serial " followed by
            // the blank value.
            Text("Serial $serial", null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, serialStyle, composer, 0, 0, 65530)
            val modifier = Modifier
            val spacing = 6.dp
            // The chip row is filled by ItemContent variant 14 from the certificate, with 6 dp
            // spacing and top padding.
            FlowRow(Modifier.padding(top = spacing), Arrangement.spacedBy(spacing), null, 0, 0, null,
                rememberComposableLambda(1100497423, ItemContent(14, cert), composer), composer, 1572918, 60)
            // The action row centers its children vertically. The verify and serial buttons appear
            // at the start when present, a weighted spacer follows, and the trailing button sits
            // at the end.
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val keyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(ComposeUiNode.SetMeasurePolicy, composer, rowPolicy)
            Updater.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                P_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(ComposeUiNode.SetModifier, composer, materialized)
            val rowScope = RowScopeInstance
            composer.startReplaceGroup(-624439554)
            val defaults = CertificateDefaults.instance
            val empty = Composer.Empty
            // Verify appears only for unverified certificates with a non-blank serial. While
            // verifying is true the button stays visible but disabled.
            if (!cert.verified && !serial.isBlank()) {
                val verifying = primary as MutableState<*>
                val enabled = !(verifying.value as Boolean)
                composer.startReplaceGroup(-624437593)
                val verifyingChanged = composer.changed(verifying)
                val scope = stateC as CoroutineScope
                val scopeChanged = verifyingChanged or composer.changedInstance(scope)
                val context = callbackB as Context
                // VerifyAction is rebuilt when any captured value changes: the verifying state,
                // scope, context, certificate, issued text or notifier.
                val contextChanged = scopeChanged or composer.changedInstance(context) or composer.changed(cert)
                val issuedDate = extraC as String?
                val issuedChanged = composer.changed(issuedDate) or contextChanged
                val notifier = extraA as Notifier
                val changed = issuedChanged or composer.changedInstance(notifier)
                var verify = composer.rememberedValue()
                if (changed || verify === empty) {
                    verify = VerifyAction(scope, verifying, context, cert, issuedDate, notifier)
                    composer.updateRememberedValue(verify)
                }
                val onVerify = verify as () -> Unit
                composer.endReplaceGroup()
                TextButton(onVerify, null, enabled, null, null, null, null, null, null,
                    rememberComposableLambda(-570945754, StateContent(verifying, 22), composer), composer, 805306368, 506)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-624416727)
            // The serial button also needs a non-blank serial. Its CertificateAction variant 0
            // wraps onSerial and the certificate, and is rebuilt when either one changes.
            if (!serial.isBlank()) {
                composer.startReplaceGroup(-624415259)
                val onSerial = callbackA as Function1<*, *>
                val changed = composer.changed(onSerial) or composer.changed(cert)
                var serialAction = composer.rememberedValue()
                if (changed || serialAction === empty) {
                    serialAction = CertificateAction(onSerial, cert, 0)
                    composer.updateRememberedValue(serialAction)
                }
                val onSerialClick = serialAction as () -> Unit
                composer.endReplaceGroup()
                TextButton(onSerialClick, null, false, null, null, null, null, null, null, VaultTexts.serialButtonText,
                    composer, 805306368, 510)
            }
            composer.endReplaceGroup()
            Spacer(composer, with(rowScope) { modifier.weight(1f, true) })
            composer.startReplaceGroup(-624411259)
            // The trailing button is always present. CertificateAction variant 1 pairs onTrailing
            // with the certificate.
            val onTrailing = extraB as Function1<*, *>
            val changed = composer.changed(onTrailing) or composer.changed(cert)
            var trailingAction = composer.rememberedValue()
            if (changed || trailingAction === empty) {
                trailingAction = CertificateAction(onTrailing, cert, 1)
                composer.updateRememberedValue(trailingAction)
            }
            val onTrailingClick = trailingAction as () -> Unit
            composer.endReplaceGroup()
            TextButton(onTrailingClick, null, false, null, null, null, null, null, null, VaultTexts.endButtonText,
                composer, 805306368, 510)
            composer.endNode()
        }
    }

    /**
     * Draws an add-entry form with two text fields, an amount field labelled with the currency, a
     * date field, an error line and an Add button. Field roles: stateA is the scope, primary the
     * first text, extraC the second text, stateB the amount, stateC the date, callbackA the add
     * callback, callbackB the currency, extraA the error and extraB the saving flag.
     */
    private fun buildEditFormSheet(o: Any?, o1: Any?, o2: Any?) {
        val pagerSource = o as ColumnScope
        val pagerKey = o1 as Composer
        val itemCountKey = (o2 as Number).toInt()
        if ((itemCountKey and 0x11) == 16 && pagerKey.skipping) {
            pagerKey.skipToGroupEnd()
        } else {
            val first = primary as MutableState<*>
            val firstText = first.value as String
            val screenHorizontalPadding = Modifier
            val firstModifier = Modifier.fillMaxWidth(1f)
            pagerKey.startReplaceGroup(2029455906)
            var firstChange = pagerKey.rememberedValue()
            val empty = Composer.Empty
            if (firstChange === empty) {
                // Setters 17 to 20 are each created once and capture only their own field's state.
                firstChange = TextSetter(first, 17)
                pagerKey.updateRememberedValue(firstChange)
            }
            val onFirstChange = firstChange as (String) -> Unit
            pagerKey.endReplaceGroup()
            OutlinedTextField(firstText, onFirstChange, firstModifier, false, false, null, VaultTexts.nameLabel, null,
                null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, pagerKey, 1573296,
                12582912, 0, 8257464)
            val second = extraC as MutableState<*>
            val secondText = second.value as String
            val secondModifier = Modifier.fillMaxWidth(1f)
            pagerKey.startReplaceGroup(2029460613)
            var secondChange = pagerKey.rememberedValue()
            if (secondChange === empty) {
                secondChange = TextSetter(second, 18)
                pagerKey.updateRememberedValue(secondChange)
            }
            val onSecondChange = secondChange as (String) -> Unit
            pagerKey.endReplaceGroup()
            OutlinedTextField(secondText, onSecondChange, secondModifier, false, false, null, VaultTexts.detailLabel,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, pagerKey,
                1573296, 12582912, 0, 8257464)
            val amount = stateB as MutableState<*>
            val amountText = amount.value as String
            val decimalKeyboard = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            val amountModifier = Modifier.fillMaxWidth(1f)
            pagerKey.startReplaceGroup(2029465773)
            var amountChange = pagerKey.rememberedValue()
            if (amountChange === empty) {
                amountChange = TextSetter(amount, 19)
                pagerKey.updateRememberedValue(amountChange)
            }
            val onAmountChange = amountChange as (String) -> Unit
            pagerKey.endReplaceGroup()
            val currency = callbackB as String?
            val amountLabel = rememberComposableLambda(1785684441, LabelContent(currency, 26), pagerKey)
            OutlinedTextField(amountText, onAmountChange, amountModifier, false, false, null, amountLabel, null, null,
                null, null, null, null, false, null, decimalKeyboard, null, true, 0, 0, null, null, null, pagerKey,
                1573296, 12779520, 0, 8224696)
            val calendarDate = stateC as MutableState<*>
            val dateText = calendarDate.value as String
            pagerKey.startReplaceGroup(2029474167)
            var dateChange = pagerKey.rememberedValue()
            if (dateChange === empty) {
                dateChange = TextSetter(calendarDate, 20)
                pagerKey.updateRememberedValue(dateChange)
            }
            val onDateChange = dateChange as (String) -> Unit
            pagerKey.endReplaceGroup()
            // The date stays a string state. DateField receives the current text and reports edits
            // through the remembered setter.
            DateField.show("Date", dateText, onDateChange, Modifier.fillMaxWidth(1f), false, pagerKey, 28038, 0)
            val error = (extraA as MutableState<*>).value as String?
            pagerKey.startReplaceGroup(2029476515)
            if (error != null) {
                val errorColor = pagerKey.consume(LocalColorScheme).error
                Text(error, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    pagerKey, 0, 0, 131066)
            }
            pagerKey.endReplaceGroup()
            val saveModifier = screenHorizontalPadding.padding(top = 8.dp)
            val saving = (extraB as MutableState<*>).value as Boolean
            // Add is enabled only when the first field is not blank and the amount parses to a
            // number above zero. For example, "12.5" enables it. "0", "-3", an empty string and
            // "abc" do not, because text that won't parse counts as 0.0.
            val enabled = if (!(first.value as String).isBlank()) {
                val amountValue = (amount.value as String).toDoubleOrNull()
                (amountValue ?: 0.0) > 0.0
            } else {
                false
            }
            pagerKey.startReplaceGroup(2029483091)
            val scope = stateA as CoroutineScope
            // AddEntryAction is rebuilt only when the scope or callback instance changes. It
            // captures the saving, first, second, amount, date and error states.
            val changed = pagerKey.changedInstance(scope) or pagerKey.changedInstance(callbackA)
            var add = pagerKey.rememberedValue()
            if (changed || add === empty) {
                add = AddEntryAction(scope, extraB as MutableState<*>, callbackA as Function<*>, primary as MutableState<*>,
                    extraC as MutableState<*>, stateB as MutableState<*>, stateC as MutableState<*>,
                    extraA as MutableState<*>)
                pagerKey.updateRememberedValue(add)
            }
            val onAdd = add as () -> Unit
            pagerKey.endReplaceGroup()
            SheetControls.saveButton(54, 0, onAdd, pagerKey, saveModifier, "Add", saving, enabled)
        }
    }

    /**
     * Draws a renewal sheet: an info note, a box with a picker button and a dropdown of copies, an
     * expiry date field for document picks only, a note field, an error line and Save. Field
     * roles: stateA is the scope, primary menuOpen, stateB the expiry, stateC the note, callbackA
     * the save callback, callbackB the copies, extraA the error, extraB the saving flag and extraC
     * the selected pair.
     */
    private fun buildRenewalSheet(o: Any?, o1: Any?, o2: Any?) {
        val paginationInfo = o as ColumnScope
        val paginationState = o1 as Composer
        val paginationVisibleFlag = (o2 as Number).toInt()
        if ((paginationVisibleFlag and 0x11) == 16 && paginationState.skipping) {
            paginationState.skipToGroupEnd()
        } else {
            InfoNote.show("Pick the new copy. Scan it into the vault as a Certificate first if it isn't listed.", null,
                paginationState, 6, 2)
            val paginationTotalPages = Modifier
            val spacing = 8.dp
            // The box gets 8 dp of vertical padding and holds the picker button and its dropdown.
            val boxModifier = paginationTotalPages.padding(vertical = spacing)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = paginationState.compositeKeyHash
            val localMap = paginationState.currentCompositionLocalMap
            val materialized = paginationState.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            paginationState.startReusableNode()
            if (paginationState.inserting) {
                paginationState.createNode(factory)
            } else {
                paginationState.useNode()
            }
            Updater.set(ComposeUiNode.SetMeasurePolicy, paginationState, boxPolicy)
            Updater.set(ComposeUiNode.SetResolvedCompositionLocals, paginationState, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (paginationState.inserting || paginationState.rememberedValue() != keyHash) {
                P_2.t(keyHash, paginationState, keyHash, setKeyHash)
            }
            Updater.set(ComposeUiNode.SetModifier, paginationState, materialized)
            paginationState.startReplaceGroup(645812856)
            var openMenu = paginationState.rememberedValue()
            val empty = Composer.Empty
            val menuOpen = primary as MutableState<*>
            if (openMenu === empty) {
                // MenuToggle variant 8 is the button's click handler and variant 9 the menu's
                // dismiss handler. Both are created once on primary, the menu-open state.
                openMenu = MenuToggle(menuOpen, 8)
                paginationState.updateRememberedValue(openMenu)
            }
            val onOpenMenu = openMenu as () -> Unit
            paginationState.endReplaceGroup()
            val buttonModifier = paginationTotalPages.fillMaxWidth(1f).height(52.dp)
            val selected = extraC as MutableState<*>
            // The button has a fixed height of 52 dp. StateContent variant 23 draws its label from
            // the selected state.
            OutlinedButton(onOpenMenu, buttonModifier, false, null, null, null, null, null, null,
                rememberComposableLambda(1356970146, StateContent(selected, 23), paginationState), paginationState,
                805306422, 508)
            val expanded = menuOpen.value as Boolean
            paginationState.startReplaceGroup(645817721)
            var closeMenu = paginationState.rememberedValue()
            if (closeMenu === empty) {
                closeMenu = MenuToggle(menuOpen, 9)
                paginationState.updateRememberedValue(closeMenu)
            }
            val onCloseMenu = closeMenu as () -> Unit
            paginationState.endReplaceGroup()
            val paginationHasNext = callbackB as ArrayList<*>
            // PickerItems variant 1 takes the copies list, the menu state and the selected state,
            // in a different argument order from the job picker's variant 0.
            DropdownMenu(expanded, onCloseMenu, null, 0L, null, null, null, 0L, 0f, 0f, null,
                rememberComposableLambda(403667215, PickerItems(paginationHasNext, menuOpen, selected, 1),
                    paginationState), paginationState, 48, 48)
            // endAndRead is called where the box's children end, with the selected state. Its
            // result is read as the selected Pair or null. The endReplaceGroup after the expiry
            // field has no matching start in this method, so its pairing depends on this call.
            val picked = NodeSteps.endAndRead(paginationState, true, -1955903279, selected) as Pair<*, *>?
            if ((picked?.first as String?) == "document") {
                val expiry = stateB as MutableState<*>
                val expiryText = expiry.value as String
                paginationState.startReplaceGroup(-1955901290)
                var expiryChange = paginationState.rememberedValue()
                if (expiryChange === empty) {
                    expiryChange = TextSetter(expiry, 21)
                    paginationState.updateRememberedValue(expiryChange)
                }
                val onExpiryChange = expiryChange as (String) -> Unit
                paginationState.endReplaceGroup()
                DateField.show("New expiry date", expiryText, onExpiryChange, paginationTotalPages.fillMaxWidth(1f),
                    false, paginationState, 3462, 16)
            }
            paginationState.endReplaceGroup()
            val note = stateC as MutableState<*>
            val noteText = note.value as String
            val noteModifier = paginationTotalPages.fillMaxWidth(1f)
            paginationState.startReplaceGroup(-1955899007)
            var noteChange = paginationState.rememberedValue()
            if (noteChange === empty) {
                noteChange = TextSetter(note, 22)
                paginationState.updateRememberedValue(noteChange)
            }
            val onNoteChange = noteChange as (String) -> Unit
            paginationState.endReplaceGroup()
            val noteLabel = VaultTexts.noteLabel
            OutlinedTextField(noteText, onNoteChange, noteModifier, false, false, null, noteLabel, null, null, null,
                null, null, null, false, null, null, null, false, 0, 0, null, null, null, paginationState, 1573296, 0, 0,
                8388536)
            val error = (extraA as MutableState<*>).value as String?
            paginationState.startReplaceGroup(-1955895421)
            if (error != null) {
                Text(error, null, paginationState.consume(LocalColorScheme).error, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, paginationState, 0, 0, 131066)
            }
            paginationState.endReplaceGroup()
            val saveModifier = paginationTotalPages.padding(top = spacing)
            val saving = (extraB as MutableState<*>).value as Boolean
            // Save is enabled as soon as a copy is selected. The expiry and note are not checked
            // here.
            val hasSelection = (selected.value as Pair<*, *>?) != null
            paginationState.startReplaceGroup(-1955890304)
            val scope = stateA as CoroutineScope
            val changed = paginationState.changedInstance(scope) or paginationState.changedInstance(callbackA)
            var save = paginationState.rememberedValue()
            if (changed || save === empty) {
                // SubmitAction variant 5 receives the selection, saving, callback, expiry, note
                // and error. It is rebuilt only when the scope or callback changes.
                save = SubmitAction(scope, extraC as MutableState<*>, extraB as MutableState<*>, callbackA as Function<*>,
                    stateB as MutableState<*>, stateC as MutableState<*>, extraA as MutableState<*>, 5)
                paginationState.updateRememberedValue(save)
            }
            val onSave = save as () -> Unit
            paginationState.endReplaceGroup()
            SheetControls.saveButton(54, 0, onSave, paginationState, saveModifier, "Save", saving, hasSelection)
        }
    }

    /**
     * Draws the four items of a letter row menu. Field roles: stateA is the LetterRow, primary the
     * busy flag, stateB and stateC partner states, callbackA the scope, callbackB the model,
     * extraA the snackbar, extraB the navigator and extraC menuOpen.
     */
    private fun DropdownNine(o: Any?, o1: Any?, o2: Any?) {
        val list = o as ColumnScope
        val state = o1 as Composer
        val pos = (o2 as Number).toInt()
        if ((pos and 0x11) == 16 && state.skipping) {
            state.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            val firstText = LetterMenuTexts.firstItemText
            state.startReplaceGroup(2109184021)
            var first = state.rememberedValue()
            val menuOpen = extraC as MutableState<*>
            if (first === empty) {
                // The first and fourth items are created once. Each PairAction captures the menu
                // state plus one other state: stateB for variant 10 and stateC for variant 11.
                first = PairAction(menuOpen, stateB as MutableState<*>, 10)
                state.updateRememberedValue(first)
            }
            val onFirst = first as () -> Unit
            state.endReplaceGroup()
            DropdownMenuItem(firstText, onFirst, null, null, null, false, null, null, null, state, 54)
            val secondText = LetterMenuTexts.secondItemText
            state.startReplaceGroup(2109187815)
            val row = stateA as LetterRow
            val rowChanged = state.changedInstance(row)
            val busy = primary as MutableState<*>
            // LetterMenuAction is rebuilt when the row, busy state, scope, model or snackbar
            // changes. The menu state it captures is not compared.
            val busyChanged = rowChanged or state.changed(busy)
            val scope = callbackA as CoroutineScope
            val scopeChanged = busyChanged or state.changedInstance(scope)
            val model = callbackB as LettersModel
            val snackbar = extraA as SnackbarHostState
            val secondChanged = scopeChanged or state.changedInstance(model) or state.changed(snackbar)
            var second = state.rememberedValue()
            if (secondChanged || second === empty) {
                second = LetterMenuAction(row, scope, menuOpen, busy, model, snackbar)
                state.updateRememberedValue(second)
            }
            val onSecond = second as () -> Unit
            state.endReplaceGroup()
            DropdownMenuItem(secondText, onSecond, null, null, null, false, null, null, null, state, 6)
            val thirdText = LetterMenuTexts.thirdItemText
            state.startReplaceGroup(2109197879)
            val navigator = extraB as Navigator
            // LetterOpenAction is rebuilt when the row, scope, navigator or model changes.
            val thirdChanged = state.changedInstance(row) or state.changedInstance(scope) or
                state.changedInstance(navigator) or state.changedInstance(model)
            var third = state.rememberedValue()
            if (thirdChanged || third === empty) {
                third = LetterOpenAction(row, menuOpen, scope, navigator, model)
                state.updateRememberedValue(third)
            }
            val onThird = third as () -> Unit
            state.endReplaceGroup()
            DropdownMenuItem(thirdText, onThird, null, null, null, false, null, null, null, state, 6)
            val fourthText = LetterMenuTexts.fourthItemText
            state.startReplaceGroup(2109203478)
            var fourth = state.rememberedValue()
            if (fourth === empty) {
                fourth = PairAction(menuOpen, stateC as MutableState<*>, 11)
                state.updateRememberedValue(fourth)
            }
            val onFourth = fourth as () -> Unit
            state.endReplaceGroup()
            DropdownMenuItem(fourthText, onFourth, null, null, null, false, null, null, null, state, 54)
        }
    }

    /**
     * Draws a card of linked items grouped by type. Each row has a title button, an optional
     * subtitle and suggestion text, and accept/dismiss or remove buttons. Field roles: stateA is
     * the title, primary the message, stateB busyKey, stateC the model, callbackA the scope,
     * callbackB the section, extraA the other text, extraB the navigator and extraC the rows
     * state.
     */
    private fun buildLinkedRowsCard(o: Any?, o1: Any?, o2: Any?) {
        val cardScope = o as ColumnScope
        val lifecycleState = o1 as Composer
        val maxSdk = (o2 as Number).toInt()
        if ((maxSdk and 0x11) == 16 && lifecycleState.skipping) {
            lifecycleState.skipToGroupEnd()
        } else {
            SectionText.title(stateA as String?, null, lifecycleState, 0, 2)
            Feedback.message((primary as MutableState<*>).value as String?, lifecycleState, 0)
            // The rows state has three cases. Null means still loading and shows a spinner, an
            // empty list shows a hint, and anything else draws grouped rows.
            val linkedItems = (extraC as MutableState<*>).value as List<*>?
            if (linkedItems == null) {
                lifecycleState.startReplaceGroup(-699571336)
                Feedback.loading(null, 40, lifecycleState, 48, 1)
                lifecycleState.endReplaceGroup()
            } else if (linkedItems.isEmpty()) {
                lifecycleState.startReplaceGroup(-699569499)
                SectionText.hint("Nothing linked yet. Resumes, letters, rounds, offers and files you connect show up here.",
                    null, lifecycleState, 6, 2)
                lifecycleState.endReplaceGroup()
            } else {
                lifecycleState.startReplaceGroup(-211613201)
                // groupBy keeps the order in which each otherType first appears, and rows keep
                // their list order within a group. For example, types letter, offer, letter give a
                // letter group with two rows and then an offer group.
                val groups = (linkedItems as List<LinkedRow>).groupBy { it.otherType }
                for (entry in groups.entries) {
                    val type = entry.key
                    val group = entry.value
                    val modifier = Modifier
                    // Each group starts with an 8 dp gap and then the type label from
                    // LinkTypes.label.
                    Spacer(lifecycleState, modifier.height(8.dp))
                    val typeLabel = LinkTypes.label(type)
                    val groupStyle = lifecycleState.consume(LocalTypography).labelLarge
                    Text(typeLabel, null, lifecycleState.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, groupStyle, lifecycleState, 0, 0, 65530)
                    lifecycleState.startReplaceGroup(-699555808)
                    for (row in group) {
                        // Each row is a full-width horizontal node with 2 dp vertical padding. It
                        // holds a weighted column first and then the action buttons, which sit to
                        // the right of the column.
                        val rowModifier = modifier.fillMaxWidth(1f).padding(vertical = 2.dp)
                        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, lifecycleState, 48)
                        val rowKeyHash = lifecycleState.compositeKeyHash
                        val rowLocalMap = lifecycleState.currentCompositionLocalMap
                        val rowMaterialized = lifecycleState.materializeModifier(rowModifier)
                        val factory = ComposeUiNode.Constructor
                        lifecycleState.startReusableNode()
                        if (lifecycleState.inserting) {
                            lifecycleState.createNode(factory)
                        } else {
                            lifecycleState.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater.set(setMeasurePolicy, lifecycleState, rowPolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater.set(setLocals, lifecycleState, rowLocalMap)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (lifecycleState.inserting || lifecycleState.rememberedValue() != rowKeyHash) {
                            P_2.t(rowKeyHash, lifecycleState, rowKeyHash, setKeyHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater.set(setModifier, lifecycleState, rowMaterialized)
                        val columnModifier = with(RowScopeInstance) { modifier.weight(1f, true) }
                        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, lifecycleState, 0)
                        val columnKeyHash = lifecycleState.compositeKeyHash
                        val columnLocalMap = lifecycleState.currentCompositionLocalMap
                        val columnMaterialized = lifecycleState.materializeModifier(columnModifier)
                        lifecycleState.startReusableNode()
                        if (lifecycleState.inserting) {
                            lifecycleState.createNode(factory)
                        } else {
                            lifecycleState.useNode()
                        }
                        Updater.set(setMeasurePolicy, lifecycleState, columnPolicy)
                        Updater.set(setLocals, lifecycleState, columnLocalMap)
                        if (lifecycleState.inserting || lifecycleState.rememberedValue() != columnKeyHash) {
                            P_2.t(columnKeyHash, lifecycleState, columnKeyHash, setKeyHash)
                        }
                        Updater.set(setModifier, lifecycleState, columnMaterialized)
                        lifecycleState.startReplaceGroup(1799133510)
                        val navigator = extraB as Navigator
                        // The open action is built per row as OpenLinkAction variant 21, and is
                        // rebuilt when the navigator or the row changes.
                        val openChanged = lifecycleState.changedInstance(navigator) or lifecycleState.changed(row)
                        var open = lifecycleState.rememberedValue()
                        val empty = Composer.Empty
                        if (openChanged || open === empty) {
                            open = OpenLinkAction(navigator, 21, row)
                            lifecycleState.updateRememberedValue(open)
                        }
                        val onOpen = open as () -> Unit
                        lifecycleState.endReplaceGroup()
                        TextButton(onOpen, null, false, null, null, null, null, null, null,
                            rememberComposableLambda(-1072299370, RowTitle(5, row), lifecycleState), lifecycleState,
                            805306368, 510)
                        val subtitle = row.subtitle
                        lifecycleState.startReplaceGroup(1799140434)
                        if (subtitle != null) {
                            SectionText.hint(subtitle, modifier.padding(start = 12.dp), lifecycleState, 48, 0)
                        }
                        lifecycleState.endReplaceGroup()
                        lifecycleState.startReplaceGroup(1799143154)
                        // Suggested rows add "Suggested" or, when a reason exists, "Suggested: "
                        // followed by the reason.
                        if (row.status == "suggested") {
                            val reason = row.reason
                            val suffix = reason?.let { ": $it" } ?: ""
                            SectionText.hint("Suggested$suffix", modifier.padding(start = 12.dp), lifecycleState, 48, 0)
                        }
                        lifecycleState.endReplaceGroup()
                        // Ends the inner column. The buttons that follow are placed in the outer
                        // row.
                        lifecycleState.endNode()
                        // The key joins type and id. For example, type "offer" and id "42" give
                        // "offer:42". The key is passed to the actions and the button labels along
                        // with the shared busyKey state.
                        val key = "${row.otherType}:${row.otherId}"
                        val suggested = row.status == "suggested"
                        val scope = callbackA as CoroutineScope
                        val section = callbackB as String?
                        val busyKey = stateB as MutableState<*>
                        val rows = extraC as MutableState<*>
                        val model = stateC as LinksModel
                        val other = extraA as String?
                        val message = primary as MutableState<*>
                        // Suggested rows get accept and dismiss, other removable rows get remove,
                        // and the rest get an empty group. This keeps exactly one group in this
                        // position whichever case applies.
                        if (suggested) {
                            lifecycleState.startReplaceGroup(-669544679)
                            lifecycleState.startReplaceGroup(532592414)
                            val acceptChanged = lifecycleState.changed(busyKey) or lifecycleState.changedInstance(scope) or
                                lifecycleState.changed(rows) or lifecycleState.changedInstance(model) or
                                lifecycleState.changed(section) or lifecycleState.changed(other) or
                                lifecycleState.changed(key) or lifecycleState.changed(row)
                            var accept = lifecycleState.rememberedValue()
                            if (acceptChanged || accept === empty) {
                                val action = LinkDecisionAction(key, model, row, scope, busyKey, section, other, message,
                                    rows, 0)
                                lifecycleState.updateRememberedValue(action)
                                accept = action
                            }
                            val onAccept = accept as () -> Unit
                            lifecycleState.endReplaceGroup()
                            // Each button is enabled only while busyKey is null. While any row's
                            // action has set it, every action button on the card is disabled.
                            TextButton(onAccept, null, (busyKey.value as String?) == null, null, null, null, null, null,
                                null, rememberComposableLambda(-643171461, LinkButtonLabel(key, busyKey, 1),
                                    lifecycleState), lifecycleState, 805306368, 506)
                            lifecycleState.startReplaceGroup(532598397)
                            val dismissChanged = lifecycleState.changed(busyKey) or lifecycleState.changedInstance(scope) or
                                lifecycleState.changed(rows) or lifecycleState.changedInstance(model) or
                                lifecycleState.changed(section) or lifecycleState.changed(other) or
                                lifecycleState.changed(key) or lifecycleState.changed(row)
                            var dismiss = lifecycleState.rememberedValue()
                            if (dismissChanged || dismiss === empty) {
                                val action = LinkDecisionAction(key, model, row, scope, busyKey, section, other, message,
                                    rows, 1)
                                lifecycleState.updateRememberedValue(action)
                                dismiss = action
                            }
                            val onDismiss = dismiss as () -> Unit
                            lifecycleState.endReplaceGroup()
                            TextButton(onDismiss, null, (busyKey.value as String?) == null, null, null, null, null, null,
                                null, rememberComposableLambda(457136114, LinkButtonLabel(key, busyKey, 2),
                                    lifecycleState), lifecycleState, 805306368, 506)
                            lifecycleState.endReplaceGroup()
                        } else if (row.removable) {
                            lifecycleState.startReplaceGroup(-669130767)
                            lifecycleState.startReplaceGroup(532605870)
                            val removeChanged = lifecycleState.changed(busyKey) or lifecycleState.changedInstance(scope) or
                                lifecycleState.changed(rows) or lifecycleState.changedInstance(model) or
                                lifecycleState.changed(section) or lifecycleState.changed(other) or
                                lifecycleState.changed(key) or lifecycleState.changed(row)
                            var remove = lifecycleState.rememberedValue()
                            if (removeChanged || remove === empty) {
                                // Remove uses a different LinkDecisionAction constructor, with no
                                // variant number and a different argument order.
                                val action = LinkDecisionAction(key, model, section, other, row, message, scope, busyKey,
                                    rows)
                                lifecycleState.updateRememberedValue(action)
                                remove = action
                            }
                            val onRemove = remove as () -> Unit
                            lifecycleState.endReplaceGroup()
                            TextButton(onRemove, null, (busyKey.value as String?) == null, null, null, null, null, null,
                                null, rememberComposableLambda(1389717796, LinkButtonLabel(key, busyKey, 3),
                                    lifecycleState), lifecycleState, 805306368, 506)
                            lifecycleState.endReplaceGroup()
                        } else {
                            lifecycleState.startReplaceGroup(-668804027)
                            lifecycleState.endReplaceGroup()
                        }
                        lifecycleState.endNode()
                    }
                    lifecycleState.endReplaceGroup()
                }
                lifecycleState.endReplaceGroup()
            }
        }
    }

    /**
     * Shows the home dashboard inside a refresh box, padded by the host's padding. Field roles:
     * stateA is the HomeViewModel, primary the HomeUiState state and extraC a second state.
     */
    private fun buildRefreshContent(o: Any?, o1: Any?, o2: Any?) {
        val padding = o as PaddingValues
        val composer = o1 as Composer
        val slot = (o2 as Number).toInt()
        // Uses the same flag rule as PadOne. An unchanged padding adds 2 and a changed one adds 4,
        // and the body is skipped only when the result and 0x13 equal 18.
        val dirty = if ((slot and 6) == 0) slot or (if (composer.changed(padding)) 4 else 2) else slot
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val uiState = primary as MutableState<*>
            val refreshing = (uiState.value as HomeUiState).refreshing
            composer.startReplaceGroup(1652861807)
            val sheetState = stateA as HomeViewModel
            val changed = composer.changedInstance(sheetState)
            var refresh = composer.rememberedValue()
            if (changed || refresh === Composer.Empty) {
                // A bound reference to the view model's refresh, rebuilt only when the view model
                // instance changes. The cast below to a function with no arguments relies on
                // refresh taking no parameters.
                refresh = sheetState::refresh
                composer.updateRememberedValue(refresh)
            }
            val refreshFunction = refresh as KFunction<*>
            composer.endReplaceGroup()
            val onRefresh = refreshFunction as () -> Unit
            val modifier = Modifier.padding(padding)
            // DashboardContent receives onOpen, the ui state, the section state, the view model,
            // the query, both lists, the formatter and the navigator.
            val content = DashboardContent(callbackA as Function1<*, *>, uiState, extraC as MutableState<*>, sheetState,
                stateB as String?, extraA as List<*>, extraB as List<*>, callbackB as DateFormatter, stateC as Navigator)
            RefreshBox.show(refreshing, onRefresh, modifier, rememberComposableLambda(-113469160, content, composer),
                composer, 3072, 0)
        }
    }

    /**
     * Draws the offers list inside a box. The list fills the box, with 16 dp side padding, 4 dp at
     * the top, 28 dp at the bottom and 12 dp between items.
     */
    private fun buildPullToRefreshOffers(o: Any?, o1: Any?, o2: Any?) {
        val sheet = o as BoxScope
        val sheetContent = o1 as Composer
        val slot = (o2 as Number).toInt()
        if ((slot and 0x11) == 16 && sheetContent.skipping) {
            sheetContent.skipToGroupEnd()
        } else {
            val fillMax = Modifier.fillMaxSize(1f)
            val edge = 16.dp
            val padding = PaddingValues(edge, 4.dp, edge, 28.dp)
            val arrangement = Arrangement.spacedBy(12.dp)
            sheetContent.startReplaceGroup(908961199)
            // The content lambda is rebuilt when any compared input changes: the view model,
            // offer, navigator, primary state, formatter, events, extraC or the text. The stateB
            // state is captured but not compared.
            val stateChanged = sheetContent.changedInstance(stateA) or sheetContent.changedInstance(callbackA) or
                sheetContent.changedInstance(stateC) or sheetContent.changed(primary)
            val formatter = callbackB as DateFormatter
            val formatterChanged = stateChanged or sheetContent.changed(formatter)
            val events = extraA as OfferEvents
            val changed = formatterChanged or sheetContent.changedInstance(events) or sheetContent.changed(extraC) or
                sheetContent.changed(extraB)
            var content = sheetContent.rememberedValue()
            if (changed || content === Composer.Empty) {
                content = OfferListContent(primary as MutableState<*>, extraC as MutableState<*>,
                    stateB as MutableState<*>, callbackA as OfferDto, extraB as String?, stateA as OfferViewModel, events,
                    formatter, stateC as Navigator)
                sheetContent.updateRememberedValue(content)
            }
            val listContent = content as Function1<*, *>
            sheetContent.endReplaceGroup()
            ItemList.show(fillMax, null, padding, false, arrangement, null, null, false, listContent, sheetContent,
                24966, 234)
        }
    }

    /**
     * Draws an invite form in a vertically scrolling column with 10 dp spacing: a note, an email
     * field, a name field, role chips, an error line and a Send button. Field roles: stateA is the
     * error, primary the email, extraC the name, stateB the role, stateC the sending flag and
     * extraB the result.
     */
    private fun buildInviteSheet(o: Any?, o1: Any?, o2: Any?) {
        val screenContent = o as ColumnScope
        val rootView = o1 as Composer
        val zoom = (o2 as Number).toInt()
        if ((zoom and 0x11) == 16 && rootView.skipping) {
            rootView.skipToGroupEnd()
        } else {
            val height = Modifier
            // The scroll state comes from Scrolling.rememberState, so the scroll position survives
            // recomposition.
            val scrollModifier = Scrolling.vertical(height, Scrolling.rememberState(rootView))
            val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, rootView, 6)
            val keyHash = rootView.compositeKeyHash
            val localMap = rootView.currentCompositionLocalMap
            val materialized = rootView.materializeModifier(scrollModifier)
            val factory = ComposeUiNode.Constructor
            rootView.startReusableNode()
            if (rootView.inserting) {
                rootView.createNode(factory)
            } else {
                rootView.useNode()
            }
            Updater.set(ComposeUiNode.SetMeasurePolicy, rootView, columnPolicy)
            Updater.set(ComposeUiNode.SetResolvedCompositionLocals, rootView, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (rootView.inserting || rootView.rememberedValue() != keyHash) {
                P_2.t(keyHash, rootView, keyHash, setKeyHash)
            }
            Updater.set(ComposeUiNode.SetModifier, rootView, materialized)
            TeamText.note("They get an email link. Each active member uses a seat.", null, rootView, 6, 2)
            val email = primary as MutableState<*>
            val width = email.value as String
            val emailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email)
            val emailModifier = height.fillMaxWidth(1f)
            rootView.startReplaceGroup(320913921)
            var emailChange = rootView.rememberedValue()
            val empty = Composer.Empty
            if (emailChange === empty) {
                // The email and name setters are each created once and capture only their own
                // state.
                emailChange = MemberSetter(email, 29)
                rootView.updateRememberedValue(emailChange)
            }
            val onEmailChange = emailChange as (String) -> Unit
            rootView.endReplaceGroup()
            val emailLabel = InviteTexts.emailLabel
            OutlinedTextField(width, onEmailChange, emailModifier, false, false, null, emailLabel, null, null, null,
                null, null, null, false, null, emailKeyboard, null, true, 0, 0, null, null, null, rootView, 1573296,
                12779520, 0, 8224696)
            val name = extraC as MutableState<*>
            val nameText = name.value as String
            val nameModifier = height.fillMaxWidth(1f)
            rootView.startReplaceGroup(320921984)
            var nameChange = rootView.rememberedValue()
            if (nameChange === empty) {
                nameChange = InviteNameSetter(name, 0)
                rootView.updateRememberedValue(nameChange)
            }
            val onNameChange = nameChange as (String) -> Unit
            rootView.endReplaceGroup()
            OutlinedTextField(nameText, onNameChange, nameModifier, false, false, null, InviteTexts.detailLabel, null,
                null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, rootView, 1573296,
                12582912, 0, 8257464)
            val role = stateB as MutableState<*>
            FlowRow(null, Arrangement.spacedBy(6.dp), null, 0, 0, null,
                rememberComposableLambda(204611556, ChipsContent(role, 6), rootView), rootView, 1572912, 61)
            rootView.startReplaceGroup(320934612)
            val emailBlank = (email.value as String).isBlank()
            val error = stateA as String?
            if (!emailBlank) {
                TeamText.error(error, rootView, 0)
            }
            rootView.endReplaceGroup()
            val buttonModifier = height.fillMaxWidth(1f)
            val sending = (stateC as MutableState<*>).value as Boolean
            val enabled = error == null
            rootView.startReplaceGroup(320939711)
            val teamModel = callbackA as TeamViewModel
            val teamChanged = rootView.changedInstance(teamModel)
            val seats = callbackB as SeatsModel
            val seatsChanged = teamChanged or rootView.changedInstance(seats)
            val events = extraA as TeamEvents
            val changed = seatsChanged or rootView.changed(events)
            var send = rootView.rememberedValue()
            if (changed || send === empty) {
                // SubmitAction variant 16 captures the team model, email, seats, events, role,
                // name and result. It is rebuilt only when the team model, seats or events change.
                send = SubmitAction(teamModel, email, seats, events, role, name, extraB as MutableState<*>, 16)
                rootView.updateRememberedValue(send)
            }
            val onSend = send as () -> Unit
            rootView.endReplaceGroup()
            SheetControls.saveButton(54, 0, onSend, rootView, buttonModifier, "Send invite", sending, enabled)
            rootView.endNode()
        }
    }

    /**
     * Shows campus content in a refresh box. The indicator is on when either load state is
     * loading. For example, primary idle and extraC loading still shows it.
     */
    private fun PadFive(o: Any?, o1: Any?, o2: Any?) {
        val padding = o as PaddingValues
        val composer = o1 as Composer
        val guard = (o2 as Number).toInt()
        val dirty = if ((6 and guard) == 0) guard or (if (composer.changed(padding)) 4 else 2) else guard
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val first = primary as MutableState<*>
            val nodeInfo = (first.value as LoadState).loading || ((extraC as MutableState<*>).value as LoadState).loading
            composer.startReplaceGroup(-433442832)
            val model = stateA as CampusModel
            val modelChanged = composer.changedInstance(model)
            var reload = composer.rememberedValue()
            if (modelChanged || reload === Composer.Empty) {
                // ReloadAction variant 0 is rebuilt only when the campus model changes.
                reload = ReloadAction(model, 0)
                composer.updateRememberedValue(reload)
            }
            val onReload = reload as () -> Unit
            composer.endReplaceGroup()
            val content = CampusContent(padding, first, callbackA as DateFormatter, stateB as MutableState<*>,
                callbackB as Campus, model, extraA as Navigator, stateC as MutableState<*>, extraC as MutableState<*>,
                extraB as MutableState<*>)
            RefreshBox.show(nodeInfo, onReload, null, rememberComposableLambda(-19779357, content, composer), composer,
                3072, 4)
        }
    }

    /**
     * Draws a payslip form: a month date field, two rows of two fields, a tip, an error line and a
     * save button. Field roles: primary is the month, extraC and stateB the two decimal amounts,
     * stateC the short field, callbackB the long field, extraA the error, extraB the saving flag,
     * stateA the scope and callbackA the save callback.
     */
    private fun PayslipSheet(o: Any?, o1: Any?, o2: Any?) {
        val palette = o as ColumnScope
        val paletteComposer = o1 as Composer
        val paletteFlagsInt = (o2 as Number).toInt()
        if ((paletteFlagsInt and 0x11) == 16 && paletteComposer.skipping) {
            paletteComposer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val empty = Composer.Empty
            val month = primary as MutableState<*>
            val contrastRatio = month.value as String?
            paletteComposer.startReplaceGroup(704053961)
            var monthChange = paletteComposer.rememberedValue()
            if (monthChange === empty) {
                monthChange = PayslipFieldSetter(month, 9)
                paletteComposer.updateRememberedValue(monthChange)
            }
            val onMonthChange = monthChange as (String) -> Unit
            paletteComposer.endReplaceGroup()
            // The month value may be null, and DateField receives it as is. The label asks for any
            // day in the month.
            DateField.show("Pay month (any day in it)", contrastRatio, onMonthChange, modifier.fillMaxWidth(1f), false,
                paletteComposer, 28038, 0)
            val gap = 8.dp
            val firstArrangement = Arrangement.spacedBy(gap)
            val top = Alignment.Top
            // The first row places two decimal fields side by side at equal weight, with an 8 dp
            // gap, aligned to the top.
            val firstRowPolicy = rowMeasurePolicy(firstArrangement, top, paletteComposer, 6)
            val firstKeyHash = paletteComposer.compositeKeyHash
            val firstLocalMap = paletteComposer.currentCompositionLocalMap
            val firstMaterialized = paletteComposer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            paletteComposer.startReusableNode()
            if (paletteComposer.inserting) {
                paletteComposer.createNode(factory)
            } else {
                paletteComposer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(setMeasurePolicy, paletteComposer, firstRowPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(setLocals, paletteComposer, firstLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (paletteComposer.inserting || paletteComposer.rememberedValue() != firstKeyHash) {
                P_2.t(firstKeyHash, paletteComposer, firstKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set(setModifier, paletteComposer, firstMaterialized)
            val rowScope = RowScopeInstance
            val firstAmount = extraC as MutableState<*>
            val firstAmountText = firstAmount.value as String
            val firstAmountModifier = with(rowScope) { modifier.weight(1f, true) }
            val firstKeyboard = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            paletteComposer.startReplaceGroup(1959938225)
            var firstAmountChange = paletteComposer.rememberedValue()
            if (firstAmountChange === empty) {
                firstAmountChange = PayslipFieldSetter(firstAmount, 10)
                paletteComposer.updateRememberedValue(firstAmountChange)
            }
            val onFirstAmountChange = firstAmountChange as (String) -> Unit
            paletteComposer.endReplaceGroup()
            OutlinedTextField(firstAmountText, onFirstAmountChange, firstAmountModifier, false, false, null,
                PayslipTexts.firstAmountLabel, null, null, null, null, null, null, false, null, firstKeyboard, null, true,
                0, 0, null, null, null, paletteComposer, 1572912, 12779520, 0, 8224696)
            val secondAmount = stateB as MutableState<*>
            val secondAmountText = secondAmount.value as String
            val secondAmountModifier = with(rowScope) { modifier.weight(1f, true) }
            val secondKeyboard = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            paletteComposer.startReplaceGroup(1959944943)
            var secondAmountChange = paletteComposer.rememberedValue()
            if (secondAmountChange === empty) {
                secondAmountChange = PayslipFieldSetter(secondAmount, 11)
                paletteComposer.updateRememberedValue(secondAmountChange)
            }
            val onSecondAmountChange = secondAmountChange as (String) -> Unit
            paletteComposer.endReplaceGroup()
            OutlinedTextField(secondAmountText, onSecondAmountChange, secondAmountModifier, false, false, null,
                PayslipTexts.secondAmountLabel, null, null, null, null, null, null, false, null, secondKeyboard, null,
                true, 0, 0, null, null, null, paletteComposer, 1572912, 12779520, 0, 8224696)
            paletteComposer.endNode()
            val secondRowPolicy = rowMeasurePolicy(Arrangement.spacedBy(gap), top, paletteComposer, 6)
            val secondKeyHash = paletteComposer.compositeKeyHash
            val secondLocalMap = paletteComposer.currentCompositionLocalMap
            val secondMaterialized = paletteComposer.materializeModifier(modifier)
            paletteComposer.startReusableNode()
            if (paletteComposer.inserting) {
                paletteComposer.createNode(factory)
            } else {
                paletteComposer.useNode()
            }
            Updater.set(setMeasurePolicy, paletteComposer, secondRowPolicy)
            Updater.set(setLocals, paletteComposer, secondLocalMap)
            if (paletteComposer.inserting || paletteComposer.rememberedValue() != secondKeyHash) {
                P_2.t(secondKeyHash, paletteComposer, secondKeyHash, setKeyHash)
            }
            Updater.set(setModifier, paletteComposer, secondMaterialized)
            val shortField = stateC as MutableState<*>
            val shortText = shortField.value as String
            // The second row splits its width 0.35 to 0.65. For example, a 308 dp row loses 8 dp
            // to the gap, and the remaining 300 dp gives 105 dp and 195 dp.
            val shortModifier = with(rowScope) { modifier.weight(0.35f, true) }
            paletteComposer.startReplaceGroup(1959954527)
            var shortChange = paletteComposer.rememberedValue()
            if (shortChange === empty) {
                shortChange = PayslipFieldSetter(shortField, 12)
                paletteComposer.updateRememberedValue(shortChange)
            }
            val onShortChange = shortChange as (String) -> Unit
            paletteComposer.endReplaceGroup()
            OutlinedTextField(shortText, onShortChange, shortModifier, false, false, null, PayslipTexts.shortFieldLabel,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                paletteComposer, 1572912, 12582912, 0, 8257464)
            val longField = callbackB as MutableState<*>
            val longText = longField.value as String
            val longModifier = with(rowScope) { modifier.weight(0.65f, true) }
            paletteComposer.startReplaceGroup(1959959733)
            var longChange = paletteComposer.rememberedValue()
            if (longChange === empty) {
                longChange = PayslipFieldSetter(longField, 13)
                paletteComposer.updateRememberedValue(longChange)
            }
            val onLongChange = longChange as (String) -> Unit
            paletteComposer.endReplaceGroup()
            OutlinedTextField(longText, onLongChange, longModifier, false, false, null, PayslipTexts.longFieldLabel,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                paletteComposer, 1572912, 12582912, 0, 8257464)
            paletteComposer.endNode()
            InfoNote.show("Tip: scan the payslip into your Vault and AI fills this in for you.", null, paletteComposer,
                6, 2)
            val error = (extraA as MutableState<*>).value as String?
            paletteComposer.startReplaceGroup(704087764)
            if (error != null) {
                Text(error, null, paletteComposer.consume(LocalColorScheme).error, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, paletteComposer, 0, 0, 131066)
            }
            paletteComposer.endReplaceGroup()
            Spacer(paletteComposer, modifier.height(gap))
            val saving = (extraB as MutableState<*>).value as Boolean
            paletteComposer.startReplaceGroup(704093891)
            val scope = stateA as CoroutineScope
            val changed = paletteComposer.changedInstance(scope) or paletteComposer.changedInstance(callbackA)
            var save = paletteComposer.rememberedValue()
            if (changed || save === empty) {
                // SavePayslipAction captures all five field states plus the saving and error
                // states. It is rebuilt only when the scope or callback changes.
                save = SavePayslipAction(scope, extraB as MutableState<*>, callbackA as Function<*>,
                    primary as MutableState<*>, extraC as MutableState<*>, stateB as MutableState<*>,
                    stateC as MutableState<*>, callbackB as MutableState<*>, extraA as MutableState<*>)
                paletteComposer.updateRememberedValue(save)
            }
            val onSave = save as () -> Unit
            paletteComposer.endReplaceGroup()
            // The save button takes no modifier and sits 8 dp below the error area because of the
            // spacer above.
            SheetControls.saveButton(6, 10, onSave, paletteComposer, null, "Save payslip", saving, false)
        }
    }
}
