/*
 * Watches one digit field of the redeem code form. While the owner allows digit entry, a typed
 * digit moves focus to the next field and the code is checked again.
 */
package com.cynetor.picsolve.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class DigitTextWatcher implements TextWatcher {

    final RedeemCodeFragment owner;

    DigitTextWatcher(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        if (this.owner.digitEntryEnabled) {
            // Only a field holding exactly one character from 0 to 9 triggers this. An empty field
            // after a deletion, a letter, or longer pasted text does nothing.
            if (s.length() == 1) {
                char c = s.charAt(0);
                if (c >= '0' && c <= '9') {
                    RedeemCodeFragment.advanceFocus(this.owner);
                    RedeemCodeFragment.checkCode(this.owner);
                }
            }
        }
    }
}
