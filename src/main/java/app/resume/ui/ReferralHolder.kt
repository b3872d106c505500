package app.resume.ui

import androidx.compose.runtime.mutableStateOf
import app.di.AppContainer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** What the Invite & earn screen shows of `my_referrals`: the code, its link, the people invited and their own invitees. */
data class ReferralsView(val code: String, val codeUrl: String?, val invitees: List<Invited>, val inviteesFriends: List<String>)

/**
 * The referral screens' calls (app/jobs/ui/ReferralScreens.kt): the user's referrals and the
 * inviter behind a code.
 */
class ReferralHolder(private val container: AppContainer) {
    /** The code that a lookup found to be the user's own. */
    private val ownCode = mutableStateOf<String?>(null)

    fun selfOwnsCode(code: String): Boolean = code.isNotEmpty() && ownCode.value == code

    /** The user's referrals (`my_referrals`), which Invite & earn caches under "referrals". */
    suspend fun applyResultMessage(): JsonElement = container.practiceRepository.rpc("my_referrals")

    /** Who owns [code] (`referral_peek`); fails when no account has it. */
    suspend fun lookupInviter(code: String): Result<Invited?> = runCatching {
        val peek = container.practiceRepository.rpc("referral_peek", buildJsonObject { put("p_code", code) }) as JsonObject
        check(peek.text("ok") == "true") { "not a code" }
        val id = peek.text("inviter_id").orEmpty()
        if (id == container.sessionManager.currentUserId()) ownCode.value = code
        Invited(id, peek.text("inviter") ?: "A member", "joined", null, null, null, null, 0)
    }
}

internal fun JsonObject.text(key: String): String? = (get(key) as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull

internal fun decodeReferrals(element: JsonElement): ReferralsView? {
    val obj = element as? JsonObject ?: return null
    val code = obj.text("code") ?: return null
    val invited = (obj["invited"] as? List<*>).orEmpty().mapNotNull { e ->
        val o = e as? JsonObject ?: return@mapNotNull null
        Invited(o.text("id") ?: return@mapNotNull null, o.text("name") ?: "New member", o.text("status") ?: "joined",
            o.text("joined_at"), o.text("activated_at"), o.text("verified_at"), o.text("org_rewarded_at"),
            o["credits"]?.jsonPrimitive?.intOrNull ?: 0)
    }
    val friends = (obj["invitees_friends"] as? List<*>).orEmpty().mapNotNull { (it as? JsonElement)?.jsonPrimitive?.contentOrNull }
    return ReferralsView(code, obj.text("link") ?: ReferralCodes.joinLink(code, false), invited, friends)
}
