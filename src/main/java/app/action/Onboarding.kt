/*
 * Runs a three-step onboarding flow whose step index and answers live in composition state, all
 * passed to SheetContent. The regions load once when the composable first enters composition.
 * System back and the card's back button both step down until step 0. needsOnboarding decides from
 * a profile whether the flow is needed.
 */
package app.action

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.ui3.SwipeActionCard
import app.attachments.PendingAction
import app.data.remote.LocalAppContainer as LocalContainer
import app.records.SheetContent
import app.model.CountryPackSummary as CountryPack
import app.ui.theme.Accent
import app.ui3.rememberPermissionRequest
import com.fenlelix.onecareer.core.model.Profile

/** Roles offered on the first onboarding step. */
val roleChoices = listOf(
    RoleChoice("student", "I'm a student", "School, college or university", "college", Accent.STUDENT),
    RoleChoice("first_job", "Looking for my first job", "Graduated or graduating soon", "early", Accent.FIRST_JOB),
    RoleChoice("professional", "I'm working", "Grow, switch or keep my records", "experienced", Accent.PROFESSIONAL),
    RoleChoice("switcher", "Changing careers", "Moving to a new field or role", "switcher", Accent.SWITCHER),
    RoleChoice("recruiter", "I hire people", "Recruiter, hiring manager or placement officer", null, Accent.RECRUITER),
)

@Composable
fun OnboardingContent(onDone: () -> Unit) {
    val container = LocalContainer.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // step and ageGroup survive recreation through rememberSaveable; region, selectedRole,
    // regions, saving and error use plain remember and reset.
    val stepState = rememberSaveable { mutableStateOf(0) }
    // Delegates to stepState so the MutableState itself can also be handed to SheetContent.
    var step by stepState
    val region = remember { mutableStateOf<CountryPack?>(null) }
    val selectedRole = remember { mutableStateOf<RoleChoice?>(null) }
    val regions = remember { mutableStateOf(emptyList<CountryPack>()) }
    val ageGroup = rememberSaveable { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so the loader fills regions once per entry into composition.
    LaunchedEffect(Unit) { LifeStageLoader(container, regions)() }

    BackHandler(enabled = step > 0) { step -= 1 }
    val permissionRequest = rememberPermissionRequest(PendingAction.ONBOARDING) { }
    // Requests the permission each time step changes to 2; the result callback is empty.
    LaunchedEffect(step) { if (step == 2) permissionRequest() }

    // The title list has three entries, so step must stay within 0..2; step 1 shows "Where are
    // you?" and "Step 2 of 3".
    SwipeActionCard(
        title = listOf("Welcome to One-Career", "Where are you?", "What do you want first?")[step],
        onBack = if (step > 0) ({ step -= 1 }) else null,
        subtitle = "Step ${step + 1} of 3",
        compact = false,
    ) {
        SheetContent(stepState, region, ageGroup, regions, selectedRole, context, scope, container, onDone, saving, error)
    }
}

/** True when a profile is present but still lacks a life stage or a country. */
fun needsOnboarding(skip: Boolean, profile: Profile?): Boolean {
    // A profile with lifeStage "student" but a blank countryCode gives true; skip set to true or a
    // null profile gives false.
    if (!skip && profile != null) {
        val lifeStage = profile.lifeStage
        if (lifeStage != null && !lifeStage.isBlank()) {
            val countryCode = profile.countryCode
            if (countryCode != null && !countryCode.isBlank()) {
                return false
            }
        }
        return true
    }
    return false
}
