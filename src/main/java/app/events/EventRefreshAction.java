/*
 * Starts a refresh of the events list on an EventsViewModel when provide runs. All three branches
 * do the same thing: mark eventsList as loading, then launch a new SessionRefreshTask in the view
 * model's coroutine scope. Any index therefore gives the same result.
 */
package app.events;

import app.core.Unit;

import androidx.lifecycle.ViewModelKt;

import app.concurrent.CoroutineLauncher;

import app.functional.ValueProvider;

import com.fenlelix.onecareer.feature.events.EventsViewModel;

public final class EventRefreshAction implements ValueProvider {
    public final int index;
    public final EventsViewModel viewModel;

    public EventRefreshAction(EventsViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object provide() {
        switch (this.index) {
            case 0:
                {
                    EventsViewModel eventsViewModel = this.viewModel;
                    // Loading is switched on before the launch call. Each call builds a fresh
                    // SessionRefreshTask, so repeated calls start separate tasks.
                    eventsViewModel.eventsList.setLoading(true);
                    // viewModelScope ties the task to the view model's lifetime, because AndroidX
                    // cancels that scope when the view model is cleared.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(eventsViewModel), null, null, new SessionRefreshTask(eventsViewModel, null), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    EventsViewModel eventsViewModel = this.viewModel;
                    eventsViewModel.eventsList.setLoading(true);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(eventsViewModel), null, null, new SessionRefreshTask(eventsViewModel, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    EventsViewModel eventsViewModel = this.viewModel;
                    eventsViewModel.eventsList.setLoading(true);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(eventsViewModel), null, null, new SessionRefreshTask(eventsViewModel, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
