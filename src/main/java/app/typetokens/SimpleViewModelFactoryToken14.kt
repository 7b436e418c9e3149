/*
 * Fixes TypeReference's type argument to the SimpleViewModelFactory of app.billpay.viewmodel.
 */
package app.typetokens

import app.billpay.viewmodel.SimpleViewModelFactory
import org.kodein.di.TypeReference

class SimpleViewModelFactoryToken14 : TypeReference<SimpleViewModelFactory>() {}
