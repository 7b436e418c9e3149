package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.AddRapidPayCardViewModelFactory

/**
 * Fixes the type argument of TypeReference to AddRapidPayCardViewModelFactory.
 */
class AddRapidPayCardViewModelFactoryToken : TypeReference<AddRapidPayCardViewModelFactory>() {}
