/*
 * Builds the profile screen as a lazy list: an instance is passed a LazyListScope and adds rows in
 * a fixed order, from the header through readiness actions, details, languages, consent, ID,
 * programmes and contact to support. Rows read the shared MutableState values inside their item
 * lambdas, and several states are handed on to child composables that may write them, so this
 * class only wires state and holds none of its own.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.actions.ActionsListContent
import app.di.AppContainer
import app.hiring.ContentRenderer
import app.interview.ComposeScreenLambda
import app.me.JsonFields
import app.menu.NavController
import app.screens.Readiness
import app.ui.lists.LetterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class PhotoListContent(
    private val json: JsonObject,
    private val enabled: Boolean,
    private val repo: ProfileRepository,
    private val profile: JsonObject,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val letters: LetterRepository,
    private val aboutState: MutableState<JsonObject?>,
    private val linksState: MutableState<JsonObject?>,
    private val languagesState: MutableState<JsonObject?>,
    private val container: AppContainer,
    private val navController: NavController,
    private val answerState: MutableState<JsonObject?>,
    private val contactInfo: JsonObject,
    private val readiness: Readiness,
    private val consentState: MutableState<Pair<Boolean, Boolean>?>,
    private val strict: Boolean,
    private val photoState: MutableState<AddressPhone?>,
    private val selectedState: MutableState<AddressPhone?>,
    private val flagState: MutableState<Pair<Boolean, Boolean>?>,
    private val verifiedState: MutableState<Pair<Boolean, Boolean>?>,
    private val phoneState: MutableState<PhotosDrop?>,
    private val emailState: MutableState<PhotosDrop?>,
) : (LazyListScope) -> Unit {
    /**
     * Each listScope.item call adds exactly one row, so the call order below is the on-screen
     * order; only the readiness row is conditional.
     */
    override fun invoke(listScope: LazyListScope) {
        // Header
        listScope.item {
            ProfileHeader(
                enabled, repo, profile, onBack, scope, letters,
                aboutState, linksState, languagesState, container,
            )
        }

        // Readiness missing: one row per non-empty "ask" of the completeness entries
        val missing = JsonFields.getArray("completeness", json)
            .mapNotNull { entry ->
                val ask = (entry?.get("ask") as? JsonPrimitive)?.takeIf { it !is JsonNull }
                // JsonNull is itself a JsonPrimitive, so the cast alone would let it through, and
                // its content would be the text "null". The string check also drops that text if
                // it is sent as a real value. Example: entries {"ask":"Add photo"}, {"ask":null},
                // {"ask":""} and {} yield only "Add photo".
                ask?.content?.takeIf { it.isNotEmpty() && it != "null" }
            }
        // With no usable asks, no actions row is added at all, rather than an empty one.
        if (missing.isNotEmpty()) {
            listScope.item {
                ActionsListContent(
                    actions = missing,
                    navController = navController,
                )
            }
        }

        // Your details
        listScope.item {
            // answerState.value is read when the item composes, so a later write to answerState
            // refreshes this row.
            ProfileSection("Your details") {
                app.profile.ProfileScreenItems(answerState.value, CAREER_META)
            }
        }

        // Languages
        listScope.item {
            app.profile.LanguageList(answerState.value, profile)
        }

        // Monitoring and identity check
        listScope.item {
            app.profile.MonitoringConsentContent(contactInfo, enabled, scope, letters, readiness, consentState, strict)
        }

        // Your ID
        listScope.item {
            app.profile.ProfileScreenItems(photoState.value, WORK_AND_EDUCATION_META)
        }
        listScope.item {
            ComposeScreenLambda("Your ID", true, photoState.value, profile, navController)
        }

        // Selected programmes
        listScope.item {
            app.profile.ProfileScreenItems(selectedState.value, LINKS_META)
        }
        listScope.item {
            app.profile.LanguageList(profile, selectedState.value)
        }

        // Email and contact detail
        listScope.item {
            // The same composable is placed before and after the contact section, framing it.
            app.profile.ProfileEditComposables()
        }
        listScope.item {
            // The four state arguments are passed under different parameter names, so match them
            // by name here and not by position when changing either side.
            app.profile.ContactSection(
                contactInfo = contactInfo,
                profile = profile,
                enabled = enabled,
                scope = scope,
                letters = letters,
                repo = repo,
                emailChooser = flagState,
                deactivateEmail = verifiedState,
                addPhone = phoneState,
                deactivatePhone = emailState,
            )
        }
        listScope.item {
            app.profile.ProfileEditComposables()
        }

        // Support
        listScope.item {
            ContentRenderer("Support", true, navController)
        }
    }
}
