/*
 * Draws one item for a range of lazy lists and one navigation entry, with variant choosing the
 * layout and the meaning of items, context and handler. List variants receive a lazy item scope,
 * an index into items, the composer and change flags. Each first decides from the flags whether
 * the item can be skipped, then opens a replace group and remembers its click and semantics
 * lambdas keyed on what they capture. It then emits a row, chip or card and closes its groups
 * innermost first. Variant 8 instead receives an animated scope and a back stack entry.
 */
package app.screens

import actions.AppActions
import animation.AnimatedScope
import appicons.AppIcons
import appicons.StateBox
import billing.BillingState
import billing.Plan
import calendar.CalendarState
import app.calendar.CalendarViewModel
import calendar.GroupChipSemantics
import calendar.GroupStyles
import callbacks.OpenItem
import campus.CampusViewModel
import campuscards.InstitutionCardContent
import cards.ModuleCards
import cards.PracticeCards
import career.Category
import career.CategoryViewModel
import career.GroupLabels
import career.Module
import career.ModuleProgress
import career.PipelineState
import career.ProgressState
import career.SetSelection
import career.SkillItem
import career.SkillsState
import career.SkillsViewModel
import career.StageMove
import career.StageNames
import career.TimeText
import chips.ChipLabel
import clicks.YearClick
import com.fenlelix.onecareer.core.model.NotificationPrefs
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.practice.PracticeItem
import com.fenlelix.onecareer.feature.proof.PowTask
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import common.Helpers
import components.Cards
import components.DefaultStageIcon
import components.FirstJobIcon
import components.ListRows
import components.SwitchRows
import composable.ComposableLambdas
import dates.DateText
import dates.YearChipLabel
import descriptions.ChipSemantics
import files.FileEntry
import files.GroupChipLabel
import files.SelectionIndicator
import files.ToggleSelection
import filters.FilterOption
import filters.FilterState
import filters.FilterViewModel
import graphics.Colors
import graphics.SolidColor
import icons.StudentIcon
import icons.SwitcherIcon
import icons.WorkIcon
import kotlin.jvm.internal.Lambda
import labels.ChipText
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import links.OpenLink
import app.ui.lists.AppColors
import app.ui.lists.AppTypography
import material.Checkboxes
import material.Chips
import material.ColorLocals
import material.RadioButtons
import material.Texts
import material.TypographyLocals
import navigation.BackStackEntry
import node.NodeOps
import options.Choice
import plans.PlanCardContent
import app.interview.PracticeUiState
import app.interview.PracticeViewModel
import proof.LevelLabels
import proof.TaskActions
import resources.ResourceLink
import runtime.Composer
import runtime.Composers
import runtime.MutableState
import runtime.NodeUpdates
import runtime.PathBuilder
import runtime.State
import saveable.SaveableStateHolder
import selection.SelectAction
import semantics.Role
import semantics.SemanticsModifiers
import settings.NotificationSettingsViewModel
import strings.Strings
import theme.Tone
import time.TimeContext
import timeline.LifeItemCards
import timeline.SelectKey
import timeline.TimelineActions
import timeline.TimelineEntry
import timeline.TimelineViewModel
import timeline.YearSemantics
import toggles.CheckedChange
import transitions.EntryContent
import ui.Alignments
import ui.BaseModifier
import ui.ComposedModifiers
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorDefaults
import widgets.InternshipCards
import widgets.OwnersProvider

/**
 * Item content for the app's lazy lists and for the navigation host's entries;
 * [variant] selects which one is rendered from [items], [context] and [handler].
 */
