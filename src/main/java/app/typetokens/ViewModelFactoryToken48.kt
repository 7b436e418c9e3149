/*
 * Fixes TypeReference's type argument to the ViewModelFactory of viewmodel.factory.
 */
package app.typetokens

import org.kodein.di.TypeReference
import viewmodel.factory.ViewModelFactory

class ViewModelFactoryToken48 : TypeReference<ViewModelFactory>() {}
