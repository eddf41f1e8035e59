/*
 * Drives TestAdsActivity under Robolectric and checks its ad flows only by what reaches the
 * screen: full-screen ad intents started for a result and their showAt extras, views placed in the
 * container, toasts, the delay of the next task on the main looper, and whether the activity is
 * finishing. setUp builds and shows a fresh activity for each test and takes the ad intent it
 * started on launch. Taking it removes it from Robolectric's queue of started activities, so every
 * later read in a test sees an ad started after setup. tearDown releases the Cyleren manager for
 * that activity after every test.
 */
package com.solvato.kiemkhach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.function.BooleanSupplier;

import mobi.cyleren.android.ads.AdLoadCallback;
import mobi.cyleren.android.ads.CylerenAdActivity;
import mobi.cyleren.android.ads.CylerenManager;
import mobi.cyleren.android.ads.ViewNotEmptyException;
import mobi.cyleren.org.ormma.view.OrmmaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestAdsActivityTest {
    /**
     * Kept, and not only the activity, so tests can pause, stop, restart and resume the screen.
     */
    private ActivityController<TestAdsActivity> screen;
    private TestAdsActivity a;
    private FrameLayout box;
    private IntentForResult start;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(TestAdsActivity.class).setup();
        a = screen.get();
        box = a.findViewById(R.id.container);
        start = shadowOf(a).getNextStartedActivityForResult();
    }

    @After
    public void tearDown() {
        CylerenManager.release(a);
    }

    // The ad loads on a thread of its own: idle the main looper until it has shown.
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, about five seconds, and idles the main
        // looper each round so work posted there from another thread runs. The final assert fails
        // the test if the condition never held; AdViewStatesTest uses this method too.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // The idle lets whatever the click posted to the main looper run before the test checks.
        ShadowLooper.idleMainLooper();
    }

    // Waits until the container shows the page of the zone.
    private void shows(String zone) throws InterruptedException {
        // Both parts are needed: the first child must be the ad view, and its last page must hold
        // the zone followed by '<'. The '<' ends the zone, so shows("YOUR") would not pass on the
        // page of YOUR_ZONE_ID.
        await(() -> box.getChildAt(0) instanceof OrmmaView && shadowOf((WebView) box.getChildAt(0))
                .getLastLoadDataWithBaseURL().data.contains("ad for zone " + zone + "<"));
    }

    private long nextReload() {
        // Robolectric gives the uptime at which the next main-looper task is due, or 0 when none
        // is queued. Subtracting the current uptime gives a delay: due at 120000 with uptime
        // 100000 gives 20000. Any queued task counts, not only a refresh.
        long at = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        return at == 0 ? 0 : at - SystemClock.uptimeMillis();
    }

    // Results of a full-screen ad, closed with Back, reach the screen.
    private void closeAd(IntentForResult shown) {
        // Builds the ad activity from the very intent the screen started, backs out of it, and
        // hands its result code and data to the screen as the answer to that request.
        Activity ad = Robolectric.buildActivity(CylerenAdActivity.class, shown.intent).setup().get();
        ad.onBackPressed();
        shadowOf(a).receiveResult(shown.intent, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
    }

    @Test
    public void startAdLeavesTheScreenOpen() {
        assertEquals(888, start.requestCode);
        assertEquals("start", start.intent.getStringExtra("showAt"));
        // Closing the launch ad must not end the screen, unlike closing the exit ad in
        // finishShowsTheExitAdWhoseResultClosesTheScreen.
        closeAd(start);
        assertFalse(a.isFinishing());
    }

    @Test
    public void bannerShowsInTheContainerAndANonEmptyOneIsRefused() throws Exception {
        click(R.id.btnBanner);
        shows("YOUR_BANNER_ZONE_ID");
        // Every button empties the container first, so the refusal is asked for directly.
        try {
            CylerenManager.getInstance(a).renderAd("YOUR_BANNER_ZONE_ID", box);
            throw new AssertionError("not refused");
        } catch (ViewNotEmptyException e) {
            assertEquals("The ad view is not empty", e.getMessage());
        }
    }

    @Test
    public void zoneAndRefreshActOnTheBanner() throws Exception {
        click(R.id.btnBanner);
        shows("YOUR_BANNER_ZONE_ID");
        // 20000 ms is the banner's refresh delay once it shows; the duration button is expected to
        // make it 30000.
        assertEquals(20_000, nextReload());
        click(R.id.changeRenderZone);
        shows("YOUR_ZONE_ID");
        click(R.id.changeRenderDuration);
        assertEquals(30_000, nextReload());
    }

    @Test
    public void stopAndStartPauseTheBannerRefresh() throws Exception {
        click(R.id.btnBanner);
        shows("YOUR_BANNER_ZONE_ID");
        // A second banner stops the refresh of the first, which no one could stop later.
        click(R.id.btnBanner);
        shows("YOUR_BANNER_ZONE_ID");
        // A stopped screen must leave nothing queued on the main looper, and a restarted one must
        // queue the 20-second refresh again.
        screen.pause().stop();
        assertEquals(0, nextReload());
        screen.restart().resume();
        assertEquals(20_000, nextReload());
    }

    @Test
    public void midAdStopsTheBanner() throws Exception {
        click(R.id.btnBanner);
        shows("YOUR_BANNER_ZONE_ID");
        click(R.id.btnMidAd);
        // The mid ad must leave no refresh queued and start a full-screen ad with showAt "in".
        assertEquals(0, nextReload());
        assertEquals("in", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("showAt"));
    }

    @Test
    public void getAdCallbacksGiveTheirToasts() throws Exception {
        click(R.id.btnGetAd);
        assertEquals("Success in getting Ad", ShadowToast.getTextOfLatestToast());
        // The screen always asks for a zone; its callback is asked for the other answers directly.
        View.OnClickListener get = shadowOf((View) a.findViewById(R.id.btnGetAd)).getOnClickListener();
        // Java names the first anonymous class inside the listener's class with the suffix "$1".
        // Its only constructor takes the listener as its outer instance, hence the argument get. A
        // lambda listener would make Class.forName throw.
        Constructor<?> make = Class.forName(get.getClass().getName() + "$1").getDeclaredConstructors()[0];
        make.setAccessible(true);
        AdLoadCallback callback = (AdLoadCallback) make.newInstance(get);
        // An empty zone is expected to give "No Ad Found" and a null zone "Failed in getting AD".
        // Each idle lets a posted answer run before the toast is read.
        CylerenManager.getInstance(a).getAd("", callback);
        ShadowLooper.idleMainLooper();
        assertEquals("No Ad Found", ShadowToast.getTextOfLatestToast());
        CylerenManager.getInstance(a).getAd(null, callback);
        ShadowLooper.idleMainLooper();
        assertEquals("Failed in getting AD", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showAndOverlayTheLoadedAd() throws Exception {
        click(R.id.btnGetAd);
        click(R.id.btnshowAd);
        shows("YOUR_ZONE_ID");
        click(R.id.btnOverlayAd);
        assertEquals("Showing Ad for ZoneId YOUR_ZONE_ID", ShadowToast.getTextOfLatestToast());
        assertEquals("inapp", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("showAt"));
    }

    @Test
    public void finishShowsTheExitAdWhoseResultClosesTheScreen() {
        a.finish();
        // finish must not end the screen at once; it must start the exit ad with showAt "end".
        // Only that ad's result, fed back by closeAd, makes the screen finish.
        assertFalse(a.isFinishing());
        IntentForResult exit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("end", exit.intent.getStringExtra("showAt"));
        closeAd(exit);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aResultWithoutDataClosesTheScreen() {
        // A cancelled result with no data ends the screen, while the launch ad's result with data
        // in startAdLeavesTheScreenOpen does not.
        shadowOf(a).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }
}
