package unnamed;

/**
 * What a ForwardRunnable forwards to.
 */
interface ForwardTarget {

    /**
     * This runs when a ForwardRunnable runs. It takes no argument and returns nothing.
     */
    void forward();
}
