package com.ralbero.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.a.mob.Mob;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.game.GameFacade;
import com.ralbero.game.GameRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.render.TestWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local player steered by movement keys and by the on-screen joystick, moved by the frames. */
@RunWith(RobolectricTestRunner.class)
public class MoveKeyControllerTest {
	private static final long PLAYER = 21L;

	private GameFacade facade;
	private Mob player;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void enterATown() throws Exception {
		DefaultPlatform.getDefault().setInputHandler(MoveKeyController.getInstance());
		TestWorld.enter(PLAYER, (short) 400, (short) 300);
		facade = GameRegistry.getInstance().getFacade();
		player = TestWorld.mob(PLAYER);
		// The hud's painter lets input through while no window is open.
		DefaultPlatform.getDefault().setInputBlocked(false);
	}

	@After
	public void leave() {
		MoveKeyController.getInstance().reset();
		facade.setJoystickEnabled(false);
		TestWorld.leave();
	}

	@Test
	public void aHeldKeyWalksThePlayerAndOppositeKeysKeepTheLastMove() {
		float x = player.posX;
		MoveKeyController.getInstance().handleKeyDown('D');
		TestWorld.frames(1);
		assertTrue(player.posX > x);

		// Left and right held together send nothing: the walk to the right goes on.
		x = player.posX;
		MoveKeyController.getInstance().handleKeyDown('A');
		TestWorld.frames(1);
		assertTrue(player.posX > x);
		assertEquals(0, player.direction);

		x = player.posX;
		MoveKeyController.getInstance().handleKeyUp('D');
		TestWorld.frames(1);
		assertTrue(player.posX < x);
		assertEquals(4, player.direction);

		x = player.posX;
		MoveKeyController.getInstance().handleKeyUp('A');
		TestWorld.frames(1);
		assertEquals(x, player.posX, 0f);
	}

	@Test
	public void aKeyReleasedAfterAnInputResetStopsThePlayer() {
		MoveKeyController.getInstance().handleKeyDown('D');
		TestWorld.frames(1);
		// As entering a new scene does while the key is held.
		DefaultPlatform.getDefault().resetInput();
		MoveKeyController.getInstance().handleKeyUp('D');
		float x = player.posX;
		TestWorld.frames(1);
		assertEquals(x, player.posX, 0f);
	}

	@Test
	public void theJoystickWalksThePlayerWhileItIsHeld() {
		// As the scene screen does when it opens. With no joystick art here its base is 0 x 0, at
		// left 60 and 60 above the screen's bottom; offsets are taken from 100 right and below.
		facade.setJoystickImages("/images/fw/joystick_1.png", "/images/fw/joystick_2.png");
		TestWorld.frames(1);
		int top = DefaultPlatform.getDefault().getScreenHeight() - 60;

		float x = player.posX;
		// A press on the world scene goes through its touch handler to the facade.
		CloudScene.getInstance().getContentArea().onPointerDown(0, 60, top);
		TestWorld.frames(1);
		assertTrue(player.posX < x);
		assertEquals(4, player.direction);

		// A lifted finger goes through the same handler, with the touch's y beside its pointer id.
		CloudScene.getInstance().getContentArea().onPointerUp(0, 60, top);
		x = player.posX;
		TestWorld.frames(1);
		assertEquals(x, player.posX, 0f);
	}
}
