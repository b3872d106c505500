/*
 * Builds the starting value for one of five member-derived fields, chosen by variant, each wrapped
 * through L0.d_2.R with L0.V_2.T. Every branch reads eligible.getMember() afresh and accepts a
 * null member.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.AlumniEligible;
import com.fenlelix.onecareer.feature.campus.AlumniMember;

public final class AlumniMemberFields implements F8.a_2 {
    public final int variant;
    public final AlumniEligible eligible;

    public AlumniMemberFields(AlumniEligible alumniEligible, int i) {
        variant = i;
        this.eligible = alumniEligible;
    }

    @Override
    public final Object e() {
        // When the member or field is missing, variants 0 and 1 fall back to an empty string, 2
        // and 3 to false, and any other variant to true.
        switch (this.variant) {
            case 0: {
                AlumniMember member = this.eligible.getMember();
                Integer graduationYear;
                // The year is turned into text, so 2021 becomes "2021"; a null member or null year
                // gives "".
                String value = (member == null || (graduationYear = member.getGraduationYear()) == null) ? null : graduationYear.toString();
                return L0.d_2.R(value == null ? "" : value, L0.V_2.T);
            }
            case 1: {
                AlumniMember member = this.eligible.getMember();
                String value = member != null ? member.getBranch() : null;
                return L0.d_2.R(value == null ? "" : value, L0.V_2.T);
            }
            case 2: {
                AlumniMember member = this.eligible.getMember();
                return L0.d_2.R(member != null ? member.getOffersReferrals() : false, L0.V_2.T);
            }
            case 3: {
                AlumniMember member = this.eligible.getMember();
                return L0.d_2.R(member != null ? member.getOffersMentoring() : false, L0.V_2.T);
            }
            default: {
                AlumniMember member = this.eligible.getMember();
                return L0.d_2.R(member != null ? member.getAnnouncements() : true, L0.V_2.T);
            }
        }
    }
}
