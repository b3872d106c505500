/*
 * e() hands k9.C_2.C the stored scope, two nulls, a new RemoveCandidateJob and 3, then returns
 * B7.D_2.a; the job gets the org API, verification, kind, document, completion callback and
 * snackbar host plus a trailing null.
 */
package app.ui;

public final class LaunchSyncAction implements Q7.a_2 {

    public final p9.c_2 scope;

    public final OrgApi orgApi;

    public final Verification verification;

    /**
     * A Kind value handed to the job; nothing here branches on it.
     */
    public final Kind kind;

    public final VerifyDoc verifyDoc;

    public final Q7.a_2 onDone;

    public final w0.e5_2 snackbarHost;

    public LaunchSyncAction(p9.c_2 scope, OrgApi orgApi, Verification verification, Kind kind, VerifyDoc verifyDoc, Q7.a_2 onDone, w0.e5_2 snackbarHost) {
        this.scope = scope;
        this.orgApi = orgApi;
        this.verification = verification;
        this.kind = kind;
        this.verifyDoc = verifyDoc;
        this.onDone = onDone;
        this.snackbarHost = snackbarHost;
    }

    @Override
    public final Object e() {
        final Verification verification = this.verification;
        final w0.e5_2 snackbarHost = this.snackbarHost;
        k9.C_2.C(this.scope, null, null, new RemoveCandidateJob(this.orgApi, verification, this.kind, this.verifyDoc, this.onDone, snackbarHost, null), 3);
        return B7.D_2.a;
    }
}
