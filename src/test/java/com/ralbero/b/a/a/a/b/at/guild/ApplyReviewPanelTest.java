/*
 * Drives the guild application review panel under Robolectric. Setup seeds the shared GuildData
 * singleton with a page of two applicants, builds the panel inside a bare window, attaches it and
 * renders the stage once before any test taps. Each test finds widgets by walking the panel's
 * container tree, taps them through TestWire, and reads the outgoing requests back from TestWire
 * one at a time, in order.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongListEntry;
import com.ralbero.guild.TongPage;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.Widget;
import com.ralbero.ui.Window;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guild's application review tab: with the applicants GuildData holds, ticking "select all"
 * and pressing accept ("接收") sends one request 12679 per applicant.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyReviewPanelTest {
	private Stage stage;
	private Renderer renderer;
	private Window window;
	private ApplyReviewPanel panel;

	@BeforeClass
	public static void loadLibrary() {
		// System.loadLibrary throws UnsatisfiedLinkError if BufferUtils is not on the library
		// path, which fails every test in the class.
		System.loadLibrary("BufferUtils");
	}

	/**
	 * The timestamp set here comes back as the first long of the request trailer, and the id as
	 * the last int of the body.
	 */
	private static TongListEntry applicant(long time, int id, String name) {
		TongListEntry entry = new TongListEntry();
		entry.setTimestamp(time);
		entry.setId(id);
		entry.setName(name);
		return entry;
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();

		// The page goes into GuildData before the panel is built, so refreshApplicants in setup
		// sees both applicants.
		TongPage page = new TongPage();
		page.getApplicants().add(applicant(1001L, 7, "Lin"));
		page.getApplicants().add(applicant(1002L, 8, "Zhao"));
		GuildData.getInstance().setMyGuild(page);

		// onInit is left empty so the window adds no children of its own, and the panel is the
		// only thing put in its content area here.
		window = new Window() {
			public void onInit() {
			}
		};
		window.setBounds(0, 0, 1280, 720);
		panel = new ApplyReviewPanel();
		panel.initLayout(1000, 600);
		panel.refreshApplicants();
		panel.buildButtons();
		window.getContentArea().addChild(panel);
		window.start();
		stage.render(renderer);
	}

	/** Closes the panel's window and the info dialog that an empty accept opens. */
	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
	}

	/**
	 * Depth-first search that returns the first match in child order, or null if there is none. A
	 * null text matches any widget of the type. A non-null text casts the match to ActionButton,
	 * so pass text only when the type is ActionButton or a subtype.
	 */
	private static Widget find(Container container, Class<?> type, String text) {
		for (Object child : container.getChildren()) {
			if (type.isInstance(child) && (text == null || text.equals(((ActionButton) child).getText()))) {
				return (Widget) child;
			}
			if (child instanceof Container) {
				Widget found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void selectAllThenAcceptSendsOneRequestPerApplicant() throws Exception {
		// The first CheckBox found in the tree is taken to be the select-all box.
		TestWire.tap(stage, find(panel, CheckBox.class, null));
		TestWire.tap(stage, find(panel, ActionButton.class, "接收"));

		// One request per applicant, in the order they were added. For the first applicant, the
		// trailer holds 1001L and then 1, and the body holds the name, then 1, then 7.
		for (String name : new String[] { "Lin", "Zhao" }) {
			TestWire.Request request = TestWire.nextRequest();
			assertNotNull(request);
			assertEquals(12679, request.id);
			assertEquals(name.equals("Lin") ? 1001L : 1002L, request.trailer.readLong());
			assertEquals(1, request.trailer.readInt());
			DataInputStream body = request.body();
			assertEquals(name, body.readUTF());
			assertEquals(1, body.readInt());
			assertEquals(name.equals("Lin") ? 7 : 8, body.readInt());
		}
		// A null here means the accept sent exactly two requests.
		assertNull(TestWire.nextRequest());
	}

	@Test
	public void acceptWithNothingSelectedSendsNothing() throws Exception {
		// No box is ticked, so the accept has no applicant to send.
		TestWire.tap(stage, find(panel, ActionButton.class, "接收"));
		assertNull(TestWire.nextRequest());
	}
}
