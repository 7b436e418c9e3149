/*
 * Material date picker validator that allows only dates at or before the moment the validator was
 * created, so any later day is rejected.
 */
package com.belrarix.rapidpay.core.helper

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.CalendarConstraints

import java.util.Calendar

class RangeValidator : CalendarConstraints.DateValidator {

    private val createdTimeMillis = Calendar.getInstance().timeInMillis

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(date: Long): Boolean {
        return date <= createdTimeMillis
    }


    companion object CREATOR : Parcelable.Creator<RangeValidator> {
        override fun createFromParcel(parcel: Parcel): RangeValidator {
            // Nothing is written to the parcel, so a restored validator takes a new creation time
            // from the moment it is restored.
            return RangeValidator()
        }

        override fun newArray(size: Int): Array<RangeValidator?> {
            return arrayOfNulls(size)
        }
    }
}
