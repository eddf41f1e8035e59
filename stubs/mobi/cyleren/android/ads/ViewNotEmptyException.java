/* Stand-in for the Cyleren ad SDK's refusal of a view that already has children. */
package mobi.cyleren.android.ads;

public class ViewNotEmptyException extends Exception {
	public ViewNotEmptyException(String message) {
		super(message);
	}
}
