/*
 * Wraps the server's certification RPCs: catalog and program lookups, starting an attempt, saving
 * and clearing answers, submitting, appealing and reading results, plus a background paper fetch.
 * Each method that returns a decoded type sends named parameters built with
 * RestClient.buildParams. It throws NullResponseException when the reply is JSON null and
 * otherwise decodes the reply with the shared json instance. Catalog, program, attempt and result
 * lookups go through rest.query, getPaper goes through rest.invokeFunction, and the rest use
 * rest.call. isSkillOpen turns failures into false, submitCert returns null for a reply that is
 * not an object, and getPaper discards both its result and its errors.
 */
package app.certify.ui2

import android.content.res.Resources
import android.util.DisplayMetrics
import app.rest.NullResponseException
import app.rest.RestClient
import com.fenlelix.onecareer.feature.certify.AppealResult
import com.fenlelix.onecareer.feature.certify.Attempt
import com.fenlelix.onecareer.feature.certify.Catalog
import com.fenlelix.onecareer.feature.certify.CertResult
import com.fenlelix.onecareer.feature.certify.ProgramCard
import com.fenlelix.onecareer.feature.certify.SaveResult
import com.fenlelix.onecareer.feature.certify.StartResult
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * [repository] RPC сертификации (`cert_*`) и фоновая подгрузка `cert-paper`.
 * Ответ `null` от RPC считается ошибкой ([NullResponseException]).
 */
@Suppress("TooManyFunctions")
class CertifyRepository(private val rest: RestClient) {
    /**
     * The decoder comes from RestClient, so every result type here is parsed with the same
     * settings the client uses.
     */
    private val json = RestClient.json

    /** Каталог программ; строка поиска обрезается и ограничивается 80 символами, пустая → null. */
    suspend fun getCatalog(term: String, query: String?): Catalog =
        json.decodeFromJsonElement(
            Catalog.serializer(),
            rest.query(
                "cert_catalog",
                RestClient.buildParams(
                    "p_term" to term,
                    "p_q" to query?.trim()?.take(80)?.takeUnless { it.isBlank() },
                ),
                true,
            ).takeUnless { it is JsonNull } ?: throw NullResponseException(),
        )

