/*
 * Exposes the imported parent class under a com.org.net name, adding no members.
 */
package com.org.net;

import com.fb.dg.b;

public class AdNativeLoader extends b {}
