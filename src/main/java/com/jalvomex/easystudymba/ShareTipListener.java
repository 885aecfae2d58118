/*
 * Click handler that opens a dialog on the Allhtmdisp activity telling the user to earn points by
 * running downloaded apps or by sharing, with OK and Cancel each handled by its own listener.
 */
package com.jalvomex.easystudymba;

import android.app.AlertDialog;
import android.view.View;

class ShareTipListener implements View.OnClickListener{

	/**
	 * Used as the context for building the dialog.
	 */
	final Allhtmdisp activity;
	
	ShareTipListener(Allhtmdisp activity){
		this.activity=activity;
	}
	
	   

    	@Override
		public void onClick(View v) {
    		 AlertDialog.Builder builder = new AlertDialog.Builder(activity);      
    		builder.setTitle("温馨提示");
    		builder.setIcon(R.drawable.maindialog); 
    		builder.setMessage("下载喜欢的应用运行30秒获取分数或使用分享操作得分获取更多权限,感谢您的支持!");
    		
    		builder.setPositiveButton("确\t定", new ShareTipOkListener(this));
    		builder.setNegativeButton("取\t消", new ShareTipCancelListener(this));
    		builder.create().show();
		}
    	
    }
