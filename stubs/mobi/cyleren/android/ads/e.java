/* Stand-in for the Cyleren ad SDK's negative answer to the question dialog: the page gets it. */
package mobi.cyleren.android.ads;

import android.content.DialogInterface;

final class e extends d {
	e(b a) {
		super(a);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		a.a.answer(a.a.t);
	}
}
