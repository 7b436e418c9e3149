/*
 * Presents the card holder FAQ as an expandable list with only the drawer shown. onCreateView must
 * run first, because it creates the view model and binding that onActivityCreated then fills. The
 * later step sets the title and loads the question and answer string arrays into the retained view
 * model. It maps each question to its answer's lines. It then gives the list an adapter for the
 * CARD_HOLDER card type and an expand listener built with this fragment.
 */
package com.belrarix.rapidpay.screen.faq

import adapter.FaqExpandableAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.CardHolderFaqFragmentBinding
import app.viewmodels.CardHolderFaqViewModel
import app.viewmodels.FirstViewModelFactory as CardHolderFaqViewModelFactory
import app.common.enums.NavVisibilityMode
import faq.navigation.CardHolderFaqExpandListener
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import types.FaqCardType

class CardHolderFaqFragment : BaseFragment()  {

    private lateinit var cardHolderFaqViewModel: CardHolderFaqViewModel
    /**
     * It is public and lateinit, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardHolderFaqFragmentBinding: CardHolderFaqFragmentBinding

    override val kodein by kodein()
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    private val cardHolderFaqViewModelFactory by instance<CardHolderFaqViewModelFactory>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val title = resources.getString(R.string.card_holder_faq)
        // The title is read from string resources, so it follows the device language.
        setToolbarTitle(title, false)

        // The view model is retained, so its lists are emptied before toCollection fills them again.
        cardHolderFaqViewModel.questions.clear()
        cardHolderFaqViewModel.answers.clear()
        // toCollection appends the array into the list it is given and returns that same list, so
        // the assignment keeps the existing instance.
        cardHolderFaqViewModel.questions = resources.getStringArray(R.array.faq_questions).toCollection(cardHolderFaqViewModel.questions)
        cardHolderFaqViewModel.answers = resources.getStringArray(R.array.faq_answers).toCollection(cardHolderFaqViewModel.answers)

        // every answer is split into its lines, one child item per line
        cardHolderFaqViewModel.questions.forEachIndexed { index, question ->
            cardHolderFaqViewModel.answerMap.put(question, cardHolderFaqViewModel.answers[index].lines())
        }

        // Questions and answers are paired by position: the nth answer's lines become the nth
        // question's children. An answer of "Fee\nLimit" gives two rows. answerMap is keyed by
        // question text, so a repeated question keeps only the later answer.
        cardHolderFaqFragmentBinding.list.setAdapter(FaqExpandableAdapter(requireContext(), cardHolderFaqViewModel.questions, cardHolderFaqViewModel.answerMap, FaqCardType.CARD_HOLDER.getId()))

        // ExpandableListView holds one group expand listener, so this replaces any set on an
        // earlier pass.
        cardHolderFaqFragmentBinding.list.setOnGroupExpandListener(CardHolderFaqExpandListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The factory decides how the view model is built; the provider reuses an existing
        // instance for this fragment.
        cardHolderFaqViewModel = ViewModelProvider(this, cardHolderFaqViewModelFactory).get(CardHolderFaqViewModel::class.java)
        cardHolderFaqFragmentBinding = CardHolderFaqFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel()
            it.setFragment()
        }

        return cardHolderFaqFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // simpleName may be null, which toString renders as "null".
        showAlert("CardHolder   FAQ", CardHolderFaqFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
