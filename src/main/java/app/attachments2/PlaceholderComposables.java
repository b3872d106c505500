/*
 * Holds shared ComposableBlock instances, each built once at class load around a content lambda,
 * with false and a fixed integer key. Four wrap the PlaceholderContent singletons and five wrap
 * AttachmentUiContent members.
 */
package app.attachments2;

import composables.ComposableBlock;

public abstract class PlaceholderComposables {

    public static final ComposableBlock trashComposable = new ComposableBlock(PlaceholderContent.trash, false, 1182591752);

    public static final ComposableBlock searchComposable = new ComposableBlock(PlaceholderContent.search, false, 1234368893);

    public static final ComposableBlock emptyComposable = new ComposableBlock(PlaceholderContent.emptyComposable, false, 529508572);

    /**
     * Each of these five fields wraps a differently named member: itemRow wraps uploadButton,
     * itemTitle savingItem, itemSubtitle loadingItem, itemIcon renameButton and itemAction
     * deleteButton.
     */
    public static final ComposableBlock itemRow = new ComposableBlock(AttachmentUiContent.uploadButton, false, -227888483);

    public static final ComposableBlock itemTitle = new ComposableBlock(AttachmentUiContent.savingItem, false, 1980436447);

    public static final ComposableBlock itemSubtitle = new ComposableBlock(AttachmentUiContent.loadingItem, false, 1933684860);

    public static final ComposableBlock itemIcon = new ComposableBlock(AttachmentUiContent.renameButton, false, -1680415725);

    public static final ComposableBlock itemAction = new ComposableBlock(AttachmentUiContent.deleteButton, false, -1475643254);

    public static final ComposableBlock nameComposable = new ComposableBlock(PlaceholderContent.nameComposable, false, 150195093);

}
