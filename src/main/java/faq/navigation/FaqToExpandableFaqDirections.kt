/*
 * Describes navigation from the FAQ screen to the expandable FAQ screen and carries a target id
 * and a title as arguments. Equality and hashing use both values, so two directions with the same
 * id and title compare equal and hash alike.
 */
package faq.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class FaqToExpandableFaqDirections(private val targetId: Int, private val title: String) : NavDirections {
    private val actionDestination = R.id.action_faq_to_expandableFaq
    /**
     * Builds a new Bundle on every read and stores the values under the keys "id" and "title".
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("id", this.targetId)
        result.putString("title", this.title)
        return result
    }
    override val actionId: Int get() = actionDestination

    override fun toString(): String {
        return "ActionFaqToExpandableFaq(id=$targetId, title=$title)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaqToExpandableFaqDirections) return false
        if (this.targetId != other.targetId) return false
        if (this.title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = targetId
        // For example, id 2 gives 31 * 2 + title.hashCode().
        result = 31 * result + title.hashCode()
        return result
    }
}
