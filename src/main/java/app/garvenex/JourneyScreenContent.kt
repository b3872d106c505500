/*
 * Renders one of many small composable slots: chip rows, button labels, empty states, update
 * stamps, a tab bar, a topic text field and dropdown, a review header row and a flip button with a
 * vector icon. Most of them read one shared MutableState. invoke takes a scope in p1, the Composer
 * in p2 and the change flags in p3, then dispatches on the fixed index. Indices 25 to 28 go to the
 * private helpers, and any index outside 0 to 28 falls to the Verify button. The state's value
 * must have the type the chosen branch casts it to, such as Boolean, String, LoadState,
 * ExploreUiState, BrowseUiState, ReviewFilter, RoundReview or JourneyAdded, or the cast throws.
 * Click handlers are remembered in the composer and capture the state plus any per-item data.
 */
package app.garvenex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.StateAction
import app.campaigns.ListBuilders
import app.campaigns.StateFlags
import app.career.FieldSlotContent
import app.career.StateResetAction
import app.career.ValueSetter
import app.checklist.ui.StateValueSetter
import app.chips.ChipLabel
import app.icons.IconRef
import app.jobs.ui.ActionBar
import app.jobs.ui.EmptyState
import app.jobs.ui.EmptyStateCard
import app.jobs.ui.FlipIcon
import app.jobs.ui.LoadingButton
import app.jobs.ui.ProgressLabel
import app.jobs.ui.StatusChip
import app.jobs.ui.UpdatedStamp
import app.journey.ui.KindLabel
import app.journey.ui2.JourneyHelper
import app.journey.ui2.JourneyTracking
import app.labels.OptionLabel
import app.options.ViewModelFilter
import app.pipeline.Arrangements
import app.pipeline.ButtonScope
import app.pipeline.ChipRowScope
import app.pipeline.Gaps
import app.pipeline.RowMeasurement
import app.pipeline.RowPlacement
import app.questions.QuestionCategories
import app.review.BrowseUiState
import app.review.ExploreUiState
import app.review.ReviewFilter
import app.review.RoundTypeLabels
import app.reviews.RoundReview
import app.select.SelectStyleAction
import app.statuses.StatusLabels
import app.tones.ChipTones
import app.topics.TopicCatalog
import app.topics.TopicFieldSlots
import app.ui.lists.ActionButton
import app.ui.lists.AppText
import app.ui.lists.ButtonIcon
import app.ui.lists.IconImage
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.ui.semantics.JsonHelper
import app.ui.semantics.LoadState
import app.ui.semantics.ReviewWidgets
import com.fenlelix.onecareer.feature.journey.JourneyAdded
import paths.PathSteps
import runtime.NodeUpdater
import runtime.PathCommands
import shapes.PathMoves
import ui.ModifierMaterializer
import ui.drawing.ColorAlpha
import ui.drawing.SolidFill
import ui.input.KeyboardSettings
import ui.lambdas.LambdaCache
import ui.node.NodeSetters
import ui.vector.PathDefaults
import ui.vector.VectorBuilder

/**
 * Content lambdas for several screens; [index] picks the one that runs.
 * Each branch skips itself when the composer reports nothing changed.
 */
