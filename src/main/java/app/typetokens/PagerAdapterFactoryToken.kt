package app.typetokens

import org.kodein.di.TypeReference
import app.dashboard.viewmodel.PagerAdapterFactory

/**
 * Fixes the type argument of TypeReference to PagerAdapterFactory.
 */
class PagerAdapterFactoryToken : TypeReference<PagerAdapterFactory>() {}
