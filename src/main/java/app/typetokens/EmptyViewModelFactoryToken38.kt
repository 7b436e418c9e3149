/*
 * Fixes TypeReference's type argument to the EmptyViewModelFactory of app.transfer.viewmodel.
 */
package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.EmptyViewModelFactory

class EmptyViewModelFactoryToken38 : TypeReference<EmptyViewModelFactory>() {}
