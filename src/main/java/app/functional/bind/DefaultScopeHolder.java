package app.functional.bind;

/**
 * Scope provider that creates one AddressBindingBase per holder and returns that same instance
 * from every getScope call.
 */
public final class DefaultScopeHolder implements ScopeProvider<Object> {
    public final AddressBindingBase store = new AddressBindingBase();

    @Override
    public final AddressBindingBase getScope() {
        return this.store;
    }

    public DefaultScopeHolder() {
        super();
    }
}
