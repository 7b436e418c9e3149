/*
 * Fixes TypeReference's type argument to the CardFormViewModelFactory of app.paycard.viewmodel.
 */
package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.CardFormViewModelFactory

class CardFormViewModelFactoryToken114 : TypeReference<CardFormViewModelFactory>() {}
