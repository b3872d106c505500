/*
 * Sends one rewrite request to the ai-gateway function and writes the outcome into shared Compose
 * state. A non-blank reply goes to output, anything else sets error, and loading is cleared in
 * every case. isImprove chooses between a resume-bullet payload and a cover-letter-paragraph
 * payload that carries the chosen action key.
 */
package app.ai.ui

import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class AiRewriteCoroutine(
    @JvmField val isImprove: Boolean,
    @JvmField val text: String,
    @JvmField val role: String?,
    @JvmField val action: RewriteAction,
    @JvmField val company: String?,
    @JvmField val appContainer: AppContainer,
    @JvmField val maxLength: Int,
    @JvmField val haptics: HapticHelper,
    @JvmField val error: MutableState<String?>,
    @JvmField val output: MutableState<String>,
    @JvmField val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A missing role or company becomes an empty string, and job_description is always
            // sent empty, so the gateway receives every key for either feature.
            val feature = if (isImprove) "resume.improve" else "cover_letter.rewrite"
            val input: Map<String, String> = if (isImprove) {
                mapOf("bullet" to text, "role" to (role ?: ""), "job_description" to "")
            } else {
                mapOf(
                    "paragraph" to text,
                    "action" to action.key,
                    "job_title" to (role ?: ""),
                    "company" to (company ?: ""),
                    "job_description" to "",
                )
            }
            val response = appContainer.supabaseClient.invokeFunction(
                "ai-gateway",
                SupabaseRestClient.jsonObjectOf("feature" to feature, "input" to input),
            )
            // Strip whitespace and any quotes the model wrapped around its reply.
            val reply = ((response as? JsonObject)?.get("output") as? JsonPrimitive)
                ?.content
                ?.trim()
                ?.trim('"', '\u201c', '\u201d')
            // A response that is not a JSON object with a primitive output field yields null here.
            // It then lands in the empty-reply message rather than throwing.
            if (reply != null && !reply.isBlank()) {
                // The reply is cut to maxLength characters; a 1200-character reply with maxLength
                // 1000 keeps the first 1000.
                output.value = reply.take(maxLength)
                haptics.confirm()
            } else {
                error.value = "The AI reply was empty. Please try again."
            }
        } catch (e: Throwable) {
            // Any Throwable is mapped to a user-facing message by ErrorMapper before the reject
            // haptic. The finally block still resets loading afterwards.
            error.value = ErrorMapper.toAppException(e).message
            haptics.reject()
        } finally {
            loading.value = false
        }
    }
}
