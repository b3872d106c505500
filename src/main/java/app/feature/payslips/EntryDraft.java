/*
 * Captures a scope and the values for one of two actions. When e() runs it builds a ContactItem
 * (kind 0) or an OpenResumeEditor (kind 1) from those values and passes it, with the scope, to
 * Z9.D_2.B. kind is final and set only by the two constructors, so each instance always takes the
 * same branch.
 */
package app.feature.payslips;

import H0.k6_2;
import app.resume.editor.OpenResumeEditor;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class EntryDraft implements F8.a_2 {

    public final ea.c_2 scope;
    /**
     * Holds a k6_2 for kind 0 and a ResumeRepository for kind 1. Likewise, target holds a
     * DocumentRepository or a u6.c_2, and payload holds an L0.b0_2 or a ResumeRow, which is why
     * these fields are typed Object.
     */
    public final Object repo;


    public final L0.b0_2 draftState;
    public final Object target;
    public final Object payload;
    public final int kind;

    public EntryDraft(ea.c_2 scope, k6_2 host, L0.b0_2 draftState, DocumentRepository target, L0.b0_2 payload) {
        this.kind = 0;
        this.scope = scope;
        this.repo = host;
        this.draftState = draftState;
        this.target = target;
        this.payload = payload;
    }

    public EntryDraft(ea.c_2 scope, L0.b0_2 draftState, ResumeRepository repo, ResumeRow payload, u6.c_2 target) {
        this.kind = 1;
        this.scope = scope;
        this.draftState = draftState;
        this.repo = repo;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    // These casts match the kind-0 constructor; only that constructor sets kind 0,
                    // so they cannot meet kind-1 values.
                    L0.b0_2 payloadState = (L0.b0_2) payload;
                    k6_2 host = (k6_2) repo;
                    L0.b0_2 draft = draftState;
                    DocumentRepository documentRepo = (DocumentRepository) target;
                    ContactItem contact = new ContactItem(host, draft, payloadState, null, documentRepo);
                    Z9.D_2.B(scope, null, null, contact, 3);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    // draftState is cleared first, so it is already null before OpenResumeEditor
                    // is built and handed to Z9.D_2.B.
                    draftState.setValue(null);
                    ResumeRow row = (ResumeRow) payload;
                    u6.c_2 navController = (u6.c_2) target;
                    ResumeRepository repository = (ResumeRepository) repo;
                    OpenResumeEditor opener = new OpenResumeEditor(repository, row, navController, null);
                    Z9.D_2.B(scope, null, null, opener, 3);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
