/*
 * Routes LiveData updates from the kiosk profile view model to the fragment's views, and the
 * constructor's kind number picks which branch of onChanged runs, so each observed stream needs
 * its own instance. Kinds 1–3, 16–18 and any unlisted kind pass a nullable message resource to
 * setFieldError on one input layout. Kinds 4 and 5 style a layout's error from a pair, and kinds
 * 6–10 tint one password-rule row. The event kinds 0 and 11–14 act at most once per event and set
 * submitted back to false; 0, 12, 13 and 14 then set a fragment result and navigate, show a
 * snackbar, or open a dialog. Kind 15 shows or hides the progress dialog.
 */
package app.melmetix.listeners

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment

// One observer class for the kiosk profile screen; kind selects which LiveData it handles.
class KioskProfileObserver(private val fragment: KioskProfileFragment, private val kind: Int) : Observer<Any?> {

  /**
   * Each branch casts valueRaw to the type its kind expects, so the kind given at construction
   * must match the stream the observer is attached to.
   */
  override fun onChanged(valueRaw: Any?) {
    when (kind) {
      0 -> {
        val disclosure = valueRaw as Event<Int>
        // The block runs only when getContentIfNotHandled returns non-null, so a value that has
        // already been handled does nothing here.
        disclosure.getContentIfNotHandled()?.let {
          val bundle = Bundle().apply {
            // The view model's dialog is stored as a serializable under kiosk_profile_data, and
            // that bundle is then nested under the key bundle of the result sent for request key
            // profile.
            putSerializable("kiosk_profile_data", fragment.kioskProfileViewModel.dialog)
          }
          // Use the Fragment Result API here
          fragment.setFragmentResult(
            "profile",
            bundleOf("bundle" to bundle)
          )
          // The result is sent first, and then the submit state, the enabled flag and the password
          // and email confirmation fields are reset before the screen is left.
          fragment.kioskProfileViewModel.submitted.value = false
          fragment.kioskProfileViewModel.isEnabled = false
          fragment.kioskProfileViewModel.newPassword.value = null
          fragment.kioskProfileViewModel.confirmPassword.value = null
          fragment.kioskProfileViewModel.emailConfirmation.value = null
          // Navigation runs last, carrying the view model's employer details to the next
          // destination.
          fragment.navigateTo(ActionKioskProfileToLinkProfile(fragment.kioskProfileViewModel.employerDetails))
        }
      }

      1 -> {
        // The cast is to Int?, so a null value reaches setFieldError unchanged.
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.notesLayout, valueOf)
      }

      2 -> {
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.addressLayout, valueOf)
      }

