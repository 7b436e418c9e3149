package app.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Questions and answers of one FAQ topic (cardTypeId) shown under title; answerMap holds each
 * question's answer lines.
 */
class ExpandableFaqViewModel : ViewModel() {
    var cardTypeId = 0
    var title = ""
    val questions = ArrayList<String>()
    val answers = ArrayList<String>()
    val answerMap = LinkedHashMap<String, List<String>>()
}
