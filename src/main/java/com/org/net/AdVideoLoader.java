/*
 * Exposes the imported parent class under a com.org.net name, adding no members.
 */
package com.org.net;

import com.fb.dg.pr;

public class AdVideoLoader extends pr {}
