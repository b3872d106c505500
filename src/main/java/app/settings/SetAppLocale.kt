/*
 * Sends the language tag to the profile as its locale, then on Android 13 and later also applies
 * it as the app locale.
 */
package app.settings

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun setAppLocale(viewModel: SettingsViewModel, lang: String, context: Context) {
    viewModel.container.contactRepository.updateProfile(buildJsonObject { put("locale", lang) })
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Failures while setting the system locale are swallowed, and the profile update has
        // already run by then.
        runCatching {
            context.getSystemService(LocaleManager::class.java)
                ?.applicationLocales = LocaleList.forLanguageTags(lang)
        }
    }
}
