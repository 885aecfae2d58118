// Stand-in for the share SDK's platform type, which no registry serves.
package com.umeng.socialize.bean;

public enum g {
	WEIXIN, QQ, WEIXIN_CIRCLE, QZONE, SINA, RENREN, DOUBAN
}
