/*
 * One observer class serves four LiveData streams of the reset-password screen, chosen by
 * eventType, and writes straight into the fragment's binding. Type 0 shows or clears an input
 * error, type 1 switches from the form to a confirmation view built for email or SMS, type 2 sets
 * the first radio option's text, and any other value toggles the loading overlay. Each branch
 * casts the untyped value, so registering an observer with the wrong eventType for a stream fails
 * with a ClassCastException.
 */
package app.resetpwd

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.telsarel.TelsaRelFragment

/**
 * eventType fixes at construction which branch of onChanged runs; the incoming value is never
 * checked against it.
 */
class ResetPwdObserver(private val fragment: TelsaRelFragment, private val eventType : Int) : Observer<Any?> {


  override fun onChanged(t: Any?) {
    when (eventType) {
      0 -> {
        val msg = t as Int?
        if (msg == null) {
          fragment.telsaRelFragmentBinding.inputLayout.error = null
          fragment.telsaRelFragmentBinding.inputLayout.isErrorEnabled = false
        } else {
          val error = this.fragment.resources.getString(msg)
          fragment.telsaRelFragmentBinding.inputLayout.error = error
        }
      }
      1 -> {
        val event : Event<*> = t as Event<*>
        val viewModel = fragment.telsaRelViewModel
        // Clears the loading flag that ResendLinkSpan sets to true before each resend.
        viewModel.loading.value = false
        this.fragment.telsaRelFragmentBinding.contentLayout.visibility = View.GONE
        this.fragment.telsaRelFragmentBinding.container.visibility = View.VISIBLE
        // Shows only when showTempPwdMessage is true, which ResendLinkSpan sets on every tapped
        // resend.
        if (viewModel.showTempPwdMessage) {
          AppConstants.AppUtils.showHtmlDialog(
            this.fragment.requireContext(),
            "",
            this.fragment.resources.getString(R.string.txt_temp_pwd),
            this.fragment.resources.getString(R.string.ok),
            {}
          )
        }
        // For email the HTML is flattened to a plain string before String.format inserts the
        // address; the SMS branch keeps the styled Spanned text and inserts no address.
        if (!viewModel.tempPassword) {
          val title = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.resend_email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          ).toString()
          this.fragment.telsaRelFragmentBinding.titleText.text =
            String.format(title, viewModel.email.value)
          val content = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.resend_email_content),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          ).toString()
          this.fragment.telsaRelFragmentBinding.messageText.text =
            String.format(content, viewModel.email.value)
        } else {
          val title = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.resend_sms),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          )
          this.fragment.telsaRelFragmentBinding.titleText.text = title
          val content = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.resend_sms_content),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          )
          this.fragment.telsaRelFragmentBinding.messageText.text = content
        }

        // The message text set just above is wrapped again so a link span can be laid over part of
        // it.
        if (viewModel.tempPassword) {
          val message = this.fragment.telsaRelFragmentBinding.messageText.text
          val spannable = SpannableString(message)
          val text = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.resend_account_sms),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          )
          val link = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.account_resend_sms),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          )
          val clickableSpan: ClickableSpan? = TelsaRelLinkSpan(this.fragment)
          // Offsets assume the message starts with the resend_account_sms text, then one separator
          // character, then the link text; a 30-character lead and an 8-character link give a span
          // from index 31 up to 39.
          spannable.setSpan(
            clickableSpan, text.length + 1, text.length + link.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          val appearanceSpan: TextAppearanceSpan =
            TextAppearanceSpan(this.fragment.context, R.style.RpTxtMediumBrand)
          // The same range gets the brand text style so the link stands out from the rest of the
          // message.
          spannable.setSpan(
            appearanceSpan, text.length + 1, text.length + link.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          this.fragment.telsaRelFragmentBinding.messageText.setText(
            spannable,
            TextView.BufferType.SPANNABLE
          )
          // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
          this.fragment.telsaRelFragmentBinding.messageText.movementMethod =
            LinkMovementMethod.getInstance()
        } else {
          val message = this.fragment.telsaRelFragmentBinding.messageText.text
          val spannable = SpannableString(message)
          val text = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.resend_account_email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          ).toString()
          // Offsets use the lead text after the email is inserted, since that is the length that
          // appears in the displayed message.
          val content: String = String.format(text, viewModel.email.value)
          val link = HtmlCompat.fromHtml(
            this.fragment.resources.getString(R.string.account_resend_email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
          )
          // Tapping this link resends through the view model and sets the flag that shows the
          // temporary password dialog on the next result.
          val clickableSpan: ClickableSpan? = ResendLinkSpan(this.fragment)
          spannable.setSpan(
            clickableSpan, content.length + 1, content.length + link.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          val appearanceSpan: TextAppearanceSpan =
            TextAppearanceSpan(this.fragment.context, R.style.RpTxtMediumBrand)
          spannable.setSpan(
            appearanceSpan, content.length + 1, content.length + link.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          this.fragment.telsaRelFragmentBinding.messageText.setText(
            spannable,
            TextView.BufferType.SPANNABLE
          )
          this.fragment.telsaRelFragmentBinding.messageText.movementMethod =
            LinkMovementMethod.getInstance()
        }
      }
      2 -> {
        val first = t as String
        // The displayed text comes from the view model's email, not from the value this stream
        // delivered.
        val content = String.format(
          this.fragment.resources.getString(
            R.string.account_email, fragment.telsaRelViewModel.email.value
          )
        )
        this.fragment.telsaRelFragmentBinding.radioFirst.text = content
      }
      else -> {
        // Any eventType other than 0, 1 or 2 expects a Boolean that shows or hides the fragment's
        // loading overlay.
        val show = t as Boolean
        if (show) {
          this.fragment.showLoading(R.string.loading)
        } else {
          this.fragment.hideLoading()
        }
      }
    }
  }

}
