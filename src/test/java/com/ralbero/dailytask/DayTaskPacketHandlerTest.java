package com.ralbero.dailytask;

import static org.junit.Assert.assertEquals;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayTaskPacketHandlerTest {

	@Test
	public void dailyStateThenProgressOfTheCurrentTask() throws Exception {
		TestWire.connect();
		for (int id : new int[] {3237377, 3237633, 3237889, 3238145, 3239937, 3240193}) {
			EventBridge.dispatchEvent(id, DayTaskPacketHandler.getInstance());
		}
		TestWire.deliver(3237377, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(2);
			out.writeByte(10);
			out.writeByte(3);
			out.writeByte(1);
			out.writeInt(50);
			out.writeInt(7001);
			out.writeUTF("Hunt wolves");
			out.writeUTF("0/5");
			out.writeByte(3);
			out.writeInt(0);
			out.writeShort(5);
			out.writeShort(0);
			out.writeByte(1);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(2);
			out.writeInt(300);
			out.writeInt(1000);
			out.writeInt(12);
		});
		TestWire.deliver(3238145, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(7001);
			out.writeShort(5);
			out.writeUTF("5/5");
			out.writeByte(3);
		});

		DayTaskState state = DayTaskState.getInstance();
		assertEquals(2, state.getCompletedCount());
		assertEquals(10, state.getTotalCount());
		assertEquals(50, state.getResetCost());
		DayTaskItem task = state.getCurrentTask();
		assertEquals(7001, task.getId());
		assertEquals("Hunt wolves", task.getName());
		assertEquals(300, task.getExp());
		assertEquals(3, task.getStatus());
	}
}
