package app.share2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Runs the visibility request for the profile named by "id". */
fun loadUserVisibility(viewModel: ShareViewModel, json: JsonObject?): suspend () -> Any? = {
    val id = (json?.get("id") as? JsonPrimitive)?.contentOrNull
        ?.takeIf { it.isNotEmpty() && it != "null" }
    viewModel.runRequest(VisibilityRequest(viewModel, id!!, false, null))
}
