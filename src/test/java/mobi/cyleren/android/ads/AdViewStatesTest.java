/*
 * Walks the ad controller through the numbered states of a full-screen ad and of a banner, and
 * checks what each state leaves behind. That is the loader's parent and visibility, the ad view's
 * parent, the cancel, skip and exit flags, the question dialog and its answers, and the clearing
 * on release. Each test builds a fresh TestAdsActivity. shownAd builds the ad activity from the
 * intent the screen started last and waits with TestAdsActivityTest's polling await, which idles
 * the main looper so posted states can advance.
 */
package mobi.cyleren.android.ads;

import static com.solvato.kiemkhach.TestAdsActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvato.kiemkhach.R;
import com.solvato.kiemkhach.TestAdsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/* b.java moves the views for each state that the flows of the ad demo screen reach. */
@RunWith(RobolectricTestRunner.class)
public class AdViewStatesTest {
	private TestAdsActivity screen;

	@Before
	public void setUp() {
		screen = Robolectric.buildActivity(TestAdsActivity.class).setup().get();
	}

	// The full-screen ad the screen started last, once its ad is shown (state 4).
	private CylerenAdActivity shownAd() throws InterruptedException {
		// The first call in a test returns the launch ad started during setup, unless the test
		// took it off the queue before.
		Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
		CylerenAdActivity ad = Robolectric.buildActivity(CylerenAdActivity.class, intent).setup().get();
		await(() -> ad.a.l == 4);
		return ad;
	}

	@Test
	public void fullScreenAdShowsLoaderCancelAdThenSkip() throws Exception {
		CylerenAdActivity ad = shownAd();
		CylerenAdController a = ad.a;
		assertTrue(a.x.getParent() instanceof LinearLayout); // 0: the loader was laid out
		assertTrue(a.showCancelButton); // 2
		assertEquals(View.INVISIBLE, a.x.getVisibility()); // 4: the ad replaces the loader
		// The ad's layout must be the first child of the activity's content view and must hold the
		// ad view.
		assertSame(a.m, ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(a.m, a.adComponentView.getParent());
		assertTrue(shadowOf(a.adComponentView).getLastLoadDataWithBaseURL().data.startsWith("<html><body><p>startAd.html"));
		// Idling through five seconds of looper time must be enough for the cancel flag to give
		// way to skip.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(a.showCancelButton); // 3
		assertTrue(a.showSkipButton); // 5
		assertFalse(a.showExitButton);
	}

	@Test
	public void exitAdEndsWithTheExitButton() throws Exception {
		// Drops the launch ad so that shownAd gets the exit ad that finish starts.
		shadowOf(screen).getNextStartedActivityForResult();
		screen.finish();
		CylerenAdActivity ad = shownAd();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// When showAt is "end", the exit flag is set instead of skip.
		assertTrue(ad.a.showExitButton); // 5 at "end"
		assertFalse(ad.a.showSkipButton);
	}

	@Test
	public void questionOfTheAdPageOpensADialogWhoseAnswersGoBack() throws Exception {
		CylerenAdController a = shownAd().a;
		// The controller is reached through the JavaScript interface registered on the ad view, as
		// the page itself would call it.
		CylerenAdController page = (CylerenAdController) shadowOf(a.adComponentView)
				.getJavascriptInterface("CylerenAdControllerInterface");
		String[] answers = { "Yes", "No" };
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE };
		// The same question is asked twice. Round 0 clicks the positive button and expects "Yes"
		// in the page title, round 1 clicks the negative button and expects "No".
		for (int i = 0; i < 2; i++) {
			page.ask("Open the offer?", "Yes", "No");
			ShadowLooper.idleMainLooper();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Open the offer?", shadowOf(dialog).getMessage()); // 7
			// While the dialog is open, l is expected to read -1.
			assertEquals(-1, a.l);
			dialog.getButton(buttons[i]).performClick();
			ShadowLooper.idleMainLooper();
			// The answer reaches the page as a javascript: URL loaded into the ad view.
			assertEquals("javascript:document.title='" + answers[i] + "'", shadowOf(a.adComponentView).getLastLoadedUrl());
		}
	}

	@Test
	public void bannerShowsLoaderAndAdHidesAFailedLoaderAndIsClearedOnRelease() throws Exception {
		FrameLayout box = screen.findViewById(R.id.container);
		screen.findViewById(R.id.btnBanner).performClick();
		ShadowLooper.idleMainLooper();
		// Waits only for a WebView in the container, whatever its page.
		await(() -> box.getChildAt(0) instanceof WebView);
		CylerenAdController a = (CylerenAdController) shadowOf((WebView) box.getChildAt(0))
				.getJavascriptInterface("CylerenAdControllerInterface");
		assertTrue(a.x.getParent() instanceof LinearLayout); // 0
		assertEquals(4, a.l);
		assertEquals(View.INVISIBLE, a.x.getVisibility());
		a.w.setZone(""); // a zone that cannot load
		// State 1 must follow; the container then holds the loader's layout again, with the loader
		// hidden.
		await(() -> a.l == 1);
		assertSame(a.x.getParent(), box.getChildAt(0)); // 0: the loader, then 1: hidden
		assertEquals(View.INVISIBLE, a.x.getVisibility());
		// The exit ad's result releases the manager, which clears the banner (6).
		shadowOf(screen).getNextStartedActivityForResult();
		screen.finish();
		// Feeds the exit ad back as if closed: RESULT_OK with showAt "end".
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("showAt", "end"));
		ShadowLooper.idleMainLooper();
		assertEquals(6, a.l);
		// Besides state 6, the ad view's content must have been cleared.
		assertTrue(shadowOf(a.adComponentView).wasClearViewCalled());
	}
}
