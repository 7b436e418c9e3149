/*
 * Fixes TypeReference's type argument to the SimpleViewModelFactory of app.transfer.viewmodel.
 */
package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.SimpleViewModelFactory

class SimpleViewModelFactoryToken94 : TypeReference<SimpleViewModelFactory>() {}
