/*
 * Maps month numbers 1 through 12 to full and short month names in English and Spanish.
 */
package app.model2

import java.util.ArrayList

/**
 * In both lists index 0 holds the English form and index 1 the Spanish one; the lists are mutable
 * ArrayLists shared by every user of the constant.
 */
enum class Month(
    var monthAsInt: Int,
    var monthAsString: ArrayList<String>,
    var monthAsShort: ArrayList<String>
) {
    /**
     * Constant names mix all-caps and capitalized spellings, so lookups by name such as valueOf
     * must match each spelling exactly.
     */
    JAN(1, arrayListOf("January", "Enero"), arrayListOf("JAN", "ENE")),
    FEB(2, arrayListOf("February", "Febrero"), arrayListOf("FEB", "FEB")),
    Mar(3, arrayListOf("March", "Marzo"), arrayListOf("MAR", "MAR")),
    Apr(4, arrayListOf("April", "Abril"), arrayListOf("APR", "ABR")),
    /**
     * The Spanish short form here is identical to the English one.
     */
    May(5, arrayListOf("May", "Mayo"), arrayListOf("MAY", "MAY")),
    Jun(6, arrayListOf("June", "Junio"), arrayListOf("JUN", "JUN")),
    Jul(7, arrayListOf("July", "Julio"), arrayListOf("JUL", "JUL")),
    Aug(8, arrayListOf("August", "Agosto"), arrayListOf("AUG", "AGO")),
    Sep(9, arrayListOf("September", "Septiembre"), arrayListOf("SEP", "SEP")),
    Oct(10, arrayListOf("October", "Octubre"), arrayListOf("OCT", "OCT")),
    Nov(11, arrayListOf("November", "Noviembre"), arrayListOf("NOV", "NOV")),
    Dec(12, arrayListOf("December", "Diciembre"), arrayListOf("DEC", "DIC"))
}
