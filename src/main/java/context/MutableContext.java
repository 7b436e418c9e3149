/*
 * Builds a BaseContext from fresh empty collections and a ContextOptions whose first switch is
 * true and whose second is the caller's self-registration flag; items starts empty.
 */
package context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import di.DiContainer;

public final class MutableContext extends BaseContext implements DiContainer.Registry {
    public final ArrayList items = new ArrayList();
    public MutableContext(boolean enableSelfRegistration) {
        super(null, "", new HashSet(), new ContextOptions(true, enableSelfRegistration, new HashMap(), new ArrayList(), new ArrayList()));
    }
}
