/*
 * Defers a single screen-drawing call, where kind selects one of fifteen target functions and
 * payload is cast to the type that target takes. On invoke it forwards payload, the composer and
 * changedBits | 1 passed through L0.d_2.g0, then returns app.util.coroutine.B_2.a. The choice of
 * target is fixed when the object is built, not at invoke time.
 */
package app.campus.ui;

import app.calendar.CalRow;
import app.calendar.CalRowCard;
import app.assess.ui.CertResultViews;
import app.assess.ui.ProfileEditScreens;
import app.campaigns.CompareScreensKt;
import app.campaigns.IntegrityScreensKt;
import app.campaigns.LockScreensKt;
import app.campaigns.QuestionScreensKt;
import app.campaigns.StaffScreensKt;
import app.hiring.EmptyState;
import app.jobs.ui.AiScreens;
import app.jobs.ui.ReferralScreens;
import app.journey.ui2.JourneyScreenKt;
import app.journey.ui2.JourneyViewsKt;
import app.offers.OfferPage;
import app.offers.OfferScreens;

import com.fenlelix.onecareer.MainActivity;

import kotlinx.serialization.json.JsonObject;

public final class ScreenDispatch implements F8.n_2 {
    public final int kind;
    public final Object payload;
    public final int changedBits;

    public ScreenDispatch(Object payload, int changedBits, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        L0.p_2 composer = (L0.p_2) composerObj;
        // changedObj must be a non-null Integer. The cast lets null through, but every branch then
        // calls intValue or getClass on it, which throws NullPointerException.
        Integer unused = (Integer) changedObj;
        // Kinds 0 to 13 each name their own target, and kind 14 or any other value, including
        // negatives, reaches ReferralScreens.ReferralItem. If payload is not of the type a branch
        // casts to, ClassCastException is thrown before anything is drawn.
        switch (kind) {
            case 0: {
                unused.intValue();
                // changedBits | 1 forces the lowest bit on; e.g. changedBits 8 becomes 9, while 9
                // stays 9.
                AiScreens.JsonCard((JsonObject) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                unused.intValue();
                CalRowCard.Content((CalRow) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                unused.intValue();
                CertResultViews.ResultItemView((com.fenlelix.onecareer.feature.certify.ResultItem) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 3: {
                unused.intValue();
                ProfileEditScreens.ResultSection((r6.e_2) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 4: {
                unused.intValue();
                JourneyViewsKt.ProgressSummary((com.fenlelix.onecareer.feature.journey.Progress) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 5: {
                unused.intValue();
                // Passes the local composer, which is the same object every other branch gets by
                // casting composerObj again.
                JourneyScreenKt.JourneyPrompts((F8.k_2) payload, composer, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 6: {
                unused.intValue();
                ((MainActivity) payload).AppContent(L0.d_2.g0(changedBits | 1), (L0.p_2) composerObj);
                return app.util.coroutine.B_2.a;
            }
            case 7: {
                unused.intValue();
                OfferScreens.TabRow((OfferPage) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 8: {
                unused.intValue();
                IntegrityScreensKt.SignalTimeline((app.hiring.SessionReport) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 9: {
                unused.intValue();
                EmptyState.CampusRowItem((app.hiring.CampusRowAction) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 10: {
                unused.intValue();
                QuestionScreensKt.showLoadingIndicator((app.hiring.QbItem) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 11: {
                unused.intValue();
                CompareScreensKt.CompareSummaryCard((app.hiring.CompareSummary) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 12: {
                unused.intValue();
                StaffScreensKt.StaffCardItem((app.hiring.StaffCard) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            case 13: {
                unused.getClass();
                // Here payload is a T0.a_2, the holder type that ComposableCache creates.
                LockScreensKt.showBackground((T0.a_2) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
            default: {
                unused.intValue();
                // In the default branch, payload must be an app.resume.ui.Invited.
                ReferralScreens.ReferralItem((app.resume.ui.Invited) payload, (L0.p_2) composerObj, L0.d_2.g0(changedBits | 1));
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
