/*
 * Holds an id, a division key, an organization name and an available-wages text, with value
 * equality over all four immutable properties.
 */
package lorsavel

class LorsaVel(
    val id: Int,
    val divisionKey: Int,
    val organizationName: String,
    val availableWages: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LorsaVel) {
            return false
        }

        if (id != other.id) return false
        if (organizationName != other.organizationName) return false
        if (divisionKey != other.divisionKey) return false
        if (availableWages != other.availableWages) return false

        return true
    }

    /**
     * Starts from id and folds in the rest as 31 * result + h; id ends up multiplied by 31^3 and
     * divisionKey by 31, so swapping id 1 and divisionKey 2 changes the hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + organizationName.hashCode()
        result = 31 * result + divisionKey
        result = 31 * result + availableWages.hashCode()
        return result
    }

    override fun toString(): String {
        return "LorsaVel(id=" + id + ", organizationName=" + organizationName +
                ", divisionKey=" + divisionKey + ", availableWages=" + availableWages + ")"
    }
}
