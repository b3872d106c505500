/*
 * Adapts BiometricPrompt results to two lambdas: errors pass on only their message text, and
 * success drops the result object.
 */
package app.main2

import androidx.biometric.BiometricPrompt

class BiometricCallback(
    val onSuccess: () -> Unit,
    val onError: (String) -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onError.invoke(errString.toString())
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess.invoke()
    }
}
