package app.typetokens

import cb.f0_2
import app.viewmodels.SecondViewModelFactory

/**
 * Fixes the type argument of f0_2 to SecondViewModelFactory.
 */
class TypeToken122 : f0_2<SecondViewModelFactory>() {}
