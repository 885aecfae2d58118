/*
 * Main menu that maps each course button to its screen and opens the practice, theme and tip
 * dialogs; their choices are handled by listener classes that hold this activity. onCreate copies
 * the two question databases into place through Db1Helper and Db2Helper and registers a
 * share-platform listener. Back needs two presses within two seconds to close the menu.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvomex.db.Db1Helper;
import com.jalvomex.db.Db2Helper;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Timer;

/**
 * Main menu opened by the splash: one button for each course screen, the practice/exam dialog,
 * the colour themes, the offers tip and sharing. It installs the two question databases.
 */
public class Mbamain extends Activity implements View.OnClickListener {
	/** Set by the first Back press; MbamainResetTask clears it 2 s later. */
	static boolean exitPending = false;
	/** Each course button and the screen it opens. */
	private static final int[] SCREEN_BUTTONS={R.id.mainguidebt,R.id.mathsabt,R.id.mathsbbt,R.id.logicabt,
			R.id.logicbbt,R.id.writeabt,R.id.writebbt,R.id.politicbt};
	/**
	 * Indexed in step with SCREEN_BUTTONS; both arrays must keep the same length and order, or a
	 * button opens the wrong screen.
	 */
	private static final Class<?>[] SCREENS={Mainguide.class,Mathsa.class,Mathsb.class,Logica.class,
			Logicb.class,Writea.class,Writeb.class,Politic.class};
	TextView titleView;
	UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mbamain);
		titleView=(TextView)findViewById(R.id.mbamaintitle);
		// Reads the theme kept in the application object, so a theme chosen earlier in the process
		// is applied again when the menu is recreated.
		applyTheme(((Cid)getApplicationContext()).colorTheme);
		//安装题库
		new Db1Helper(this).init(this);
		// The quiz and exam screens read the databases installed here, which is why the tests
		// create the menu first.
		new Db2Helper(this).init(this);
		//分享系统
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.getConfig().setCustomPlatformListener(new MbamainShareClickListener(this));
		for(int id:SCREEN_BUTTONS){
			findViewById(id).setOnClickListener(this);
		}
		int[] dialogButtons={R.id.testexambt,R.id.themebt,R.id.downloadbt,R.id.sharebt};
		for(int id:dialogButtons){
			findViewById(id).setOnClickListener(this);
		}
	}

	/** Sets the title background of theme 0 to 3: green, red, blue, gold. */
	public void applyTheme(int colorTheme){
		if(colorTheme==0){titleView.setBackgroundResource(R.drawable.alltitlegreen);}
		if(colorTheme==1){titleView.setBackgroundResource(R.drawable.alltitlered);}
		if(colorTheme==2){titleView.setBackgroundResource(R.drawable.alltitleblue);}
		if(colorTheme==3){titleView.setBackgroundResource(R.drawable.alltitlegold);}
	}

	public void onClick(View v){
		// Screen buttons are matched by index here, and their ids then pass through the switch
		// below without a matching case.
		for(int i=0;i<SCREEN_BUTTONS.length;i++){
			if(v.getId()==SCREEN_BUTTONS[i]){
				startActivity(new Intent(this, SCREENS[i]));
			}
		}
		switch(v.getId()){
		case R.id.testexambt:
			AlertDialog.Builder testDialog=new AlertDialog.Builder(this);
			testDialog.setTitle("练习测试");
			testDialog.setIcon(R.drawable.maindialog);
			// Item 0 leads to Test1 and item 1 to Exam1, as the menu tests confirm.
			testDialog.setItems(new String[]{"MBA考研练习","MBA考研测试"}, new MbamainStartListener(this));
			testDialog.setNegativeButton("取\t消", new MbamainDismissListener(this));
			testDialog.create().show();
			break;
		case R.id.themebt:
			AlertDialog.Builder themeDialog=new AlertDialog.Builder(this);
			themeDialog.setTitle("主题");
			themeDialog.setIcon(R.drawable.maindialog);
			// The item index, 0 to 3, is the theme number that applyTheme and Cid expect.
			themeDialog.setItems(new String[]{"绿","红","蓝","金"}, new MbamainThemeListener(this));
			themeDialog.setNegativeButton("取\t消", new MbamainDismissListener(this));
			themeDialog.create().show();
			break;
		case R.id.downloadbt:
			AlertDialog.Builder tipDialog=new AlertDialog.Builder(this);
			tipDialog.setTitle("温馨提示");
			tipDialog.setIcon(R.drawable.maindialog);
			tipDialog.setMessage("下载喜欢的应用运行30秒获取分数或使用分享操作得分获取更多权限,感谢您的支持!");
			tipDialog.setPositiveButton("确\t定", new MbamainOffersListener(this));
			tipDialog.setNegativeButton("取\t消", new MbamainCancelListener(this));
			tipDialog.create().show();
			break;
		case R.id.sharebt:
			shareService.a("Mba/Mpa/Mpacc考研掌上应用,让考研从此轻松.");
			shareService.a(this, false);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second Back within 2 s of the first closes the menu.
			if (exitPending) {
				finish();
			} else {
				exitPending = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// The reset runs later on the Timer's own thread; exitPending is static, so every
				// menu instance shares it.
				new Timer().schedule(new MbamainResetTask(this), 2000);
			}
			// Back is consumed either way, so the first press never leaves the menu.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
