/*
 * Builds a report form from an inflated layout: a type chooser, four text inputs and a submit
 * button. Listener objects attached in bindListeners reach back through the companion accessors to
 * set five validity flags and to call updateSubmitButton. That method styles the button from the
 * flags and records the result in submitEnabled. submitReport checks the fields again itself,
 * builds a plain-text body and passes it with the chosen type to submitListener. The views must be
 * looked up before bindListeners and updateSubmitButton run, since both use the lateinit fields.
 */
package com.fennomex.camera.lite.ugc.views.report

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.fennomex.camera.lite.ugc.R

class ReportView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    interface OnSubmitListener {
        fun onSubmit(type: Int, value: String)
    }

    /**
     * The five flags change only through the companion setters and all start false, so the button
     * first appears in its disabled style.
     */
    private var contactNameValid = false
    private var contactInfoValid = false
    private var copyrightValid = false
    private var descriptionValid = false
    private var chooseValid = false
    private var submitEnabled = false
    private lateinit var warningTip: View
    private lateinit var chooseView: ReportChooseView
    private lateinit var contactNameView: ReportInputView
    private lateinit var contactInfoView: ReportInputView
    private lateinit var copyrightView: ReportInputView
    private lateinit var descriptionView: ReportInputView

    var submitListener: OnSubmitListener? = null

    /**
     * Bound to the main looper; updateSubmitButton removes any pending message with what 256 on
     * every refresh.
     */
    internal val handler: Handler = ReportHideHandler(this, Looper.getMainLooper())
    init {

        LayoutInflater.from(context).inflate(R.layout.report_root_layout, this)
        orientation = VERTICAL
        // Each lookup throws during construction if the inflated layout lacks that id.
        warningTip = findViewById(R.id.warning_tip)!!
        chooseView = findViewById(R.id.report_choose_view)!!
        contactNameView = findViewById(R.id.contact_name)!!
        contactInfoView = findViewById(R.id.contact_info)!!
        copyrightView = findViewById(R.id.copyright_owner)!!
        descriptionView = findViewById(R.id.description_info)!!
        bindListeners()
        updateSubmitButton()
    }

    private fun bindListeners() {
        chooseView.setChooseChangeListener(ReportChooseChangeListener(this))
        contactNameView.setChangeListener(FirstInputTextListener(this))
        contactInfoView.setChangeListener(SecondInputTextListener(this))
        copyrightView.setChangeListener(ThirdInputTextListener(this))
        descriptionView.setChangeListener(FourthInputTextListener(this))
        this.findViewById<TextView>(R.id.submit_view)!!.setOnClickListener(ReportToggleClickListener(this))

    }


    /**
     * Returns without submitting on a negative chooseType or a blank description. Only type 0 also
     * needs the three contact fields, and the validity flags are not read here.
     */
    internal fun submitReport() {
        val chooseType = chooseView.chooseType
        if (chooseType < 0) {
            return
        }
        val descriptionText = descriptionView.text
        if (descriptionText.isNullOrBlank()) {
            return
        }
        val stringBuilder = StringBuilder()
        if (chooseType == 0) {
            val contactName = contactNameView.text
            if (contactName.isNullOrBlank()) {
                return
            }
            val contactInfo = contactInfoView.text
            if (contactInfo.isNullOrBlank()) {
                return
            }
            val copyright = copyrightView.text
            if (copyright.isNullOrBlank()) {
                return
            }
            stringBuilder.append("UserName:$contactName\n")
            stringBuilder.append("ContactInfo:$contactInfo\n")
            stringBuilder.append("Copyright:$copyright\n")
        }
        stringBuilder.append("Description:$descriptionText\n")
        // With no listener set, the built text is dropped.
        submitListener?.onSubmit(chooseType, stringBuilder.toString())
    }

    internal fun updateSubmitButton() {
        warningTip.visibility = View.GONE
        handler.removeMessages(256)
        // All five flags must be true for the enabled style, whatever type is chosen.
        if (chooseValid && contactInfoValid
                && contactNameValid && copyrightValid && descriptionValid) {
            findViewById<TextView>(R.id.submit_view)!!.background = resources.getDrawable(R.drawable.shape_bg_round_rect_yellow)
            // 0xFF131313 does not fit in an Int, so it is a Long literal; toInt keeps its bits as
            // an opaque ARGB colour.
            findViewById<TextView>(R.id.submit_view)!!.setTextColor(0xFF131313.toInt())
            submitEnabled = true
        } else {
            findViewById<TextView>(R.id.submit_view)!!.background = resources.getDrawable(R.drawable.shape_bg_round_rect_dark)
            findViewById<TextView>(R.id.submit_view)!!.setTextColor(Color.WHITE)
            submitEnabled = false
        }
    }

    /**
     * Clears focus, then hides the soft keyboard through the view's window token. Errors are only
     * logged, and only when DEBUG is on.
     */
    fun hideKeyboard(view: View?) {
        try {
            // No focused child gives null here; the failure is swallowed like any other.
            view!!.clearFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            if (ReportView.DEBUG) {
                Log.i("ReportView", "hideKeyboard", e)
            }
        }

    }

    companion object {
        private val DEBUG = false

        // Accessors the report listeners (Java) call with the view as the first argument.
        @JvmStatic fun getChooseView(view: ReportView): ReportChooseView = view.chooseView
        @JvmStatic fun getContactNameView(view: ReportView): ReportInputView = view.contactNameView
        @JvmStatic fun getContactInfoView(view: ReportView): ReportInputView = view.contactInfoView
        @JvmStatic fun getCopyrightView(view: ReportView): ReportInputView = view.copyrightView
        @JvmStatic fun getDescriptionView(view: ReportView): ReportInputView = view.descriptionView
        @JvmStatic fun getWarningTip(view: ReportView): View = view.warningTip
        @JvmStatic fun getHideHandler(view: ReportView): Handler = view.handler
        @JvmStatic fun isSubmitEnabled(view: ReportView): Boolean = view.submitEnabled
        /**
         * The setters only store the flag; the button does not change until updateSubmitButton is
         * called.
         */
        @JvmStatic fun setChooseValid(view: ReportView, valid: Boolean) { view.chooseValid = valid }
        @JvmStatic fun setContactNameValid(view: ReportView, valid: Boolean) { view.contactNameValid = valid }
        @JvmStatic fun setContactInfoValid(view: ReportView, valid: Boolean) { view.contactInfoValid = valid }
        @JvmStatic fun setCopyrightValid(view: ReportView, valid: Boolean) { view.copyrightValid = valid }
        @JvmStatic fun setDescriptionValid(view: ReportView, valid: Boolean) { view.descriptionValid = valid }
        @JvmStatic fun submitReport(view: ReportView) = view.submitReport()
        @JvmStatic fun updateSubmitButton(view: ReportView) = view.updateSubmitButton()
    }
}
