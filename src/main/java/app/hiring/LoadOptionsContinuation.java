/*
 * Continuation for CampaignRepository.loadOptions. invokeSuspend records the result, sets the sign
 * bit of label, and calls loadOptions again with two nulls and this object. state stays available
 * between calls.
 */
package app.hiring;

public final class LoadOptionsContinuation extends w8.c_2 {
   public Object result;
   public int label;
   public StageCursor state;
   public final CampaignRepository service;

   public LoadOptionsContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadOptions(null, null, this);
   }
}
