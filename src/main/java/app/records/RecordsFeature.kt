/*
 * Registers the records feature with the app's navigation. It adds menu entries in the ME area
 * that open RecordsRoute, with an optional tab argument, and deep-link paths that are each paired
 * with a RouteMapper. attach adds the list screen and the edit screen to a NavGraphBuilder as
 * typed destinations, decoding each back stack entry into its route object before handing it to
 * the screen.
 */
package app.records

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import app.data.load.Icons
import com.fenlelix.onecareer.feature.records.RecordEditRoute
import com.fenlelix.onecareer.feature.records.RecordsRoute

public object RecordsFeature : Feature {
    /**
     * Each entry gives its own order value, and the values in this list run 20, 40, 70, 60, so
     * list position and order differ for the last two entries; only the first entry passes ask.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            FeatureArea.ME, "My records", Icons.records, FeatureId.RECORDS, RecordsRoute(),
            "Work, education, achievements", Accent.PRIMARY, "/dashboard/records", order = 20,
            ask = "Which records should I add first?"
        ),
        MenuEntry(
            FeatureArea.ME, "Payslips & pay", Icons.payslips, FeatureId.PAYSLIPS, RecordsRoute("payslips"),
            "Payslips and salary history", Accent.SECONDARY, "/dashboard/records?tab=salary", order = 40
        ),
        MenuEntry(
            FeatureArea.ME, "Government IDs", Icons.govId, FeatureId.GOV_IDS, RecordsRoute("ids"),
            "Encrypted and masked", Accent.PRIMARY, "/dashboard/records/ids", order = 70
        ),
        MenuEntry(
            FeatureArea.ME, "PF & UAN", Icons.pf, FeatureId.PF_UAN, RecordsRoute("pf"),
            "Provident fund and UAN, kept encrypted", Accent.PRIMARY, "/dashboard/switch", order = 60
        )
    )

    /**
     * Four of the six paths end in an {id} placeholder segment, and each path is paired with its
     * own RouteMapper.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/records", "records", RouteMapper(3)),
        DeepLink("/dashboard/records/ids", "gov_id", RouteMapper(4)),
        DeepLink("/dashboard/records/work/{id}", "employment", RouteMapper(5)),
        DeepLink("/dashboard/records/education/{id}", "education", RouteMapper(6)),
        DeepLink("/dashboard/records/rewards/{id}", "reward", RouteMapper(7)),
        DeepLink("/dashboard/verification/affiliation/{id}", "affiliation_verification", RouteMapper(8))
    )

    override val key: String = "records"

    /**
     * toRoute rebuilds the typed route from the entry's arguments, so RecordsRoute and
     * RecordEditRoute must be serializable route classes that match the composable type parameter.
     */
    public override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<RecordsRoute> { entry ->
            RecordsScreen(nav, entry.toRoute())
        }
        composable<RecordEditRoute> { entry ->
            RecordEditScreen(nav, entry.toRoute())
        }
    }
}
