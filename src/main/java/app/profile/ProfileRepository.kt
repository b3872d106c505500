package app.profile

import app.backend.ApiClient
import app.backend.ApiException
import app.backend.MissingTokenException
import app.backend.messageFor
import app.common.message
import app.di.AppContainer
import app.media.resizeImage
import app.remote.JsonValues
import app.remote.StorageClient
import continuation.PendingOperation
import continuation.RowKeys
import java.io.Serializable
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/**
 * Wraps profile reads and writes behind the app container, sending private fields to
 * "profile_private" and mirroring public profile changes into the settings repository's "profile"
 * entry.
 */
class ProfileRepository(
    val client: AppContainer
) {
    /**
     * Key descriptor passed with every settings update and save of the "profile" entry below.
     */
    val fullNameField = RowKeys(title = "full_name", subtitle = null)

    /**
     * Throws MissingTokenException when the session has no current user, so every method that
     * builds a payload fails before sending anything.
     */
    fun getUserId(): String = client.sessionRepository.currentUserId() ?: throw MissingTokenException()

    suspend fun updateProfile(profile: JsonObject?, patch: JsonObject) {
        // With no cached profile, the base holds only the id; in base + patch the patch keys win
        // on any clash.
        val base = profile ?: buildJsonObject { put("id", getUserId()) }
        // The full merged object goes to the settings entry, while the queued PendingOperation
        // carries only the patch, filtered to this user's row.
        client.getSettingsRepository()
            .update(
                "profile",
                getUserId(),
                JsonObject(base + patch),
                arrayOf(PendingOperation("update", "profiles", "id=eq.${getUserId()}", patch)),
                fullNameField
            )
    }

    /**
     * Returns null on success, or a String error message.
     */
    suspend fun updateDateOfBirth(date: String?): Serializable? {
        val today = LocalDate.now()
        // A null or blank date skips validation; a null date is then written as JSON null.
        val err = if (date.isNullOrBlank()) null
        else {
            // Only the first 10 characters are parsed as an ISO date, so "2001-04-03T00:00" reads
            // as 2001-04-03.
            val d = runCatching { LocalDate.parse(date.take(10)) }.getOrNull()
            // The year must be at least 1930 and at most the current year minus 5, and the date
            // not in the future.
            if (d == null || d.year < MIN_YEAR || d.year > today.year - MIN_USER_AGE || d.isAfter(today)) "Date of birth looks wrong" else null
        }
        if (err != null) return err
        return runCatching {
            val privateValues = buildJsonObject {
                put("user_id", getUserId())
                put("date_of_birth", date?.take(10))
            }
            client.getProfileRepository().invokePrivate("profile_private", privateValues, "user_id")
            // Yields Unit so only a thrown exception leaves a value, which is turned into a
            // message.
            kotlin.Unit
        }.exceptionOrNull()?.let { return ApiException.messageFor(it) }
    }

    suspend fun updateEmail(email: String): Serializable? {
        val value = email.trim()
        // An empty email skips the format check and is stored as an empty string.
        if (value.isNotEmpty() && !EMAIL_RE.matches(value)) return "Email looks wrong"
        return runCatching {
            val privateValues = buildJsonObject {
                put("user_id", getUserId())
                put("personal_email", value)
            }
            client.getProfileRepository().invokePrivate("profile_private", privateValues, "user_id")
            kotlin.Unit
        }.exceptionOrNull()?.let { return ApiException.messageFor(it) }
    }

    suspend fun updatePhone(dial: String, digits: String): Serializable? {
        // A blank number clears the phone; anything else is normalized to E.164
        val normalized: String? = if (digits.isBlank()) "" else {
            val trimmed = digits.trim()
            val d = digits.filter { it.isDigit() }
            val e164 = when {
                trimmed.startsWith("+") -> "+$d"
                d.startsWith("00") -> "+" + d.substring(2)
                // Example: dial "+49", digits "0151 2345678" gives d "01512345678"; with no "+" or
                // "00" prefix, leading zeros are dropped and "+491512345678" results.
                Regex("^\\+[0-9]{1,4}$").matches(dial) -> "$dial${d.trimStart('0')}"
                else -> "+$d"
            }
            e164.takeIf { E164_RE.matches(it) }
        }
        if (normalized == null) return "Phone number looks incomplete"
        return runCatching {
            val privateValues = buildJsonObject {
                put("user_id", getUserId())
                put("phone", normalized)
            }
            client.getProfileRepository().invokePrivate("profile_private", privateValues, "user_id")
            kotlin.Unit
        }.exceptionOrNull()?.let {
            val m = ApiException.messageFor(it)
            // Database check-constraint failures become a friendlier message; other errors pass
            // through.
            return if (m.contains("check constraint")) "Please check the number" else m
        }
    }

    @Throws(ApiException::class)
    suspend fun uploadAvatar(values: JsonObject?, bytes: ByteArray) {
        val storage = StorageClient(client)
        val resized = withContext(Dispatchers.Default) { resizeImage(bytes, 1f, 1f, 640) }
        // A stored literal "null" counts as no previous avatar.
        val oldPath = (values?.get("avatar_path") as? JsonPrimitive)
            ?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
        // Upload happens before the row update so the row never points at a missing file.
        val path = storage.uploadImage(resized, "avatar")
        try {
            client.getProfileRepository().update(
                "profiles",
                "id=eq.${getUserId()}",
                buildJsonObject { put("avatar_path", path) }
            )
        } catch (e: Throwable) {
            // Remove the freshly uploaded file before reporting the failure
            runCatching { storage.deleteFile(path) }
            throw ApiException.from(e)
        }
        // Old files are deleted only under this user's folder prefix; deletion errors are ignored.
        if (oldPath != null && oldPath.startsWith("${getUserId()}/")) {
            runCatching { storage.deleteFile(oldPath) }
        }
        // The local cache is refreshed only after the remote row update succeeded.
        client.getSettingsRepository().save(
            "profile",
            JsonObject((values ?: buildJsonObject { put("id", getUserId()) }) + ("avatar_path" to JsonPrimitive(path))),
            fullNameField
        )
    }

    suspend fun deleteOldAvatar(profile: JsonObject?) {
        val oldPath = (profile?.get("avatar_path") as? JsonPrimitive)
            ?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }
        // The path is cleared first; if that throws, the old file is kept.
        updateProfile(profile, JsonObject(mapOf("avatar_path" to JsonNull)))
        if (oldPath != null && oldPath.startsWith("${getUserId()}/")) {
            runCatching { StorageClient(client).deleteFile(oldPath) }
        }
    }

    /**
     * On success the first value is the masked phone (or "your phone") and the second is null;
     * otherwise the first is null and the second holds the error.
     */
    suspend fun requestPhoneOtp(): Pair<String?, String?> =
        runCatching {
            val obj = JsonValues.asObject(client.getProfileRepository().invoke("request_phone_otp"))
            if (JsonValues.getBoolean("ok", obj) == true) Pair<String?, String?>((JsonValues.getStringOrNull("masked", obj)) ?: "your phone", null)
            else Pair<String?, String?>(null, message(JsonValues.getStringOrNull("error", obj)))
        }.getOrElse { Pair<String?, String?>(null, ApiException.messageFor(it)) }

    suspend fun confirmPhoneOtp(code: String): Serializable? =
        runCatching {
            val obj = JsonValues.asObject(client.getProfileRepository().invoke("confirm_phone_otp", ApiClient.toJsonObject("p_code" to code)))
            // Null means confirmed; a "wrong_code" error gets the remaining attempts appended when
            // the server sends them.
            if (JsonValues.getBoolean("ok", obj) == true) null
            else message(JsonValues.getStringOrNull("error", obj)) + if (JsonValues.getStringOrNull("error", obj) == "wrong_code") (JsonValues.getInt("attempts_left", obj)?.let { " ${it.toInt()} tries left." } ?: "") else ""
        }.getOrElse { ApiException.messageFor(it) }

    suspend fun getSmsOtpStatus(): Serializable? =
        runCatching {
            // Any failure yields null, the same as a missing "sms" field.
            JsonValues.asObject(client.getProfileRepository().invoke("phone_otp_status", readOnly = true)).let { JsonValues.getStringOrNull("sms", it) }
        }.getOrNull()

    private companion object {
        const val MIN_YEAR = 1930
        const val MIN_USER_AGE = 5
        val EMAIL_RE = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        // A "+", a nonzero digit, then 6 to 14 more digits: 7 to 15 digits in total.
        val E164_RE = Regex("^\\+[1-9][0-9]{6,14}$")
    }
}
