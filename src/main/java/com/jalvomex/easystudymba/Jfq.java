/*
 * Shows the user's points balance and lets them open the offer wall, share for points, or end the
 * app. onCreate reads the seven per-platform share flags from the "mba" preferences before it
 * wires up the share service and the three buttons. Every onResume asks AppConnect for the
 * balance. Either points callback stores a message and posts SetTextRunnable to the handler, so
 * the view is updated on the handler's thread and not inside the callback.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Points screen: shows the Waps balance, opens the offers, shares for points once per platform
 * and ends the application.
 */
public class Jfq extends Activity implements UpdatePointsNotifier {
	TextView pointsView;
	String pointsMessage;
	/**
	 * Created along with the activity, so it posts to the looper of the thread that built the
	 * screen; the points callbacks pass the text through it rather than setting the view
	 * themselves.
	 */
	final Handler handler = new Handler();
	UMSocialService shareService;
	/** One flag per share platform, "n" until that platform has awarded its points. */
	String weixinFlag, qqFlag, weixinCircleFlag, qzoneFlag, sinaFlag, renrenFlag, doubanFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfq);
		pointsView = (TextView) findViewById(R.id.jfqpoints);
		loadShareFlags();
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.getConfig().setCustomPlatformListener(new SharePlatformClickListener(this));
		Button offersButton = (Button) findViewById(R.id.jfqoffersbt);
		offersButton.setOnClickListener(new ActionClickListener(this));
		Button shareButton = (Button) findViewById(R.id.jfqsharebt);
		shareButton.setOnClickListener(new ShareClickListener(this));
		Button exitButton = (Button) findViewById(R.id.jfqexitbt);
		exitButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onResume() {
		// The balance is queried on every resume, so it is current after returning from the offers
		// or a share.
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		pointsMessage = currencyName + ":" + pointTotal;
		handler.post(new SetTextRunnable(this));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		pointsMessage = error;
		handler.post(new SetTextRunnable(this));
	}

	public void showOffers() {
		AppConnect.getInstance(this).showOffers(this);
	}

	/**
	 * All seven flags are written together, and commit writes synchronously, so a new Jfq that
	 * reloads them sees the change; the tests check this for sina across a restart.
	 */
	public void saveShareFlags() {
		SharedPreferences.Editor editor = getSharedPreferences("mba", MODE_PRIVATE).edit();
		editor.putString("weixinFlag", weixinFlag);
		editor.putString("qqFlag", qqFlag);
		editor.putString("weixinCircleFlag", weixinCircleFlag);
		editor.putString("qzoneFlag", qzoneFlag);
		editor.putString("sinaFlag", sinaFlag);
		editor.putString("renrenFlag", renrenFlag);
		editor.putString("doubanFlag", doubanFlag);
		editor.commit();
	}

	public void loadShareFlags() {
		SharedPreferences share = getSharedPreferences("mba", MODE_PRIVATE);
		// A missing key reads as "n", so on a fresh install every platform can still award its
		// points.
		weixinFlag = share.getString("weixinFlag", "n");
		qqFlag = share.getString("qqFlag", "n");
		weixinCircleFlag = share.getString("weixinCircleFlag", "n");
		qzoneFlag = share.getString("qzoneFlag", "n");
		sinaFlag = share.getString("sinaFlag", "n");
		renrenFlag = share.getString("renrenFlag", "n");
		doubanFlag = share.getString("doubanFlag", "n");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a request code that the share service has registered yields a handler; any other
		// activity result is ignored.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
