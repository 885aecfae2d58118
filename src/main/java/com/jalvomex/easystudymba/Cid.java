/*
 * Application subclass holding the shared colorTheme index that both viewer activities read in
 * onCreate.
 */
package com.jalvomex.easystudymba;

import android.app.Application;

public class Cid extends Application{
	public int colorTheme=0;
}
