/*
 * Delete handler that collects every item id from the listed groups, keeps those present in the
 * confirmed-names state, and starts a RemoveItemsJob with them. The job gets an AnswerRepository
 * callback built from the navigator, confirmed names, event channel, repository and view model,
 * plus the typed confirmation text.
 */
package app.storage;

import H0.k6_2;
import app.actions2.ActionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class DeleteSelectionAction implements F8.a_2 {
    public final List groups;
    public final ItemCursor viewModel;
    public final boolean typedDelete;
    public final L0.b0_2 busyState;
    public final L0.b0_2 confirmedNames;
    public final ActionHandler navigator;
    public final ea.c_2 eventChannel;
    public final k6_2 repository;

    public DeleteSelectionAction(List list, ItemCursor viewModel, boolean typedDelete, L0.b0_2 busyState, L0.b0_2 confirmedNames, ActionHandler actionHandler, ea.c_2 eventChannel, k6_2 snackbarHostState) {
        this.groups = list;
        this.viewModel = viewModel;
        this.typedDelete = typedDelete;
        this.busyState = busyState;
        this.confirmedNames = confirmedNames;
        this.navigator = actionHandler;
        this.eventChannel = eventChannel;
        this.repository = snackbarHostState;
    }

    @Override
    public final Object e() {
        // The busy flag is set to false before any other work, so it is already cleared while the
        // job is still being started.
        busyState.setValue((Object) Boolean.FALSE);
        Iterable<GroupItems> iterable = groups;
        ArrayList ids = new ArrayList();
        for (GroupItems groupItems : iterable) {
            Iterable items = groupItems.items;
            Collection groupIds = new ArrayList(r8.o_2.p(items, 10));
            for (Object item : items) {
                groupIds.add(((Item) item).id);
            }
            r8.s_2.t(ids, groupIds);
        }
        // keep only the ids that are in the confirmed set
        ArrayList names = new ArrayList();
        // Order follows the groups and then their items; for groups [a,b] and [c] with confirmed
        // names {a,c}, names becomes [a,c].
        for (Object id : ids) {
            if (((Set) confirmedNames.getValue()).contains((String) id)) {
                names.add(id);
            }
        }
        List selected = r8.m_2.E(names);
        // When typedDelete is true the job receives the literal DELETE, otherwise an empty string.
        String confirm = typedDelete ? "DELETE" : "";
        AnswerRepository callback
                = new AnswerRepository(navigator, confirmedNames, eventChannel, repository, viewModel);
        Z9.D_2.B(androidx.lifecycle.Z_2.j(viewModel), null, null, new RemoveItemsJob(selected, viewModel, callback, confirm, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
