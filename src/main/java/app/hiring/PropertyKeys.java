package app.hiring;

/** Holds the composable lambda singletons used by the assessment properties panel. */
public abstract class PropertyKeys {
    public static final T0.a_2 key1;
    public static final T0.a_2 key2;
    public static final T0.a_2 key3;
    public static final T0.a_2 key4;
    public static final T0.a_2 key5;
    public static final T0.a_2 key6;
    public static final T0.a_2 key7;
    public static final T0.a_2 key8;
    public static final T0.a_2 key9;
    public static final T0.a_2 key10;
    public static final T0.a_2 key11;
    public static final T0.a_2 key12;
    public static final T0.a_2 key13;
    public static final T0.a_2 key14;
    public static final T0.a_2 key15;

    static {
        // Runs once, on first load of the class. Every field is final, so each entry is built
        // exactly once and shared.
        key1 = new T0.a_2(ContentLambdas.key1Content, false, -1442283598);
        key2 = new T0.a_2(ContentLambdas.key2Content, false, 463347555);
        key3 = new T0.a_2(ContentLambdas.key3Content, false, 963550113);
        // Dialog-backed entries sit between content-backed ones. Check both sources when
        // reordering.
        key4 = new T0.a_2(HiringDialogLambda.emailField, false, 1406533451);
        key5 = new T0.a_2(ContentLambdas.key5Content, false, 1714507286);
        key6 = new T0.a_2(ContentLambdas.key6Content, false, 1014440916);
        key7 = new T0.a_2(HiringDialogLambda.noteField, false, -1868748658);
        key8 = new T0.a_2(ContentLambdas.key8Content, false, 427922715);
        key9 = new T0.a_2(ContentLambdas.key9Content, false, -49307004);
        key10 = new T0.a_2(ContentLambdas.key10Content, false, 2093855195);
        key11 = new T0.a_2(ContentLambdas.key11Content, false, 963117524);
        key12 = new T0.a_2(ContentLambdas.key12Content, false, -869164645);
        key13 = new T0.a_2(HiringDialogLambda.approverField, false, -838642592);
        key14 = new T0.a_2(HiringDialogLambda.dueDateField, false, -745048015);
        key15 = new T0.a_2(HiringDialogLambda.resumeField, false, 512679912);
    }
}
