/*
 * Declares a bodiless subclass of f0_2 whose type argument is Any.
 */
package app.markers

import cb.f0_2

class ObjectTypeTokenD3 : f0_2<Any>()
