/*
 * Singleton PacketHandler that decodes world-activity messages from the stream, switching on the
 * inherited protocolId. One message rebuilds ActivityCatalog's groups of ActivityTask records. Two
 * others find tasks by activity id and title and set their repeat type to 2 or 3. A fourth
 * schedules one WorldActivityDialog per listed activity. For the first three, a leading type byte
 * of 0 or 2 means only a text follows, which is shown in an info dialog; after catalog changes an
 * open WorldActivity view rebuilds its list.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public final class ActivityPacketHandler extends PacketHandler {
	
	private static ActivityPacketHandler instance;

	private ActivityPacketHandler() {}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static ActivityPacketHandler getInstance() {
		if (instance == null)
			instance = new ActivityPacketHandler();

		return instance;
	}

	@Override
	public final void parse(DataInputStream dis) {
		switch (protocolId) {

		case 4325377:
			try {
				byte msgType = dis.readByte();
				String msg = dis.readUTF();
				// Types 0 and 2 end the message after the text, so no task data is read.
				if (msgType == 0 || msgType == 2) {
					OverlayManager.showInfoDialog("世界活动", msg);
					return;
				}else{
					// Reset runs before any group is added, so the groups filled below are the
					// only ones added by this message.
					ActivityCatalog.getInstance().reset();
					Vector groups = ActivityCatalog.getInstance().getGroups();
					int i = 0;
					byte taskCount = dis.readByte();
					// tasks are grouped by three
					int groupCount = ((taskCount % 3) > 0) ? ((taskCount / 3) + 1) : (taskCount / 3);

					// groupCount is taskCount / 3 rounded up, so 7 tasks give 3 groups.
					while (i < groupCount) {
						TaskGroupList group = new TaskGroupList();

						// Every group reads 3 tasks except the last, which reads the remainder
						// taskCount - i*3; with 7 tasks the group at i=2 reads 1.
						for (int items = ((i == groupCount - 1) ? taskCount
								- (i * 3) : 3), t = 0; t < items; t++) {
							ActivityTask task = new ActivityTask();

							// These reads must follow the stream's field order. remainingTimes is
							// read after name, so setRemainingTimes writes the final title text.
							task.setActivityId(dis.readInt());
							task.setType(dis.readInt());
							task.setLimit(dis.readInt());
							task.setRepeatType(dis.readByte());
							task.setTitle(dis.readUTF());
							task.setDescription(dis.readUTF());
							task.setName(dis.readUTF());
							task.setReward(dis.readUTF());
							task.setRank(dis.readInt());
							task.setLevel(dis.readShort());
							task.setRemainingTimes(dis.readByte());
							
							group.getItems().add(task);
						}

						groups.add(group);
						i++;
						
					}
					
					// With no WorldActivity view open, the newly parsed catalog is reset again, so
					// the list is only kept while the view is shown.
					if(WorldActivity.isOpen())
						WorldActivity.getInstance().buildActivityList();
					else
						ActivityCatalog.getInstance().reset();
				}

			}
			catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 4334849:
			try {
				byte itemType = dis.readByte();
				String itemMsg = dis.readUTF();
				if (itemType == 0 || itemType == 2) {
					OverlayManager.showInfoDialog("活动开始", itemMsg);
					return;
				}

				Vector uil = ActivityCatalog.getInstance().getGroups();
				// The activity id and title read here identify the task to mark.
				int taskType = dis.readInt();
				String taskName = dis.readUTF();
				Iterator taskGroupIter = uil.iterator();
				// The inner break stops at the first match within a group, but the outer loop goes
				// on, so the first matching task in each group gets repeat type 2.
				do {
					if (!taskGroupIter.hasNext())
						break;
					TaskGroupList group = (TaskGroupList) taskGroupIter.next();
					Iterator taskiter = group.getItems().iterator();

					do {
						if (!taskiter.hasNext())
							break;
						ActivityTask task = (ActivityTask) taskiter.next();
						if (task.getActivityId() == taskType
								&& task.getTitle().equals(taskName)) {
							task.setRepeatType((byte) 2);
							break;
						}
					}
					while (true);
				}
				while (true);

				if(WorldActivity.isOpen())
					WorldActivity.getInstance().buildActivityList();
				

			}
			catch (IOException e) {
				e.printStackTrace();
			}
			return;

		case 4335105:
			try {
				byte itemType = dis.readByte();
				String itemMsg = dis.readUTF();
				if (itemType == 0 || itemType == 2) {
					OverlayManager.showInfoDialog("活动结束", itemMsg);
					return;
				}
				
				// The same lookup as the previous message, except that matches get repeat type 3.
				int taskType = dis.readInt();
				String taskName = dis.readUTF();

				Iterator taskGroupIter = (ActivityCatalog.getInstance().getGroups()).iterator();
				// The outer loop visits every group; the inner break only ends the scan of the
				// current group.
				do {
					if (!taskGroupIter.hasNext())
						break;
					TaskGroupList group = (TaskGroupList) taskGroupIter.next();
					Iterator taskiter = group.getItems().iterator();

					do {
						if (!taskiter.hasNext())
							break;
						ActivityTask task = (ActivityTask) taskiter.next();
						if (task.getActivityId() == taskType
								&& task.getTitle().equals(taskName)) {
							task.setRepeatType((byte) 3);
							break;
						}
					}
					while (true);
				}
				while (true);
	
				if(WorldActivity.isOpen())
					WorldActivity.getInstance().buildActivityList();

			}
			catch (IOException itemType) {
				itemType.printStackTrace();
			}
			return;

		case 4342785:
			try {
				byte itemType=(dis.readByte());
				dis.readUTF();
				// Only type 1 carries a list; any other type reads the text and stops.
				if (itemType==1) {
					// For each entry, the first int and the trailing string are read and dropped.
					// The second int becomes the activity id of a dialog handed to
					// ScheduleManager.
					byte count=dis.readByte();
					for(int i=0;i<count;i++)
					{
						dis.readInt();
						int activityId=dis.readInt();
						dis.readUTF();
						WorldActivityDialog dialog=new WorldActivityDialog(activityId);
						
						ScheduleManager.getInstance().schedule(dialog);
					}
					
					return;
				}
				
			}catch(Exception e)
			{
				
			}
			
			break;
		}

	}

}
