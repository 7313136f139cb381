/*
 * A modal joystick mapping screen drawn over a dimmed backdrop, with one button per entry in
 * keyLayout. Clicking a slot stores the pressed key code in that row's last column. After every
 * slot is filled, the listener applies the remaps, records lastActionTime and opens a confirm
 * dialog whose countdown comes from getRemainingSeconds. The listeners, painters and dialog
 * classes all share this screen's keyLayout, keyButtons and selectedIndex directly. cancel clears
 * the singleton, which is what isShowing reports, and releases the textures and cursors.
 */
package com.ralbero.joystick.settings;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class JoystickMapScreen extends AnimatedScreen {
    private static JoystickMapScreen instance =null;

    private Texture focusImage;
    Texture stickImage;

    //每行：x, y, 宽, 高, 键值, 映射的手柄键(-1为未设置)
    int[][] keyLayout={
            {320,270,52,52,87,-1},
            {378,330,52,52,68,-1},
            {320,385,52,52,83,-1},
            {263,330,52,52,65,-1},
            {525,315,75,65,10,-1},
            {710,315,75,65,10,-1},
            {927,230,75,75,1,-1},
            {1010,315,75,75,2,-1},
            {925,395,75,75,3,-1},
            {840,315,75,75,4,-1},
            {80,20,160,45,5,-1},
            {1070,20,160,45,6,-1},
            {90,75,135,40,7,-1},
            {1074,75,135,40,8,-1}
    };
    /**
     * Parallel to keyLayout: button i shows and edits row i, and each button's user data is i.
     */
    ActionButton[] keyButtons=new ActionButton[keyLayout.length];

    /**
     * Set when all slots have been mapped; the countdown is measured from it.
     */
    long lastActionTime=0;
    private long timeoutMillis=15*1000;

    /**
     * Incremented on each mapping and reset to 0 on redo. Focus is moved by scanning keyLayout,
     * not by this value.
     */
    int selectedIndex =0;

    /**
     * MappingDialogUpdater rewrites this text on every dialog paint.
     */
    Cursor promptText = DefaultPlatform.getDefault().createCursor("");
    Cursor hintText = DefaultPlatform.getDefault().createCursor("");

    private JoystickMapScreen(){

    }

    public static JoystickMapScreen getInstance (){
        if (instance == null)
            instance = new JoystickMapScreen();
        return instance;
    }

    public static boolean isShowing(){
        return instance != null;
    }

    /**
     * Integer division truncates toward zero. For example, 4000 ms elapsed gives 11. Once more
     * than 14000 ms have elapsed the result is already 0, and after 16000 ms it turns negative.
     */
    final long getRemainingSeconds(){
        return (timeoutMillis - (System.currentTimeMillis()-lastActionTime)) / 1000;
    }

    @Override
    public final void onInit() {
        // The stick image sets the window's size and is drawn by MapBackgroundRenderer. Both
        // textures are released in cancel.
        stickImage = DefaultPlatform.getDefault().loadTexture("/images/ui/setting/joystrock_01.png");
        focusImage = DefaultPlatform.getDefault().loadTexture("/images/ui/setting/focus.png");

        // Input mode 0 holds while keys are being captured. KeySlotClickListener switches to 1
        // when the confirm dialog opens, and the dialog listeners switch back to 0 on redo.
        DefaultPlatform.getDefault().setInputMode((byte) 0);

        this.setTitle("");
        this.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        this.scrollMode = 3;
        // Sizes the window to the stick image and centres it on screen.
        this.setBounds( (DefaultPlatform.getDefault().getScreenWidth() - stickImage.getWidth()) / 2,(DefaultPlatform.getDefault().getScreenHeight() - stickImage.getHeight()) / 2,stickImage.getWidth(),stickImage.getHeight());
        this.setHeaderHeight(0);
        this.hideCloseButton();
        this.setModal();
        setRenderer(new MapBackgroundRenderer(this));

        Container mainArea = new Container();
        mainArea.setBounds(0,0,this.getWidth(),this.getHeight());
        addChild(mainArea);


        //添加手柄键布局
        for(int i=0;i<keyLayout.length;i++){
            keyButtons[i]=new ActionButton();
            keyButtons[i].setBounds(keyLayout[i][0],keyLayout[i][1],keyLayout[i][2],keyLayout[i][3]);
            keyButtons[i].setUserData(i);
            // Only slot 0 starts focused, so mapping begins with the first row.
            if(i==0)keyButtons[i].setFocused(true);
            keyButtons[i].setButtonPainter(new KeyLabelRenderer(this));
            keyButtons[i].setEventListener(new KeySlotClickListener(this));
            getContentArea().addChild(keyButtons[i]);
        }
    }

    @Override
    public final void cancel(){
        instance = null;
        stickImage.release();
        focusImage.release();
        promptText.release();
        hintText.release();
    }
}
