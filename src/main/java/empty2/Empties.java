/*
 * Supplies one shared Runnable that does nothing, created once in the static initializer. Both
 * nested classes override toString to return their own name.
 */
package empty2;

public final class Empties {
    public static final EmptyRunnable emptyRunnable;

    public static final class EmptyAction {
        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }

    }

    static {
        emptyRunnable = new EmptyRunnable();
        new EmptyAction();
    }
}
