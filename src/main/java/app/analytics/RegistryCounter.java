/*
 * Holds one static int counter shared across the whole process.
 */
package app.analytics;

public abstract class RegistryCounter {
    public static int count;
}
