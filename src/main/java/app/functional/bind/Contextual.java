package app.functional.bind;

import di.ServiceLocator;

/**
 * Combines service lookup from ServiceLocator with access to a typed context.
 */
public interface Contextual<C> extends ServiceLocator, ContextHolder<C> {
}
