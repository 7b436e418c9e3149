/*
 * Pairs a context value with a service locator and answers every service lookup by passing the key
 * straight to that delegate.
 */
package context;

import app.functional.bind.ContextualSink;
import di.DiContainer;
import di.ServiceKey;
import di.ServiceLocator;

public final class DelegatingContext<C,A,T> implements ServiceLocator, ContextualSink<C> {
    public final ServiceLocator delegate;
    public final C context;
    public DelegatingContext(ContextLocator delegate, DiContainer.Binding<C,A,T> factory, Object context) {
        this.delegate = delegate;
        this.context = (C) context;
    }
    public C getContext() { return context; }
    public ServiceLocator getDelegate() { return delegate; }
    /**
     * Whatever the delegate returns or throws for the key passes through unchanged.
     */
    public Object invoke(ServiceKey key) { return delegate.invoke(key); }
}
