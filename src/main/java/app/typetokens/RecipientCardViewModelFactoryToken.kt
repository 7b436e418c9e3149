package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.RecipientCardViewModelFactory

/**
 * Fixes the type argument of TypeReference to RecipientCardViewModelFactory.
 */
class RecipientCardViewModelFactoryToken : TypeReference<RecipientCardViewModelFactory>() {}
