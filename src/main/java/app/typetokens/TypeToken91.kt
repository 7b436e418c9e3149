package app.typetokens

import app.pellator.viewmodel.PellaTorViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to PellaTorViewModelFactory.
 */
class TypeToken91 : f0_2<PellaTorViewModelFactory>() {}
