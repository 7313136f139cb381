/*
 * Fixed 530x65 container at the given x and at y 2, whose painting is done entirely by a
 * BarDrawListener that reads and writes this panel's package fields.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.ui.panel.BgPanel0105Renderer;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

/**
 * 信息栏面板，显示金币数值和剩余时间。
 *
 */
public final class InfoBarPanel extends Container {
    public static int iconCenterX;   // 金币图标中心X坐标，供金币飞行动画使用
    public static int iconCenterY;   // 金币图标中心Y坐标，供金币飞行动画使用
    /**
     * Null while no change animation is running; BarDrawListener creates it and clears it once its
     * draw reports it finished.
     */
    LoopAnimation animation;
    Texture goldIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
    Texture timeIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_time.png");
    BgPanel0105Renderer panel = new BgPanel0105Renderer();
    int lastValue = 0;

    public InfoBarPanel(int x) {
        super.setBounds(x, 2, 530, 65);
        super.setPainter(new BarDrawListener(this));
    }

    @Override
    public final void release() {
        this.goldIcon.dispose();
        this.timeIcon.dispose();
    }

}
