/*
 * Packs one of twenty branches into a single two-argument callback. A constructor captures up to
 * three objects, a boolean and an int of flags, and the caseIndex decides which function invoke
 * later calls with them. The three Object fields are shared slots whose real type differs per
 * case, so a constructor and the case it is paired with must agree on which slot holds what. Each
 * invoke casts its first argument to A0.s_2 and sets bit 0 of the stored flags before passing them
 * through A0.e_2.e0.
 */
package app.ui;

import alumni.ui2.AlumniScreen;
import alumni.ui2.CreditsScreenKt;
import app.account.status.StorageRepository;
import app.analytics.DriveScreens;
import app.analytics.OfferScreens;
import app.analytics.PortfolioScreens;
import app.analytics.ShieldScreens;
import app.campaign.ui.CampaignScreensKt;
import app.credits.StudentStatus;
import app.display.ActionCallback;
import app.feature.Navigator;
import app.identity.IdCardScreens;
import app.identity.IdentityRepository;
import app.image.TodayScreenKt;
import app.journey.ui.AttachmentHelper;
import app.meet.MeetScreens;
import app.nav.graph.SkillRepository;
import app.request.ui.RequestScreensKt;
import app.shield.ShieldItem;
import app.ui3.ApplicationComposables;
import app.ui3.ButtonBar;
import app.ui3.SkillScreensKt;
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;
import com.fenlelix.onecareer.feature.campus.AlumniRequest;
import kotlin.Unit;

import java.util.List;

public final class ParamComposableLambda implements Q7.n_2 {
    /**
     * Chooses the branch in invoke. Values 0 to 18 have their own case, and any other value,
     * negatives included, falls to the default MeetScreen call.
     */
    public final int caseIndex;
    /**
     * The slot names do not describe their contents. For caseIndex 0 this slot holds the
     * ResultFilters, for 3 and the default a Navigator, and for 8 a Q7.a_2.
     */
    public final Object $onAction;
    /**
     * Holds a String in cases 0, 5, 8, 9, 10, 12, 15, 17, 18 and the default. Every constructor
     * with a String parameter stores it here.
     */
    public final Object $onAdded;
    /**
     * Its type also varies by case: a StorageRepository in case 15, an AlumniCampusViewModel in
     * case 12, and a String in the default branch.
     */
    public final Object $onDelete;
    /**
     * Passed unchanged to the target, but its argument position differs: third for case 0, and
     * fourth for cases 3, 12 and 15.
     */
    public final boolean $flag;
    /**
     * Flag bits from the caller. invoke never changes this field; it passes changed | 1 through
     * A0.e_2.e0, so a stored 4 goes in as 5.
     */
    public final int $changed;

    /**
     * Stores the three objects in call order into $onAction, $onAdded and $onDelete, matching
     * cases 3 and 12 whose boolean follows all three. The last int is the caseIndex and the one
     * before it the flags.
     */
    public ParamComposableLambda(Object obj, Object obj2, Object obj3, boolean z, int i, int i2) {
        this.caseIndex = i2;
        this.$onAction = obj;
        this.$onAdded = obj2;
        this.$onDelete = obj3;
        this.$flag = z;
        this.$changed = i;
    }

    /**
     * Same slot mapping as the first constructor, but with the boolean between the second and
     * third objects. Java tells the two apart by where the boolean sits. This matches targets such
     * as cases 0, 1, 4, 13 and the default, which take the flag third.
     */
    public ParamComposableLambda(Object obj, Object obj2, boolean z, Object obj3, int i, int i2) {
        this.caseIndex = i2;
        this.$onAction = obj;
        this.$onAdded = obj2;
        this.$flag = z;
        this.$onDelete = obj3;
        this.$changed = i;
    }

