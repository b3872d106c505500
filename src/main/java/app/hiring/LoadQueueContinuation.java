/*
 * Continuation for CampaignRepository.loadQueue. invokeSuspend records the result, sets the sign
 * bit of label, and calls loadQueue again with null and this object. state stays available between
 * calls.
 */
package app.hiring;

public final class LoadQueueContinuation extends w8.c_2 {
   public Object result;
   public int label;
   public StageCursor state;
   public final CampaignRepository service;

   public LoadQueueContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadQueue(null, this);
   }
}
