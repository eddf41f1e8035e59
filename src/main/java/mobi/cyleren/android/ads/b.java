/*
 * Applies one UI update to a CylerenAdController, chosen by the controller's integer state field l
 * at the moment run executes. State 0 builds a progress spinner, 1 hides it, 6 clears the ad
 * views, and 4 (or any run with U set) loads an HTML ad into an OrmmaView. States 5, 2 and 3 set
 * button flags and refresh the options menu, and 7 shows a two-button dialog. When an activity b
 * exists, the ad becomes its content view and a waiter on E is woken. Otherwise the ad view goes
 * to listener w and a timed refresh may be scheduled. Any exception is logged together with the
 * state number.
 */
package mobi.cyleren.android.ads;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import mobi.cyleren.org.ormma.view.OrmmaView;

/*
 *	Updates the ad views according to the controller state
 */
final class b implements Runnable
{
	/**
	 * CylerenAdController Instance
	 */
	final CylerenAdController a;
	
	
	/**
	 * Constructor
	 * @param cylerenAdController
	 */
	b(CylerenAdController cylerenAdController) 
	{
		this.a = cylerenAdController;
	}

	@Override
	@SuppressLint("NewApi")
	public final void run()
	{
		try 
		{

			// state 0: show the progress loader
			if (a.l == 0) 
			{
				// The spinner sits in a vertical, centred layout that replaces the activity's
				// content when an activity is present.
				LinearLayout ll = new LinearLayout(a.c);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setGravity(Gravity.CENTER);
				a.x = new ProgressBar(a.c, null,android.R.attr.progressBarStyle);
				a.x.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				a.x.setLayoutParams(params);
				ll.addView(a.x);

				if (a.b != null)
					a.b.setContentView(ll);

				if(a.cylerenConfigBundle.containsKey("refreshInterval"))
				a.w.showProgressBar();
				
				// U stays true until the ad branch clears it, so repeated state-0 runs start only
				// one m thread for a shown static ad.
				if(a.staticAdShown == true && a.U == false){
					a.U = true;
					new m(a).start();
				}
				// This path has no guard, so every state-0 run with u set starts another m thread.
				if(a.u){
					a.V=true;
					new m(a).start();
				}
			}
			// state 1: hide the progress loader
			else if (a.l == 1) 
			{
				a.x.setVisibility(View.INVISIBLE);
			}
			// state 6: clear the ad views
			else if (a.l == 6){
				if (a.b != null) 
				{
					a.b.invalidateOptionsMenu();
				}

				if (a.adComponentView != null) {

					a.adComponentView.clearView();
					
				}
				if (a.x != null && a.x.getVisibility() == View.VISIBLE) {

						a.x.setVisibility(View.INVISIBLE);
				}
				if (a.m != null) {
					a.m.removeAllViews();
				}

			}

			// state 4: show the loaded ad
			else if ((a.l == 4 && a.f == false) || a.U == true) 
			{
				if(a.U == true)
					a.U = false;
				a.clearAdPanel();
				if(a.m == null){
				a.m = new LinearLayout(a.c);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.FILL_PARENT,
		                LinearLayout.LayoutParams.WRAP_CONTENT);
				a.m.setLayoutParams(params);
				a.m.setOrientation(LinearLayout.VERTICAL);
				}
				// The file is picked from showAt only while no static ad has been shown; if
				// nothing matches, W keeps its previous value.
				if (CylerenAdController.showAt.equals("start") && a.staticAdShown == false){
					a.W = a.b(a.X,"startAd.html");
				}else if (CylerenAdController.showAt.equals("mid") && a.staticAdShown == false){
					a.W = a.b(a.X,"midAd.html");
				}else if (CylerenAdController.showAt.equals("end") && a.staticAdShown == false){
					a.W = a.b(a.X,"endAd.html");
				}else if (CylerenAdController.showAt.equals("inapp") && a.staticAdShown == false){
					a.W = a.b(a.X,"inAppAd.html");
				}
				// The view is built once and reused on later loads; its top margin is 20 pixels
				// unless snsPageLoaded is set.
				if (a.adComponentView == null) {

					if (a.b != null) {
						a.adComponentView = new OrmmaView(a.b, a, a.b);
					} else {
						a.adComponentView = new OrmmaView(a.c,a);
					}

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);

					if (CylerenAdController.snsPageLoaded)
						params.setMargins(0, 0, 0, 0);
					else
						params.setMargins(0, 20, 0, 0);

					a.adComponentView.setLayoutParams(params);
					a.adComponentView.requestFocus();
					a.adComponentView.getSettings().setPluginsEnabled(true);
					a.adComponentView.getSettings().setJavaScriptEnabled(true);
					// Below Android 4.2 page script could reach any method of the exposed object.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
						a.adComponentView.addJavascriptInterface(a.n, "CylerenAdControllerInterface");

				}

				Log.i("network", "loading file " + a.S);
				a.adComponentView.loadFile(a.W, a.S);
				
				
				

				if (a.x != null && a.x.getVisibility() == View.VISIBLE) {

					a.x.setVisibility(View.INVISIBLE);
				}

				
				
				

				if (a.b != null) {
					
					a.m.addView(a.adComponentView);		

					// J is matched after trimming and ignoring case; any other value leaves the
					// orientation unchanged.
					if (a.Q) 
					{
						

						a.a(false);

						if (a.J != null && a.J.trim().equalsIgnoreCase("landscape"))
							a.b.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

						else if (a.J != null && a.J.trim().equalsIgnoreCase("portrait"))
							a.b.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}


					a.b.setContentView(a.m);

					// notify wakes one thread blocked in wait on E's monitor, signalling that the
					// ad is now on screen.
					synchronized (a.E) {
						a.E.notify();
					}

				} else {
					a.w.onLoadSuccess(a.adComponentView);

					if(a.cylerenConfigBundle.containsKey("refreshInterval")) {
						// A refreshRate of -1 means unset; it takes F, or G when F is also -1. For
						// example, F=-1 and G=30 gives 30 s, posted as 30000 ms.
						if(a.refreshRate == -1){
							a.refreshRate = (a.F == -1) ? a.G : a.F;	
						}
						
						if(a.refreshRate > 0){
							// The Handler is created once, and any pending refresh is removed
							// before reposting, so at most one refresh is queued.
							if(a.I == null)
							a.I = new c(this);
							if(a.H == null)
							a.H = new Handler();
							else 
							a.H.removeCallbacks(a.I);
							if(a.shouldRefresh)
							a.H.postDelayed(a.I,(a.refreshRate * 1000));		
						}									
					}					
				}
			}

