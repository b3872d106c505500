/*
 * Produces one value from an InterviewModeRoute through e_2.P with d0_2.Q, chosen by kind. Kind 0
 * gives "ai" or "bank" depending on the role, kind 1 gives the role itself, and any other kind
 * gives the company. In the last two branches a null role or company becomes an empty string, so
 * e_2.P never receives null from them.
 */
package app.interview;

import com.fenlelix.onecareer.feature.practice.InterviewModeRoute;
import A0.d0_2;
import A0.e_2;
import Q7.a_2;
import g9.o_2;

public final class RouteLabelProvider implements a_2 {
    public final int kind;
    public final InterviewModeRoute route;

    public RouteLabelProvider(InterviewModeRoute route, int kind) {
        this.kind = kind;
        this.route = route;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0: {
                // A non-blank role selects the AI mode, otherwise the question bank.
                String role = this.route.getRole();
                // For example, a null role yields "bank", and a non-null role yields "ai" only
                // when o_2.D returns false for it.
                if (role != null) {
                    if (!o_2.D(role)) {
                        return e_2.P("ai", d0_2.Q);
                    }
                }
                return e_2.P("bank", d0_2.Q);
            }
            case 1: {
                String label;
                String role = this.route.getRole();
                if (role == null) {
                    label = "";
                } else {
                    label = role;
                }
                return e_2.P(label, d0_2.Q);
            }
            default: {
                String company = this.route.getCompany();
                if (company == null) {
                    company = "";
                }
                return e_2.P(company, d0_2.Q);
            }
        }
    }
}
