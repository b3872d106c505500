/*
 * Factory lambda returning one value per variant. Variants 0 to 8 and any value outside 0 to 28
 * create a state holder through ComposeUtils.mutableStateOf with a fixed initial value; variants 9
 * to 28 return the serializer of one organisation route type. The state branches call
 * mutableStateOf on every provide, and every one of them passes EmptyMarker.INSTANCE as the second
 * argument.
 */
package app.ui;

import com.fenlelix.onecareer.feature.org.OrgActivityRoute;
import com.fenlelix.onecareer.feature.org.OrgAnalyticsRoute;
import com.fenlelix.onecareer.feature.org.OrgAssessmentsRoute;
import com.fenlelix.onecareer.feature.org.OrgAvailabilityRoute;
import com.fenlelix.onecareer.feature.org.OrgCheckinsRoute;
import com.fenlelix.onecareer.feature.org.OrgHomeRoute;
import com.fenlelix.onecareer.feature.org.OrgIntegrityRoute;
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute;
import com.fenlelix.onecareer.feature.org.OrgIntroductionsRoute;
import com.fenlelix.onecareer.feature.org.OrgPlacementRoute;
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute;
import com.fenlelix.onecareer.feature.org.OrgQuestionBankRoute;
import com.fenlelix.onecareer.feature.org.OrgReferralsRoute;
import com.fenlelix.onecareer.feature.org.OrgStaffCardRoute;
import com.fenlelix.onecareer.feature.org.OrgStorageRoute;
import com.fenlelix.onecareer.feature.org.OrgStudentsRoute;
import com.fenlelix.onecareer.feature.org.OrgTalentRoute;
import com.fenlelix.onecareer.feature.org.OrgTeamRoute;
import com.fenlelix.onecareer.feature.org.OrgUnlockedRoute;
import com.fenlelix.onecareer.feature.org.OrgVerificationRoute;
import app.collections.EmptyListSupport;
import app.functional.ValueProvider;
import app.runtime.ComposeUtils;
import app.runtime.EmptyMarker;

public final class OrgRouteSupplier implements ValueProvider {
    /**
     * Fixed at construction; selects the branch in provide.
     */
    public final int variant;

    public OrgRouteSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0:
                // Variant 0 starts from EmptyListSupport.INSTANCE.
                return ComposeUtils.mutableStateOf(EmptyListSupport.INSTANCE, EmptyMarker.INSTANCE);
            case 1:
                return ComposeUtils.mutableStateOf("", EmptyMarker.INSTANCE);
            case 2:
                return ComposeUtils.mutableStateOf(0, EmptyMarker.INSTANCE);
            case 3:
                return ComposeUtils.mutableStateOf("90", EmptyMarker.INSTANCE);
            case 4:
                // The only state branch whose initial value is null, so readers of this holder
                // must allow for null.
                return ComposeUtils.mutableStateOf(null, EmptyMarker.INSTANCE);
            case 5:
                return ComposeUtils.mutableStateOf("open", EmptyMarker.INSTANCE);
            case 6:
                return ComposeUtils.mutableStateOf(20, EmptyMarker.INSTANCE);
            case 7:
                return ComposeUtils.mutableStateOf("todo", EmptyMarker.INSTANCE);
            case 8:
                return ComposeUtils.mutableStateOf("today", EmptyMarker.INSTANCE);
            case 9:
                // Variants 9 to 28 map one-to-one onto the imported route types, 9 being the
                // activity route and 28 the verification route.
                return OrgActivityRoute.createSerializer();
            case 10:
                return OrgAnalyticsRoute.createSerializer();
            case 11:
                return OrgAssessmentsRoute.createSerializer();
            case 12:
                return OrgAvailabilityRoute.createSerializer();
            case 13:
                return OrgCheckinsRoute.createSerializer();
            case 14:
                return OrgHomeRoute.createSerializer();
            case 15:
                return OrgIntegrityRoute.createSerializer();
            case 16:
                return OrgInterviewsRoute.createSerializer();
            case 17:
                return OrgIntroductionsRoute.createSerializer();
            case 18:
                return OrgPlacementRoute.createSerializer();
            case 19:
                return OrgPostingsRoute.createSerializer();
            case 20:
                return OrgQuestionBankRoute.createSerializer();
            case 21:
                // Variants 21 to 26 call buildSerializer; the other route branches call
                // createSerializer, as each route type exposes.
                return OrgReferralsRoute.buildSerializer();
            case 22:
                return OrgStaffCardRoute.buildSerializer();
            case 23:
                return OrgStorageRoute.buildSerializer();
            case 24:
                return OrgStudentsRoute.buildSerializer();
            case 25:
                return OrgTalentRoute.buildSerializer();
            case 26:
                return OrgTeamRoute.buildSerializer();
            case 27:
                return OrgUnlockedRoute.createSerializer();
            case 28:
                return OrgVerificationRoute.createSerializer();
            default:
                // Reached by 29 and above and by negative variants, each creating a state that
                // starts at "drives".
                return ComposeUtils.mutableStateOf("drives", EmptyMarker.INSTANCE);
        }
    }
}
