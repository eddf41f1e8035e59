/* Stand-in for Google AdMob's ad size: only the banner size that KiemKhachActivity asks for. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
