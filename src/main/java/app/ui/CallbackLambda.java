/*
 * Turns one of four actions into a no-argument callback that returns Unit; kind picks the branch,
 * and the four untyped fields are cast differently in each branch. Kinds 1 and 2 launch a
 * coroutine task on the scope held in first. Any kind above 2 or below 0 toggles a notification
 * and launches on the scope held in third. Kind 0 hands a recruiter coroutine to a view model's
 * loadForKey.
 */
package app.ui;

import app.activities.MoveBackAction;
import app.coroutines.CoroutineLauncher;
import app.data.LocalRecord;
import app.feature.viewmodel.ToggleReadAction;
import app.feature.viewmodel.ViewModelRefresh;
import app.functional.ValueProvider;
import app.material.SnackbarHost;
import app.scope.CoroutineScope;
import applications.ui.RejectApplicationTask;
import com.fenlelix.onecareer.core.model.AppNotification;
import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.applications.AppRow;
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository;
import kotlin.Unit;

public final class CallbackLambda implements ValueProvider {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Recruiter approval callback (kind 0).
     */
    public CallbackLambda(final TalentProfileViewModel first, final OrgApi third,
                          final JoinRequest fourth, final TalentProfileViewModel second) {
        super();
        this.kind = 0;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * The role of each field depends on kind, so objects of the wrong types only show up as a
     * ClassCastException when provide runs.
     */
    public CallbackLambda(final Object first, final Object second,
                          final Object third, final Object fourth, final int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object provide() {
        switch (kind) {
            case 2: {
                final RejectApplicationTask fn = new RejectApplicationTask(
                        (JobApplicationRepository) second,
                        (SnackbarHost) third,
                        (AppRow) fourth,
                        null);
                // The task built above receives the repository, the snackbar host and the row, and
                // launch runs it on the scope held in first.
                CoroutineLauncher.launch((CoroutineScope) first, null, null, fn, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                final MoveBackAction fn = new MoveBackAction(
                        (ActivityRepository) second,
                        (LocalRecord) third,
                        (SnackbarHost) fourth,
                        null);
                CoroutineLauncher.launch((CoroutineScope) first, null, null, fn, 3);
                return Unit.INSTANCE;
            }
            default: {
                final AppNotification notification = (AppNotification) second;
                final boolean unread = notification.getUnread();
                final ViewModelRefresh toggleFn = (ViewModelRefresh) first;
                // toggleRead runs right away, before the ToggleReadAction coroutine is launched on
                // the scope held in third.
                toggleFn.toggleRead(notification, unread);
                final ToggleReadAction fn = new ToggleReadAction(
                        (SnackbarHost) fourth,
                        notification,
                        toggleFn,
                        null);
                CoroutineLauncher.launch((CoroutineScope) third, null, null, fn, 3);
                return Unit.INSTANCE;
            }
            // case 0 sits after default in the source, but Java matches labels regardless of
            // order, so kind 0 always lands here.
            case 0: {
                final TalentProfileViewModel vm =
                        (TalentProfileViewModel) second;
                final OrgApi orgApi = (OrgApi) third;
                final JoinRequest request = (JoinRequest) fourth;
                final RecruiterCoroutine coroutine =
                        new RecruiterCoroutine(orgApi, request, vm, null);
                // Two view models are involved: first receives the call with the fixed message,
                // while second is given to the RecruiterCoroutine.
                TalentProfileViewModel.loadForKey(
                        (TalentProfileViewModel) first,
                        "Approved as recruiter",
                        coroutine);
                return Unit.INSTANCE;
            }
        }
    }
}
