/*
 * Opens a cover letter preview: e() builds a CoverLetterPreviewRoute from the stored string and
 * launches a JobsViewModel coroutine in scope with the store, the navigator, that route and three
 * state holders. Case 0 breaks to the code after the switch, which repeats the default branch, so
 * mode does not change the result.
 */
package app.garvenex;

import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore;

public final class OpenCoverLetterPreview implements F8.a_2 {
    public final int mode;
    public final String repository;
    public final ea.c_2 scope;
    public final CoverLetterStore letterStore;
    public final u6.c_2 repository2;
    public final b0_2 letterState;
    public final b0_2 loadingState;
    public final b0_2 isLoadingState;

    /**
     * The field names do not match their contents: repository keeps the string used as the route
     * argument, and repository2 keeps the navigator.
     */
    public OpenCoverLetterPreview(String str, ea.c_2 scope, CoverLetterStore letterStore, u6.c_2 navigator, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, int mode) {
        this.mode = mode;
        this.repository = str;
        this.scope = scope;
        this.letterStore = letterStore;
        this.repository2 = navigator;
        this.letterState = mutableState;
        this.loadingState = mutableState2;
        this.isLoadingState = mutableState3;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                break;
            default:
                CoverLetterPreviewRoute coverLetterPreviewRoute2 = new CoverLetterPreviewRoute(this.repository);
                ea.c_2 scope = this.scope;
                b0_2 mutableState2 = this.letterState;
                b0_2 flag2 = this.loadingState;
                b0_2 flag3 = this.isLoadingState;
                Z9.D_2.B(scope, null, null, new JobsViewModel(this.letterStore, this.repository2, coverLetterPreviewRoute2, mutableState2, flag2, flag3, null), 3);
                return app.util.coroutine.B_2.a;
        }
        // A new route object is built on each call, so repeated e() calls launch separate
        // coroutines, each with its own route.
        CoverLetterPreviewRoute coverLetterPreviewRoute2 = new CoverLetterPreviewRoute(this.repository);
        ea.c_2 scope = this.scope;
        b0_2 mutableState2 = this.letterState;
        b0_2 flag2 = this.loadingState;
        b0_2 flag3 = this.isLoadingState;
        Z9.D_2.B(scope, null, null, new JobsViewModel(this.letterStore, this.repository2, coverLetterPreviewRoute2, mutableState2, flag2, flag3, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
