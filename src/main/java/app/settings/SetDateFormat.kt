/*
 * Updates the profile's date format with the given string.
 */
package app.settings

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun setDateFormat(viewModel: SettingsViewModel, format: String?) {
    val body = buildJsonObject {
        // A null format is sent as an explicit JSON null, so the key is still present.
        if (format == null) put("date_format", JsonNull)
        else put("date_format", format)
    }
    viewModel.container.contactRepository.updateProfile(body)
}
