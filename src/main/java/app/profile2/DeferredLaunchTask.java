/*
 * Defers one of four follow-up actions until provide is called: three of them launch a coroutine
 * in the stored scope, and the fourth either opens a link or marks a dashboard task done and
 * launches a coroutine. Each constructor fixes kind, and the untyped fields hold different objects
 * depending on it; provide casts them back per kind, so the cast types match the constructor that
 * ran. provide returns Unit as soon as the work is launched, without waiting for it.
 */
package app.profile2;

import android.content.Context;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import app.ai.ui.HapticHelper;
import app.dashboard2.DashboardViewModel;
import app.dashboard2.MarkDoneAction;
import app.dashboard2.TaskItem;
import app.feature.Navigator;
import app.functional.ValueProvider;
import app.records.DeleteGovIdCoroutine;
import app.records.IdentityRepository;
import app.resume.ResumeDeleteCoroutine;
import coroutines.launch.CoroutineLauncher;
import coroutines.scope.CoroutineScope;
import lang.Unit;
import material.SnackbarHost2;
import runtime.ActionHolder;
import runtime.MutableState;
import store.QuestionStore;

public final class DeferredLaunchTask implements ValueProvider {
    // Selects which constructor built this task and which coroutine it launches.
    public final int kind;
    public final Object row;
    public final CoroutineScope scope;
    public final Object text;
    public final Object repo;
    public final Object extra;
    public final SnackbarHost2 client;

    /**
     * Kind 1: row and extra are two MutableState holders, later passed to the delete coroutine as
     * the dialog state and the result state.
     */
    public DeferredLaunchTask(CoroutineScope scope, SnackbarHost2 client, String text, MutableState row, IdentityRepository repo, MutableState extra) {
        this.kind = 1;
        this.scope = scope;
        this.client = client;
        this.text = text;
        this.row = row;
        this.repo = repo;
        this.extra = extra;
    }

    /**
     * Kind 0: row holds the MarkWithdrawn value and extra the ActionHolder.
     */
    public DeferredLaunchTask(CoroutineScope scope, MarkWithdrawn row, String text, HapticHelper repo, ActionHolder extra, SnackbarHost2 client) {
        this.kind = 0;
        this.scope = scope;
        this.row = row;
        this.text = text;
        this.repo = repo;
        this.extra = extra;
        this.client = client;
    }

    /**
     * Kind 2: text holds a QuestionStore and extra the ResumeRepository, not a string or a state.
     */
    public DeferredLaunchTask(ResumeRow row, CoroutineScope scope, QuestionStore text, HapticHelper repo, SnackbarHost2 client, ResumeRepository extra) {
        this.kind = 2;
        this.scope = scope;
        this.text = text;
        this.row = row;
        this.repo = repo;
        this.client = client;
        this.extra = extra;
    }

    /**
     * Kind 3: parameter names do not match the fields they fill; the TaskItem goes to row, the
     * Navigator to text, the view model to repo, the CoroutineScope to scope, the snackbar host to
     * client and the Context to extra.
     */
    public DeferredLaunchTask(TaskItem text, Navigator scope, DashboardViewModel row, CoroutineScope repo, SnackbarHost2 extra, Context client) {
        this.kind = 3;
        this.row = text;
        this.text = scope;
        this.repo = row;
        this.scope = repo;
        this.client = extra;
        this.extra = client;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            case 0: {
                MarkWithdrawn row = (MarkWithdrawn) this.row;
                String text = (String) this.text;
                HapticHelper repo = (HapticHelper) this.repo;
                ActionHolder extra = (ActionHolder) this.extra;
                SnackbarHost2 client = this.client;
                MeetApi meetApi = new MeetApi(row, text, repo, extra, client, null);
                CoroutineLauncher.launch(scope, null, null, meetApi, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.text;
                MutableState resultState = (MutableState) this.extra;
                SnackbarHost2 client = this.client;
                MutableState dialogState = (MutableState) this.row;
                IdentityRepository repo = (IdentityRepository) this.repo;
                DeleteGovIdCoroutine coroutine = new DeleteGovIdCoroutine(client, text, dialogState, repo, resultState, null);
                CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineScope scope = this.scope;
                QuestionStore text = (QuestionStore) this.text;
                ResumeRow row = (ResumeRow) this.row;
                HapticHelper repo = (HapticHelper) this.repo;
                SnackbarHost2 client = this.client;
                ResumeRepository extra = (ResumeRepository) this.extra;
                CoroutineLauncher.launch(scope, null, null, new ResumeDeleteCoroutine(text, row, repo, client, extra, null), 3);
                return Unit.INSTANCE;
            }
            // Only the kind-3 constructor reaches this branch, since the others set 0, 1 or 2.
            default: {
                TaskItem task = (TaskItem) this.row;
                // Tasks without an activity id only navigate: the href is opened when present, and
                // nothing happens when both are null.
                if (task.activityId == null) {
                    String href = task.href;
                    if (href != null) {
                        ((Navigator) this.text).openLink(href);
                    }
                } else {
                    DashboardViewModel viewModel = (DashboardViewModel) this.repo;
                    // The item is marked done locally before MarkDoneAction is launched, so the
                    // list updates without waiting for the coroutine.
                    viewModel.setItemDone(task.key, true);
                    Context context = (Context) this.extra;
                    SnackbarHost2 client = this.client;
                    MarkDoneAction action = new MarkDoneAction(client, task, viewModel, context, null);
                    CoroutineLauncher.launch(scope, null, null, action, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