			// state 5: show the exit or skip button
			else if (a.l == 5) 
			{

				// An end placement gets an exit button; every other placement gets a skip button.
				if(a.cylerenConfigBundle.getString("showAt").equalsIgnoreCase("end"))
				{
					a.showExitButton = true;
				}
				else
				{
					a.showSkipButton = true;
				}

				if (a.b != null) 
				{
					a.b.invalidateOptionsMenu();
				}

			} 
			// state 2: show the cancel button
			else if (a.l == 2) 
			{
				a.showCancelButton = true;

				if (a.b != null) 
				{
					a.b.invalidateOptionsMenu();
				}

			} 
			// state 3: hide the cancel button
			else if (a.l == 3) 
			{

				a.showCancelButton = false;

				if (a.b != null) 
				{
					a.b.invalidateOptionsMenu();
				}

			}
			// state 7: ask the user in a dialog
			else if (a.l == 7) 
			{
				if (a.b == null) 
				{
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(a.b);
				builder.setMessage(a.r);
				builder.setCancelable(false);

				builder.setPositiveButton(a.s,new d(this));
				builder.setNegativeButton(a.t,new e(this));
				builder.show();
				// -1 matches no state branch, so a repeated run shows no second dialog; the only
				// exception is when U is set, which sends the run to the ad branch.
				a.l = -1;
			}
		} 
		catch (Exception e) 
		{
			// Failures in any branch are swallowed here, leaving the controller fields as far as
			// that branch got.
			Log.e("network", "ad state " + a.l + " failed", e);
		}
	}

	
}
