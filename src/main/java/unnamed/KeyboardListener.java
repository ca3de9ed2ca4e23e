package unnamed;

/**
 * Told by KeyboardLinearLayout how the soft keyboard stands: -1 on the first layout, -3 while it is
 * shown, -2 when it has gone again.
 */
public interface KeyboardListener {

    /**
     * The codes arrive as message what values through KeyboardStateForwarder.
     */
    void onKeyboardStateChanged(int state);
}
