/*
 * Continuation for CampaignRepository.loadDetails. invokeSuspend stores the result, sets the sign
 * bit of label, and calls loadDetails again with a null first argument and this object.
 */
package app.hiring;

public final class LoadDetailsContinuation extends w8.c_2 {
   public int label;
   public Object result;
   public final CampaignRepository service;

   public LoadDetailsContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadDetails(null, this);
   }
}
