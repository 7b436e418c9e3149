package app.functional.bind;

import di.ServiceLocator;

/**
 * Like Contextual, but it extends the raw ContextHolder, so getContext returns Object.
 */
public interface ContextualSink<C> extends ServiceLocator, ContextHolder {
}
