package app.storage;

import kotlin.jvm.functions.Function0;

/**
 * Variants 0 and 2 load "storage:manager" through StorageInfoLoader, and 1 and 3 load
 * "storage:trash" through TrashItemsFetcher. Variants 2 and 3 pass 0 instead of 300000 or 60000.
 * Since the key strings are repeated, a renamed key must change in both places.
 */
public final class StorageQueryFactory implements Function0<Object> {

    public StorageQueryFactory(StorageViewModel p0, int p1) {
        this.variant = p1;
        this.SafeIterator = p0;
    }
    public final int variant;
    public final StorageViewModel SafeIterator;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                TrashRepository jsonPrimitive = this.SafeIterator.repository;
                return jsonPrimitive.client.cache().getOrLoad(new StorageInfoLoader(jsonPrimitive, null), "storage:manager", 300000L);
            }
            case 1: {
                TrashRepository jsonPrimitive2 = this.SafeIterator.repository;
                return jsonPrimitive2.client.cache().getOrLoad(new TrashItemsFetcher(jsonPrimitive2, null), "storage:trash", 60000L);
            }
            case 2: {
                TrashRepository jsonPrimitive3 = this.SafeIterator.repository;
                return jsonPrimitive3.client.cache().getOrLoad(new StorageInfoLoader(jsonPrimitive3, null), "storage:manager", 0L);
            }
            default: {
                TrashRepository jsonPrimitive4 = this.SafeIterator.repository;
                return jsonPrimitive4.client.cache().getOrLoad(new TrashItemsFetcher(jsonPrimitive4, null), "storage:trash", 0L);
            }
        }
    }
}
