/*
 * Accepts or declines the offer on a drive registration by calling
 * CampusInternshipViewModel.reload with a prefixed key, a confirmation message and a job. Variant
 * 0 accepts with SetRegistrationFlagJob, and any other value declines with
 * ClearRegistrationFlagJob.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.campus.DriveRegistration;

public final class RegistrationOutcomeAction implements Q7.a_2 {
    public final int variant;
    public final com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel campus;
    public final DriveRegistration registration;

    public RegistrationOutcomeAction(com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel campusInternshipViewModel, DriveRegistration driveRegistration, int i) {
        this.variant = i;
        this.campus = campusInternshipViewModel;
        this.registration = driveRegistration;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                DriveRegistration acceptedRegistration = this.registration;
                // The "acc-" and "dec-" prefixes keep the keys for one registration id distinct.
                // Both paths dereference registration, so it must be non-null.
                String acceptKey = u.v_2.e("acc-", acceptedRegistration.getId());
                this.campus.reload(acceptKey, "Congratulations! Your placement is recorded.", new SetRegistrationFlagJob(this.campus, acceptedRegistration, null));
                return B7.D_2.a;
            default:
                DriveRegistration declinedRegistration = this.registration;
                String declineKey = u.v_2.e("dec-", declinedRegistration.getId());
                this.campus.reload(declineKey, "Offer declined.", new ClearRegistrationFlagJob(this.campus, declinedRegistration, null));
                return B7.D_2.a;
        }
    }
}
