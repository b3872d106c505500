/*
 * Turns a picked URI into its content for a callback: a null URI gives null, and any other URI
 * gives the result of PickerUtils.readUriContent, passed on as is. Both branches of kind run the
 * same steps, and invoke always returns Unit.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import app.ui3.PickerUtils;
import kotlin.Unit;

// Reads the picked URI (if any) and passes its content to the callback.
public final class UriMapper implements Function1 {
   public final Function1 callback;
   public final Context context;
   public final int kind;

   public UriMapper(Function1 callback, Context context, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.context = context;
   }

   public final Object invoke(Object value) {
      int currentKind = this.kind;
      Uri uri = (Uri)value;
      switch(currentKind) {
      case 0:
         Function1 target = this.callback;
         if (uri == null) {
            value = null;
         } else {
            // If readUriContent yields null, the callback receives null just as it would for a
            // missing URI.
            value = PickerUtils.readUriContent(this.context, uri);
         }

         target.invoke(value);
         return Unit.INSTANCE;
      default:
         Function1 fallbackTarget = this.callback;
         if (uri == null) {
            value = null;
         } else {
            value = PickerUtils.readUriContent(this.context, uri);
         }

         fallbackTarget.invoke(value);
         return Unit.INSTANCE;
      }
   }
}
