/*
 * Collector for two cached feeds, chosen by kind, that writes into the owning DashboardViewModel's
 * uiState. Kind 0 decodes the cached JSON as a DailyPlan through the offline repository's JSON
 * instance and stores it with the cache's stale flag and savedAt time. Every other kind reads a
 * JSON array of openings, field by field, into JobMatch objects. Both paths read the state, build
 * a copy, and start again from a fresh read whenever g returns false.
 */
package app.dashboard2;

import app.data.Cached;
import app.data.OfflineRepository;

import com.fenlelix.onecareer.core.model.DailyPlan;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.a_2;
import kotlinx.serialization.json.b_2;
import kotlinx.serialization.json.c_2;
import kotlinx.serialization.json.d_2;

public final class PlannerUpdater implements n9.i_2 {
    public final int kind;
    /**
     * All state written by either branch belongs to this view model.
     */
    public final DashboardViewModel owner;

    public PlannerUpdater(DashboardViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, F7.c_2 continuation) {
        switch (this.kind) {
            case 0:
                {
                    Cached it = (Cached) obj;
                    DashboardViewModel dashboardViewModel = this.owner;
                    OfflineRepository offline = dashboardViewModel.repository.offline();
                    b_2 bElement = it.value;
                    Object arg = null;
                    // A null cached value leaves plan null, which keeps the current plan below
                    // while stale and savedAt are still updated.
                    if (bElement != null) {
                        Object resultConstruct;
                        try {
                            // Any exception from decoding is caught, and a result that is a B7.o_2
                            // is treated like a missing value.
                            resultConstruct = offline.json.a(DailyPlan.Companion.serializer(), bElement);
                        } catch (Throwable th) {
                            resultConstruct = app.analytics.D_2.a(th);
                        }
                        if (!(resultConstruct instanceof B7.o_2)) {
                            arg = resultConstruct;
                        }
                    }
                    DailyPlan plan = (DailyPlan) arg;
                    n9.h0_2 flow = dashboardViewModel.uiState;
                    Object obj2;
                    TodayUiState todayUiState;
                    DailyPlan changed;
                    Long savedAt;
                    do {
                        obj2 = flow.getValue();
                        todayUiState = (TodayUiState) obj2;
                        // Keep the current plan when the cached value could not be decoded.
                        changed = plan == null ? todayUiState.plan : plan;
                        savedAt = it.savedAt;
                    } while (!flow.g(obj2, TodayUiState.copy$default(todayUiState, changed, null, null, null, false, null,
                            it.stale, savedAt, null, 574)));
                    return B7.D_2.a;
                }
            // Every kind other than 0 runs the job-match parsing.
            default:
                {
                    Cached it4 = (Cached) obj;
                    n9.h0_2 flow2 = this.owner.uiState;
                    Object obj5;
                    TodayUiState todayUiState4;
                    ArrayList<JobMatch> matches;
                    // The array is parsed inside the loop, so each retry rebuilds the match list
                    // from the same cached value.
                    do {
                        obj5 = flow2.getValue();
                        todayUiState4 = (TodayUiState) obj5;
                        b_2 json = it4.value;
                        // When the value is not an a_2, including when it is null, matches becomes
                        // null and the state receives C7.x_2.s, which replaces any earlier list.
                        a_2 arr = json instanceof a_2 ? (a_2) json : null;
                        if (arr != null) {
                            // Entries that are not objects or have no opening id are skipped.
                            matches = new ArrayList<>();
                            for (b_2 element : (List<b_2>) arr.s) {
                                c_2 obj6 = element instanceof c_2 ? (c_2) element : null;
                                JobMatch jobMatch;
                                String openingId;
                                // opening_id is the only required field: elements that are not c_2
                                // objects, or for which readString returns null for opening_id,
                                // are dropped.
                                if (obj6 != null && (openingId = JsonFields.readString("opening_id", obj6)) != null) {
                                    String title = JsonFields.readString("title", obj6);
                                    // A missing title becomes "Job", while org, location, tier and
                                    // closes_on stay null when readString returns null.
                                    if (title == null) {
                                        title = "Job";
                                    }
                                    String org = JsonFields.readString("org", obj6);
                                    String location = JsonFields.readString("location", obj6);
                                    String tier = JsonFields.readString("tier", obj6);
                                    Object scoreValue = obj6.get("score");
                                    d_2 scorePrimitive = scoreValue instanceof d_2 ? (d_2) scoreValue : null;
                                    String scoreText;
                                    Double scoreNumber;
                                    Integer score;
                                    // The score is taken from the primitive's text without the
                                    // check that readString applies, then parsed by g9.u_2.d. The
                                    // int cast truncates toward zero, so 87.9 becomes 87 and -2.5
                                    // becomes -2. If the parse returns null, the score is null.
                                    if (scorePrimitive != null && (scoreText = scorePrimitive.h()) != null
                                            && (scoreNumber = g9.u_2.d(scoreText)) != null) {
                                        score = (int) scoreNumber.doubleValue();
                                    } else {
                                        score = null;
                                    }
                                    String closesOn = JsonFields.readString("closes_on", obj6);
                                    jobMatch = new JobMatch(openingId, title, org, location, tier, score, closesOn);
                                } else {
                                    jobMatch = null;
                                }
                                if (jobMatch != null) {
                                    matches.add(jobMatch);
                                }
                            }
                        } else {
                            matches = null;
                        }
                    } while (!flow2.g(obj5, TodayUiState.copy$default(todayUiState4, null, null, null,
                            matches == null ? C7.x_2.s : matches, false, null, false, null, null, 1015)));
                    return B7.D_2.a;
                }
        }
    }
}
