/*
 * Renders one of seventeen small Compose UI pieces, chosen by an index and driven by a single
 * MutableState. Each ProfileScreenItems instance pairs that state with an index, and invoke picks
 * its branch on every composition. The state's value is cast to whatever the chosen branch reads
 * (Boolean, ByteArray, String, JsonObject or SettingsUi), so each index must be paired with a
 * state of the matching type. Click handlers are created through the composer's remembered-value
 * slots inside replace groups and passed to shared widgets, while the last branch builds its row
 * layout node directly on the composer.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.checklist.ui.StateValueSetter
import app.feature.payslips.StateMutator
import app.icons.shareIcon
import app.jobs.ui.EditableSection
import app.jobs.ui.EmptyState
import app.jobs.ui.LoadingButton
import app.jobs.ui.LoadingIndicator
import app.jobs.ui.SettingsRow
import app.project.paletteColors
import app.settings.DeleteAccountAction
import app.settings.SettingsUi
import app.ui.icons.AppIcons
import app.ui.lists.AppText
import app.ui.lists.ButtonIcon
import app.ui.lists.ChipButton
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.ui.theme.AppPalette
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A composable lambda in object form: scope is ignored, and the Int argument carries the caller's
 * change flags used for skipping.
 */
class ProfileScreenItems(val state: MutableState<*>, val index: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, it: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((it and 0x11) != 16 || !composer.skipping) {
            // Indexes 0 to 15 have their own branches, and every other value, negative ones
            // included, falls to the SettingsUi row in else.
            when (index) {
                0 -> {
                    // The state must hold a non-null Boolean here, and it becomes LoadingButton's
                    // last argument next to the idle and busy labels.
                    LoadingButton(390, 0, composer, "Verify by SMS", "Sending\u2026", state.value as Boolean)
                }

                1 -> {
                    // On first composition rememberedValue returns Composer.Empty, so the action
                    // is built once and stored. Because only Empty is checked, a later state
                    // instance does not replace the stored action; branches 2, 3 and 5 use the
                    // same rule.
                    composer.startReplaceGroup(986751719)
                    var onEdit = composer.rememberedValue()
                    if (onEdit === Composer.Empty) {
                        onEdit = ProfileStateAction(state, 8)
                        composer.updateRememberedValue(onEdit)
                    }
                    composer.endReplaceGroup()
                    EditableSection("About you", null, "Edit", onEdit as () -> Unit, composer, 3462, 2)
                }

                2 -> {
                    composer.startReplaceGroup(986802758)
                    var onEdit = composer.rememberedValue()
                    if (onEdit === Composer.Empty) {
                        onEdit = ProfileStateAction(state, 10)
                        composer.updateRememberedValue(onEdit)
                    }
                    composer.endReplaceGroup()
                    EditableSection("Links", null, "Edit", onEdit as () -> Unit, composer, 3462, 2)
                }

                3 -> {
                    composer.startReplaceGroup(986830150)
                    var onEdit = composer.rememberedValue()
                    if (onEdit === Composer.Empty) {
                        onEdit = ProfileStateAction(state, 12)
                        composer.updateRememberedValue(onEdit)
                    }
                    composer.endReplaceGroup()
                    EditableSection("Languages", null, "Edit", onEdit as () -> Unit, composer, 3462, 2)
                }

                4 -> {
                    // A null value, meaning no photo bytes, gives "Choose a photo"; any byte
                    // array, even an empty one, gives the other label.
                    AppText(
                        if (state.value as ByteArray? == null) "Choose a photo" else "Choose a different photo",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }

                5 -> {
                    val icon = AppIcons.Signature
                    composer.startReplaceGroup(474938899)
                    var onAdd = composer.rememberedValue()
                    if (onAdd === Composer.Empty) {
                        onAdd = ProfileStateAction(state, 18)
                        composer.updateRememberedValue(onAdd)
                    }
                    composer.endReplaceGroup()
                    EmptyState(
                        200112, 16, onAdd as () -> Unit, composer, null, "No signature yet",
                        "Draw it with your finger, type your name, or snap a photo of it on paper.",
                        "Add signature", icon
                    )
                }

                6 -> {
                    // One chip is emitted per palette entry, and the entry's first element must be
                    // a String key or the cast fails.
                    for (option in paletteColors as List<Pair<*, *>>) {
                        val key = option.first as String
                        val selectedState = state
                        // A null state value matches no key, so no chip is shown as selected.
                        val selected = (selectedState.value as String?) == key
                        composer.startReplaceGroup(1115807517)
                        val keyChanged = composer.changed(key)
                        var onClick = composer.rememberedValue()
                        // The setter captures the key, so it is rebuilt when the composer reports
                        // a new key for this slot, not only on first use.
                        if (keyChanged || onClick === Composer.Empty) {
                            onClick = StateValueSetter(key, selectedState, 29)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        ChipButton(
                            selected, onClick as () -> Unit,
                            rememberComposableLambda(1852875169, ProfileLabelContent(key, 1), composer),
                            null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                }

                7 -> {
                    // The two alternatives use different replace-group keys, so switching between
                    // spinner and icon swaps the slot contents instead of reusing them; the single
                    // endReplaceGroup after the if closes whichever group was opened.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1844128836)
                        LoadingIndicator("Preparing your share card", null, 0.0f, composer, 6, 6)
                    } else {
                        composer.startReplaceGroup(1844130362)
                        ButtonIcon(shareIcon(), null, null, 0L, composer, 48, 12)
                    }
                    composer.endReplaceGroup()
                    // The 6 dp gap and the "Share" text are drawn after the spinner or the icon.
                    Spacer(composer, Modifier.width(6.dp))
                    AppText(
                        "Share", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                }

                8 -> {
                    AppText(
                        if (state.value as Boolean) "Camera ready \u2713" else "Allow camera",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }

                9 -> {
                    AppText(
                        if (state.value as Boolean) "Microphone ready \u2713" else "Allow microphone",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }

                10 -> {
                    LoadingButton(390, 0, composer, "Send code", "Sending\u2026", state.value as Boolean)
                }

                11 -> {
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1606688077)
                        LoadingIndicator("Preparing your proof card", null, 0.0f, composer, 6, 6)
                    } else {
                        composer.startReplaceGroup(1606690467)
                        ButtonIcon(shareIcon(), null, null, 0L, composer, 48, 12)
                    }
                    composer.endReplaceGroup()
                    // Unlike branch 7, the gap here comes from start padding on the Spacer rather
                    // than a fixed width.
                    Spacer(composer, Modifier.padding(start = 6.dp))
                    AppText(
                        "Prove it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                }

                12 -> {
                    // A null state value, a missing "name" key or a non-primitive value all leave
                    // name null and show the fallback prompt.
                    val value = state.value as JsonObject?
                    var name: String? = null
                    val primitive = value?.get("name") as? JsonPrimitive
                    // JsonNull is itself a JsonPrimitive, so it is excluded here; the content
                    // check below also rejects an empty string and the literal text "null". For
                    // example {"name":""} shows "Choose the ID type", while {"name":"Passport"}
                    // shows "Passport".
                    if (primitive != null && primitive !is JsonNull) {
                        val content = primitive.content
                        if (content.length > 0 && content != "null") {
                            name = content
                        }
                    }
                    AppText(
                        name ?: "Choose the ID type",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }

                13 -> {
                    val icon = AppIcons.Resume
                    composer.startReplaceGroup(637522879)
                    // Here the remembered action is rebuilt whenever the composer reports that
                    // state changed, unlike the Empty-only checks in branches 1 to 3 and 5.
                    val stateChanged = composer.changed(state)
                    var onCreate = composer.rememberedValue()
                    if (stateChanged || onCreate === Composer.Empty) {
                        onCreate = StateMutator(state, 25)
                        composer.updateRememberedValue(onCreate)
                    }
                    composer.endReplaceGroup()
                    EmptyState(
                        3504, 16, onCreate as () -> Unit, composer, null, "Make your first resume",
                        "Start from a simple layout that recruiters and job portals read well. You can change the design any time.",
                        "New resume", icon
                    )
                }

                14 -> {
                    // The busy label tells the user the operation needs a network connection.
                    LoadingButton(
                        390, 0, composer, "Tailor it with AI", "Tailoring\u2026 (needs internet)",
                        state.value as Boolean
                    )
                }

                15 -> {
                    val icon = AppIcons.Delete
                    val style = AppPalette.Danger
                    composer.startReplaceGroup(-2016607593)
                    // Same rebuild rule as branch 13: a new state instance gives a new
                    // DeleteAccountAction.
                    val stateChanged = composer.changed(state)
                    var onDelete = composer.rememberedValue()
                    if (stateChanged || onDelete === Composer.Empty) {
                        onDelete = DeleteAccountAction(state, 8)
                        composer.updateRememberedValue(onDelete)
                    }
                    composer.endReplaceGroup()
                    // The row is styled with the danger palette and carries a subtitle about the
                    // 14-day period.
                    SettingsRow(
                        "Delete account", icon, style, onDelete as () -> Unit, "14 days to change your mind",
                        null, false, null, null, composer, 24966, 480
                    )
                }

                else -> {
                    // The state must hold SettingsUi here, and its signingOut flag picks one label
                    // that both the indicator and the text show.
                    val label = if ((state.value as SettingsUi).signingOut) "Signing out\u2026" else "Saving\u2026"
                    // Row with a progress indicator followed by the status text
                    val rowModifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    // The row's children are laid out from the start and centred vertically.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The padding modifier is resolved against the composer here, before the node
                    // is opened.
                    val modifier = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode must be balanced by the endNode at the end of this branch,
                    // or the composer's node stack goes out of step. A node is created only while
                    // inserting; otherwise the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are written through the
                    // updater on every pass.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is stored in a remembered slot and pushed to the node only on
                    // insert or when it differs from the stored hash, which avoids redundant node
                    // writes.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    // The modifier is set last, after the other node properties, and then the
                    // children are emitted inside the node.
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    LoadingIndicator(label, null, 0.0f, composer, 0, 6)
                    Spacer(composer, Modifier.width(10.dp))
                    val textStyle = composer.consume(LocalAppTypography).labelStyle
                    // The text takes its colour and style from the app's composition locals, read
                    // just above.
                    AppText(
                        label, null, composer.consume(LocalAppColors).secondaryText, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530
                    )
                    composer.endNode()
                }
            }
        } else {
            // Reached only when the flags equal 16 and the composer can skip; the previous output
            // of this group is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
