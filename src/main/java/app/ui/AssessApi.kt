/*
 * Renders one lazy-list item for any of several screens, with kind picking the layout: retained
 * items, members, category chips, tiles, courses, filter options, feed entries, calendar rows,
 * alumni requests and rows, drives, grow and news items, and suggestions. The list and three
 * untyped captures (first, second, third) are fixed at construction and cast inside each branch,
 * so a caller must supply the types its kind expects or a ClassCastException follows. On each call
 * the framework passes the item scope, index, composer and change bits. Every branch first decides
 * whether it may skip, then reads list[index] and builds the row inside replace groups that are
 * closed in reverse order of opening. Click handlers are cached in the composer's remembered slots
 * and rebuilt only when the values they capture change.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.actions.RowActions
import app.badge.BadgeTone
import app.board.Tile
import app.board.TileContent
import app.board.TileSemantics
import app.calendar.CalendarActions
import app.calendar.CalendarModel
import app.calendar.CalendarRows
import app.calendar.CalendarStyle
import app.campus.CampusState
import app.cards.AlumniCards
import app.cards.DriveCards
import app.cards.GrowCards
import app.clicks.ItemClicks
import app.components.Borders
import app.components.CourseCards
import app.components.ListRows
import app.components.Surfaces
import app.composable.ComposableLambdas
import app.courses.Course
import app.feed.FeedEntry
import app.feed.FeedModel
import app.filter.FilterModel
import app.ai.ui.FilterOption
import app.format.DateStyle
import app.grow.GrowItem
import app.icons.AppIcons
import app.journey.JourneyState
import app.journey.SuggestionActions
import app.journey.SuggestionCards
import app.links.Opener
import app.material.Cards
import app.material.Chips
import app.material.Palette
import app.material.ThemeLocals
import app.modifier.Modifiers
import app.progress.CourseProgress
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.semantics.Semantics
import app.settings.Preferences
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.AlumniDirectory
import com.fenlelix.onecareer.feature.campus.AlumniRequest
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.Drive
import com.fenlelix.onecareer.feature.campus.DriveCallbacks
import com.fenlelix.onecareer.feature.campus.MyAlumni
import com.fenlelix.onecareer.feature.campus.RequestCallbacks
import com.fenlelix.onecareer.feature.grow.GrowCallbacks
import com.fenlelix.onecareer.feature.grow.NewsCallbacks
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.journey.Suggestion
import java.time.Instant
import kotlin.jvm.internal.Lambda

/** Lazy-list item content shared by several screens; [kind] selects which item is rendered. */
class AssessApi : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Picks the branch in invoke; 0 through 12 each have their own layout, and any other value
     * falls through to the suggestion card.
     */
    val kind: Int
    /**
     * Items for the list; invoke reads list[index] and casts it to the element type of its branch,
     * so an index past the end throws and a wrong element type throws ClassCastException.
     */
    val list: List<*>
    /**
     * first, second and third hold whatever the branch for kind needs (preferences, ids, sets,
     * state holders, models, callbacks); their types are checked only by the casts inside invoke.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(list: List<*>, first: Any?, second: MutableState<*>, third: Any?, kind: Int) : super(4) {
        // This constructor types second as a MutableState, matching the branches that read
        // second.value or pass it to a handler as state.
        this.kind = kind
        this.list = list
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Parameters come in first, third, second order, not field order, so a positional caller must
     * pass third before second; swapping them sends each value to the wrong cast in invoke.
     */
    constructor(list: List<*>, first: Any?, third: Any?, second: Any?, kind: Int) : super(4) {
        this.kind = kind
        this.list = list
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * The casts are unchecked because elements and captures are stored as Any? and only the branch
     * chosen by kind knows their real types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // In every branch p1 is the item scope, p2 the index, p3 the composer and p4 the change
        // bits, unpacked the same way before the skip check.
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                // Bits 2 and 4 (mask 6) describe the scope and bits 16 and 32 (mask 0x30) the
                // index; when the caller left them zero the composer is asked, giving 4 or 32 for
                // changed and 2 or 16 for unchanged. Example: changed = 128 with scope and index
                // unchanged gives 128|2|16 = 146, which stays 146 under mask 0x93, so the row may
                // skip; with changed = 0 bit 128 is never set and the row always recomposes.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skip when neither scope nor index changed and the composer allows skipping
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The element for this branch must be a RetainedItem.
                    val item = list[index] as RetainedItem
                    // Every startReplaceGroup in this branch is matched by an end(false) in
                    // reverse order before the branch returns, including the conditional inner
                    // group around the click handler.
                    composer.startReplaceGroup(715404099)
                    val selectedIds = second as MutableState<*>
                    // A row counts as selected when the set held in the state from second contains
                    // this item's id.
                    val selected = (selectedIds.value as Set<*>).contains(item.id)
                    val preferences = first as Preferences
                    val dateStyle = preferences.dateStyle()
                    val formatted = Dates.format(item.createdAt, dateStyle)
                    // A blank formatted date becomes null so that listOfNotNull below leaves it
                    // out of the details.
                    val created = if (formatted.isBlank()) null else formatted
                    val status = item.status
                    // Status "expired" overrides the retention date; otherwise the text appears
                    // only when retainUntil is set, so an item without that date shows no
                    // retention part.
                    val retention = if (status == "expired") {
                        "removal queued"
                    } else {
                        val retainUntil = item.retainUntil
                        if (retainUntil != null) "kept until " + Dates.format(retainUntil, preferences.dateStyle()) else null
                    }
                    // Non-null parts are joined with a middle dot; e.g. source "Upload", a blank
                    // date and a retainUntil date give "Upload · kept until <date>", and with all
                    // three parts null the details string is empty.
                    val details = listOfNotNull(item.source, created, retention).joinToString(" \u00b7 ")
                    composer.startReplaceGroup(577278312)
                    val selection = third as SelectionState
                    // The checkbox appears only while selection is active and the item is not
                    // expired, the same condition that enables onClick below, so expired rows are
                    // neither checkable nor clickable.
                    val checkbox = if (selection.active && status != "expired")
                        ComposableLambdas.remember(1593364334, CheckContent(0, selected), composer) else null
                    composer.end(false)
                    val leading = ComposableLambdas.remember(1985559112, RowContent(0, item), composer)
                    val category = CategoryLabels.label(item.category)
                    val selectedSuffix = if (selected) ", selected" else ""
                    val title = item.title
                    // For title "Report", category label "Legal" and a selected row this yields
                    // "Report, Legal, selected"; unselected rows drop the suffix.
                    val description = "$title, $category$selectedSuffix"
                    composer.startReplaceGroup(577289425)
                    val onClick: (() -> Unit)?
                    if (selection.active && status != "expired") {
                        composer.startReplaceGroup(577290715)
                        // Only selected and item are compared, so the toggle is rebuilt when
                        // either changes; the selectedIds holder is captured as it was when the
                        // toggle was built.
                        val invalid = composer.changed(selected) or composer.changed(item)
                        var remembered = composer.rememberedValue()
                        // Composer.Empty marks a slot never written, so the first composition
                        // always builds the handler even when no input reports a change.
                        if (invalid || remembered === Composer.Empty) {
                            remembered = ToggleSelection(selected, item, selectedIds)
                            composer.updateRememberedValue(remembered)
                        }
                        onClick = remembered as () -> Unit
                        composer.end(false)
                    } else {
                        onClick = null
                    }
                    composer.end(false)
                    // onClick stays null unless selection is active and the item is not expired,
                    // so other rows get no click action.
                    ListRows.row(title, null, details, null, null, null, checkbox, leading, false, description, null, onClick, composer, 12582912, 0, 1338)
                    composer.end(false)
                }
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val member = list[index] as MemberRow
                    composer.startReplaceGroup(-1419738270)
                    val name = member.name
                    // The conduct note is added only when the member has not accepted, so accepted
                    // members get no extra detail part.
                    val conduct = if (!member.conductAccepted) "Code of conduct not accepted" else null
                    val details = listOfNotNull(member.role, member.subtitle, conduct).joinToString(" \u00b7 ")
                    val icon = AppIcons.member
                    // Only status exactly "active" gets the positive tone; every other value is
                    // shown as neutral.
                    val tone = if (member.status.equals("active")) BadgeTone.POSITIVE else BadgeTone.NEUTRAL
                    val content = ComposableLambdas.remember(468186966, RowContent(1, member), composer)
                    composer.startReplaceGroup(1893878882)
                    var onClick: (() -> Unit)? = null
                    // A click action exists only when the flag in second is true and the member id
                    // differs from the id in first; with first null, equals is false, so every
                    // member is clickable while the flag is on.
                    if ((second as MutableState<*>).value as Boolean && !member.id.equals(first as String?)) {
                        composer.startReplaceGroup(1893879831)
                        // Only the member is compared; the state in third is captured as it was
                        // when the action was built.
                        val invalid = composer.changed(member)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = MemberActions(member, 0, third as MutableState<*>)
                            composer.updateRememberedValue(remembered)
                        }
                        onClick = remembered as () -> Unit
                        composer.end(false)
                    }
                    composer.end(false)
                    ListRows.row(name, null, details, null, icon, tone, null, content, false, null, null, onClick, composer, 12607488, 0, 1866)
                    composer.end(false)
                }
            }
            2 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Each element pairs a category key with its display label.
                    val entry = list[index] as Pair<*, *>
                    composer.startReplaceGroup(-569674652)
                    val key = entry.first as String?
                    val label = entry.second as String?
                    val all = key == "all"
                    val items = first as List<*>
                    // Example: items with categories a, a, b give 3 for "all", 2 for key "a" and 0
                    // for a key no item has.
                    val count = if (all) {
                        items.size
                    } else {
                        (items as Iterable<FilterableItem>).count { it.category.equals(key) }
                    }
                    val categories = CategoryFilters.all
                    val selectedKey = second as MutableState<*>
                    // A null key matches a null selection, so a chip without a key shows selected
                    // when nothing is chosen.
                    val isSelected = (selectedKey.value as String?) == key
                    composer.startReplaceGroup(812911883)
                    // The handler captures the selected-key state, the key and the sheet state; a
                    // change in any of the three replaces the cached lambda.
                    val keyChanged = composer.changed(selectedKey) or composer.changed(key)
                    val sheetState = third as MutableState<*>
                    val invalid = keyChanged or composer.changed(sheetState)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandlers(key, selectedKey, sheetState, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    // The label lambda receives the count computed above, so it reflects the items
                    // in first at this composition.
                    Chips.filterChip(isSelected, onClick, ComposableLambdas.remember(683242005, LabelWithCount(label, count, 0), composer), null, false, null, null,
                        null, null, null, null, null, composer, 384, 0, 4088)
                    composer.end(false)
                }
            }
            3 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val tile = list[index] as Tile
                    composer.startReplaceGroup(1764433732)
                    // A tile is selected when its id equals the id in first; a null first selects
                    // no tile whose id is non-null.
                    val selected = tile.id == (first as String?)
                    composer.startReplaceGroup(2135131929)
                    // Selected tiles get a stroke of 2 in the palette's primary color; other tiles
                    // have no border.
                    val border = if (selected) Borders.stroke(2, (composer.consume(ThemeLocals.palette) as Palette).primary) else null
                    composer.end(false)
                    val containerColor: Long
                    // Each side of the if/else opens a group with its own key before reading the
                    // palette, and the single end after it closes whichever group was opened.
                    if (selected) {
                        composer.startReplaceGroup(2135137985)
                        containerColor = (composer.consume(ThemeLocals.palette) as Palette).primaryContainer
                    } else {
                        composer.startReplaceGroup(2135139521)
                        containerColor = (composer.consume(ThemeLocals.palette) as Palette).surfaceVariant
                    }
                    composer.end(false)
                    val colors = Cards.colors(containerColor, composer, 0)
                    val sized = c_2.s(Modifiers.none, 96, 0.0f, 2)
                    composer.startReplaceGroup(2135142902)
                    // Semantics are rebuilt when the selection flag or the tile changes, keeping
                    // them in step with the border and container color chosen above.
                    val semanticsChanged = composer.changed(selected) or composer.changed(tile)
                    var properties = composer.rememberedValue()
                    if (semanticsChanged || properties === Composer.Empty) {
                        properties = TileSemantics(selected, tile, 0)
                        composer.updateRememberedValue(properties)
                    }
                    val semanticsBlock = properties as (Any?) -> Unit
                    composer.end(false)
                    val modifier = Semantics.semantics(sized, false, semanticsBlock)
                    composer.startReplaceGroup(2135129365)
                    val openTile = second as MutableState<*>
                    // The click handler depends on the open-tile state, the tile and the filter
                    // model; a change in any of them replaces the cached lambda.
                    val tileChanged = composer.changed(openTile) or composer.changed(tile)
                    val filterModel = third as FilterModel
                    val invalid = tileChanged or composer.changed(filterModel)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandlers(tile, filterModel, openTile, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    Cards.card(onClick, modifier, false, null, colors, null, border, null,
                        ComposableLambdas.remember(947636505, TileContent(tile, 0), composer), composer, 100663296, 172)
                    composer.end(false)
                }
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Elements pair a Course with its CourseProgress.
                    val entry = list[index] as Pair<*, *>
                    composer.startReplaceGroup(-101086377)
                    val course = entry.first as Course
                    val progress = entry.second as CourseProgress
                    val id = course.id
                    // The course counts as saved when the set in first contains its id.
                    val saved = (first as Set<*>).contains(id)
                    val completed = progress.completed
                    composer.startReplaceGroup(-1111636873)
                    val context = third as Context
                    // The handler captures the context from third, the course and the opener from
                    // second; all three must be unchanged for the cached lambda to be reused.
                    val courseChanged = composer.changedInstance(context) or composer.changedInstance(course)
                    val opener = second as Opener
                    val invalid = courseChanged or composer.changedInstance(opener)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandlers(context, course, opener, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    CourseCards.card(course, saved, completed, progress.total, onClick, composer, 0)
                    composer.end(false)
                }
            }
            5 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val option = list[index] as FilterOption
                    composer.startReplaceGroup(-1668255518)
                    // Only the option whose id equals the id in first is selected, so with
                    // distinct ids at most one chip shows selected.
                    val selected = option.id == (first as String?)
                    composer.startReplaceGroup(-885096208)
                    val filterModel = third as FilterModel
                    val modelChanged = composer.changed(filterModel)
                    val onSelect = second as (Any?) -> Unit
                    // The handler is rebuilt when the filter model, the selection callback from
                    // second or the option changes.
                    val invalid = modelChanged or composer.changed(onSelect) or composer.changed(option)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandlers(filterModel, onSelect, option, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    Chips.filterChip(selected, onClick, ComposableLambdas.remember(1709567948, RowContent(21, option), composer), null, false, null, null, null,
                        null, null, null, null, composer, 384, 0, 4088)
                    composer.end(false)
                }
            }
            6 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = list[index] as FeedEntry
                    composer.startReplaceGroup(543415008)
                    // The entry content is constructed on every composition from the feed model in
                    // first, the entry, the Instant in third and the state in second, then passed
                    // to ComposableLambdas.remember under a fixed key.
                    Surfaces.section(null, null, 0L, null,
                        ComposableLambdas.remember(-1808497562, EntryContent(first as FeedModel, entry, third as Instant, second as MutableState<*>, 20), composer),
                        composer, 24576, 15)
                    composer.end(false)
                }
            }
            7 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val row = list[index] as CalRow
                    composer.startReplaceGroup(1403869494)
                    composer.startReplaceGroup(460928729)
                    val calendar = second as CalendarModel
                    // The handler is rebuilt when the calendar model instance or the row changes.
                    val invalid = composer.changedInstance(calendar) or composer.changed(row)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = CalendarActions(calendar, row, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    val dateStyle = third as DateStyle
                    // first carries the calendar style and third the date style; the cached
                    // handler becomes the row's click.
                    CalendarRows.row(row, first as CalendarStyle, dateStyle, onClick, composer, 0)
                    composer.end(false)
                }
            }
            8 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val request = list[index] as AlumniRequest
                    composer.startReplaceGroup(-1250162865)
                    // The current value of the state in second is read on each composition and
                    // passed to the card.
                    val value = (second as MutableState<*>).value as String?
                    val isPending = request.id == (third as String?)
                    AlumniCards.request(request, value, first as RequestCallbacks, isPending, composer, 0)
                    composer.end(false)
                }
            }
            9 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val row = list[index] as AlumniRow
                    composer.startReplaceGroup(-1250734443)
                    val directory: AlumniDirectory? = ((second as MutableState<*>).value as CampusState).directory
                    var canRequest = true
                    // Requests are allowed only when a directory is loaded, it permits requests
                    // and the MyAlumni in first is not a minor; because of short-circuiting, first
                    // is cast only when the first two checks pass.
                    if (directory == null || !directory.canRequest || (first as MyAlumni).isMinor) {
                        canRequest = false
                    }
                    composer.startReplaceGroup(-1702912119)
                    // Only the row is compared; the state in third is captured as it was when the
                    // action was built.
                    val invalid = composer.changed(row)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = RowActions(row, 11, third as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    AlumniCards.alumni(row, canRequest, onClick, composer, 0)
                    composer.end(false)
                }
            }
            10 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val drive = list[index] as Drive
                    composer.startReplaceGroup(875635756)
                    val dateStyle = second as DateStyle
                    // Nothing is remembered here: first goes to the card as a nullable string and
                    // third as the drive callbacks, both passed on directly.
                    DriveCards.card(drive, first as String?, third as DriveCallbacks, dateStyle, composer, 0)
                    composer.end(false)
                }
            }
            11 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = list[index] as GrowItem
                    composer.startReplaceGroup(-162182176)
                    composer.startReplaceGroup(-1944893187)
                    // The cached handler depends only on the item; the state in second is captured
                    // as it was when the handler was built.
                    val invalid = composer.changedInstance(item)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ItemClicks(item, 3, second as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    val callbacks = third as GrowCallbacks
                    // first is the opener and third the callbacks, handed to the card with the
                    // cached click.
                    GrowCards.item(item, first as Opener, callbacks, onClick, composer, 0)
                    composer.end(false)
                }
            }
            12 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val item = list[index] as NewsItem
                    composer.startReplaceGroup(-1203464333)
                    composer.startReplaceGroup(-1978483346)
                    val openItem = second as MutableState<*>
                    // The handler is rebuilt when the open-item state or the news item changes.
                    val invalid = composer.changed(openItem) or composer.changedInstance(item)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ItemClicks(item, 6, openItem)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    val callbacks = third as NewsCallbacks
                    // first supplies the date style and third the news callbacks for the card.
                    GrowCards.news(item, first as DateStyle, onClick, callbacks, composer, 0)
                    composer.end(false)
                }
            }
            else -> {
                // Every kind outside 0 to 12, such as 13 or -1, lands here and expects Suggestion
                // elements in the list.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerImpl
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val suggestion = list[index] as Suggestion
                    composer.startReplaceGroup(-393251167)
                    // second holds the suggestion actions, first the journey state and third the
                    // date style.
                    val actions = second as SuggestionActions
                    SuggestionCards.card(suggestion, first as JourneyState, third as DateStyle, actions, composer, 0)
                    composer.end(false)
                }
            }
        }
    }
}
