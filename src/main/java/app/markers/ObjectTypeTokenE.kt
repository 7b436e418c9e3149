/*
 * Declares a bodiless subclass of f0_2 whose type argument is Any.
 */
package app.markers

import cb.f0_2

public class ObjectTypeTokenE : f0_2<Any>()
