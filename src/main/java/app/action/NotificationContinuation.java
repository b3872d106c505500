/*
 * Holds the suspended state of NotificationRepository.handleNotification between resumptions. On
 * resume, invokeSuspend stores the result and ORs Integer.MIN_VALUE into label, so 1 becomes
 * 0x80000001. It then re-enters handleNotification with a null first argument and this frame.
 */
package app.action;

import com.fenlelix.onecareer.core.model.AppNotification;
import F7.Continuation;
import H7.ContinuationImpl;

public final class NotificationContinuation extends ContinuationImpl {
    public AppNotification notification;
    public Object result;
    public int label;
    public NotificationRepository repository;
    public final NotificationRepository handler;

    public NotificationContinuation(NotificationRepository notificationRepository, Continuation continuation) {
        super(continuation);
        this.handler = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleNotification(null, this);
    }
}
