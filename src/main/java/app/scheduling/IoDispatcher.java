/*
 * Holds the one IoDispatcher instance, created when the class loads.
 */
package app.scheduling;

import reflect.ExecutorDispatcher;

public final class IoDispatcher extends ExecutorDispatcher {
	public static final IoDispatcher INSTANCE;

	static {
		INSTANCE = new IoDispatcher();
	}
}