    /** Открыт ли SKILL-курс по термину; при любой ошибке — false. */
    suspend fun isSkillOpen(term: String): Boolean =
        try {
            // Any exception from this call, from a network failure to a bad reply, is caught below
            // and yields false.
            val o = rest.call("cert_open_skill", RestClient.buildParams("p_term" to term))
            // The check compares the JSON text of the field. A boolean true renders as true and
            // matches, but the string "true" renders with quotes and falls to false, as do a
            // missing key and a reply that is not an object.
            when ((o as? JsonObject)?.get("ok")?.toString()) {
                "true" -> true
                "false" -> false
                else -> false
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the coroutine is not reported as "not
            // open".
            throw e
        } catch (_: Throwable) {
            // Every other Throwable, including errors as well as exceptions, is mapped to false.
            false
        }

    /** Карточка программы. */
    suspend fun getProgram(id: String): ProgramCard =
        json.decodeFromJsonElement(
            ProgramCard.serializer(),
            rest.query("cert_program", RestClient.buildParams("p_id" to id), true)
                .takeUnless { it is JsonNull } ?: throw NullResponseException(),
        )

    /** Очистить ответ на вопрос попытки. */
    suspend fun clearAnswer(id: String, question: String): SaveResult =
        json.decodeFromJsonElement(SaveResult.serializer(), rest.call("cert_clear", RestClient.buildParams("p_id" to id, "p_question" to question)).takeUnless { it is JsonNull } ?: throw NullResponseException())

    /** Начать сдачу; p_client — метаданные клиента `{ua, tz, screen}`. */
    suspend fun startCertification(programId: String, consent: JsonObject, token: String): StartResult {
        // The device metadata is gathered before the request is built and is sent as the p_client
        // object.
        val client = clientInfo()
        // Decoding fails with a serialization exception if the reply does not match StartResult.
        return json.decodeFromJsonElement(
            StartResult.serializer(),
            rest.call(
                "cert_start",
                RestClient.buildParams(
                    "p_program" to programId,
                    "p_consent" to consent,
                    "p_token" to token,
                    "p_client" to client,
                ),
            ).takeUnless { it is JsonNull } ?: throw NullResponseException(),
        )
    }

    /** Попытка по id. */
    suspend fun getAttempt(id: String): Attempt =
        json.decodeFromJsonElement(Attempt.serializer(), rest.query("cert_attempt", RestClient.buildParams("p_id" to id), true).takeUnless { it is JsonNull } ?: throw NullResponseException())

    /** Сохранить ответ на вопрос; отсутствующий ответ передаётся как JSON null. */
    suspend fun saveAnswer(attemptId: String, question: String, answer: JsonElement?, flag: Boolean?, timeMs: Int): SaveResult =
        json.decodeFromJsonElement(
            SaveResult.serializer(),
            rest.call(
                "cert_save",
                RestClient.buildParams(
                    "p_id" to attemptId,
                    "p_question" to question,
                    "p_answer" to (answer ?: JsonNull),
                    "p_flag" to flag,
                    "p_time_ms" to timeMs,
                ),
            ).takeUnless { it is JsonNull } ?: throw NullResponseException(),
        )

    /** Подать попытку на проверку; ответ, если он не объект, — null. */
    suspend fun submitCert(id: String): JsonObject? =
        rest.call("cert_submit", RestClient.buildParams("p_id" to id)) as? JsonObject

    /** Фоновая подгрузка работы попытки (`cert-paper`); ошибки проглатываются. */
    suspend fun getPaper(attemptId: String) {
        // runCatching would also catch CancellationException, so onFailure rethrows it to keep
        // cancellation working. The fetched value is never used.
        runCatching {
            // The function name uses a hyphen, unlike the underscore-named RPCs, and is called
            // through invokeFunction instead of call or query.
            rest.invokeFunction("cert-paper", RestClient.buildParams("attempt_id" to attemptId))
        }.onFailure { if (it is CancellationException) throw it }
    }

    /** Оспорить оценку попытки (`cert_appeal`); пустой вопрос передаётся как null. */
    suspend fun submitAppeal(attemptId: String, reason: String, question: String?): AppealResult =
        json.decodeFromJsonElement(
            AppealResult.serializer(),
            rest.call(
                "cert_appeal",
                RestClient.buildParams(
                    "p_attempt" to attemptId,
                    "p_reason" to reason.take(3_000),
                    "p_question" to question?.let { q -> q.takeUnless { it.isBlank() } },
                ),
            ).takeUnless { it is JsonNull } ?: throw NullResponseException(),
        )

    /** Результат попытки. */
    suspend fun getResult(id: String): CertResult =
        json.decodeFromJsonElement(CertResult.serializer(), rest.query("cert_result", RestClient.buildParams("p_id" to id), true).takeUnless { it is JsonNull } ?: throw NullResponseException())

    /**
     * Placing clientInfo in the companion lets it be called without a repository instance.
     */
    companion object {
        /** Метаданные клиента; размер экрана — JSON null, если метрики недоступны. */
        fun clientInfo(): JsonObject {
            // Any exception while reading the system display metrics becomes null, which later
            // turns into a JSON null screen value.
            val metrics: DisplayMetrics? = runCatching { Resources.getSystem().displayMetrics }.getOrNull()
            return buildJsonObject {
                put("ua", "android")
                // This is the device's default zone ID, for example "Europe/Moscow".
                put("tz", TimeZone.getDefault().id)
                if (metrics != null) {
                    // For example, a width of 1080 and a height of 2340 produce "1080x2340".
                    put("screen", "${metrics.widthPixels}x${metrics.heightPixels}")
                } else {
                    // An explicit JSON null keeps the screen key present even when the size is
                    // unknown.
                    put("screen", JsonNull)
                }
            }
        }
    }
}
