/* Stand-in for the Cyleren ad SDK's Ormma ad view: a WebView that shows the local page it is given. */
package mobi.cyleren.org.ormma.view;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import mobi.cyleren.android.ads.CylerenAdController;

public class OrmmaView extends WebView {
	public OrmmaView(Activity activity, CylerenAdController controller, Activity host) {
		super(activity);
	}

	public OrmmaView(Context context, CylerenAdController controller) {
		super(context);
	}

	public void loadFile(String page, String file) {
		loadDataWithBaseURL("file:///android_asset/" + file, page, "text/html", "UTF-8", null);
	}
}
