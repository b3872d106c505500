/*
 * Builds the confirmation text and the follow-up step together: e() counts the selection set,
 * formats totalBytes through ValueFormatter, writes the prompt into confirmMessage and stores in
 * pendingAction a new ActionRunner2 (kind 0) made from the view model, the selection, the org API
 * and the membership.
 */
package app.ui;

import java.util.Set;

import textutil.Concat;

// Asks for confirmation before removing the selected recordings.
public final class ConfirmRemoveAction implements Q7.a_2 {

    public final long totalBytes;

    public final A0.j0_2 selection;

    public final A0.j0_2 confirmMessage;

    public final TalentProfileViewModel viewModel;

    public final OrgApi orgApi;

    public final OrgMembership membership;

    public final A0.j0_2 pendingAction;

    public ConfirmRemoveAction(long totalBytes, A0.j0_2 selection, A0.j0_2 confirmMessage, TalentProfileViewModel talentProfileViewModel, OrgApi orgApi, OrgMembership orgMembership, A0.j0_2 pendingAction) {
        this.totalBytes = totalBytes;
        this.selection = selection;
        this.confirmMessage = confirmMessage;
        this.viewModel = talentProfileViewModel;
        this.orgApi = orgApi;
        this.membership = orgMembership;
        this.pendingAction = pendingAction;
    }

    @Override
    public final Object e() {
        A0.j1_2 readableState = this.selection;
        int size = ((Set) readableState.getValue()).size();
        // The suffix is empty only for a size of exactly 1, so 0 and 2 both read as recordings.
        String plural = ((Set) readableState.getValue()).size() == 1 ? "" : "s";
        String formattedSize = ValueFormatter.INSTANCE.formatBytes(this.totalBytes);
        // For 3 selected items the builder holds "Remove 3 recordings (" before Concat.finish gets
        // the formatted size and the closing sentence.
        String message = Concat.finish(new StringBuilder("Remove ").append(size).append(" recording").append(plural).append(" ("), formattedSize,
                ")? They can't be downloaded after this.");
        this.confirmMessage.setValue(message);
        this.pendingAction.setValue(new ActionRunner2(this.viewModel, readableState, this.orgApi, this.membership, 0));
        return B7.D_2.a;
    }
}
