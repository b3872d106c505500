/*
 * Builds the privacy screen, its "My data" tab and the account-deletion dialog. PrivacyScreen gets
 * a PrivacyViewModel from the app container, collects its state and hands it to PrivacyContent
 * together with saveable tab and dialog flags. DeleteAccountDialog is drawn only while the dialog
 * flag is set, and dismissing it clears the flag. MyDataTab registers a JSON save launcher whose
 * result handler and ExportPanel share the view model's pendingExport. The remaining helpers post
 * snackbar messages from a coroutine and open external links, and the retention and tab lists are
 * fixed data.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.remote.LocalAppContainer
import app.dialogs.DeleteAccountForm
import app.feature.Navigator
import app.navigation.NavAction
import app.panels.DeletionPanel
import app.rating.isCompactWidth
import app.session.LocalAuthController
import app.session.LocalAuthSession
import app.session.accountDeletion
import app.shell.AppScreen
import app.shell.Dimensions
import app.ui.LocalSnackbarHostState
import app.ui.icons.AppIcons
import app.ui.ContainerInitializer
import app.ui.ExportResultHandler
import app.ui.theme.Accent
import app.ui3.AppDialog
import app.ui3.OcPanel
import app.ui3.SectionHeader
import app.ui3.rememberFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Privacy & data screen: what is kept and for how long, contact sharing,
 * and the user's own data and account controls.
 */
object PrivacyPage {
    /** How long each kind of data is kept, grouped by who controls its removal. */
    val retentionRules = listOf(
        RetentionEntry("You control", "Profile, records, resumes, projects, skills", "Until you delete them or your account", "Delete any item from its page, or delete your account.", "/dashboard/profile"),
        RetentionEntry("You control", "Files in your Vault", "Until you delete them", "Deleted files go to Trash first.", "/dashboard/vault"),
        RetentionEntry("Automatic", "Trash (deleted files, resumes, cover letters)", "30 days, then removed for good", "Restore or delete forever from Trash.", "/dashboard/storage?tab=trash"),
        RetentionEntry("Automatic", "ID document images for identity checks", "30 days after the decision", "Only the result (verified / not) and the last 4 digits are kept.", "/dashboard/verification"),
        RetentionEntry("Automatic", "Interview and proctored-exam recordings", "90 days by default (the organiser may set less)", "Recorded only with consent; deleted automatically.", "/dashboard/assessments"),
        RetentionEntry("Automatic", "AI assistant conversations", "A chat closes after 3 hours idle; you can delete any chat", "AI providers don't train on your data.", null),
        RetentionEntry("Automatic", "SMS / email one-time codes", "10 minutes", "Codes expire and can't be reused.", null),
        RetentionEntry("Automatic", "Data export download links", "24 hours", "Request a new export any time.", null),
        RetentionEntry("Automatic", "Account deletion", "14-day cool-off, then erased", "Sign in during the cool-off to cancel.", null),
        RetentionEntry("Kept by law", "Sign-in and security events", "As long as your account exists (for your protection)", "Visible in Settings → Recent activity.", null),
        RetentionEntry("Kept by law", "Payment receipts, invoices and credit notes", "At least 8 years (tax law), even after account deletion", "Card details are held by Paddle, never by us.", "/dashboard/credits"),
        RetentionEntry("Kept by law", "Records issued to others (as an employer or institution)", "With the person they were issued to", "Their copy stays theirs if you leave.", null),
    )

    /** Tabs of the screen as key to label. */
    val tabs = listOf(
        "keep" to "What we keep",
        "contact" to "Contact",
        "data" to "My data",
    )

