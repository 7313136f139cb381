/*
 * Row model for one player in the friend and nearby tables. Setters fill it from packets or battle
 * units and push text into platform Cursor labels that the cell painters draw. The constructor
 * creates every label except the display label, which setDisplayName makes. dispose releases them
 * all, after which the label getters return null.
 */
package com.ralbero.friend;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.RowData;

/**
 * 好友模型，用于ColumnTable渲染
 */
public final class Friend implements RowData
{
	/** 头像ID */
	private byte avatarId;

	/** 显示名称 */
	private Cursor displayLabel;

	private Cursor levelLabel;

	private short level;

	private String guildName;

	private Cursor guildLabel;

	private int playerId;

	private byte status;

	private Cursor nameLabel;

	private Cursor titleLabel;
	
	private boolean online;
	
	/**
	 * 构造
	 */
	public Friend()
	{
		// The four labels start empty so setters can change their text without null checks.
		titleLabel = DefaultPlatform.getDefault().createCursor("");
		nameLabel = DefaultPlatform.getDefault().createCursor("");
		guildLabel = DefaultPlatform.getDefault().createCursor("");
		levelLabel = DefaultPlatform.getDefault().createCursor("");
	}

	/**
	 * 取得标题
	 */
	public final Cursor getTitleLabel()
	{
		return titleLabel;
	}

	public final void setAvatarId(byte avatarId)
	{
		this.avatarId = avatarId;
	}

	public final void setPlayerId(int playerId)
	{
		this.playerId = playerId;
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 */
	public final void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	public final void setLevel(short level)
	{
		this.level = level;
		// A level of 25 becomes the text "25级".
		levelLabel.setText(this.level + "级");
	}

	public final void setOnline(boolean online)
	{
		this.online = online;
	}

	public final void setStatus(byte status)
	{
		this.status = status;
	}

	/**
	 * 设置名字
	 * 
	 * @param name
	 *            名字
	 */
	public final void setName(String name)
	{
		nameLabel.setText(name);
	}

	@Override
	public final Object[] getValues()
	{
		// Each of the four columns gets the whole Friend, so every cell painter casts the cell
		// value back to Friend.
		return new Object[] { this, this, this, this };
	}

	public final Cursor getNameLabel()
	{
		return nameLabel;
	}

	public final void setGuildName(String guildName)
	{
		this.guildName = guildName;
		guildLabel.setText(guildName);
	}

	public final Cursor getLevelLabel()
	{
		return levelLabel;
	}

	public final Texture getAvatarIcon()
	{
		// Looked up by avatarId on every call rather than stored.
		return GameDisplayUtils.getHeadIcon(avatarId);
	}

	public final void setDisplayName(String s)
	{
		// Names over 9 characters keep the first 8 plus "....": "abcdefghij" shows as
		// "abcdefgh....", and a 9-character name is unchanged.
		if (s.length() > 9)
		{
			s = s.substring(0, 8);
			s = s + "....";
		}
		displayLabel = DefaultPlatform.getDefault().createCursor(s);
	}

	public final int getPlayerId()
	{
		return playerId;
	}

	public final Cursor getDisplayLabel()
	{
		return displayLabel;
	}

	public final Cursor getGuildLabel()
	{
		return guildLabel;
	}

	public final boolean isOnline()
	{
		return online;
	}

	public final void dispose()
	{
		nameLabel.release();
		nameLabel = null;
		levelLabel.release();
		levelLabel = null;
		guildLabel.release();
		guildLabel = null;
		titleLabel.release();
		titleLabel = null;
		// displayLabel is null until setDisplayName runs, hence the check.
		if (displayLabel != null)
		{
			displayLabel.release();
			displayLabel = null;
		}
	}
}
