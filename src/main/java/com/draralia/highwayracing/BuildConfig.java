package com.draralia.highwayracing;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
