/* Stand-in for the Cyleren ad SDK's full-screen ad activity: loader, ad, then skip or exit; its result
 * tells the position it showed. */
package mobi.cyleren.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class CylerenAdActivity extends Activity {
	CylerenAdController a;

	static void open(Context context, String zone, String showAt) {
		Intent intent = new Intent(context, CylerenAdActivity.class).putExtra("zone", zone).putExtra("showAt", showAt);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 888);
		} else {
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CylerenAdController.showAt = getIntent().getStringExtra("showAt");
		a = new CylerenAdController(this, this, null, getIntent().getExtras());
		a.go(0, 2);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if (a.showCancelButton) {
			menu.add(0, 2, 0, "Cancel");
		}
		if (a.showSkipButton || a.showExitButton) {
			menu.add(0, 5, 0, a.showExitButton ? "Exit" : "Skip");
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, new Intent().putExtra("showAt", a.cylerenConfigBundle.getString("showAt")));
		finish();
	}
}
