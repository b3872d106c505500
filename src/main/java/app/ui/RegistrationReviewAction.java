/*
 * Builds a callback that hands TalentProfileViewModel.loadForKey a status text and a newly created
 * coroutine object holding the registration and message captured here, then returns Unit.
 */
package app.ui;

import app.functional.ValueProvider;
import common.Unit;

/** Accepts or declines a registration request. */
public final class RegistrationReviewAction implements ValueProvider {
    public final int kind; public final TalentProfileViewModel scope; public final OrgApi registration; public final String message;
    public RegistrationReviewAction(TalentProfileViewModel scope, OrgApi registration, String message, int kind) {
        this.kind = kind; this.scope = scope; this.registration = registration; this.message = message;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 pairs RefreshCoroutine2 with the accepted text; any other kind pairs
                // EmailCheckStep with "Declined". Both receive null as their third argument.
                RefreshCoroutine2 refreshCoroutine2 = new RefreshCoroutine2(registration, message, null);
                TalentProfileViewModel.loadForKey(scope, "Accepted. You can now see registrations.", refreshCoroutine2);

                return Unit.INSTANCE;
            }
            default: {
                EmailCheckStep emailCheckStep = new EmailCheckStep(registration, message, null);
                TalentProfileViewModel.loadForKey(scope, "Declined", emailCheckStep);
                return Unit.INSTANCE;
            }
        }

    }
}
