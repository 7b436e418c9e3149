/*
 * Fixes TypeReference's type argument to the ViewModelFactory of app.viewmodel.card.
 */
package app.typetokens

import app.viewmodel.card.ViewModelFactory
import org.kodein.di.TypeReference

class ViewModelFactoryToken92 : TypeReference<ViewModelFactory>() {}
