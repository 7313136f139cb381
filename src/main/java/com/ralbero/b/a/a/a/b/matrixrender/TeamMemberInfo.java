/*
 * Holds one member's data for the hire panel and keeps the derived display texts in step with it.
 * Setters rewrite the name, level, price and hire-count texts, a head image is loaded from an
 * index, and the invite flag carries a 30-second countdown checked on each query. Every text is
 * created in the constructor and released by dispose, so an instance is not usable after dispose.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class TeamMemberInfo {
	private int playerId;
	private byte type;
	private Cursor nameText;
	private Cursor inviteLabel;
	private Texture headImage;
	private short level;
	private Cursor levelText;
	private byte role;
	private byte headIndex;
	private Cursor hintText;
	private Cursor usableText;
	private Cursor spareText;
	private Cursor priceText;
	private int usableCount;
	private int price;
	private boolean ready;
	private boolean inviting;
	private int lastUsable;
	private long inviteTime;

	public TeamMemberInfo() {
		this.inviting = false;
		this.nameText = DefaultPlatform.getDefault().createText("");

		this.inviteLabel = DefaultPlatform.getDefault().createText("已邀请");
		this.levelText = DefaultPlatform.getDefault().createText("");
		this.hintText = DefaultPlatform.getDefault().createText("");
		this.usableText = DefaultPlatform.getDefault().createText("");
		this.spareText = DefaultPlatform.getDefault().createText("");
		this.priceText = DefaultPlatform.getDefault().createText("");

		// lastUsable records the max count the usable text was built with; starting at 0 makes
		// getUsableText rebuild once any nonzero max is set.
		this.lastUsable = 0;
		return;
	}

	public final byte getType() {
		return type;
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public final void setUsableCount(int usableCount) {
		this.usableCount = usableCount;
		// A zero count gets one colour tag and any other count the other; count 2 with max 5 reads
		// 可雇用 2/5 次.
		String usableColor = (this.usableCount == 0) ? "0xffffff" : "0x7b7bc1";

		// Recording the max here lets getUsableText skip rebuilding until TeamManager's max count
		// changes.
		this.lastUsable = TeamManager.getInstance().getMaxCount();
		this.usableText.setText("<c=" + usableColor + ">可雇用 "
				+ this.usableCount
				+ "/" + TeamManager.getInstance().getMaxCount() + " 次</c>");
	}

	public final void setName(String name) {
		this.nameText.setText(name);
	}

	public final void setLevel(short level) {
		this.level = level;
		this.levelText.setText(this.level + "级");
	}

	public final void setInviting(boolean inviting) {
		this.inviting = inviting;
		// The start time is reset on every call, setInviting(false) included.
		this.inviteTime = System.currentTimeMillis();
	}

	public final Cursor getUsableText() {
		// rebuild the text when the maximum hire count has changed
		if (this.lastUsable != TeamManager.getInstance().getMaxCount()) {
			String usableColor = (this.usableCount == 0) ? "0xffffff" : "0x7b7bc1";

			this.lastUsable = TeamManager.getInstance().getMaxCount();
			this.usableText.setText("<c=" + usableColor + ">可雇用 "
					+ this.usableCount
					+ "/" + TeamManager.getInstance().getMaxCount() + " 次</c>");
		}

		return this.usableText;
	}

	public final void setRole(byte role) {
		this.role = role;
	}

	public final void setPrice(int price) {
		this.price = price;
		if (this.price == 0) {
			this.priceText.setText("免费");
		} else {
			// A nonzero price is shown as its decimal digits; zero shows 免费.
			this.priceText.setText(Integer.valueOf(this.price).toString());
		}
	}

	public final void setHint(String hint) {
		this.hintText.setText(hint);
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final int getPrice() {
		return this.price;
	}

	public final void setHeadIndex(byte headIndex) {
		this.headIndex = headIndex;
		// The index is appended after head0, so 5 loads icon_player_head05.png and 12 loads
		// icon_player_head012.png; a null load falls back to 888888.png.
		this.headImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/team/head/icon_player_head0" + this.headIndex + ".png");

		if (this.headImage == null) {
			this.headImage = DefaultPlatform.getDefault().loadImage(
					"/images/ui/team/head/888888.png");
		}
	}

	public final void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public final Cursor getPriceText() {
		return this.priceText;
	}

	public final int getPlayerId() {
		return this.playerId;
	}

	public final Cursor getNameText() {
		return this.nameText;
	}

	public final Texture getHeadImage() {
		// Also covers the case where setHeadIndex was never called, loading the fallback head on
		// first use.
		if (this.headImage == null) {
			this.headImage = DefaultPlatform.getDefault().loadImage(
					"/images/ui/team/head/888888.png");
		}
		return this.headImage;
	}

	public final short getLevel() {
		return this.level;
	}

	public final Cursor getLevelText() {
		return this.levelText;
	}

	public final boolean isInviting() {
		// an invitation expires 30 seconds after it was sent
		if (this.inviting) {
			// Seconds left use integer division: 12.5 s elapsed gives 18, 30.9 s gives 0 and still
			// counts as inviting, and 31 s gives -1 and clears the flag.
			long elapsed = System.currentTimeMillis() - this.inviteTime;
			long left = 30L - elapsed / 1000L;
			if (left < 0L) {
				this.inviting = false;
			} else {
				// Each query while pending rewrites inviteLabel with the seconds left, e.g.
				// 邀请(18).
				this.inviteLabel.setText("邀请(" + left + ")");
			}
		}

		return this.inviting;
	}

	public final boolean isReady() {
		return this.ready;
	}

	public final void dispose() {
		this.nameText.dispose();
		this.levelText.dispose();
		this.hintText.dispose();
		this.inviteLabel.dispose();
		this.usableText.dispose();
		this.spareText.dispose();
		this.priceText.dispose();
		this.headImage.dispose();
	}
}
