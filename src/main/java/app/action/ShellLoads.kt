package app.action

import app.display.DueCount
import com.fenlelix.onecareer.core.model.AccountDeletion
import com.fenlelix.onecareer.core.model.Enforcement

// The shell's loads that loadScreenState runs side by side. Each gives null when its call fails, so
// the shell keeps what it held.

/** The per-module counts (my_module_counts). */
internal suspend fun LoadSettingsMapAction(viewModel: AccountViewModel): Map<String, DueCount>? =
    runCatching { viewModel.container.countsRepository.fetchModuleCounts() }.getOrNull()

/** Whether the user has employment records, which the salary and tax documents hang on. */
internal suspend fun ReadCurrentUserAction(viewModel: AccountViewModel): Int? =
    runCatching { viewModel.container.countsRepository.countEmployments() }.getOrNull()

/** Whether the user belongs to an organisation (my_orgs). */
internal suspend fun ReadLatestUserAction(viewModel: AccountViewModel): Boolean? =
    runCatching { viewModel.container.countsRepository.hasOrganizations() }.getOrNull()

/** The account's enforcement state (my_enforcement). */
internal suspend fun LoadEnforcementAction(viewModel: AccountViewModel): Enforcement? =
    runCatching { viewModel.container.accountRequests.myEnforcement() }.getOrNull()

/** The account's deletion state (my_account_deletion). */
internal suspend fun LoadAccountDeletionAction(viewModel: AccountViewModel): AccountDeletion? =
    runCatching { viewModel.container.accountRequests.myAccountDeletion() }.getOrNull()
