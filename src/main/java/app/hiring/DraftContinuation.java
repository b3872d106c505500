/*
 * Fields for a slug, name, title, description, draft and payload sit beside result and labelIndex;
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls
 * OrganisationScreens.uploadDocument with six nulls and this object.
 */
package app.hiring;

import app.campaigns.OrganisationScreens;
import java.io.Serializable;

public final class DraftContinuation extends w8.c_2 {
    public String slug;
    public String name;
    public continuation.F_2 draft;
    public String title;
    public String description;
    public Serializable payload;
    public Object result;
    public int labelIndex;

    public DraftContinuation(u8.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return OrganisationScreens.uploadDocument(null, null, null, null, null, null, this);
    }
}
