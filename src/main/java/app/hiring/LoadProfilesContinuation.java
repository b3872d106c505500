/*
 * Continuation for CampaignRepository.loadProfiles. invokeSuspend stores the result, sets the sign
 * bit of label, and calls loadProfiles again with a null first argument and this object.
 */
package app.hiring;

public final class LoadProfilesContinuation extends w8.c_2 {
   public int label;
   public Object result;
   public final CampaignRepository service;

   public LoadProfilesContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadProfiles(null, this);
   }
}
