package app.typetokens

import org.kodein.di.TypeReference
import forgotpassword.factory.DefaultForgotPasswordFactory

/**
 * Fixes the type argument of TypeReference to DefaultForgotPasswordFactory.
 */
class DefaultForgotPasswordFactoryToken : TypeReference<DefaultForgotPasswordFactory>() {}
