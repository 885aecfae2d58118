/*
 * On click, builds and shows an alert dialog over the owning activity whose positive button opens
 * Jfq and whose negative button only dismisses it.
 */
package com.jalvomex.easystudymba;

import android.app.AlertDialog;
import android.view.View;

class AlltextdispHelpListener implements View.OnClickListener {
	final Alltextdisp owner;
	
	AlltextdispHelpListener(Alltextdisp owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder adialog = new AlertDialog.Builder(owner);
		adialog.setTitle("温馨提示");
		adialog.setIcon(R.drawable.maindialog);
		adialog.setMessage("下载喜欢的应用运行30秒获取分数或使用分享操作得分获取更多权限,感谢您的支持!");
				// Passing this lets the OK handler reach the activity through owner.owner.
				adialog.setPositiveButton("确\t定", new AlltextdispHelpOkListener(this));
				adialog.setNegativeButton("取\t消", new AlltextdispHelpCancelListener(this));
				adialog.create().show();   
		
	}
}
