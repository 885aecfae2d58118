/*
 * Holds one boolean switch as a compile-time constant, set to false.
 */
package com.jalvomex.easystudymba;

/**
 * 与应用相关的配置标志。
 */
public final class AppFlags {
	public static final boolean enabled = false;
}
