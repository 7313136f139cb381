/*
 * Popup that lists the Currency entries gathered through addReward in a card area painted by
 * RankRewardRenderer, with one confirm button wired to ArenaCloseListener. onInit centres a 600 by
 * 325 window and places the button just under the card area.
 */
package com.ralbero.arena.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.BgPanel0104Renderer;
import com.ralbero.ui.panel.WindowTitleRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

import java.util.Vector;

/**
 * Single shared reward popup. Entries added with addReward stay in rewards until cancel.
 */
public final class RewardDialog extends AnimatedScreen {

    /**
     * Set on the first getInstance call and cleared by cancel.
     */
    private static RewardDialog      instance;
    
    private WindowTitleRenderer             panel;
    BgPanel0104Renderer             content;
    Vector                   rewards   = new Vector();


    public static RewardDialog getInstance() {
        if ( RewardDialog.instance == null) {
            RewardDialog.instance = new RewardDialog();
        }
        return RewardDialog.instance;
    }


    public final void addReward( Currency reward) {
        this.rewards.add( reward);
    }


    @Override
    public final void onInit() {
        this.panel = new WindowTitleRenderer();
        this.content = new BgPanel0104Renderer();
        
        // Centred on screen: with a screen width of 1280, the left edge is (1280 - 600) / 2 = 340.
        super.setBounds( ( DefaultPlatform.getDefault().getScreenWidth() - 600) / 2, 
                            ( DefaultPlatform.getDefault().getScreenHeight() - 325) / 2, 
                            600, 325);        
        
        super.setAnimation(TRANSITION_CENTER_CLEAR);        
        super.setRenderer( this.panel);


        Container cardgroup = new Container();
        // The card area is inset 20 px on each side and stops 70 px short of the bottom, leaving
        // room for the button.
        cardgroup.setBounds( 20, 0, super.getContentArea().getWidth() - 40, super.getContentArea().getHeight() + 0 - 70);
        cardgroup.setForceRedraw( true);
        cardgroup.setPainter( new RankRewardRenderer( this));
        super.getContentArea().addChild( cardgroup);

        // The button row starts 10 px below the card area, and the button is 200 wide and centred
        // horizontally.
        int y = cardgroup.getHeight() + 10 + 0;

        ActionButton b3 = new ActionButton();
        b3.setText( "确定");
        b3.setHandler( new ArenaCloseListener( this));
        b3.setBounds( ( super.getContentArea().getWidth() - 200) / 2, y, 200, 65);
        super.getContentArea().addChild( b3);
    }


    /**
     * Clearing the singleton and emptying rewards means the next getInstance starts with an
     * empty list.
     */
    @Override
    public final void cancel() {
        instance = null;

        while (this.rewards.size() > 0) {
            this.rewards.remove( 0);
        }
    }
}
