/*
 * Runs as a coroutine body that copies up to ten picked URIs into cacheDir and returns a list of
 * FileItem values in input order. Each URI is read through PickerUtils.readUriContent. Unreadable
 * or oversized entries are skipped, and the rest are written to a new file and recorded with their
 * MIME type and name. The body never suspends, so invoke returns the list directly.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import app.ui3.PickerUtils;

// Copies picked URIs into the cache directory and returns the resulting files.
public final class AttachmentCacheLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context appContext;
   public final File cacheDir;
   public final List uris;

   public AttachmentCacheLoader(List uriList, Context context, File dir, Continuation completion) {
      super(2, completion);
      this.uris = uriList;
      this.appContext = context;
      this.cacheDir = dir;
   }

   /**
    * The value argument is overwritten, so the new instance reuses this loader's URIs, context and
    * directory rather than anything passed in.
    */
   public final Continuation create(Object value, Continuation completion) {
      value = this.uris;
      Context context = this.appContext;
      File dir = this.cacheDir;
      return new AttachmentCacheLoader((List)value, context, dir, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((AttachmentCacheLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Iterable source = this.uris;
      result = new ArrayList();
      // Only the first 10 URIs are read; with 12 picked URIs the last two are never opened.
      Iterator iterator = ((Iterable)CollectionsKt.take((Iterable)source, 10)).iterator();

      while(true) {
         Object item;
         // The inner loop keeps reading until a URI yields an item, so skipped URIs leave no entry
         // in the result.
         do {
            if (!iterator.hasNext()) {
               return result;
            }

            Uri uri = (Uri)iterator.next();
            PickedFile picked = PickerUtils.readUriContent(this.appContext, uri);
            item = null;
            if (picked != null) {
               byte[] bytes = picked.getBytes();
               // Files above 25 MB are skipped.
               if (bytes.length <= 26214400) {
                  // A random UUID name keeps two picks with the same display name from overwriting
                  // each other; if a write throws, the loop ends and files already written stay in
                  // cacheDir.
                  String fileName = UUID.randomUUID().toString();
                  File dir = this.cacheDir;
                  File target = new File(dir, fileName);
                  FilesKt.writeBytes(target, bytes);
                  String mime = picked.getMime();
                  String name = picked.getName();
                  item = new FileItem(target, mime, name);
               }
            }
         } while(item == null);

         ((Collection)result).add(item);
      }
   }
}
