/*
 * Static logging front: d and e hand each call to one ForestTree, which forwards it to every
 * planted tree. plant appends under a lock and then publishes a fresh array, so readers iterate a
 * stable snapshot without locking.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;

public final class Timber {
    private static final Tree[] EMPTY_TREES = new Tree[0];
    private static final Tree ROOT_TREE = new ForestTree();
    private static final List<Tree> TREES = new ArrayList<>();
    /**
     * Volatile, so an array published by plant on one thread is seen by loggers on other threads.
     */
    static volatile Tree[] treesArray = EMPTY_TREES;

    public static void d(@NonNls String message, Object... args) {
        ROOT_TREE.d(message, args);
    }

    public static void e(@NonNls String message, Object... args) {
        ROOT_TREE.e(message, args);
    }

    public static void plant(Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        } else if (tree == ROOT_TREE) {
            // Planting the forwarding tree would make it forward to itself on every call.
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        } else {
            synchronized (TREES) {
                TREES.add(tree);
                // Builds a new array instead of changing the old one, so a loop already iterating
                // the old array is unaffected.
                treesArray = TREES.toArray(new Tree[TREES.size()]);
            }
        }
    }
}
