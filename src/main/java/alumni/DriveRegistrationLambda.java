/*
 * Action for a drive registration: variant 0 registers and any other variant withdraws, both
 * through campus.fetchTagged with a tag built from the drive id.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel;
import com.fenlelix.onecareer.feature.campus.Drive;

public final class DriveRegistrationLambda implements F8.a_2 {
    public final int variant;
    public final CampusInternshipsViewModel campus;
    public final Drive drive;

    public DriveRegistrationLambda(CampusInternshipsViewModel campusInternshipsViewModel, Drive drive, int i) {
        variant = i;
        this.campus = campusInternshipsViewModel;
        this.drive = drive;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // Registering passes a null message, while withdrawal passes "Registration
                // withdrawn."; the tag is "reg-" or "wd-" plus the id.
                campus.fetchTagged(util.StringFormatter.concat("reg-", drive.getId()), null, new RegisterForDriveJob(campus, drive));
                return app.util.coroutine.B_2.a;
            default:
                campus.fetchTagged(util.StringFormatter.concat("wd-", drive.getId()), "Registration withdrawn.", new WithdrawDriveRegistrationJob(campus, drive, null));
                return app.util.coroutine.B_2.a;
        }
    }
}
