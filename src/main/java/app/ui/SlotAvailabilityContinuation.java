/*
 * Re-enters HiringApi.getSlotAvailability: invokeSuspend saves its argument in result, ORs
 * Integer.MIN_VALUE into label and calls that method with null, null, 0 and this.
 */
package app.ui;

public final class SlotAvailabilityContinuation extends H7.c_2 {

    public TalentJsonParser parser;

    public int label;

    public Object result;

    public final HiringApi api;

    public SlotAvailabilityContinuation(HiringApi hiringApi, H7.c_2 completion) {
        super(completion);
        this.api = hiringApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.getSlotAvailability(null, null, 0, this);
    }
}
