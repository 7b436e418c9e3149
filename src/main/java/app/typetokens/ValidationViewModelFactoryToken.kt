package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.ValidationViewModelFactory

/**
 * Fixes the type argument of TypeReference to ValidationViewModelFactory.
 */
class ValidationViewModelFactoryToken : TypeReference<ValidationViewModelFactory>() {}
