package app.typetokens

import cb.f0_2
import app.directdeposit2.DirectDepositViewModelFactory

/**
 * Fixes the type argument of f0_2 to DirectDepositViewModelFactory.
 */
class TypeToken68 : f0_2<DirectDepositViewModelFactory>() {}
