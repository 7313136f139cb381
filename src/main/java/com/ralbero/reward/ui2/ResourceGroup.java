/*
 * One activity-reward entry, made of a createdAt value, four platform texts created empty, and an
 * optional ItemCard. RewardRowRenderer draws the four texts as one row, ClaimButtonListener sends
 * createdAt, and RewardDataManager.releaseAll calls release.
 */
package com.ralbero.reward.ui2;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ResourceGroup {
	private long createdAt;
	// 标题
	private Cursor titleText = DefaultPlatform.getDefault().createText("");
	// 描述
	private Cursor descriptionText = DefaultPlatform.getDefault().createText("");
	// 内容
	private Cursor contentText = DefaultPlatform.getDefault().createText("");
	// 提示
	private Cursor hintText = DefaultPlatform.getDefault().createText("");

	private ItemCard pageLoader;

	public final void release() {
		// The ItemCard is refreshed and the field cleared, so a second release skips this branch;
		// the four texts are freed but their fields keep their references.
		if (pageLoader != null) {
			pageLoader.refresh();
			pageLoader = null;
		}

		contentText.free();
		hintText.free();
		descriptionText.free();
		titleText.free();
	}

	public final long getCreatedAt() {
		return createdAt;
	}

	public final Cursor getContentText() {
		return contentText;
	}

	public final Cursor getHintText() {
		return hintText;
	}

	public final Cursor getDescriptionText() {
		return descriptionText;
	}

	public final Cursor getTitleText() {
		return titleText;
	}

}
