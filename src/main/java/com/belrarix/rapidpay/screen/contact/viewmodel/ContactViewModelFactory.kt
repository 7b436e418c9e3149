/*
 * Returns a new ContactViewModel whatever class is requested, cast unchecked to the requested
 * type.
 */
package com.belrarix.rapidpay.screen.contact.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ContactViewModel

class ContactViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactViewModel() as T
}
