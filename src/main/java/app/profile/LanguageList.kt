/*
 * Emits one of two profile cards through ProfileSectionRenderer.card, chosen by whichever
 * constructor built the instance. Both variants remember an AttachmentRules handler built around
 * expandedState and pass it to the card as its toggle. One variant fills the card with
 * ProfileSectionContent for the whole profile; the other fills it with ObjectListContent over the
 * object entries of the profile's languages array.
 */
package app.profile

import app.actions.ObjectListContent
import app.campus.ui.ProfileSectionRenderer
import app.sections.ProfileSectionContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The two constructors take the same arguments in opposite order. The order used at the call site
 * sets variant: (expandedState, profile) gives 0 and (profile, expandedState) gives 1.
 */
class LanguageList : Function3<Any?, Composer, Int, Unit> {
    val variant: Int
    val expandedState: MutableState<Boolean>?
    val profile: JsonObject?

    constructor(expandedState: MutableState<Boolean>?, profile: JsonObject?) {
        variant = 0
        this.expandedState = expandedState
        this.profile = profile
    }

    constructor(profile: JsonObject?, expandedState: MutableState<Boolean>?) {
        variant = 1
        this.profile = profile
        this.expandedState = expandedState
    }

    override fun invoke(itemScope: Any?, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the change flags report nothing new and the composer can skip, the card is
                // not emitted again.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The toggle has no remember keys, so it is built once, when the slot is
                    // empty, and then reused on every later recomposition.
                    composer.startReplaceableGroup(986754439)
                    var toggle = composer.rememberedValue()
                    if (toggle == Composer.Empty) {
                        toggle = AttachmentRules(expandedState, 9)
                        composer.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as () -> Unit
                    composer.endReplaceableGroup()
                    ProfileSectionRenderer.card(
                        null, onToggle, 0L, 0f,
                        composableLambda(composer, -1572659475, true, ProfileSectionContent(profile, 15)),
                        composer, 24624, 13
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null profile, a missing key, or a value that is not an array all lead to
                    // an empty list, and the card still renders with no entries.
                    val languagesElement: JsonElement? = profile?.get("languages")
                    val languagesArray = languagesElement as? JsonArray
                    val elements: Iterable<JsonElement> = languagesArray ?: emptyList()
                    // Only object entries are shown
                    val languages = ArrayList<JsonObject>()
                    // For example, [{"name":"x"}, "y", null] keeps only the first entry. The list
                    // is rebuilt on each composition.
                    for (element in elements) {
                        val language = element as? JsonObject
                        if (language != null) {
                            languages.add(language)
                        }
                    }
                    composer.startReplaceableGroup(986834758)
                    var toggle = composer.rememberedValue()
                    if (toggle == Composer.Empty) {
                        // This variant builds its toggle with 13, where the other variant uses 9.
                        toggle = AttachmentRules(expandedState, 13)
                        composer.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as () -> Unit
                    composer.endReplaceableGroup()
                    ProfileSectionRenderer.card(
                        null, onToggle, 0L, 0f,
                        composableLambda(composer, 1114924978, true, ObjectListContent(languages, 21)),
                        composer, 24624, 13
                    )
                }
            }
        }
    }
}
