/*
 * Names two DI module bindings: a shared one for context translators and a per-app one built by
 * AppModuleConfigurer.
 */
package selterix

import com.belrarix.rapidpay.app.RpApp
import reflect.DiContainer.ModuleBinding

object AndroidXModule {
    val contextTranslatorModule: ModuleBinding =
            ModuleBinding("\u2063androidXContextTranslators", AndroidXModuleConfigurer)
    fun createAndroidXModule(app: RpApp) = ModuleBinding("\u2063androidXModule", AppModuleConfigurer(app))
}
