/*
 * Turns a (bitmap, method, title) callback into a background signature save: each call marks
 * signatureState, clears savedState and launches signatureSaveJob on scope.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import ea.c_2
import kotlinx.coroutines.launch
import L0.b0_2

class SignatureSaveHandler(
    private val scope: c_2,
    private val signatureState: b0_2<String?>,
    private val savedState: b0_2<String?>,
    private val repository: OfferRepository,
    private val busyState: b0_2<Boolean?>,
    private val dialogState: b0_2<String?>,
    private val errorState: b0_2<String?>,
    private val deviceName: String,
    private val lastState: b0_2<Any?>,
    private val context: Context,
    private val successState: b0_2<String?>,
    private val retryState: b0_2<Any?>,
    private val cancelState: b0_2<Any?>,
    private val clearState: b0_2<Any?>,
) : (Bitmap, String, String?) -> Unit {
    override operator fun invoke(bitmap: Bitmap, method: String, title: String?) {
        signatureState.value = "sig"
        savedState.value = null
        // Arguments bind by position: dialogState gets the success message, savedState any error
        // text, and signatureState returns to null when the job ends.
        scope.launch { signatureSaveJob(repository, bitmap, method, title, busyState, dialogState, errorState, deviceName, lastState, context, successState, retryState, cancelState, clearState, savedState, signatureState) }
    }
}
