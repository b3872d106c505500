package app.profile2

import app.account.status.JsonFieldReader
import app.account.status.StorageRepository
import app.ai.chat.AppException
import app.ai.chat.RemoteApi
import app.ai.chat.SignedOutChatException
import app.ai.chat.messageOf
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import app.learn.errorMessage
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Repositório do Perfil. Tem DUAS responsabilidades:
 *
 * 1. Atualização da ficha `profiles`: a alteração é gravada no registo local
 *    e enfileirada como UPDATE para o servidor (`updateProfile`).
 *
 * 2. RPCs (telemóvel, e-mail pessoal): estes NÃO passam pela outbox; uma
 *    falha devolve logo a mensagem de erro.
 */
class ProfileRepository(
    private val client: AppContainer,
) {

    val fullNameColumn = RowKeys(fullName = "full_name", filter = null)

    /** Id do utilizador da sessão; sem sessão lança [SignedOutChatException]. */
    fun userId(): String =
        client.sessionManager.userId() ?: throw SignedOutChatException()

    /**
     * Atualização da FICHA `profiles`. `serverFilter` é o registo atual (sem
     * ele parte-se só do id) e `patch` o que se altera; o registo local fica
     * com os dois juntos e o servidor recebe um UPDATE `id=eq.{uid}` com o
     * `patch`.
     */
    suspend fun updateProfile(serverFilter: JsonObject?, patch: JsonObject) {
        val localFilter = serverFilter ?: buildJsonObject { put("id", userId()) }
        // The patch is added last, so its keys override the same keys in the current record.
        val initial = JsonObject(localFilter + patch)
        client.timerRepository.runSync(
            "profile",
            userId(),
            initial,
            arrayOf(
                OutboxSpec(
                    operation = "update",
                    tableName = "profiles",
                    key = "id=eq.${userId()}",
                    payload = patch,
                ),
            ),
            keys = fullNameColumn,
        )
    }

    // --- CHAMADAS DE PROCEDIMENTO REMOTO (RPCs) --------------------------------

    /** Pede SMS — resposta achatada: `Pair(mascarado, null)` em sucesso, `Pair(null, mensagem)` em erro. */
    suspend fun requestPhoneOtp(): Pair<String?, String?> = try {
        with(JsonFieldReader) {
            val out = client.practiceRepository.callRpc("request_phone_otp").asObject()
            // Only an explicit true counts as success. A missing or false "ok" is treated as an
            // error. A missing mask falls back to "your phone".
            if (out.getBoolean("ok") == true) {
                (out.getString("masked") ?: "your phone") to null
            } else null to errorMessage(out.getString("error"))
        }
    } catch (e: Throwable) {
        null to AppException.messageOf(e)
    }

    /** Grava o telemóvel em `profile_private` (vazio limpa); devolve a mensagem de erro (ou null se correu bem). */
    suspend fun setPhoneNumber(dial: String, number: String): String? {
        // Normaliza para E.164: com `+` digitado ficam só os dígitos, `00` passa
        // a `+`, senão junta-se o indicativo `dial` sem o zero inicial.
        val e164 = if (number.isBlank()) "" else {
            val raw = number.trim()
            if (raw.isEmpty()) null else {
                val digits = raw.filter { it.isDigit() }
                val built = when {
                    raw.startsWith("+") -> "+$digits"
                    // International prefix typed as "00", e.g. "0044 20 7946" becomes "+44207946".
                    digits.startsWith("00") -> "+${digits.drop(2)}"
                    // Dial must be "+" and 1 to 4 digits. All leading zeros of the local number
                    // are dropped, e.g. "+351" with "0912 345 678" gives "+351912345678".
                    dial.matches(Regex("^\\+[0-9]{1,4}$")) -> dial + digits.trimStart('0')
                    else -> "+$digits"
                }
                // Requires "+", a non-zero first digit and 7 to 15 digits in total. Anything else
                // returns "Phone number looks incomplete" without calling the server.
                if (built.matches(Regex("^\\+[1-9][0-9]{6,14}$"))) built else null
            }
        }
        // A blank number reaches this point as "", which is stored as is and clears the phone.
        if (e164 == null) return "Phone number looks incomplete"
        return try {
            client.practiceRepository.upsertRows(
                "profile_private",
                buildJsonObject {
                    put("user_id", userId())
                    put("phone", e164)
                },
                onConflict = "user_id",
            )
            null
        } catch (e: Throwable) {
            val msg = AppException.messageOf(e)
            // A check-constraint rejection from the server is replaced with a shorter message.
            // Other errors pass through unchanged.
            if ("check constraint" in msg) "Please check the number" else msg
        }
    }

    /** Grava o e-mail pessoal (string vazia limpa). Null se correu bem. */
    suspend fun setPersonalEmail(email: String): String? {
        val clean = email.trim()
        // An empty email skips validation and is stored as "", which clears it.
        if (clean.isNotEmpty() &&
            !clean.matches(Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$"))
        ) return "Email looks wrong"
        return try {
            client.practiceRepository.upsertRows(
                "profile_private",
                buildJsonObject {
                    put("user_id", userId())
                    put("personal_email", clean)
                },
                onConflict = "user_id",
            )
            null
        } catch (e: Throwable) {
            AppException.messageOf(e)
        }
    }

    /** Confirma o código SMS. Null se correu bem, senão a mensagem (com as tentativas restantes se o código estiver errado). */
    suspend fun confirmPhoneOtp(code: String): String? = try {
        with(JsonFieldReader) {
            val out = client.practiceRepository
                .callRpc(
                    "confirm_phone_otp",
                    RemoteApi.argsOf("p_code" to code),
                ).asObject()
            if (out.getBoolean("ok") == true) null
            else errorMessage(out.getString("error")) +
                if (out.getString("error") == "wrong_code") {
                    out.getNumber("attempts_left")?.let { " ${it.toInt()} tries left." }.orEmpty()
                } else ""
        }
    } catch (e: Throwable) {
        AppException.messageOf(e)
    }

    /**
     * Foto de perfil: redimensiona (640 px), envia para o armazenamento,
     * aponta `profiles.avatar_path` para o novo ficheiro, apaga o anterior e
     * por fim atualiza o registo local.
     */
    @Throws(AppException::class)
    suspend fun uploadAvatar(
        serverFilter: JsonObject?,
        original: ByteArray,
    ) {
        val storage = StorageRepository(client)
        val previousPath = avatarPathOf(serverFilter)
        // Redimensiona fora da thread principal.
        val jpeg = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
            app.camera.cropJpegSquare(original, maxSide = 640)
        }
        // Envia primeiro o ficheiro.
        val newPath = storage.uploadAvatar("avatar", jpeg)
        // Se o perfil não puder apontar para o novo ficheiro, este é apagado.
        try {
            client.practiceRepository.updateRows(
                "profiles",
                "id=eq.${userId()}",
                buildJsonObject { put("avatar_path", newPath) },
            )
        } catch (e: Throwable) {
            runCatching { storage.deleteOwnedFile(newPath) }
            throw AppException.from(e)
        }
        // Only files under the user's own "{uid}/" folder are deleted. A failed delete is ignored
        // because the profile already points to the new file.
        if (previousPath != null && previousPath.startsWith("${userId()}/")) {
            runCatching { storage.deleteOwnedFile(previousPath) }
        }
        // Só agora o registo local, com o novo caminho.
        val initial = JsonObject(
            (serverFilter ?: buildJsonObject { put("id", userId()) }) +
                ("avatar_path" to kotlinx.serialization.json.JsonPrimitive(newPath))
        )
        // The server row is already updated, so only the local record is written here. Nothing is
        // queued.
        client.timerRepository.putRecord("profile", initial, fullNameColumn)
    }

    /** Remove a foto de perfil: limpa `avatar_path` e depois apaga o ficheiro antigo se for do utilizador. */
    suspend fun deleteAvatar(serverFilter: JsonObject?) {
        val previousPath = avatarPathOf(serverFilter)
        // The path is cleared before the file is deleted, so the profile never references a
        // deleted file.
        updateProfile(serverFilter, buildJsonObject { put("avatar_path", JsonNull) })
        if (previousPath != null && previousPath.startsWith("${userId()}/")) {
            runCatching { StorageRepository(client).deleteOwnedFile(previousPath) }
        }
    }

    /**
     * O `avatar_path` do registo, ou null se faltar, for JsonNull, vazio ou "null".
     */
    private fun avatarPathOf(serverFilter: JsonObject?): String? =
        serverFilter?.get("avatar_path")
            ?.let { it as? JsonPrimitive }
            ?.takeIf { it !is JsonNull }?.content?.ifEmpty { null }?.takeIf { it != "null" }

    /**
     * Estado do canal SMS (campo `sms` do RPC `phone_otp_status`), ou null se
     * a chamada falhar.
     */
    suspend fun getPhoneOtpStatus(): String? = try {
        with(JsonFieldReader) {
            client.practiceRepository
                .callRpc("phone_otp_status", readOnly = true).asObject()
                .getString("sms")
        }
    } catch (e: Throwable) {
        // Any failure, including having no session, gives null. This cannot be told apart from a
        // missing "sms" field.
        null
    }
}
