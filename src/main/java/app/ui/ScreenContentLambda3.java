/*
 * Holds the arguments of one of eleven composable calls, namely two untyped slots, a flag and a
 * changed mask, and replays the chosen call when invoked with a Composer and an Integer. The kind
 * fixed at construction picks the branch, and that branch casts first and second to the types its
 * composable needs. A kind paired with the wrong slot contents throws ClassCastException in
 * invoke.
 */
package app.ui;

import app.functional.Function2;
import app.functional.ValueProvider;
import runtime.Composer;
import runtime.ComposeUtils;
import common.Unit;
import app.campaign.ui.CampaignScreensKt;
import app.feature.Navigator;
import app.analytics.CandidateScreens;
import app.ui3.JobScreens;
import app.ui3.ScreenHubs;
import app.feature.FeatureArea;
import app.ui3.NotificationsSections;
import layout.ButtonScope;
import app.ui3.TrustScreens;
import app.ui3.ApplicationComposables;
import alumni.ui2.AlumniScreen;
import alumni.ui2.GrowScreensKt;
import com.fenlelix.onecareer.feature.campus.AlumniRow;
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel;
import app.image.JobBoardComposables;
import app.image.JobsScreenKt;
import app.career.JobsOverview;

/** Recomposes one of several composables with its captured arguments; {@code kind} selects which. */
public final class ScreenContentLambda3 implements Function2 {
    /**
     * The flag and changed mask are kept as primitives; first and second are untyped so that one
     * class can carry the arguments of every kind.
     */
    public final int kind; public final Object first; public final Object second; public final boolean flag; public final int changed;
    /**
     * Both kind-taking constructors fill the same fields and differ only in parameter order; the
     * caller-supplied kind must match what is stored.
     */
    public ScreenContentLambda3(Object first, Object second, boolean flag, int changed, int kind) {
        this.kind = kind; this.first = first; this.second = second; this.flag = flag; this.changed = changed;
    }
    public ScreenContentLambda3(Object first, boolean flag, Object second, int changed, int kind) {
        this.kind = kind; this.first = first; this.flag = flag; this.second = second; this.changed = changed;
    }
    /**
     * Always kind 6: the ValueProvider and Function2 go into first and second, the order in which
     * showCompanyStep receives them after the flag.
     */
    public ScreenContentLambda3(boolean flag, ValueProvider first, Function2 second, int changed) {
        this.kind = 6; this.flag = flag; this.first = first; this.second = second; this.changed = changed;
    }
    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so a wrong argument type fails for every
        // kind, not only inside one branch.
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0: {
                integer.intValue();
                // Each branch forwards the captured changed mask with bit 1 set through
                // ComposeUtils.updateChangedFlags, so 8 becomes 9 and 9 stays 9; the Integer
                // argument is read but not passed on.
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                CampaignScreensKt.showProgressDialog((CampaignUi) first, (CampaignViewModel) second, flag, composer, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                // getClass and intValue alike make a null Integer argument throw
                // NullPointerException; their results are discarded.
                integer.getClass();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                // Kind 1 expects the Navigator in first and the view model in second.
                StudentListViewModel viewModel = (StudentListViewModel) second;
                boolean flagValue = flag;
                CandidateScreens.CandidateProfileSection((Navigator) first, viewModel, flagValue, composer, changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                // Kind 2 passes the flag between the string and the Navigator, unlike kinds 1, 3
                // and 4, which pass it after the Navigator.
                JobScreens.JobSwitchScreen((String) first, flag, (Navigator) second, composer, changed1);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.getClass();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                Navigator navigator = (Navigator) second;
                boolean flagValue = flag;
                ScreenHubs.HubScreen((FeatureArea) first, navigator, flagValue, composer, changed1);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.getClass();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                Navigator navigator = (Navigator) second;
                boolean flagValue = flag;
                NotificationsSections.NotificationsSection((ButtonScope) first, navigator, flagValue, composer, changed1);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                TrustScreens.showShareScopeRow((kotlinx.serialization.json.c_2) first, flag, (Function2) second, composer, changed1);
                return Unit.INSTANCE;
            }
            case 6: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                ApplicationComposables.showCompanyStep(flag, (ValueProvider) first, (Function2) second, composer, changed1);
                return Unit.INSTANCE;
            }
            case 7: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                AlumniScreen.renderAlumniRowCard((AlumniRow) first, flag, (ValueProvider) second, composer, changed1);
                return Unit.INSTANCE;
            }
            case 8: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                GrowScreensKt.showRolePicker((GrowRolesViewModel) first, flag, (ValueProvider) second, composer, changed1);
                return Unit.INSTANCE;
            }
            case 9: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                JobBoardComposables.CheckboxRow((String) first, flag, (ValueProvider) second, composer, changed1);
                return Unit.INSTANCE;
            }
            // Kind 10 and any other kind outside 0 to 9 render OffersContent, so an unknown kind
            // only fails if the slots do not cast to JobsOverview and Navigator.
            default: {
                integer.intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                JobsScreenKt.OffersContent((JobsOverview) first, (Navigator) second, flag, composer, changed1);
                return Unit.INSTANCE;
            }
        }

    }
}
