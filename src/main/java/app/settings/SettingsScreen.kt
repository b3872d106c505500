/*
 * Builds the settings screen from three sources. The view model's `state` holds prefs, countries,
 * the snackbar message and the sign-out and delete flags. Its `accountState` holds the stored
 * appearance and lock switches. The shell state supplies locale, country and date format. Writes
 * take several paths: helper objects launched in the composition scope, a direct DataStore edit,
 * view model calls, and `startAction` for region picks. Three remembered flags drive the region
 * picker, delete and sign-out dialogs, each drawn after the list.
 */
package app.settings

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.Contrast
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PersonRemove
import androidx.compose.material.icons.outlined.Vibration
import androidx.compose.material.icons.outlined.Wallpaper
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.graphics.vector.ImageVector
import app.action.LocalShellEvents
import app.action.LocalShellState
import app.ai.chat.PrefKeys
import app.ai.chat.ThemeMode
import app.ai.chat.dataStore
import app.country.CountryUpdate
import app.data.remote.StoreHolder
import app.display.formatDate
import app.money.DateFormat
import app.feature.Navigator
import app.resume.editor.NotificationCategoryUpdate
import app.ui.AppScaffold
import app.ui.components.SettingsSwitchRow
import com.fenlelix.onecareer.core.model.NotificationPrefs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * The settings screen: region (language, country, date format, saved to the profile), appearance
 * (theme, haptics, wallpaper colours, pure black), notification prefs from the back end, the app
 * lock, sign out and account deletion.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SettingsScreen(nav: Navigator) {
    // The container is captured only when the view model is first created. A later recomposition
    // reuses the existing `SettingsViewModel`.
    val container = StoreHolder.store.current
    val viewModel = viewModel { SettingsViewModel(container) }
    // The `State` object itself is kept alongside the delegated `ui` because `syncState` below
    // takes it.
    val uiState = viewModel.state.collectAsState()
    val ui by uiState
    // Backs the theme chips and the haptics, wallpaper colour, pure black and app lock switches.
    val settings by viewModel.accountState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val confirmSignOut = remember { mutableStateOf(false) }
    // The shell supplies the locale, profile and country pack for the region rows. Its events
    // receive the `onClose` passed to `startAction` and the result after account deletion.
    val shell = LocalShellState.current
    val shellEvents = LocalShellEvents.current
    // The region option dialog open: 0 language, 1 country, 2 date format.
    val picker = remember { mutableStateOf<Int?>(null) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Each entry is used as a (code, label) pair: the code is matched against the locale and keys
    // the picker rows, and the label is shown.
    @Suppress("UNCHECKED_CAST")
    val languages = Languages.supportedLanguages as List<Pair<String, String>>
    // The app lock unlocks with the phone's own lock, so it needs one set up.
    val canLock = remember(context) {
        // Computed once per context, so a screen lock set up while this screen stays open isn't
        // seen until the context changes.
        BiometricManager.from(context).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL,
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }
    // Each new `ui.message` value relaunches `syncState` with the live state, the snackbar host
    // and the view model.
    LaunchedEffect(ui.message) { syncState(uiState, snackbar, viewModel) }

    // The `LazyColumn` does its own scrolling, and inside a scrollable parent it would get
    // unbounded height, which Compose rejects.
    AppScaffold(title = "Settings", onBack = nav::back, snackbarHostState = snackbar, scrollable = false) {
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item { SettingsScreenContent2.regionSection.Content() }
            item {
                val locale = shell.resolveLocale()
                // An unsupported locale shows its code.
                SettingsLinkRow(Icons.Outlined.Language, "Language", languages.firstOrNull { it.first == locale }?.second ?: locale) { picker.value = 0 }
            }
            // The pack name shows only when the profile has a country code. With a null code the
            // row reads "Not set" whatever the pack holds.
            item { SettingsLinkRow(Icons.Outlined.Public, "Country", shell.profile?.countryCode?.let { shell.pack.name } ?: "Not set") { picker.value = 1 } }
            item {
                // "Automatic" while the profile has no date format of its own.
                val prefix = if (shell.profile?.dateFormat == null) "Automatic · " else ""
                // Shows today's date in the resolved format as a sample, for example "Automatic ·
                // " followed by today in that order.
                SettingsLinkRow(Icons.Outlined.DateRange, "Date format", prefix + formatDate(LocalDate.now(), shell.resolveDateFormat())) { picker.value = 2 }
            }
            item { SettingsScreenContent2.appearanceHeader.Content() }
            item {
                ListItem(
                    headlineContent = { Text("Theme") },
                    leadingContent = { Icon(Icons.Outlined.DarkMode, contentDescription = null) },
                    supportingContent = {
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // One chip per theme mode. The `when` is exhaustive, so a new mode
                            // needs a label here.
                            for (mode in ThemeMode.entries) {
                                val label = when (mode) {
                                    ThemeMode.SYSTEM -> "Same as phone"
                                    ThemeMode.LIGHT -> "Light"
                                    ThemeMode.DARK -> "Dark"
                                }
                                // Selected when the stored theme equals this mode. A click saves
                                // through `saveSetting` in the composition scope.
                                FilterChip(
                                    selected = settings.theme == mode,
                                    onClick = { scope.launch { saveSetting(viewModel, mode) } },
                                    label = { Text(label) },
                                )
                            }
                        }
                    },
                )
            }
            item {
                SettingsSwitchRow(Icons.Outlined.Vibration, "Vibration on taps", "Haptic feedback", settings.haptics, true) {
                    // Runs in the composition scope, so leaving the screen cancels a write still
                    // in progress.
                    scope.launch { VibrationSuspend(container, it).run() }
                }
            }
            item {
                // Wallpaper colours need Android 12 (API 31) or newer.
                SettingsSwitchRow(
                    Icons.Outlined.Wallpaper, "Colours from my wallpaper", "Material You", settings.dynamicColor,
                    Build.VERSION.SDK_INT >= 31,
                ) { scope.launch { DynamicColorsSuspend(container, it).run() } }
            }
            item {
                // Pure black is written straight to the DataStore under `amoledKey`, not through
                // the view model.
                SettingsSwitchRow(Icons.Outlined.Contrast, "Pure black in dark mode", "Saves battery on OLED screens", settings.amoled, true) { on ->
                    scope.launch { context.dataStore.edit { it[PrefKeys.amoledKey] = on } }
                }
            }

            item { SettingsScreenContent2.notificationsHeader.Content() }
            // Until the notification prefs load, only the loading text shows: the push, category
            // and phone notification rows are absent.
            val prefs = ui.prefs
            if (prefs == null) {
                item { SettingsScreenContent2.loadingText.Content() }
            } else {
                item {
                    // The push switch copies the prefs with the new flag, while category switches
                    // send a `NotificationCategoryUpdate` instead.
                    SettingsSwitchRow(
                        Icons.Outlined.Notifications, "Push notifications", "On this phone and your other devices",
                        prefs.pushEnabled, true,
                    ) { on -> viewModel.updatePrefs { it.copy(pushEnabled = on) } }
                }
                // One row per category; a category absent from the prefs counts as enabled, and
                // one without a label shows its key.
                items(NotificationPrefs.DEFAULT_CATEGORIES.keys.toList(), key = { it }) { category ->
                    SettingsSwitchRow(
                        null, NotificationPrefs.CATEGORY_LABELS[category] ?: category, null,
                        prefs.categories[category] ?: true, true,
                    ) { on -> viewModel.updatePrefs(NotificationCategoryUpdate(category, on)) }
                }
                item {
                    // A `SettingsIntents` with a kind number serves as the click handler: 0 here,
                    // and 4 and 5 on the call rows below.
                    TextButton(onClick = SettingsIntents(context, 0)) { SettingsScreenContent2.phoneNotificationsButton.Content() }
                }
            }
            // Calls: with phone notifications off they ring only while the app is open; on Android 14
            // and newer they ring on the lock screen only with full-screen alerts allowed. At most
            // one of the two rows shows, the notification one first.
            val notificationsGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            // Below Android 13 the notification permission counts as granted, so only the
            // full-screen check can add a row.
            when {
                !notificationsGranted -> item {
                    SettingsLinkRow(Icons.Outlined.NotificationsOff, "Calls only ring while the app is open", "Notifications are off. Turn them on to see missed calls.", SettingsIntents(context, 4))
                }
                // A missing `NotificationManager` gives null, not false, so no row shows. Example:
                // Android 14 with notifications allowed but full-screen alerts denied shows the
                // lock screen row.
                Build.VERSION.SDK_INT >= 34 && context.getSystemService(NotificationManager::class.java)?.canUseFullScreenIntent() == false -> item {
                    SettingsLinkRow(Icons.Outlined.Lock, "Ring on the lock screen", "Allow full-screen alerts so calls show even when your phone is locked.", SettingsIntents(context, 5))
                }
            }

            item { SettingsScreenContent2.securityHeader.Content() }
            item {
                // The switch is disabled when `canLock` is false, and its subtitle then explains
                // why.
                SettingsSwitchRow(
                    Icons.Outlined.Fingerprint, "App lock",
                    if (canLock) "Ask for fingerprint, face or screen lock when opening the app"
                    else "Set up a screen lock on this phone first",
                    settings.appLock, canLock,
                ) { viewModel.setAppLock(it) }
            }
            item {
                // The signingOut flag drives the label and blocks the click, so the confirmation
                // cannot be reopened mid sign-out.
                ListItem(
                    headlineContent = {
                        Text(if (ui.signingOut) "Signing out…" else "Sign out", color = MaterialTheme.colorScheme.error)
                    },
                    modifier = Modifier.clickable { if (!ui.signingOut) confirmSignOut.value = true },
                    leadingContent = {
                        Icon(Icons.AutoMirrored.Outlined.Logout, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                    },
                )
            }
            item {
                // Opens the delete dialog without checking any state; the dialog itself guards
                // against repeat requests.
                ListItem(
                    headlineContent = { Text("Delete account", color = MaterialTheme.colorScheme.error) },
                    modifier = Modifier.clickable { confirmDelete.value = true },
                    leadingContent = { Icon(Icons.Outlined.PersonRemove, contentDescription = null, tint = MaterialTheme.colorScheme.error) },
                )
            }
            item { SettingsScreenContent2.versionText.Content() }
        }
    }

    // The dialog stays open while `picker` holds a kind (0, 1 or 2), and setting it to null closes
    // it.
    picker.value?.let { kind ->
        // Each pick is saved to the profile; the shell reloads when it is saved.
        val options: List<Pair<String, String>> = when (kind) {
            0 -> languages
            // Countries are plain names, used as both the value and the label, and the pick looks
            // the pack up again by that name.
            1 -> ui.countries.map { it to it }
            else -> listOf("auto" to "Automatic") + DateFormat.entries.map { it.name to formatDate(LocalDate.now(), it) }
        }
        // The kind indexes the title list, and any kind other than 0 or 1 is treated as the date
        // format.
        AlertDialog(
            onDismissRequest = { picker.value = null },
            title = { Text(listOf("Language", "Country", "Date format")[kind]) },
            text = {
                LazyColumn {
                    // Values must be unique, since `LazyColumn` rejects duplicate keys.
                    items(options, key = { it.first }) { (value, label) ->
                        ListItem(headlineContent = { Text(label) }, modifier = Modifier.clickable {
                            // The dialog is closed before the save starts, so it doesn't stay over
                            // the result.
                            picker.value = null
                            when (kind) {
                                // Each pick runs through `startAction` with the shell's `onClose`
                                // and the text shown on success.
                                0 -> viewModel.startAction(shellEvents::onClose, { setAppLocale(viewModel, value, context) }, "Language set to $label")
                                1 -> viewModel.startAction(shellEvents::onClose, {
                                    // Country packs are fetched again at pick time, and `first`
                                    // throws when no pack has that name.
                                    val pack = container.countryPackRepository.fetchCountryPacks().first { it.name == value }
                                    // Sends the pack's code and currency as the country update.
                                    sendRequest(viewModel, CountryUpdate(pack.code, pack.currency))
                                }, "Country set to $label")
                                // "auto" clears the explicit date format.
                                else -> viewModel.startAction(shellEvents::onClose, { setDateFormat(viewModel, value.takeIf { it != "auto" }) }, "Date format updated")
                            }
                        })
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { picker.value = null }) { SettingsScreenContent2.cancelButton.Content() } },
        )
    }

    // `reason` and `typed` are remembered inside this branch, so both reset each time the dialog
    // reopens.
    if (confirmDelete.value) {
        val reason = remember { mutableStateOf("") }
        val typed = remember { mutableStateOf("") }
        // Dismissal is ignored while `deleting` is set, so the dialog stays up until the deletion
        // finishes.
        AlertDialog(
            onDismissRequest = { if (!ui.deleting) confirmDelete.value = false },
            title = { Text("Delete your account?") },
            text = {
                Column {
                    OutlinedTextField(reason.value, { reason.value = it }, label = { Text("Why are you leaving? (optional)") })
                    OutlinedTextField(typed.value, { typed.value = it }, label = { Text("Type DELETE to confirm") })
                    ui.deleteError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                // Enabled once the field reads DELETE, ignoring case and surrounding blanks; the
                // shell then shows its pending-deletion gate.
                TextButton(
                    enabled = !ui.deleting && typed.value.trim().uppercase() == "DELETE",
                    onClick = {
                        viewModel.uiState.update { it.copy(deleting = true, deleteError = null) }
                        viewModel.viewModelScope.launch {
                            // Runs in the view model's scope, so leaving the screen doesn't cancel
                            // it. `deleting` is set just before launch. On success, the callback
                            // closes the dialog and forwards `purgeAfter` to the shell.
                            DeleteAccount(this, viewModel, "DELETE", reason.value) { purgeAfter ->
                                confirmDelete.value = false
                                shellEvents.onMessage(purgeAfter)
                            }.run()
                        }
                    },
                ) { Text(if (ui.deleting) "Deleting\u2026" else "Delete my account", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete.value = false }, enabled = !ui.deleting) { SettingsScreenContent2.keepAccountButton.Content() }
            },
        )
    }

    // `signingOut` is set before the reset is launched in the view model's scope. That flag
    // changes the Sign out row's label and blocks reopening this dialog.
    if (confirmSignOut.value) {
        AlertDialog(
            onDismissRequest = { confirmSignOut.value = false },
            title = { Text("Sign out?") },
            text = { Text("You'll need to sign in again to see your records on this phone.") },
            confirmButton = {
                TextButton(onClick = {
                    confirmSignOut.value = false
                    viewModel.uiState.update { it.copy(signingOut = true) }
                    viewModel.viewModelScope.launch { ResetNotificationsAction(viewModel)() }
                }) { SettingsScreenContent2.signOutButton.Content() }
            },
            dismissButton = {
                TextButton(onClick = { confirmSignOut.value = false }) { SettingsScreenContent2.cancelButton.Content() }
            },
        )
    }
}

/** A row that opens something: its title, the current value or an explanation beneath. */
@Composable
private fun SettingsLinkRow(icon: ImageVector, title: String, value: String, onClick: () -> Unit) {
    // The whole row takes the click, not just its value text.
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = { Text(value) },
        leadingContent = { Icon(icon, contentDescription = null) },
    )
}
