/*
 * Reads a list of content URIs into AttachmentFile objects inside a coroutine body. It keeps only
 * files whose MIME type is in EntryDialogKt.allowedMimeTypes and whose size is at most 25 MB.
 * create copies the captured URIs, context and error list into a new instance and stores the scope
 * argument; invoke then runs invokeSuspend once. Each rejected URI adds one message to the errors
 * list the caller passed in, and the accepted files are returned in input order.
 */
package app.journey.ui2;

import app.campaigns.CoroutineResults;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AttachmentLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final List uris;
    public final Context context;
    /**
     * Shared by reference with the caller and with every copy made by create, so messages from
     * successive runs build up in the same list.
     */
    public final ArrayList errors;

    public AttachmentLoader(List uris, Context context, ArrayList errors, Continuation completion) {
        super(2, completion);
        this.uris = uris;
        this.context = context;
        this.errors = errors;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ArrayList errorList = errors;
        AttachmentLoader attachmentLoader = new AttachmentLoader(uris, context, errorList, completion);
        attachmentLoader.scope = value;
        return attachmentLoader;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        return ((AttachmentLoader) create((Z9.B_2) scopeArg, (Continuation) completionArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is checked first; the body has no suspension point and returns its
        // list directly.
        CoroutineResults.throwOnFailure(value);
        Z9.B_2 coroutineScope = (Z9.B_2) scope;
        Iterable uriItems = (Iterable) uris;
        Context readContext = context;
        ArrayList loaded = new ArrayList();
        for (Uri uri : (Iterable<Uri>) uriItems) {
            Object result;
            try {
                result = EntryDialogKt.readAttachment(readContext, uri);
            } catch (Throwable error) {
                result = CoroutineResults.createFailure(error);
            }
            // A q8.n_2 result is treated like a failed read and becomes null, which produces the
            // "Couldn't read" message below.
            if (result instanceof q8.n_2) {
                result = null;
            }
            AttachmentFile file = (AttachmentFile) result;
            AttachmentFile accepted = null;
            Collection errorList = errors;
            if (file == null) {
                errorList.add("Couldn't read one of the files.");
            } else if (!EntryDialogKt.allowedMimeTypes.contains(file.mimeType)) {
                errorList.add("Only photos (JPG, PNG, WebP, HEIC) and PDFs can be attached.");
            } else if (file.bytes.length > 26214400) {
                // 25 MB limit per attachment
                errorList.add(file.name.concat(" is over 25 MB. Compress it and try again."));
            } else {
                // Reached only when the file is non-null, of an allowed type and no larger than
                // 26214400 (25 × 1024 × 1024) bytes, so a file of exactly that length is accepted.
                accepted = file;
            }
            if (accepted != null) {
                loaded.add(accepted);
            }
        }
        // An empty uris list returns an empty list and adds no errors.
        return loaded;
    }
}
