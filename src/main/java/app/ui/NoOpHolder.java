package app.ui;

// Shared singleton instance.
public final class NoOpHolder {

    /**
     * Created once at class initialisation; the class has no other fields or methods.
     */
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
