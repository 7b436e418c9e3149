package com.belrarix.rapidpay.app

import login.viewmodel.LoginViewModelFactory
import app.typetokens.TypeToken13
import app.typetokens.GatewayRepositoryToken30
import repository.AuthRepository
import org.kodein.di.TT
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.functional.bind.j_2

/**
 * Provider for the login factory; it needs two dependencies, each resolved by its own token.
 */
public object LoginFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any {
        val binding = ctx.b()
        val tok1 = TypeToken13()
        // Throws ClassCastException if the auth token resolves to something other than an
        // AuthRepository.
        val token = binding.a(TT(tok1.superType)) as AuthRepository
        val binding2 = ctx.b()
        val tok2 = GatewayRepositoryToken30()
        // The gateway repository dependency.
        val gateway = binding2.a(TT(tok2.superType)) as GatewayRepository
        // The argument order is auth repository first, then gateway repository.
        return LoginViewModelFactory(token, gateway)
    }
}
