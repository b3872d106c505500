package app.me

import app.account.status.MeSummary
import kotlinx.serialization.json.JsonElement

/**
 * Reads the Me overview's collected answers (AccountStatusCollector's profile, comp, id, trust and
 * storage) into a [MeSummary]; written from its other version, case 14 of app/dispatch/CallbackRouter.kt.
 */
object MeSummaryDecoder {
    fun decode(body: JsonElement): MeSummary {
        val root = JsonFields.obj(body)
        val prof = JsonFields.objOf("profile", root)
        val comp = JsonFields.objOf("comp", root)
        val store = JsonFields.objOf("storage", root)
        // Name and avatar come from the profile object inside my_profile's answer.
        val profobj = JsonFields.objOf("profile", prof)
        return MeSummary(
            JsonFields.strOf("full_name", profobj),
            JsonFields.strOf("avatar_path", profobj),
            JsonFields.intOf("completeness", comp),
            // The first gap's ask, else the profile's first completeness ask.
            JsonFields.listOf("gaps", comp).firstOrNull()?.let { JsonFields.strOf("ask", it) }
                ?: JsonFields.listOf("completeness", prof).firstOrNull()?.let { JsonFields.strOf("ask", it) },
            JsonFields.strOf("status", JsonFields.objOf("id", root)),
            JsonFields.doubleOf("score", JsonFields.objOf("trust", root)),
            JsonFields.intOf("pct", store),
            JsonFields.longOf("used", store),
            JsonFields.longOf("quota", store),
        )
    }
}
