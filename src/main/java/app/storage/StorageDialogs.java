/*
 * Keeps shared `ComposableBlock` instances for the storage and trash dialogs. Each wraps one
 * content lambda from `TrashComposables` or `TrashDialogLambda`, together with `false` and a fixed
 * integer. They are created once when the class loads, so every caller reuses the same block
 * rather than building a new one on each use.
 */
package app.storage;

import composables.ComposableBlock;

/**
 * The class is abstract and declares only static fields, so it is used through those fields and
 * never instantiated.
 */
public abstract class StorageDialogs {

    public static final ComposableBlock composableA = new ComposableBlock(TrashComposables.MoveToTrashButton, false, -389828569);

    public static final ComposableBlock composableB = new ComposableBlock(TrashComposables.DismissButton, false, 2117268905);

    /**
     * Wraps the variant 1 dialog lambda, which renders "Type DELETE to confirm".
     */
    public static final ComposableBlock composableC = new ComposableBlock(TrashDialogLambda.typeDeleteConfirm, false, 1_809_414_929);

    public static final ComposableBlock composableD = new ComposableBlock(TrashComposables.DeleteForeverButton, false, -266222903);

    public static final ComposableBlock composableE = new ComposableBlock(TrashComposables.KeepButton, false, 206116743);

    /**
     * Wraps the variant 2 dialog lambda, which renders the "Delete forever?" title.
     */
    public static final ComposableBlock composableF = new ComposableBlock(TrashDialogLambda.deleteForever, false, -1045844254);

    /**
     * Wraps the variant 3 dialog lambda, which renders the notice that the file is removed and
     * cannot be restored.
     */
    public static final ComposableBlock composableG = new ComposableBlock(TrashDialogLambda.undoWarning, false, -809674431);

    public static final ComposableBlock composableH = new ComposableBlock(TrashComposables.EmptyTrashButtonTwo, false, 894422352);

    public static final ComposableBlock composableI = new ComposableBlock(TrashComposables.DefaultCancelButton, false, 738441810);

    /**
     * Wraps the variant 0 dialog lambda, which renders the "Empty Trash?" title.
     */
    public static final ComposableBlock composableJ = new ComposableBlock(TrashDialogLambda.emptyTrash, false, -1466550441);

    public static final ComposableBlock composableK = new ComposableBlock(TrashComposables.CancelButton, false, -880978475);

    public static final ComposableBlock composableL = new ComposableBlock(TrashComposables.AddSpaceButton, false, -428869124);

    public static final ComposableBlock composableM = new ComposableBlock(TrashComposables.SpacerItemA, false, 2034711036);

    public static final ComposableBlock composableN = new ComposableBlock(TrashComposables.RemoveNowButton, false, -1220030105);

    public static final ComposableBlock composableO = new ComposableBlock(TrashComposables.NoteItem, false, 666250426);

    public static final ComposableBlock composableP = new ComposableBlock(TrashComposables.SignedOffersNoteItem, false, -1020575986);

    public static final ComposableBlock composableQ = new ComposableBlock(TrashComposables.SpacerItemB, false, 834515018);

    public static final ComposableBlock composableR = new ComposableBlock(TrashComposables.TrashEmptyItem, false, -1267938485);

    public static final ComposableBlock composableS = new ComposableBlock(TrashComposables.EmptyTrashButton, false, 2052725913);

    public static final ComposableBlock composableT = new ComposableBlock(TrashComposables.SpacerItemC, false, -37786900);

    public static final ComposableBlock composableU = new ComposableBlock(TrashComposables.NoStoragePacksItem, false, 927775917);

    public static final ComposableBlock composableV = new ComposableBlock(TrashComposables.AddButton, false, -1700208081);

    public static final ComposableBlock composableW = new ComposableBlock(TrashComposables.CreditsItem, false, 332866970);

    public static final ComposableBlock composableX = new ComposableBlock(TrashComposables.SeeCreditsButton, false, -181547762);
}
