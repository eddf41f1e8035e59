/* Stand-in for the Cyleren ad SDK's load thread: no network, it builds a small local page for the zone. */
package mobi.cyleren.android.ads;

final class m extends Thread {
	final CylerenAdController a;

	m(CylerenAdController a) {
		this.a = a;
		setDaemon(true);
	}

	@Override
	public void run() {
		if (a.X == null || a.X.isEmpty()) {
			a.go(1);
			return;
		}
		a.W = a.b(a.X, "ad_" + a.X + ".html");
		// A full-screen ad trades its cancel button for skip or exit five seconds after it loads.
		if (a.b != null) {
			a.H.postDelayed(() -> a.go(3, 5), 5000);
		}
		a.go(4);
	}
}
