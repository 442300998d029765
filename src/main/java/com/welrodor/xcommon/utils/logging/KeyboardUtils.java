/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager obtained from
 * the given context.
 */
package com.welrodor.xcommon.utils.logging;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public KeyboardUtils() {
    }

    public static void showSoftInput(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        // After the request aimed at the field, toggleSoftInput flips the keyboard's visibility
        // with the forced-show flag.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window; flags 0 puts
        // no condition on the hide.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
