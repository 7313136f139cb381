/*
 * Builds the redeem tab. layout() puts a scroll panel inside the frame drawn by
 * RedeemCodePanelPainter, and a background text panel inside it; for each RedeemEntry in
 * ActivityData it then stacks a 50 px name row and a 200 px box. Each box holds a description, a
 * text field filled with the entry's prompt, a button labelled with the entry's label and a hint
 * left of the button. The painters draw the entry text on each paint, while the prompt and label
 * are copied once here. layout() needs the panel's bounds set first.
 */
package com.ralbero.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.Panel1Renderer;

public final class RedeemCodePanel extends Container{
	boolean         		loaded;
	Panel1Renderer      content;
	Texture        topBorder;
	Texture        bottomBorder;
	ScrollPanel      scrollLayout;
	Container         listPanel;
	Cursor title;

	public RedeemCodePanel() {
        loaded = false;
        content = new Panel1Renderer();
        topBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/actbroder01.png");
        bottomBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/activities/actbroder02.png");
        scrollLayout = new ScrollPanel();
        listPanel = new Container();
        title = DefaultPlatform.getDefault().createCursor("激活码兑换");

        super.setPainter(new RedeemCodePanelPainter(this));
    }
	
	@Override
	public final void release() {
        this.topBorder.dispose();
        this.bottomBorder.dispose();
        // Unlike the other two tab panels, this one also disposes its title Cursor.
        this.title.dispose();
    }
	
	final void layout() {
        // Unlike the other tabs there is no separate inner box: the scroll panel is inset 30 px on
        // every side, so a 600 by 500 panel gives 540 by 440.
        this.scrollLayout.setBounds(30, 30, super.getWidth() - 30 * 2, super.getHeight() - 30 * 2);
        this.scrollLayout.setDirection((byte)1);
        this.scrollLayout.setForceRedraw(true);
        super.addChild(this.scrollLayout);
        
        Container textPanel = new Container();
        // The height starts at 800 and grows after the entries are laid out if they need more.
        textPanel.setBounds(5, 5, this.scrollLayout.getWidth() - 5 * 2, 800);
        textPanel.setPainter(this.content);
        this.scrollLayout.addChild(textPanel);
        
        // Running y inside textPanel; each entry advances it by 50 + 200 + 10 = 260.
        int posy = 5;
        for (int index=0; index<ActivityData.getInstance().getRedeemEntries().size(); index++) {
        	RedeemEntry current = (RedeemEntry)ActivityData.getInstance().getRedeemEntries().elementAt(index);
        	
        	Container g1 = new Container();
            // Widths shrink 10 px at each level: for a 540 px scroll panel, textPanel is 530, g1
            // and g2 are 520 and g3 is 510.
            g1.setBounds(5, posy, textPanel.getWidth() - 5 * 2, 50);
            g1.setPainter(new RedeemItemNamePainter(this, current));
            textPanel.addChild(g1);
            posy += g1.getHeight();

            Container g2 = new Container();
            g2.setBounds(5, posy, textPanel.getWidth() - 5 * 2, 200);
            g2.setForceRedraw(true);
            g2.setPainter(this.content);
            textPanel.addChild(g2);
            posy += (g2.getHeight() + 10);

            Container g3 = new Container();
            g3.setBounds(5, 5, g2.getWidth() - 5 * 2, 70);
            g3.setPainter(new RedeemItemDescPainter(this, current));
            g2.addChild(g3);
            // Position inside g2, separate from the list position
            int innerY = g3.getHeight() + 5;

            TextField tf = new TextField();
            tf.setBounds(15, innerY, g2.getWidth() - 5 * 2 - 20, 30);
            // The field starts out holding the prompt text copied from the entry, not an empty
            // string.
            tf.setText(current.getPrompt().getText());
            g2.addChild(tf);
            innerY += (tf.getHeight() + 5);

            ActionButton button = new ActionButton();
            // Right-aligned 10 px from g2's right edge; with g2 520 wide the button sits at x =
            // 360.
            button.setBounds(g2.getWidth() - 150 - 10, innerY, 150, 65);
            button.setText(current.getLabel().getText());
            g2.addChild(button);
            final int right = g2.getWidth() - 150 - 10;

            Container hintg = new Container();
            // The hint fills the space left of the button with 15 px to spare: for a button at 360
            // it spans x 5 to 345 and, at 70 px tall, ends at y 180 inside the 200 px box.
            hintg.setBounds(5, innerY, right - 20, 70);
            hintg.setPainter(new RedeemHintPainter(this, current));
            g2.addChild(hintg);
        }
        // One entry gives posy 265, so the height stays 800; four entries give 5 + 4 × 260 = 1045.
        textPanel.setBounds(5, 5, textPanel.getWidth(), Math.max(800, posy));
        // Called after textPanel's final height is set.
        this.scrollLayout.updateBounds();
    }
}
