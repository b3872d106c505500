/*
 * Builds 24 composable-lambda wrappers once, when the class is first loaded, and keeps them in
 * static fields so the same instances are reused. Each wrapper pairs one content lambda, taken
 * from the shared singletons in StorageTextLambda or TrashDialogText, with a false flag and its
 * own literal integer key. The static initializer is the only place the fields are set, so adding
 * a wrapper means adding both a field and a matching block entry.
 */
package app.storage;

public abstract class ComposableKeys {
    /**
     * Fields are named in the order they are filled; composableA through composableX map one to
     * one onto the blocks below, and all 24 are assigned once loading finishes.
     */
    public static final T0.a_2 composableA;
    public static final T0.a_2 composableB;
    public static final T0.a_2 composableC;
    public static final T0.a_2 composableD;
    public static final T0.a_2 composableE;
    public static final T0.a_2 composableF;
    public static final T0.a_2 composableG;
    public static final T0.a_2 composableH;
    public static final T0.a_2 composableI;
    public static final T0.a_2 composableJ;
    public static final T0.a_2 composableK;
    public static final T0.a_2 composableL;
    public static final T0.a_2 composableM;
    public static final T0.a_2 composableN;
    public static final T0.a_2 composableO;
    public static final T0.a_2 composableP;
    public static final T0.a_2 composableQ;
    public static final T0.a_2 composableR;
    public static final T0.a_2 composableS;
    public static final T0.a_2 composableT;
    public static final T0.a_2 composableU;
    public static final T0.a_2 composableV;
    public static final T0.a_2 composableW;
    public static final T0.a_2 composableX;

    static {
        // Each block reads a singleton, wraps it with a fixed key and stores it; the keys are
        // plain literals, so editing one changes only that wrapper.
        StorageTextLambda storageTextLambda = StorageTextLambda.contentA;
        // The second argument is false in all 24 wrappers, and each integer appears once, so no
        // two wrappers share a key.
        T0.a_2 componentA = new T0.a_2(storageTextLambda, false, -389828569);
        composableA = componentA;
        StorageTextLambda storageTextLambda2 = StorageTextLambda.contentB;
        T0.a_2 componentB = new T0.a_2(storageTextLambda2, false, 2117268905);
        composableB = componentB;
        // C wraps TrashDialogText kind 1, which renders the line asking the user to type DELETE to
        // confirm.
        TrashDialogText trashDialogText = TrashDialogText.typeDelete;
        T0.a_2 componentC = new T0.a_2(trashDialogText, false, 1809414929);
        composableC = componentC;
        StorageTextLambda storageTextLambda3 = StorageTextLambda.contentD;
        T0.a_2 componentD = new T0.a_2(storageTextLambda3, false, -266222903);
        composableD = componentD;
        StorageTextLambda storageTextLambda4 = StorageTextLambda.contentE;
        T0.a_2 componentE = new T0.a_2(storageTextLambda4, false, 206116743);
        composableE = componentE;
        // F wraps TrashDialogText kind 2, the short question asking whether to delete forever.
        TrashDialogText trashDialogText2 = TrashDialogText.deleteForever;
        T0.a_2 componentF = new T0.a_2(trashDialogText2, false, -1045844254);
        composableF = componentF;
        // G wraps kind 3, the default branch of TrashDialogText, which warns that the removal
        // cannot be undone.
        TrashDialogText trashDialogText3 = TrashDialogText.undoWarning;
        T0.a_2 componentG = new T0.a_2(trashDialogText3, false, -809674431);
        composableG = componentG;
        StorageTextLambda storageTextLambda5 = StorageTextLambda.contentH;
        T0.a_2 componentH = new T0.a_2(storageTextLambda5, false, 894422352);
        composableH = componentH;
        StorageTextLambda storageTextLambda6 = StorageTextLambda.contentI;
        T0.a_2 componentI = new T0.a_2(storageTextLambda6, false, 738441810);
        composableI = componentI;
        // J wraps kind 0, the title asking whether to empty the trash; the other three
        // TrashDialogText slots are C, F and G above.
        TrashDialogText trashDialogText4 = TrashDialogText.emptyTrash;
        T0.a_2 componentJ = new T0.a_2(trashDialogText4, false, -1466550441);
        composableJ = componentJ;
        StorageTextLambda storageTextLambda7 = StorageTextLambda.contentK;
        T0.a_2 componentK = new T0.a_2(storageTextLambda7, false, -880978475);
        composableK = componentK;
        StorageTextLambda storageTextLambda8 = StorageTextLambda.contentL;
        T0.a_2 componentL = new T0.a_2(storageTextLambda8, false, -428869124);
        composableL = componentL;
        StorageTextLambda storageTextLambda9 = StorageTextLambda.contentM;
        T0.a_2 componentM = new T0.a_2(storageTextLambda9, false, 2034711036);
        composableM = componentM;
        StorageTextLambda storageTextLambda10 = StorageTextLambda.contentN;
        T0.a_2 componentN = new T0.a_2(storageTextLambda10, false, -1220030105);
        composableN = componentN;
        StorageTextLambda storageTextLambda11 = StorageTextLambda.contentO;
        T0.a_2 componentO = new T0.a_2(storageTextLambda11, false, 666250426);
        composableO = componentO;
        StorageTextLambda storageTextLambda12 = StorageTextLambda.contentP;
        T0.a_2 componentP = new T0.a_2(storageTextLambda12, false, -1020575986);
        composableP = componentP;
        StorageTextLambda storageTextLambda13 = StorageTextLambda.contentQ;
        T0.a_2 componentQ = new T0.a_2(storageTextLambda13, false, 834515018);
        composableQ = componentQ;
        StorageTextLambda storageTextLambda14 = StorageTextLambda.contentR;
        T0.a_2 componentR = new T0.a_2(storageTextLambda14, false, -1267938485);
        composableR = componentR;
        StorageTextLambda storageTextLambda15 = StorageTextLambda.contentS;
        T0.a_2 componentS = new T0.a_2(storageTextLambda15, false, 2052725913);
        composableS = componentS;
        StorageTextLambda storageTextLambda16 = StorageTextLambda.contentT;
        T0.a_2 componentT = new T0.a_2(storageTextLambda16, false, -37786900);
        composableT = componentT;
        StorageTextLambda storageTextLambda17 = StorageTextLambda.contentU;
        T0.a_2 componentU = new T0.a_2(storageTextLambda17, false, 927775917);
        composableU = componentU;
        StorageTextLambda storageTextLambda18 = StorageTextLambda.contentV;
        T0.a_2 componentV = new T0.a_2(storageTextLambda18, false, -1700208081);
        composableV = componentV;
        StorageTextLambda storageTextLambda19 = StorageTextLambda.contentW;
        T0.a_2 componentW = new T0.a_2(storageTextLambda19, false, 332866970);
        composableW = componentW;
        // X is the last entry; every wrapper besides C, F, G and J wraps a StorageTextLambda
        // constant.
        StorageTextLambda storageTextLambda20 = StorageTextLambda.contentX;
        T0.a_2 componentX = new T0.a_2(storageTextLambda20, false, -181547762);
        composableX = componentX;
    }
}