    /**
     * Boolean second, then a Q7.a_2 into $onAdded and a B7.e_2 into $onDelete. This is the order
     * that cases 2, 6, 7, 11 and 14 read back.
     */
    public ParamComposableLambda(Object obj, boolean z, Q7.a_2 obj2, B7.e_2 obj3, int i, int i2) {
        this.caseIndex = i2;
        this.$onAction = obj;
        this.$flag = z;
        this.$onAdded = obj2;
        this.$onDelete = obj3;
        this.$changed = i;
    }

    /**
     * Puts the leading String into $onAdded, not $onAction. invoke reads it back as the first
     * argument in cases 8, 9 and 18.
     */
    public ParamComposableLambda(String str, Object obj, boolean z, B7.e_2 obj2, int i, int i2) {
        this.caseIndex = i2;
        this.$onAdded = str;
        this.$onAction = obj;
        this.$flag = z;
        this.$onDelete = obj2;
        this.$changed = i;
    }

    /**
     * Sends the String to $onAdded and the Q7.a_2 after the boolean to $onAction. This matches
     * cases 5, 10 and 17, which call their target as String, flag, Q7.a_2, last slot.
     */
    public ParamComposableLambda(String str, boolean z, Q7.a_2 obj, B7.e_2 obj2, int i, int i2) {
        this.caseIndex = i2;
        this.$onAdded = str;
        this.$flag = z;
        this.$onAction = obj;
        this.$onDelete = obj2;
        this.$changed = i;
    }

    /**
     * Fixes caseIndex at 15 instead of taking it as an argument. It stores the repository in
     * $onDelete and the String in $onAdded, exactly where case 15 casts them for showCardFront.
     */
    public ParamComposableLambda(kotlinx.serialization.json.c_2 c_2Var, StorageRepository storageRepository, String str, boolean z, int i) {
        this.caseIndex = 15;
        this.$onAction = c_2Var;
        this.$onDelete = storageRepository;
        this.$onAdded = str;
        this.$flag = z;
        this.$changed = i;
    }

