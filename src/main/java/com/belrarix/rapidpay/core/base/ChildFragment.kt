/*
 * Abstract subclass of NavigationFragment that adds nothing to its guarded navigation.
 */
package com.belrarix.rapidpay.core.base

abstract class ChildFragment : NavigationFragment()
