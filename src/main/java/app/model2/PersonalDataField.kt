/*
 * Names personal data fields, each with a PascalCase type string, except SSN, which is all
 * capitals.
 */
package app.model2

enum class PersonalDataField(var type: String) {
    FIRST_NAME("FirstName"),
    LAST_NAME("LastName"),
    DATE_OF_BIRTH("DateOfBirth"),
    EMAIL_ADDRESS("EmailAddress"),
    PHONE_NUMBER("PhoneNumber"),
    HOME_PHONE("HomePhone"),
    ADDRESS_LINE1("AddressLine1"),
    ADDRESS_LINE2("AddressLine2"),
    CITY("City"),
    ZIP_CODE("ZipCode"),
    STATE("State"),
    COUNTRY("Country"),
    SSN("SSN")
}
