/*
 * Holds one shared AudioLevelsCompanion instance; the class has no other members.
 */
package app.contacts;

public abstract class AudioLevels {
    public static final AudioLevelsCompanion Companion = new AudioLevelsCompanion();
}
