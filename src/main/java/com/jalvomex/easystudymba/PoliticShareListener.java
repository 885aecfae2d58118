/*
 * Click handler that calls the stored UMSocialService's a method with the owning Politic activity
 * and false.
 */
package com.jalvomex.easystudymba;

import android.view.View;

import com.umeng.socialize.controller.UMSocialService;

class PoliticShareListener implements View.OnClickListener {
	final Politic owner;
	private final UMSocialService shareService;
	
	PoliticShareListener(Politic owner, UMSocialService shareService) {
		this.owner = owner;
		this.shareService = shareService;
	}
	
	public void onClick(View v) {
		shareService.a(owner, false);
	}
}
