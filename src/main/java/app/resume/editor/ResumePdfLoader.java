/*
 * Renders the pages of a resume PDF at a given width and height as a coroutine body, and fetches
 * the bytes from pdfBytes only when the body runs.
 */
package app.resume.editor;

import android.content.Context;

import app.jobs.ui.PdfPageRenderer;

public final class ResumePdfLoader extends w8.i_2 implements F8.n_2 {
   public Object receiver;
   public final Context context;
   public final F8.a_2 pdfBytes;
   public final int width;
   public final int height;

   public ResumePdfLoader(Context context, F8.a_2 pdfBytes, int width, int height, u8.c_2 completion) {
      super(2, completion);
      this.context = context;
      this.pdfBytes = pdfBytes;
      this.width = width;
      this.height = height;
   }

   @Override
   public final u8.c_2 create(Object receiver, u8.c_2 completion) {
      ResumePdfLoader loader = new ResumePdfLoader(this.context, this.pdfBytes, this.width, this.height, completion);
      loader.receiver = receiver;
      return loader;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Each invoke creates a new loader and runs it straight away, with B_2.a as the resumed
      // state.
      return ((ResumePdfLoader)this.create((Z9.B_2)first, (u8.c_2)second)).invokeSuspend(app.util.coroutine.B_2.a);
   }

   @Override
   public final Object invokeSuspend(Object state) {
      H4.F6_2.b(state);
      Z9.B_2 scope = (Z9.B_2)this.receiver;
      Context context = this.context;
      F8.a_2 pdfBytes = this.pdfBytes;
      int width = this.width;
      int height = this.height;

      Object result;
      try {
         // pdfBytes.e() must return a byte array; the call, the cast and the render all sit inside
         // the try, so any Throwable from them is caught.
         result = PdfPageRenderer.render(context, (byte[])pdfBytes.e(), width, height);
      } catch (Throwable error) {
         result = H4.F6_2.a(error);
      }

      // A failed render yields an empty list.
      r8.u_2 empty = r8.u_2.s;
      // A result of type q8.n_2 marks a caught failure; any other value is the render's own return
      // value, passed through as it is.
      return result instanceof q8.n_2 ? empty : result;
   }
}
