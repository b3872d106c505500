/*
 * Lists the selectable caption languages with their display names, maps each short code to a
 * regional locale tag, and compares codes by their primary subtag.
 */
package app.meet

object LanguageUtils {

    val SUPPORTED_LANGUAGES: List<Pair<String, String>> = listOf(
        "en" to "English",
        "hi" to "हिन्दी (Hindi)",
        "ta" to "தமிழ் (Tamil)",
        "te" to "తెలుగు (Telugu)",
        "kn" to "ಕನ್ನಡ (Kannada)",
        "ml" to "മലയാളം (Malayalam)",
        "mr" to "मराठी (Marathi)",
        "bn" to "বাংলা (Bengali)",
        "gu" to "ગુજરાતી (Gujarati)",
        "es" to "Español",
        "fr" to "Français",
        "de" to "Deutsch",
        "pt" to "Português",
        "ar" to "العربية",
        "ja" to "日本語",
        "zh" to "中文",
        "ko" to "한국어",
        "id" to "Bahasa Indonesia",
    )

    /**
     * Holds the same eighteen codes as SUPPORTED_LANGUAGES, each with one fixed region, such as pt
     * to pt-BR.
     */
    val LOCALE_TAGS: Map<String, String> = buildMap {
        put("en", "en-IN")
        put("hi", "hi-IN")
        put("ta", "ta-IN")
        put("te", "te-IN")
        put("kn", "kn-IN")
        put("ml", "ml-IN")
        put("mr", "mr-IN")
        put("bn", "bn-IN")
        put("gu", "gu-IN")
        put("es", "es-ES")
        put("fr", "fr-FR")
        put("de", "de-DE")
        put("pt", "pt-BR")
        put("ar", "ar-SA")
        put("ja", "ja-JP")
        put("zh", "zh-CN")
        put("ko", "ko-KR")
        put("id", "id-ID")
    }

    /**
     * A null code falls back to en. The code is lowercased and cut at the first hyphen, so PT-br
     * gives pt and zh_CN stays zh_cn.
     */
    fun primaryLanguage(code: String?): String =
        (code ?: "en").lowercase().split("-")[0]

    /**
     * Ignores region and case, so hi-IN compared with HI is not counted as different.
     */
    fun isDifferentLanguage(lineLang: String, target: String): Boolean =
        primaryLanguage(lineLang) != primaryLanguage(target)
}
