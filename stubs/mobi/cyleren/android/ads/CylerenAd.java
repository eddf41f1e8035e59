/* Stand-in for the Cyleren ad SDK's loaded ad: it shows its zone's local page in a view or full screen. */
package mobi.cyleren.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class CylerenAd {
	private final String zone;

	CylerenAd(String zone) {
		this.zone = zone;
	}

	public String getZoneId() {
		return zone;
	}

	// Like renderAd, but without refresh.
	public void show(Context context, FrameLayout view) throws ViewNotEmptyException {
		new CylerenController(context, zone, view, false);
	}

	public void overlay(Context context) {
		CylerenAdActivity.open(context, zone, "inapp");
	}
}
