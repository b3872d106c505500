/*
 * Builds the account screen state in one pass. Six loads start at the same time, and each result
 * is awaited and replaced by the value already held when the load gives null. The profile then
 * drives the country pack lookup and the user type. The counts, document figure and org membership
 * decide which features are hidden before the held state is copied with everything marked loaded.
 */
package app.action

import app.display.AccountTier as UserType
import app.display.Visibility
import app.display.resolveUserType
import app.feature.FeatureId
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun AccountViewModel.loadScreenState() = coroutineScope {
    val profileD = async { fetchProfileOrNull(viewModel = this@loadScreenState) }
    val countsD  = async { LoadSettingsMapAction(viewModel = this@loadScreenState) }
    val docsD    = async { ReadCurrentUserAction(viewModel = this@loadScreenState) }
    val orgD     = async { ReadLatestUserAction(viewModel = this@loadScreenState) }
    val enforcementD = async { LoadEnforcementAction(viewModel = this@loadScreenState) }
    val deletionD = async { LoadAccountDeletionAction(viewModel = this@loadScreenState) }

    // Fall back to the held state when a load yields nothing.
    val profile = profileD.await() ?: state.value.profile
    // This lookup waits for the profile because it needs the country code, and a thrown error here
    // falls back to the held pack.
    val pack    = runCatching { container.countryPackRepository.getCountryPack(profile?.countryCode) }
        .getOrNull() ?: state.value.pack
    val counts  = countsD.await() ?: state.value.counts
    // A key missing from the counts is treated as zero.
    val apps    = counts["applications"]?.n ?: 0
    val offers  = counts["offers"]?.n ?: 0
    val trans   = counts["transitions"]?.n ?: 0
    val docs    = docsD.await()
    val orgMember = orgD.await() ?: state.value.orgMember
    val held    = state.value

    val userType = resolveUserType(
        careerStage = profile?.lifeStage,
        accountType = profile?.accountType,
    )

    // The set keeps insertion order and drops duplicates. For example, a non-PRO user outside an
    // org with apps 0, offers 0, transitions 3 and docs 2 gets ORG and OFFERS only, while a PRO
    // user can get ORG at most.
    val sources = linkedSetOf<FeatureId>()
    if (!orgMember) sources += FeatureId.ORG
    if (userType != UserType.PRO) {
        if (offers == 0 && apps == 0) sources += FeatureId.OFFERS
        if (trans == 0 && offers == 0) sources += FeatureId.TRANSITIONS
        if (docs == 0) sources += listOf(
            FeatureId.PAYSLIPS, FeatureId.TAX_DOCS, FeatureId.PF_UAN, FeatureId.TAKE_HOME,
        )
        if (
            userType == UserType.STUDENT &&
            (profile?.lifeStage == "school" || profile?.lifeStage == "senior_school") &&
            apps == 0
        ) sources += listOf(
            FeatureId.COVER_LETTERS, FeatureId.CONTACTS, FeatureId.GUARD, FeatureId.APPLICATIONS,
        )
    }

    val visibility = Visibility(countryHidden = pack.hidden, stageHidden = sources.map { it.key }.toSet())
    val enforcement = enforcementD.await() ?: state.value.enforcement
    val deletion = deletionD.await() ?: state.value.deletion

    // The signed-in user's email, if any.
    val email = container.supabase.auth.currentUserOrNull()?.email

    state.value = held.copy(
        loaded = true,
        profile = profile,
        pack = pack,
        stage = userType,
        visibility = visibility,
        counts = counts,
        enforcement = enforcement,
        deletion = deletion,
        email = email,
        orgMember = orgMember,
    )
}
