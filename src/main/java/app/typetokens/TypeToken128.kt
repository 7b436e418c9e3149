package app.typetokens

import cb.f0_2
import forgotpassword.factory.DefaultForgotPasswordFactory

/**
 * Fixes the type argument of f0_2 to DefaultForgotPasswordFactory.
 */
class TypeToken128 : f0_2<DefaultForgotPasswordFactory>() {}
