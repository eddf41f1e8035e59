/* Stand-in for one of the ad library's loaders, named here only because com.org.net extends it. */
package com.fb.dg;

public class b extends c {}
