package app.typetokens

import org.kodein.di.TypeReference
import login.viewmodel.LoginViewModelFactory

/**
 * Fixes the type argument of TypeReference to LoginViewModelFactory.
 */
class LoginViewModelFactoryToken : TypeReference<LoginViewModelFactory>() {}
