/*
 * Supplies the composable content slots (chip rows, button labels, section headers and empty-state
 * blocks) that several screens hand to Compose, all from one Function3 whose index selects the
 * body and whose single MutableState holds the value that body reads. Compose calls invoke with a
 * scope, the Composer and the changed bit mask. Each body first tests the mask and may skip to the
 * end of its group; otherwise it emits its UI. Chip rows walk an option list, mark the chip whose
 * key matches the state as selected, and cache a click lambda per option in the composition so
 * later passes reuse it. The type stored in state must match what the chosen index casts it to, or
 * that cast throws ClassCastException.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.ui.FilterOption
import app.icons.SignatureIcon
import app.image.SpeakerIcon
import app.learn.InterviewIcon
import app.learn.ReviewIcon
import app.profile2.FlagSetter
import app.projects.ProjectPayloads
import app.ui3.ButtonBar
import app.ui3.ButtonComponents
import app.ui3.SectionHeader
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * Composable bodies for chips, buttons and list items of several screens; [index] picks the body.
 */
class ProfileContentLambda(
    val state: MutableState<Any?>,
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Button content with a speaker icon at 18 dp, a 6 dp gap and a label, emitted in that order
     * on every pass that is not skipped. The Boolean in state picks the label.
     */
    private fun hearAgainButton(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        // The mask 17 keeps bits 0 and 4. With changed = 16 the test holds, so the body is skipped
        // if the composer is skipping. With changed = 17 or 0 the test fails and the body always
        // runs.
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            Icon(SpeakerIcon.get(), null, Modifier.size(18.dp), 0L, c, 432, 8)
            Spacer(c, Modifier.width(6.dp))
            // Reading state.value during composition subscribes this scope, so flipping the flag
            // recomposes it. True gives the in-progress wording and false the default wording.
            Text((if ((state.value as Boolean)) "Speaking…" else "Hear it again"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
        }
    }

    /**
     * Label-only button content driven by a Boolean in state. True yields the hide wording and
     * false the see wording.
     */
    private fun strongerAnswerButton(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            Text((if ((state.value as Boolean)) "Hide the stronger answer" else "See a stronger answer"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
        }
    }

    /**
     * Section header with an Edit action. The action is a FlagSetter over state, built on the
     * first composition and then kept in the composition slot.
     */
    private fun aboutYouSection(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // The replaceable group wraps the remembered slot, so the cached value stays tied to
            // this spot in the composition.
            c.startReplaceableGroup(986693511)
            var rememberedValue = c.rememberedValue()
            // Composer.Empty marks a slot that has never been written, which means this is the
            // first composition here. There is no changed() check, so the first FlagSetter stored
            // stays in use for as long as this slot lives.
            if (rememberedValue === Composer.Empty) {
                // The integer 7 is passed through to FlagSetter as given. The Links and Languages
                // headers pass 9 and 11 with the same state.
                rememberedValue = FlagSetter(state, 7)
                c.updateRememberedValue(rememberedValue)
            }
            c.endReplaceableGroup()
            // The cast back to () -> Unit relies on the slot holding only the FlagSetter written
            // just above.
            SectionHeader.withAction("About you", null, "Edit", rememberedValue as () -> Unit, c, 3462, 2)
        }
    }

    /**
     * Follows the About you header pattern with the title Links. Its own group key gives its
     * cached FlagSetter a separate slot.
     */
    private fun linksSection(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            c.startReplaceableGroup(986713958)
            var rememberedValue = c.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = FlagSetter(state, 9)
                c.updateRememberedValue(rememberedValue)
            }
            c.endReplaceableGroup()
            SectionHeader.withAction("Links", null, "Edit", rememberedValue as () -> Unit, c, 3462, 2)
        }
    }

    /**
     * Same header-with-Edit pattern for Languages, with its own group key and the FlagSetter
     * argument 11.
     */
    private fun languagesSection(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            c.startReplaceableGroup(986741350)
            var rememberedValue = c.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = FlagSetter(state, 11)
                c.updateRememberedValue(rememberedValue)
            }
            c.endReplaceableGroup()
            SectionHeader.withAction("Languages", null, "Edit", rememberedValue as () -> Unit, c, 3462, 2)
        }
    }

    /**
     * SMS verification button label. A true Boolean in state replaces the call to action with the
     * sending text.
     */
    private fun verifySmsButton(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            Text((if ((state.value as Boolean)) "Sending…" else "Verify by SMS"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
        }
    }

    private fun choosePhotoButton(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // state holds the picked photo bytes or null. Null gives the first-time prompt; any
            // array, even one of length zero, gives the different-photo wording.
            Text((if ((state.value as ByteArray?) == null) "Choose a photo" else "Choose a different photo"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
        }
    }

    /**
     * Empty-state block with an Add signature action. That action is a FlagSetter over state with
     * argument 17, cached once in the same way as the section headers.
     */
    private fun signaturePlaceholder(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        val bits = (changed as Number).toInt()
        if ((bits and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            val vector = SignatureIcon.icon
            c.startReplaceableGroup(474928307)
            var rememberedValue = c.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = FlagSetter(state, 17)
                c.updateRememberedValue(rememberedValue)
            }
            c.endReplaceableGroup()
            // All the text here is literal, so only the icon read above and the cached action
            // could differ between passes. The two leading integers are passed as given.
            ButtonComponents.emptyState(200118, 16, c, null, rememberedValue as () -> Unit, vector, "No signature yet", "Draw it with your finger, type your name, or snap a photo of it on paper.", "Add signature")
        }
    }

    /**
     * Entry point that Compose calls: p1 is the content scope, p2 the Composer and p3 the changed
     * mask as a Number. Every branch casts p2 and state.value itself, so a wrong state type for
     * the chosen index fails at that branch's cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The mask is converted once and shared by the inline branches. Branches 21 to 28 pass the
        // raw p3 on and convert it again inside their helper.
        val changed = (p3 as Number).toInt()
        when (index) {
            0 -> {
                val composer = p2 as Composer
                // Skip when nothing the body reads has changed
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // One chip per level, in list order. Selection is an exact string match, so a
                // state value that is not in the list leaves every chip unselected.
                for (level in InviteConstants.levels) {
                    val selected = (state.value as String) == level
                    // Every loop pass opens a group with the same key, and the composer tells the
                    // passes apart by position. If the list is reordered, each cached lambda is
                    // compared against a different level and gets rebuilt.
                    composer.startReplaceableGroup(-165613422)
                    // `or` is used instead of `||` so both changed() calls run on every pass. Each
                    // call records its argument in the slot table, and a short circuit would skip
                    // one record and shift the slots read afterwards.
                    val invalid = composer.changed(state) or composer.changed(level)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // A new click lambda is built only when the level or state differs from
                        // the last pass, or when the slot is empty. Otherwise the stored lambda is
                        // reused, which keeps FilterChip's onClick argument stable.
                        onClick = ProfileContentLambda2(level, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    // The label is a composableLambda wrapping ChipLabelLambda for this level. Its
                    // key is fixed, so on later passes Compose can update the stored lambda
                    // instead of replacing it.
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, -1390828246, true, ChipLabelLambda(level, 0)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Same invite-level chip row as index 0. Here the cached click lambda is keyed only on
            // the level, and ProfileContentLambda2 and ChipLabelLambda get mode 1.
            1 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (level in InviteConstants.levels) {
                    val selected = (state.value as String) == level
                    composer.startReplaceableGroup(675082867)
                    // Only the level is checked, so a different state object on its own does not
                    // rebuild the stored click lambda.
                    val invalid = composer.changed(level)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(level, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 1807431495, true, ChipLabelLambda(level, 1)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Category filter row for a ResourceState: first an any chip, then one chip per entry
            // of ResourceOptions.categoryLabels.
            2 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The any chip is on exactly when category is null. If category equals some key k,
                // only k's chip is on. If it holds a value matching no key, no chip is on.
                val noneSelected = (state.value as ResourceState).category == null
                composer.startReplaceableGroup(-766784534)
                val invalidClear = composer.changed(state)
                var onClear = composer.rememberedValue()
                if (invalidClear || onClear === Composer.Empty) {
                    // StateActionLambda with 11 is the any chip's click action. Indices 3, 4 and 5
                    // use 12, 13 and 14 for level, format and topic.
                    onClear = StateActionLambda(state, 11)
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceableGroup()
                // ChipLabels.anyCategory is already a composable label, so this chip gets no
                // composableLambda wrapper.
                FilterChip(noneSelected, onClear as () -> Unit, ChipLabels.anyCategory, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                // Each map key is used for matching and for the click, while the value serves only
                // as the visible label.
                for (resource in ResourceOptions.categoryLabels.entries) {
                    val key = resource.key
                    val value = resource.value
                    val selected = (state.value as ResourceState).category == key
                    composer.startReplaceableGroup(-1758727546)
                    // State and key both take part here, as in index 0.
                    val invalid = composer.changed(state) or composer.changed(key)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(key, state, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, -609230886, true, ChipLabelLambda(value, 2)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Level filter row with the same shape as the category row. It reads
            // ResourceState.level and walks levelOptions pairs, where the first item is the key
            // and the second the label.
            3 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val noneSelected = (state.value as ResourceState).level == null
                composer.startReplaceableGroup(-766768470)
                val invalidClear = composer.changed(state)
                var onClear = composer.rememberedValue()
                if (invalidClear || onClear === Composer.Empty) {
                    onClear = StateActionLambda(state, 12)
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceableGroup()
                FilterChip(noneSelected, onClear as () -> Unit, ChipLabels.anyLevel, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                for (option in ResourceState.levelOptions) {
                    // Both pair items are cast to String, so any entry of another type throws
                    // here.
                    val key = option.first as String
                    val value = option.second as String
                    val selected = (state.value as ResourceState).level == key
                    composer.startReplaceableGroup(-1758711034)
                    val invalid = composer.changed(state) or composer.changed(key)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(key, state, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 1002477607, true, ChipLabelLambda(value, 3)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Format filter row with the same shape, over ResourceState.format and formatOptions.
            4 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val noneSelected = (state.value as ResourceState).format == null
                composer.startReplaceableGroup(-766752663)
                val invalidClear = composer.changed(state)
                var onClear = composer.rememberedValue()
                if (invalidClear || onClear === Composer.Empty) {
                    onClear = StateActionLambda(state, 13)
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceableGroup()
                FilterChip(noneSelected, onClear as () -> Unit, ChipLabels.anyFormat, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                for (option in ResourceState.formatOptions) {
                    val key = option.first as String
                    val value = option.second as String
                    val selected = (state.value as ResourceState).format == key
                    composer.startReplaceableGroup(-1758695483)
                    val invalid = composer.changed(state) or composer.changed(key)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(key, state, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 800344523, true, ChipLabelLambda(value, 4)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Topic filter row with the same shape, over ResourceState.topic and topicOptions.
            5 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val noneSelected = (state.value as ResourceState).topic == null
                composer.startReplaceableGroup(-766737786)
                val invalidClear = composer.changed(state)
                var onClear = composer.rememberedValue()
                if (invalidClear || onClear === Composer.Empty) {
                    onClear = StateActionLambda(state, 14)
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceableGroup()
                FilterChip(noneSelected, onClear as () -> Unit, ChipLabels.anyTopic, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                for (option in ResourceState.topicOptions) {
                    val key = option.first as String
                    val value = option.second as String
                    val selected = (state.value as ResourceState).topic == key
                    composer.startReplaceableGroup(-1758680894)
                    val invalid = composer.changed(state) or composer.changed(key)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(key, state, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 126277738, true, ChipLabelLambda(value, 5)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Day-count chips over VelviDorSupport.dayOptions. state holds a Number, and both
            // sides are compared after toInt, so a stored 7L matches option 7, and 7.9 would
            // truncate to 7.
            6 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (number in VelviDorSupport.dayOptions) {
                    val days = number.toInt()
                    val selected = (state.value as Number).toInt() == days
                    composer.startReplaceableGroup(587944719)
                    // Only the day count keys the cached IntOptionLambda; state is not checked
                    // here.
                    val invalid = composer.changed(days)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // The argument order differs from ProfileContentLambda2: the value comes
                        // first, then mode 0, then the state holder.
                        onClick = IntOptionLambda(days, 0, state)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 1044070723, true, IntChipLabelLambda(days, 0)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Source chips over SourceLabels.sources. Selection is an exact string match, and the
            // source string is both the stored value and the label text.
            7 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (source in SourceLabels.sources) {
                    val selected = (state.value as String) == source
                    composer.startReplaceableGroup(-1980746150)
                    val invalid = composer.changed(state) or composer.changed(source)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(source, state, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, -1183505311, true, ChipLabelLambda(source, 8)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Weekday chips for an AvailabilitySettings. Selection is membership in weekdays, so
            // several chips can be on at once: weekdays {1, 3} lights the chips numbered 1 and 3.
            8 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (entry in TimeUtils.weekdayLabels) {
                    // Each entry pairs a weekday number with its label, and the number is narrowed
                    // with toInt before matching.
                    val weekday = (entry.first as Number).toInt()
                    val label = entry.second as String
                    val selected = (state.value as AvailabilitySettings).weekdays.contains(weekday)
                    composer.startReplaceableGroup(1786265818)
                    val invalid = composer.changed(state) or composer.changed(weekday)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // IntOptionLambda gets the weekday number, mode 1 and the state holder.
                        onClick = IntOptionLambda(weekday, 1, state)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 1597542536, true, ChipLabelLambda(label, 9)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            9 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ButtonComponents.emptyState(384, 56, composer, null, null, ReviewIcon.get(), if ((state.value as String) == "todo") "Nothing to review" else "No reviews yet", "Sessions with integrity signals appear here.", null)
            }
            // Interview empty state whose title is chosen from the state string: "today", "due",
            // or a generic fallback for anything else.
            10 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val icon = InterviewIcon.get()
                val title = when (state.value as String) {
                    "today" -> "No interviews today"
                    "due" -> "No scorecards due"
                    else -> "Nothing here"
                }
                ButtonComponents.emptyState(384, 56, composer, null, null, icon, title, "Rounds you're assigned to appear here with the join link and your scorecard.", null)
            }
            // Shows the local clock time of the last save held in a Snapshot. When there is no
            // save time, null is passed to timeLabel.
            11 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val spacing = ListHeaders.spacing
                val savedAt = (state.value as Snapshot).savedAtMillis
                val time = if (savedAt != null) {
                    // savedAtMillis is read as epoch milliseconds and converted in the device's
                    // default zone, so the same value can show different hours on devices in
                    // different zones.
                    val zoned = Instant.ofEpochMilli(savedAt.toLong()).atZone(ZoneId.systemDefault())
                    // Locale.ROOT keeps ASCII digits and %02d zero-pads each field, so 9 h 5 min
                    // gives "09:05". Seconds are dropped.
                    String.format(Locale.ROOT, "%02d:%02d", zoned.hour, zoned.minute)
                } else {
                    null
                }
                ButtonComponents.timeLabel(time, null, composer, 0, 2)
            }
            // Schedule chips from ScheduleChoices key and label pairs. Selection is an exact match
            // of state against the key, and only the key invalidates the cached lambda.
            12 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (choice in ScheduleChoices.options) {
                    val key = choice.first as String
                    val label = choice.second as String
                    val selected = (state.value as String) == key
                    composer.startReplaceableGroup(425645705)
                    val invalid = composer.changed(key)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(key, state, 10)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, -1383471059, true, ChipLabelLambda(label, 14)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Two-way choice bar between "mine" and "all"; state holds the selected key string.
            13 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The option list is rebuilt on every pass that is not skipped; only the select
                // callback is cached.
                val items = listOf(FilterOption("mine", "Mine", null), FilterOption("all", "Everyone's", null))
                val selected = state.value as String
                composer.startReplaceableGroup(1954859274)
                var onSelect = composer.rememberedValue()
                // StateUpdateLambda is created once per slot with no changed() check, unlike the
                // lambdas in the chip rows.
                if (onSelect === Composer.Empty) {
                    onSelect = StateUpdateLambda(state, 3)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceableGroup()
                ButtonBar.choices(items, selected, onSelect as (String) -> Unit, null, composer, 384, 8)
            }
            // Roster caption whose count comes from RosterUi.studentCount, so 24 gives "24
            // students · emails stay masked".
            14 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ListHeaders.caption("${(state.value as RosterUi).studentCount} students · emails stay masked", null, composer, 0, 2)
            }
            15 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Difficulty chips for a QbDraft. A chip is selected when the draft's difficulty
                // equals its level, and the cache is keyed on the level only.
                for (level in QuestionBankParser.difficulties) {
                    val selected = (state.value as QbDraft).difficulty == level
                    composer.startReplaceableGroup(1281813895)
                    val invalid = composer.changed(level)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(level, state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, -1082457120, true, ChipLabelLambda(level, 17)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Question-type chips with the same shape as the difficulty row, matching QbDraft.type
            // and using modes 12 and 18.
            16 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (type in QuestionBankParser.types) {
                    val selected = (state.value as QbDraft).type == type
                    composer.startReplaceableGroup(1281824427)
                    val invalid = composer.changed(type)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(type, state, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, -1181992311, true, ChipLabelLambda(type, 18)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
            // Passes the ScheduleUi summary straight to ListHeaders.summary.
            17 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ListHeaders.summary((state.value as ScheduleUi).summary, composer, 0)
            }
            // Interviewer section label that counts the chosen interviewers: three entries give
            // "Interviewers · 3 chosen", and an empty collection gives 0.
            18 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ListHeaders.sectionLabel("Interviewers · ${(state.value as ScheduleUi).interviewers.size} chosen", null, null, composer, 0, 6)
            }
            // Availability button label; checkingCalendars set to true shows the progress text.
            19 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(if ((state.value as ScheduleUi).checkingCalendars) "Checking calendars…" else "See availability and suggested times", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            // Same wording as the index 22 helper, emitted inline from the Boolean in state.
            20 -> {
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(if ((state.value as Boolean)) "Hide the stronger answer" else "See a stronger answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            // Indices 21 to 28 hand all three raw arguments to a helper, which repeats the
            // composer cast and the skip check itself.
            21 -> this.hearAgainButton(p1, p2, p3)
            22 -> this.strongerAnswerButton(p1, p2, p3)
            23 -> this.aboutYouSection(p1, p2, p3)
            24 -> this.linksSection(p1, p2, p3)
            25 -> this.languagesSection(p1, p2, p3)
            26 -> this.verifySmsButton(p1, p2, p3)
            27 -> this.choosePhotoButton(p1, p2, p3)
            28 -> this.signaturePlaceholder(p1, p2, p3)
            else -> {
                // Fallback for every index outside 0 to 28, negatives included. It builds chips
                // over ProjectPayloads.options that are matched and labelled by the code in each
                // pair's first item; the second item is not read.
                val composer = p2 as Composer
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                for (pair in ProjectPayloads.options) {
                    val code = pair.first as String
                    val selected = (state.value as String) == code
                    composer.startReplaceableGroup(1115791229)
                    val invalid = composer.changed(code)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ProfileContentLambda2(code, state, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    FilterChip(selected, onClick as () -> Unit, composableLambda(composer, 1852875169, true, ChipLabelLambda(code, 25)), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            }
        }
    }
}
