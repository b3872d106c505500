/*
 * Turns a list of picked content URIs into accepted Attachment objects, checking each file for
 * readability, type and size. Each rejected file adds one user-facing message to an error list
 * supplied by the caller. create makes a fresh instance that holds the same URI list, context and
 * error list, and it stores the object it is given as scope. invoke runs invokeSuspend on that new
 * instance, which returns the accepted attachments in input order. Because the error list
 * reference is passed along, messages land in the list the caller handed in.
 */
package app.journey.ui;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AttachmentLoader extends H7.j implements Q7.n_2 {
    /**
     * Passed by reference into every instance that create makes, and only appended to, so the
     * caller reads the rejection messages from this list once the run is over.
     */
    public final ArrayList errors;
    public final Context context;
    public final List uris;
    public Object scope;

    public AttachmentLoader(List uris, Context context, ArrayList errors, F7.c_2 continuation) {
        super(2, continuation);
        this.uris = uris;
        this.context = context;
        this.errors = errors;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        ArrayList errors = this.errors;
        AttachmentLoader attachmentLoader = new AttachmentLoader(this.uris, this.context, errors, continuation);
        // The object handed to create is kept here and cast back to k9.A_2 in invokeSuspend.
        attachmentLoader.scope = obj;
        return attachmentLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Works on a new instance from create rather than on this one, so the scope stored on this
        // object plays no part.
        return ((AttachmentLoader) create((k9.A_2) obj, (F7.c_2) obj2)).invokeSuspend(B7.D_2.a);
    }

    // Reads each picked file; keeps supported ones up to 25 MB and collects a message for every rejected one.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object loaded;
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        k9.A_2 coroutineScope = (k9.A_2) this.scope;
        List list = (List) this.uris;
        Context context = this.context;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            try {
                // A throw here does not stop the loop: the throwable is caught, and any B7.o_2
                // value is then treated as null. Either way the file gets the unreadable message.
                loaded = AttachmentHelper.readAttachment(context, uri);
            } catch (Throwable th) {
                loaded = app.analytics.D_2.a(th);
            }
            if (loaded instanceof B7.o_2) {
                loaded = null;
            }
            Attachment attachment = (Attachment) loaded;
            Attachment attachment2 = null;
            Collection collection = this.errors;
            // The checks run in this order, so each rejected file adds exactly one message:
            // unreadable first, then unsupported type, then too large.
            if (attachment == null) {
                collection.add("Couldn't read one of the files.");
            } else if (!AttachmentHelper.SUPPORTED_MIME_TYPES.contains(attachment.mimeType)) {
                collection.add("Only photos (JPG, PNG, WebP, HEIC) and PDFs can be attached.");
            } else if (attachment.bytes.length > 26214400) {
                collection.add(attachment.name.concat(" is over 25 MB. Compress it and try again."));
            } else {
                attachment2 = attachment;
            }
            if (attachment2 != null) {
                arrayList.add(attachment2);
            }
        }
        return arrayList;
    }
}
