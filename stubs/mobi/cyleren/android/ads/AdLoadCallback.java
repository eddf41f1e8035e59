/* Stand-in for the Cyleren ad SDK's callback of getAd. */
package mobi.cyleren.android.ads;

public interface AdLoadCallback {
	void onLoadSuccess(CylerenAd ad);

	void onLoadFailure();

	void onNoFill();
}
