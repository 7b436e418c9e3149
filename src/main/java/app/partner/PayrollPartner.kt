/*
 * Enumerates payroll partners, each paired with a lowercase string name.
 */
package app.partner

enum class PayrollPartner(var partnerName: String) {
    CVS("cvs"),
    PRISM("prism"),
    UKG("ukg"),
    PAYCOR("paycor"),
    ISOLVED("isolved"),
    NONE("none"),
    WORKDAY("workday"),
    ADP("adp")

}
