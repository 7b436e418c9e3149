/*
 * Builds the app-level module for a given RpApp by installing the shared context-translator module
 * and an ApplicationModule wrapping the app.
 */
package selterix

import android.app.Application

import com.belrarix.rapidpay.app.RpApp

import androidbridge.ApplicationModule

import reflect.DiContainer.ModuleBinding
import reflect.DiContainer.ModuleBuilder

class AppModuleConfigurer (
        app: RpApp
) : Function1<ModuleBuilder, Unit> {
    /**
     * The RpApp is held as an Application, the type passed to ApplicationModule.
     */
    private val application: Application = app

    override fun invoke(builder: ModuleBuilder) {
        with(builder) {
            install(AndroidXModule.contextTranslatorModule, false)
            install(ModuleBinding("\u2063androidModule", ApplicationModule(application)), false)
        }
    }
}
