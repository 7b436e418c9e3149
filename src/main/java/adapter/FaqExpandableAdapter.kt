/*
 * Backs an expandable list from a list of questions and a map from each question to its answer
 * lines, using built-in Android one-line text layouts. Groups are indexed by position in
 * questions, and children by position in the mapped list.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * Expandable FAQ list: each question is a group whose children are the lines of its answer.
 */
class FaqExpandableAdapter(
    private val context: Context,
    private val questions: List<String>,
    private val answerMap: Map<String, List<String>>,
    val cardTypeId: Int
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = questions.size

    /**
     * A question missing from the map shows no answer lines instead of failing.
     */
    override fun getChildrenCount(groupPosition: Int): Int = answerMap[questions[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = questions[groupPosition]

    /**
     * For positions the list requests, !! cannot fail, since getChildrenCount reports zero
     * children for a question without answers.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        answerMap[questions[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat across groups, which is allowed because hasStableIds is false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is; only its text is replaced.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        (view as TextView).text = getGroup(groupPosition) as String
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = getChild(groupPosition, childPosition) as String
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
}
