/*
 * Registers for or withdraws from a campus drive by calling CampusInternshipViewModel.reload. The
 * call gets a key built from a prefix and the drive id, an optional message, and a job object for
 * that action. Variant 0 registers, and any other value withdraws.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.campus.Drive;

public final class DriveRegistrationAction implements Q7.a_2 {
    public final int variant;
    public final com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel campus;
    public final Drive drive;

    public DriveRegistrationAction(com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel campusInternshipViewModel, Drive drive, int i) {
        this.variant = i;
        this.campus = campusInternshipViewModel;
        this.drive = drive;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                Drive registerDrive = this.drive;
                String registerKey = u.v_2.e("reg-", registerDrive.getId());
                // Registration passes null as the message, while withdrawal passes "Registration
                // withdrawn.". The "reg-" and "wd-" prefixes keep the two keys for the same drive
                // distinct.
                this.campus.reload(registerKey, null, new RegisterForDriveJob(this.campus, registerDrive, null));
                return B7.D_2.a;
            default:
                Drive withdrawDrive = this.drive;
                String withdrawKey = u.v_2.e("wd-", withdrawDrive.getId());
                this.campus.reload(withdrawKey, "Registration withdrawn.", new WithdrawPlacementJob(this.campus, withdrawDrive, null));
                return B7.D_2.a;
        }
    }
}
