package app.prefs;

import k9.M_2;

public abstract class AppConfig {
    public static final r9.d_2 DEFAULT;

    static {
        // Reading the dispatchers holder first makes sure it is initialised.
        r9.e_2 defaultScheduler = M_2.a;
        // DEFAULT is assigned only after the holder read above has run.
        DEFAULT = r9.d_2.N;
    }
}
