package app.share2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Runs the visibility request for the organisation named by "org_id". */
fun loadOrgVisibility(viewModel: ShareViewModel, json: JsonObject?): suspend () -> Any? = {
    val orgId = (json?.get("org_id") as? JsonPrimitive)?.contentOrNull
        ?.takeIf { it.isNotEmpty() && it != "null" }
    viewModel.runRequest(VisibilityRequest(viewModel, orgId!!, true, null))
}
