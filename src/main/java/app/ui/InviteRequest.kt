package app.ui

import androidx.compose.runtime.MutableState
import app.ai.chat.SupabaseRestClient

/** Send the invite via the server-side `org_invite` RPC; a blank title is sent as null. */
internal fun inviteAction(
    api: OrgApi,
    org: OrgMembership,
    email: MutableState<String>,
    role: MutableState<String>,
    title: MutableState<String?>,
): suspend () -> Unit = {
    api.rest.rpc(
        "org_invite",
        SupabaseRestClient.jsonOf(
            "p_org" to org.id,
            "p_email" to email.value.trim().lowercase(),
            "p_role" to role.value,
            "p_title" to title.value?.trim()?.takeIf { it.isNotBlank() },
        ),
    )
}
