package app.functional.bind;

/**
 * Exposes an AddressBindingBase scope through one method.
 */
public interface ScopeProvider<C> {
    AddressBindingBase getScope();
}
