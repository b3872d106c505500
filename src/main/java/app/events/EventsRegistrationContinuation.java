/*
 * Holds the suspended state of EventsViewModel.fetchEvent. On resumption it stores the result,
 * flags label and calls fetchEvent again with null and itself.
 */
package app.events;

import app.coroutines.impl.ContinuationImpl;

import app.json.Decoder2;

import app.serialization.ListSerializer;

import com.fenlelix.onecareer.feature.events.EventsViewModel;

public final class EventsRegistrationContinuation extends ContinuationImpl {
    /**
     * decoder and serializer sit on this object, so values stored there before suspending are
     * still there after resumption.
     */
    public Decoder2 decoder;
    public Object result;
    public int label;
    public ListSerializer serializer;
    public final EventsViewModel viewModel;

    public EventsRegistrationContinuation(EventsViewModel eventsViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = eventsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchEvent(null, this);
    }
}
