/* Stand-in for the Cyleren ad SDK's positive answer to the question dialog: the page gets it. */
package mobi.cyleren.android.ads;

import android.content.DialogInterface;

class d implements DialogInterface.OnClickListener {
	final b a;

	d(b a) {
		this.a = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		a.a.answer(a.a.s);
	}
}
