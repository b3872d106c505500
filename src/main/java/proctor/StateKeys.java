/*
 * Three shared T0.a_2 constants, one each for StateMode IDLE, ACTIVE and PAUSED. Each is built
 * with false and a fixed int key.
 */
package proctor;

public abstract class StateKeys
{
    public static final T0.a_2 idleState;
    public static final T0.a_2 activeState;
    public static final T0.a_2 pausedState;
    
    static {
        idleState = new T0.a_2(StateMode.IDLE, false, -2085281589);
        activeState = new T0.a_2(StateMode.ACTIVE, false, 798914882);
        pausedState = new T0.a_2(StateMode.PAUSED, false, -156506096);
    }
}
