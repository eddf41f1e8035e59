package com.solvato.kiemkhach;

public final class BuildConfig {
    public final static boolean DEBUG = true;

}
