/*
 * Action that answers a drive offer. Variant 0 accepts it and any other variant declines it, each
 * through campus.fetchTagged with a tag, a message and a job bound to the view model and
 * registration.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel;
import com.fenlelix.onecareer.feature.campus.DriveRegistration;

public final class DriveOfferLambda implements F8.a_2 {
    public final int variant;
    public final CampusInternshipsViewModel campus;
    public final DriveRegistration registration;

    public DriveOfferLambda(CampusInternshipsViewModel campusInternshipsViewModel, DriveRegistration driveRegistration, int i) {
        variant = i;
        this.campus = campusInternshipsViewModel;
        this.registration = driveRegistration;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // The tag joins a prefix with the registration id, so an id of 42 gives "acc-42"
                // here and "dec-42" when declining, one tag per offer and action.
                campus.fetchTagged(util.StringFormatter.concat("acc-", registration.getId()), "Congratulations! Your placement is recorded.", new AcceptDriveOfferJob(campus, registration, null));
                return app.util.coroutine.B_2.a;
            default:
                campus.fetchTagged(util.StringFormatter.concat("dec-", registration.getId()), "Offer declined.", new RejectDriveRegistrationJob(campus, registration, null));
                return app.util.coroutine.B_2.a;
        }
    }
}
