package com.ralbero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.platform.a.PooledPointerEvent;
import com.ralbero.platform.a.TextInputDialog;
import com.ralbero.quest.TestWire;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The toolkit's rules as the platform drives them: the stage MainActivity attaches is
 * ScreenManager, which draws the windows and hands them the touches.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {
	private Stage stage;
	private Renderer renderer;
	private final List<Byte> states = new ArrayList<Byte>();
	private Window window;

	/** As MainActivity does before the GL renderer exists. */
	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		// Windows other tests left open in this JVM are taken off the stacks first.
		for (Window w; (w = ScreenManager.getInstance().getTopScreen()) != null; ) {
			ScreenManager.getInstance().removeScreen(w);
		}
		// As SceneRenderer sets it up on the first surface change.
		renderer = TestWire.renderer();
		window = new Window() {
			public void onInit() {
			}
		};
		window.setBounds(100, 100, 400, 300);
		window.setListener(new WindowListener() {
			public void onStateChanged(Window w, byte state) {
				states.add(state);
			}
		});
	}

	@After
	public void tearDown() {
		ScreenManager.getInstance().removeScreen(window);
	}

	/** A touch as TouchGLView delivers a tap: down, the tap itself, then up. */
	private void tap(int x, int y) {
		stage.pointerDown(PooledPointerEvent.obtain(0, x, y));
		stage.pointerTap(PooledPointerEvent.obtain(0, x, y));
		stage.pointerUp(PooledPointerEvent.obtain(0, x, y));
	}

	@Test
	public void windowOpensOnStartAndIsDisposedOnTheDrawAfterDismiss() {
		window.start();
		assertSame(window, ScreenManager.getInstance().getTopScreen());
		stage.render(renderer);
		assertEquals(true, window.isInitialized());

		window.dismiss();
		stage.render(renderer);
		assertNull(ScreenManager.getInstance().getTopScreen());
		assertFalse(window.isInitialized());
		// opening, foreground, closing, disposed
		assertEquals("[1, 2, 3, 4]", states.toString());
	}

	@Test
	public void fadingWindowRestoresTheAlphaWhileItsFrameGrows() {
		window.setFade(0.7f, 0.9f);
		window.setAnimation((byte) 5);
		window.start();
		window.draw(renderer);
		assertEquals(1f, renderer.getAlpha(), 0f);
	}

	@Test
	public void tapRunsTheHandlerOfTheButtonUnderItOnly() {
		final int[] actions = new int[1];
		ActionButton button = new ActionButton();
		button.setBounds(10, 10, 100, 50);
		button.setHandler(new ActionButtonHandler() {
			public void onAction(ActionButton b) {
				actions[0]++;
			}
		});
		window.getContentArea().addChild(button);
		window.start();

		// The content area sits at (125, 170), so the button covers 135..235 by 180..230.
		tap(150, 200);
		assertEquals(1, actions[0]);
		tap(400, 350);
		tap(50, 50);
		assertEquals(1, actions[0]);

		// A pressed (disabled) button ignores the tap.
		button.setDisabled(true);
		tap(150, 200);
		assertEquals(1, actions[0]);
	}

	@Test
	public void aFieldTappedAfterAShorterLimitedOneOpensWithItsWholeText() throws Exception {
		// The input dialog attached to an activity's view, as MainActivity attaches it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout view = new FrameLayout(activity);
		DefaultPlatform.getInstance().init(activity);
		DefaultPlatform.getInstance().attachTextInput(view);
		// A chat line takes at most 25 characters.
		TextField chat = new TextField();
		chat.setScrollOffset(25);
		TestWire.press(chat);
		TextInputDialog.getInstance().hide();

		TextField note = new TextField();
		note.setTextSilently("a note of more than twenty-five characters");
		TestWire.press(note);
		assertEquals("a note of more than twenty-five characters",
				((EditText) view.findViewById(2)).getText().toString());
		TextInputDialog.getInstance().hide();
	}

	@Test
	public void scrollPanelKeepsItsOffsetWithinTheChild() {
		ScrollPanel panel = new ScrollPanel();
		panel.setBounds(0, 0, 100, 100);
		Container content = new Container();
		content.setBounds(0, 0, 100, 300);
		panel.addChild(content);

		panel.onPress(0, 0);
		panel.onDrag(0, -1000);
		assertEquals(200, panel.getScrollY());
		panel.onDrag(0, 1000);
		assertEquals(0, panel.getScrollY());
		panel.setScrollY(-500);
		assertEquals(200, panel.getScrollY());
	}

	@Test
	public void pickerLetGoAfterAShortDragSettlesBackOnItsPage() {
		ItemPicker picker = new ItemPicker();
		picker.setBounds(0, 0, 100, 100);
		picker.addChild(new Container());
		picker.addChild(new Container());
		picker.setSelectedIndex((byte) 1);

		// 5 px is too short to turn the page: the picker slides back to page 1 at -100.
		picker.onPress(50, 50);
		picker.onDrag(55, 50);
		picker.onDragEnd(55, 50);
		for (int i = 0; i < 20; i++) {
			picker.paintContent(renderer, 0, 0);
		}
		assertEquals(-100, picker.offsetX);
	}
}
