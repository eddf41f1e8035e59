/* Stand-in for Google AdMob's banner view: no network, loadAd shows a line of text for the unit. */
package com.google.ads;

import android.app.Activity;
import android.widget.TextView;

public class AdView extends TextView {
	private final String unitId;

	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
		this.unitId = unitId;
		setMinimumWidth(size.width);
		setMinimumHeight(size.height);
	}

	public void loadAd(AdRequest request) {
		setText((request.testDevices.isEmpty() ? "Ad " : "Test ad ") + unitId);
	}
}
