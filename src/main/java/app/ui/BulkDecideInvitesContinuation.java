/*
 * Re-enters HiringApi.bulkDecideInvites: invokeSuspend stores its argument in result, sets the top
 * bit of label and calls that method with four nulls and this object last.
 */
package app.ui;

public final class BulkDecideInvitesContinuation extends H7.c_2 {

    public TalentJsonParser parser;

    public int label;

    public Object result;

    public final HiringApi api;

    public BulkDecideInvitesContinuation(HiringApi hiringApi, H7.c_2 completion) {
        super(completion);
        this.api = hiringApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.bulkDecideInvites(null, null, null, null, this);
    }
}
