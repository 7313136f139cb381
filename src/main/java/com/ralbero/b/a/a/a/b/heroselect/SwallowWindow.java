/*
 * Builds the swallow panel: a full-size background label, a centred 410 x 470 area holding a
 * summon button, an experience box and a devour button, and six slot buttons along the left and
 * right edges. All slot buttons share one SwallowButtonListener and one SlotDrawer, which read
 * swallowBg and addIcon from this window and tell the slots apart by their user data.
 * setDevourInfo stores the gold cost, the experience and a formatted star chance in
 * package-private fields.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.e.render.ButtonPainter;

/**
 * Panel with a central summon area and six slot buttons. loadImages must run before buildLayout, which
 * reads swallowBg sizes, and before release, which frees all four textures.
 */
public final class SwallowWindow extends Container
{
    private Texture iconBg;
    /**
     * Package-private because SlotDrawer reads swallowBg and addIcon for its slot layout, and
     * buildLayout sizes every slot button from swallowBg.
     */
    Texture swallowBg;
    Texture addIcon;
    Texture levelBg;
    private boolean built;
    int gainedExp;
    String starChanceText;
    int goldCost;
    /**
     * Created once in the constructor and shared by all six slot buttons, together with
     * slotDrawer.
     */
    private ActionButtonHandler buttonListener;
    private ButtonPainter slotDrawer;

    public SwallowWindow() {
        this.iconBg = null;
        this.swallowBg = null;
        this.addIcon = null;
        this.levelBg = null;
        this.built = false;
        this.gainedExp = 0;
        this.starChanceText = "";
        this.goldCost = 0;
        this.buttonListener = new SwallowButtonListener(this);
        this.slotDrawer = new SlotDrawer(this);
    }

    @Override
    public final void release() {
        this.iconBg.release();
        this.iconBg = null;
        this.swallowBg.release();
        this.swallowBg = null;
        this.addIcon.release();
        this.addIcon = null;
        this.levelBg.release();
        this.levelBg = null;
    }

    /**
     * Gold cost and experience are stored as given; the star chance is kept only as display text.
     */
    public final void setDevourInfo(final int goldCost, final int gainedExp, final int percent) {
        this.gainedExp = gainedExp;
        this.goldCost = goldCost;
        // percent is given in hundredths and shown with two decimals
        this.starChanceText = String.valueOf(percent / 100);
        final int fraction = percent % 100;
        if (fraction > 0) {
            // A one-digit fraction needs a leading zero. 1205 gives "12.05%", 1250 gives "12.50%",
            // and 1200 gives "12%" because a zero fraction adds no decimals.
            if (fraction < 10) {
                this.starChanceText = this.starChanceText + ".0" + fraction;
            }
            else {
                this.starChanceText = this.starChanceText + "." + fraction;
            }
        }
        this.starChanceText = this.starChanceText + "%";
    }

    public final boolean isBuilt() {
        return this.built;
    }

