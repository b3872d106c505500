/*
 * Renders many small Compose bodies through one three-argument function object: the integer kind
 * chosen at construction picks which body invoke runs, and the three captured slots first, second
 * and third are cast to whatever that body needs. Every body follows the same shape. It reads the
 * change flags and skips to the group end when the composer allows it. Otherwise it reads snapshot
 * state, builds or reuses remembered click callbacks and emits widgets. Callbacks sit in the
 * composer's remembered slots inside their own replace group and are rebuilt only when the values
 * they capture change, so recompositions hand the same instance to the widgets. Several bodies
 * open a layout node by hand and must close it with end(true) after their children; kind 16
 * creates a kind 15 instance of this class as nested content.
 */
package app.certify.ui2

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.datastore.preferences.protobuf.ComposeOutlines
import callables.BoundReference0
import callbacks.BoundAction
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.certify.AttemptSummary
import com.fenlelix.onecareer.feature.certify.Catalog
import com.fenlelix.onecareer.feature.certify.OtherSkill
import com.fenlelix.onecareer.feature.certify.ProgramCard
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.NewsTopic
import com.fenlelix.onecareer.feature.grow.Newsletter
import com.fenlelix.onecareer.feature.journey.JourneyNext
import com.fenlelix.onecareer.feature.learn.MySkill as LearnSkill
import common.BoundContent
import common.ChoiceOption
import common.PickerModel
import common.SlotContent
import common.TripleAction
import components.Banners
import components.Controls
import components.ListRows
import components.Pills
import components.StatusViews
import composables.ComposableLambdas
import credits.CreditDates
import credits.PendingOps
import docs.DocumentRef
import docs.PickAction
import docs.TripleCallback
import docsui.DocumentLabel
import eventsui.CountComparator
import eventsui.EventSlots
import features.Feature
import font.FontWeight
import foundation.Borders
import foundation.OptionLists
import foundation.Scrolls
import groups.GroupHelpers
import home.HomeState
import home.HomeViewModel
import home.JourneyActions
import home.NavAction
import home.RetryAction
import icons.SchoolIcon
import icons.TodayIcon
import app.idcard.IdentityData
import identity.IdentityForm
import app.idcard.IdentityViewModel
import idcards.OptionLabel
import jobboard.JobPosting
import jobboard.JobsState
import jobboard.SkillLabel
import kotlin.reflect.KFunction
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.FlowRows
import layout.RowPolicies
import layout.RowScopeInstance
import layout.Spacers
import loading.Loadable
import loading.StateUpdate
import material.ColorScheme
import material.ColorSchemeLocal
import material.FilterChips
import material.IconViews
import material.MenuItems
import material.Shapes
import material.ShapesLocal
import material.Surfaces
import material.TextFields
import material.Texts
import material.ThemeHelpers
import material.Typography
import material.TypographyLocal
import navigation.Navigator
import node.NodeSetters
import offers.OffersFilter
import offers.OffersSlots
import offers.OffersViewModel
import outbox.OutboxEntry
import prefs.DateFormatPrefs
import prefs.DateFormatting
import refs.BoundReference1
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.MutableState
import runtime.NodeUpdater
import runtime.SnapshotMutableState
import search.PickOption
import search.SearchResults
import search.SearchSlots
import search.SearchState
import search.SearchTab
import search.SearchViewModel
import search.TabSelect
import searchui.SearchTrailing
import sections.CategoryLabels
import sections.CertifySections
import sections.SearchSections
import shape.RoundedCorners
import shell.AppState
import shell.NavLambda
import shell.TopicLabel
import student.StateSetter
import student.StudentSlots
import student.StudentStatus
import text.KeyboardActions
import text.KeyboardOptions
import theme.Tone
import ui.Alignment
import ui.EmptyModifier
import ui.ModifierMaterializer
import widgets.JobWidgets
import widgets.Notes
import widgets.SectionWidgets
import wiring.SelectSkill
import wiring.WiringDefaults
import wiring.WiringState
import wiring.WiringViewModel
import actions.ViewModelAction
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/**
 * Composable content for list items, panels, sheets and chip rows; [kind] selects the body and
 * [first], [second] and [third] hold the values it captures.
 */
class ScreenContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 6 document button body. The arguments are reordered on the way in: document
     * goes to first, busyKey to second and onPick to third, which is exactly how the kind 6 branch
     * of invoke casts them back. Passing them in the primary constructor's order instead would
     * make those casts fail.
     */
    constructor(onPick: Function1<*, *>?, document: DocumentRef?, busyKey: String?) : this(6, document, busyKey, onPick)

    /**
     * Builds the kind 15 topic chip body, with follows in first, topicsState in second and
     * viewModel in third, matching the casts in topicChips. topicsItem uses this constructor to
     * nest the topic chips inside its flow row, so the argument order here has to stay aligned
     * with that body.
     */
    constructor(topicsState: SnapshotMutableState?, follows: List<*>?, viewModel: GrowViewModel?) :
        this(15, follows, topicsState, viewModel)

    /**
     * Kind 11: a full-width outlined search field bound to the query of the SearchState held in
     * the second slot. Typing calls SearchViewModel.setQuery through a bound function reference on
     * the view model in first. The label text comes from third, and the trailing slot gets
     * SearchTrailing content built from the same view model and state, so the field and its
     * trailing control share one source of truth.
     */
    private fun searchFieldItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        // Skip check shared by most bodies. With changed = 16, 16 and 0x11 is 16, so if the
        // composer reports skipping, skipToGroupEnd keeps the previous output and nothing below
        // runs. With changed = 17 the masked value is 17, and with changed = 0 it is 0, so in both
        // cases the body runs in full.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val searchState: MutableState = second as SnapshotMutableState
            val query = (searchState.value as SearchState).query
            // The remembered callback gets its own replace group, so its slot stays at a fixed
            // position no matter what the text field emits after it; the group is closed again
            // before the field is drawn.
            composer.startReplaceGroup(579299628)
            val viewModel = first as SearchViewModel?
            val invalid = composer.changedInstance(viewModel)
            // rememberedValue returns the stored slot. A new setQuery reference is built only when
            // the view model instance differs from the last run or the slot is still empty.
            // Otherwise the text field receives the same callback object across recompositions,
            // which avoids needless work downstream.
            var onQuery = composer.rememberedValue()
            if (invalid || onQuery === ComposerConstants.EMPTY) {
                val reference = BoundReference1(1, viewModel, SearchViewModel::class.java, "setQuery",
                    "setQuery(Ljava/lang/String;)V", 0, 21)
                composer.updateRememberedValue(reference)
                onQuery = reference
            }
            val queryFunction = onQuery as KFunction<*>
            // Closes the replace group opened for the callback; every startReplaceGroup in this
            // class is paired with an end(false) before sibling content is emitted, and losing one
            // would shift every slot that follows.
            composer.end(false)
            val fieldModifier = SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)
            val keyboardOptions = KeyboardOptions(0, null, 0, 3, 119)
            // Fills the width. The query is the field's value and the setQuery reference is its
            // change handler, so each keystroke goes to the view model and comes back through the
            // observed search state.
            TextFields.outlinedTextField(query, queryFunction as Function1<*, *>, fieldModifier, false, false, null,
                ComposableLambdas.remember(-22156213, LabelContent(third as String?, 8), composer), null,
                SearchSlots.SEARCH_ICON,
                ComposableLambdas.remember(-859206360, SearchTrailing(viewModel, 14, searchState), composer), null,
                null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, null, composer, 907542912,
                12779520, 0, 8223928)
        }
        return Unit
    }

    private fun resultsItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Reading the state's value during composition subscribes this scope, so storing a new
            // pair in the state recomposes the results list with it.
            val value = (third as SnapshotMutableState).value as Pair<*, *>?
            composer.startReplaceGroup(-1818329319)
            val navigator = second as Navigator?
            val invalid = composer.changedInstance(navigator)
            var onOpen = composer.rememberedValue()
            if (invalid || onOpen === ComposerConstants.EMPTY) {
                // The open callback is a NavLambda over the navigator and is rebuilt only when the
                // navigator instance changes.
                onOpen = NavLambda(navigator, 7)
                composer.updateRememberedValue(onOpen)
            }
            val openAction = onOpen as Function1<*, *>
            composer.end(false)
            SearchSections.resultsList(first as SearchResults?, value, openAction, composer, 0)
        }
        return Unit
    }

    /**
     * Kind 14: one filter chip per (key, label) pair in first, with the current selection held as
     * a string in the third state and the picker model in second. With pairs ("a", "A") and ("b",
     * "B") and the state holding "b", only the second chip shows selected. A state of null selects
     * any pair whose key is null, and duplicate keys would all show selected together.
     */
    private fun optionChips(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            for (pair in first as List<Pair<*, *>>) {
                val key = pair.first as String?
                val label = pair.second as String?
                val selection = third as SnapshotMutableState
                // Selection is plain string equality between the state's current value and this
                // chip's key.
                val selected = (selection.value as String?) == key
                composer.startReplaceGroup(-1627887112)
                val picker = second as PickerModel?
                val invalid = composer.changed(picker) or composer.changed(key)
                var onClick = composer.rememberedValue()
                // The click callback is rebuilt when either the picker or this chip's key changes,
                // so a reordered list does not leave a chip calling back with another chip's key.
                // The group key is the same on every loop pass, so slots are matched by position
                // in the list.
                if (invalid || onClick === ComposerConstants.EMPTY) {
                    onClick = PickOption(picker, key, selection)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.end(false)
                // Chips are fixed to a height of 48, and their label is a LabelContent over the
                // pair's label text.
                FilterChips.filterChip(selected, clickAction,
                    ComposableLambdas.remember(-1360540751, LabelContent(label, 12), composer),
                    SizeKt.height(EmptyModifier.INSTANCE, 48f), false, null, null, null, null, null, null, null,
                    composer, 3456, 0, 4080)
            }
        }
        return Unit
    }

    /**
     * Kind 16: a flow row of topic chips with 8 spacing between and across rows, followed by an
     * offline note when needed. The chips themselves are drawn by a nested kind 15 instance of
     * this class that receives the followed slugs, the topics state from second and the view model
     * from third.
     */
    private fun topicsItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Follows come from the Newsletter inside the first state's Loadable data. A missing
            // newsletter or a null follows list becomes an empty list, so every topic chip then
            // shows as not followed.
            val newsletter = ((first as SnapshotMutableState).value as Loadable).data as Newsletter?
            val follows: List<String>? = if (newsletter != null) {
                newsletter.follows
            } else {
                null
            }
            val followed = follows ?: emptyList()
            val gap = 8f
            val horizontal = Arrangements.spacedBy(gap)
            val vertical = Arrangements.spacedBy(gap)
            val viewModel = third as GrowViewModel?
            val topicsState = second as SnapshotMutableState
            // The flow row's content is a new kind 15 ScreenContent built through the secondary
            // constructor, so topicChips reads follows from first, topics from second and the view
            // model from third.
            FlowRows.flowRow(null, horizontal, vertical, 0, 0, null,
                ComposableLambdas.remember(-1577340647, ScreenContent(topicsState, followed, viewModel), composer),
                composer, 1573296, 57)
            // The offline note appears only when the topics Loadable has no data and is not
            // loading. While a load runs, or once topics exist, the note is hidden.
            if ((topicsState.value as Loadable).data == null && !(topicsState.value as Loadable).loading) {
                Notes.note("Topics load when you're online.", null, composer, 6, 2)
            }
        }
        return Unit
    }

    private fun topicChips(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Kind 15 body: topics come from the second state's Loadable data. A null list draws
            // no chips at all, rather than failing.
            val topics = ((second as SnapshotMutableState).value as Loadable).data as List<NewsTopic>?
            for (topic in topics ?: emptyList()) {
                val slug = topic.slug
                // A chip shows followed when its slug is in the follows list from first; for
                // example, with follows ["ai"], the topic with slug "ai" is on and every other
                // topic is off.
                val followed = (first as List<*>).contains(slug)
                composer.startReplaceGroup(-1697119595)
                val viewModel = third as GrowViewModel?
                val invalid = composer.changedInstance(viewModel) or composer.changed(topic)
                var onClick = composer.rememberedValue()
                // The click runs a BoundAction on the view model with this topic, rebuilt when the
                // view model instance or the topic value changes.
                if (invalid || onClick === ComposerConstants.EMPTY) {
                    onClick = BoundAction(viewModel, 16, topic)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.end(false)
                // Chips have a minimum height of 48 and may grow taller; the label is a TopicLabel
                // for this topic.
                FilterChips.filterChip(followed, clickAction,
                    ComposableLambdas.remember(642302289, TopicLabel(25, topic), composer),
                    SizeKt.heightIn(EmptyModifier.INSTANCE, 48f, 0.0f, 2), false, null, null, null, null, null,
                    null, null, composer, 3456, 0, 4080)
            }
        }
        return Unit
    }

    /**
     * Kind 17: label text for a date button, with the date in first, the label in second and the
     * format prefs in third.
     */
    private fun dateButtonLabel(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val label = second as String?
            val date = first as LocalDate?
            val text = if (date != null) {
                // With label "From" and a date present, the text is "From: " followed by the date
                // formatted under the DateFormatPrefs in third. With a null date the bare label is
                // shown, so an unset date reads just "From".
                label + ": " + DateFormatting.format(date, third as DateFormatPrefs?)
            } else {
                label
            }
            Texts.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                0, 0, 131070)
        }
        return Unit
    }

    /**
     * Kind 18: generic single-select chips over (key, label) pairs in first, with the selected key
     * in second and the selection handler in third.
     */
    private fun keyChips(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            for (pair in first as List<Pair<*, *>>) {
                val key = pair.first
                val label = pair.second as String?
                val selected = key == second
                // Keys are compared with ==, so any key type works. For example, key 2 is selected
                // when second holds 2, and a null key is selected when second is null.
                composer.startReplaceGroup(532112271)
                val onSelect = third as Function1<*, *>?
                val invalid = composer.changed(onSelect) or composer.changedInstance(key)
                var onClick = composer.rememberedValue()
                // Each chip wraps the same handler with its own key in a BoundAction. It is
                // rebuilt when the handler changes or when the key is no longer the same instance.
                if (invalid || onClick === ComposerConstants.EMPTY) {
                    onClick = BoundAction(onSelect, 20, key)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.end(false)
                FilterChips.filterChip(selected, clickAction,
                    ComposableLambdas.remember(130692938, LabelContent(label, 16), composer), null, false, null, null,
                    null, null, null, null, null, composer, 384, 0, 4088)
            }
        }
        return Unit
    }

    /**
     * Kind 19: the offers search field. The text in the third state feeds the field, and editing
     * writes back through a remembered StateUpdate. The keyboard's action slot runs a TripleAction
     * built from the view model in first, the OffersFilter in second and the query state.
     */
    private fun offersSearchItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Because the query lives in a snapshot state, reading it here recomposes the field on
            // each edit made through the change callback.
            val queryState = third as SnapshotMutableState
            val value = queryState.value as String?
            val fieldModifier = SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)
            val keyboardOptions = KeyboardOptions(0, null, 0, 3, 119)
            composer.startReplaceGroup(-969618630)
            val viewModel = first as OffersViewModel?
            val invalidViewModel = composer.changedInstance(viewModel)
            val filter = second as OffersFilter?
            val invalid = invalidViewModel or composer.changed(filter) or composer.changed(queryState)
            var onSearch = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            // The search callback depends on the view model, the filter and the query state, so
            // changing the filter rebuilds it and later searches use the new filter.
            if (invalid || onSearch === empty) {
                onSearch = TripleAction(16, viewModel, filter, queryState)
                composer.updateRememberedValue(onSearch)
            }
            val searchAction = onSearch as Function1<*, *>
            composer.end(false)
            // The search callback goes into the third slot of KeyboardActions; the other slots are
            // left null.
            val keyboardActions = KeyboardActions(null, null, searchAction, null, 47)
            composer.startReplaceGroup(-969630132)
            val invalidQuery = composer.changed(queryState)
            var onChange = composer.rememberedValue()
            // The change callback depends only on the query state, so a new filter or view model
            // leaves it untouched; it sits in its own replace group for that reason.
            if (invalidQuery || onChange === empty) {
                onChange = StateUpdate(queryState, 11)
                composer.updateRememberedValue(onChange)
            }
            val changeAction = onChange as Function1<*, *>
            composer.end(false)
            TextFields.outlinedTextField(value, changeAction, fieldModifier, false, false, null, OffersSlots.LABEL,
                null, OffersSlots.ICON, null, null, null, null, false, null, keyboardOptions, keyboardActions, true, 0,
                0, null, null, null, composer, 102236544, 12779520, 0, 8158904)
        }
        return Unit
    }

    /**
     * Kind 20: a list row for the TodayItem in first. Its title is the row title, the string in
     * second is the subtitle, and the function in third is the click handler, shown with the Today
     * icon and the accent tone.
     */
    private fun todayPanel(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val title = (first as TodayItem).title
            val subtitle = second as String
            // A blank subtitle such as "  " is passed as null instead of blank text; a non-blank
            // one is passed through unchanged.
            ListRows.listRow(title, null, if (subtitle.isBlank()) null else subtitle, null, TodayIcon.get(),
                Tone.ACCENT, null, null, true, null, null, third as Function0<*>?, composer, 100859904, 0, 1738)
        }
        return Unit
    }

    /**
     * Kind 21: a column with 8 spacing holding the offline banner, an optional last-synced line
     * and an optional error card with retry. The first state holds a dismissed flag, the second
     * the HomeState and the third the HomeViewModel.
     */
    private fun statusItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // The column's node is opened by hand below, and its children are emitted between that
            // and the end(true) at the close of this body.
            val spacing = Arrangements.spacedBy(8f)
            val base = EmptyModifier.INSTANCE
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(spacing, Alignment.START, composer, 6)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, base)
            val factory = NodeSetters.CONSTRUCTOR
            // While inserting, a fresh node is created from the factory; otherwise the existing
            // node is reused. Then the measure policy, composition locals, key hash and modifier
            // are written on it, in that order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy)
            NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            // The key hash is written only when inserting or when the remembered value differs
            // from the current compound key hash, so a reused node with an unchanged hash skips
            // the write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized)
            Banners.offlineBanner(null, composer, 0)
            composer.startReplaceGroup(198986826)
            val dismissed = (first as SnapshotMutableState).value as Boolean
            val homeState: MutableState = second as SnapshotMutableState
            // The last-synced line needs the dismissed flag to be false and the home state to be
            // stale; either condition failing hides it.
            if (!dismissed && (homeState.value as HomeState).stale) {
                val syncedAt = (homeState.value as HomeState).syncedAt
                // syncedAt is taken as epoch milliseconds and shown as hours and minutes in the
                // device's locale and default time zone. For example, 3,600,000 gives "01:00" when
                // that zone is UTC. A null syncedAt passes a null time.
                val time: String? = if (syncedAt != null) {
                    val millis = syncedAt.toLong()
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
                } else {
                    null
                }
                StatusViews.lastSynced(time, null, composer, 0, 2)
            }
            composer.end(false)
            val error = (homeState.value as HomeState).error
            composer.startReplaceGroup(198991763)
            // Two nested groups: the outer exists whenever there is an error, and the inner holds
            // the card only when data is also null. Each group is closed even when nothing is
            // drawn inside it.
            if (error != null) {
                composer.startReplaceGroup(198991947)
                // An error with loaded data shows no card, so a failed refresh does not hide
                // content that is already on screen.
                if ((homeState.value as HomeState).data == null) {
                    composer.startReplaceGroup(690083017)
                    val viewModel = third as HomeViewModel?
                    val invalid = composer.changedInstance(viewModel)
                    var onRetry = composer.rememberedValue()
                    // The retry callback is a RetryAction on the view model and is rebuilt only
                    // when the view model instance changes.
                    if (invalid || onRetry === ComposerConstants.EMPTY) {
                        onRetry = RetryAction(viewModel, 1)
                        composer.updateRememberedValue(onRetry)
                    }
                    val retryAction = onRetry as Function0<*>
                    composer.end(false)
                    StatusViews.errorCard(0, 2, retryAction, composer, null, error)
                }
                composer.end(false)
            }
            composer.end(false)
            // Closes the column node after the error groups have been closed; this pairs with
            // startReusableNode at the top of the body.
            composer.end(true)
        }
        return Unit
    }

    private fun idTypeMenu(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Kind 22: one dropdown menu item per ID type in the IdentityData in first, each
            // labelled by an OptionLabel of that type.
            for (idType in (first as IdentityData).idTypes) {
                val label = ComposableLambdas.remember(-2026346584, OptionLabel(idType, 5), composer)
                composer.startReplaceGroup(-770275698)
                val viewModel = second as IdentityViewModel?
                val invalid = composer.changedInstance(viewModel) or composer.changedInstance(idType)
                var onClick = composer.rememberedValue()
                // The click runs a TripleCallback with the third state, the view model in second
                // and this ID type. It is rebuilt when the view model or the ID type instance
                // changes.
                if (invalid || onClick === ComposerConstants.EMPTY) {
                    onClick = TripleCallback(9, third as SnapshotMutableState?, viewModel, idType)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.end(false)
                MenuItems.dropdownMenuItem(label, clickAction, null, null, null, false, null, null, null, composer, 6)
            }
        }
        return Unit
    }

    private fun identityPanel(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) != 16 || !composer.skipping()) {
            // Kind 23 body: name, birth date with gender, then ID type name. When the view model
            // in first reports legal-name use, the name comes from the profile's "legal_name"
            // field instead of the form in third.
            val legal = (first as IdentityViewModel).usesLegalName()
            val data = second as IdentityData
            val form = third as IdentityForm
            var idName: String? = null
            var name: String?
            if (legal) {
                // A null profile means no element, which ends as an empty name further down.
                val profile = data.profile
                val element: JsonElement? = if (profile != null) {
                    profile.get("legal_name")
                } else {
                    null
                }
                // Only a JSON primitive counts; an object or array under the key is treated as
                // missing. JsonNull is itself a primitive in kotlinx.serialization, so it is
                // filtered out separately next.
                var primitive: JsonPrimitive? = if (element is JsonPrimitive) {
                    element
                } else {
                    null
                }
                if (primitive != null) {
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        primitive.isString
                        name = primitive.content
                        // Empty text and the literal "null" both count as no name. For example, a
                        // profile of {"legal_name": ""} or {"legal_name": "null"} shows an empty
                        // name.
                        if (name.length <= 0 || name == "null") {
                            name = null
                        }
                    } else {
                        name = null
                    }
                } else {
                    name = null
                }
                // With legal-name use and no usable value, the name text is an empty string rather
                // than null.
                if (name == null) {
                    name = ""
                }
            } else {
                // Without legal-name use the form's name is shown as it stands.
                name = form.name
            }
            Texts.text(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(TypographyLocal.CURRENT) as Typography).titleMedium, composer, 0, 0, 65534)
            // A birth date on the form takes precedence. The profile's "date_of_birth" is read
            // only when the form has none, using the same primitive, JsonNull, empty and "null"
            // checks as the name.
            var birthDate = form.birthDate
            if (birthDate == null) {
                val profile = data.profile
                val element: JsonElement? = if (profile != null) {
                    profile.get("date_of_birth")
                } else {
                    null
                }
                var primitive: JsonPrimitive? = if (element is JsonPrimitive) {
                    element
                } else {
                    null
                }
                if (primitive != null) {
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        primitive.isString
                        birthDate = primitive.content
                        if (birthDate.length <= 0 || birthDate == "null") {
                            birthDate = null
                        }
                    } else {
                        birthDate = null
                    }
                } else {
                    birthDate = null
                }
                // A birth date that is still missing is shown as an em dash.
                if (birthDate == null) {
                    birthDate = "\u2014"
                }
            }
            // For example, with no birth date anywhere and gender "F" the line reads "Born — · F".
            Texts.text("Born " + birthDate + " \u00b7 " + form.gender, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // First ID type whose "code" equals the form's ID type.
            var match: Any? = null
            val iterator = data.idTypes.iterator()
            while (iterator.hasNext()) {
                val candidate = iterator.next()
                val idType = candidate as JsonObject?
                val element: JsonElement? = if (idType != null) {
                    idType.get("code")
                } else {
                    null
                }
                var primitive: JsonPrimitive? = if (element is JsonPrimitive) {
                    element
                } else {
                    null
                }
                // A code that is missing, empty or "null" stays null. Since null == null is true,
                // a form with no ID type matches the first entry that lacks a usable code.
                var code: String? = null
                if (primitive != null) {
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        primitive.isString
                        val content = primitive.content
                        if (content.length > 0 && content != "null") {
                            code = content
                        }
                    }
                }
                // Only the first match counts; later entries with the same code are never looked
                // at.
                if (code == form.idType) {
                    match = candidate
                    break
                }
            }
            // The matched entry's "name" is shown after "ID: ". No match, or a name that is
            // missing, empty or "null", shows an em dash.
            val matched = match as JsonObject?
            if (matched != null) {
                val element = matched.get("name")
                var primitive: JsonPrimitive? = if (element is JsonPrimitive) {
                    element
                } else {
                    null
                }
                if (primitive != null) {
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        primitive.isString
                        val content = primitive.content
                        if (content.length > 0 && content != "null") {
                            idName = content
                        }
                    }
                }
                if (idName == null) {
                    idName = "\u2014"
                }
            } else {
                idName = "\u2014"
            }
            Texts.text("ID: " + idName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun jobItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Kind 24: a job card for the posting in first, opened through the navigator in
            // second, with the internship flag read from the JobsState in third.
            val internships = (third as JobsState).internshipMode
            val navigator = second as Navigator?
            JobWidgets.jobCard(first as JobPosting?, navigator, internships, composer, 0)
        }
        return Unit
    }

    private fun quickActionsItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Kind 25: a row with 8 spacing of quick actions for adding a job, adding an offer and
            // opening the board. Each action navigates through a NavAction on the navigator in
            // first, and each has its own code.
            val spacing = Arrangements.spacedBy(8f)
            val base = EmptyModifier.INSTANCE
            val rowPolicy = RowPolicies.rowMeasurePolicy(spacing, Alignment.TOP, composer, 6)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, base)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
            NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized)
            val rowScope = RowScopeInstance.INSTANCE
            // Every button takes weight 1 with fill, so the width left after spacing is split
            // evenly: half each with two buttons, a third each with three.
            val addJobModifier = rowScope.weight(base, 1.0f, true)
            composer.startReplaceGroup(74449048)
            val navigator = first as Navigator?
            val invalidJob = composer.changedInstance(navigator)
            var onAddJob = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            // Each navigation callback sits in its own replace group and is rebuilt only when the
            // navigator instance changes; the shared empty marker is read once above.
            if (invalidJob || onAddJob === empty) {
                onAddJob = NavAction(navigator, 17)
                composer.updateRememberedValue(onAddJob)
            }
            val addJobAction = onAddJob as Function0<*>
            composer.end(false)
            JobWidgets.quickAction("Add a job", addJobModifier, addJobAction, composer, 6)
            composer.startReplaceGroup(74451332)
            val offers = Feature.OFFERS
            val flags = (second as AppState).features
            val key = offers.key()
            // The offers button is hidden when the feature's key is in hiddenKeys or the feature
            // itself is in hiddenFeatures. Both lookups must miss for it to show, and the
            // enclosing group is still opened and closed either way.
            if (!flags.hiddenKeys.contains(key) && !flags.hiddenFeatures.contains(offers)) {
                val offerModifier = rowScope.weight(base, 1.0f, true)
                // This inner group exists only when the offers button is drawn, so its remembered
                // callback is dropped when the feature becomes hidden.
                composer.startReplaceGroup(74453905)
                val invalidOffer = composer.changedInstance(navigator)
                var onAddOffer = composer.rememberedValue()
                if (invalidOffer || onAddOffer === empty) {
                    onAddOffer = NavAction(navigator, 18)
                    composer.updateRememberedValue(onAddOffer)
                }
                val addOfferAction = onAddOffer as Function0<*>
                composer.end(false)
                JobWidgets.quickAction("Add an offer", offerModifier, addOfferAction, composer, 6)
            }
            composer.end(false)
            // When the JobsState in third is in internship mode the label is "Internships",
            // otherwise "Job board"; the navigation code is the same for both.
            val boardLabel = if ((third as JobsState).internshipMode) "Internships" else "Job board"
            val boardModifier = rowScope.weight(base, 1.0f, true)
            composer.startReplaceGroup(74458481)
            val invalidBoard = composer.changedInstance(navigator)
            var onBoard = composer.rememberedValue()
            if (invalidBoard || onBoard === empty) {
                onBoard = NavAction(navigator, 19)
                composer.updateRememberedValue(onBoard)
            }
            val boardAction = onBoard as Function0<*>
            composer.end(false)
            JobWidgets.quickAction(boardLabel, boardModifier, boardAction, composer, 0)
            // Closes the row node opened at the top of this body.
            composer.end(true)
        }
        return Unit
    }

    private fun wiringItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Kind 26: a loading section over the wiring value from the WiringState in the second
            // state. Its content is a BoundContent built from that state, the view model and the
            // navigator in third.
            val defaults = WiringDefaults.ITEMS
            val wiringState: MutableState = second as SnapshotMutableState
            val wiring = (wiringState.value as WiringState).wiring
            composer.startReplaceGroup(-311671346)
            val viewModel = first as WiringViewModel?
            val invalid = composer.changedInstance(viewModel)
            var onRetry = composer.rememberedValue()
            if (invalid || onRetry === ComposerConstants.EMPTY) {
                // The retry callback is a bound reference to WiringViewModel.loadWiring on the
                // view model in first, rebuilt only when that instance changes.
                val reference = BoundReference0(0, viewModel, WiringViewModel::class.java, "loadWiring",
                    "loadWiring()V", 0, 28)
                composer.updateRememberedValue(reference)
                onRetry = reference
            }
            val loadFunction = onRetry as KFunction<*>
            composer.end(false)
            // The reference is passed as a plain no-argument function, which matches loadWiring
            // taking no parameters.
            SectionWidgets.loadingSection(wiring, loadFunction as Function0<*>,
                ComposableLambdas.remember(1612584023, BoundContent(15, wiringState, viewModel, third as Navigator?),
                    composer), composer, 384)
        }
        return Unit
    }

    private fun journeyCard(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val centerVertically = Alignment.CENTER_VERTICALLY
            val base = EmptyModifier.INSTANCE
            // Kind 27: the journey card for the JourneyNext in first. It is a vertically centred
            // row holding an icon box and a weighted text column, followed by a flow row of
            // journey actions that uses the navigator in third.
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentLocalMap()
            val rowModifier = ModifierMaterializer.materialize(composer, base)
            val factory = NodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
            val setLocals = NodeSetters.SET_LOCALS
            NodeUpdater.set(setLocals, composer, rowLocals)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeOutlines.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.SET_MODIFIER
            NodeUpdater.set(setModifier, composer, rowModifier)
            val rowScope = RowScopeInstance.INSTANCE
            // The icon box is 40 by 40 with the theme's primary colour as its background, clipped
            // to 12-unit rounded corners.
            val iconSize = SizeKt.size(base, 40f)
            val colorLocal = ColorSchemeLocal.CURRENT
            val primary = (composer.consume(colorLocal) as ColorScheme).primary
            // corner is also reused as the 12-unit width of the spacer between the icon box and
            // the text column, so changing it changes both.
            val corner = 12f
            val iconBackground = BackgroundKt.background(iconSize, primary, RoundedCorners.rounded(corner))
            // The box node is opened inside the still-open row node; its content is centred, and
            // its single child is the escaped glyph text.
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.CENTER, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentLocalMap()
            val boxModifier = ModifierMaterializer.materialize(composer, iconBackground)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy)
            NodeUpdater.set(setLocals, composer, boxLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposeOutlines.setKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            NodeUpdater.set(setModifier, composer, boxModifier)
            Texts.text("\ud83e\ude9c", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070)
            // Closes only the icon box node; the row node stays open for the spacer and the text
            // column.
            composer.end(true)
            Spacers.spacer(composer, SizeKt.width(base, corner))
            // With weight 1 and fill, the column takes all row width left after the icon box and
            // the spacer.
            val columnWeight = rowScope.weight(base, 1.0f, true)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignment.START, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocalMap()
            val columnModifier = ModifierMaterializer.materialize(composer, columnWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
            NodeUpdater.set(setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeOutlines.setKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            NodeUpdater.set(setModifier, composer, columnModifier)
            // Dates in the hint are formatted under the DateFormatPrefs in second.
            val next = first as JourneyNext
            val plan = next.isPlan
            var fallback = ""
            val heading: String
            // A plan item with a goal reads "NEXT ON YOUR JOURNEY · " plus the goal, e.g. goal
            // "Data analyst" gives "NEXT ON YOUR JOURNEY · Data analyst". A plan without a goal
            // drops the suffix, and a non-plan item reads "YOUR GUIDED PATH".
            if (plan) {
                val goal = next.goal
                val suffix = if (goal != null) " \u00b7 " + goal else ""
                heading = "NEXT ON YOUR JOURNEY" + suffix
            } else {
                heading = "YOUR GUIDED PATH"
            }
            val typographyLocal = TypographyLocal.CURRENT
            val overline = (composer.consume(typographyLocal) as Typography).labelSmall
            val weight = FontWeight.SEMI_BOLD
            Texts.text(heading, null, (composer.consume(colorLocal) as ColorScheme).primary, 0L, null, weight, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, overline, composer, 196608, 3120, 55258)
            val title = next.title
            val titleStyle = (composer.consume(typographyLocal) as Typography).titleSmall
            Texts.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle,
                composer, 0, 3120, 55294)
            val why: String
            // A non-plan item shows its own why text, or an empty string when it has none.
            if (!next.isPlan) {
                why = next.why ?: fallback
            } else {
                val overdue = next.overdue
                val dates = second as DateFormatPrefs?
                if (overdue) {
                    val date = next.date
                    val since = if (date != null) " since " + SectionWidgets.formatDate(date, dates) else ""
                    fallback = "Overdue" + since
                } else {
                    fallback = if (next.date != null) {
                        "Planned for " + SectionWidgets.formatDate(next.date, dates)
                    } else {
                        "Not scheduled yet"
                    }
                }
                why = fallback
            }
            composer.startReplaceGroup(879257019)
            // A blank why draws no hint. Only a non-plan item with a missing or blank why reaches
            // this case, since every plan branch yields non-blank text.
            if (!why.isBlank()) {
                SectionWidgets.hint(why, null, composer, 0, 2)
            }
            // At this point the hint's replace group, the column node and the row node are all
            // still open; endGroups is called with these flags before the actions flow row is
            // emitted.
            GroupHelpers.endGroups(composer, false, true, true)
            // Journey actions use top padding of 8 and spacing of 6, and are a JourneyActions over
            // the navigator and this item.
            FlowRows.flowRow(PaddingKt.padding(base, 0.0f, 8f, 0.0f, 0.0f, 13), Arrangements.spacedBy(6f), null, 0, 0,
                null, ComposableLambdas.remember(937115480, JourneyActions(third as Navigator?, next), composer),
                composer, 1572918, 60)
        }
        return Unit
    }

    private fun updatedItem(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val loadState: MutableState = third as SnapshotMutableState
            // Kind 28: an "updated" note. The Loadable in first, when present, overrides the one
            // in the third state, and the format prefs come from second.
            val override = first as Loadable?
            var updatedAt: Long? = override?.updatedAt
            // An override whose updatedAt is null falls back to the state's updatedAt, but the
            // cached flag still comes from the override. For example, an override with a null
            // updatedAt and cached true, plus a state updatedAt of 500, gives 500 and true.
            if (updatedAt == null) {
                updatedAt = (loadState.value as Loadable).updatedAt
            }
            // With no override, both updatedAt and cached come from the state's current Loadable.
            Notes.updatedLine(updatedAt,
                if (override != null) override.cached else (loadState.value as Loadable).cached,
                second as DateFormatPrefs?, null, composer, 0)
        }
        return Unit
    }

    /**
     * Entry point called by the composer with scope, composer and change flags. Kinds 0 to 10 and
     * 12 run inline here, while 11 and 13 to 28 delegate to the private bodies. Any other value,
     * negative ones included, draws the scrollable skill chip row, and every branch returns Unit.
     */
    override fun invoke(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val baseModifier = EmptyModifier.INSTANCE
        val empty = ComposerConstants.EMPTY
        // The kind is fixed at construction, so one instance always renders the same body.
        when (kind) {
            0 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0: chip options from first, each drawn by a BoundContent together with
                    // the chip group state in second and the handler in third.
                    for (option in first as List<ChipOption>) {
                        val chip = ComposableLambdas.remember(1740206608,
                            BoundContent(7, option, second as ChipGroupState?, third as Function1<*, *>?), composer)
                        // A highlighted option is wrapped in a surface with the theme's small
                        // shape and a 1-unit border in the outlineVariant colour; other options
                        // are drawn bare.
                        if (option.highlighted) {
                            composer.startReplaceGroup(800848644)
                            Surfaces.surface(null, (composer.consume(ShapesLocal.CURRENT) as Shapes).small, 0L, 0L,
                                0.0f, 0.0f,
                                Borders.border(1f,
                                    (composer.consume(ColorSchemeLocal.CURRENT) as ColorScheme).outlineVariant),
                                ComposableLambdas.remember(996638957, SlotContent(chip, 2), composer), composer,
                                12582912, 61)
                            composer.end(false)
                            // continue moves to the next option, so a highlighted chip is not
                            // drawn a second time by the bare path below.
                            continue
                        }
                        composer.startReplaceGroup(800858143)
                        // The bare path uses its own group key, so toggling an option's highlight
                        // replaces its slots instead of mixing them up with the surfaced shape.
                        chip.invoke(composer, 6)
                        composer.end(false)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1: a list row for an exam attempt, with a status badge, the start time
                    // and the net score, opening the attempt on click.
                    val summary = first as AttemptSummary
                    val badge = CertifyFormat.statusBadge(summary.status)
                    val skill = summary.skill
                    // A null skill gives a title starting with "Examination". For example, skill
                    // "SQL" gives "SQL · " followed by the tier label from the tier and level.
                    val title = (skill ?: "Examination") + " \u00b7 " +
                        CertifyFormat.tierLabel(summary.tier, summary.level)
                    val started = CertifySections.formatStarted(summary.startedAt, second as DateFormatPrefs?)
                    val netPct = summary.netPct
                    // listOfNotNull drops a missing start text or percentage before joining with "
                    // · ". With both missing the details line is empty; with only a score it is
                    // the formatted value followed by "%".
                    val details = listOfNotNull(started,
                        if (netPct != null) CertifyFormat.formatPercent(netPct.toDouble()) + "%" else null)
                        .joinToString(" \u00b7 ")
                    val badgeContent = ComposableLambdas.remember(1366624754, StatusBadgeContent(badge, 1), composer)
                    composer.startReplaceGroup(137212037)
                    val navigator = third as Navigator?
                    val invalid = composer.changedInstance(navigator) or composer.changed(summary)
                    var onClick = composer.rememberedValue()
                    // The open callback is rebuilt when the navigator instance or the summary
                    // value changes, so it never opens a stale attempt.
                    if (invalid || onClick === empty) {
                        onClick = OpenAttemptAction(navigator, summary, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.end(false)
                    ListRows.listRow(title, null, details, null, null, null, null, badgeContent, true, null, null,
                        clickAction, composer, 113246208, 0, 1658)
                }
                return Unit
            }
            2 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.skipping()) {
                    // Kind 2: inside a hand-built column node, shows a "My skills" header, a
                    // 6-unit spacer and single-choice chips over the catalog's skills; the node is
                    // closed by end(true) below.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignment.START, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, baseModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy)
                    NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized)
                    CertifySections.sectionHeader("My skills", composer, 6)
                    Spacers.spacer(composer, SizeKt.height(baseModifier, 6f))
                    val mySkills = (first as Catalog).mySkills
                    // Each skill becomes a choice keyed by its term ID. A proven level adds a
                    // suffix, e.g. name "Excel" with level 3 gives "Excel · proven L3", and no
                    // level leaves the name bare.
                    val options = mySkills.map { skill ->
                        var suffix = ""
                        val provenLevel = skill.provenLevel
                        if (provenLevel != null) {
                            suffix = " \u00b7 proven L" + provenLevel.toInt()
                        }
                        ChoiceOption(skill.termId, skill.name + suffix, null)
                    }
                    // The selection is the state's selectedSkillId, or "" when none is set, so no
                    // chip matches in that case.
                    val selectedId = (second as CertifyUiState).selectedSkillId
                    val selected = selectedId ?: ""
                    composer.startReplaceGroup(137095354)
                    val viewModel = third as CertifyViewModel?
                    val invalid = composer.changedInstance(viewModel)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === empty) {
                        onSelect = SelectSkillAction(viewModel, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as Function1<*, *>
                    composer.end(false)
                    Controls.choiceChips(options, selected, selectAction, null, composer, 0, 8)
                    // The column node is closed before returning; the skip path below is reached
                    // only when the check above fails.
                    composer.end(true)
                    return Unit
                }
                // Skip path: the previous column and its children are kept unchanged.
                composer.skipToGroupEnd()
                return Unit
            }
            3 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 3: a program card with the card in first, the format prefs in second
                    // and the navigator in third.
                    val navigator = third as Navigator?
                    CertifySections.programCard(first as ProgramCard?, second as DateFormatPrefs?, navigator, composer, 0)
                }
                return Unit
            }
            4 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 4: a row for a skill the user can start certifying; the click runs a
                    // ViewModelAction with this skill.
                    val skill = first as OtherSkill
                    val name = skill.name
                    // The row reads "Opening…" while the state's openingTermId equals this skill's
                    // term ID, and "Start certification" otherwise, so only the skill being opened
                    // changes text.
                    val action = if ((second as CertifyUiState).openingTermId == skill.termId) {
                        "Opening\u2026"
                    } else {
                        "Start certification"
                    }
                    composer.startReplaceGroup(137188738)
                    val viewModel = third as CertifyViewModel?
                    val invalid = composer.changedInstance(viewModel) or composer.changed(skill)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // The callback is rebuilt when the view model instance or the skill value
                        // changes.
                        onClick = ViewModelAction(viewModel, 25, skill)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.end(false)
                    ListRows.listRow(name, null, action, null, null, null, null, null, true, null, null, clickAction,
                        composer, 100663296, 0, 1786)
                }
                return Unit
            }
            5 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = Alignment.CENTER_VERTICALLY
                    val rowModifier = EmptyModifier.INSTANCE
                    // Kind 5: the student credits panel. It starts with a vertically centred
                    // header row holding an icon, an 8-unit gap, a weighted title and an optional
                    // status pill; the outbox entries are in first, the StudentStatus in second
                    // and the request action in third.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                    NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized)
                    val rowScope = RowScopeInstance.INSTANCE
                    // The row node opened above stays open until the end(true) after the pill
                    // group, so the icon, spacer, title and pill are its children.
                    IconViews.icon(SchoolIcon.get(), null, null, 0L, composer, 48, 12)
                    Spacers.spacer(composer, PaddingKt.padding(rowModifier, 8f, 0.0f, 0.0f, 0.0f, 14))
                    val titleStyle = ThemeHelpers.typography(composer).titleMedium
                    Texts.text("Student credits", rowScope.weight(rowModifier, 1.0f, true), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
                    composer.startReplaceGroup(-997594)
                    val status = second as StudentStatus?
                    if (status != null) {
                        val value = status.status
                        // The first character is upper-cased with the root locale, e.g. "verified"
                        // becomes "Verified". An empty status stays empty instead of failing on
                        // substring.
                        val label = if (value.length > 0) {
                            value.substring(0, 1).uppercase(Locale.ROOT) + value.substring(1)
                        } else {
                            value
                        }
                        // "verified" maps to the success tone and "pending" to the warning tone;
                        // any other value, such as "expired", gets the neutral tone.
                        Pills.statusPill(label,
                            if (value == "verified") Tone.SUCCESS else if (value == "pending") Tone.WARNING else Tone.NEUTRAL,
                            null, composer, 0, 4)
                    }
                    composer.end(false)
                    // Closes the header row node; all texts and the button below are emitted after
                    // the row, outside it.
                    composer.end(true)
                    // Only the first outbox entry is looked at; an empty list gives null, and no
                    // pending notice is shown.
                    val latest = (first as List<OutboxEntry>).firstOrNull()
                    // A null status compares as null, so it is never treated as verified.
                    val verified = (if (status != null) status.status else null) == "verified"
                    var college = "your college"
                    // Verified students see their college, or "your college" when it has no name.
                    // The course end is formatted by CreditDates, or replaced by "your course
                    // ends" when missing.
                    if (verified) {
                        composer.startReplaceGroup(-1157198982)
                        if (status != null) {
                            val name = status.college
                            if (name != null) {
                                college = name
                            }
                        }
                        val courseEnd = if (status != null) status.courseEnd else null
                        val ends = if (courseEnd != null) {
                            CreditDates.formatEnd(courseEnd)
                        } else {
                            "your course ends"
                        }
                        Texts.text("Verified at " + college + ". Free monthly credits until " + ends + ".", null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ThemeHelpers.typography(composer).bodyMedium, composer, 0, 0, 65534)
                        composer.end(false)
                    } else if ((if (status != null) status.status else null) == "pending") {
                        // Pending requests name the college the same way and explain that the
                        // request is being checked.
                        composer.startReplaceGroup(-1157191718)
                        if (status != null) {
                            val name = status.college
                            if (name != null) {
                                college = name
                            }
                        }
                        Texts.text("We're checking your request for " + college + ". This usually takes less than a day.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ThemeHelpers.typography(composer).bodyMedium, composer, 0, 0, 65534)
                        composer.end(false)
                    } else {
                        // For any other status, an outbox entry with a nonzero pendingCount shows
                        // the saved-on-phone notice, a pending badge and any last error. It then
                        // returns early, so the standard explanation and the request button are
                        // not drawn.
                        if (latest != null) {
                            val pending = latest.pendingCount
                            if (pending != 0) {
                                composer.startReplaceGroup(-1512930755)
                                Texts.text("Request saved on your phone. It's sent as soon as you're online.", null, 0L,
                                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    ThemeHelpers.typography(composer).bodyMedium, composer, 6, 0, 65534)
                                PendingOps.pendingBadge(pending, 0, composer, null)
                                var error = latest.lastError
                                if (error != null) {
                                    // Matching is case-sensitive. "duplicate" or "23505" anywhere
                                    // in the error gives the already-pending message; otherwise
                                    // "23514" or "bonafide" gives the attach-documents message,
                                    // and any other error text is shown as it stands.
                                    if (!error.contains("duplicate", false) && !error.contains("23505", false)) {
                                        if (error.contains("23514", false) || error.contains("bonafide", false)) {
                                            error = "Attach your student ID card, fee receipt or bonafide certificate and send the request again."
                                        }
                                    } else {
                                        error = "You already have a pending or active student request."
                                    }
                                    Texts.text(error, null, ThemeHelpers.colors(composer).error, 0L, null, null, null,
                                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                                }
                                composer.end(false)
                                // This early return comes after the group just above has been
                                // closed and the header row has already been closed, so nothing is
                                // left open.
                                return Unit
                            }
                        }
                        // Two groups are opened here: the inner one is closed after the status
                        // message and the outer one after the button.
                        composer.startReplaceGroup(-1512363486)
                        composer.startReplaceGroup(-1157164254)
                        if (status != null) {
                            val message: String
                            // An "expired" status gets the ended-credits message. Any other
                            // non-null status shows its reason, or "Your last request wasn't
                            // approved." when the reason is null. A null status shows nothing
                            // here.
                            if (status.status == "expired") {
                                message = "Your student status ended, so monthly credits stopped."
                            } else {
                                message = status.reason ?: "Your last request wasn't approved."
                            }
                            Texts.text(message, null, ThemeHelpers.colors(composer).error, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, ThemeHelpers.typography(composer).bodySmall,
                                composer, 0, 0, 65530)
                        }
                        composer.end(false)
                        // In this branch the 60-credit explanation and the 48-high request button
                        // are always drawn, even with no status at all.
                        Texts.text("Verified students get 60 AI credits every month, free.", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ThemeHelpers.typography(composer).bodyMedium, composer, 6, 0, 65534)
                        val buttonModifier = SizeKt.height(rowModifier, 48f)
                        val buttonContent = StudentSlots.REQUEST_BUTTON
                        // The request button runs the function in third.
                        ThemeHelpers.button(third as Function0<*>?, buttonModifier, false, null, null, null, null, null,
                            null, buttonContent, composer, 805306416, 508)
                        composer.end(false)
                    }
                }
                return Unit
            }
            6 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                // Kind 6 also checks the scope argument. When the low change bits 6 are unset, it
                // ORs in 2 if the scope is unchanged and 4 if it changed. With changed 16 and an
                // unchanged scope, dirty is 18. With a changed scope, dirty is 20.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (!composer.changed(scopeValue)) 2 else 4)
                } else {
                    changed
                }
                // 18 and 0x13 is 18, so the button may be skipped; 20 and 0x13 is 16, so it is
                // redrawn. With changed 0 and an unchanged scope, dirty 2 masks to 2 and the body
                // runs.
                if ((dirty and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1198292041)
                    val onPick = third as Function1<*, *>?
                    val invalidPick = composer.changed(onPick)
                    val document = first as DocumentRef
                    val invalid = invalidPick or composer.changedInstance(document)
                    var onClick = composer.rememberedValue()
                    // The pick callback is rebuilt when the handler or the document instance
                    // changes.
                    if (invalid || onClick === empty) {
                        onClick = PickAction(onPick, document, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.end(false)
                    // busyKey == null is passed as the button's third argument, so that flag is
                    // true only while no key is set. The label is a DocumentLabel for this
                    // document.
                    val busyKey = second as String?
                    ThemeHelpers.button(clickAction, null, busyKey == null, null, null, null, null, null, null,
                        ComposableLambdas.remember(-1963074467, DocumentLabel(28, document), composer), composer,
                        805306368, 506)
                    // The "Adding…" progress shows only for this document's own upload or attach
                    // key. For example, with id "d1", "upload:d1" shows it, while "upload:d2" does
                    // not.
                    if (busyKey == "upload:" + document.id || busyKey == "attach:" + document.id) {
                        StatusViews.inlineProgress("Adding\u2026", VerticalAlignElement(), 0.0f, composer, 6, 4)
                    }
                }
                return Unit
            }
            7 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 7: the registration sheet body: a note, a cancel-registration button
                    // with 12-unit top padding, a full-width close button at least 48 high, and a
                    // 24-unit bottom spacer.
                    Notes.note("You can register again while registration is open, if there are places left.", null,
                        composer, 6, 2)
                    val sheetModifier = EmptyModifier.INSTANCE
                    val topPadded = PaddingKt.padding(sheetModifier, 0.0f, 12f, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1752366895)
                    val viewModel = first as EventsViewModel?
                    val invalidViewModel = composer.changedInstance(viewModel)
                    val eventId = second as String?
                    val invalidEvent = invalidViewModel or composer.changed(eventId)
                    val sheetState = third as SnapshotMutableState?
                    val invalid = invalidEvent or composer.changed(sheetState)
                    var onCancel = composer.rememberedValue()
                    // The cancel callback is a TripleCallback over the view model in first, the
                    // event ID in second and the sheet state in third, rebuilt when any of them
                    // changes.
                    if (invalid || onCancel === empty) {
                        onCancel = TripleCallback(1, viewModel, eventId, sheetState)
                        composer.updateRememberedValue(onCancel)
                    }
                    val cancelAction = onCancel as Function0<*>
                    composer.end(false)
                    // Cancel is drawn through the shared action button with the padded modifier.
                    Controls.actionButton(54, 12, cancelAction, composer, topPadded, "Cancel registration", false, false)
                    composer.startReplaceGroup(-1752364670)
                    val invalidClose = composer.changed(sheetState)
                    var onClose = composer.rememberedValue()
                    // The close callback depends only on the sheet state and wraps it in a
                    // StateCallback.
                    if (invalidClose || onClose === empty) {
                        onClose = StateCallback(sheetState, 28)
                        composer.updateRememberedValue(onClose)
                    }
                    val closeAction = onClose as Function0<*>
                    composer.end(false)
                    // The close button fills the width with a minimum height of 48 and uses the
                    // shared close label.
                    ThemeHelpers.button(closeAction,
                        SizeKt.heightIn(SizeKt.fillMaxWidth(sheetModifier, 1.0f), 48f, 0.0f, 2), false, null, null,
                        null, null, null, null, EventSlots.CLOSE_LABEL, composer, 805306416, 508)
                    Spacers.spacer(composer, SizeKt.height(sheetModifier, 24f))
                }
                return Unit
            }
            8 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 8: a share button, drawn only when an event is present; a null event
                    // emits nothing.
                    val event = first as Event?
                    if (event != null) {
                        composer.startReplaceGroup(-1752527954)
                        val context = second as Context?
                        val invalidEvent = composer.changedInstance(context) or composer.changedInstance(event)
                        val dates = third as DateFormatPrefs?
                        val invalid = invalidEvent or composer.changed(dates)
                        var onShare = composer.rememberedValue()
                        // The share callback is a TripleCallback over the context, the event and
                        // the date prefs, rebuilt when any of them changes.
                        if (invalid || onShare === empty) {
                            onShare = TripleCallback(2, context, event, dates)
                            composer.updateRememberedValue(onShare)
                        }
                        val shareAction = onShare as Function0<*>
                        composer.end(false)
                        ThemeHelpers.outlinedButton(shareAction, null, false, null, null, EventSlots.SHARE_ICON,
                            composer, 196608, 30)
                    }
                }
                return Unit
            }
            9 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The "All" choice gets the size of the list in first as its third argument;
                    // for example, 12 items give ChoiceOption("all", "All", 12).
                    val all: Collection<ChoiceOption> = listOf(ChoiceOption("all", "All", (first as List<*>).size))
                    // Map entries are ordered by CountComparator. Each entry then becomes a choice
                    // keyed by the category key, with a label from CategoryLabels and the entry's
                    // value as an Int.
                    val sorted = (second as Map<*, *>).entries.sortedWith(CountComparator())
                    val options = sorted.map { entry ->
                        ChoiceOption(entry.key as String?, CategoryLabels.labelFor(entry.key as String?),
                            entry.value as Int?)
                    }
                    // "All" always comes first, followed by the sorted categories.
                    val choices = all + options
                    val categoryState = third as SnapshotMutableState
                    val value = categoryState.value as String?
                    composer.startReplaceGroup(-712850135)
                    val invalid = composer.changed(categoryState)
                    var onSelect = composer.rememberedValue()
                    // Selecting a chip writes its key into the category state through a
                    // StateSetter, rebuilt only when the state object changes.
                    if (invalid || onSelect === empty) {
                        onSelect = StateSetter(categoryState, 4)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as Function1<*, *>
                    composer.end(false)
                    Controls.choiceChips(choices, value, selectAction, null, composer, 0, 8)
                }
                return Unit
            }
            10 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 10: a search sheet with a query field bound to setQuery, an 8-unit
                    // spacer and a full-width option list 420 high.
                    val searchState: MutableState = second as SnapshotMutableState
                    val query = (searchState.value as SearchState).query
                    composer.startReplaceGroup(1249132083)
                    val viewModel = first as SearchViewModel?
                    val invalid = composer.changedInstance(viewModel)
                    var onQuery = composer.rememberedValue()
                    // Same bound setQuery reference as kind 11, kept in its own remembered slot
                    // for this body.
                    if (invalid || onQuery === empty) {
                        onQuery = BoundReference1(1, viewModel, SearchViewModel::class.java, "setQuery",
                            "setQuery(Ljava/lang/String;)V", 0, 20)
                        composer.updateRememberedValue(onQuery)
                    }
                    val queryFunction = onQuery as KFunction<*>
                    composer.end(false)
                    val fieldModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f)
                    // This field uses the sheet's own label and icon slots and passes no keyboard
                    // options or actions.
                    TextFields.outlinedTextField(query, queryFunction as Function1<*, *>, fieldModifier, false, false,
                        null, SearchSlots.SHEET_LABEL, null, SearchSlots.SHEET_ICON, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 102236544, 12582912, 0, 8257208)
                    Spacers.spacer(composer, SizeKt.height(baseModifier, 8f))
                    // The list has a fixed height of 420 at full width, so it scrolls within the
                    // sheet instead of growing with its results.
                    val listModifier = SizeKt.height(SizeKt.fillMaxWidth(baseModifier, 1.0f), 420f)
                    composer.startReplaceGroup(1249139887)
                    val invalidState = composer.changed(searchState) or composer.changedInstance(viewModel)
                    val onChosen = third as Function1<*, *>?
                    val invalidChoice = invalidState or composer.changed(onChosen)
                    var onSelect = composer.rememberedValue()
                    // The selection callback is a TripleAction over the search state, the view
                    // model and the chosen handler from third, rebuilt when any of them changes.
                    if (invalidChoice || onSelect === empty) {
                        onSelect = TripleAction(13, searchState, viewModel, onChosen)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as Function1<*, *>
                    composer.end(false)
                    OptionLists.optionList(listModifier, null, null, false, null, null, null, false, selectAction,
                        composer, 6, 254)
                }
                return Unit
            }
            // Kind 11 is drawn by searchFieldItem, which also sets keyboard options, a label from
            // third and a trailing control.
            11 -> return searchFieldItem(scopeValue, composerValue, changedValue)
            12 -> {
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 12: tab switcher. Each SearchTab becomes a (key, title) pair for the
                    // segmented control.
                    val tabs = first as List<SearchTab>
                    val pairs = tabs.map { tab ->
                        val key = tab.key
                        Pair(key, tab.title)
                    }
                    // The selected segment is the key of the tab in the current SearchState, so
                    // switching tabs in the view model moves the highlight.
                    val selected = ((third as SnapshotMutableState).value as SearchState).tab.key
                    composer.startReplaceGroup(579317765)
                    val viewModel = second as SearchViewModel?
                    val invalid = composer.changedInstance(viewModel)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === empty) {
                        onSelect = TabSelect(0, viewModel)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectAction = onSelect as Function1<*, *>
                    composer.end(false)
                    // Selection goes through a TabSelect on the view model in second, rebuilt only
                    // when that instance changes.
                    Controls.segmentedChoice(pairs, selected, selectAction, null, composer, 0, 8)
                }
                return Unit
            }
            // Kinds 13 to 28 each map to one private body; changing a number here changes which
            // body every existing call site renders.
            13 -> return resultsItem(scopeValue, composerValue, changedValue)
            14 -> return optionChips(scopeValue, composerValue, changedValue)
            15 -> return topicChips(scopeValue, composerValue, changedValue)
            16 -> return topicsItem(scopeValue, composerValue, changedValue)
            17 -> return dateButtonLabel(scopeValue, composerValue, changedValue)
            18 -> return keyChips(scopeValue, composerValue, changedValue)
            19 -> return offersSearchItem(scopeValue, composerValue, changedValue)
            20 -> return todayPanel(scopeValue, composerValue, changedValue)
            21 -> return statusItem(scopeValue, composerValue, changedValue)
            22 -> return idTypeMenu(scopeValue, composerValue, changedValue)
            23 -> return identityPanel(scopeValue, composerValue, changedValue)
            24 -> return jobItem(scopeValue, composerValue, changedValue)
            25 -> return quickActionsItem(scopeValue, composerValue, changedValue)
            26 -> return wiringItem(scopeValue, composerValue, changedValue)
            27 -> return journeyCard(scopeValue, composerValue, changedValue)
            28 -> return updatedItem(scopeValue, composerValue, changedValue)
            else -> {
                // Fallback kind: a full-width, horizontally scrolling row of skill chips with 8
                // spacing, inside a hand-built row node closed by end(true).
                val composer = composerValue as ComposerImpl
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The scroll state comes from rememberScrollState, so the scroll position
                    // survives recompositions of this row.
                    val rowModifier = Scrolls.horizontalScroll(SizeKt.fillMaxWidth(baseModifier, 1.0f),
                        Scrolls.rememberScrollState(composer))
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(8f), Alignment.TOP, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    // Same node pattern as the other bodies: create while inserting, otherwise
                    // reuse, then write the policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
                    NodeUpdater.set(NodeSetters.SET_LOCALS, composer, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.SET_MODIFIER, composer, materialized)
                    composer.startReplaceGroup(-1089205195)
                    // The skills come from first; the chips are wrapped in one replace group that
                    // is closed before the row node.
                    for (skill in first as List<LearnSkill>) {
                        // A chip is selected when its term ID equals the term ID of the skill in
                        // second, so only one chip is on unless term IDs repeat.
                        val selected = skill.termId == (second as LearnSkill).termId
                        composer.startReplaceGroup(1341732953)
                        val selection = third as SnapshotMutableState?
                        val invalid = composer.changed(selection) or composer.changed(skill)
                        var onClick = composer.rememberedValue()
                        // The click runs SelectSkill with this skill and the selection state from
                        // third, rebuilt when either changes.
                        if (invalid || onClick === empty) {
                            onClick = SelectSkill(skill, 8, selection)
                            composer.updateRememberedValue(onClick)
                        }
                        val clickAction = onClick as Function0<*>
                        composer.end(false)
                        FilterChips.filterChip(selected, clickAction,
                            ComposableLambdas.remember(681344151, SkillLabel(6, skill), composer),
                            SizeKt.heightIn(baseModifier, 48f, 0.0f, 2), false, null, null, null, null, null, null,
                            null, composer, 3456, 0, 4080)
                    }
                    // Closes the chip group first, then the row node with end(true); reversing the
                    // order would unbalance the composer.
                    composer.end(false)
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
