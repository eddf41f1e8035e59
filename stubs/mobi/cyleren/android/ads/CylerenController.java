/* Stand-in for the Cyleren ad SDK's banner controller: it puts the loader and the ad of its CylerenAdController into a view and steers its refresh. */
package mobi.cyleren.android.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import mobi.cyleren.org.ormma.view.OrmmaView;

public class CylerenController {
	final CylerenAdController a;
	private final FrameLayout view;

	CylerenController(Context context, String zone, FrameLayout view, boolean refresh) throws ViewNotEmptyException {
		if (view.getChildCount() > 0) {
			throw new ViewNotEmptyException("The ad view is not empty");
		}
		this.view = view;
		Bundle config = new Bundle();
		config.putString("zone", zone);
		config.putString("showAt", CylerenAdController.showAt);
		if (refresh) {
			config.putInt("refreshInterval", 20);
		}
		a = new CylerenAdController(context, null, this, config);
		a.go(0);
	}

	public void setZone(String zone) {
		a.X = zone;
		a.go(0);
	}

	public void setRefresh(int seconds) {
		a.F = a.refreshRate = seconds;
		if (a.shouldRefresh) {
			resumeRefresh();
		}
	}

	public void stopRefresh() {
		a.shouldRefresh = false;
		a.H.removeCallbacks(a.I);
	}

	public void resumeRefresh() {
		a.shouldRefresh = true;
		if (a.I != null && a.refreshRate > 0) {
			a.H.removeCallbacks(a.I);
			a.H.postDelayed(a.I, a.refreshRate * 1000L);
		}
	}

	void showProgressBar() {
		view.removeAllViews();
		view.addView((View) a.x.getParent());
	}

	void onLoadSuccess(OrmmaView ad) {
		view.removeAllViews();
		view.addView(ad);
	}
}
