/*
 * Declares a bodiless subclass of f0_2 whose type argument is Set<Any>.
 */
package app.markers

import cb.f0_2

class SetObjectTypeTokenBC : f0_2<Set<Any>>()
