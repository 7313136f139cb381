package com.ralbero.scripting;

import static org.junit.Assert.assertEquals;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guide and story scripts registered by window id and run step by step each frame. */
@RunWith(RobolectricTestRunner.class)
public class TriggerManagerTest {
	private int completed;

	@Before
	public void setUp() {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		TriggerManager.getInstance().clear();
		// A world entry of another test that was never drawn to its end leaves the triggers suspended.
		TriggerManager.getInstance().setSuspended(false);
		completed = 0;
	}

	@Test
	public void aScriptRunsItsStepsAndIsDroppedWhenItCompletes() throws Exception {
		TriggerManager triggers = TriggerManager.getInstance();
		triggers.registerWithCallback(301119, "system.waiting('0');system.waiting('0');", new CompletionCallback() {
			@Override
			public void onComplete() {
				completed++;
			}
		});
		// A second script for a window that already has one is ignored.
		triggers.register(301119, "system.waiting('0');");
		assertEquals(1, triggers.size());

		for (int frame = 0; frame < 20 && triggers.size() > 0; frame++) {
			Thread.sleep(2);
			triggers.handleEvent(null);
		}

		assertEquals(0, triggers.size());
		assertEquals(1, completed);
	}

	@Test
	public void aScaledImageAtFullScaleIsDrawnAtTheImageSize() {
		// A renderer that keeps the region draws: texture, destination x, y, width, height, source.
		final List<Object[]> draws = new ArrayList<Object[]>();
		Renderer renderer = (Renderer) Proxy.newProxyInstance(Renderer.class.getClassLoader(), new Class<?>[] {Renderer.class},
				(proxy, method, args) -> {
					if (method.getName().equals("drawImage") && args.length == 9) {
						draws.add(args);
					}
					Class<?> type = method.getReturnType();
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
		// Scale 100 to 100 with no hold, standing still at the screen centre.
		TriggerManager.getInstance().register(301119,
				"image.drawScale('/images/ui/icons/bodies/dialogs/1.png',100,100,0,640,360,640,360);");

		TriggerManager.getInstance().handleEvent(renderer);

		Object[] draw = draws.get(0);
		assertEquals("width", draw[7], draw[3]);
		assertEquals("height", draw[8], draw[4]);
		TriggerManager.getInstance().clear();
	}
}
