/*
 * Public activity in the wxapi package that adds nothing to its base class a_2.
 */
package com.jalvomex.easystudymba.wxapi;

import com.umeng.socialize.weixin.b.a_2;

public class WXEntryActivity extends a_2 {

}