    public final void buildLayout() {
        // This is not guarded, so each call adds a full set of children; isBuilt reports whether
        // a call has run.
        this.built = true;
        final LabelItem label = new LabelItem();
        label.setImage(this.iconBg);
        label.setBounds(0, 0, super.getWidth(), super.getHeight());
        super.addChild(label);
        final Container container = new Container();
        container.setBounds((super.getWidth() - 410) / 2, (super.getHeight() - 470) / 2, 410, 470);
        super.addChild(container);
        final ActionButton actionButton = new ActionButton();
        // The summon button covers the top 350 px of the centre area. It is painted by
        // SummonInfoRenderer and handled by SummonOpenListener.
        actionButton.setBounds(0, 0, container.getWidth(), 350);
        actionButton.setButtonPainter(new SummonInfoRenderer(this));
        actionButton.setHandler(new SummonOpenListener(this));
        container.addChild(actionButton);
        final Container container2 = new Container();
        // The experience box starts at y 355, just below the summon button, and holds the 160 x 50
        // devour button 60 px from its top.
        container2.setBounds((container.getWidth() - 270) / 2, 355, 270, 140);
        container2.setPainter(new SummonExpRenderer(this));
        container.addChild(container2);
        final ActionButton actionButton2 = new ActionButton();
        actionButton2.setText("吞噬");
        actionButton2.setBounds((container2.getWidth() - 160) / 2, 60, 160, 50);
        actionButton2.setHandler(new SummonDevourListener(this));
        container2.addChild(actionButton2);
        // six slot buttons in three rows of two; the user data is the slot index
        final int firstRow = 0;
        final ActionButton actionButton3 = new ActionButton();
        // Left buttons sit at x 27 and right ones at x 762. Rows start at 30 and are spaced by the
        // swallowBg height plus 15 px, so a 120 px background puts the rows at 30, 165 and 300.
        actionButton3.setBounds(27, firstRow * (this.swallowBg.getHeight() + 15) + 30, 43 + this.swallowBg.getWidth(), this.swallowBg.getHeight());
        actionButton3.setButtonPainter(this.slotDrawer);
        actionButton3.setHandler(this.buttonListener);
        // Left buttons get even indices and right ones odd: 0 and 1, 2 and 3, 4 and 5.
        actionButton3.setUserData(firstRow * 2 + 0);
        super.addChild(actionButton3);
        final ActionButton actionButton4 = new ActionButton();
        actionButton4.setBounds(762, firstRow * (this.swallowBg.getHeight() + 15) + 30, 43 + this.swallowBg.getWidth(), this.swallowBg.getHeight());
        actionButton4.setButtonPainter(this.slotDrawer);
        actionButton4.setHandler(this.buttonListener);
        actionButton4.setUserData(firstRow * 2 + 1);
        super.addChild(actionButton4);
        final int secondRow = 1;
        final ActionButton actionButton5 = new ActionButton();
        actionButton5.setBounds(27, secondRow * (this.swallowBg.getHeight() + 15) + 30, 43 + this.swallowBg.getWidth(), this.swallowBg.getHeight());
        actionButton5.setButtonPainter(this.slotDrawer);
        actionButton5.setHandler(this.buttonListener);
        actionButton5.setUserData(secondRow * 2 + 0);
        super.addChild(actionButton5);
        final ActionButton actionButton6 = new ActionButton();
        actionButton6.setBounds(762, secondRow * (this.swallowBg.getHeight() + 15) + 30, 43 + this.swallowBg.getWidth(), this.swallowBg.getHeight());
        actionButton6.setButtonPainter(this.slotDrawer);
        actionButton6.setHandler(this.buttonListener);
        actionButton6.setUserData(secondRow * 2 + 1);
        super.addChild(actionButton6);
        final int thirdRow = 2;
        final ActionButton actionButton7 = new ActionButton();
        actionButton7.setBounds(27, thirdRow * (this.swallowBg.getHeight() + 15) + 30, 43 + this.swallowBg.getWidth(), this.swallowBg.getHeight());
        actionButton7.setButtonPainter(this.slotDrawer);
        actionButton7.setHandler(this.buttonListener);
        actionButton7.setUserData(thirdRow * 2 + 0);
        super.addChild(actionButton7);
        final ActionButton actionButton8 = new ActionButton();
        actionButton8.setBounds(762, thirdRow * (this.swallowBg.getHeight() + 15) + 30, 43 + this.swallowBg.getWidth(), this.swallowBg.getHeight());
        actionButton8.setButtonPainter(this.slotDrawer);
        actionButton8.setHandler(this.buttonListener);
        actionButton8.setUserData(thirdRow * 2 + 1);
        super.addChild(actionButton8);
    }

    public final void loadImages() {
        this.iconBg = DefaultPlatform.getDefault().loadImage("/images/ui/retinue/swallow_bg.png");
        this.swallowBg = DefaultPlatform.getDefault().loadImage("/images/ui/retinue/beswallower_bg.png");
        this.addIcon = DefaultPlatform.getDefault().loadImage("/images/ui/retinue/icon_add.png");
        this.levelBg = DefaultPlatform.getDefault().loadImage("/images/ui/retinue/world_level_bg.png");
    }
}
