/*
 * Bundles a navigator, a job id and a LetterRequest into a callback whose e() navigates on each
 * call. The constructor used fixes the target for good, because kind is final.
 */
package app.hiring;

import com.fenlelix.onecareer.feature.org.OrgScheduleRoute;

/** Navigation callback: kind 0 opens the org schedule route, any other kind opens the org hiring path. */
public final class OrgScheduleNavigation implements F8.a_2 {
    public final int kind;
    public final u6.c_2 navigator;
    public final String jobId;
    public final LetterRequest request;

    /**
     * Argument order (navigator, jobId, request) sets kind 1. Swapping the last two arguments
     * selects the other constructor and kind 0.
     */
    public OrgScheduleNavigation(u6.c_2 navigator, String jobId, LetterRequest request) {
        this.kind = 1;
        this.navigator = navigator;
        this.jobId = jobId;
        this.request = request;
    }

    public OrgScheduleNavigation(u6.c_2 navigator, LetterRequest request, String jobId) {
        this.kind = 0;
        this.navigator = navigator;
        this.request = request;
        this.jobId = jobId;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                {
                    OrgScheduleRoute route = new OrgScheduleRoute(request.appId, jobId);
                    navigator.f(route);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    String id = jobId;
                    // When jobId is null the fixed "/org/hiring" path is used and request is not
                    // read. Otherwise the path is built from "/org/hiring/jobs/", the id, "?app="
                    // and request.appId.
                    String path = id != null ? u.s_2.f("/org/hiring/jobs/", id, "?app=", request.appId) : "/org/hiring";
                    navigator.j(path);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
