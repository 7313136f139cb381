/*
 * Parses the server's friend replies, chosen by the inherited protocolId. The list reply rebuilds
 * FriendList and redraws an open FriendWindow. The add, request and delete replies re-request the
 * list on success while the window is open. An incoming request opens an accept/reject dialog.
 * Every case first reads a success byte, where 1 means success, and a UTF message shown in an info
 * dialog on failure. Read errors are logged and the rest of that packet is dropped.
 */
package com.ralbero.friend;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.ActionButtonHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 好友(包及请求)包处理器
 *
 */
public final class FriendPacketHandler extends PacketHandler
{
	private static FriendPacketHandler instance;

	public static final FriendPacketHandler getInstance()
	{
		if (instance == null)
		{
			instance = new FriendPacketHandler();
		}
		return instance;
	}

	/**
	 * 构造
	 */
	public FriendPacketHandler()
	{
	}

	@Override
	public final void parse(DataInputStream stream)
	{
		boolean success = false;
		String errorMsg = null;
		switch (protocolId)
		{
			case 3160321:// 获取列表
			{
				try
				{
					// 通告客户端错误消息
					boolean isSuccess = stream.readByte() == 1;
					errorMsg = stream.readUTF();
					if (isSuccess)
					{
						// Old entries are disposed before the new Vector replaces them, which
						// releases their labels.
						FriendList.getInstance().clearFriends();

						Vector friendList = new Vector();
						// The count is a signed short, so a count read as zero or negative builds
						// an empty list.
						int size = stream.readShort();
						while (size-- > 0)
						{
							// Field order must match the packet: id, name, avatar, status,
							// level, display name, online flag.
							Friend friend = new Friend();
							friend.setPlayerId(stream.readInt());
							friend.setName(stream.readUTF());
							friend.setAvatarId(stream.readByte());
							friend.setStatus(stream.readByte());

							friend.setLevel(stream.readShort());
							friend.setDisplayName(stream.readUTF());
							friend.setOnline(stream.readBoolean());
							friendList.add(friend);
						}
						FriendList.getInstance().setFriends(friendList);
						// Only an open window is rebuilt; a closed window gets fresh data through
						// the request its onInit sends.
						if (FriendWindow.isOpen())
						{
							FriendWindow.getInstance().buildContent();
						}
					}
					else
					{
						OverlayManager.showInfoDialog("读取失败", errorMsg);
					}
				}
				catch (IOException exp)
				{
					Log.getInstance().logException(exp);
				}
				break;
			}
			case 3162113: // 加为好友
			{
				try
				{
					success = stream.readByte() == 1;
					errorMsg = stream.readUTF();
					if (success)
					{
						if (FriendWindow.isOpen())
						{
							// 12345 is the request onInit also sends, so the list reply that
							// follows redraws the window.
							Packet.create(12345).send();
						}
					}
					else
					{
						OverlayManager.showInfoDialog("添加失败", errorMsg);
					}
				}
				catch (IOException exp)
				{
					Log.getInstance().logException(exp);
				}
				finally
				{
					// Runs even after a read error and repaints the table from the current
					// FriendList.
					if (FriendWindow.isOpen())
					{
						FriendWindow.getInstance().refreshFriendTable();
					}
				}
				break;
			}
			case 3159297: // 请求加为好友
			{
				try
				{
					success = stream.readByte() == 1;
					errorMsg = stream.readUTF();
					if (success)
					{
						if (FriendWindow.isOpen())
						{
							Packet.create(12345).send();
						}
					}
					else
					{
						OverlayManager.showInfoDialog("添加失败", errorMsg);
					}
				}
				catch (IOException exp)
				{
					Log.getInstance().logException(exp);
				}
				break;
			}
			case 3160065: // 删除好友
			{
				try
				{
					success = stream.readByte() == 1;
					errorMsg = stream.readUTF();
					if (success)
					{
						if (FriendWindow.isOpen())
						{
							Packet.create(12345).send();
						}
					}
					else
					{
						OverlayManager.showInfoDialog("删除失败", errorMsg);
					}
				}
				catch (IOException exp)
				{
					Log.getInstance().logException(exp);
				}
				break;
			}
			/**
			 * 请求加入为好友
			 */
			case 3162369:
			{
				try
				{
					success = stream.readByte() == 1;
					errorMsg = stream.readUTF();
					if (success)
					{
						// The requester id and name follow only on success; the id goes to
						// AcceptRequestAction for its reply packet.
						int requestId = stream.readInt();
						String requestName = stream.readUTF();
						OverlayManager.showChoiceDialog("添加好友提醒", "" + requestName + "想加你为好友", new String[] { "同意", "拒绝" },
								new ActionButtonHandler[] { new AcceptRequestAction(this, requestId),
										new RejectRequestAction(this) });
					}
					else
					{
						OverlayManager.showInfoDialog("添加失败", errorMsg);
					}
				}
				catch (IOException exp)
				{
					Log.getInstance().logException(exp);
				}
				break;
			}
		}
	}
}
