/*
 * Binds the language-selection layout. Its two cards route clicks through ClickHandler ids 1
 * (English) and 2 (Spanish) to one onClick. That onClick drives the stored LanguageFragment, which
 * swaps text styles, sets the locale and refreshes the language views. The check-mark images hold
 * the current selection. The marks flip and a toast appears only when the tapped language's mark
 * was hidden. As in the other bindings here, the listeners are attached during the full rebind
 * started by invalidateAll in init. Setting the fragment only stores it and marks bit 2.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dashboard.viewmodel.DashboardViewModel
import app.databinding.callback.ClickHandler
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.languages.LanguageFragment

class LanguageBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : LanguageBinding(bindingComponent, root, bindings[1] as CardView, bindings[2] as CardView),
    ClickHandler.ClickCallback {
  @JvmField
  val englishListener: ClickHandler

  @JvmField
  val spanishListener: ClickHandler

  @JvmField
  var dirtyFlags: Long = -1

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap))

  init {
    this.primaryCard.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    this.secondaryCard.setTag(null)
    setRootTag(root)
    // listeners
    englishListener = ClickHandler(this, 1)
    spanishListener = ClickHandler(this, 2)
    // Runs after both listeners exist, because the rebind it requests attaches them.
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      dirtyFlags = 4
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      // The DashboardViewModel is only cast, not kept. A wrong type throws ClassCastException.
      132 -> {
        variable as DashboardViewModel?
      }
      131 -> {
        setFragment(variable as LanguageFragment?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  public override
      fun setFragment(fragment: LanguageFragment?): Unit {
    this.fragment = fragment
    synchronized(this) {
      dirtyFlags = dirtyFlags or 2L
    }
    notifyPropertyChanged(131)
    super.requestRebind()
  }

  public override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    // Listeners are attached only when bit 4 is set. A later setFragment (bit 2) does not
    // re-attach them.
    if ((dirtyFlags and 4L) != 0L) {
      this.primaryCard.setOnClickListener(englishListener)
      this.secondaryCard.setOnClickListener(spanishListener)
    }
  }

  public override fun bindViewModel() {}

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    return false
  }

  public override fun onClick(sourceId: Int): Unit {
    when(sourceId) {
      1 -> {
        run {
          val strongRef: LanguageFragment? = this.fragment
          if (strongRef != null) {
            // The tapped language's label gets RpTxtMediumDark and the other gets
            // RpTxtMediumLight. Tapping English when it is already selected reapplies the same
            // styles.
            TextViewCompat.setTextAppearance(strongRef.findCachedViewById(R.id.english) as TextView,
                R.style.RpTxtMediumDark)
            TextViewCompat.setTextAppearance(strongRef.findCachedViewById(R.id.spanish) as TextView,
                R.style.RpTxtMediumLight)
            val context: Context = strongRef.requireContext()
            // setLocale gets the fragment's englishLanguageCode. updateLanguageViews and
            // refreshLanguage are called only after the locale has been changed.
            strongRef.setLocale(context, strongRef.englishLanguageCode)
            strongRef.updateLanguageViews()
            strongRef.refreshLanguage()
            // The en_check visibility is the selection test. If it is GONE, English was not
            // selected, so the marks swap and the toast is shown. If it is already VISIBLE, only
            // the styles and locale are reapplied and no toast appears.
            if ((strongRef.findCachedViewById(R.id.en_check) as ImageView).visibility == View.GONE) {
              (strongRef.findCachedViewById(R.id.en_check) as ImageView).visibility = View.VISIBLE
              (strongRef.findCachedViewById(R.id.es_check) as ImageView).visibility = View.GONE
              val toastContext: Context = strongRef.requireContext()
              // The message is read after setLocale, through the fragment's resources.
              val message: String = strongRef.resources.getString(R.string.languagesettings)
              Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show()
            }
          }
        }
      }
      2 -> {
        run {
          val strongRef_1: LanguageFragment? = this.fragment
          if (strongRef_1 != null) {
            // Mirrors the English branch: the Spanish label becomes dark and the English label
            // light.
            TextViewCompat.setTextAppearance(strongRef_1.findCachedViewById(R.id.spanish) as TextView,
                R.style.RpTxtMediumDark)
            TextViewCompat.setTextAppearance(strongRef_1.findCachedViewById(R.id.english) as TextView,
                R.style.RpTxtMediumLight)
            val context: Context = strongRef_1.requireContext()
            // Uses spanishLanguageCode, with the same call order as the English branch.
            strongRef_1.setLocale(context, strongRef_1.spanishLanguageCode)
            strongRef_1.updateLanguageViews()
            strongRef_1.refreshLanguage()
            // es_check decides this branch. A hidden mark means Spanish was not selected, so the
            // marks swap and the toast shows. Otherwise the marks stay unchanged.
            if ((strongRef_1.findCachedViewById(R.id.es_check) as ImageView).visibility == View.GONE) {
              (strongRef_1.findCachedViewById(R.id.en_check) as ImageView).visibility = View.GONE
              (strongRef_1.findCachedViewById(R.id.es_check) as ImageView).visibility = View.VISIBLE
              val toastContext: Context = strongRef_1.requireContext()
              val message: String = strongRef_1.resources.getString(R.string.languagesettings)
              Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show()
            }
          }
        }
      }
    }
  }

  public companion object {
    @JvmField
    val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      // Gives fixed slots 3 to 8 to the guidelines, labels and check marks; the cards sit at 1 and
      // 2.
      viewIdMap.put(R.id.guideline_begin, 3)
      viewIdMap.put(R.id.guideline_end, 4)
      viewIdMap.put(R.id.english, 5)
      viewIdMap.put(R.id.en_check, 6)
      viewIdMap.put(R.id.spanish, 7)
      viewIdMap.put(R.id.es_check, 8)
    }
  }
}
