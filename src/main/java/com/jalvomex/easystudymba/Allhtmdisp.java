/*
 * Shows an HTML page from assets named by the "mathsId" extra under the "mathstext" title, and
 * remembers the page's vertical scroll position in the "mba" preferences, keyed by that id.
 * onCreate reads both extras and colors the title bar from the app-wide Cid.colorTheme. It then
 * loads the saved position and the page, and schedules AllhtmdispScrollRestorer to run 1800 ms
 * later. The buttons get listener objects built with this activity. The public text-size and
 * background methods each reload the page before changing scale or color. The back key saves the
 * current scroll before finishing.
 */
package com.jalvomex.easystudymba;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("InlinedApi")
public class Allhtmdisp extends Activity{
	LinearLayout contentLayout;
	LinearLayout bottomLayout;
	WebView webView;
	int scrollPosition;//保存滚动位置
	TextView titleView; //标题
	String mathstext;//接受文本
	String mathsId;//保存数据Id	
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allhtmdisp);
		Intent intent=getIntent();  
		//获取数学Title		
		mathstext=intent.getStringExtra("mathstext");
		//找到标题栏
		titleView=(TextView)findViewById(R.id.allhtmtitle);
		//设置标题栏内容
		titleView.setText(mathstext);
		
		// Serves as both the asset file name and the preferences key, so it must be set before
		// loadScrollPosition and setupWebView run.
		mathsId = intent.getStringExtra("mathsId");
		
		// Values 0 to 3 pick green, red, blue or gold; any other value keeps the layout's own
		// background.
		int colorTheme = ((Cid)getApplicationContext()).colorTheme;
		if(colorTheme==0){titleView.setBackgroundResource(R.drawable.alltitlegreen);}
		if(colorTheme==1){titleView.setBackgroundResource(R.drawable.alltitlered);}
		if(colorTheme==2){titleView.setBackgroundResource(R.drawable.alltitleblue);}
		if(colorTheme==3){titleView.setBackgroundResource(R.drawable.alltitlegold);}
		
		// Fills scrollPosition before the delayed restorer is scheduled in setupWebView.
		loadScrollPosition();
		
		webView=(WebView)findViewById(R.id.allhtmdispwebview);						
		setupWebView();

        contentLayout= (LinearLayout)findViewById(R.id.allhtmlay);
        bottomLayout= (LinearLayout)findViewById(R.id.allhtmbottomlay);
        
        Button dnbt=(Button)findViewById(R.id.allhtmdnbt);
        dnbt.setOnClickListener(new ShareTipListener(this));
        
        Button back=(Button)findViewById(R.id.allhtmback);
        back.setOnClickListener(new AllhtmdispCloseListener(this));
        
        //默认文字大小 
        Button textsize=(Button)findViewById(R.id.allhtmtextsize);
        textsize.setOnClickListener(new AllhtmdispFontToggleListener(this, textsize));
        
        //设置阅读模式
        Button readtype=(Button)findViewById(R.id.allhtmreadtype);
        readtype.setOnClickListener(new AllhtmdispThemeListener(this, readtype));
	}
	
	public void saveScrollPosition(){
		 SharedPreferences settings = getSharedPreferences("mba", MODE_PRIVATE);
         SharedPreferences.Editor editor = settings.edit();
         // Stored as a string, e.g. a scroll of 1200 pixels is saved as "1200" under the page id.
         editor.putString(mathsId, Integer.toString(scrollPosition));
         editor.commit();
	}
	
	public void loadScrollPosition() {
		SharedPreferences read = getSharedPreferences("mba", MODE_PRIVATE);

		// A missing key yields "0", so a first visit starts at the top; a non-numeric stored value
		// would throw NumberFormatException.
		scrollPosition = Integer.parseInt(read.getString(mathsId, "0"));

	}
	
	public void setupWebView()
	{
		webView.loadUrl("file:///android_asset/"+mathsId+".htm");
		webView.getSettings().setSupportZoom(true);  //设置支持缩放
		webView.getSettings().setDefaultFontSize(18);	
		 Handler handler = new Handler();  
		 // loadUrl returns before the page is laid out, so the restorer runs on the main thread
		 // 1800 ms later instead of immediately.
		 handler.postDelayed(new AllhtmdispScrollRestorer(this), 1800); 		 
	}

	public void setLargeText() {
		webView.loadUrl("file:///android_asset/"+mathsId+".htm");
		// Initial scale is a percentage: 200 here against 150 in setNormalText.
		webView.setInitialScale(200);
		webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

	}

	public void setNormalText() {
		webView.loadUrl("file:///android_asset/"+mathsId+".htm");
		webView.setInitialScale(150);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

	}
	
	public void setWhiteBackground() {		
        webView.loadUrl("file:///android_asset/"+mathsId+".htm");		
		webView.setBackgroundColor(Color.WHITE);
	}

	public void setGrayBackground() {
		webView.loadUrl("file:///android_asset/"+mathsId+".htm");
		// ARGB with full alpha; setDarkBackground uses the same form.
		webView.setBackgroundColor(0xFFcc9999);
	}

	public void setDarkBackground() {
		webView.loadUrl("file:///android_asset/"+mathsId+".htm");		
        webView.setBackgroundColor( 0xFFcccc99);		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Reading getScrollY before finish lets the next visit to the same mathsId reopen at
			// this spot; other keys go to default handling.
			scrollPosition = webView.getScrollY();
			// 保存当前页面的位置
			saveScrollPosition();
 			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
