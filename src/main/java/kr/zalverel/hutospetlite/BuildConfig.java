package kr.zalverel.hutospetlite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
