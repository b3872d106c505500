/*
 * Continuation for CampaignRepository.saveRecord. invokeSuspend records the result, sets the sign
 * bit of label, and calls saveRecord again with null or zero for every argument but this object.
 * state stays available between calls.
 */
package app.hiring;

public final class SaveRecordContinuation extends w8.c_2 {
   public Object result;
   public int label;
   public StageCursor state;
   public final CampaignRepository service;

   public SaveRecordContinuation(CampaignRepository service, w8.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.saveRecord(null, null, null, null, 0, null, null, null, 0, this);
   }
}
