package kr.zalrotra.makethemjump;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
