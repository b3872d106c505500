/*
 * Carries a suspended SupabaseRestClient.sendMessage call. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label, and calls client.sendMessage again with itself as the
 * last argument and null, false and 0 for the others.
 */
package app.ai.chat;

import app.help.content.ChatSession;

public final class SendMessageContinuation extends H7.c_2 {
    public ChatSession L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Object L$5;
    public Object L$6;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    /**
     * Left null here, unlike client, which the constructor always sets; the L$, Z$ and I$ fields
     * are neither read nor written in this class.
     */
    public SupabaseRestClient L$0;
    public final SupabaseRestClient client;

    public SendMessageContinuation(SupabaseRestClient client, F7.c_2 continuation) {
        super(continuation);
        this.client = client;
    }

    @Override // H7.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.sendMessage(null, null, null, null, false, 0, false, this);
    }
}
