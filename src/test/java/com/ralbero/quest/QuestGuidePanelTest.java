package com.ralbero.quest;

import static org.junit.Assert.assertNull;

import com.ralbero.item.data.ItemRegistry;
import com.ralbero.item.data.ItemTemplate;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A click on the quest guide, as QuestPanelClickHandler hands the shown quest to openQuest. */
@RunWith(RobolectricTestRunner.class)
public class QuestGuidePanelTest {
	@Before
	public void setUp() throws Exception {
		TestWire.connect();
	}

	@After
	public void clear() {
		ItemRegistry.getInstance().clear();
		QuestManager.getInstance().clear();
	}

	@Test
	public void aZoneQuestInAWorldOfManyMapItemsWithoutAZeroLevelOneDoesNothing() throws Exception {
		// The world reader registers one template for each map item; none here names zone level 0.
		for (int i = 0; i < 200; i++) {
			ItemTemplate item = new ItemTemplate();
			item.setTemplateId(80000 + i);
			item.setStackSize(5);
			ItemRegistry.getInstance().register(item);
		}
		Quest quest = new Quest();
		quest.setId(9201);
		quest.setSubType((byte) 1);
		quest.setCategory((byte) 1);
		quest.setStatus((byte) 2);

		QuestGuidePanel.openQuest(quest);

		assertNull(TestWire.nextRequest());
	}
}
