package app.typetokens

import org.kodein.di.TypeReference
import paycard.viewmodel.DorviZoViewModelFactory

/**
 * Fixes the type argument of TypeReference to DorviZoViewModelFactory.
 */
class DorviZoViewModelFactoryToken : TypeReference<DorviZoViewModelFactory>() {}
