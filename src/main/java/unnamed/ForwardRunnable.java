/*
 * Calls forward on the given target when run, so that call can be handed to a thread or queue.
 */
package unnamed;

final class ForwardRunnable
    implements Runnable
{

    ForwardRunnable(ForwardTarget target)
    {
        super();
        this.target = target;
    }

    public final void run()
    {
        target.forward();
    }

    final ForwardTarget target;
}
