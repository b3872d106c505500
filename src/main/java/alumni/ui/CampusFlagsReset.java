/*
 * Calls a(true) on the campusMine and internships fields of a CampusInternshipViewModel and
 * returns B7.D_2.a. The variant chosen at construction selects a branch, but all three branches
 * run the same two calls in the same order, including default for any value other than 0 and 1.
 */
package alumni.ui;

public final class CampusFlagsReset implements Q7.a_2 {
    public final int variant;
    public final com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel campus;

    public CampusFlagsReset(com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel campusInternshipViewModel, int i) {
        this.variant = i;
        this.campus = campusInternshipViewModel;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                this.campus.campusMine.a(true);
                this.campus.internships.a(true);
                return B7.D_2.a;
            case 1:
                this.campus.campusMine.a(true);
                this.campus.internships.a(true);
                return B7.D_2.a;
            default:
                this.campus.campusMine.a(true);
                this.campus.internships.a(true);
                return B7.D_2.a;
        }
    }
}
