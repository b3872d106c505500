/*
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls readJson
 * on the held ApplicationSnapshot with null and this object; json, key and payload are further
 * public fields.
 */
package app.hiring;

public final class JsonContinuation extends w8.c_2 {
    public kotlinx.serialization.json.b_2 json;
    public String key;
    public Object result;
    public int labelIndex;
    public Object payload;
    public final ApplicationSnapshot repository;

    public JsonContinuation(ApplicationSnapshot snapshot, w8.c_2 continuation) {
        this.repository = snapshot;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.repository.readJson(null, this);
    }
}
