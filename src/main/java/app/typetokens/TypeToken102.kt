package app.typetokens

import cb.f0_2
import app.dashboard.viewmodel.PagerAdapterFactory

/**
 * Fixes the type argument of f0_2 to PagerAdapterFactory.
 */
class TypeToken102 : f0_2<PagerAdapterFactory>() {}
