package com.caltevo.ppgj0818;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
