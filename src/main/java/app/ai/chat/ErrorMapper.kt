/*
 * Turns failures into ChatException values the UI can show. Thrown exceptions go through
 * toAppException and HTTP error responses through parseApiError, and raw text passes through
 * humanizeMessage or capitalizeOrDefault so internal codes are swapped for plain wording. Network
 * failures are detected first, by exception type along the cause chain and then by message text.
 * Bodies are parsed leniently, so a missing or malformed body still gets an error chosen by status
 * code.
 */
package app.ai.chat

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** Raw backend / SDK text -> a human string the UI can show. */
fun humanizeMessage(raw: String): String {
    // Matching is by substring on the lowercased text and branches are tried in order, so the
    // first match wins; "Invalid login credentials" hits the second branch.
    val m = raw.lowercase()
    return when {
        "rate limit" in m || "too many" in m || "over_email_send_rate_limit" in m ->
            "Too many tries. Please wait a minute and try again."
        "invalid login credentials" in m || "invalid_credentials" in m ->
            "That email and password don't match."
        "email not confirmed" in m ->
            "Please confirm your email first. We sent you a link."
        "user already registered" in m || "already been registered" in m ->
            "An account with this email already exists. Sign in instead."
        "password should be" in m || "weak password" in m || "pwned" in m ->
            "Choose a stronger password (8+ characters with letters and numbers)."
        "signups not allowed" in m || "signup is disabled" in m ->
            "New sign-ups are paused for a moment. Please try later."
        "oc_signup:personal_on_org_domain" in m ->
            "This email belongs to an organisation. Use a personal email, or sign up as an organisation."
        "oc_signup:org_needs_work_email" in m ->
            "Organisations sign up with a work email on their own domain."
        "database error saving new user" in m ->
            "We couldn't create your account just now. Please try again."
        "token has expired" in m || "otp_expired" in m || "invalid otp" in m ->
            "That code or link has expired. Request a new one."
        "same_password" in m || "should be different" in m ->
            "Choose a password different from your current one."
        raw.isBlank() -> "That didn't work. Please try again."
        else -> raw.capitalizeOrDefault("That didn't work. Please try again.")
    }
}

fun Throwable.toAppException(): ChatException {
    // Cancellation is rethrown rather than mapped so coroutine cancellation keeps propagating.
    if (this is CancellationException) throw this
    if (this is ChatException) return this

    var current: Throwable? = this
    var depth = 0
    // Checks at most six links of the cause chain (depths 0 to 5), so an IOException wrapped a few
    // layers deep still maps to a network error and a cyclic chain cannot loop forever.
    while (current != null && depth < 6) {
        // UnresolvedAddressException is listed on its own because it is not an IOException; the
        // result wraps the outermost throwable, not the matching cause.
        when (current) {
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException,
            is UnresolvedAddressException,
            is IOException,
            -> return NetworkChatException(this)
        }
        current = current.cause
        depth++
    }

    val raw = message.orEmpty()
    val lower = raw

    // Fallback for wrappers that only mention a network failure in text; the checks ignore case,
    // so raw needs no lowercasing.
    if (lower.contains("Unable to resolve host", ignoreCase = true)
        || lower.contains("timeout", ignoreCase = true)
        || lower.contains("failed to connect", ignoreCase = true)
    ) {
        return NetworkChatException(this)
    }

    return UnknownException(humanizeMessage(raw), cause = this)
}

fun parseApiError(status: Int, body: String?): ChatException {
    // json is null when the body is null, blank, not valid JSON or not an object, because
    // jsonObject throws inside runCatching for arrays and primitives.
    val json: JsonObject? = body
        ?.takeIf { it.isNotBlank() }
        ?.let { runCatching { chatJson.parseToJsonElement(it).jsonObject }.getOrNull() }

    // Only non-blank primitives count; nested objects, arrays, JSON null and empty strings all
    // read as missing.
    fun field(key: String): String? = (json?.get(key) as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }

    val code = field("code")
    val message = field("message") ?: field("msg") ?: field("error_description")
    val hint = field("hint")

    // Bodies of the form { error: "<code>", ... } without a message.
    val edgeErr = field("error")
    // Example: {"error":"daily_limit_reached"} with status 429 becomes CodedChatException with
    // that code and the reason field, because the two quota codes are kept out of the rate-limit
    // branch.
    if (edgeErr != null && message == null) {
        return when {
            edgeErr == "not_signed_in" || status == 401 -> SignedOutChatException()
            status == 429 && edgeErr !in listOf("daily_limit_reached", "insufficient_credits") ->
                RateLimitedChatException()
            else -> CodedChatException(edgeErr, field("reason"))
        }
    }

    // Order matters: 429 and 401 win over any code, and PGRST116, PGRST202 and PGRST205 match the
    // not-found branch before the broader PGRST1 prefix below can claim them.
    return when {
        status == 429 || code == "over_request_rate_limit" || code == "over_email_send_rate_limit" ->
            RateLimitedChatException()
        // Unauthorised: treat as signed out.
        status == 401 || code == "PGRST301" || code == "PGRST303" -> SignedOutChatException()
        code == "42501" || status == 403 -> {
            val text = message?.lowercase()
            // A 403 whose message says not signed in is still treated as signed out; other 403s
            // show the message or the permission default.
            if (text == "not signed in" || text == "not_signed_in") SignedOutChatException()
            else WrappedChatException(message.capitalizeOrDefault("You don't have permission to do that."), "42501", null)
        }
        code in listOf("PGRST116", "PGRST202", "PGRST205") || status == 404 -> NotFoundException()
        code == "23505" -> DuplicateException("That already exists.", code)
        // Example: code 23503 with hint "Pick an existing team" shows that hint; with neither hint
        // nor message the generic text is shown.
        code != null && (code.startsWith("22") || code.startsWith("23") || code == "P0001" || code.startsWith("PGRST1")) ->
            // Prefer the hint, then the message.
            DuplicateException(
                hint ?: message.capitalizeOrDefault("That didn't work. Please try again."),
                code,
            )
        // Any other 5xx.
        status >= 500 -> RetryableChatException(
            "Something went wrong on our side. Please try again in a moment.",
            "http_$status",
            null,
        )
        else -> UnknownException(
            message = hint ?: message.capitalizeOrDefault("That didn't work. Please try again."),
            code = code ?: "http_$status",
        )
    }
}

fun String?.capitalizeOrDefault(default: String): String {
    // Examples: "not_found" and "timeout" return the default, "Forbidden" is kept because it has
    // an uppercase letter, and "row not found" becomes "Row not found".
    val text = this?.trim().orEmpty()
    // A single word that looks like a code (contains '_' or only lowercase letters and digits) is not shown.
    if (text.isEmpty() || (' ' !in text && ('_' in text || text.all { it.isLowerCase() || it.isDigit() }))) return default
    // Over-long text is not shown.
    if (text.length > 300) return default
    return text.replaceFirstChar { it.uppercase() }
}

/** [toAppException] by the name the calendar actions call. */
fun Throwable.toChatException(): ChatException = toAppException()
