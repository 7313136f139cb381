/*
 * Builds a centered 600 by 350 single-instance dialog for trial resets. onInit reads the manager's
 * current level and, when that level is zero, compares the player's VIP level against the
 * manager's gold value. Those two checks choose both the text and the controls: either a checkbox,
 * a label and cancel and confirm buttons, or a single VIP button. cancel() clears the instance, so
 * the next getInstance() builds a fresh dialog.
 */
package com.ralbero.b.a.a.a.b.challenge.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.panel.Window01FrameRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;

public final class ResetDialog extends AnimatedScreen {
	
	private static ResetDialog instance;
	/**
	 * Set in onInit to true only when the manager's current level is 0; the confirm handler passes
	 * it on.
	 */
	boolean isFreeReset = false;
	private Window01FrameRenderer panel = new Window01FrameRenderer();
	
	private ResetDialog() {
	}

	/**
	 * Creates the instance lazily. isOpen() reports whether one exists without creating it.
	 */
	public static ResetDialog getInstance() {
		if (instance == null)
			instance = new ResetDialog();
		return instance;
	}

	public static boolean isOpen() {
		if (instance != null)
			return true;
		else
			return false;
	}

	@Override
	public final void onInit() {
		// The position comes from the screen size. On a 1280 by 720 screen, x = (1280-600)/2 = 340
		// and y = (720-350)/2 = 185.
		setBounds((-600 + DefaultPlatform.getDefault().getScreenWidth()) / 2,
				(-350 + DefaultPlatform.getDefault().getScreenHeight()) / 2, 600, 350);
		setRenderer(panel);
		Container localContainer1 = new Container();
		localContainer1.setBounds(0, 0, getContentArea().getWidth(),
				getContentArea().getHeight());
		getContentArea().addChild(localContainer1);
		int top;
		if (EmpowermentManager.getInstance().getCurrentLevel() != 0) {
			isFreeReset = false;
		} else {
			isFreeReset = true;
		}

		TextField textView = new TextField();
		textView.setBounds(0, 50, localContainer1.getWidth(), 80);
		if (EmpowermentManager.getInstance().getCurrentLevel() != 0) {
			textView.setTextSilently("您正在使用免费重置功能 ");
			textView.setText("剩余免费重置次数："
					+ EmpowermentManager.getInstance().getCurrentLevel());
		} else {
			if (GameManager.getInstance().getPlayerStats().getPlayer()
					.getVipLevel() >= EmpowermentManager.getInstance().getGold()) {
				textView.setTextSilently("消费"
						+ EmpowermentManager.getInstance().getPoints()
						+ "元宝可获得1次重置机会");
				textView.setText("剩余可购买次数："
						+ EmpowermentManager.getInstance().getGems());
			} else if (GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel() < EmpowermentManager.getInstance().getGold()) {
				textView.setTextSilently("VIP"
						+ EmpowermentManager.getInstance().getGold()
						+ "以上用户消费"
						+ EmpowermentManager.getInstance().getPoints()
						+ "元宝可增加1次重置机会 ");
			}
		}

		// Input is disabled so the field only displays text.
		textView.disableInput();
		textView.setPainter(new ResetDialogRenderer(this));
		localContainer1.addChild(textView);

		if (GameManager.getInstance().getPlayerStats().getPlayer()
				.getVipLevel() >= EmpowermentManager.getInstance().getGold()) {
			top = 10 + textView.getHeight();
			
			// The checkbox (50 px), a 10 px gap and the label (100 px) span 160 px and are
			// centered. A 600 px wide container gives (600 - 160) / 2 = 220.
			int firstLeft = (-50 + -10 + -100 + localContainer1.getWidth()) / 2;
			// With the 80 px text field, top becomes 10 + 80 + 50 = 140.
			top += 50;
			CheckBox checkBox = new CheckBox();
			checkBox.setBounds(firstLeft, top, 50, 40);
			checkBox.setListener(new NoShowAgainListener(this));
			localContainer1.addChild(checkBox);
			
			firstLeft += checkBox.getWidth();
			LabelItem textViewForgetTips = new LabelItem();
			textViewForgetTips.setBounds(firstLeft, 8 + top, 100, 40);
			textViewForgetTips.setFont(GameResources.fontSize24);
			textViewForgetTips.setTextColor(0x7C7B79);
			textViewForgetTips.setText("不再显示");
			localContainer1.addChild(textViewForgetTips);

			// The buttons go 10 px under the 40 px label: 140 + 40 + 10 = 190.
			top += textViewForgetTips.getHeight() + 10;
			// Two 85 px buttons and a 20 px gap span 190 px. A 600 px container gives (600 - 190)
			// / 2 = 205, and the second button starts at 205 + 85 + 20 = 310.
			firstLeft = (-170 + -20 + localContainer1.getWidth()) / 2;

			ActionButton cancelBtn = new ActionButton();
			cancelBtn.setBounds(firstLeft, top, 85, 55);
			cancelBtn.setText("取消");
			cancelBtn.setHandler(new ResetCancelHandler(this));
			localContainer1.addChild(cancelBtn);
			firstLeft += 20 + cancelBtn.getWidth();

			ActionButton confireBtn = new ActionButton();
			confireBtn.setBounds(firstLeft, top, 85, 55);
			confireBtn.setText("确认");
			confireBtn.setHandler(new ResetConfirmHandler(this));
			localContainer1.addChild(confireBtn);
		} else {
			top = 10 + textView.getHeight() + 50;
			// The 195 px button is centered; a 600 px container gives (600 - 195) / 2 = 202 after
			// integer division.
			int buttonLeft = (-195 + localContainer1.getWidth()) / 2;
			ActionButton becomeVipBtn = new ActionButton();
			becomeVipBtn.setBounds(buttonLeft, top, 195, 60);
			becomeVipBtn.setText("立即成为VIP");
			becomeVipBtn.setHandler(new BecomeVipHandler(this));
			localContainer1.addChild(becomeVipBtn);
		}
	}

	@Override
	public final void cancel() {
		// Clearing the instance makes getInstance() build a new dialog next time, so the
		// onInit checks run again.
		ResetDialog.instance = null;
	}
}
