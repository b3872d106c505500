/*
 * Continuation for CampaignRepository.loadCandidates. invokeSuspend stores the resumed result,
 * sets the sign bit of label (1 becomes -2147483647), and calls loadCandidates again with this
 * object.
 */
package app.hiring;

public final class LoadCandidatesContinuation extends w8.c_2 {
   public Object result;
   public int label;
   public StageCursor state;
   public final CampaignRepository service;

   public LoadCandidatesContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.loadCandidates(this);
   }
}
