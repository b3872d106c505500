/*
 * Render callback that, when invoked with a composer and an Integer, draws one of many screens
 * chosen by the fixed mode value, passing the stored Navigator and label through. Each branch sets
 * bit 0 of the stored flags and runs them through updateChangedFlags. It then hands the result,
 * the composer, the navigator and the label to the screen function, in that argument order. The
 * object has no mutable state, so invoking it again re-renders the same screen.
 */
package app.assess;

import alumni.ui2.CallHistoryContent;
import alumni.ui2.CampusScreenKt;
import alumni.ui2.CoverLetterScreensKt;
import alumni.ui2.CreditsScreenKt;
import alumni.ui2.DirectoryScreens;
import alumni.ui2.EventScreens;
import alumni.ui2.HelpScreensKt;
import analytics.AnalyticsScreens;
import app.feature.Navigator;
import app.functional.Function2;
import app.image.JobBoardComposables;
import app.camerax.usecase.MentorsScreens;
import app.offers.OfferLetter;

/**
 * Modes 0 to 16 each name a screen. Every other value, negatives included, falls through to
 * AnalyticsScreen.
 */
public final class DispatchAction implements Function2 {
    public final Navigator request;
    public final String label;
    public final int flags;
    public final int mode;

    /**
     * This constructor takes the navigator first, and the one below takes the label first. Both
     * fill the same four fields, so the same values give identical state whichever is used.
     */
    public DispatchAction(Navigator request, String label, int flags, int mode) {
        this.mode = mode;
        this.request = request;
        this.label = label;
        this.flags = flags;
    }

    /**
     * Label-first overload. Check the argument order at call sites, since both String and
     * Navigator are reference types and a null literal would match either constructor.
     */
    public DispatchAction(String label, Navigator request, int flags, int mode) {
        this.mode = mode;
        this.label = label;
        this.request = request;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // mode is final, so the choice of screen cannot change between calls on one instance.
        int m = this.mode;
        composer.Composer composerArg = (composer.Composer) a;
        ((Integer) b).intValue();
        switch (m) {
            case 0:
            {
                // With flags = 4, updateChangedFlags receives flags | 1 = 5. A flags value that is
                // already odd passes through unchanged.
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                CertExamScreensKt.ExamRoute(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            // Branches 1, 5 and 9 to 13 compute the mask inside the argument list. Java evaluates
            // arguments left to right, so the mask is still computed before the screen function
            // runs, as in the other branches.
            case 1:
                CallHistoryContent.CallsScreen(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            case 2:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                CampusScreenKt.CampusScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 3:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                CoverLetterScreensKt.LetterEditorScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 4:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                CoverLetterScreensKt.LetterPreviewScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 5:
                CreditsScreenKt.CreditsScreen(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            case 6:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                EventScreens.EventDetailScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 7:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                EventScreens.TicketScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 8:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                EventScreens.EventsListScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 9:
                DirectoryScreens.CompanyReviewsScreen(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            case 10:
                DirectoryScreens.GradesScreen(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            case 11:
                DirectoryScreens.TermScreen(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            case 12:
                HelpScreensKt.showHelpArticle(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            // Mode 13 calls showHelpArticle with exactly the same arguments as mode 12, so the two
            // modes render the same content.
            case 13:
                HelpScreensKt.showHelpArticle(composer.ComposeUtils.updateChangedFlags(flags | 1), composerArg, request, label);
                return core.Unit.INSTANCE;
            case 14:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                JobBoardComposables.JobDetailRoute(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 15:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                MentorsScreens.showMentorsScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            case 16:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                OfferLetter.OfferLetterScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
            // Reached for mode 17 and any value outside 0 to 16. An unknown mode raises no error
            // and quietly shows AnalyticsScreen.
            default:
            {
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                String str = this.label;
                AnalyticsScreens.AnalyticsScreen(changed, composerArg, request, str);
                return core.Unit.INSTANCE;
            }
        }
    }
}
