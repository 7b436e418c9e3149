package app.typetokens

import org.kodein.di.TypeReference
import app.twofactor.TwoFactorAuthDialogFragment

/**
 * Fixes the type argument of TypeReference to TwoFactorAuthDialogFragment.
 */
class TwoFactorAuthDialogFragmentToken : TypeReference<TwoFactorAuthDialogFragment>() {}
