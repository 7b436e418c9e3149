/*
 * Configures the context-translator module. It installs the Android module, then registers three
 * translators that map a Fragment to its Activity, a Loader to its Context, and an
 * AndroidViewModel to its Application.
 */
package selterix

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.loader.content.Loader

import androidbridge.AndroidModules

import reflect.DiContainer.ModuleBuilder
import reflect.TypeKey

import translators.ContextTranslator

object AndroidXModuleConfigurer : Function1<ModuleBuilder, Unit> {
    override fun invoke(builder: ModuleBuilder) {
        with(builder) {
            install(AndroidModules.androidModule, false)
            // Each translator pairs a source type key and a target type key with the function that
            // converts one into the other.
            registerContextTranslator(ContextTranslator(TypeKey(Fragment::class.java), TypeKey(Activity::class.java),
                    FragmentActivityFunction
            ))
            registerContextTranslator(ContextTranslator(TypeKey(Loader::class.java), TypeKey(Context::class.java),
                    LoaderContextFunction
            ))
            registerContextTranslator(ContextTranslator(TypeKey(AndroidViewModel::class.java), TypeKey(Application::class.java),
                    ViewModelApplicationFunction
            ))
        }
    }
}
