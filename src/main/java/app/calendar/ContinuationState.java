/*
 * Holds the state of a suspended ActivityCalendarSync.sync call. invokeSuspend stores the resumed
 * result and sets the sign bit of label. It then calls sync again with null and this object and
 * returns what sync returns.
 */
package app.calendar;

import com.fenlelix.onecareer.feature.calendar.ActivityCalendarSync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public Object L$2;
    public final ActivityCalendarSync this$0;

    public ContinuationState(ActivityCalendarSync activityCalendarSync, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = activityCalendarSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        value = this.this$0.sync(null, this);
        return value;
    }
}
