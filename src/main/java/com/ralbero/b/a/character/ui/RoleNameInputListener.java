/*
 * Text callback for the role name field. On each change it copies the field's text into
 * RoleNameHolder, first cutting it when its default-charset encoding exceeds 14 bytes. Text within
 * 14 bytes, including an empty string, is stored unchanged.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class RoleNameInputListener implements StringCallback {
    final CharacterCreateScreen owner;

    RoleNameInputListener(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(TextField textField, String string) {
        RoleNameHolder instance = RoleNameHolder.getInstance();
        String absoluteX = textField.getText();
        if (absoluteX.getBytes().length > 14) {
            // Cut the name to at most 14 bytes without splitting a two-byte character
            int i = 0;
            int length = 0;
            for (int i2 = 0; i2 < 14; i2++) {
                // A character whose low byte equals the byte at this position counts as one
                // character. For mismatched bytes, the first of each pair advances length and the
                // second does not.
                if (((byte) absoluteX.charAt(length)) == absoluteX.getBytes()[i2]) {
                    length++;
                } else {
                    i++;
                    length += i % 2;
                }
            }
            absoluteX = absoluteX.substring(0, length);
        }
        instance.setName(absoluteX);
    }
}
