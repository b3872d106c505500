/*
 * Carries a resumed value back into OrgRepositoryCall.execute. invokeSuspend records the value in
 * result, sets the top bit of label, then calls execute with six nulls and itself as the final
 * argument.
 */
package app.ui;

import app.data.OfflineRepository;
import app.repository.OrgRepositoryCall;
import java.io.Serializable;
import H7.c_2;

public final class FieldContinuation extends c_2 {

    public OfflineRepository config;

    public String first;

    public String second;

    public String third;

    public String title;

    public Object result;

    public int label;

    public Serializable payload;

    public FieldContinuation(F7.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits are kept; for example, label 2 becomes Integer.MIN_VALUE + 2, which is
        // -2147483646.
        this.label |= Integer.MIN_VALUE;

        return OrgRepositoryCall.execute(null, null, null, null, null, null, this);
    }
}
