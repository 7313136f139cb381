package com.ralbero.quest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.net.socket.ByteQueue;
import com.ralbero.net.socket.Packet;
import com.ralbero.net.socket.SocketConnection;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.platform.a.PooledPointerEvent;
import com.ralbero.platform.a.TextInputDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.TextField;
import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;
import com.ralbero.ui.Window;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' packet wire. deliver hands a server packet to the handler that the registries hold
 * for its id, as the socket reader does (Packet.initFromStream, then readAndHandle); nextRequest
 * reads the client's next request from the send queue of the primary connection that connect
 * gives NetworkClient. find and press reach a window's buttons as a tap does (tap hands the stage
 * the touch itself), type fills a text field through the input dialog, landscape and renderer
 * set up the surface that the windows lay themselves out on, and closeWindows closes what is left
 * open.
 */
public final class TestWire {
	/** Writes the fields of a packet body. */
	public interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	/** One client request as framed: its id, the header's status, the body and the trailer. */
	public static final class Request {
		public final int id;
		public final int status;
		public final byte[] body;
		public final DataInputStream trailer;

		/** Header: int 1100000, int id, long serial, long time, int status; length-framed body. */
		public Request(byte[] frame) throws IOException {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
			in.readInt();
			id = in.readInt();
			in.readLong();
			in.readLong();
			status = in.readInt();
			body = new byte[in.readInt()];
			in.readFully(body);
			trailer = in;
		}

		public DataInputStream body() {
			return new DataInputStream(new ByteArrayInputStream(body));
		}
	}

	private static ByteQueue outgoing;

	/** Server layout: int attachment length, the attachment (the request echoed), then the body. */
	public static void deliver(int id, byte[] attachment, Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(attachment.length);
		out.write(attachment);
		body.write(out);
		Packet packet = Packet.acquire();
		packet.initFromStream(id, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		packet.readAndHandle();
	}

	public static void deliver(int id, ByteArrayOutputStream body) throws IOException {
		deliver(id, new byte[0], body::writeTo);
	}

	public static byte[] bytes(Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		body.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	public static byte[] ints(int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int v : values) {
			out.writeInt(v);
		}
		return bytes.toByteArray();
	}

	/**
	 * Gives NetworkClient a primary connection whose send queue the test reads (nothing is
	 * connected), and sets up the platform that labels and textures need.
	 */
	public static void connect() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);
	}

	/** The next request sent, or null when none is queued. */
	public static Request nextRequest() throws IOException {
		byte[] frame = outgoing.dequeue();
		return frame == null ? null : new Request(frame);
	}

	/** The next request sent, which must carry the given id; null when none was sent. */
	public static Request next(int id) throws IOException {
		Request request = nextRequest();
		if (request != null) {
			assertEquals(id, request.id);
		}
		return request;
	}

	/** Item details as PacketDecoder.readItemDetails reads them, for item types 4 (nothing more) and 2. */
	public static void writeItem(DataOutputStream out, int itemType, int duration, String name, int category)
			throws IOException {
		out.writeByte(itemType);
		out.writeInt(duration);
		out.writeInt(1001);
		out.writeByte(2);
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(0);
		out.writeShort(20);
		out.writeInt(500);
		out.writeUTF(name);
		out.writeUTF("");
		out.writeUTF("");
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeBoolean(false);
		if (itemType == 2) {
			out.writeByte(category);
			out.writeByte(0);
			out.writeInt(0);
		}
	}

	/** The first button under the container, at any depth, that shows the text. */
	public static ActionButton find(Container container, String text) {
		for (Object child : container.getChildren()) {
			if (child instanceof ActionButton && text.equals(((ActionButton) child).getText())) {
				return (ActionButton) child;
			}
			if (child instanceof Container) {
				ActionButton found = find((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first widget under the container, at any depth, of the type. */
	public static <T> T find(Container container, Class<T> type) {
		for (Object child : container.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * What a tap on the button reaches: the listener ActionButton wires to itself, which runs the
	 * button's handler (without the art, many buttons have no size to tap within).
	 */
	public static void press(Widget b) throws Exception {
		Field field = Widget.class.getDeclaredField("widgetListener");
		field.setAccessible(true);
		((WidgetListener) field.get(b)).onPointerTap(0, 0);
	}

	/**
	 * Types into a text field as a player does: the tap opens the Android input dialog (attached
	 * to an activity's view as MainActivity attaches it), the text goes into its edit box, and the
	 * dialog closes.
	 */
	public static void type(TextField field, String text) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout view = new FrameLayout(activity);
		DefaultPlatform.getInstance().init(activity);
		DefaultPlatform.getInstance().attachTextInput(view);
		press(field);
		((EditText) view.findViewById(2)).setText(text);
		TextInputDialog.getInstance().hide();
	}

	/** The platform's renderer with the 1280 by 720 viewport and logical size SceneRenderer gives it. */
	public static Renderer renderer() {
		Renderer renderer = DefaultPlatform.getDefault().getRenderer();
		renderer.setViewport(0, 0, 1280, 720);
		renderer.setLogicalSize(1280, 720);
		return renderer;
	}

	/**
	 * Closes the windows left open, other tests' too, as frames do: draws a frame and dismisses
	 * the top window until none is on the stacks, at most 30 frames.
	 */
	public static void closeWindows(Stage stage, Renderer renderer) {
		for (int i = 0; i < 30; i++) {
			stage.render(renderer);
			Window top = ScreenManager.getInstance().getTopScreen();
			if (top == null) {
				return;
			}
			top.dismiss();
		}
	}

	/** A tap 5 pixels within the widget, as TouchGLView hands it to the stage: down, the tap, up. */
	public static void tap(Stage stage, Widget w) {
		int x = w.getScreenX() + 5;
		int y = w.getScreenY() + 5;
		stage.pointerDown(PooledPointerEvent.obtain(0, x, y));
		stage.pointerTap(PooledPointerEvent.obtain(0, x, y));
		stage.pointerUp(PooledPointerEvent.obtain(0, x, y));
	}

	/** A landscape surface, 1280 by 720, as SceneRenderer sets it up; returns the size found. */
	public static int[] landscape() {
		int[] surface = {DefaultPlatform.getInstance().getLogicalWidth(), DefaultPlatform.getInstance().getLogicalHeight()};
		DefaultPlatform.getInstance().setDefaultSize();
		DefaultPlatform.getInstance().resize(1280, 720);
		return surface;
	}

	/** Puts back the logical size that landscape found. */
	public static void restoreSurface(int[] surface) throws Exception {
		String[] names = {"logicalWidth", "logicalHeight"};
		for (int i = 0; i < 2; i++) {
			Field field = DefaultPlatform.class.getDeclaredField(names[i]);
			field.setAccessible(true);
			field.setInt(DefaultPlatform.getInstance(), surface[i]);
		}
	}

	/**
	 * Hands every call on to the renderer, and counts in open[0] the clips saved under any of
	 * Renderer's names and not yet restored.
	 */
	public static Renderer countingClips(Renderer renderer, int[] open) {
		List<String> saves = Arrays.asList("saveClip", "save", "pushClip", "pushState", "beginClip", "saveState");
		List<String> restores = Arrays.asList("restoreClip", "restore", "popClip", "popState", "endClip", "restoreState");
		return (Renderer) Proxy.newProxyInstance(Renderer.class.getClassLoader(), new Class<?>[] {Renderer.class},
				(proxy, method, args) -> {
					if (saves.contains(method.getName())) {
						open[0]++;
					} else if (restores.contains(method.getName())) {
						open[0]--;
					}
					return method.invoke(renderer, args);
				});
	}
}
