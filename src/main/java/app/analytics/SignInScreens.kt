/*
 * Renders the authentication screens in Compose. Each screen reads its visible state from an
 * AuthViewModel's AuthUi and sends every edit and button press back through that view model.
 * AuthRoute gets the app container, builds or reuses the view model, and hands the collected state
 * to ScreenComposables.Content. AuthForm draws one form whose title, fields, keyboard actions and
 * footer links all switch on ui.mode, and sign-up adds an account kind, a name, a strength bar and
 * a confirm field. CheckEmailScreen covers the waiting state after an email is sent, while
 * CancelableSheet keeps its own saved password state instead of using the view model.
 */
package app.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account2.AccountKind
import app.auth.AuthMode
import app.auth.AuthUi
import app.auth.AuthViewModel
import app.auth.PendingStep
import app.account2.PasswordStrengthChecker
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.ui.ScreenComposables
import app.ui.theme.ThemeColors
import app.ui3.ActionButton
import app.ui3.ErrorMessage

/** Sign-in, sign-up, email-link and password-reset screens of the auth flow. */

object SignInScreens {

    /**
     * Entry composable for the auth flow. The viewModel factory lambda runs only when no
     * AuthViewModel exists yet for the current ViewModelStoreOwner, so the same instance and its
     * state survive recomposition and configuration changes. Both casts of
     * StoreHolder.store.current throw ClassCastException if the value there is not an
     * AppContainer.
     */
    @Composable
    fun AuthRoute() {
        val container = StoreHolder.store.current as AppContainer
        val vm: AuthViewModel = viewModel { AuthViewModel(container) }
        // collectAsState turns uiState into Compose state, so each new AuthUi the view model emits
        // recomposes this route and everything passed below it.
        val ui by vm.uiState.collectAsState()
        val focusManager = LocalFocusManager.current
        val appContainer = StoreHolder.store.current as AppContainer
        val context = LocalContext.current
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            ScreenComposables.Content(ui, vm, appContainer, focusManager, context)
        }
    }

    /**
     * Draws a full-width 1dp rule in the outlineVariant colour; AuthForm places it between the
     * sign-in recovery links and the create-account button.
     */
    @Composable
    fun Backdrop() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.outlineVariant),
        )
    }

    /**
     * Builds the form for the current mode. onSubmit is called by the main button and by the Done
     * key of whichever field is last, and onTextChanged receives the keys "terms" or "privacy"
     * from the sign-up footer. Every field value comes from ui, so typed text only appears once
     * the view model publishes a new AuthUi containing it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AuthForm(
        ui: AuthUi,
        vm: AuthViewModel,
        onSubmit: () -> Unit,
        onTextChanged: (String) -> Unit,
    ) {
        // One flag serves both the password and confirm fields, so a single toggle reveals or
        // masks both; rememberSaveable keeps the choice across configuration changes.
        var passwordVisible by rememberSaveable { mutableStateOf(false) }

        // These when expressions over ui.mode have no else branch, so adding an AuthMode value
        // forces a title, subhead and button label to be written for it here.
        val title   = when (ui.mode) {
            AuthMode.SIGN_IN -> "Welcome back"
            AuthMode.SIGN_UP -> "Create your account"
            AuthMode.LINK    -> "Sign in with an email link"
            AuthMode.FORGOT  -> "Reset your password"
        }
        val subhead = when (ui.mode) {
            AuthMode.SIGN_IN -> "Your whole career, in one place."
            AuthMode.SIGN_UP -> "Free for students and professionals. Your records stay yours."
            AuthMode.LINK    -> "We'll email you a link that signs you in — no password needed."
            AuthMode.FORGOT  -> "We'll email you a link to choose a new password."
        }
        val cta     = when (ui.mode) {
            AuthMode.SIGN_IN -> "Sign in"
            AuthMode.SIGN_UP -> "Create account"
            AuthMode.LINK    -> "Email me a link"
            AuthMode.FORGOT  -> "Send reset link"
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Heading semantics lets screen readers announce the title as a heading and jump to
            // it.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().semantics { heading() },
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = subhead,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))

            // Sign-up adds the account kind, a note on it and a name field.
            if (ui.mode == AuthMode.SIGN_UP) {
                // Builds one segment per AccountKind entry, in declaration order. itemShape
                // receives the index and the total count so that only the outer segments get
                // rounded ends. The highlight follows ui.kind, not local state, so a tap shows
                // only after vm.setKind updates the view model.
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                    val kinds = AccountKind.entries
                    kinds.forEachIndexed { index, kind ->
                        SegmentedButton(
                            selected = ui.kind == kind,
                            onClick = { vm.setKind(kind) },
                            shape = SegmentedButtonDefaults.itemShape(index = index, count = kinds.size),
                        ) {
                            // The label is the raw enum constant name, for example ORG, exactly as
                            // declared.
                            Text(kind.name)
                        }
                    }
                }
                // ORG sign-ups get the work-domain guidance; every other kind gets the generic
                // line.
                val note = if (ui.kind == AccountKind.ORG) {
                    "Use your work email on your organisation's own domain. " +
                        "Recruiting tools open on the web."
                } else {
                    "For students and professionals."
                }
                Text(
                    text = note,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The label switches to the organisation wording when ui.kind is ORG, the same way
                // the email label below does.
                TextField(
                    value = ui.name,
                    onValueChange = { vm.name(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(if (ui.kind == AccountKind.ORG) "Organisation name" else "Full name") },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                )
            }

            // Email — same field in every mode.
            TextField(
                value = ui.email,
                onValueChange = { vm.email(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(if (ui.kind == AccountKind.ORG) "Work email" else "Email") },
                isError = ui.error?.contains("email", ignoreCase = true) == true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = if (ui.mode != AuthMode.LINK && ui.mode != AuthMode.FORGOT) {
                        // Sign-in and sign-up use Next because a password field follows, while
                        // LINK and FORGOT end at the email and use Done; only the Done action
                        // reaches the onDone submit handler. The field is flagged as an error
                        // whenever ui.error contains "email" in any case, for example "Invalid
                        // email", and a null error never flags it.
                        ImeAction.Next
                    } else {
                        ImeAction.Done
                    },
                ),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                singleLine = true,
            )

            // Password — masked, with a show/hide toggle. Only for sign-in and sign-up.
            if (ui.mode == AuthMode.SIGN_IN || ui.mode == AuthMode.SIGN_UP) {
                // Sign-in ends here, so its IME action is Done and submits; sign-up uses Next
                // because the confirm field still follows.
                TextField(
                    value = ui.password,
                    onValueChange = { vm.password(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Password") },
                    trailingIcon = {
                        TextButton(onClick = { passwordVisible = !passwordVisible }) {
                            // The toggle sits in the trailing slot, and its label names the action
                            // a tap will perform, not the current state.
                            Text(if (passwordVisible) "Hide" else "Show")
                        }
                    },
                    visualTransformation = if (passwordVisible) {
                        VisualTransformation.None
                    } else {
                        // The transformation only masks what is drawn; ui.password still holds the
                        // plain text.
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = if (ui.mode == AuthMode.SIGN_IN) ImeAction.Done else ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                    singleLine = true,
                )
            }

            // Sign-up shows a strength indicator and a confirm field.
            if (ui.mode == AuthMode.SIGN_UP) {
                // The bar stays hidden until something is typed, so an empty password never shows
                // a rating.
                if (ui.password.isNotEmpty()) {
                    // Runs again on every recomposition, so the rating follows each update of
                    // ui.password.
                    val strength = PasswordStrengthChecker.evaluate(ui.password)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        LinearProgressIndicator(
                            progress = { strength.score },
                            modifier = Modifier.weight(1f).height(6.dp),
                            color = when {
                                // Colours are chosen by precedence: a score of 1 or more gives
                                // Success without checking ok. Below that, ok gives Warning and
                                // anything else gives Danger; for example, a score of 0.6 with ok
                                // true shows Warning.
                                strength.score >= 1f -> ThemeColors.Success
                                strength.ok          -> ThemeColors.Warning
                                else                 -> ThemeColors.Danger
                            },
                        )
                        Text(
                            text = strength.label,
                            modifier = Modifier.padding(start = 10.dp),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                // The confirm field always ends with Done and shares passwordVisible with the
                // password field. It is flagged only when it is non-empty and differs: password
                // "abc12" with confirm "abc" is flagged, but an empty confirm never is.
                TextField(
                    value = ui.confirm,
                    onValueChange = { vm.confirm(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Confirm password") },
                    isError = ui.confirm.isNotEmpty() && ui.confirm != ui.password,
                    visualTransformation = if (passwordVisible) {
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                    singleLine = true,
                )
            }

            // This is the shared error slot below the fields, and the same ui.error also drives
            // the email field's highlight above.
            ErrorMessage(ui.error)

            // A work domain that belongs to an organisation gets a pointer to the invite flow.
            ui.orgHint?.let { org ->
                Text(
                    text = "$org uses Brightpath as an organisation. Join it with an invite from " +
                        "your admin, or use a personal email.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The main button takes its label from the mode and its busy state from ui.busy;
            // onSubmit is the same callback the Done keys call.
            ActionButton(text = cta, onClick = onSubmit, busy = ui.busy)

            // Footer links change screens only through vm.setMode. The else branch covers LINK and
            // FORGOT, which both offer a single way back to sign in.
            when (ui.mode) {
                AuthMode.SIGN_IN -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        TextButton(onClick = { vm.setMode(AuthMode.FORGOT) }) {
                            Text("Forgot password?")
                        }
                        TextButton(onClick = { vm.setMode(AuthMode.LINK) }) {
                            Text("Use an email link")
                        }
                    }
                    // Separates the recovery links above from the account-creation button below.
                    Backdrop()
                    TextButton(
                        onClick = { vm.setMode(AuthMode.SIGN_UP) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Create an account")
                    }
                }
                AuthMode.SIGN_UP -> {
                    Text(
                        text = "By creating an account you agree to the Terms and Privacy Policy.",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // These buttons pass string keys to onTextChanged instead of opening
                        // anything themselves, so the caller decides where "terms" and "privacy"
                        // lead.
                        TextButton(onClick = { onTextChanged("terms") }) {
                            Text("Terms")
                        }
                        TextButton(onClick = { onTextChanged("privacy") }) {
                            Text("Privacy Policy")
                        }
                    }
                    TextButton(
                        onClick = { vm.setMode(AuthMode.SIGN_IN) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("I already have an account")
                    }
                }
                else -> {
                    TextButton(
                        onClick = { vm.setMode(AuthMode.SIGN_IN) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Back to sign in")
                    }
                }
            }
        }
    }

    /**
     * Password sheet that keeps password, confirm, busy and error in rememberSaveable holders
     * inside this composable, not in AuthViewModel, so they survive configuration changes.
     * ShapedSurface receives the holders themselves rather than their values, so it can both read
     * and write them. It also gets a coroutine scope tied to this composition and the unchanged
     * onCancel.
     */
    @Composable
    fun CancelableSheet(onCancel: () -> Unit) {
        val container = StoreHolder.store.current as AppContainer
        val scope = rememberCoroutineScope()
        val password = rememberSaveable { mutableStateOf("") }
        val confirm = rememberSaveable { mutableStateOf("") }
        val busy = rememberSaveable { mutableStateOf(false) }
        val error = rememberSaveable { mutableStateOf<String?>(null) }
        // Computed afresh from password.value on every recomposition, so the strength always
        // matches the current text, including an empty one.
        val strength = PasswordStrengthChecker.evaluate(password.value)
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            ShapedSurface(password, error, strength, confirm, busy, scope, container, onCancel)
        }
    }

    /** The "now check your email" state. One screen, three message shapes — a sign-in link
     *  (`LINK`), a confirmation link after signup (`CONFIRM`), and a password-reset link
     *  (`RESET`). For the email-link flow there's also a code field that signs you in here.
     */
    @Composable
    fun CheckEmailScreen(step: PendingStep, ui: AuthUi, vm: AuthViewModel) {
        // Content is centred here, unlike AuthForm's start-aligned column.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Outlined.Email,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = "Check your email",
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.headlineMedium,
            )

            // Each message embeds ui.email as the view model currently holds it. The when has no
            // else branch, so a new PendingStep needs its own message.
            val message = when (step) {
                PendingStep.CONFIRM -> "We sent a confirmation link to ${ui.email}. Open it on this " +
                    "phone to finish creating your account."
                PendingStep.LINK    -> "We sent a sign-in link to ${ui.email}. Open it on this phone, " +
                    "or enter the code from the email."
                PendingStep.RESET   -> "We sent a password reset link to ${ui.email}. Open it on this " +
                    "phone to choose a new password."
            }
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )

            // Only the email-link step shows a code field; CONFIRM and RESET offer no code entry
            // here.
            if (step == PendingStep.LINK) {
                // NumberPassword asks the soft keyboard for a numeric keypad. The typed code lives
                // in ui.code and changes only through vm.code.
                TextField(
                    value = ui.code,
                    onValueChange = { vm.code(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Code") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { vm.submitCode() }),
                    singleLine = true,
                )
                // The button appears only once a code is typed, but the Done key calls
                // vm.submitCode even while the field is empty.
                if (ui.code.isNotEmpty()) {
                    ActionButton(text = "Sign in with code", onClick = { vm.submitCode() }, busy = ui.busy)
                }
            }

            ErrorMessage(ui.error)

            Text(
                text = "Didn't get it? Check spam, or wait a minute and resend.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            Row {
                // CONFIRM gets no Resend button here. For LINK and RESET, Resend is disabled while
                // ui.busy is true.
                if (step != PendingStep.CONFIRM) {
                    TextButton(onClick = { vm.resend() }, enabled = !ui.busy) {
                        Text("Resend")
                    }
                }
                // Back is never disabled, even while busy, and where it leads is left entirely to
                // vm.back.
                TextButton(onClick = { vm.back() }) {
                    Text("Back")
                }
            }
        }
    }
}
