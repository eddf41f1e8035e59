/* Stand-in for the org.andengine engine: holds nothing here. */
package org.andengine.audio.music;

public class MusicManager {
}
