/*
 * Holds an ON or OFF state fixed at construction; the no-argument constructor leaves it null.
 */
package io.talvilia.client.event;

public class StateEvent {

    private State state;

    public enum State {
        ON,
        OFF
    }

    public StateEvent() {

    }

    public StateEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
