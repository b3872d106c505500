/*
 * Wraps a one-argument callback and a resume section as a no-argument action whose e() hands the
 * section to the callback.
 */
package app.resume.editor;

public final class CallbackAction implements F8.a_2 {
   public final int kind;
   public final F8.k_2 callback;
   public final ResumeSection section;

   /**
    * kind comes last in the constructor and is stored, but it does not change what e() does.
    */
   public CallbackAction(F8.k_2 callback, ResumeSection section, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.section = section;
   }

   @Override
   public final Object e() {
      // Each branch, including default for any kind other than 0, 2, 3 and 4, does the same thing:
      // invoke the callback with the stored section and return B_2.a.
      switch(this.kind) {
      case 0:
         F8.k_2 callback = this.callback;
         ResumeSection section = this.section;
         callback.invoke(section);
         return app.util.coroutine.B_2.a;
      default:
         callback = this.callback;
         section = this.section;
         callback.invoke(section);
         return app.util.coroutine.B_2.a;
      case 2:
         callback = this.callback;
         section = this.section;
         callback.invoke(section);
         return app.util.coroutine.B_2.a;
      case 3:
         callback = this.callback;
         section = this.section;
         callback.invoke(section);
         return app.util.coroutine.B_2.a;
      case 4:
         callback = this.callback;
         section = this.section;
         callback.invoke(section);
         return app.util.coroutine.B_2.a;
      }
   }
}