@Suppress("UNCHECKED_CAST")
class JourneyScreenContent(val state: MutableState<*>, val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws one selectable ActionButton per entry in JourneyHelper.kinds. The label content is a
     * remembered KindLabel that holds the style JourneyHelper.styleFor looks up for that topic.
     */
    private fun renderTopicChips(scope: ChipRowScope, composer: Composer, changed: Int): Any {
        // The skip test holds only when bit 0x10 of changed is set and bit 0x01 is clear. For
        // example, changed = 0x10 gives 0x10 and can skip if the composer is skipping, while 0x11
        // or 0 fail the test and always run the body; every branch below uses the same test.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (topic in JourneyHelper.kinds) {
                val kind = JourneyHelper.styleFor(topic, null)
                val trackedKinds = JourneyTracking.entries
                // Selection is plain equality with the state's value, so only chips whose topic
                // equals that value are marked selected.
                val isSelected = state.value == topic
                // Remembered click handler, rebuilt when the state or topic changes
                composer.startReplaceableGroup(-1154879699)
                // Kotlin's `or` does not short-circuit, so both changed calls run on every pass
                // and the composer compares state and topic in the same order each time. With
                // `||`, a changed state would skip the check on the topic.
                val invalid = composer.changed(state) or composer.changed(topic)
                var onAction = composer.rememberedValue()
                // Composer.Empty marks a slot that holds nothing yet, as on first composition; in
                // that case, or when an input changed, a new StateValueSetter for this topic is
                // created and stored.
                if (invalid || onAction === Composer.Empty) {
                    onAction = StateValueSetter(topic, state, 13)
                    composer.updateRememberedValue(onAction)
                }
                composer.endReplaceableGroup()
                // The remembered handler is cast to () -> Unit, so StateValueSetter must be that
                // function type or the cast throws.
                ActionButton(isSelected, onAction as () -> Unit, LambdaCache.remember(-596687040, KindLabel(2, kind), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
            }
        }
        return Unit
    }

    /**
     * Shows the journey confirmation label. The wording switches to the "already" text only when
     * the state holds a JourneyAdded whose existing flag is true.
     */
    private fun renderJourneyLabel(scope: ButtonScope, composer: Composer, changed: Int): Any {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null value is allowed here and gives the plain wording; a value of any other type
            // fails the cast.
            val added = state.value as JourneyAdded?
            val text = if (added != null && added.existing) "✓ Already on your Journey →" else "✓ On your Journey →"
            ButtonIcon(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return Unit
    }

    /**
     * Shows the prepare action. While the state equals "prepare", a ProgressLabel is drawn before
     * the text and the text switches to the busy wording.
     */
    private fun renderPrepareButton(scope: ButtonScope, composer: Composer, changed: Int): Any {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The conditional ProgressLabel sits in its own replaceable group. When the state
            // changes and the label appears or disappears, the slots of the ButtonIcon that
            // follows do not shift.
            composer.startReplaceableGroup(1341820283)
            if (state.value == "prepare") {
                val modifier = androidx.compose.foundation.layout.a_2.p(Modifier, 0.0f, 0.0f, 8.0f, 0.0f, 11)
                ProgressLabel("Writing lessons", modifier, 0.0f, composer, 54, 4)
            }
            composer.endReplaceableGroup()
            // The same test is read again: state "prepare" gives "Writing lessons…", and any other
            // value gives "Prepare lessons".
            val label = if (state.value == "prepare") "Writing lessons…" else "Prepare lessons"
            ButtonIcon(label, null, ColorAlpha.labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
        }
        return Unit
    }

    /**
     * Delete label drawn in the danger colour from LocalAppColors. The state must hold a Boolean,
     * and true shows the busy text; index 20 draws the same content inline.
     */
    private fun renderDeleteLabel(scope: ButtonScope, composer: Composer, changed: Int): Any {
        if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
        else {
            val label = if (state.value as Boolean) "Deleting…" else "Delete"
            ButtonIcon(label, null, composer.consume(LocalAppColors).danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
        }
        return Unit
    }

    /**
     * Dispatches to the content for index. p1 is cast and used only by indices 25 to 28. p2 must
     * be the Composer and p3 the change flags, or the casts below throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifierA = Modifier
        // This is the sentinel every remembered-handler check compares against to detect an empty
        // slot.
        val composerA = Composer.Empty
        val unitA = Unit
        val composer = p2 as Composer
        // Casting to Number first accepts any boxed numeric type for the flags before it is
        // narrowed to Int.
        val changed = (p3 as Number).toInt()
        // Every branch ends in Unit, either through unitA or through the helper it calls.
        return when (index) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One chip per LetterTone in LetterTone.all. A tone is selected when its key
                    // equals the state's value, so the state holds a key rather than a tone
                    // object.
                    for (tone in LetterTone.all) {
                        val isSelected = state.value == tone.key
                        composer.startReplaceableGroup(876492645)
                        // Both the state and the tone are checked, so a different tone object at
                        // the same loop position rebuilds its SelectStyleAction.
                        val invalid = composer.changed(state) or composer.changed(tone)
                        var onSelect = composer.rememberedValue()
                        if (invalid || onSelect === composerA) {
                            onSelect = SelectStyleAction(tone, 5, state)
                            composer.updateRememberedValue(onSelect)
                        }
                        composer.endReplaceableGroup()
                        ActionButton(isSelected, onSelect as () -> Unit, LambdaCache.remember(-1060527403, OptionLabel(19, tone), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                    }
                }
                unitA
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state must hold a LoadState, whose updatedLabel() text goes to
                    // UpdatedStamp.
                    UpdatedStamp((state.value as LoadState).updatedLabel(), null, composer, 0, 2)
                }
                unitA
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state must hold a Boolean: true shows "Applying…" and false shows
                    // "Redeem".
                    val label = if (state.value as Boolean) "Applying…" else "Redeem"
                    ButtonIcon(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unitA
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // LoadingButton gets both labels and a flag that is true only when the state's
                    // value equals "register".
                    LoadingButton(390, 0, composer, "Register", "Registering…", state.value == "register")
                }
                unitA
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.events
                    composer.startReplaceableGroup(-712880240)
                    // Only the state is checked, because the StateAction captures nothing else
                    // that could change.
                    val invalid = composer.changed(state)
                    var onBrowse = composer.rememberedValue()
                    if (invalid || onBrowse === composerA) {
                        onBrowse = StateAction(state, 3)
                        composer.updateRememberedValue(onBrowse)
                    }
                    composer.endReplaceableGroup()
                    // An empty state with an action. The remembered StateAction is paired with the
                    // "Browse events" button text and the events icon.
                    EmptyState(3504, 16, onBrowse as () -> Unit, composer, null, "No events yet", "Register for a contest, talk or job fair. Your tickets will be here, even offline.", "Browse events", icon)
                }
                unitA
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.events
                    // State "past" picks the past-events headline; any other value, null included,
                    // picks the scheduled wording. No action or button text is passed here.
                    val headline = if (state.value == "past") "No past events" else "Nothing scheduled right now"
                    EmptyState(384, 56, null, composer, null, headline, "New contests and events are added often. Pull down to check again.", null, icon)
                }
                unitA
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val updatedAt = (state.value as ExploreUiState).updatedAt
                    // updatedAt may be null, in which case null goes to UpdatedStamp. Otherwise
                    // the value is converted with toLong() and formatted by
                    // ReviewWidgets.formatUpdated.
                    UpdatedStamp(if (updatedAt != null) ReviewWidgets.formatUpdated(updatedAt.toLong()) else null, null, composer, 0, 2)
                }
                unitA
            }
            7 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.search
                    // A blank query, meaning empty or whitespace only, gets the filling-up hint,
                    // and any other query gets the search advice. For example, " " counts as
                    // blank, while "java" does not.
                    val hint = if ((state.value as ExploreUiState).query.isBlank()) "This list is still filling up." else "Try a shorter or different name."
                    EmptyState(48, 56, null, composer, null, "Nothing found", hint, null, icon)
                }
                unitA
            }
            8 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This uses the same null handling as index 6, but the value comes from a
                    // BrowseUiState.
                    val updatedAt = (state.value as BrowseUiState).updatedAt
                    UpdatedStamp(if (updatedAt != null) ReviewWidgets.formatUpdated(updatedAt.toLong()) else null, null, composer, 0, 2)
                }
                unitA
            }
            9 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One chip per (key, label) pair in RoundTypeLabels.options. A chip is
                    // selected when the filter's selectedTypes contains its key, so several chips
                    // can be selected at once.
                    for (option in RoundTypeLabels.options) {
                        val key = option.first
                        val label = option.second
                        val isSelected = (state.value as ReviewFilter).selectedTypes.contains(key)
                        composer.startReplaceableGroup(109712462)
                        // Only the key is checked, so the StateValueSetter for this key is kept
                        // for as long as the key stays the same.
                        val invalid = composer.changed(key)
                        var onToggle = composer.rememberedValue()
                        if (invalid || onToggle === composerA) {
                            onToggle = StateValueSetter(key, state, 8)
                            composer.updateRememberedValue(onToggle)
                        }
                        composer.endReplaceableGroup()
                        // The label is a remembered ChipLabel over the pair's label text, and the
                        // modifier is built from modifierA with 48f.
                        ActionButton(isSelected, onToggle as () -> Unit, LambdaCache.remember(-373421354, ChipLabel(label, 9), composer), androidx.compose.foundation.layout.c_2.f(modifierA, 48f), false, null, null, null, null, null, null, null, composer, 3456, 0, 4080)
                    }
                }
                unitA
            }
            10 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This draws the same stamp as index 1 and also needs a LoadState in the
                    // state.
                    UpdatedStamp((state.value as LoadState).updatedLabel(), null, composer, 0, 2)
                }
                unitA
            }
            11 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row layout node: title, summary and status chip on one line
                    val verticalAlignment = Alignment.CenterVertically
                    // A row measure policy with start arrangement and vertical centring. The row's
                    // children are the title, summary, gap and chip emitted before endNode.
                    val measurePolicy = RowMeasurement.measurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                    // The key hash, the locals and the materialized modifier are read before the
                    // node opens, because the setters below apply them to it.
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, modifierA)
                    val factory = NodeSetters.constructor
                    // startReusableNode and endNode bracket the row, so every emit between them
                    // becomes a child of this node.
                    composer.startReusableNode()
                    // On first composition the node is created from the factory. On later passes
                    // the existing node is reused and only the setters update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                    NodeUpdater.set(NodeSetters.setLocals, composer, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is applied only when the node is new or when the remembered
                    // hash differs, so an unchanged row skips that update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, composer, materialized)
                    val rowScope = RowPlacement.instance
                    val titleStyle = composer.consume(LocalAppTypography).titleStyle
                    // The title gets weight 1 with fill true, so it takes the width left over
                    // after the summary, gap and chip are measured.
                    ButtonIcon("Your review", rowScope.weight(modifierA, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
                    // The state must hold a non-null RoundReview, or the !! throws a
                    // NullPointerException. The value is read again for each field below.
                    val review = state.value as RoundReview?
                    ReviewWidgets.summary(review!!.summary, 0, composer, null)
                    Gaps.emit(composer, androidx.compose.foundation.layout.c_2.r(modifierA, 6f))
                    // The payload's "status" string field goes through StatusLabels.fromStatus
                    // into a StatusChip with the review tones.
                    val reviewForStatus = state.value as RoundReview?
                    StatusChip(StatusLabels.fromStatus(JsonHelper.stringField("status", reviewForStatus!!.payload as kotlinx.serialization.json.c_2)), ChipTones.review, null, composer, 48, 4)
                    // endNode closes the row, so the score below is emitted after the row as a
                    // sibling rather than inside it.
                    composer.endNode()
                    // The overall score comes from the payload's number field named "overall".
                    val reviewForScore = state.value as RoundReview?
                    ReviewWidgets.score(JsonHelper.numberField("overall", reviewForScore!!.payload as kotlinx.serialization.json.c_2), null, 0.0f, false, composer, 0, 14)
                }
                unitA
            }
            12 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The Boolean state feeds LoadingButton's busy flag directly.
                    LoadingButton(390, 0, composer, "Yes, looks right", "Sending…", state.value as Boolean)
                }
                unitA
            }
            13 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One chip per entry in QuestionCategories.all, selected when the category
                    // equals the state's value. The category itself is the text passed to
                    // ChipLabel.
                    for (category in QuestionCategories.all) {
                        val isSelected = state.value == category
                        composer.startReplaceableGroup(-1967099623)
                        val invalid = composer.changed(state) or composer.changed(category)
                        var onSelect = composer.rememberedValue()
                        if (invalid || onSelect === composerA) {
                            onSelect = StateValueSetter(category, state, 10)
                            composer.updateRememberedValue(onSelect)
                        }
                        composer.endReplaceableGroup()
                        ActionButton(isSelected, onSelect as () -> Unit, LambdaCache.remember(219311722, ChipLabel(category, 13), composer), androidx.compose.foundation.layout.c_2.f(modifierA, 48f), false, null, null, null, null, null, null, null, composer, 3456, 0, 4080)
                    }
                }
                unitA
            }
            14 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.feedback
                    composer.startReplaceableGroup(-1923605522)
                    val invalid = composer.changed(state)
                    var onSend = composer.rememberedValue()
                    if (invalid || onSend === composerA) {
                        onSend = StateAction(state, 18)
                        composer.updateRememberedValue(onSend)
                    }
                    composer.endReplaceableGroup()
                    EmptyState(3504, 16, onSend as () -> Unit, composer, null, "Nothing sent yet", "Ideas, bugs, questions — tell us anything. A screenshot helps us fix things faster.", "Send feedback", icon)
                }
                unitA
            }
            15 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each pair holds a key and then a label: "feed" with "For you", "week" with
                    // "Your week", and "topics" with "Topics". The state's value is passed as the
                    // selected key.
                    val tabs = listOf(Pair("feed", "For you"), Pair("week", "Your week"), Pair("topics", "Topics"))
                    // This is cast to a non-null String, so a null value throws here.
                    val selected = state.value as String
                    composer.startReplaceableGroup(-1978535480)
                    val invalid = composer.changed(state)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === composerA) {
                        // ValueSetter is cast to (String) -> Unit below, so it must accept a
                        // single String.
                        onSelect = ValueSetter(state, 4)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceableGroup()
                    ActionBar.tabs(tabs, selected, onSelect as (String) -> Unit, null, composer, 6, 8)
                }
                unitA
            }
            16 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.news
                    composer.startReplaceableGroup(-1978460818)
                    val invalid = composer.changed(state)
                    var onPick = composer.rememberedValue()
                    if (invalid || onPick === composerA) {
                        onPick = StateAction(state, 28)
                        composer.updateRememberedValue(onPick)
                    }
                    composer.endReplaceableGroup()
                    EmptyState(3504, 16, onPick as () -> Unit, composer, null, "Nothing new", "Follow a few topics and we'll fill this with hiring news and learning ideas.", "Pick topics", icon)
                }
                unitA
            }
            17 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.role
                    composer.startReplaceableGroup(2146035425)
                    val invalid = composer.changed(state)
                    var onAdd = composer.rememberedValue()
                    if (invalid || onAdd === composerA) {
                        // This empty state uses a StateResetAction over the same state instead of
                        // a StateAction.
                        onAdd = StateResetAction(state, 0)
                        composer.updateRememberedValue(onAdd)
                    }
                    composer.endReplaceableGroup()
                    EmptyState(3504, 16, onAdd as () -> Unit, composer, null, "No target role yet", "Add the role you want next. We'll compare what it needs with the evidence on your profile.", "Add a role", icon)
                }
                unitA
            }
            18 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The field's text is the state's String value, and ValueSetter over the same
                    // state is its change callback.
                    val query = state.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifierA, 1.0f)
                    val keyboard = KeyboardSettings(0, null, 0, 3, 119)
                    composer.startReplaceableGroup(141799601)
                    val invalid = composer.changed(state)
                    var onChange = composer.rememberedValue()
                    if (invalid || onChange === composerA) {
                        onChange = ValueSetter(state, 6)
                        composer.updateRememberedValue(onChange)
                    }
                    composer.endReplaceableGroup()
                    // The label and placeholder slots come from TopicFieldSlots. A remembered
                    // FieldSlotContent over the same state fills another slot of the field.
                    AppText(query, onChange as (String) -> Unit, fieldModifier, false, false, null, TopicFieldSlots.label, null, TopicFieldSlots.placeholder, LambdaCache.remember(-275594974, FieldSlotContent(state, 1), composer), null, null, null, false, null, keyboard, null, true, 0, 0, null, null, null, composer, 907542912, 12779520, 0, 8223928)
                }
                unitA
            }
            19 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The "All topics" entry is a one-item collection from ListBuilders.singleItem
                    // and always comes first in the options.
                    val allTopics = ListBuilders.singleItem(ViewModelFilter("", "All topics", null)) as Collection<ViewModelFilter>
                    val catalogLoader = TopicCatalog.loader
                    // TopicCatalog.topics is read during composition and cast to List<String>;
                    // this list does not depend on the state.
                    val topics = TopicCatalog.topics.value as List<String>
                    // Each topic becomes a filter whose key and label are both the topic text. For
                    // example, topics ["Kotlin", "SQL"] give the options All topics, Kotlin, SQL
                    // in that order.
                    val topicOptions = topics.map { topic -> ViewModelFilter(topic, topic, null) }
                    // Adding a collection and a list produces a new list, so the catalog's own
                    // list is left unchanged.
                    val options = allTopics + topicOptions
                    val selected = state.value as String
                    composer.startReplaceableGroup(141817643)
                    val invalid = composer.changed(state)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === composerA) {
                        onSelect = ValueSetter(state, 7)
                        composer.updateRememberedValue(onSelect)
                    }
                    composer.endReplaceableGroup()
                    // The dropdown receives the options, the state's String as the selected value,
                    // and the ValueSetter cast to (String) -> Unit.
                    ActionBar.dropdown(options, selected, onSelect as (String) -> Unit, null, composer, 0, 8)
                }
                unitA
            }
            20 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This matches renderDeleteLabel: a Boolean state, with the danger colour from
                    // LocalAppColors.
                    val label = if (state.value as Boolean) "Deleting…" else "Delete"
                    ButtonIcon(label, null, composer.consume(LocalAppColors).danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                unitA
            }
            21 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = IconRef.applications
                    composer.startReplaceableGroup(-969552908)
                    val invalid = composer.changed(state)
                    var onBrowse = composer.rememberedValue()
                    if (invalid || onBrowse === composerA) {
                        // A StateResetAction backs the action here, and the layout is an
                        // EmptyStateCard rather than an EmptyState.
                        onBrowse = StateResetAction(state, 14)
                        composer.updateRememberedValue(onBrowse)
                    }
                    composer.endReplaceableGroup()
                    EmptyStateCard(25008, 8, onBrowse as () -> Unit, composer, null, "No applications through Pathwise yet", "Applications you track yourself are in Applications. Apply to a verified role here to follow every step.", "Browse roles", icon)
                }
                unitA
            }
            22 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon is built once and cached for later calls
                    var flipIcon = FlipIcon.cached
                    // The path is constructed on the first pass that finds the cache empty; every
                    // later pass reuses the built icon.
                    if (flipIcon == null) {
                        // The builder is named and sized 24 by 24, and the path coordinates below
                        // use that same 24-unit space.
                        val builder = VectorBuilder("Outlined.Flip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = PathDefaults.fillType
                        val fill = SolidFill(ColorAlpha.fillColor)
                        // The helper calls PathSteps.lineAcross and PathMoves.moveAndStep below
                        // append their steps to this same path object.
                        val path = PathCommands(3)
                        path.moveTo(15.0f, 21.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(19.0f, 9.0f)
                        path.horizontalLineToRelative(2.0f)
                        PathSteps.lineAcross(path, 21.0f, 7.0f, -2.0f, 2.0f)
                        path.moveTo(3.0f, 5.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.lineTo(5.0f, 19.0f)
                        path.lineTo(5.0f, 5.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(9.0f, 3.0f)
                        path.lineTo(5.0f, 3.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.close()
                        path.moveTo(19.0f, 3.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(11.0f, 23.0f)
                        path.horizontalLineToRelative(2.0f)
                        PathSteps.lineAcross(path, 13.0f, 1.0f, -2.0f, 22.0f)
                        PathMoves.moveAndStep(path, 19.0f, 17.0f, 2.0f, -2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(15.0f, 5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineTo(17.0f, 3.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(19.0f, 13.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(19.0f, 21.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        // All the collected nodes are added as one path with the solid fill before
                        // build() is called.
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        flipIcon = builder.build()
                        // The cache is written only after build() returns, so if construction
                        // fails the cache stays null and the next pass tries again.
                        FlipIcon.cached = flipIcon
                    }
                    // The icon, a gap built from modifierA with 6f, and the label are emitted in
                    // that order.
                    IconImage(flipIcon, null, null, 0L, composer, 48, 12)
                    Gaps.emit(composer, androidx.compose.foundation.layout.c_2.r(modifierA, 6f))
                    // The state must hold a Boolean: true shows "Show front" and false shows "Show
                    // live QR".
                    val label = if (state.value as Boolean) "Show front" else "Show live QR"
                    ButtonIcon(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unitA
            }
            23 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state must hold a Boolean: true offers to hide the date of birth, and
                    // false offers to show it.
                    val label = if (state.value as Boolean) "Hide date of birth" else "Show date of birth"
                    ButtonIcon(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unitA
            }
            24 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The Boolean state is the busy flag, with "Prove it" as the idle label and
                    // "Preparing…" as the busy label.
                    LoadingButton(390, 0, composer, "Prove it", "Preparing…", state.value as Boolean)
                }
                unitA
            }
            // Each helper index casts p1 to the scope type its helper declares. p1 must be a
            // ChipRowScope for 25 and a ButtonScope for 26 to 28, or the cast throws.
            25 -> renderTopicChips(p1 as ChipRowScope, composer, changed)
            26 -> renderJourneyLabel(p1 as ButtonScope, composer, changed)
            27 -> renderPrepareButton(p1 as ButtonScope, composer, changed)
            28 -> renderDeleteLabel(p1 as ButtonScope, composer, changed)
            else -> {
                // This branch is reached for any index not matched above, including negative
                // indices and those above 28.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The busy flag comes from StateFlags.read(state) rather than from a direct
                    // cast of the state's value.
                    LoadingButton(390, 0, composer, "Verify", "Checking…", StateFlags.read(state))
                }
                unitA
            }
        }
    }
}
