/*
 * Callback with no arguments that sends the navigator either a hiring path string or an
 * OrgScheduleRoute, the branch being fixed by which constructor built it.
 */
package app.ui;

import com.fenlelix.onecareer.feature.org.OrgScheduleRoute;

import app.feature.Navigator;

public final class NavigateAction implements Q7.a_2 {
    public final int kind;
    public final Navigator navigator;
    public final Candidate candidate;
    public final String route;

    /**
     * candidate before route selects kind 1, the schedule branch; the other overload swaps these
     * two parameters and selects kind 0.
     */
    public NavigateAction(Navigator navigator, Candidate candidate, String route) {
        this.kind = 1;
        this.navigator = navigator;
        this.candidate = candidate;
        this.route = route;
    }

    public NavigateAction(Navigator navigator, String route, Candidate candidate) {
        this.kind = 0;
        this.navigator = navigator;
        this.route = route;
        this.candidate = candidate;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                {
                    // Opens the job's hiring page, or the hiring overview when no job is set.
                    String jobId = route;
                    // candidate.appId is read only when a job id is present, so a null candidate
                    // works only on the overview path.
                    String path = jobId != null ? u.v_2.f("/org/hiring/jobs/", jobId, "?app=", candidate.appId) : "/org/hiring";
                    navigator.navigate(path);
                    return B7.D_2.a;
                }
            default:
                {
                    // candidate is dereferenced unconditionally here, so it must be non-null;
                    // route goes in as is, null included.
                    OrgScheduleRoute scheduleRoute = new OrgScheduleRoute(candidate.appId, route);
                    navigator.openRoute(scheduleRoute);
                    return B7.D_2.a;
                }
        }
    }
}
