/*
 * Shows the guild-war reward dialog as one shared instance, filled in onInit from GuildData's war
 * state. It stacks a personal-reward panel, a guild-reward panel and a tip line; both panels are
 * painted with background11 by renderers that hold this dialog. A claim button is added to a panel
 * only while the matching war-state flag, isJoinedWar or canSacrifice, is false, and the claim
 * listeners set that flag, so a dialog built after a claim has no button. cancel releases
 * background11 and clears the instance.
 */
package com.ralbero.guild;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;

public final class GuildWarRewardDialog extends AnimatedScreen {
	private static GuildWarRewardDialog instance;
	
	/**
	 * Returns the shared dialog. Because cancel clears it, the next call builds a fresh one.
	 */
	public static GuildWarRewardDialog getInstance() {
		if(instance==null)
			instance=new GuildWarRewardDialog();
		return instance;
	}

	private GuildWarRewardDialog() {
	}

	@Override
	public void cancel() {
		// Must follow onInit(), since background11 is only loaded there.
		background11.release();
		background11 = null;
		instance=null;
	}

	// 对话框的背景
	// 背景图片
	Texture background11;

	@Override
	public void onInit() {
		background11 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/tong/GVG/activityGvG_rewardBg.png");
		super.setTitle("公会战奖励");
		super.setModal();
		// Centres a 680x400 box; for example, a 1280x720 screen puts it at (300, 160).
		super.setBounds(
				(DefaultPlatform.getDefault().getScreenWidth() - 680) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 400) / 2, 680, 400);
		GuildWarState ps = GuildData.getInstance().getWarState();

		Container c1 = new Container();
		// Both panels take background11's height, so the texture must already be loaded when these
		// bounds are set.
		c1.setBounds(0, 0, super.getContent().getWidth(), background11.getHeight());
		c1.setBackground(new RewardPanelRenderer(this));
		super.getContent().addChild(c1);

		TextField t1 = new TextField();
		t1.setBounds(0, 0, c1.getWidth() - 160, c1.getHeight());
		t1.disableInput();
		t1.setText("个人排名奖励：");
		// 显示奖励信息
		if (ps.getPersonalRank() == 0) {
			t1.setTextSilently("暂无个人奖励");
		} else {
			t1.setTextSilently("您获得了个人第" + ps.getPersonalRank() + "名排名奖励:"
					+ ps.getPersonalPrestige() + "声望," + ps.getPersonalGold() + "金币");
		}
		t1.setPainter(new RewardTextRenderer(this));
		c1.addChild(t1);

		// btn1 is added to the content rather than c1, and because c1 sits at 0,0 they share one
		// origin: the button is 140px in from c1's right edge and vertically centred plus 10.
		if (!ps.isJoinedWar()) {
			ActionButton btn1 = new ActionButton();
			btn1.setBounds(c1.getWidth() - 140, (c1.getHeight() - 55) / 2 + 10, 120, 55);
			btn1.setText("领取");
			btn1.setHandler(new PersonalRewardClaimListener(this, ps));
			super.getContent().addChild(btn1);
		}
		Container c2 = new Container();
		// c2 starts 5px below c1; the tip field further down starts at c1 plus c2 height plus 10,
		// which is 5px below c2.
		c2.setBounds(0, c1.getHeight() + 5, super.getContent().getWidth(), background11.getHeight());
		c2.setBackground(new GuildRewardPanelRenderer(this));
		super.getContent().addChild(c2);

		TextField t2 = new TextField();
		t2.setBounds(0, 5, c2.getWidth() - 160, c2.getHeight());
		t2.disableInput();
		t2.setText("公会排名奖励：");
		// 显示奖励信息
		if (ps.getGuildRank() == 0) {
			t2.setTextSilently("暂无公会奖励");
		} else {
			t2.setTextSilently("您们公会获得了第" + ps.getGuildRank() + "名公会排名"
					+ " 奖励:" + ps.getGuildPrestige() + "声望," + ps.getGuildGold() + "金币");
		}
		t2.setPainter(new GuildRewardTextRenderer(this));
		c2.addChild(t2);

		if (!ps.canSacrifice()) {
			ActionButton btn2 = new ActionButton();
			// This button is a child of c2, so its y is relative to c2; the extra 5 matches t2's
			// 5px top offset.
			btn2.setBounds(c2.getWidth() - 140, (c2.getHeight() - 55) / 2 + 5 + 10, 120, 55);
			btn2.setText("领取");
			btn2.setHandler(new GuildRewardClaimListener(this, ps));
			c2.addChild(btn2);
		}

		TextField t3 = new TextField();
		t3.setBounds(0, c1.getHeight() + c2.getHeight() + 10, super.getContent().getWidth(), 50);
		t3.disableInput();
		t3
				.setTextSilently("提示：请在下一次公会战报名之前领取奖励，否则奖励将过期");
		t3.setPainter(new TipTextRenderer(this));
		super.getContent().addChild(t3);
	}
}
