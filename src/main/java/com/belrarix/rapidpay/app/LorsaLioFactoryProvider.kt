package com.belrarix.rapidpay.app

import viewmodel.LorsaLioViewModelFactory
import app.functional.bind.j_2

object LorsaLioFactoryProvider : (j_2) -> Any {
  /**
   * The argument is unused, and a new factory is built on every call.
   */
  override fun invoke(p1: j_2): Any = LorsaLioViewModelFactory()
}
