/*
 * Keeps the sell quantity field holding a whole number from 0 up to the slot's count, rewriting
 * the text silently so this callback is not set off again.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class QuantityValidator implements StringCallback {
    final SellWindow window;
    
    QuantityValidator(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void onTextChanged(TextField field, String input) {
        String text = field.getText();
        // Empty or non-digit input is replaced with 1.
        if (text.trim().length() == 0) {
            field.setTextSilently(new StringBuilder(String.valueOf(1)).toString());
        } else if (!text.matches("[0-9]*")) {
            field.setTextSilently(new StringBuilder(String.valueOf(1)).toString());
        } else {
            // Only the first 7 digits are parsed, so the int cannot overflow; "123456789" becomes
            // 1234567 and is then capped at the slot count.
            int quantity = Integer.parseInt(text.length() > 7 ? text.substring(0, 7) : text);
            if (quantity > this.window.item.getCount()) {
                field.setTextSilently(new StringBuilder().append(this.window.item.getCount()).toString());
            } else if (quantity < 0) {
                field.setTextSilently(new StringBuilder(String.valueOf(1)).toString());
            } else {
                field.setTextSilently(new StringBuilder(String.valueOf(quantity)).toString());
            }
        }
    }
}
