/*
 * Binds a setup view model to one slot draft so that calling e() runs toggleSelection on that slot
 * and returns B7.D_2.a.
 */
package app.ui;

/** Zero-argument action that toggles a slot's selection on the setup view model. */
public final class DelegatedAction implements Q7.a_2 {
    public final int kind;

    public final InterviewSetupViewModel service;

    public final SlotDraft request;

    public DelegatedAction(InterviewSetupViewModel interviewSetupViewModel, SlotDraft slot, int kind) {
        this.kind = kind;
        this.service = interviewSetupViewModel;
        this.request = slot;
    }

    @Override
    public final Object e() {
        // The kind 0 branch and the default branch both toggle the same slot, so every kind value
        // gives the same result.
        switch (kind) {
            case 0:
                service.toggleSelection(request);
                return B7.D_2.a;
            default:
                service.toggleSelection(request);
                return B7.D_2.a;
        }
    }
}
