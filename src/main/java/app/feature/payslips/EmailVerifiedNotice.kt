/*
 * Shows a snackbar confirming email verification, or nothing when no host is given.
 */
package app.feature.payslips

import androidx.compose.material3.SnackbarHostState

suspend fun EmailVerifiedNotice(snackbarHost: SnackbarHostState?) {
    snackbarHost?.showSnackbar(
        "Email verified. Your record now shows “Email verified”.",
    )
}
