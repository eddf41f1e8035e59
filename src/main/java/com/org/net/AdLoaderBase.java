/*
 * Exposes the fully qualified parent class under a com.org.net name, adding nothing.
 */
package com.org.net;

public class AdLoaderBase extends com.fb.dg.c {}
