/*
 * Holds the fixed content of the activity screen in one instance, created in a static initializer.
 * The constructor fills the three tab names, three announcements for the list tab, one server
 * update announcement and one redeem entry. The getters return the same Vector objects each time,
 * so every caller shares and can change them. The order of tabNames matters: ActivityCenter
 * selects the last index, and TabSelectListener matches the tab text.
 */
package com.ralbero.activity;

import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class ActivityData {
	private static ActivityData instance;
	private Announcement announcement;
	private Vector announcements;
	/**
	 * Holds Cursor objects, not Strings; ActivityTabRenderer and TabSelectListener cast each
	 * element to Cursor.
	 */
	private Vector tabNames;
	private Vector redeemEntries;
	
	public static ActivityData getInstance() {
		return instance;
	}
	
	static {
		instance = new ActivityData();
	}
	
	private ActivityData() {
		announcement = new Announcement();
		announcements = new Vector();
		tabNames = new Vector();
		redeemEntries = new Vector();
		
		// Index 0, 1 and 2 in this order; the last one is the tab opened first.
		tabNames.add(DefaultPlatform.getDefault().createCursor("串码兑换"));
		tabNames.add(DefaultPlatform.getDefault().createCursor("游戏公告"));
		tabNames.add(DefaultPlatform.getDefault().createCursor("活动公告"));
		
		Announcement anound = new Announcement();
		anound.setTitle("<s=0x000000>1.单笔充值送豪礼活动上线</s>");
		anound.setBody("<c=0x75BD74>2013-12-12 00:00:00</c> 至 <c=0xC16371>2012-12-19 24:00:00</c>期间，玩家单笔充值达到一定点券，即可在活动中心中领取相应奖励！");
		
		announcements.add(anound);
		
		anound = new Announcement();
		anound.setTitle("<s=0x000000>2.消费积分抽奖活动上线</s>");
		anound.setBody("<c=0x75BD74>2013-12-15 00:00:00</c> 至 <c=0xC16371>2012-12-23 24:00:00</c>期间，玩家消费钻石获得消费积分，使用消费积分可兑换大量超值奖励！");
				
		announcements.add(anound);
		
		anound = new Announcement();
		anound.setTitle("<s=0x000000>3.充值积分兑换活动上线</s>");
		anound.setBody("<c=0x75BD74>2013-12-15 00:00:00</c> 至 <c=0xC16371>2012-12-23 24:00:00</c>期间，玩家充值钻石即可获充值积分，使用消费积分可兑换大量超值奖励！");
		
		announcements.add(anound);

		// The single announcement read by GameNoticePainter and GameNoticeTitlePainter, separate
		// from the announcements list.
		announcement.setTitle("服务器更新公告");
		
		announcement.setBody("1. 开发并完成了六艺系统;<br>2. 开放装备系统;<br>3. 完善了物品系统;<br>4. 开放宝箱系统;<br>");
		announcement.setDate("2013-10-15");
		
		// RedeemCodePanel builds one name row and one input box per element of redeemEntries.
		RedeemEntry entry = new RedeemEntry();
		entry.setLabel("兑换");
		entry.setPrompt("兑换码：");
		entry.setDescription("请在下面输入框中输入您在内测活动中获得的内测礼包串码，提交后可获得相应礼包！");
		entry.setHint("例如 串码为123456 即输入123456");
		entry.setItemName("内测激活码");
		
		redeemEntries.add(entry);
	}
	
	public final Announcement getAnnouncement() {
		return this.announcement;
	}
	
	public final Vector getAnnouncements() {
		return this.announcements;
	}
	
	public final Vector getTabNames() {
		return tabNames;
	}
	
	public final Vector getRedeemEntries() {
		return this.redeemEntries;
	}
}
