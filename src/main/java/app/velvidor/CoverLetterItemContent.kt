/*
 * Renders one item of a lazy list, and the integer kind picks one of four item layouts: a card for
 * a reveal request, an editable letter paragraph, a history entry with its actions, or one month
 * of a date picker. Every constructor packs its arguments into the same nine untyped fields, so a
 * field's name fits only some kinds, and each branch of invoke casts the fields back to the types
 * its constructor stored. invoke receives the item scope, the index, the composer and a change
 * mask. It first decides whether the item can be skipped; if not, it builds remembered callbacks
 * and then calls the item composable. Remembered slots are read in a fixed order, so the steps
 * inside a branch must keep their order from one recomposition to the next.
 */
package app.velvidor

import calendar.CalendarDate
import calendar.CalendarModelImpl
import calendar.CalendarMonth
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import components.LetterItems
import composehelpers.ComposerHelpers
import composeoutlines.ComposerOutlines
import coroutines.ContextScope
import editor.LetterEditor
import entryactions.EntryStateAction
import foundationlayout.BoxLayouts
import app.velvidor.RevealLog
import java.time.Instant
import letterbody.GenerateVariantsAction
import app.coverletter.ui.LetterBody
import app.coverletter.ui.LetterListItemSetter
import letterbody.ParagraphEditAction
import lettercontent.DeleteRecordAction
import material.ColorScheme
import material.ColorSchemeLocals
import material.DateFormatter
import material.DatePickerColors
import material.DatePickerParts
import material.SelectableDates
import material.ShapeLocals
import material.Shapes
import material.SnackbarHostState
import navactions.EntryNavigationAction
import app.feature.Navigator
import regenerate.RegenerateLetterAction
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.Updaters
import runtimeinternal.ComposableLambdas
import settings.UiSettings
import snapshots.SnapshotStateList
import snapshots.SnapshotStateMap
import surfaces.Borders
import surfaces.Cards
import ui.Alignment
import ui.ComposedModifiers
import ui.Modifier
import uinode.UiNodeOps

/**
 * Item content shared by several lazy lists; [kind] selects the list and how the captured values are read.
 */
