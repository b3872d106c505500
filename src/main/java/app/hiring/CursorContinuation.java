/*
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls the
 * static CursorService.update with the held repository, null, 0 and this object.
 */
package app.hiring;

public final class CursorContinuation extends w8.c_2 {
    public StageDraft item;
    public Object result;
    public int labelIndex;
    public CursorService cursor;
    public final CursorService repository;

    public CursorContinuation(CursorService cursorService, w8.c_2 continuation) {
        this.repository = cursorService;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return CursorService.update(this.repository, null, 0, this);
    }
}
