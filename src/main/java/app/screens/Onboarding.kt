/*
 * Runs a three-step onboarding that asks for a role, then a country, then an optional institution,
 * and saves the answers through the container's bootstrap. One step counter picks the title, the
 * body and the button label. Each answer is held in its own state and read again at the end by
 * finish. The institution list is fetched once when the screen opens, and reaching the last step
 * fires the onboarding request launcher. shouldShowOnboarding decides whether an existing profile
 * is sent here.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.actions2.screenWithTitle
import app.di.LocalAppContainer
import app.journey.ui.JourneyBackHandler
import app.requests.model.RequestKind
import app.requests.rememberRequestLauncher
import app.theme.AppPalette
import com.fenlelix.onecareer.core.model.Profile
import kotlinx.coroutines.launch

/**
 * Three-step onboarding that captures the user's persona and country.
 */
@Composable
fun OnboardingScreen(onDone: () -> Unit) {
    val container = LocalAppContainer.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The step runs from 0 to 2 and indexes the title list. Only the Next button raises it and
    // only back lowers it, so it never leaves that range.
    var step by rememberSaveable { mutableStateOf(0) }
    var countryCode by rememberSaveable { mutableStateOf<String?>(null) }
    var selectedRole by remember { mutableStateOf<RoleChoice?>(null) }
    var institutionItems by remember { mutableStateOf<List<TriagePickItem>>(emptyList()) }
    var institutionId by rememberSaveable { mutableStateOf<Int?>(null) }
    var noInstitution by remember { mutableStateOf(false) }
    var instSheet by remember { mutableStateOf<TriagePickKind?>(null) }

    // Keyed on Unit, so the list is loaded once per composition entry and is not reloaded when the
    // country changes.
    LaunchedEffect(Unit) {
        institutionItems = container.triage.fetchInstitutions()
            .map { TriagePickItem(it.uniId, it.name) }
    }

    // finish returns without saving or calling onDone when no role is chosen or the chosen role's
    // lifeStage is null.
    fun finish() {
        scope.launch {
            // Status and country are mandatory. Institution is optional.
            val status = selectedRole?.lifeStage ?: return@launch
            container.bootstrap.saveOnboarding(
                uniId = institutionId,
                lifeStage = status,
                countryCode = countryCode,
            )
            onDone()
        }
    }

    JourneyBackHandler(enabled = step > 0, onBack = { step -= 1 })

    val requestLauncher = rememberRequestLauncher(RequestKind.Onboarding) { }
    // Fires each time the step becomes 2, so going back to step 1 and forward again launches the
    // request a second time.
    LaunchedEffect(step) {
        if (step == 2) requestLauncher()
    }

    screenWithTitle(
        title = listOf("Welcome to One-Career", "Where are you?", "What do you want first?")[step],
        onBack = if (step > 0) { { step -= 1 } } else null,
        stepNumber = "Step ${step + 1} of 3",
        showStepAboveTitle = true,
    ) {
        when (step) {
            0 -> RoleStep(selected = selectedRole, onSelect = { selectedRole = it })
            // A new country clears the institution pick and the no-institution flag, so an earlier
            // choice is not saved against the new country.
            1 -> CountryPickStep(countryCode) { countryCode = it; institutionId = null; noInstitution = false }
            else -> InstitutionStep(
                countryCode = countryCode, institutionId = institutionId,
                noInstitution = noInstitution,
                onOpenPicker = { instSheet = TriagePickKind.Institution },
                onNoInstitution = {
                    noInstitution = !noInstitution
                    if (noInstitution) institutionId = null
                },
                onClear = { institutionId = null },
            )
        }

        button(
            text = if (step < 2) "Next" else "Start using One-Career",
            onClick = { if (step < 2) step += 1 else finish() },
            enabled = when (step) {
                0 -> selectedRole != null
                1 -> countryCode != null
                else -> true
            },
        )

        // The sheet is shown while instSheet is set, and both selecting and dismissing clear it.
        instSheet?.let { kind ->
            val countryName = remember(countryCode) {
                Country.ALL.firstOrNull { it.code == countryCode }?.name
            }
            // The institution id is the text after the key's first colon, so "x:42" gives 42 and a
            // key without a number gives null.
            TriagePickerSheet(
                kind = kind, items = institutionItems, countryName = countryName,
                selectedKey = null, loading = false, canDismiss = true,
                onSelect = { key ->
                    institutionId = key.substringAfter(":").toIntOrNull()
                    noInstitution = false
                    instSheet = null
                }, onDismiss = { instSheet = null }, onRefresh = {}, onUseCareerPrep = {},
            )
        }
    }
}

data class RoleChoice(val key: String, val title: String, val sub: String, val lifeStage: String?, val tone: AppPalette)

/**
 * For example, a profile with a country but a blank lifeStage returns true, unless
 * justAuthenticated is true. A null profile always returns false.
 */
fun shouldShowOnboarding(justAuthenticated: Boolean, profile: Profile?): Boolean =
    // An existing profile that lacks the persona or the country goes through onboarding,
    // but not right after authentication.
    !justAuthenticated && profile != null
            && (profile.lifeStage.isNullOrBlank()
            || profile.countryCode.isNullOrBlank())