    /**
     * Every branch casts the first argument to A0.s_2 and unboxes the second as an Integer. If a
     * slot holds a value of another type than its case expects, the cast throws a
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case re-runs one composable with the captured arguments and updated changed flags.
        switch (this.caseIndex) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                int changed$1 = this.$changed;
                int e0 = A0.e_2.e0(changed$1 | 1);
                CampaignScreensKt.showCountBadge((ResultFilters) this.$onAction, (String) this.$onAdded, this.$flag, (Q7.n_2) this.$onDelete, composer, e0);
                return Unit.INSTANCE;
            case 1:
                A0.s_2 composer2 = (A0.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int changed$12 = this.$changed;
                int e02 = A0.e_2.e0(changed$12 | 1);
                boolean z = this.$flag;
                // The last slot is cast to Q7.k_2 here, so whoever builds case 1 must store a
                // CandidateUi, a PlacementViewModel and a Q7.k_2, in that slot order.
                RequestScreensKt.ElapsedTimer((CandidateUi) this.$onAction, (PlacementViewModel) this.$onAdded, z, (Q7.k_2) this.$onDelete, composer2, e02);
                return Unit.INSTANCE;
            case 2:
                A0.s_2 composer3 = (A0.s_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int changed$13 = this.$changed;
                int e03 = A0.e_2.e0(changed$13 | 1);
                OfferScreens.showReferralForm((List) this.$onAction, this.$flag, (Q7.a_2) this.$onAdded, (Q7.q_2) this.$onDelete, composer3, e03);
                return Unit.INSTANCE;
            case 3:
                A0.s_2 composer4 = (A0.s_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                int changed$14 = this.$changed;
                int e04 = A0.e_2.e0(changed$14 | 1);
                // Unlike most cases, the flag is the fourth argument here, after the
                // ActionCallback taken from $onDelete.
                DriveScreens.driveItem((Navigator) this.$onAction, (Drive2) this.$onAdded, (ActionCallback) this.$onDelete, this.$flag, composer4, e04);
                return Unit.INSTANCE;
            case 4:
                A0.s_2 composer5 = (A0.s_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                int changed$15 = this.$changed;
                int e05 = A0.e_2.e0(changed$15 | 1);
                DriveScreens.membershipItem((Navigator) this.$onAction, (OrgMembership) this.$onAdded, this.$flag, (Q7.a_2) this.$onDelete, composer5, e05);
                return Unit.INSTANCE;
            case 5:
                A0.s_2 composer6 = (A0.s_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                int changed$16 = this.$changed;
                int e06 = A0.e_2.e0(changed$16 | 1);
                // Reads $onAdded before $onAction: the String goes first and the Q7.a_2 third.
                PortfolioScreens.YourLinkSection((String) this.$onAdded, this.$flag, (Q7.a_2) this.$onAction, (Q7.o_2) this.$onDelete, composer6, e06);
                return Unit.INSTANCE;
            case 6:
                A0.s_2 composer7 = (A0.s_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                int changed$17 = this.$changed;
                int e07 = A0.e_2.e0(changed$17 | 1);
                ShieldScreens.shieldItemRow((ShieldItem) this.$onAction, this.$flag, (Q7.a_2) this.$onAdded, (Q7.k_2) this.$onDelete, composer7, e07);
                return Unit.INSTANCE;
            case 7:
                A0.s_2 composer8 = (A0.s_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                int changed$18 = this.$changed;
                int e08 = A0.e_2.e0(changed$18 | 1);
                SkillScreensKt.showAddSkillDialog((SkillRepository) this.$onAction, this.$flag, (Q7.a_2) this.$onAdded, (Q7.k_2) this.$onDelete, composer8, e08);
                return Unit.INSTANCE;
            case 8:
                A0.s_2 composer9 = (A0.s_2) obj;
                int intValue9 = ((Integer) obj2).intValue();
                int changed$19 = this.$changed;
                int e09 = A0.e_2.e0(changed$19 | 1);
                // This case needs an I0.d_2 in the last slot, the same kind of value that
                // LabelStyles and TextStyles expose.
                I0.d_2 composableLambda = (I0.d_2) this.$onDelete;
                ButtonBar.contentActionButton((String) this.$onAdded, (Q7.a_2) this.$onAction, this.$flag, composableLambda, composer9, e09);
                return Unit.INSTANCE;
            case 9:
                A0.s_2 composer10 = (A0.s_2) obj;
                int intValue10 = ((Integer) obj2).intValue();
                int changed$110 = this.$changed;
                int e010 = A0.e_2.e0(changed$110 | 1);
                boolean z2 = this.$flag;
                Q7.a_2 valueProvider6 = (Q7.a_2) this.$onDelete;
                // Here $onAction holds a Z0.f_2, passed second. ScreenLambda2 case 12 calls the
                // same iconActionButton directly, with a fixed String and icon, false and its own
                // Q7.a_2.
                ButtonBar.iconActionButton((String) this.$onAdded, (Z0.f_2) this.$onAction, z2, valueProvider6, composer10, e010);
                return Unit.INSTANCE;
            case 10:
                A0.s_2 composer11 = (A0.s_2) obj;
                int intValue11 = ((Integer) obj2).intValue();
                int changed$111 = this.$changed;
                int e011 = A0.e_2.e0(changed$111 | 1);
                ApplicationComposables.showPendingStatus((String) this.$onAdded, this.$flag, (Q7.a_2) this.$onAction, (Q7.q_2) this.$onDelete, composer11, e011);
                return Unit.INSTANCE;
            case 11:
                A0.s_2 composer12 = (A0.s_2) obj;
                int intValue12 = ((Integer) obj2).intValue();
                int changed$112 = this.$changed;
                int e012 = A0.e_2.e0(changed$112 | 1);
                ApplicationComposables.showTechnicalPrep((ActionCallback) this.$onAction, this.$flag, (Q7.a_2) this.$onAdded, (Q7.k_2) this.$onDelete, composer12, e012);
                return Unit.INSTANCE;
            case 12:
                A0.s_2 composer13 = (A0.s_2) obj;
                int intValue13 = ((Integer) obj2).intValue();
                int changed$113 = this.$changed;
                int e013 = A0.e_2.e0(changed$113 | 1);
                boolean z3 = this.$flag;
                // Case 12 is the only branch with a view model in the third slot and the flag
                // last.
                AlumniScreen.renderRequestCard((AlumniRequest) this.$onAction, (String) this.$onAdded, (AlumniCampusViewModel) this.$onDelete, z3, composer13, e013);
                return Unit.INSTANCE;
            case 13:
                A0.s_2 composer14 = (A0.s_2) obj;
                int intValue14 = ((Integer) obj2).intValue();
                int changed$114 = this.$changed;
                int e014 = A0.e_2.e0(changed$114 | 1);
                CreditsScreenKt.CreditsList((StudentStatus) this.$onAction, (List) this.$onAdded, this.$flag, (Q7.a_2) this.$onDelete, composer14, e014);
                return Unit.INSTANCE;
            case 14:
                A0.s_2 composer15 = (A0.s_2) obj;
                int intValue15 = ((Integer) obj2).intValue();
                int changed$115 = this.$changed;
                int e015 = A0.e_2.e0(changed$115 | 1);
                TodayScreenKt.careerPulseCard((List) this.$onAction, this.$flag, (Q7.a_2) this.$onAdded, (Q7.k_2) this.$onDelete, composer15, e015);
                return Unit.INSTANCE;
            case 15:
                A0.s_2 composer16 = (A0.s_2) obj;
                int intValue16 = ((Integer) obj2).intValue();
                int changed$116 = this.$changed;
                int e016 = A0.e_2.e0(changed$116 | 1);
                IdCardScreens.showCardFront((kotlinx.serialization.json.c_2) this.$onAction, (StorageRepository) this.$onDelete, (String) this.$onAdded, this.$flag, composer16, e016);
                return Unit.INSTANCE;
            case 16:
                A0.s_2 composer17 = (A0.s_2) obj;
                int intValue17 = ((Integer) obj2).intValue();
                int changed$117 = this.$changed;
                int e017 = A0.e_2.e0(changed$117 | 1);
                // Case 16 shares the c_2 type with case 15, but reads an IdentityRepository from
                // the second slot and a B7.s_2 from the last. The fixed-15 constructor therefore
                // cannot serve it.
                IdCardScreens.showIdCard((kotlinx.serialization.json.c_2) this.$onAction, (IdentityRepository) this.$onAdded, this.$flag, (B7.s_2) this.$onDelete, composer17, e017);
                return Unit.INSTANCE;
            case 17:
                A0.s_2 composer18 = (A0.s_2) obj;
                int intValue18 = ((Integer) obj2).intValue();
                int changed$118 = this.$changed;
                int e018 = A0.e_2.e0(changed$118 | 1);
                AttachmentHelper.JourneyEditDialog((String) this.$onAdded, this.$flag, (Q7.a_2) this.$onAction, (Q7.s_2) this.$onDelete, composer18, e018);
                return Unit.INSTANCE;
            case 18:
                A0.s_2 composer19 = (A0.s_2) obj;
                int intValue19 = ((Integer) obj2).intValue();
                int changed$119 = this.$changed;
                int e019 = A0.e_2.e0(changed$119 | 1);
                MeetScreens.toggleRow((String) this.$onAdded, (String) this.$onAction, this.$flag, (Q7.k_2) this.$onDelete, composer19, e019);
                return Unit.INSTANCE;
            default:
                A0.s_2 composer20 = (A0.s_2) obj;
                int intValue20 = ((Integer) obj2).intValue();
                int changed$120 = this.$changed;
                int e020 = A0.e_2.e0(changed$120 | 1);
                // Reached for any caseIndex outside 0 to 18. It reads two String slots, one on
                // each side of the flag.
                MeetScreens.MeetScreen((Navigator) this.$onAction, (String) this.$onAdded, this.$flag, (String) this.$onDelete, composer20, e020);
                return Unit.INSTANCE;
        }
    }
}
