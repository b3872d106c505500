/*
 * Produces, per variant, a value taken from the member of an AlumniEligible, passing each through
 * A0.e_2.P with A0.d0_2.Q. When getMember returns null, text fields fall back to an empty string
 * and the referral and mentoring flags fall back to false.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.campus.AlumniEligible;
import com.fenlelix.onecareer.feature.campus.AlumniMember;

public final class AlumniMemberField implements Q7.a_2 {
    public final int variant;
    public final AlumniEligible eligible;

    public AlumniMemberField(AlumniEligible alumniEligible, int i) {
        this.variant = i;
        this.eligible = alumniEligible;
    }

    @Override
    public final Object e() {
        // Every variant dereferences eligible, so it must be non-null; only the member may be
        // absent.
        switch (this.variant) {
            case 0:
                Integer graduationYear;
                String year;
                AlumniMember member = this.eligible.getMember();
                // The year is checked for null separately because a member may exist without one.
                // Either gap yields the empty string.
                if (member != null && (graduationYear = member.getGraduationYear()) != null) {
                    year = String.valueOf(graduationYear.intValue());
                } else {
                    year = null;
                }
                return A0.e_2.P(year != null ? year : "", A0.d0_2.Q);
            case 1:
                String branch;
                AlumniMember member2 = this.eligible.getMember();
                if (member2 != null) {
                    branch = member2.getBranch();
                } else {
                    branch = null;
                }
                return A0.e_2.P(branch != null ? branch : "", A0.d0_2.Q);
            case 2:
                AlumniMember member3 = this.eligible.getMember();
                // Variants 2 and 3 box the primitive flag with Boolean.valueOf, so both the member
                // and no-member branches yield a Boolean.
                Boolean offersReferrals = Boolean.valueOf(member3 != null ? member3.getOffersReferrals() : false);
                return A0.e_2.P(offersReferrals, A0.d0_2.Q);
            case 3:
                AlumniMember member4 = this.eligible.getMember();
                Boolean offersMentoring = Boolean.valueOf(member4 != null ? member4.getOffersMentoring() : false);
                return A0.e_2.P(offersMentoring, A0.d0_2.Q);
            default:
                // Announcements default to on when there is no membership yet.
                AlumniMember member5 = this.eligible.getMember();
                Boolean announcements = Boolean.valueOf(member5 != null ? member5.getAnnouncements() : true);
                return A0.e_2.P(announcements, A0.d0_2.Q);
        }
    }
}
