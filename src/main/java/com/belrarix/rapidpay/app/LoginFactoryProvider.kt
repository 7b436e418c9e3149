/*
 * Resolves an AuthRepository and a GatewayRepository from the same Kodein context through two type
 * tokens, then builds a new LoginViewModelFactory from both.
 */
package com.belrarix.rapidpay.app

import login.viewmodel.LoginViewModelFactory
import app.typetokens.AuthRepositoryToken13
import app.typetokens.GatewayRepositoryToken30
import repository.AuthRepository
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import org.kodein.di.bindings.NoArgBindingKodein

public object LoginFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any {
        val binding = ctx.dkodein
        val tok1 = AuthRepositoryToken13()
        val token = binding.Instance(TT(tok1))
        val binding2 = ctx.dkodein
        val tok2 = GatewayRepositoryToken30()
        // The gateway repository dependency.
        val gateway = binding2.Instance(TT(tok2))
        // Argument order matters here: the auth repository goes first and the gateway repository
        // second.
        return LoginViewModelFactory(token, gateway)
    }
}
