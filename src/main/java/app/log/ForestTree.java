/*
 * Fans each debug and error call out to every tree Timber has planted, reading the shared array
 * once per call, so a tree planted mid-loop waits for the next call.
 */
package app.log;

/* Forwards every call to all planted trees. */
final class ForestTree extends Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Calls reach log only through Tree.d and Tree.e, which this class overrides to forward,
        // so those paths never run this body.
        throw new AssertionError("Missing override for log method.");
    }

    @Override
    public void d(String message, Object... args) {
        for (Tree tree : Timber.treesArray) {
            tree.d(message, args);
        }
    }

    @Override
    public void e(String message, Object... args) {
        for (Tree tree : Timber.treesArray) {
            tree.e(message, args);
        }
    }
}
