/*
 * Packs one render call and its arguments into a single Function2, to be invoked later with a
 * Composer and an Integer. The kind chosen at construction picks one of nineteen target screens or
 * dialogs. When invoke runs, the four stored Object arguments are cast back to that target's
 * parameter types. Every branch ignores the Integer passed in; it passes
 * ComposeUtils.updateChangedFlags of the stored changedBits with the lowest bit set, then returns
 * Unit.INSTANCE. No field changes after construction, so one instance can be invoked repeatedly.
 */
package app.certificates;

import runtime.Composer;
import runtime.ComposeUtils;

import lang.Unit;

import ui.Modifier;

import vector.ImageVector;

import com.fenlelix.onecareer.core.model.AppNotification;
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel;
import com.fenlelix.onecareer.feature.grow.GrowStore;
import com.fenlelix.onecareer.feature.grow.NewsItem;
import com.fenlelix.onecareer.feature.journey.Proposal;
import com.fenlelix.onecareer.feature.journey.Suggestion;
import com.fenlelix.onecareer.feature.meet.MeetState;

import java.util.List;

import app.contacts2.ContactForm;
import app.feature.Navigator;
import app.camera.ProcessedPhoto;
import app.data.LocalRecord;
import display.DisplayActions;
import app.feedback2.SupportRepository;
import functional.ActionCallback;
import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.identity.IdentityState;
import app.identity.IdentityViewModel;
import app.identity.WizardUi;
import app.image.IdWizardScreens;
import app.image.JourneyScreensKt;
import app.journey.ui.JourneyUi;
import app.journey.ui.JourneyUiKt;
import journeyui.JourneyViewModel;
import app.journey.ui.JourneyViews;
import app.journey.ui.LifePin;
import app.meet.FeedbackKind;
import app.meet.MeetScreens;
import meetui.MeetUiState;
import app.meet.MeetViewModel;
import app.offers.OfferPage;
import app.offers.OfferScreens;
import app.reviews.PartyType;
import app.reviews.TermDataSource;
import app.reviews.TermHead;
import app.ui2.Finding;

import alumni.ui2.CertificatesUi;
import alumni.ui2.ContactScreens;
import alumni.ui2.DirectoryScreens;
import screens.FeedbackScreensKt;
import alumni.ui2.GrowScreensKt;
import alumni.ui2.ReviewDialogsKt;

import notifications.NotificationUi;

