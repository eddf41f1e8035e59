/* Stand-in for the org.andengine engine: a map that could not be read. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	public TMXLoadException(Throwable cause) {
		super(cause);
	}
}