    /** The "My data" tab: data export, account deletion and the security entry. */
    @Composable
    fun MyDataTab(
        viewModel: PrivacyViewModel,
        nav: Navigator,
        compact: Boolean,
        onDeleteAccount: () -> Unit,
        onOpenTab: (String) -> Unit,
    ) {
        val session = LocalAuthSession.current
        val auth = LocalAuthController.current
        val context = LocalContext.current
        val snackbarHostState = LocalSnackbarHostState.current
        val scope = rememberCoroutineScope()
        val feedback = rememberFeedback()
        // One message holder is passed to both ExportPanel and DeletionPanel, so both panels read
        // and write the same value.
        val message = remember { mutableStateOf<String?>(null) }
        // Shared between the export panel and the result handler. The view model keeps it if the
        // activity is recreated while the save picker is open.
        val pendingExport = viewModel.pendingExport
        // The launcher has to be registered during composition. The user picks a save location for
        // a document typed application/json, and the picked location is delivered to
        // ExportResultHandler, which reads the same pendingExport the panel filled in.
        val exportLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.CreateDocument("application/json"),
            ExportResultHandler(scope, pendingExport, context, feedback, snackbarHostState, 1),
        )
        Column(verticalArrangement = Arrangement.spacedBy(Dimensions.SectionGap)) {
            OcPanel {
                ExportPanel(compact, scope, viewModel, exportLauncher, feedback, snackbarHostState, context, message, pendingExport)
            }
            OcPanel {
                // The deletion panel gets the session's accountDeletion value, so what it shows
                // follows the signed-in session and not the view model's state.
                DeletionPanel(session.accountDeletion, compact, scope, viewModel, feedback, auth, snackbarHostState, onDeleteAccount, onOpenTab, message)
            }
            // A header with an arrow rather than a panel, and its action is a NavAction built on
            // the same navigator the screen received.
            SectionHeader(
                title = "Recent sign-ins and security",
                subtitle = "Devices, sessions and two-step sign-in",
                icon = AppIcons.Lock,
                accent = Accent.tertiary,
                showArrow = true,
                onAction = NavAction(nav, 1),
            )
        }
    }

    /** Confirmation dialog for deleting the account. */
    @Composable
    fun DeleteAccountDialog(viewModel: PrivacyViewModel, onDismiss: () -> Unit) {
        val auth = LocalAuthController.current
        val snackbarHostState = LocalSnackbarHostState.current
        val scope = rememberCoroutineScope()
        val feedback = rememberFeedback()
        // All four form states use remember and not rememberSaveable. Because PrivacyScreen
        // composes this dialog only while its flag is true, closing and reopening the dialog
        // starts with an empty password, empty confirm text, not busy and no error.
        val password = remember { mutableStateOf("") }
        val confirmText = remember { mutableStateOf("") }
        val busy = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        AppDialog("Delete your account?", onDismiss, false) {
            DeleteAccountForm(password, confirmText, error, onDismiss, scope, viewModel, feedback, auth, snackbarHostState, busy)
        }
    }

    /**
     * Screen entry point. It owns the view model, the selected tab and the delete-dialog flag, and
     * passes them down to the content and the dialog.
     */
    @Composable
    fun PrivacyScreen(nav: Navigator, initialTab: String?) {
        val container = LocalAppContainer.current
        // viewModel() scopes the instance to the current ViewModelStoreOwner, so the same
        // PrivacyViewModel, along with its pendingExport, survives recomposition and configuration
        // changes.
        val viewModel: PrivacyViewModel = viewModel(initializer = ContainerInitializer(container, 4))
        val state = viewModel.state.collectAsState()
        val compact = isCompactWidth()
        val feedback = rememberFeedback()
        // The selected tab starts at initialTab, which may be null, and is saved across activity
        // recreation.
        val selectedTab = rememberSaveable { mutableStateOf(initialTab) }
        // Saved as well, so a delete dialog that was open before recreation is shown again
        // afterwards.
        val showDeleteDialog = rememberSaveable { mutableStateOf(false) }
        val context = LocalContext.current
        AppScreen(
            title = "Privacy & data",
            onBack = nav::back,
        ) {
            PrivacyContent(state, selectedTab, showDeleteDialog, viewModel, nav, feedback, context, compact)
        }
        // The dialog is composed after and outside AppScreen, and only while the flag holds, which
        // is what resets its form state on every opening.
        if (showDeleteDialog.value) {
            DeleteAccountDialog(viewModel, onDismiss = { showDeleteDialog.value = false })
        }
    }

    /**
     * showSnackbar suspends until the snackbar is dismissed, so it is launched in the given scope
     * instead of blocking the caller.
     */
    fun showMessage(scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String) {
        scope.launch { snackbarHostState.showSnackbar(message) }
    }

    /** Shows [message] in the screen's snackbar, as the export and deletion jobs report; none without a host. */
    fun showMessageIfHosted(scope: CoroutineScope, snackbarHostState: SnackbarHostState?, message: String) {
        // The nullable host is handed to ShowSnackbarJob, which is invoked inside a launched
        // coroutine.
        scope.launch { ShowSnackbarJob(snackbarHostState, message)() }
    }

    /** Opens [url] in an external app; failures are ignored. */
    fun openUrl(context: Context, url: String) {
        // runCatching swallows exceptions such as ActivityNotFoundException when no app can open
        // the URL. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
