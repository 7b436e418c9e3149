package app.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Questions and answers of the card holder FAQ; answerMap holds each question's answer lines.
 */
class CardHolderFaqViewModel : ViewModel() {
    var questions = ArrayList<String>()
    var answers = ArrayList<String>()
    val answerMap = LinkedHashMap<String, List<String>>()
}
