/*
 * Continuation for CampaignRepository.loadRegistration. invokeSuspend records the result, sets the
 * sign bit of label, and calls loadRegistration again with null and this object. registrationId
 * and state are public fields available between calls.
 */
package app.hiring;

public final class LoadRegistrationContinuation extends w8.c_2 {
   public String registrationId;
   public Object result;
   public int label;
   public StageCursor state;
   public final CampaignRepository service;

   public LoadRegistrationContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadRegistration(null, this);
   }
}
