package app.typetokens

import cb.f0_2
import app.twofactor.TwoFactorAuthDialogFragment

/**
 * Fixes the type argument of f0_2 to TwoFactorAuthDialogFragment.
 */
class TypeToken55 : f0_2<TwoFactorAuthDialogFragment>() {}
