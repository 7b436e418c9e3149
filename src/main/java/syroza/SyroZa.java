/*
 * At class load, passes four callables to r9.a_2.a and keeps the result for the one that returns
 * FirstHolder.instance as primaryScheduler.
 */
package syroza;

import java.util.concurrent.Callable;

import p9.j_2;
import p9.k_2;

public final class SyroZa {
    public static final h9.h primaryScheduler = r9.a_2.a(new DispatcherCallable());

    static {
        r9.a_2.a(new SchedulerCallable());
        r9.a_2.a(new ExceptionCallable());
        int value = k_2.a;
        r9.a_2.a(new SerialCallable());
    }

    /**
     * Each callable reaches its holder only when call runs, so building the callable constructs no
     * instance.
     */
    public static final class SchedulerCallable implements Callable {
        @Override
        public final Object call() {
            return ThirdHolder.instance;
        }
    }

    public static final class DispatcherCallable implements Callable {
        @Override
        public final Object call() {
            return FirstHolder.instance;
        }
    }

    public static final class SerialCallable implements Callable {
        @Override
        public final Object call() {
            return FourthHolder.instance;
        }
    }

    public static final class ExceptionCallable implements Callable {
        @Override
        public final Object call() {
            return SecondHolder.instance;
        }
    }

    /**
     * Each holder creates its instance when the holder class is first initialized, which happens
     * on the first read of instance, not when the class is merely named.
     */
    public static final class FourthHolder {
        public static final p9.d instance = new p9.d();
    }

    public static final class SecondHolder {
        public static final p9.c_2 instance = new p9.c_2();
    }

    public static final class ThirdHolder {
        public static final p9.a_2 instance = new p9.a_2();
    }

    public static final class FirstHolder {
        public static final j_2 instance = new j_2();
    }
}
