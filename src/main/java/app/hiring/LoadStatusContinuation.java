/*
 * Continuation for CampaignRepository.loadStatus. invokeSuspend records the result, sets the sign
 * bit of label, and calls loadStatus again with null and this object. state stays available
 * between calls.
 */
package app.hiring;

public final class LoadStatusContinuation extends w8.c_2 {
   public Object result;
   public int label;
   public StageCursor state;
   public final CampaignRepository service;

   public LoadStatusContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadStatus(null, this);
   }
}
