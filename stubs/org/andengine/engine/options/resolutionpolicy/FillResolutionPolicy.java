/* Stand-in for the org.andengine engine: the camera stretched over the view. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