      3 -> {
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.firstNameLayout, valueOf)
      }

      4 -> {
        // first: error message resource (-1 clears the error), second: color resource
        val enum = valueRaw as Pair<Int, Int>
        // A first value of -1 turns the zip error off and ignores the colour. Any other value is a
        // string resource, so Pair(msg, color) shows msg tinted with color.
        if (enum.first == -1) {
          fragment.kioskProfileFragmentBinding.zipLayout.isErrorEnabled = false
        } else {
          // The hint list uses one empty state set, so it matches every view state; it receives
          // the colour resolved from the resource id, as does the error list below.
          val tempColorStateList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(ContextCompat.getColor(fragment.requireContext(), enum.second))
          )
          // A single colour for all states, shared by the error text and the error box stroke.
          val errorColorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
              fragment.requireContext(),
              enum.second
            )
          )
          // The error is enabled before its colours and text are set, and all four settings
          // resolve to the same colour.
          fragment.kioskProfileFragmentBinding.zipLayout.apply {
            isErrorEnabled = true
            setErrorTextColor(errorColorStateList)
            error = fragment.requireContext().resources.getString(enum.first)
            setHintTextColor(tempColorStateList)
            setBoxStrokeErrorColor(errorColorStateList)
          }
        }
      }

      5 -> {
        val enum = valueRaw as Pair<Int, Int>
        // Same rule as kind 4, applied to the last name layout.
        if (enum.first == -1) {
          fragment.kioskProfileFragmentBinding.lastNameLayout.isErrorEnabled = false
        } else {
          val tempColorStateList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(ContextCompat.getColor(fragment.requireContext(), enum.second))
          )
          val errorColorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
              fragment.requireContext(),
              enum.second
            )
          )
          fragment.kioskProfileFragmentBinding.lastNameLayout.apply {
            isErrorEnabled = true
            setErrorTextColor(errorColorStateList)
            error = fragment.requireContext().resources.getString(enum.first)
            setHintTextColor(tempColorStateList)
            setBoxStrokeErrorColor(errorColorStateList)
          }
        }
      }

      6 -> {
        val flag = valueRaw as Boolean
        // The row's look comes from the view model's current newPasswordMixedCase value rather
        // than valueRaw, and that value must be non-null because !! throws otherwise. True gives
        // dark_green with ic_selection, and false gives black_hint with ic_dot.
        val color = if (fragment.kioskProfileViewModel.newPasswordMixedCase.value!!) R.color.dark_green else R.color.black_hint
        val drawable =
          if (fragment.kioskProfileViewModel.newPasswordMixedCase.value!!) R.drawable.ic_selection else R.drawable.ic_dot

        fragment.kioskProfileFragmentBinding.headerInclude.txtCase.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          )
        )
        // SRC_IN keeps the icon's shape but paints it in the same colour as the row text.
        fragment.kioskProfileFragmentBinding.headerInclude.imgCase.setColorFilter(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          ), PorterDuff.Mode.SRC_IN
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgCase.setImageDrawable(
          ContextCompat.getDrawable(
            fragment.requireContext(), drawable
          )
        )
      }

      7 -> {
        val flag = valueRaw as Boolean
        // Same pattern as kind 6, driven by newPasswordLengthValid for the length row, which also
        // must be non-null.
        val color = if (fragment.kioskProfileViewModel.newPasswordLengthValid.value!!) R.color.dark_green else R.color.black_hint
        val drawable =
          if (fragment.kioskProfileViewModel.newPasswordLengthValid.value!!) R.drawable.ic_selection else R.drawable.ic_dot
        fragment.kioskProfileFragmentBinding.headerInclude.txtLength.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          )
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgLength.setColorFilter(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          ),
          PorterDuff.Mode.SRC_IN
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgLength.setImageDrawable(
          ContextCompat.getDrawable(
            fragment.requireContext(), drawable
          )
        )
      }

      8 -> {
        val flag = valueRaw as Boolean
        // Same pattern, driven by confirmPasswordMatches for the match row.
        val color = if (fragment.kioskProfileViewModel.confirmPasswordMatches.value!!) R.color.dark_green else R.color.black_hint
        val drawable =
          if (fragment.kioskProfileViewModel.confirmPasswordMatches.value!!) R.drawable.ic_selection else R.drawable.ic_dot
        fragment.kioskProfileFragmentBinding.headerInclude.txtMatch.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          )
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgMatch.setColorFilter(ContextCompat.getColor(fragment.requireContext(), color), PorterDuff.Mode.SRC_IN)
        fragment.kioskProfileFragmentBinding.headerInclude.imgMatch.setImageDrawable(
          ContextCompat.getDrawable(
            fragment.requireContext(), drawable
          )
        )
      }

      9 -> {
        val flag = valueRaw as Boolean
        // Same pattern, driven by newPasswordHasSymbol for the number row.
        val color = if (fragment.kioskProfileViewModel.newPasswordHasSymbol.value!!) R.color.dark_green else R.color.black_hint
        val drawable =
          if (fragment.kioskProfileViewModel.newPasswordHasSymbol.value!!) R.drawable.ic_selection else R.drawable.ic_dot
        fragment.kioskProfileFragmentBinding.headerInclude.txtNumber.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          )
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgNumber.setColorFilter(ContextCompat.getColor(fragment.requireContext(), color), PorterDuff.Mode.SRC_IN)
        fragment.kioskProfileFragmentBinding.headerInclude.imgNumber.setImageDrawable(
          ContextCompat.getDrawable(
            fragment.requireContext(), drawable
          )
        )
      }

      10 -> {
        val flag = valueRaw as Boolean
        // Same pattern, driven by passwordCompliant for the symbol row.
        val color = if (fragment.kioskProfileViewModel.passwordCompliant.value!!) R.color.dark_green else R.color.black_hint
        val drawable =
          if (fragment.kioskProfileViewModel.passwordCompliant.value!!) R.drawable.ic_selection else R.drawable.ic_dot
        fragment.kioskProfileFragmentBinding.headerInclude.txtSymbol.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          )
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgSymbol.setColorFilter(
          ContextCompat.getColor(
            fragment.requireContext(),
            color
          ),
          PorterDuff.Mode.SRC_IN
        )
        fragment.kioskProfileFragmentBinding.headerInclude.imgSymbol.setImageDrawable(
          ContextCompat.getDrawable(
            fragment.requireContext(), drawable
          )
        )
      }

      11 -> {
        val isClicked: Event<Unit> = valueRaw as Event<Unit>
        isClicked.getContentIfNotHandled()?.let {
          // A click event only resets submitted and shows nothing.
          fragment.kioskProfileViewModel.submitted.value = false
        }
      }

      12 -> {
        val apiError = valueRaw as Event<String>
        apiError.getContentIfNotHandled()?.let {
          // Submitted is reset before the snackbar shows the event's text on the fragment's root
          // view. requireView throws if the fragment has no view.
          fragment.kioskProfileViewModel.submitted.value = false
          AppUtils.showSnackbar(fragment.requireView(), it)
        }
      }

      13 -> {
        val success = valueRaw as Event<String>
        success.getContentIfNotHandled()?.let {
          fragment.kioskProfileViewModel.submitted.value = false
          // The success dialog has a fixed title and OK button, and its body is the event text
          // passed through resolveMessage.
          AppUtils.showHtmlDialog(fragment.requireContext(), fragment.resources.getString(R.string.success),
                                  AppUtils.resolveMessage(fragment.requireView(), it),
                                  fragment.resources.getString(R.string.ok),
                                  KioskProfileErrorLambda(fragment))
        }
      }

      14 -> {
        val success = valueRaw as Event<String>

        // Handle single event manually
        success.getContentIfNotHandled()?.let {
          fragment.kioskProfileViewModel.submitted.value = false
          // enrollResult is compared as a pair of numbers. For example, (50000, 420015) takes this
          // branch and shows a two-button dialog, where the login button runs
          // KioskProfileRetryLambda and cancel does nothing.
          if (fragment.kioskProfileViewModel.enrollResult.first == 50000 && fragment.kioskProfileViewModel.enrollResult.second == 420015) {
            AppUtils.showMessageDialog(fragment.requireContext(),
                                                   "",
                                                   AppUtils.resolveMessage(fragment.requireView(), it),
                                                   fragment.resources.getString(R.string.login_txt),
                                                   KioskProfileRetryLambda(fragment),
                                                   fragment.resources.getString(R.string.cancel), KioskProfileNoopLambda)
          } else {
            // Every other pair gets a one-button dialog whose action receives the whole
            // enrollResult. Its label is login for (0, 420012) and OK otherwise, so (0, 1) shows
            // OK.
            AppUtils.showHtmlDialog(fragment.requireContext(),
                                    "",
                                    AppUtils.resolveMessage(fragment.requireView(), it),
                                    if (fragment.kioskProfileViewModel.enrollResult.first == 0 && fragment.kioskProfileViewModel.enrollResult.second == 420012) fragment.resources
                                        .getString(R.string.login_txt) else fragment.resources.getString(R.string.ok),
                                    LoginNavigationAction(fragment, fragment.kioskProfileViewModel.enrollResult))
          }
        }
      }

      15 -> {
        val status = valueRaw as Boolean
        // True shows the progress dialog with the loading text, and false dismisses it.
        if (status) {
          fragment.showProgressDialog(R.string.loading)
        } else {
          fragment.dismissProgressDialog()
        }
      }

      16 -> {
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.cityLayout, valueOf)
      }

      17 -> {
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.stateLayout, valueOf)
      }

      18 -> {
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.phoneLayout, valueOf)
      }

      else -> {
        // Any kind outside 0–18 lands here and drives the email layout's error.
        val valueOf = valueRaw as Int?
        fragment.setFieldError(fragment.kioskProfileFragmentBinding.emailLayout, valueOf)
      }
    }
  }
}
