/*
 * Keeps the locals of DocumentImporter.importDocument, such as the context, input, iterator over
 * items, key and AppContainer store, in fields so they survive a suspension. When resumed,
 * invokeSuspend saves the result, sets the sign bit of resumeFlags and calls importDocument again
 * with this object and null for every other argument, so the resumed call must take its state from
 * these fields.
 */
package app.attachments;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.remote.AppContainer;

// Suspension state for DocumentImporter.importDocument.
public final class CollectionContinuation extends ContinuationImpl {
   public Context context;
   public Object input;
   public Object item;
   public Iterator iterator;
   public Collection items;
   public String key;
   public AppContainer store;
   public Object pending;
   public Object resultValue;
   public int resumeFlags;
   public DocumentImporter currentStep;
   public final DocumentImporter step;

   public CollectionContinuation(DocumentImporter importer, Continuation completion) {
      super(completion);
      this.step = importer;
   }

   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.step.importDocument(null, null, null, null, null, this);
   }
}
