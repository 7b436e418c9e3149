package eb

import android.app.Application
import org.kodein.di.Kodein

/** R8 name of Kodein's org.kodein.di.android.x.androidXModule. */
fun androidXModule(app: Application): Kodein.Module = org.kodein.di.android.x.androidXModule(app)
