package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.DefaultViewModelFactory

/**
 * Fixes the type argument of f0_2 to DefaultViewModelFactory.
 */
class TypeToken103 : f0_2<DefaultViewModelFactory>() {}
