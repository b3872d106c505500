/*
 * Sends the entered code to the redeem_coupon RPC with a null org. It turns the outcome into a
 * success flag and a message in result and triggers success or failure feedback. On success it
 * clears the code field and runs onRedeemed.
 */
package app.dashboard.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.api.RestClient
import app.di.AppContainer
import app.feedback.FeedbackController

suspend fun redeemCoupon(
    coroutineScope: CoroutineScope, apiClient: AppContainer, code: MutableState<String>,
    keyboardController: FeedbackController,
    onRedeemed: () -> Unit, result: MutableState<Pair<Boolean, String>>, loading: MutableState<Boolean>
) {
    val fold = runCatching {
        val cs = apiClient.getProfileRepository()
        cs.rpc(
            "redeem_coupon",
            RestClient.jsonParams(arrayOf(Pair("p_code", code.value), Pair("p_org", null)))
        )
    }
    val exceptionOrNull = fold.exceptionOrNull()
    if (exceptionOrNull == null) {
        // A message is built only when the response is a JSON object with a primitive "summary".
        // For example, "50 credits" gives "Done! You got 50 credits.", while a blank or missing
        // summary keeps "Coupon applied.".
        val toString = (fold.getOrNull() as? JsonObject)?.get("summary") as? JsonPrimitive
        val sd = toString?.content
        keyboardController.success()
        code.value = ""
        var pair = "Coupon applied."
        if (sd != null && !sd.isBlank()) {
            pair = "Done! You got $sd."
        }
        result.value = Pair(true, pair)
        onRedeemed.invoke()
    } else {
        keyboardController.failure()
        var baseContext = exceptionOrNull.message
        // Without an exception message, the generic text is shown instead.
        result.value = Pair(false, if (baseContext != null) baseContext else "Couldn't redeem that code.")
    }
    // This runs after both branches, so the loading flag is reset whether redemption succeeded or
    // failed.
    loading.value = false
}
