/*
 * Holds the suspended state of DocumentImporter.saveDocument: the fields keep its values between
 * suspensions, and invokeSuspend stores the result, then calls saveDocument again with this
 * object.
 */
package app.attachments;

import app.data.OfflineRepository;

import java.io.Serializable;

public final class ParsingContinuation extends H7.c_2 {
    public int I$0;
    public String L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public String L$4;
    public OfflineRepository L$5;
    public String L$6;
    public Serializable L$7;
    public Object result;
    public final DocumentImporter this$0;

    public ParsingContinuation(DocumentImporter documentImporter, H7.c_2 continuation) {
        super(continuation);
        this.this$0 = documentImporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of I$0 before re-entry, and every other argument is passed as null.
        this.I$0 |= Integer.MIN_VALUE;
        return this.this$0.saveDocument(null, null, null, null, null, null, null, null, this);
    }
}