class CoverLetterItemContent : kotlin.jvm.internal.Lambda<Unit>, (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Only the primary constructor sets 0 or an arbitrary value, and the secondary constructors
     * fix 1 and 2. Any value other than 0, 1 or 2 falls into the calendar branch of invoke.
     */
    @JvmField val kind: Int
    /**
     * For kinds 0 to 2 this holds the list read by index (kind 0 requires an ArrayList of
     * RevealRequest). For the calendar kind it holds the CalendarModelImpl instead.
     */
    @JvmField val items: Any?
    @JvmField val requesterNames: Any?
    @JvmField val selectedDurations: Any?
    @JvmField val highlightedId: Any?
    @JvmField val actions: Any?
    @JvmField val settings: Any?
    @JvmField val viewModel: Any?
    @JvmField val dialogState: Any?

    constructor(
        items: Any?,
        requesterNames: Any?,
        selectedDurations: Any?,
        highlightedId: Comparable<*>?,
        actions: Any?,
        settings: Any?,
        viewModel: Any?,
        dialogState: Any?,
        kind: Int,
    ) : super(4) {
        // The primary constructor stores each argument under its own name. Those names match only
        // kind 0, and the calendar kind reuses the same slots for unrelated values.
        this.kind = kind
        this.items = items
        this.requesterNames = requesterNames
        this.selectedDurations = selectedDurations
        this.highlightedId = highlightedId
        this.actions = actions
        this.settings = settings
        this.viewModel = viewModel
        this.dialogState = dialogState
    }

    /**
     * Kind 2 constructor for history entries. Navigator goes into requesterNames, scope into
     * selectedDurations, the snackbar host into highlightedId, the repository into actions, the
     * opened-entry state into dialogState and the letters into viewModel. The kind 2 branch of
     * invoke casts these exact fields back, so changing one side means changing the other.
     */
    constructor(
        entries: List<*>?,
        settings: UiSettings?,
        navigator: Navigator?,
        scope: ContextScope?,
        snackbarHostState: SnackbarHostState?,
        repository: CoverLetterRepository?,
        openedEntry: MutableState<*>?,
        letters: SnapshotStateList<*>?,
    ) : super(4) {
        kind = 2
        items = entries
        this.settings = settings
        requesterNames = navigator
        selectedDurations = scope
        highlightedId = snackbarHostState
        actions = repository
        dialogState = openedEntry
        viewModel = letters
    }

    /**
     * Kind 1 constructor for letter paragraphs, with the same field reuse. The body goes into
     * requesterNames, the row into selectedDurations, the paragraph state into dialogState and the
     * editor into highlightedId. The scope goes into actions, the snackbar host into settings and
     * the edited flag into viewModel.
     */
    constructor(
        paragraphs: List<*>?,
        body: LetterBody?,
        row: LetterRow?,
        paragraphsState: MutableState<*>?,
        editor: LetterEditor?,
        scope: ContextScope?,
        snackbarHostState: SnackbarHostState?,
        bodyEdited: MutableState<*>?,
    ) : super(4) {
        kind = 1
        items = paragraphs
        requesterNames = body
        selectedDurations = row
        dialogState = paragraphsState
        highlightedId = editor
        actions = scope
        settings = snackbarHostState
        viewModel = bodyEdited
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                // The caller may already know whether the item scope changed. If bits 6 of changed
                // are clear, the composer is asked instead, and the answer is recorded as 4 for
                // changed or 2 for unchanged.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index is handled the same way in bits 0x30, with 32 for changed and 16 for
                // unchanged. The item is skipped only when the masked value equals 146 = 128 + 16
                // + 2. That means the scope is unchanged (2), the index is unchanged (16), bit
                // 0x80 is set and bit 0x01 is clear, and the composer also allows skipping.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The item is fetched only after the skip check, so a skipped item never
                    // touches the list. An index past the end throws here.
                    val request = (items as ArrayList<*>)[index] as RevealRequest
                    composer.startReplaceGroup(-250832929)
                    // Without a stored name for this request id, the card shows the literal
                    // "requester".
                    val companyName = (requesterNames as SnapshotStateMap<String, String>)[request.id] ?: "requester"
                    val id = request.id
                    val stored = (selectedDurations as SnapshotStateMap<String, Int>)[id]
                    // A stored choice wins. Otherwise the request's own days are used only if
                    // RevealLabels.durationDays contains them, and any other value, for example 45
                    // when 45 is absent from that collection, falls back to 30.
                    val days: Int = if (stored != null) {
                        stored
                    } else {
                        val requested: Int? = request.days.takeIf { RevealLabels.durationDays.contains(it) }
                        requested ?: 30
                    }
                    composer.startReplaceGroup(961743027)
                    // Only the request whose id equals highlightedId gets a 2-unit border in the
                    // theme's primary colour and large shape. All other requests get the plain
                    // Modifier.
                    val highlightModifier =
                        if (id == highlightedId as String?) {
                            Borders.border(
                                Modifier,
                                2f,
                                (composer.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).primary,
                                (composer.consume(ShapeLocals.LocalShapes) as Shapes).large,
                            )
                        } else {
                            Modifier
                        }
                    // Closes the group opened just before the highlight check, so the theme reads
                    // always sit inside their own group whichever branch ran.
                    composer.end(false)
                    // The card's content lambda is wrapped through ComposableLambdas.remember, and
                    // it receives both maps and the dialog state so it can update them.
                    Cards.card(
                        highlightModifier,
                        null, 0L, null,
                        ComposableLambdas.remember(
                            77888150,
                            RecruiterCardContent(
                                request,
                                actions as RevealActions,
                                settings as UiSettings,
                                companyName,
                                days,
                                requesterNames as SnapshotStateMap<String, String>,
                                selectedDurations as SnapshotStateMap<String, Int>,
                                viewModel as RevealViewModel,
                                dialogState as MutableState<*>,
                            ),
                            composer,
                        ),
                        composer,
                        24576, 14,
                    )
                    // Closes the item group opened right after the skip check.
                    composer.end(false)
                }
            }

            1 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Unlike kinds 0, 2 and 3, this branch keeps the index bits in dirty, because the
                // remember checks below need them again.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = (items as List<*>)[index]
                    // Keeps bits 0x7e of dirty, which include the index bits 0x30, for the flags
                    // passed to paragraphItem.
                    val indexBits = dirty and 0x7e
                    val label = item as String
                    composer.startReplaceGroup(-2128690729)
                    val body = requesterNames as LetterBody
                    val count = body.paragraphs.size
                    composer.startReplaceGroup(-1177044186)
                    val paragraphsState = dialogState as MutableState<*>
                    // The change callback must be rebuilt when the paragraph state or the body
                    // instance changes, because LetterListItemSetter captures both.
                    val bodyInvalid = composer.changed(paragraphsState) or composer.changedInstance(body)
                    // XOR with 0x30 maps index bits 16 (unchanged) to 32 and 32 (changed) to 16,
                    // while unknown bits 0 become 48. So > 32 means the caller gave no answer and
                    // the composer must be asked, and (dirty and 0x30) == 32 means the index is
                    // known to have changed.
                    val indexChangedBits = (dirty and 0x70) xor 0x30
                    val invalid = bodyInvalid or
                        (indexChangedBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    // Each rememberedValue call reads the next slot in order. Without this, a
                    // setter built for an old index or body would keep writing to the wrong
                    // paragraph.
                    var cached = composer.rememberedValue()
                    val empty = Composer.Empty
                    val bodyEdited = viewModel as MutableState<*>
                    if (invalid || cached === empty) {
                        cached = LetterListItemSetter(index, paragraphsState, bodyEdited, body)
                        composer.updateRememberedValue(cached)
                    }
                    val onChange = cached as (String) -> Unit
                    // The edit callback's check also depends on the LetterEditor instance, because
                    // ParagraphEditAction captures it along with the body, index and states.
                    val editInvalid = ComposerOutlines.nextGroupChanged(composer, false, -1177040572, paragraphsState) or
                        composer.changedInstance(body) or
                        (indexChangedBits > 32 && composer.changed(index) || (dirty and 0x30) == 32) or
                        composer.changed(highlightedId as LetterEditor)
                    var cachedEdit = composer.rememberedValue()
                    if (editInvalid || cachedEdit === empty) {
                        val editor = highlightedId as LetterEditor
                        val editAction = ParagraphEditAction(body, index, editor, paragraphsState, bodyEdited)
                        composer.updateRememberedValue(editAction)
                        cachedEdit = editAction
                    }
                    val onRemoveRequestAt = cachedEdit as (Int) -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(-1177037638)
                    // The variants callback is rebuilt on the same body, state and index changes.
                    // Below, the scope and snackbar host instances are added, since
                    // GenerateVariantsAction captures them too.
                    val variantsBaseInvalid = composer.changedInstance(body) or composer.changed(paragraphsState) or
                        (if ((indexChangedBits <= 32 || !composer.changed(index)) && (dirty and 0x30) != 32) false else true)
                    val scope = actions as ContextScope
                    val variantsInvalid = variantsBaseInvalid or composer.changedInstance(scope) or
                        composer.changed(settings as SnackbarHostState)
                    var cachedVariants = composer.rememberedValue()
                    if (variantsInvalid || cachedVariants === empty) {
                        val snackbarHostState = settings as SnackbarHostState
                        cachedVariants = GenerateVariantsAction(body, scope, index, paragraphsState, bodyEdited, snackbarHostState)
                        composer.updateRememberedValue(cachedVariants)
                    }
                    val onVariantsClick = cachedVariants as () -> Unit
                    composer.end(false)
                    // The last argument shifts the kept index bits down by three and masks with
                    // 0xe, so an index bit of 32 becomes 4 and 16 becomes 2.
                    LetterItems.paragraphItem(
                        index,
                        label,
                        count,
                        selectedDurations as LetterRow,
                        onChange,
                        onRemoveRequestAt,
                        onVariantsClick,
                        composer,
                        (indexBits shr 3) and 0xe,
                    )
                    // Closes the item group opened right after the skip check.
                    composer.end(false)
                }
            }

            2 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The kind 2 list must hold RevealLog entries. The cast fails for any other
                    // element.
                    val entry = (items as List<*>)[index] as RevealLog
                    composer.startReplaceGroup(-927534419)
                    composer.startReplaceGroup(-861203582)
                    val navigator = requesterNames as Navigator
                    // The navigation callback is rebuilt only when the navigator or the entry
                    // instance changes. A changed entry at the same index therefore gets a fresh
                    // callback rather than one for the old entry.
                    val invalid = composer.changedInstance(navigator) or composer.changedInstance(entry)
                    var cached = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (invalid || cached === empty) {
                        // The constant 1 is passed to EntryNavigationAction unchanged.
                        cached = EntryNavigationAction(navigator, entry, 1)
                        composer.updateRememberedValue(cached)
                    }
                    val viewRequest = cached as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(-861202026)
                    // The callback that stores the entry into the opened-entry state is keyed on
                    // the entry alone, not on the state holder.
                    val entryInvalid = composer.changedInstance(entry)
                    var cachedView = composer.rememberedValue()
                    if (entryInvalid || cachedView === empty) {
                        val openedEntry = dialogState as MutableState<*>
                        // The constant 6 is passed to EntryStateAction unchanged.
                        cachedView = EntryStateAction(entry, openedEntry, 6)
                        composer.updateRememberedValue(cachedView)
                    }
                    val letterRequester = cachedView as () -> Unit
                    composer.end(false)
                    composer.startReplaceGroup(-861200015)
                    val scopeArg = selectedDurations as ContextScope
                    // The regenerate callback depends on the scope, snackbar host, repository and
                    // entry. The letters list it also captures is not part of this check.
                    val scopeInvalid = composer.changedInstance(scopeArg) or composer.changed(highlightedId as SnackbarHostState)
                    val repository = actions as CoverLetterRepository
                    val generateInvalid = scopeInvalid or composer.changedInstance(repository) or composer.changedInstance(entry)
                    var cachedGenerate = composer.rememberedValue()
                    if (generateInvalid || cachedGenerate === empty) {
                        val snackbarHostState = highlightedId as SnackbarHostState
                        val letterRepository = actions as CoverLetterRepository
                        val letters = viewModel as SnapshotStateList<*>
                        val regenerate = RegenerateLetterAction(entry, scopeArg, letters, snackbarHostState, letterRepository)
                        composer.updateRememberedValue(regenerate)
                        cachedGenerate = regenerate
                    }
                    val generateAnother = cachedGenerate as () -> Unit
                    // The delete callback is checked through ComposerHelpers with its own group
                    // key and the scope, then combined with the repository and entry checks. The
                    // following end call closes the group that is then open.
                    val deleteInvalid = ComposerHelpers.nextGroupChangedInstance(composer, false, -861198941, scopeArg) or
                        composer.changedInstance(repository) or
                        composer.changedInstance(entry)
                    var cachedDelete = composer.rememberedValue()
                    if (deleteInvalid || cachedDelete === empty) {
                        // The constant 20 is passed to DeleteRecordAction unchanged.
                        cachedDelete = DeleteRecordAction(scopeArg, repository, entry, 20)
                        composer.updateRememberedValue(cachedDelete)
                    }
                    val deleteRecord = cachedDelete as () -> Unit
                    composer.end(false)
                    // The four remembered callbacks are passed in the order view, open, regenerate
                    // and delete, with a change mask of 0.
                    LetterItems.historyItem(
                        entry,
                        settings as UiSettings,
                        viewRequest,
                        letterRequester,
                        generateAnother,
                        deleteRecord,
                        composer,
                        0,
                    )
                    composer.end(false)
                }
            }

            else -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // For the calendar kind the fields hold the calendar model, the anchor month,
                    // the selection callback, today's date, the selected millis, the formatter,
                    // the selectable dates and the colours.
                    val calendarModel = items as CalendarModelImpl
                    val anchor = requesterNames as CalendarMonth
                    // Index 0 or below reuses the anchor month as is. A positive index converts
                    // the anchor's start millis to a UTC date and adds that many months, so index
                    // 2 on an anchor of month M yields month M+2 via getMonth.
                    val month: CalendarMonth =
                        if (index <= 0) anchor
                        else calendarModel.getMonth(
                            Instant.ofEpochMilli(anchor.startUtcTimeMillis)
                                .atZone(CalendarModelImpl.utcTimeZoneId)
                                .toLocalDate()
                                .plusMonths(index.toLong())
                        )
                    val boxModifier = androidx.compose.foundation.lazy.a_2.a(itemScope)
                    // Each month is hosted in a box aligned to the top start, with a measure
                    // policy taken from BoxLayouts.
                    val measurePolicy = BoxLayouts.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materializeModifier(composer, boxModifier)
                    val factory = UiNodeOps.Constructor
                    // A node is created only while inserting. On later passes the existing node is
                    // reused and its properties are updated by the setters below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, UiNodeOps.SetMeasurePolicy, measurePolicy)
                    Updaters.set(composer, UiNodeOps.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = UiNodeOps.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current compound key hash, which avoids rewriting it on
                    // every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposerHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, UiNodeOps.SetModifier, materialized)
                    val today = highlightedId as CalendarDate
                    val formatter = settings as DateFormatter
                    // The selected date is passed as a nullable Long taken from actions, and
                    // today's date as its UTC millis.
                    DatePickerParts.month(
                        month,
                        selectedDurations as (Long?) -> Unit,
                        today.utcTimeMillis,
                        actions as Long?,
                        formatter,
                        viewModel as SelectableDates,
                        dialogState as DatePickerColors,
                        composer,
                        221184,
                    )
                    // end(true) closes the node group started by startReusableNode, not an
                    // ordinary group.
                    composer.end(true)
                }
            }
        }
    }
}
