/*
 * Subclasses f0_2, fixing its type argument to InjectedDependency.
 */
package app.typetokens

import cb.f0_2
import injection.InjectedDependency

class TypeToken40 : f0_2<InjectedDependency>() {}