public final class ComposeDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Each kind from 0 to 17 has its own target.
     */
    public final int kind;
    /**
     * The four arguments are stored untyped, and their real types depend on kind. Only the casts
     * in invoke check them, so a mismatch shows up as a ClassCastException when the dispatcher is
     * invoked, not when it is built.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Captured at construction. invoke ORs 1 into it before passing it to updateChangedFlags, and
     * never uses the Integer it receives.
     */
    public final int changedBits;

    /**
     * Parameters map to fields in the order given, with the ValueProvider stored in fourthArg.
     * When the fourth argument's static type is ValueProvider, Java picks this constructor over
     * the other because it is more specific.
     */
    public ComposeDispatcher(Object o1, Object o2, Object o3, ValueProvider provider, int i, int i2) {
        this.kind = i2;
        this.firstArg = o1;
        this.secondArg = o2;
        this.thirdArg = o3;
        this.fourthArg = provider;
        this.changedBits = i;
    }

    /**
     * The third parameter goes to fourthArg and the fourth to thirdArg. Callers must pass them in
     * that order for the casts in invoke to line up.
     */
    public ComposeDispatcher(Object o1, Object o2, Object o4, Object o3, int i, int i2) {
        this.kind = i2;
        this.firstArg = o1;
        this.secondArg = o2;
        this.fourthArg = o4;
        this.thirdArg = o3;
        this.changedBits = i;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Example: changedBits 6 gives 6 | 1 = 7, which is what updateChangedFlags
                // receives. An odd value such as 7 is unchanged by the OR.
                int i = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // Argument order differs between branches. Here fourthArg is passed before
                // thirdArg, while branches 5, 7, 8, 16 and the default pass thirdArg first, so
                // check the branch before changing what a constructor stores.
                CertificatesUi.MarkRenewedDialog((kotlinx.serialization.json.c_2) firstArg, (CertificateData) secondArg, (ValueProvider) fourthArg, (ActionCallback) thirdArg, composer, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int i2 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                ContactScreens.ContactEditorSheet((String) firstArg, (ContactForm) secondArg, (ValueProvider) fourthArg, (Function2) thirdArg, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                int i3 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // Here fourthArg must hold a PartyType and thirdArg a String, not the
                // ValueProvider and callback most branches expect.
                DirectoryScreens.KindScreen((Navigator) firstArg, (List) secondArg, (PartyType) fourthArg, (String) thirdArg, composer3, i3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p0;
                ((Integer) p1).intValue();
                int i4 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                ReviewDialogsKt.showReviewEditDialog((TermHead) firstArg, (LocalRecord) secondArg, (ValueProvider) fourthArg, (Function1) thirdArg, composer4, i4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p0;
                ((Integer) p1).intValue();
                int i5 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                ReviewDialogsKt.showSuggestFixDialog((TermHead) firstArg, (TermDataSource) secondArg, (ValueProvider) fourthArg, (Function1) thirdArg, composer5, i5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) p0;
                ((Integer) p1).intValue();
                int i6 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // The two Strings come from secondArg and thirdArg, and the ValueProvider comes
                // last from fourthArg.
                FeedbackScreensKt.FeedbackForm((SupportRepository) firstArg, (String) secondArg, (String) thirdArg, (ValueProvider) fourthArg, composer6, i6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) p0;
                ((Integer) p1).intValue();
                int i7 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                GrowScreensKt.NewsItemScreen((NewsItem) firstArg, (DisplayActions) secondArg, (ValueProvider) fourthArg, (GrowStore) thirdArg, composer7, i7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) p0;
                ((Integer) p1).intValue();
                int i8 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                GrowScreensKt.showGuardItem((Finding) firstArg, (Navigator) secondArg, (CareerGuardViewModel) thirdArg, (ValueProvider) fourthArg, composer8, i8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) p0;
                ((Integer) p1).intValue();
                int i9 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                IdWizardScreens.showCaptureButton((String) firstArg, (ProcessedPhoto) secondArg, (String) thirdArg, (ValueProvider) fourthArg, composer9, i9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) p0;
                ((Integer) p1).intValue();
                int i10 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // This branch and branches 10 to 13 keep UI state, view models, lists or actions
                // in fourthArg instead of a ValueProvider.
                IdWizardScreens.showPhotosStep((WizardUi) firstArg, (IdentityViewModel) secondArg, (IdentityState) fourthArg, (Function1) thirdArg, composer10, i10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) p0;
                ((Integer) p1).intValue();
                int i11 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                JourneyViews.proposalDetails((Proposal) firstArg, (JourneyUi) secondArg, (DisplayActions) fourthArg, (JourneyViewModel) thirdArg, composer11, i11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) p0;
                ((Integer) p1).intValue();
                int i12 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                JourneyViews.suggestionItem((Suggestion) firstArg, (JourneyUi) secondArg, (DisplayActions) fourthArg, (JourneyViewModel) thirdArg, composer12, i12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) p0;
                ((Integer) p1).intValue();
                int i13 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                JourneyUiKt.journeyContent((JourneyUi) firstArg, (List) secondArg, (List) fourthArg, (JourneyViewModel) thirdArg, composer13, i13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) p0;
                ((Integer) p1).intValue();
                int i14 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                JourneyScreensKt.EntryRow((LifePin) firstArg, (DisplayActions) secondArg, (JourneyViewModel) fourthArg, (Navigator) thirdArg, composer14, i14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) p0;
                ((Integer) p1).intValue();
                int i15 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // Both trailing arguments are ValueProviders: fourthArg fills the third parameter
                // and thirdArg the fourth. Swapping them would still compile but would hand each
                // provider to the wrong slot.
                MeetScreens.renderIntegrityCheck((MeetViewModel) firstArg, (MeetState) secondArg, (ValueProvider) fourthArg, (ValueProvider) thirdArg, composer15, i15);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) p0;
                ((Integer) p1).intValue();
                int i16 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // Both trailing arguments are Function1, so as in branch 14 the compiler cannot
                // catch thirdArg and fourthArg being swapped.
                MeetScreens.ParticipantGrid((MeetUiState) firstArg, (MeetState) secondArg, (Function1) fourthArg, (Function1) thirdArg, composer16, i16);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) p0;
                ((Integer) p1).intValue();
                int i17 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                MeetScreens.renderTabBarItem((Modifier) firstArg, (FeedbackKind) secondArg, (ImageVector) thirdArg, (ValueProvider) fourthArg, composer17, i17);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) p0;
                ((Integer) p1).intValue();
                int i18 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                // Two ValueProviders again, with fourthArg placed before thirdArg.
                NotificationUi.NotificationCard((AppNotification) firstArg, (String) secondArg, (ValueProvider) fourthArg, (ValueProvider) thirdArg, composer18, i18);
                return Unit.INSTANCE;
            default:
                // Reached by every kind outside 0 to 17, including negative values, and renders
                // renderAnalysisStatus with thirdArg before fourthArg.
                Composer composer19 = (Composer) p0;
                ((Integer) p1).intValue();
                int i19 = ComposeUtils.updateChangedFlags(this.changedBits | 1);
                OfferScreens.renderAnalysisStatus((OfferPage) firstArg, (String) secondArg, (DisplayActions) thirdArg, (ValueProvider) fourthArg, composer19, i19);
                return Unit.INSTANCE;
        }
    }
}
