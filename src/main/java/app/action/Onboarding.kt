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
import app.ai.ui.SwipeActionCard
import app.attachments.PendingAction
import app.data.remote.LocalContainer
import app.records.SheetContent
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

/**
 * Three-step flow. step indexes the title list below, so it must stay in 0..2.
 */
@Composable
fun OnboardingContent(onDone: () -> Unit) {
    val container = LocalContainer.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // step, region and ageGroup survive recreation through rememberSaveable; selectedRole,
    // regions, saving and error use plain remember and reset.
    var step by rememberSaveable { mutableStateOf(0) }
    var region by rememberSaveable { mutableStateOf<String?>(null) }
    val selectedRole = remember { mutableStateOf<RoleChoice?>(null) }
    val regions = remember { mutableStateOf(emptyList<String>()) }
    var ageGroup by rememberSaveable { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so it runs once when this content enters composition.
    LaunchedEffect(Unit) { AssessRepository(container, regions) }

    // Enabled only past the first step, so back at step 0 takes the default route.
    BackHandler(enabled = step > 0) { step -= 1 }
    val permissionRequest = rememberPermissionRequest(PendingAction.ONBOARDING) { }
    // Keyed on step, so it runs again on every step change.
    LaunchedEffect(step) { ConditionalInvokeLambda(permissionRequest, step) }

    // A step outside 0..2 would throw here on the title lookup.
    SwipeActionCard(
        title = listOf("Welcome to One-Career", "Where are you?", "What do you want first?")[step],
        onBack = if (step > 0) ({ step -= 1 }) else null,
        subtitle = "Step ${step + 1} of 3",
        emptyScroll = true,
    ) {
        SheetContent(step, region, ageGroup, regions, selectedRole, context, scope, container, onDone, saving, error)
    }
}

/** True when a profile is present but still lacks a life stage or a country. */
fun needsOnboarding(skip: Boolean, profile: Profile?): Boolean {
    // skip wins over everything, and a null profile never asks for onboarding. Whitespace-only
    // values count as missing.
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
