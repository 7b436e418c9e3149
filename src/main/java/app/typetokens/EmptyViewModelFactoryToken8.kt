/*
 * Fixes TypeReference's type argument to the EmptyViewModelFactory of savings.viewmodel.
 */
package app.typetokens

import org.kodein.di.TypeReference
import savings.viewmodel.EmptyViewModelFactory

class EmptyViewModelFactoryToken8 : TypeReference<EmptyViewModelFactory>() {}