class RowRenderer(
    @JvmField val variant: Int,
    @JvmField val items: Any?,
    @JvmField val context: Any?,
    @JvmField val handler: Any?,
) : Lambda<Unit>(4), (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Argument order differs from the primary constructor: list becomes items, flagState becomes
     * context and entriesState becomes handler. That is the placement variant 8 reads, where
     * context is checked as a Boolean flag and handler is read as a State holding a list of
     * entries.
     */
    constructor(
        list: List<*>,
        entriesState: androidx.lifecycle.f0_2,
        flagState: MutableState,
        variant: Int,
    ) : this(variant, list, flagState, entriesState)

    /**
     * Variant 11: a column with a stage move's title and a muted line of relative time. items
     * holds IndexedValue wrappers whose value is the StageMove, context must provide
     * timeContext(), and handler is read as a PipelineState only when the move has no title of its
     * own.
     */
    private fun stageMoveRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Bits 2 and 4 of the incoming flags describe scope. When neither is set, the composer is
        // asked and 4 (changed) or 2 (same) is merged in; otherwise the caller's answer stands.
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        // Index is handled the same way with 32 or 16. The item is skipped only when the flags
        // masked with 0x93 equal 146 and the composer allows skipping. Example: flags 128 with
        // unchanged scope and index give 128|2|16 = 146, so it skips; a changed index gives
        // 128|2|32 = 162, masked to 130, so it renders.
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            // Each element must be an IndexedValue; a different element type, or an index past the
            // end of items, throws here.
            val entry = (items as List<*>)[index] as IndexedValue<*>
            // Paired with the end(false) at the close of this branch; the node opened below is
            // closed before it with end(true).
            composer.startReplaceGroup(-1079461130)
            val move = entry.value as StageMove
            val modifier = androidx.compose.foundation.layout.a_2.n(BaseModifier.INSTANCE, 0.0f, 2, 1)
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.Constructor
            // Creates the layout node on first composition and reuses the existing one on
            // recomposition; the setters that follow then apply measure policy, composition
            // locals, key hash and modifier to it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(NodeOps.SetMeasurePolicy, composer, measurePolicy)
            NodeUpdates.set(NodeOps.SetCompositionLocals, composer, localMap)
            val setHash = NodeOps.SetCompositeKeyHash
            // Key hash is rewritten only when the node is new or the remembered hash differs, so
            // an unchanged row skips this step.
            if (composer.inserting || composer.rememberedValue() != hash) {
                androidx.datastore.preferences.protobuf.P_2.t(hash, composer, hash, setHash)
            }
            NodeUpdates.set(NodeOps.SetModifier, composer, materialized)
            // Title resolution: an explicit title wins. Otherwise the stage names that resolve are
            // joined with an arrow; for example, a move with only a from-stage yields just that
            // stage's name. If neither side resolves, the move's label, or an empty string, is
            // used.
            var title = move.title
            if (title == null) {
                var toName: String? = null
                // The cast happens only on this path, so a move that carries its own title never
                // needs handler to be a PipelineState.
                val state = handler as PipelineState
                val from = move.from
                val fromName: String?
                if (from != null) {
                    fromName = StageNames.name(from, state.stages)
                } else {
                    fromName = null
                }
                val to = move.to
                if (to != null) {
                    toName = StageNames.name(to, state.stages)
                }
                // With both names null the joined text is empty, which is blank, so the label
                // takes over.
                title = listOfNotNull(fromName, toName).joinToString(" \u2192 ")
                if (title.isBlank()) {
                    title = move.label ?: ""
                }
            }
            val typography = TypographyLocals.LocalTypography
            Texts.text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typography) as AppTypography).bodyMedium, composer, 0, 0, 65534,
            )
            // context must be an EventListState here; its time context is what the relative time
            // text is computed against.
            val timeContext = (context as EventListState).timeContext()
            // Meta line is the move's relative time with " · internal" appended for internal
            // moves, drawn in labelSmall with the onSurfaceVariant color.
            val meta = Strings.concat(TimeText.relative(move.time, timeContext), if (move.internal) " \u00b7 internal" else "")
            val metaStyle = (composer.consume(typography) as AppTypography).labelSmall
            Texts.text(
                meta, null, (composer.consume(ColorLocals.LocalColors) as AppColors).onSurfaceVariant, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, metaStyle, composer, 0, 0, 65530,
            )
            // end(true) closes the column node and end(false) closes the replace group opened at
            // the top, innermost first.
            composer.end(true)
            composer.end(false)
        }
    }

    /**
     * Variant 12: a filter chip for a Category taken from an ArrayList. It is selected when its id
     * equals context, read as a nullable String. Clicking runs a SelectAction built on the
     * CategoryViewModel in handler.
     */
    private fun categoryChip(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            // items must be an ArrayList here; another List implementation fails the cast.
            val category = (items as ArrayList<*>)[index] as Category
            composer.startReplaceGroup(981859294)
            // A null context selects nothing unless a category's id is itself null.
            val selected = category.id == context as String?
            composer.startReplaceGroup(724410801)
            val viewModel = handler as CategoryViewModel
            // Uses or rather than ||, so both change checks run every time, whichever one reports
            // a change.
            val invalid = composer.changedInstance(viewModel) or composer.changed(category)
            var action = composer.rememberedValue()
            val empty = Composers.Empty
            // Remember pattern used throughout: the stored lambda is reused unless an input
            // changed or the slot still holds the Empty sentinel, as on first composition. In
            // either of those cases a new one is built and stored.
            if (invalid || action === empty) {
                action = SelectAction(viewModel, 8, category)
                composer.updateRememberedValue(action)
            }
            val onClick = action as Function0<*>
            composer.end(false)
            // Chip label content is remembered under its own key and built from the category.
            val label = ComposableLambdas.remember(185761787, ChipText(16, category), composer)
            val modifier = BaseModifier.INSTANCE
            composer.startReplaceGroup(724414748)
            // Semantics depend only on the category, so a view model change rebuilds the click
            // action but not these properties.
            val categoryChanged = composer.changed(category)
            var semantics = composer.rememberedValue()
            if (categoryChanged || semantics === empty) {
                semantics = ChipSemantics(29, category)
                composer.updateRememberedValue(semantics)
            }
            val properties = semantics as Function1<*, *>
            composer.end(false)
            Chips.filterChip(
                selected, onClick, label, SemanticsModifiers.semantics(modifier, false, properties), false,
                null, null, null, null, null, null, null, composer, 384, 0, 4080,
            )
            composer.end(false)
        }
    }

    /**
     * Variant 13: a filter chip per (key, label) pair. context is a MutableState holding the
     * selected key as a nullable String, and the click stores a SetSelection built from the key
     * and that state. handler is passed as a Map to the chip label together with the label and
     * key.
     */
    private fun optionChip(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val option = (items as List<*>)[index] as Pair<*, *>
            composer.startReplaceGroup(-1015589116)
            val key = option.first as String
            val label = option.second as String
            val current = context as MutableState
            // Selected only on an exact key match; a null state value selects nothing.
            val selected = current.value as String? == key
            composer.startReplaceGroup(-1833875006)
            // Rebuilt when the state holder or the key changes. The selected value inside the
            // holder is not an input, so a change of selection reuses the same action.
            val invalid = composer.changed(current) or composer.changed(key)
            var action = composer.rememberedValue()
            if (invalid || action === Composers.Empty) {
                action = SetSelection(key, current, 0)
                composer.updateRememberedValue(action)
            }
            val onClick = action as Function0<*>
            composer.end(false)
            Chips.filterChip(
                selected, onClick, ComposableLambdas.remember(1365074454, ChipLabel(label, handler as Map<*, *>, key), composer),
                null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088,
            )
            composer.end(false)
        }
    }

    /**
     * Variant 14: a full-width checkbox row for a SkillItem, with its name and group label stacked
     * in a column beside the box. context holds a SkillsState in a MutableState, and handler is
     * the SkillsViewModel that receives checked changes.
     */
    private fun skillRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val skill = (items as List<*>)[index] as SkillItem
            composer.startReplaceGroup(-143930697)
            val verticalAlignment = Alignments.CenterVertically
            val base = BaseModifier.INSTANCE
            val rowModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.Start, verticalAlignment, composer, 48)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ComposedModifiers.materialize(composer, rowModifier)
            val factory = NodeOps.Constructor
            // Outer row node; the column node further down reuses the same factory and setters and
            // sits inside it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.SetMeasurePolicy
            NodeUpdates.set(setMeasurePolicy, composer, rowPolicy)
            val setLocals = NodeOps.SetCompositionLocals
            NodeUpdates.set(setLocals, composer, localMap)
            val setHash = NodeOps.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hash) {
                androidx.datastore.preferences.protobuf.P_2.t(hash, composer, hash, setHash)
            }
            val setModifier = NodeOps.SetModifier
            NodeUpdates.set(setModifier, composer, materialized)
            val rowScope = RowScopeImpl.INSTANCE
            // Checked when the state's selected set contains the skill's id, read fresh each time
            // the row composes.
            val checked = ((context as MutableState).value as SkillsState).selected.contains(skill.id)
            composer.startReplaceGroup(-674453928)
            val viewModel = handler as SkillsViewModel
            // Keyed on the view model and the skill, not on the checked flag, so toggling alone
            // keeps the same callback.
            val invalid = composer.changedInstance(viewModel) or composer.changed(skill)
            var action = composer.rememberedValue()
            if (invalid || action === Composers.Empty) {
                action = CheckedChange(viewModel, 10, skill)
                composer.updateRememberedValue(action)
            }
            val onCheckedChange = action as Function1<*, *>
            composer.end(false)
            Checkboxes.checkbox(checked, onCheckedChange, null, false, null, null, composer, 0, 60)
            // Weight 1 with fill gives the text column the width left over after the checkbox.
            val columnModifier = rowScope.weight(base, 1.0f, true)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentLocalMap()
            val columnMaterialized = ComposedModifiers.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
            NodeUpdates.set(setLocals, composer, columnLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
            }
            NodeUpdates.set(setModifier, composer, columnMaterialized)
            Texts.text(
                skill.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070,
            )
            // Second line shows GroupLabels' text for the skill's group in labelSmall.
            Texts.text(
                GroupLabels.label(skill.group), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(TypographyLocals.LocalTypography) as AppTypography).labelSmall, composer, 0, 0, 65534,
            )
            // Reached with the column node, the row node and the item's replace group still open,
            // innermost first.
            Helpers.endGroups(composer, true, true, false)
        }
    }

    /**
     * Variant 16: a practice card. context is the PracticeViewModel, whose progress goes to the
     * card, and handler is the PracticeUiState supplying bookmarks. The toggle callback is a
     * CheckedChange on the view model for this item.
     */
    private fun practiceRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val item = (items as List<*>)[index] as PracticeItem
            composer.startReplaceGroup(2119568009)
            val viewModel = context as PracticeViewModel
            val state = handler as PracticeUiState
            composer.startReplaceGroup(622564102)
            val invalid = composer.changedInstance(viewModel) or composer.changedInstance(item)
            var action = composer.rememberedValue()
            if (invalid || action === Composers.Empty) {
                action = CheckedChange(viewModel, 11, item)
                composer.updateRememberedValue(action)
            }
            val onToggle = action as Function1<*, *>
            composer.end(false)
            PracticeCards.card(item, viewModel.progress, state.bookmarks, false, onToggle, composer, 3072)
            composer.end(false)
        }
    }

    /**
     * Variant 17: a list row for a ResourceLink, always with the link icon and the Tone from
     * context. A row without a url gets no click handler and is passed hasUrl = false. With a url,
     * clicking opens it through the AppActions in handler.
     */
    private fun resourceRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val resource = (items as ArrayList<*>)[index] as ResourceLink
            composer.startReplaceGroup(-1051069880)
            val title = resource.title
            val icon = AppIcons.Link
            val url = resource.url
            val hasUrl = url != null
            // The outer group wraps the conditional remember, so a url appearing or disappearing
            // changes only what lies inside it and leaves the row's later slots in place.
            composer.startReplaceGroup(-1003732001)
            val onClick: Function0<*>?
            if (url == null) {
                onClick = null
            } else {
                composer.startReplaceGroup(-970657615)
                val actions = handler as AppActions
                val invalid = composer.changedInstance(actions) or composer.changed(url)
                var action = composer.rememberedValue()
                if (invalid || action === Composers.Empty) {
                    action = OpenLink(actions, url, 2)
                    composer.updateRememberedValue(action)
                }
                onClick = action as Function0<*>
                composer.end(false)
            }
            composer.end(false)
            ListRows.row(
                title, null, resource.subtitle, resource.meta, icon, context as Tone, null, null, hasUrl, null, null,
                onClick, composer, 0, 0, 1730,
            )
            composer.end(false)
        }
    }

    /**
     * Variant 18: a row for a PowTask with the task icon and accent tone. Its subtitle line is
     * built from the skill, the level label and the estimated minutes. Its trailing content is a
     * remembered TaskActions over the ProofViewModel in handler, the task and the MutableState in
     * context.
     */
    private fun proofTaskRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val task = (items as List<*>)[index] as PowTask
            composer.startReplaceGroup(668605270)
            val title = task.title
            val skill = task.skill
            // Level text comes from the LevelLabels map, and a level with no entry gives an empty
            // string. Example: skill "SQL", label "Intro" and 30 minutes put "SQL · Intro · about
            // 30" in the builder.
            val levelLabel = (LevelLabels.labels as Map<*, *>)[task.level] as String?
            val level = levelLabel ?: ""
            val estMinutes = task.estMinutes
            // This suffix is non-empty only for tasks marked mine.
            val mine = if (task.mine) " \u00b7 skill on your profile" else ""
            ListRows.row(
                title, null,
                androidx.datastore.preferences.protobuf.P_2.p(
                    StringBuilder().append(skill).append(" \u00b7 ").append(level).append(" \u00b7 about ").append(estMinutes),
                    " min", mine,
                ),
                null, AppIcons.Task, Tone.ACCENT, null,
                ComposableLambdas.remember(
                    -897695624, TaskActions(handler as ProofViewModel, task, context as MutableState), composer,
                ),
                false, null, null, null, composer, 12779520, 0, 3914,
            )
            composer.end(false)
        }
    }

    /**
     * Variant 19: a radio row for a (key, label) pair, selected when the key equals context read
     * as a nullable String. The whole row is made selectable with Role(3). On click, a SelectKey
     * passes the key to the Function1 in handler.
     */
    private fun radioOptionRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val option = (items as List<*>)[index] as Pair<*, *>
            composer.startReplaceGroup(1765046623)
            val key = option.first as String
            val label = option.second as String
            val base = BaseModifier.INSTANCE
            val rowModifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f), 48, 0.0f, 2,
            )
            val selectedKey = context as String?
            val selected = key == selectedKey
            val role = Role(3)
            composer.startReplaceGroup(334035688)
            val onSelect = handler as Function1<*, *>
            // Keyed on the callback object and the key; the current selection is not an input, so
            // moving the selection does not rebuild the action.
            val invalid = composer.changed(onSelect) or composer.changed(key)
            var action = composer.rememberedValue()
            if (invalid || action === Composers.Empty) {
                action = SelectKey(2, key, onSelect)
                composer.updateRememberedValue(action)
            }
            val onClick = action as Function0<*>
            composer.end(false)
            val selectable = androidx.compose.foundation.selection.b_2.b(rowModifier, selected, role, onClick)
            val verticalAlignment = Alignments.CenterVertically
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.Start, verticalAlignment, composer, 48)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ComposedModifiers.materialize(composer, selectable)
            val factory = NodeOps.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(NodeOps.SetMeasurePolicy, composer, rowPolicy)
            NodeUpdates.set(NodeOps.SetCompositionLocals, composer, localMap)
            val setHash = NodeOps.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hash) {
                androidx.datastore.preferences.protobuf.P_2.t(hash, composer, hash, setHash)
            }
            NodeUpdates.set(NodeOps.SetModifier, composer, materialized)
            // The button's state comes from the same key comparison as the row's selected flag, so
            // the two agree.
            RadioButtons.radioButton(key == selectedKey, null, null, false, null, null, composer, 48, 60)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(base, 12))
            Texts.text(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(TypographyLocals.LocalTypography) as AppTypography).bodyLarge, composer, 0, 0, 65534,
            )
            // Closes the row node, then the item's replace group.
            composer.end(true)
            composer.end(false)
        }
    }

    /**
     * Variant 20: like variant 19 but for Choice objects from an ArrayList, matched by id and
     * reported through a SelectAction. The title takes the remaining width. A subtitle line in
     * bodySmall and onSurfaceVariant follows only when the choice has one.
     */
    private fun choiceRow(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val choice = (items as ArrayList<*>)[index] as Choice
            composer.startReplaceGroup(-1387478382)
            val base = BaseModifier.INSTANCE
            val rowModifier = androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f), 48, 0.0f, 2,
            )
            val id = choice.id
            val selectedId = context as String?
            val selected = id == selectedId
            val role = Role(3)
            composer.startReplaceGroup(232341332)
            val onSelect = handler as Function1<*, *>
            // Keyed on the whole choice rather than its id, so an updated choice with the same id
            // still gets a fresh action.
            val invalid = composer.changed(onSelect) or composer.changed(choice)
            var action = composer.rememberedValue()
            if (invalid || action === Composers.Empty) {
                action = SelectAction(onSelect, 22, choice)
                composer.updateRememberedValue(action)
            }
            val onClick = action as Function0<*>
            composer.end(false)
            val selectable = androidx.compose.foundation.selection.b_2.b(rowModifier, selected, role, onClick)
            val verticalAlignment = Alignments.CenterVertically
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.Start, verticalAlignment, composer, 48)
            val hash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ComposedModifiers.materialize(composer, selectable)
            val factory = NodeOps.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(NodeOps.SetMeasurePolicy, composer, rowPolicy)
            NodeUpdates.set(NodeOps.SetCompositionLocals, composer, localMap)
            val setHash = NodeOps.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hash) {
                androidx.datastore.preferences.protobuf.P_2.t(hash, composer, hash, setHash)
            }
            NodeUpdates.set(NodeOps.SetModifier, composer, materialized)
            val rowScope = RowScopeImpl.INSTANCE
            RadioButtons.radioButton(choice.id == selectedId, null, null, false, null, null, composer, 48, 60)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(base, 12))
            val titleModifier = rowScope.weight(base, 1.0f, true)
            Texts.text(
                choice.title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131068,
            )
            // The group around the optional subtitle keeps the slot layout the same whether or not
            // a subtitle is present.
            composer.startReplaceGroup(-92463882)
            val subtitle = choice.subtitle
            if (subtitle != null) {
                val style = (composer.consume(TypographyLocals.LocalTypography) as AppTypography).bodySmall
                Texts.text(
                    subtitle, null, (composer.consume(ColorLocals.LocalColors) as AppColors).onSurfaceVariant, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
                )
            }
            // Reached with the subtitle group, the row node and the item's replace group open,
            // innermost first.
            Helpers.endGroups(composer, false, true, false)
        }
    }

    /**
     * Variants 11 to 14 and 16 to 20 go to the private methods above, while 0 to 10 and 15 are
     * handled inline. Any other value, including negatives and values above 20, falls into the
     * notification switch branch at the end.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        // Plain base modifier, used only for the semantics modifiers of variants 3 and 9.
        val modifier = BaseModifier.INSTANCE
        // Sentinel held by a fresh remember slot; branches compare against it by identity to tell
        // that no lambda has been stored yet.
        val empty = Composers.Empty
        when (variant) {
            // Variant 0: a clickable list row for a Choice, with title and subtitle from the
            // choice and no icon.
            0 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // items must be an ArrayList here; another List implementation fails the cast.
                    val choice = (items as ArrayList<*>)[index] as Choice
                    composer.startReplaceGroup(1370271512)
                    val title = choice.title
                    composer.startReplaceGroup(321299140)
                    val choiceChanged = composer.changed(choice)
                    val selection = context as MutableState
                    val invalid = choiceChanged or composer.changed(selection) or composer.changed(handler)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        // The action receives the choice together with both state holders. It is
                        // rebuilt when the choice or either state holder changes.
                        action = RowClickAction(1, choice, handler as MutableState, selection)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    ListRows.row(
                        title, null, choice.subtitle, null, null, null, null, null, true, null, null, onClick, composer,
                        100663296, 0, 1786,
                    )
                    composer.end(false)
                }
            }
            // Variant 1: a row for a LifeStageOption with an icon picked by the option's id, plus
            // its tone and subtitle. Clicking runs RowClickAction case 0 with the option, the
            // selection state in context and the target state in handler.
            1 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val option = (items as List<*>)[index] as LifeStageOption
                    composer.startReplaceGroup(-1366590683)
                    val title = option.title
                    // Known ids map to fixed icons; any other id gets the default stage icon.
                    val icon: ImageVector? = when (option.id) {
                        "student" -> StudentIcon.get()
                        "switcher" -> SwitcherIcon.get()
                        "first_job" -> FirstJobIcon.get()
                        "professional" -> {
                            // built once, then cached
                            var work: ImageVector? = WorkIcon.cached
                            // The cache is a field on WorkIcon, so it is shared by every row that
                            // reaches this case, not held per renderer.
                            if (work == null) {
                                val builder = ImageVectorBuilder(
                                    "Outlined.Work", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                                )
                                val fillType = VectorDefaults.fillType
                                val fill = SolidColor(Colors.Black)
                                val path = PathBuilder(3)
                                path.moveTo(20.0f, 6.0f)
                                path.horizontalLineToRelative(-4.0f)
                                path.lineTo(16.0f, 4.0f)
                                path.curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                                path.horizontalLineToRelative(-4.0f)
                                path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
                                path.verticalLineToRelative(2.0f)
                                path.lineTo(4.0f, 6.0f)
                                path.curveToRelative(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
                                path.lineTo(2.0f, 19.0f)
                                path.curveToRelative(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
                                path.horizontalLineToRelative(16.0f)
                                path.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
                                path.lineTo(22.0f, 8.0f)
                                path.curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                                // The first close ends the outer outline; a second subpath then
                                // starts at (14, 6) and is closed through the helper.
                                path.close()
                                path.moveTo(14.0f, 6.0f)
                                path.horizontalLineToRelative(-4.0f)
                                Helpers.lineToThenClose(path, 10.0f, 4.0f, 4.0f, 2.0f)
                                ImageVectorBuilder.addPath(builder, path.nodes, fill)
                                work = builder.build()
                                WorkIcon.cached = work
                            }
                            work
                        }
                        else -> DefaultStageIcon.get()
                    }
                    // Three inputs are checked: the context state, the option and the handler
                    // state. A change in any of them rebuilds the action.
                    composer.startReplaceGroup(510117382)
                    val selection = context as MutableState
                    val invalid = composer.changed(selection) or composer.changed(option)
                    val target = handler as MutableState
                    val invalidAll = invalid or composer.changed(target)
                    var action = composer.rememberedValue()
                    if (invalidAll || action === empty) {
                        // RowClickAction case 0 receives the option, then the context state, then
                        // the handler state.
                        action = RowClickAction(0, option, selection, target)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    ListRows.row(
                        title, null, option.subtitle, null, icon, option.tone, null, null, true, null, null, onClick,
                        composer, 100663296, 0, 1738,
                    )
                    composer.end(false)
                }
            }
            // Variant 2: a selectable file row. context is the set of selected ids and handler is
            // the RecordPicker, and the leading slot shows a SelectionIndicator for the current
            // state. Clicking runs a ToggleSelection built from the picker, the current selected
            // flag, the set and the file.
            2 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val file = (items as ArrayList<*>)[index] as FileEntry
                    composer.startReplaceGroup(-1615324303)
                    val id = file.id
                    val selectedIds = context as Set<*>
                    val isSelected = selectedIds.contains(id)
                    val createdAt = file.createdAt
                    val date = DateText.format(createdAt)
                    var note: String? = file.note
                    // A blank note is dropped so the subtitle gets no empty part.
                    if (file.note.isBlank()) {
                        note = null
                    }
                    var attached: String? = null
                    if (file.attached) {
                        attached = "attached to a record"
                    }
                    // Example: a non-blank note on an attached file gives date, note and "attached
                    // to a record" joined by " · ". A blank note on an unattached file leaves only
                    // the date.
                    val subtitle = listOfNotNull(date, note, attached).joinToString(" \u00b7 ")
                    val leading = ComposableLambdas.remember(2107929149, SelectionIndicator(0, isSelected), composer)
                    // The description text repeats name and date and ends with ", selected" for
                    // selected files. Helpers.joinText receives those pieces with a comma
                    // separator.
                    val dateText = DateText.format(createdAt)
                    val selectedSuffix = if (isSelected) ", selected" else ""
                    val builder = StringBuilder()
                    val name = file.name
                    val description = Helpers.joinText(builder, name, ", ", dateText, selectedSuffix)
                    composer.startReplaceGroup(1749018931)
                    val picker = handler as RecordPicker
                    // isSelected is captured by the action, so it is one of the keys; without it a
                    // toggle would keep the callback built for the old flag.
                    val invalid = composer.changed(picker) or composer.changedBoolean(isSelected) or
                        composer.changedInstance(selectedIds) or composer.changed(file)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = ToggleSelection(picker, isSelected, selectedIds, file)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    ListRows.row(
                        name, null, subtitle, null, null, null, leading, null, false, description, null, onClick, composer,
                        1572864, 0, 1466,
                    )
                    composer.end(false)
                }
            }
            // Variant 3: a filter chip per calendar group name. The chip shows as selected while
            // the group is not hidden, and its label shows the group style and row count. Clicking
            // runs BoundAction case 16 on the CalendarViewModel with the group.
            3 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val group = (items as ArrayList<*>)[index] as String
                    composer.startReplaceGroup(355428169)
                    val style = GroupStyles.forGroup(group)
                    val state = context as CalendarState
                    val visible = !state.hiddenGroups.contains(group)
                    // Counts calendar rows whose grp equals this group. Example: rows in groups a,
                    // a, b give 2 for a and 0 for a group with no rows. This scan repeats on every
                    // composition of the chip.
                    val count = (state.rows as Iterable<*>).count { (it as CalRow).grp == group }
                    composer.startReplaceGroup(1396951317)
                    // The semantics lambda captures style, count and visibility, so all three are
                    // keys.
                    val invalid = composer.changed(style) or composer.changedInt(count) or composer.changedBoolean(visible)
                    var semantics = composer.rememberedValue()
                    if (invalid || semantics === empty) {
                        semantics = GroupChipSemantics(style, count, visible)
                        composer.updateRememberedValue(semantics)
                    }
                    val properties = semantics as Function1<*, *>
                    composer.end(false)
                    val chipModifier = SemanticsModifiers.semantics(modifier, false, properties)
                    composer.startReplaceGroup(1396944054)
                    val viewModel = handler as CalendarViewModel
                    val invalidClick = composer.changedInstance(viewModel) or composer.changed(group)
                    var action = composer.rememberedValue()
                    if (invalidClick || action === empty) {
                        action = BoundAction(viewModel, 16, group)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    // The chip label and a second content block built from the group are each
                    // remembered under their own keys.
                    Chips.filterChip(
                        visible, onClick, ComposableLambdas.remember(541374064, GroupChipLabel(style, count), composer),
                        chipModifier, false, ComposableLambdas.remember(1932458573, LabelContent(group, 22), composer),
                        null, null, null, null, null, null, composer, 196992, 0, 4048,
                    )
                    composer.end(false)
                }
            }
            // Variant 4: an institution card. The roster entry with the same orgId is looked up in
            // the Campus from context and may be null. The card content receives that entry and
            // the institution, and the RowClickAction case 9 click also receives the
            // CampusViewModel in handler.
            4 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Same skip test as the other branches, written the other way round: render and
                // return when the item cannot be skipped, otherwise fall through to
                // skipToGroupEnd.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) != 146 ||
                    !composer.isSkipping()
                ) {
                    val institution = (items as List<*>)[index] as Institution
                    composer.startReplaceGroup(874387696)
                    // When several roster entries share an orgId, the first one wins.
                    val entry = (context as Campus).roster.firstOrNull { it.orgId == institution.orgId }
                    composer.startReplaceGroup(443850403)
                    val viewModel = handler as CampusViewModel
                    val invalid = composer.changed(viewModel) or composer.changed(institution) or composer.changed(entry)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = RowClickAction(9, viewModel, institution, entry)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    Cards.card(
                        null, onClick, 0L, 0.0f,
                        ComposableLambdas.remember(2113522518, InstitutionCardContent(entry, 3, institution), composer),
                        composer, 24576, 13,
                    )
                    composer.end(false)
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            // Variant 5: an internship card with the TimeContext from context and a click that
            // runs BoundAction case 20 on the CampusViewModel in handler.
            5 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val internship = (items as List<*>)[index] as Internship
                    composer.startReplaceGroup(-152829116)
                    composer.startReplaceGroup(-1528949974)
                    val viewModel = handler as CampusViewModel
                    val invalid = composer.changed(viewModel) or composer.changedInstance(internship)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = BoundAction(viewModel, 20, internship)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    // The type's $stable value is passed as the card's change flags.
                    val stable = Internship.`$stable`
                    InternshipCards.card(internship, context as TimeContext, onClick, composer, stable)
                    composer.end(false)
                }
            }
            // Variant 6: a filter chip per FilterOption, selected when its id equals selectedId in
            // the FilterState held by context. Clicking runs BoundAction case 26 on the
            // FilterViewModel in handler.
            6 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val option = (items as List<*>)[index] as FilterOption
                    composer.startReplaceGroup(376218164)
                    val id = option.id
                    val selected = id == ((context as MutableState).value as FilterState).selectedId
                    composer.startReplaceGroup(1397610913)
                    val viewModel = handler as FilterViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changedInstance(option)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = BoundAction(viewModel, 26, option)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    Chips.filterChip(
                        selected, onClick, ComposableLambdas.remember(-1124249220, ItemContent(16, option), composer), null,
                        false, null, null, null, null, null, null, null, composer, 384, 0, 4088,
                    )
                    composer.end(false)
                }
            }
            // Variant 7: a plan card with no click of its own. PlanCardContent receives the plan,
            // whether it is the BillingState's selected plan, the AppActions in handler and an
            // optional yearly saving.
            7 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val plan = (items as ArrayList<*>)[index] as Plan
                    composer.startReplaceGroup(-1098973881)
                    val id = plan.id
                    val state = context as BillingState
                    val selected = id == state.selectedId
                    val plans = state.plans as Iterable<*>
                    var savingPercent: Int? = null
                    // Only plans with period "year" look for a saving; any other plan passes null.
                    if (plan.period == "year") {
                        // The partner monthly plan has the same id without a trailing "_year" and
                        // period "month", so "pro_year" pairs with "pro". An id without that
                        // suffix is left unchanged by removeSuffix.
                        val monthly = plans.firstOrNull {
                            val other = it as Plan
                            other.id == plan.id.removeSuffix("_year") && other.period == "month"
                        } as Plan?
                        val monthlyAmount = monthly?.price?.amount
                        val yearlyAmount = plan.price?.amount
                        // Example: monthly 1000 and yearly 9600 give 1 - 9600 / 12000 = 0.2,
                        // rounded to 20. The 12.0 makes the division floating point. A missing
                        // partner, a missing price or a zero monthly amount leaves the saving
                        // null.
                        if (monthlyAmount != null && yearlyAmount != null && monthlyAmount > 0L) {
                            // saving of the yearly price against twelve monthly payments, in percent
                            val percent = Math.round((1 - yearlyAmount / (monthlyAmount * 12.0)) * 100).toInt()
                            // A yearly price at or above twelve monthly payments gives zero or
                            // less, and no saving is shown.
                            if (percent > 0) {
                                savingPercent = percent
                            }
                        }
                    }
                    Cards.card(
                        null, null, 0L, 0.0f,
                        ComposableLambdas.remember(
                            295596532, PlanCardContent(plan, selected, handler as AppActions, savingPercent, 7), composer,
                        ),
                        composer, 24576, 15,
                    )
                    composer.end(false)
                }
            }
            // Variant 8: content for one back stack entry inside an animated transition. The
            // arguments are read as an AnimatedScope, a nullable BackStackEntry and the composer;
            // the fourth is unused and there is no skip test.
            8 -> {
                val scope = scopeArg as AnimatedScope
                var entry = indexArg as BackStackEntry?
                val composer = composerArg as Composer
                // When the Boolean in context is false, the entry is swapped for the last equal
                // entry in the visible list from handler. If none is equal, entry becomes null and
                // nothing is drawn. When the flag is true, the entry is used as passed.
                if (!((context as MutableState).value as Boolean)) {
                    val visible = (handler as State).value as List<*>
                    entry = visible.lastOrNull { entry == it as BackStackEntry? } as BackStackEntry?
                }
                if (entry != null) {
                    val content = ComposableLambdas.remember(-1263531443, EntryContent(entry, 17, scope), composer)
                    // The content runs through OwnersProvider with the SaveableStateHolder kept in
                    // items, so for this variant items is a holder rather than a list.
                    OwnersProvider.provide(entry, items as SaveableStateHolder, content, composer, 384)
                }
            }
            // Variant 9: an assist chip per year showing how many timeline entries fall in that
            // year. Clicking runs YearClick on the TimelineViewModel in handler.
            9 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val year = ((items as List<*>)[index] as Number).toInt()
                    composer.startReplaceGroup(1887239627)
                    val entries = context as List<*>
                    // Counts entries whose date starts with the year followed by a dash. The dash
                    // means year 12 does not match a date beginning "123-".
                    val count = (entries as Iterable<*>).count { (it as TimelineEntry).date.startsWith("$year-") }
                    composer.startReplaceGroup(-1601686212)
                    val viewModel = handler as TimelineViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changedInt(year)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = YearClick(viewModel, year, 1)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    val label = ComposableLambdas.remember(-371004045, YearChipLabel(count, year, 1), composer)
                    composer.startReplaceGroup(-1601681619)
                    // The semantics capture only year and count, so those two values are the keys.
                    val invalidSemantics = composer.changedInt(year) or composer.changedInt(count)
                    var semantics = composer.rememberedValue()
                    if (invalidSemantics || semantics === empty) {
                        semantics = YearSemantics(year, count)
                        composer.updateRememberedValue(semantics)
                    }
                    val properties = semantics as Function1<*, *>
                    composer.end(false)
                    Chips.assistChip(
                        onClick, label, SemanticsModifiers.semantics(modifier, false, properties), false, null, null, null,
                        null, null, null, null, composer, 48, 0, 2040,
                    )
                    composer.end(false)
                }
            }
            // Variant 10: a life item card. The click runs OpenItem for the item through the
            // TimelineActions in handler, while the AppActions in context go to the card itself.
            10 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val item = (items as List<*>)[index] as LifeItem
                    composer.startReplaceGroup(-483983152)
                    composer.startReplaceGroup(-1262537482)
                    val itemChanged = composer.changedInstance(item)
                    val actions = handler as TimelineActions
                    val invalid = itemChanged or composer.changed(actions)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = OpenItem(item, 28, actions)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as Function0<*>
                    composer.end(false)
                    LifeItemCards.card(item, context as AppActions, onClick, composer, 0)
                    composer.end(false)
                }
            }
            // These variants, like 16 to 20 below, render through the private methods above.
            11 -> stageMoveRow(scopeArg, indexArg, composerArg, changedArg)
            12 -> categoryChip(scopeArg, indexArg, composerArg, changedArg)
            13 -> optionChip(scopeArg, indexArg, composerArg, changedArg)
            14 -> skillRow(scopeArg, indexArg, composerArg, changedArg)
            // Variant 15: a module card showing the module's progress from the ProgressState
            // inside the StateBox in handler, or null when nothing is stored for its id. No click
            // is built here; the AppActions in context go to the card.
            15 -> {
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val module = (items as List<*>)[index] as Module
                    composer.startReplaceGroup(1286498818)
                    val progress = ((handler as StateBox).value as ProgressState).progress[module.id] as ModuleProgress?
                    ModuleCards.card(context as AppActions, module, progress, composer, 72)
                    composer.end(false)
                }
            }
            16 -> practiceRow(scopeArg, indexArg, composerArg, changedArg)
            17 -> resourceRow(scopeArg, indexArg, composerArg, changedArg)
            18 -> proofTaskRow(scopeArg, indexArg, composerArg, changedArg)
            19 -> radioOptionRow(scopeArg, indexArg, composerArg, changedArg)
            20 -> choiceRow(scopeArg, indexArg, composerArg, changedArg)
            else -> {
                // Fallback branch: one switch row per notification category key from items, with
                // its checked state taken from the NotificationPrefs in context.
                val scope = scopeArg as androidx.compose.foundation.lazy.a_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val category = (items as List<*>)[index] as String
                    composer.startReplaceGroup(1906899126)
                    val enabled = (context as NotificationPrefs).categories[category]
                    // A category with no stored entry counts as enabled.
                    val checked = enabled ?: true
                    // The label falls back to the raw category key when CATEGORY_LABELS has no
                    // text for it.
                    val label = NotificationPrefs.CATEGORY_LABELS[category] ?: category
                    composer.startReplaceGroup(-2016693015)
                    val viewModel = handler as NotificationSettingsViewModel
                    val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        // Built on the NotificationSettingsViewModel and the category, and rebuilt
                        // when either of them changes.
                        action = CheckedChange(viewModel, 15, category)
                        composer.updateRememberedValue(action)
                    }
                    val onCheckedChange = action as Function1<*, *>
                    composer.end(false)
                    SwitchRows.row(null, label, null, checked, false, onCheckedChange, composer, 390, 16)
                    composer.end(false)
                }
            }
        }
    }
}
