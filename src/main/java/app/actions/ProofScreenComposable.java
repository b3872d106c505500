/*
 * Captures a text string and a NavController, and when invoke runs it calls one screen function
 * chosen by the variant number. Every branch passes the same four arguments in the same order: the
 * stored changed flags with the low bit set and passed through L0.d_2.g0, obj cast to L0.p_2, the
 * text and the NavController. Several variant numbers share one target: 8 to 10 call TicketScreen,
 * 13 to 16 call GradesScreen, and 27 and 28 call showGrowScreen. Two constructors with swapped
 * parameter order fill the same fields.
 */
package app.actions;

import app.assess.ui.AssessmentScreens;
import app.assess.ui.ExamScreens;
import app.assess.ui.JsonFormKt;

import app.assess.ui.CampusScreens;
import app.journey.ui.GrowScreens;

import app.menu.NavController;

import app.privacy.VaultScreensKt;

import app.assess.ui.CertifyScreenKt;
import app.screens.CoverLetterPreviewKt;
import app.assess.ui.CoverLetterScreensKt;
import app.screens.EventListKt;
import app.assess.ui.EventScreensKt;
import app.screens.GradeScreens;
import app.screens.JobEditContent;
import app.assess.ui.ProfileScreens;
import app.screens.ProgressScreens;
import app.assess.ui.ReviewScreens;
import app.screens.ScoreScreens;
import app.jobs.ui.StorageScreens;
import app.screens.TicketScreensKt;

import kotlin.Unit;

/**
 * All four fields are final, so one instance makes the same call with the same text on every
 * invoke.
 */
public final class ProofScreenComposable implements F8.n_2 {
    public final NavController callbacks;
    /**
     * Stored without forcing the low bit; invoke adds it on each call, so a stored 0 reaches
     * L0.d_2.g0 as 1.
     */
    public final int changed;
    public final String text;
    public final int variant;

    /**
     * No check is made on text or callbacks, so a null is passed straight to the chosen screen
     * function.
     */
    public ProofScreenComposable(String text, NavController callbacks, int changed, int i) {
        this.variant = i;
        this.text = text;
        this.callbacks = callbacks;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is ignored in every branch.
        switch (this.variant) {
            case 0:
                // The flags come first in every call below, whereas CertifyScreenComposable passes
                // them last.
                JsonFormKt.JsonFormScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 1:
                AssessmentScreens.AssessmentScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 2:
                ExamScreens.CertifyRun(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 3:
                VaultScreensKt.VaultScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 4:
                CoverLetterScreensKt.CoverLetterEditorScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 5:
                CoverLetterPreviewKt.CoverLetterPreviewScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 6:
                ProfileScreens.showProfileScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 7:
                EventScreensKt.EventDetailScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 8:
                TicketScreensKt.TicketScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            // Variants 8, 9 and 10 make identical calls, so which of the three a caller passes
            // makes no difference here.
            case 9:
                TicketScreensKt.TicketScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 10:
                TicketScreensKt.TicketScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 11:
                EventListKt.EventsScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 12:
                ReviewScreens.CompanyReviewsScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            // Variants 13 to 16 likewise reach GradesScreen with identical arguments.
            case 13:
                GradeScreens.GradesScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 14:
                GradeScreens.GradesScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 15:
                GradeScreens.GradesScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 16:
                GradeScreens.GradesScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 17:
                CertifyScreenKt.showProgramStartScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 18:
                JobEditContent.JobEditScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 19:
                JobEditContent.JobDetailRoute(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 20:
                ScoreScreens.showScores(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 21:
                // Variants 21, 22 and 23 each call a different ProgressScreens function, so unlike
                // the ticket and grade groups, neighbouring numbers here are not interchangeable.
                ProgressScreens.showProgress(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 22:
                ProgressScreens.showPlan(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 23:
                ProgressScreens.showResults(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 24:
                StorageScreens.showStorageScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 25:
                StorageScreens.DocumentDetailScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 26:
                StorageScreens.showJsonNote(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            case 27:
                GrowScreens.showGrowScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            // Variants 27 and 28 both call showGrowScreen.
            case 28:
                GrowScreens.showGrowScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
            // Variant 29 and any number outside 0 to 28, including negative ones, land on
            // CampusTabScreen.
            default:
                CampusScreens.CampusTabScreen(L0.d_2.g0(this.changed | 1), (L0.p_2) obj, this.text, this.callbacks);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same as the first constructor with its first two parameters swapped, and it fills the same
     * fields.
     */
    public ProofScreenComposable(NavController callbacks, String text, int changed, int i) {
        this.variant = i;
        this.callbacks = callbacks;
        this.text = text;
        this.changed = changed;
    }
}
