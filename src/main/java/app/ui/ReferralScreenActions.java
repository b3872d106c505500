/*
 * Puts fourteen screen calls behind one two-argument invoke. The id given at construction picks
 * the target, and the single stored action object is cast to the type that target expects. Every
 * branch checks o2, sets bit 0 of the stored flags through A0.e_2.e0, passes the result with the
 * composer, and returns B7.D_2.a. Ids 0 to 12 have their own cases, and any other id, 13 included,
 * calls OfferScreens.renderTabs.
 */
package app.ui;

import com.fenlelix.onecareer.MainActivity;

public final class ReferralScreenActions implements Q7.n_2
{
    // Selects which screen composable this instance forwards to.
    public final int id;
    public final Object action;
    public final int flags;
    
    /**
     * Arguments come in the order action, flags, id. The action must match the type cast in the
     * branch for that id, or invoke throws ClassCastException.
     */
    public ReferralScreenActions(final Object action, final int flags, final int id) {
        this.id = id;
        this.action = action;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int id = this.id;
        final B7.D_2 unit = B7.D_2.a;
        final Object action = this.action;
        final int flags = this.flags;
        // Both casts run before the switch, so a composer that is not an A0.s_2, or an o2 that is
        // not an Integer, fails for every id and not only for the chosen one.
        final A0.s_2 composer = (A0.s_2)o;
        final Integer n = (Integer)o2;
        switch (id) {
            default: {
                n.intValue();
                // Example: flags 6 reaches e0 as 6 | 1 = 7, and flags 7 stays 7. Every branch
                // applies this same step.
                app.offers.OfferScreens.renderTabs((app.offers.OfferPage)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 12: {
                n.intValue();
                app.journey.ui.JourneyUiKt.showSuggestions((Q7.k_2)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 11: {
                n.intValue();
                app.journey.ui.JourneyViews.progressSummary((com.fenlelix.onecareer.feature.journey.Progress)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 10: {
                n.intValue();
                alumni.ui2.LocalRecordViews.showRecord((app.data.LocalRecord)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 9: {
                n.intValue();
                app.calendar.CalendarScreen.MonthGrid((app.calendar.CalendarMode)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 8: {
                n.intValue();
                app.ui3.AssessScreensKt.showSectionTabs((app.assess.AssessViewModel2)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 7: {
                n.intValue();
                app.ui3.TrustScreens.showScoreCard((kotlinx.serialization.json.c_2)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 6: {
                // Here o2 is only passed to getClass(), which throws on null without unboxing. The
                // Integer cast above has already run for every id.
                n.getClass();
                app.analytics.LockScreensKt.showContent((I0.d_2)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 5: {
                // This target is an instance method on the cast action, and it takes the updated
                // flags before the composer, the reverse of every other branch.
                n.intValue();
                final app.main.MainActivityCompanion companion = MainActivity.Companion;
                ((MainActivity)action).composeLinkScreen(A0.e_2.e0(flags | 0x1), composer);
                return unit;
            }
            case 4: {
                n.intValue();
                app.analytics.StaffIdCardKt.showVerifyLink((StaffCard)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 3: {
                n.intValue();
                app.analytics.ComposeScreensKt.ResultCard((CompareSummary)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 2: {
                n.intValue();
                app.analytics.QuestionScreensKt.FillScreenContainer((BankQuestion)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 1: {
                n.intValue();
                OrgScreenKt.showStatusLine((ActionSet)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
            case 0: {
                n.intValue();
                app.review.IntegrityScreens.SignalTimeline((PortalState2)action, composer, A0.e_2.e0(flags | 0x1));
                return unit;
            }
        }
    }
}
