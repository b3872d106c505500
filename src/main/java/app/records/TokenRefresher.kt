/*
 * Asks an injected refresher for a new token, then stores it and clears the busy flag.
 */
package app.records

import A0.MutableState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

private suspend fun refreshToken(
    refreshGitHubToken: suspend (String, String, String, String, String?) -> String,
    username: String?,
    siteUrl: MutableState<String>,
    tokenName: MutableState<String>,
    expiry: MutableState<String>,
    record: MutableState<JsonObject?>,
    typedToken: MutableState<String?>,
    newToken: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    // A null username throws here, before any request is made.
    val name = username!!
    // The last argument is sent only when the record has an expiry.
    val hasExpiry = (record.value?.get("has_expiry") as? JsonPrimitive)?.let {
        // The flag counts only when its content is exactly "true". A missing record or key means
        // no expiry.
        it.booleanOrNull ?: it.content.toBooleanStrictOrNull()
    } == true
    newToken.value = refreshGitHubToken(
        name,
        siteUrl.value,
        tokenName.value,
        expiry.value,
        if (hasExpiry) typedToken.value else null,
    )
    // This runs only if the refresher returns. If it throws, the exception propagates and busy
    // keeps its value.
    busy.value = false
}
