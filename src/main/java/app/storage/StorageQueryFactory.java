/*
 * Fetches storage data through the repository client's cache, with the key and the third argument
 * chosen by `variant`. Variant 0 loads manager info under "storage:manager" with 300000, and
 * variant 1 loads trash items under "storage:trash" with 60000. Variant 2 uses the same manager
 * key with 0, and every other variant uses the trash key with 0. Each call creates a new loader
 * bound to the view model's repository.
 */
package app.storage;

import kotlin.jvm.functions.Function0;

public final class StorageQueryFactory implements Function0<Object> {

    public StorageQueryFactory(StorageViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }
    public final int variant;
    public final StorageViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                TrashRepository repository = this.viewModel.repository;
                return repository.client.cache().getOrLoad(new StorageInfoLoader(repository, null), "storage:manager", 300000L);
            }
            case 1: {
                TrashRepository repository = this.viewModel.repository;
                return repository.client.cache().getOrLoad(new TrashItemsFetcher(repository, null), "storage:trash", 60000L);
            }
            case 2: {
                TrashRepository repository = this.viewModel.repository;
                // Same key and loader as variant 0; only the third argument differs.
                return repository.client.cache().getOrLoad(new StorageInfoLoader(repository, null), "storage:manager", 0L);
            }
            default: {
                TrashRepository repository = this.viewModel.repository;
                // Also reached by any variant value other than 0, 1 or 2.
                return repository.client.cache().getOrLoad(new TrashItemsFetcher(repository, null), "storage:trash", 0L);
            }
        }
    }
}
