/*
 * Holds the shared friend and nearby-player lists as Vectors of Friend, reached through a lazily
 * made singleton. FriendPacketHandler clears the friend Vector and then replaces it, and the
 * window actions read and edit it. refreshNearby rebuilds the nearby Vector from units around the
 * player and leaves out anyone already in the friend list.
 */
package com.ralbero.friend;

import com.ralbero.battle.control.CombatUtil;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.GameRegistry;

import java.util.Vector;

/**
 * 好友列表
 *
 */
public final class FriendList
{
	private static FriendList instance;

	public static FriendList getInstance()
	{
		if (instance == null)
		{
			instance = new FriendList();
		}
		return instance;
	}

	private Vector friends;

	private Vector nearby;

	/**
	 * 构造
	 */
	public FriendList()
	{
		friends = new Vector();
		nearby = new Vector();
	}

	protected final void setFriends(Vector friends)
	{
		// Takes the caller's Vector as is; the list reply calls clearFriends before this, so the
		// old entries' labels are released.
		this.friends = friends;
	}

	public final void clearFriends()
	{
		while (friends.size() > 0)
		{
			Friend friend = (Friend) friends.remove(0);
			friend.dispose();
		}
	}

	/**
	 * @return the friends
	 */
	protected final Vector getFriends()
	{
		return friends;
	}

	/**
	 * @return the nearby
	 */
	protected final Vector getNearby()
	{
		return nearby;
	}

	public final void refreshNearby()
	{
		short rpos[] = GameManager.getInstance().getPlayerStats().getPlayer().getPosition();
		
		int startTime = CombatUtil.correctByStartTime(rpos[0]);
		int endTime = CombatUtil.correctByEndTime(rpos[1]);

		long[] _spriteInstanceIds = GameRegistry.getInstance().getFacade().findUnitsAt(startTime, endTime, 500);
		ObjectPool pool = ObjectPool.getInstance();

		// i-- then i++ keeps i at 0, so each pass removes and disposes the first element until the
		// Vector is empty.
		for (int i = 0; i < nearby.size(); i++)
		{
			Friend friend = (Friend) nearby.remove(i--);
			friend.dispose();
		}
		System.out.println("_spriteInstanceIds:" + _spriteInstanceIds.length);
		for (int i = 0; i < _spriteInstanceIds.length; i++)
		{
			BattleUnit sprite = pool.findById(_spriteInstanceIds[i]);
			System.out.println("sprite:" + sprite + ",type:" + (int) sprite.getUnitType());
			// Only units whose type is 1 become entries.
			if (sprite.getUnitType() == 1)
			{
				Friend friend = new Friend();
				friend.setName(sprite.getUnitName());

				friend.setPlayerId((int) sprite.getUnitId());
				friend.setLevel(sprite.getLevel());
				friend.setStatus(sprite.getVipLevel());

				if (sprite.getFactionName() == null)
				{
					friend.setGuildName("");
				}
				else
				{
					friend.setGuildName(sprite.getFactionName());
				}
				friend.setOnline(sprite.isAlive());
				/**
				 * 加为好友
				 */
				friend.setTitle("添加");

				// A unit already in friends is disposed and dropped, so it is not listed a second
				// time.
				for (int j = 0; j < friends.size(); j++)
				{
					Friend fri = (Friend) friends.get(j);
					if (fri.getPlayerId() == friend.getPlayerId())
					{
						friend.dispose();
						friend = null;
						break;
					}
				}
				if (friend != null)
				{
					nearby.add(friend);
				}
			}
		}
	}
}
