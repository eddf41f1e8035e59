/* Stand-in for the licence store: it holds no licence, so isActive always refuses. */
package androidregister;

import android.content.Context;

public class ActiveDatabase {
	public ActiveDatabase(Context context) {
	}

	public boolean isActive() {
		return false;
	}
}
