/*
 * Fixes TypeReference's type argument to the CardFormViewModelFactory of app.cardentry.
 */
package app.typetokens

import app.cardentry.CardFormViewModelFactory
import org.kodein.di.TypeReference

class CardFormViewModelFactoryToken95 : TypeReference<CardFormViewModelFactory>() {}
