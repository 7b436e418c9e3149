/*
 * Fixes TypeReference's type argument to the SimpleViewModelFactory of viewmodel.factory2.
 */
package app.typetokens

import org.kodein.di.TypeReference
import viewmodel.factory2.SimpleViewModelFactory

class SimpleViewModelFactoryToken57 : TypeReference<SimpleViewModelFactory>() {}
