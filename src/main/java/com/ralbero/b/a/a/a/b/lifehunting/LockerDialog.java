/*
 * Modal singleton dialog that lists the beasts currently attached to the hunt pool's slots, lets
 * the user toggle their lock by selecting them, and closes with a button. Its rows are drawn by
 * LockerItemRenderer, which reads the image loaded in onInit. The cancel method drops the cached
 * instance and frees the image and the list renderer.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.ListRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

public final class LockerDialog extends AnimatedScreen {
	private static LockerDialog instance;
	private ListRenderer list = new ListRenderer(new LockerItemRenderer(this));
	Texture image = null;

	
	public static LockerDialog getInstance() {
		if (instance == null) {
			instance = new LockerDialog();
		}
		return instance;
	}

	private LockerDialog() {
		super.setTitle("锁定命魄");
		super.hideCloseButton();
		super.setModal();
		// The dialog sits right-aligned with a 50 px margin and is centred vertically, so a
		// 1280×720 screen gives x = 680 and y = 30.
		super.setBounds(
				DefaultPlatform.getDefault().getWidth() - 550 - 50,
				(DefaultPlatform.getDefault().getHeight() - 660) / 2,
				550, 660);
		super.setAnimation(TRANSITION_SLIDE_TO_RIGHT);
		super.scrollMode = 0;
		// The beast list is a snapshot taken once here, so pool changes show only after cancel
		// lets a new instance be built.
		Vector beasts = new Vector();
		Vector slots = HuntManager.getInstance().getPool().getSlots();
		for (int i = 0; i < slots.size(); i++) {
			if (((HuntTarget) slots.get(i)).getTarget() != null) {
				beasts.add(((HuntTarget) slots.get(i)).getTarget());
			}
		}
		ScrollPanel scroller = new ScrollPanel();
		// The 110 px left below the scroller holds the 40 px notice, a 5 px gap and the 65 px
		// button.
		scroller.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight() - 110);
		scroller.setDirection((byte) 1);
		scroller.setForceRedraw(true);
		this.getContentArea().addChild(scroller);
		ListWidget content = new ListWidget();
		content.setBounds(0, 0, scroller.getWidth(), (list.getWidth() + list.getHeight()) * beasts.size());
		content.setItemPainter(list);	
		content.setItems(beasts);
		content.setSelectionListener(new LockerSelectListener(this));	
		scroller.addChild(content);
		int cursor = 0;
		cursor += scroller.getHeight(); 
		LabelItem advice = new LabelItem();
		advice.setText("锁定后的命魄不能被吞噬、出售！");
		advice.setTextColor(0xCCE5E6);
		advice.setBounds(0, cursor, this.getContentArea().getWidth(), 40);
		this.getContentArea().addChild(advice);
		cursor += advice.getHeight() + 5;		
		// With a 500 px content width, this places the 150 px button at x = 165.
		int offset = this.getContentArea().getWidth() / 2 - 75 - 10;
		ActionButton button = new ActionButton();
		button.setBounds(offset, cursor, 150, 65);
		button.setText("关闭");
		button.setHandler(new LockerCloseListener(this));	
		this.getContentArea().addChild(button);	
	}
	
	@Override
	public final void onInit() {
		image = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/locker.png");
	}

	@Override
	public final void cancel() {
		instance = null;
		image.release();
		image = null;
		list.dispose();
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
