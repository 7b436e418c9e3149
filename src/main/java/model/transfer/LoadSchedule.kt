/*
 * Load schedule options, each holding a one-letter type code, an English label and a string
 * resource for the displayed label.
 */
package model.transfer

import com.belrarix.rapidpay.R

enum class LoadSchedule(var type: String, var value: String, var resVal: Int) {
    Payroll         ("P", "Any Load",       R.string.txt_any_load),
    OtherLoad       ("L", "Other Load",     R.string.txt_other_laod),
    DayOfTheMonth   ("D", "Day of the month",R.string.txt_day_of_the_month);
}
