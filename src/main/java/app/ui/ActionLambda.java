/*
 * Carries a navigator, an org membership and an int flag value into a two-argument callback. When
 * it is invoked with a Composer, it renders one of two screens, picked by kind, and returns Unit.
 */
package app.ui;

import app.analytics.OrgMembershipScreenKt;
import app.analytics.QuestionScreensKt;
import app.feature.Navigator;
import app.functional.Function2;
import app.runtime.ComposeUtils;
import app.runtime.Composer;
import kotlin.Unit;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final Navigator navigator;
    public final OrgMembership membership;

    public final int value;

    /**
     * kind 0 shows OrgMembershipScreen, every other kind shows OrgQboScreen.
     */
    public ActionLambda(final Navigator navigator, final OrgMembership membership, final int value, final int kind) {
        super();
        this.kind = kind;
        this.navigator = navigator;
        this.membership = membership;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (this.kind) {
            default: {
                // Bit 0 is set on the stored value before ComposeUtils.updateChangedFlags, so a
                // value of 4 goes in as 5 and a value of 5 stays 5.
                QuestionScreensKt.OrgQboScreen(this.navigator, this.membership, composer, ComposeUtils.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
            case 0: {
                OrgMembershipScreenKt.OrgMembershipScreen(this.navigator, this.membership, composer, ComposeUtils.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
