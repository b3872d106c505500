/*
 * Carries the suspended state of AppDetailLoader.load between resumptions: two lists, an iterator
 * with its current RoundRow, other saved values, the result and a label. Each resume saves the
 * result, sets the sign bit of label and calls load with itself.
 */
package feature.applications.ui;

import com.fenlelix.onecareer.feature.applications.RoundRow;

import java.util.Iterator;
import java.util.List;

public final class KContinuation extends w8.c_2 {
    public Object L$1;
    public List L$2;
    public List L$3;
    public Object L$4;
    public Iterator L$5;
    public RoundRow L$6;
    public Object result;
    public int label;
    public Object L$0;
    public final AppDetailLoader this$0;

    public KContinuation(AppDetailLoader appDetailLoader, w8.c_2 completion) {
        super(completion);
        this.this$0 = appDetailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
