/* Stand-in for the Cyleren ad SDK's manager: no network, every ad is a small local page for its zone. */
package mobi.cyleren.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CylerenManager {
	private static CylerenManager instance;

	private final List<CylerenController> banners = new ArrayList<CylerenController>();
	private Context context;
	private boolean cacheNextAd;

	// The shared instance acts for the latest caller.
	public static CylerenManager getInstance(Context context) {
		if (instance == null) {
			instance = new CylerenManager();
		}
		instance.context = context;
		return instance;
	}

	// Clears the banners (state 6) and drops the shared instance.
	public static void release(Context context) {
		if (instance != null) {
			for (CylerenController banner : instance.banners) {
				banner.a.release();
			}
		}
		instance = null;
	}

	public void setShowAt(String showAt) {
		CylerenAdController.showAt = showAt;
	}

	public void setCacheNextAd(boolean cacheNextAd) {
		this.cacheNextAd = cacheNextAd;
	}

	public void displayAd(String zone) {
		CylerenAdActivity.open(context, zone, CylerenAdController.showAt);
	}

	public CylerenController renderAd(String zone, FrameLayout view) throws ViewNotEmptyException {
		CylerenController banner = new CylerenController(context, zone, view, true);
		banners.add(banner);
		return banner;
	}

	// Answers on the main thread: a null zone fails, an empty one has no fill.
	public void getAd(final String zone, final AdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (zone == null) {
					callback.onLoadFailure();
				} else if (zone.isEmpty()) {
					callback.onNoFill();
				} else {
					callback.onLoadSuccess(new CylerenAd(zone));
				}
			}
		});
	}
}
