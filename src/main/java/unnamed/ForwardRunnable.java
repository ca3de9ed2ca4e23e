package unnamed;

/**
 * Calls forward on the target when it is run.
 */
final class ForwardRunnable
    implements Runnable
{

    ForwardRunnable(ForwardTarget forwardtarget)
    {
        super();
        target = forwardtarget;
    }

    public final void run()
    {
        target.forward();
    }

    final ForwardTarget target;
}
