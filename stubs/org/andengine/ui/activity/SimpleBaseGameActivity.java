/* Stand-in for the org.andengine engine: a BaseGameActivity. */
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
