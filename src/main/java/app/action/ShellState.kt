package app.action

import app.display.AccountTier
import app.display.DueCount
import app.money.DateFormat as ActionCallback
import app.money.DateFormatParser
import app.display.Visibility
import app.feature.FeatureArea
import com.fenlelix.onecareer.core.model.AccountDeletion
import com.fenlelix.onecareer.core.model.CountryPack
import com.fenlelix.onecareer.core.model.Enforcement
import com.fenlelix.onecareer.core.model.Profile

/**
 * The defaults describe the shell before loading: not loaded, no profile, GLOBAL pack and PRO
 * tier.
 */
data class ShellState(
    val loaded: Boolean = false,
    val profile: Profile? = null,
    val pack: CountryPack = CountryPack.GLOBAL,
    val stage: AccountTier = AccountTier.PRO,
    val visibility: Visibility = Visibility.DEFAULT,
    val counts: Map<String, DueCount> = emptyMap(),
    val enforcement: Enforcement = Enforcement(),
    val deletion: AccountDeletion = AccountDeletion(),
    val email: String? = null,
    val orgMember: Boolean = false,
) {
    /** The country pack and visibility under the names the Today screen's hubs grid passes them by. */
    val records: CountryPack get() = pack
    val tier: Visibility get() = visibility

    /** Currency precedence: the profile's currency, then the country pack's default, then INR. */
    fun resolveCurrency(): String = profile?.currency ?: pack.currency ?: "INR"

    /** Date format: the profile's pick, then the pack default, then DMY. An unparseable stored value
     *  falls through to the next choice. */
    fun resolveDateFormat(): ActionCallback =
        DateFormatParser.parseDateFormat(profile?.dateFormat)
            ?: DateFormatParser.parseDateFormat(pack.dateFormat)
            ?: ActionCallback.DMY

    /**
     * Unlike currency and date format, there is no country-pack fallback. A missing profile or
     * locale gives "en".
     */
    fun resolveLocale(): String = profile?.locale ?: "en"

    /** The hub's label for its Jobs entry flips to "Internships" for students. */
    fun hubLabel(hub: FeatureArea): String {
        // Only the JOBS hub with the STUDENT tier is relabelled. Every other pair keeps the hub's
        // own label.
        if (hub == FeatureArea.JOBS && stage == AccountTier.STUDENT) return "Internships"
        return hub.label
    }
}
