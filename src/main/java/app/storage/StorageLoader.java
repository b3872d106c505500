/*
 * Starts a cached storage load chosen by kind and returns whatever the cache's load returns. Kinds
 * 0 and 2 run a ManagerInfoLoader under "storage:manager", and kinds 1 and 3 run a
 * TrashFetchCoroutine under "storage:trash". Each call builds a fresh loader from the owner's
 * repository and null.
 */
package app.storage;

/**
 * Loads storage data through the cache; kinds 2 and 3 pass a max age of 0 to force a reload.
 */
public final class StorageLoader implements F8.a_2 {
    public final int kind;
    public final ItemCursor owner;

    public StorageLoader(ItemCursor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    StorageRepository repository = owner.repository;
                    // Manager data allows a max age of 300000, five times the 60000 used for
                    // trash.
                    return repository.services.cache().load(new ManagerInfoLoader(repository, null), "storage:manager", 300000L);
                }
            case 1:
                {
                    StorageRepository repository = owner.repository;
                    return repository.services.cache().load(new TrashFetchCoroutine(repository, null), "storage:trash", 60000L);
                }
            case 2:
                {
                    StorageRepository repository = owner.repository;
                    // Shares its key with kind 0; only the max age differs.
                    return repository.services.cache().load(new ManagerInfoLoader(repository, null), "storage:manager", 0L);
                }
            default:
                {
                    StorageRepository repository = owner.repository;
                    // Shares its key with kind 1, so forced and normal trash loads use the same
                    // key.
                    return repository.services.cache().load(new TrashFetchCoroutine(repository, null), "storage:trash", 0L);
                }
        }
    }
}
