/*
 * Drives the character creation screen through its listeners and through replies delivered on
 * TestWire, then checks the requests it sends and what the replies leave in RoleNameHolder. Setup
 * registers ServerInfoPacketHandler under four reply ids, connects the wire, empties the role list
 * and sets server id 3 before the screen's onInit. Most tests first take the pending 8194 request,
 * so the request each test checks is the next one of its id. The tests cover the random name, name
 * validation, the text field winning over a random name, the avatar tap on the server list, and
 * the delete reply.
 */
package com.ralbero.b.a.character.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.platform.a.PooledPointerEvent;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Character creation and its replies, registered under the ids GameBootstrap gives the character
 * packet handler: 2097665 random name, 2097921 create, 2098433 delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterCreateTest {
	private CharacterCreateScreen screen;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// 2097409, the role list reply, is registered to the same handler, although no test here
		// delivers it.
		for (int id : new int[] { 2097409, 2097665, 2097921, 2098433 }) {
			EventBridge.dispatchEvent(id, ServerInfoPacketHandler.getInstance());
		}
		TestWire.connect();
		// With the list emptied, lastElement and the size checks see only the roles a test adds.
		RoleNameHolder.getInstance().clearEntries();
		// This id is the first int of the create request, as the assertion on 3 shows.
		ServerList.getInstance().setServerId(3);
		screen = CharacterCreateScreen.getInstance();
		screen.onInit();
	}

	@After
	public void tearDown() {
		// The screen is a singleton, so it is cancelled to let the next test start it again with
		// onInit.
		screen.cancel();
	}

	@Test
	public void randomNameThenEnterCreatesTheRole() throws Exception {
		TestWire.Request ask = TestWire.next(8194);
		assertEquals("vocation 0 is sprite 1", 1, ask.trailer.readByte());
		TestWire.deliver(2097665, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("李四");
		});
		assertEquals("李四", RoleNameHolder.getInstance().getName());

		// Selecting vocation 1 changes the sprite byte in the create request from 1 to 3.
		new VocationSelectListener(screen, (byte) 1).onAction(null);
		new SubmitCharacterListener(screen).onAction(null);
		TestWire.Request create = TestWire.next(8195);
		assertEquals(3, create.trailer.readInt());
		assertEquals(1, create.trailer.readByte());
		assertEquals("李四", create.trailer.readUTF());
		assertEquals("vocation 1 is sprite 3", 3, create.trailer.readByte());
		assertEquals(2, create.trailer.readByte());

		// The reply carries no name, so the role's name can only come from the echoed request
		// body.
		TestWire.deliver(2097921, create.body, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(502);
			out.writeShort(5);
		});
		RoleData role = (RoleData) RoleNameHolder.getInstance().getEntries().lastElement();
		assertEquals("the name comes back in the request's echoed body", "李四", role.getName());
		assertEquals(3, role.getJob());
		assertEquals(502, role.getLevel());
		// The 8196 request's status is the reply's 502, so the role enters the game with the id it
		// was given.
		assertEquals("the new role enters the game at once", 502, TestWire.next(8196).status);
	}

	@Test
	public void overlongOrBlankNamesAndTheClosedVocationSendNothing() throws Exception {
		TestWire.next(8194);
		// Vocation 2 is refused, so the selection stays at 0.
		new VocationSelectListener(screen, (byte) 2).onAction(null);
		assertEquals("vocation 2 is not open", 0, screen.selectedVocation);

		RoleNameHolder.getInstance().setName("   ");
		new SubmitCharacterListener(screen).onAction(null);
		RoleNameHolder.getInstance().setName("一二三四五六ab");
		new SubmitCharacterListener(screen).onAction(null);
		// Neither submit sends anything. "   " is blank, and "一二三四五六ab" counts 6 x 2 + 2 = 14,
		// which is over the limit of 12.
		assertNull("blank, and wide characters count double: 6 x 2 + 2 > 12", TestWire.next(8195));
		// Six wide characters count 6 x 2 = 12, exactly the limit, so this name is sent.
		RoleNameHolder.getInstance().setName("一二三四五六");
		new SubmitCharacterListener(screen).onAction(null);
		assertEquals("一二三四五六", TestWire.next(8195).body().readUTF());
	}

	@Test
	public void theNameTypedInTheFieldIsTheOneCreatedAndAnEmptyOneIsRefused() throws Exception {
		TestWire.next(8194);
		TestWire.deliver(2097665, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("Wanderer");
		});
		// The screen's first paint lays out the name field.
		new CharacterPanelRenderer(screen).paintWindowFrame(TestWire.renderer(), null, 0, 0, 1280, 720, (byte) 0);
		TextField field = null;
		// The loop keeps the last TextField it finds among the direct children.
		for (Object child : screen.getContentArea().getChildren()) {
			if (child instanceof TextField) {
				field = (TextField) child;
			}
		}

		TestWire.type(field, "");
		new SubmitCharacterListener(screen).onAction(null);
		// nextRequest checks that no request of any id went out.
		assertNull("the emptied name, not the random one", TestWire.nextRequest());
		TestWire.type(field, "Hero2");
		new SubmitCharacterListener(screen).onAction(null);
		assertEquals("Hero2", TestWire.next(8195).body().readUTF());
	}

	@Test
	public void aTapOnTheRoleListsAvatarOpensItsRoleDialog() throws Exception {
		RoleNameHolder.getInstance().addEntry(new RoleData());
		int[] surface = TestWire.landscape();
		RecordRegistry.attachWindowManager();
		Stage stage = DefaultPlatform.getDefault().getStage();
		Renderer renderer = TestWire.renderer();
		ServerListWindow list = ServerListWindow.getInstance();
		list.start();
		for (int i = 0; i < 20; i++) {
			stage.render(renderer);
		}
		// The avatar at rest as ServerListPainter draws it on the full-screen window: centred on the
		// stone 510 px from the left, at 150 percent, its bottom 50 px below the stone's top. The
		// tap is 20 px below its top edge.
		int x = 510 + list.stoneTable.getWidth() / 2;
		// y is the screen height minus the stone's height plus 50, giving the avatar's bottom.
		// Subtracting the icon height at 150 percent gives its top, and the tap lands 20 px below
		// that.
		int y = DefaultPlatform.getDefault().getScreenHeight() - list.stoneTable.getHeight() + 50
				- new RoleData().getIcon().getHeight() * 150 / 100 + 20;
		stage.pointerDown(PooledPointerEvent.obtain(0, x, y));
		stage.pointerTap(PooledPointerEvent.obtain(0, x, y));
		stage.pointerUp(PooledPointerEvent.obtain(0, x, y));
		stage.render(renderer);
		// A hit on the avatar leaves the delete dialog as the top screen.
		assertSame(DeleteRoleDialog.getInstance(), ScreenManager.getInstance().getTopScreen());
		TestWire.closeWindows(stage, renderer);
		TestWire.restoreSurface(surface);
	}

	@Test
	public void deleteReplyRemovesTheRoleItsRequestNamed() throws Exception {
		RoleData role = new RoleData();
		role.setLevel(601);
		RoleNameHolder.getInstance().addEntry(role);
		DeleteRoleDialog dialog = DeleteRoleDialog.getInstance();
		dialog.open(role, 500, 300);
		dialog.sendDeleteRequest();
		TestWire.next(8194);
		TestWire.Request delete = TestWire.next(8197);
		// The delete request names the role by the level set above, 601.
		assertEquals(601, delete.trailer.readInt());

		// The reply echoes the delete request's body, which is how the handler knows which role to
		// remove.
		TestWire.deliver(2098433, delete.body, out -> {
			out.writeByte(1);
			out.writeUTF("");
		});
		assertEquals(0, RoleNameHolder.getInstance().getEntries().size());
	}
}
