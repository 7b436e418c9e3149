/*
 * Contract exposing a context holder and a two-argument match test.
 */
package app.coroutines;

import context.ListEntryHolder;

public interface ContextMatcher<R> {

    ListEntryHolder getContext();

    boolean matches(Object context, Object value);
}
