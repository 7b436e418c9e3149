package app.typetokens

import cb.f0_2
import login.viewmodel.LoginViewModelFactory

/**
 * Fixes the type argument of f0_2 to LoginViewModelFactory.
 */
class TypeToken37 : f0_2<LoginViewModelFactory>() {}
