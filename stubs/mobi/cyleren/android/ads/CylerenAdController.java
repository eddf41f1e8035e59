/* Stand-in for the Cyleren ad SDK's ad controller: no network. It holds what b.java reads and, for each
 * state of its flows, sets l and posts new b(this) on the main Looper, one state after another. */
package mobi.cyleren.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayDeque;

import mobi.cyleren.org.ormma.view.OrmmaView;

public class CylerenAdController {
	static String showAt = "";
	static boolean snsPageLoaded;

	final Context c;
	final Activity b;
	final CylerenController w;
	final Bundle cylerenConfigBundle;
	final Object E = new Object();
	final Object n = this;
	Handler H = new Handler(Looper.getMainLooper());
	private final ArrayDeque<Integer> queue = new ArrayDeque<Integer>();

	int l = -1, refreshRate = -1, F = -1, G;
	boolean staticAdShown, U, u = true, V, f, Q, shouldRefresh = true;
	boolean showExitButton, showSkipButton, showCancelButton;
	String X, W, S, J, r, s, t;
	ProgressBar x;
	LinearLayout m;
	OrmmaView adComponentView;
	c I;

	CylerenAdController(Context c, Activity b, CylerenController w, Bundle config) {
		this.c = c;
		this.b = b;
		this.w = w;
		cylerenConfigBundle = config;
		X = config.getString("zone");
		G = config.getInt("refreshInterval");
		Q = b != null;
	}

	// Queues states; each is set and handed to b before the next one is.
	synchronized void go(int... states) {
		if (queue.isEmpty()) {
			H.post(this::next);
		}
		for (int state : states) {
			queue.add(state);
		}
	}

	private synchronized void next() {
		l = queue.peek();
		H.post(new b(this));
		H.post(() -> {
			synchronized (this) {
				queue.remove();
				if (!queue.isEmpty()) {
					next();
				}
			}
		});
	}

	// The local page of a zone.
	String b(String zone, String file) {
		S = file;
		return "<html><body><p>" + file + ": ad for zone " + zone + "</p><button onclick=\"CylerenAdControllerInterface"
				+ ".ask('Open the offer?','Yes','No')\">Offer</button></body></html>";
	}

	void clearAdPanel() {
		if (adComponentView != null && adComponentView.getParent() != null) {
			((ViewGroup) adComponentView.getParent()).removeView(adComponentView);
		}
	}

	// Full screen (false) or not.
	void a(boolean show) {
		b.getWindow().setFlags(show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void release() {
		f = true;
		shouldRefresh = false;
		H.removeCallbacks(I);
		go(6);
	}

	// Called by the ad page; state 7 asks the user.
	@JavascriptInterface
	public void ask(String question, String yes, String no) {
		r = question;
		s = yes;
		t = no;
		go(7);
	}

	// Tells the page the answer the dialog got.
	void answer(String choice) {
		adComponentView.loadUrl("javascript:document.title='" + choice + "'");
	}
}
