/*
 * Fixes TypeReference's type argument to the ViewModelFactory of authviewmodel.
 */
package app.typetokens

import authviewmodel.ViewModelFactory
import org.kodein.di.TypeReference

class ViewModelFactoryToken45 : TypeReference<ViewModelFactory>() {}
