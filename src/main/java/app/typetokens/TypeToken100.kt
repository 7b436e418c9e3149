package app.typetokens

import cb.f0_2
import app.ondemand2.RefundViewModelFactory

/**
 * Fixes the type argument of f0_2 to RefundViewModelFactory.
 */
class TypeToken100 : f0_2<RefundViewModelFactory>() {}
