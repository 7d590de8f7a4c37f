/*
 * Builds a LinearLayout around one EditText that fills its width. The EditText's input type is
 * copied from the XML tag's attributes when the view is inflated. Callers read what was typed
 * through text and set the hint through setTextHint.
 */
package com.privetix.usercenter.login.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.privetix.usercenter.R

/**
 * One input line of the login and binding screens: an EditText with a hint. The layout's
 * android:inputType applies to it.
 */
class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val editText = EditText(context)

    init {
        editText.id = R.id.input_view_edit
        // The android:inputType value is read as a raw int. Without attrs (the view built in code)
        // or without the attribute, the field falls back to plain text.
        editText.inputType = attrs?.getAttributeIntValue(ANDROID_NAMESPACE, "inputType", InputType.TYPE_CLASS_TEXT)
                ?: InputType.TYPE_CLASS_TEXT
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each read gives the field's current content untrimmed; callers trim it themselves.
     */
    val text: String
        get() = editText.text.toString()

    fun setTextHint(hint: String) {
        editText.hint = hint
    }

    private companion object {
        /**
         * The namespace under which android: attributes are looked up in an AttributeSet.
         */
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
