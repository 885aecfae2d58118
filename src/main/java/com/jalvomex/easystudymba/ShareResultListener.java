/*
 * Handles the post-share callback for the activity held by its ShareClickListener owner. For each
 * matching platform constant it checks a "n"/"y" flag on that activity; on "n" it sets "y", calls
 * saveShareFlags, awards points through AppConnect and shows a toast, and on "y" it only shows the
 * repeat toast. WEIXIN and QQ are tested before stCode and award 8 points; the other four award 30
 * and only when stCode is 200.
 */
package com.jalvomex.easystudymba;

import android.widget.Toast;

import cn.waps.AppConnect;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareClickListener owner;
	
	ShareResultListener(ShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void a(g platform, int stCode, m entity) {
		if (g.WEIXIN.equals(platform)) {
			// The flag is set and saved before awardPoints, so a repeated callback for this
			// platform awards nothing; a flag that is neither "n" nor "y" skips both branches.
			if (owner.activity.weixinFlag.equals("n")) {
				owner.activity.weixinFlag = "y";
				owner.activity.saveShareFlags();
				AppConnect.getInstance(owner.activity).awardPoints(8);
				Toast.makeText(owner.activity, "微信分享!", Toast.LENGTH_SHORT).show();
			}else if (owner.activity.weixinFlag.equals("y")) {
				Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
			}
		}
		
		if (g.QQ.equals(platform)) {
			if (owner.activity.qqFlag.equals("n")) {
				owner.activity.qqFlag = "y";
				owner.activity.saveShareFlags();
				AppConnect.getInstance(owner.activity).awardPoints(8);
				Toast.makeText(owner.activity, "qq分享!", Toast.LENGTH_SHORT).show();
			}else if (owner.activity.qqFlag.equals("y")) {
				Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
			}
		}

		// Only the platforms below need stCode 200; the WEIXIN and QQ checks above run whatever
		// stCode is.
		if (stCode == 200) {

			if (g.WEIXIN_CIRCLE.equals(platform)) {
				if (owner.activity.weixinCircleFlag.equals("n")) {
					owner.activity.weixinCircleFlag = "y";
					owner.activity.saveShareFlags();
					//积分
					AppConnect.getInstance(owner.activity).awardPoints(30);
					Toast.makeText(owner.activity, "分享成功,返回更新分数", Toast.LENGTH_SHORT).show();
				}else if (owner.activity.weixinCircleFlag.equals("y")) {
					Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
				}
			}

			if (g.QZONE.equals(platform)) {
				if (owner.activity.qzoneFlag.equals("n")) {
					owner.activity.qzoneFlag = "y";
					owner.activity.saveShareFlags();
					//积分
					AppConnect.getInstance(owner.activity).awardPoints(30);
					Toast.makeText(owner.activity, "分享成功,返回更新分数", Toast.LENGTH_SHORT).show();
				}else if (owner.activity.qzoneFlag.equals("y")) {
					Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
				}
			}

			if (g.SINA.equals(platform)) {
				if (owner.activity.sinaFlag.equals("n")) {
					owner.activity.sinaFlag = "y";
					owner.activity.saveShareFlags();
					//积分
					AppConnect.getInstance(owner.activity).awardPoints(30);
					Toast.makeText(owner.activity, "分享成功,返回更新分数", Toast.LENGTH_SHORT).show();
				}else if (owner.activity.sinaFlag.equals("y")) {
					Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
				}
			}

			if (g.RENREN.equals(platform)) {
				if (owner.activity.renrenFlag.equals("n")) {
					owner.activity.renrenFlag = "y";
					owner.activity.saveShareFlags();
					//积分
					AppConnect.getInstance(owner.activity).awardPoints(30);
					Toast.makeText(owner.activity, "分享成功,返回更新分数", Toast.LENGTH_SHORT).show();
				}else if (owner.activity.renrenFlag.equals("y")) {
					Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
				}
			}

			if (g.DOUBAN.equals(platform)) {
				if (owner.activity.doubanFlag.equals("n")) {
					owner.activity.doubanFlag = "y";
					owner.activity.saveShareFlags();
					//积分
					AppConnect.getInstance(owner.activity).awardPoints(30);
					Toast.makeText(owner.activity, "分享成功,返回更新分数", Toast.LENGTH_SHORT).show();
				}else if (owner.activity.doubanFlag.equals("y")) {
					Toast.makeText(owner.activity, "分享过啦,试试其它吧!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}


	/**
	 * The listener's other callback is left empty, so nothing happens when it fires.
	 */
	@Override
	public void a() {
	}

}
