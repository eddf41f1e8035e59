/* Stand-in for the ad library's loader base class (com.org.net.AdLoaderBase): it holds nothing. */
package com.fb.dg;

public class c {}
