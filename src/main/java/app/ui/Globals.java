/*
 * Exposes one static State shared by the whole client; its mode byte is 0 until setMode writes it,
 * and the private constructor keeps Globals itself from being instantiated.
 */
package app.ui;

/**
 * Client-wide state that records from the server set (BinaryRecordReader sets the mode).
 */
public final class Globals {

    public static final State state = new State();

    private Globals() {
    }

    public static final class State {
        public byte mode;

        public void setMode(byte mode) {
            this.mode = mode;
        }
    }
}
