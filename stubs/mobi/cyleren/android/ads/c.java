/* Stand-in for the Cyleren ad SDK's refresh task: it reloads the banner from the loader state. */
package mobi.cyleren.android.ads;

final class c implements Runnable {
	final b a;

	c(b a) {
		this.a = a;
	}

	@Override
	public void run() {
		a.a.go(0);
	}
}
