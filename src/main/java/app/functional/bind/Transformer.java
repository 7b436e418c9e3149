package app.functional.bind;

import context.DelegatingContextBase;

import di.Lookup;

/**
 * Produces an ea.l from a delegating context and a lookup key.
 */
public interface Transformer<C, A, T> {
    ea.l transform(DelegatingContextBase contextBase, Lookup.Key key);
}
