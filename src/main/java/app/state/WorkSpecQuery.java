/*
 * Supplies one of two parameterised SQL statements. Kind 0 deletes a work spec's worktag rows, and
 * any other kind increments its run_attempt_count; each binds the id to its single placeholder.
 */
package app.state;

import A0.SqlQuery;

import P2.WorkDatabase;

public final class WorkSpecQuery extends SqlQuery {
   public final int kind;

   public WorkSpecQuery(WorkDatabase database, int kind) {
      this.kind = kind;
      super(database);
   }

   @Override // A0.SqlQuery
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            return "DELETE FROM worktag WHERE work_spec_id=?";
         default:
            return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
      }
   }
}
