/*
 * Runs one of several fixed AlumniCampusViewModel actions, chosen by the variant passed at
 * construction, and each returns B7.D_2.a. Most variants call a(true) on some of alumniMine,
 * campusMine and alumniRequests before calling fetchDetails. Variants 3 to 5 call filterBranch
 * instead.
 */
package alumni.ui;

public final class AlumniFilterAction implements Q7.a_2 {
    public final int variant;
    public final com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel viewModel;

    public AlumniFilterAction(com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel alumniCampusViewModel, int i) {
        this.variant = i;
        this.viewModel = alumniCampusViewModel;
    }

    @Override
    public final Object e() {
        // Variants 0 and 2 run the same steps. Any variant above 6, or below 0, falls to default,
        // which leaves out campusMine.
        switch (this.variant) {
            case 0:
                this.viewModel.alumniMine.a(true);
                this.viewModel.campusMine.a(true);
                this.viewModel.alumniRequests.a(true);
                this.viewModel.fetchDetails(false);
                return B7.D_2.a;
            case 1:
                // Only variant 1 passes true to fetchDetails, and it calls a on none of the three
                // fields.
                this.viewModel.fetchDetails(true);
                return B7.D_2.a;
            case 2:
                this.viewModel.alumniMine.a(true);
                this.viewModel.campusMine.a(true);
                this.viewModel.alumniRequests.a(true);
                this.viewModel.fetchDetails(false);
                return B7.D_2.a;
            case 3:
                // The three filter variants differ only in the branch they pass: null here, and
                // the fixed strings in variants 4 and 5.
                this.viewModel.filterBranch(null);
                return B7.D_2.a;
            case 4:
                this.viewModel.filterBranch("referrals");
                return B7.D_2.a;
            case 5:
                this.viewModel.filterBranch("mentoring");
                return B7.D_2.a;
            case 6:
                this.viewModel.fetchDetails(false);
                return B7.D_2.a;
            default:
                this.viewModel.alumniMine.a(true);
                this.viewModel.alumniRequests.a(true);
                this.viewModel.fetchDetails(false);
                return B7.D_2.a;
        }
    }
}
