/*
 * Handles the two buttons of the mapping confirm dialog, telling them apart by their label text.
 * Redo dismisses the dialog, clears every mapping, refocuses slot 0 and restores input mode 0. Use
 * writes the mapping to storage, closes both the mapping screen and the dialog, and sets input
 * mode 1.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

final class MappingDialogButtonListener implements ActionButtonHandler {
    final JoystickMapScreen screen;
    MappingDialogButtonListener( JoystickMapScreen screen ){
        this.screen = screen;
    }
    @Override
    public void onAction(ActionButton button) {
        // Compares against the labels KeySlotClickListener gave the buttons, so renaming one side
        // breaks the match.
        if(button.getText().equalsIgnoreCase("重设")){
            ((Window)button.getUserData()).dismiss();
            // Other slots were already unfocused when the last key was mapped, so focusing slot 0
            // leaves exactly one slot focused.
            screen.selectedIndex =0;
            screen.keyButtons[ screen.selectedIndex].setFocused(true);
            for(int i=0;i< screen.keyLayout.length;i++){
                screen.keyLayout[i][5]=-1;
            }

            DefaultPlatform.getDefault().setInputMode((byte) 0);
        }else if(button.getText().equalsIgnoreCase("使用")){
            try {
                // Record layout: the joystick name as modified UTF-8, an int row count, then per
                // row an int key value and an int mapped code. With 14 rows that is 4 + 14 × 8 =
                // 116 bytes after the name.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);

                dos.writeUTF(DefaultPlatform.getDefault().getJoystickName());

                dos.writeInt(screen.keyLayout.length);
                for (int i = 0; i< screen.keyLayout.length; i++){
                    dos.writeInt(screen.keyLayout[i][4]);
                    dos.writeInt(screen.keyLayout[i][5]);
                }
                byte[] bytes = bos.toByteArray();
                DefaultPlatform.getDefault().getStorage().writeBytes(bytes, "/xy/joystick.info");
            } catch (Exception e) {
                e.printStackTrace();
            }
            screen.dismiss();

            ((Window)button.getUserData()).dismiss();
            DefaultPlatform.getDefault().setInputMode((byte) 1);
        }
    }
}
