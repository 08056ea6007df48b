/*
 * Tests WSWAdChina's rotation of four ad platforms weighted 1, 3, 2 and 0 inside one
 * RelativeLayout. setUp clears the library stubs' static state, initialises with these weights,
 * and puts a Random seeded with 7 into the private static sRandom so the weighted draws repeat
 * from run to run. The tests reach the private refreshAd and sRefreshTimer by reflection. This
 * lets them drive refreshes directly and follow the timer through hide, show and destroy.
 * visibleAd fails as soon as two children are visible at once.
 */
package com.zenvetix.adchina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoManager;
import com.dradalio.main.AppConnect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Random;

import net.youmi.android.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WSWAdChinaTest {
	private Activity activity;
	private RelativeLayout container;
	private net.youmi.android.AdView youMi;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new RelativeLayout(activity);
		youMi = new net.youmi.android.AdView(activity);
		// These stubs keep static state across tests, so it is reset before each init.
		AdMogoManager.clear();
		AdManager.initialised = false;
		AdConfig config = new AdConfig();
		config.setRefreshInterval(600);
		config.addPlatform(AdConsts.Platform.JUZI, 1);
		config.addPlatform(AdConsts.Platform.MANGGUO, 3);
		config.addPlatform(AdConsts.Platform.YOUMI, 2);
		// Weight 0: this platform must never be drawn, as checked after the 600 refreshes.
		config.addPlatform(AdConsts.Platform.TENGXUN, 0);
		WSWAdChina.init(activity, container, youMi, config);
		field("sRandom").set(null, new Random(7));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Field field(String name) throws Exception {
		Field f = WSWAdChina.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private View visibleAd() {
		View shown = null;
		for (int i = 0; i < container.getChildCount(); i++)
			if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull("two ads shown", shown);
				shown = container.getChildAt(i);
			}
		return shown;
	}

	// show() lets the timer's first refresh run on its own thread
	private View showAndWait(AdConsts.Position position) throws Exception {
		WSWAdChina.show(position);
		// Polls up to 200 × 10 ms = 2 s, idling the main looper each pass so the view change
		// posted from the timer's thread is applied.
		for (int i = 0; i < 200 && visibleAd() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(visibleAd());
		// The container's layout rules must equal those Util derives from the requested position.
		assertArrayEquals(((RelativeLayout.LayoutParams) Util.position2LayoutParams(position)).getRules(),
				((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules());
		return visibleAd();
	}

	@Test
	public void showRotatesOnePlatformByWeightAtThePosition() throws Exception {
		// One child per platform, all hidden until show.
		assertEquals(4, container.getChildCount());
		assertNull(visibleAd());
		assertFalse(AdManager.initialised);
		showAndWait(AdConsts.Position.BOTTOM_CENTER);
		int[] rules = ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		Method refresh = WSWAdChina.class.getDeclaredMethod("refreshAd");
		refresh.setAccessible(true);
		HashMap<Class<?>, Integer> counts = new HashMap<Class<?>, Integer>();
		// With weights 1:3:2 out of 6, 600 refreshes should give about 100, 300 and 200, each
		// within ±60.
		for (int i = 0; i < 600; i++) {
			refresh.invoke(null);
			shadowOf(Looper.getMainLooper()).idle();
			Class<?> shown = visibleAd().getClass();
			counts.put(shown, counts.containsKey(shown) ? counts.get(shown) + 1 : 1);
		}
		assertEquals(3, counts.size());
		assertFalse(counts.containsKey(com.tencent.mobwin.AdView.class));
		assertEquals(100, counts.get(com.dradalio.main.AdView.class), 60);
		assertEquals(300, counts.get(AdMogoLayout.class), 60);
		assertEquals(200, counts.get(net.youmi.android.AdView.class), 60);
		// The platform's AdManager was still uninitialised before show and must be initialised
		// after its view has been shown.
		assertTrue(AdManager.initialised);
		WSWAdChina.hide();
	}

	@Test
	public void hideStopsTheTimerAndDestroyReleasesEveryPlatform() throws Exception {
		showAndWait(AdConsts.Position.TOP_LEFT);
		Object timer = field("sRefreshTimer").get(null);
		Method refresh = WSWAdChina.class.getDeclaredMethod("refreshAd");
		refresh.setAccessible(true);
		WSWAdChina.hide();
		// A refreshAd run after hide, as by a timer run already under way, must leave nothing
		// visible.
		refresh.invoke(null); // the timer's run that hide came during
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(visibleAd());
		assertNull(field("sRefreshTimer").get(null));

		showAndWait(AdConsts.Position.BOTTOM_RIGHT);
		// Showing again must create a new timer, not revive the old one.
		assertNotSame(timer, field("sRefreshTimer").get(null));

		AppConnect juzi = AppConnect.getInstance(activity);
		// Before destroy there is one AdMogo layout; afterwards the list must be empty even after
		// a late refresh.
		assertEquals(1, AdMogoManager.layouts.size());
		WSWAdChina.destroy(); // while the timer still runs
		assertNull(field("sRefreshTimer").get(null));
		refresh.invoke(null);
		assertTrue(AdMogoManager.layouts.isEmpty());
		// A new AppConnect instance after destroy shows that the old one was released.
		assertNotSame(juzi, AppConnect.getInstance(activity));
	}
}
