/*
 * Shows a GB2312 text file from assets named by the "alltitleId" extra under the "alltitletext"
 * title, and keeps the scroll position for each file in the "mba" preferences. onCreate loads the
 * saved position and colors the title from Cid.colorTheme. It queues AlltextdispScrollRestorer on
 * the ScrollView, reads the whole file into the content view, and wires the buttons to listeners
 * given this activity. The back key stores the ScrollView's offset under titleId.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Alltextdisp extends Activity{
	TextView textView;
	String titleText; //标题
	String contentText;//内容
	String titleId;//标题ID
	ScrollView scrollView;
	int scrollPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alltextdisp);		
		Intent intent=getIntent();    //获取之前Activity传递过来的Intent

		//统一获取页面上的标题
		titleText=intent.getStringExtra("alltitletext");		
		titleId=intent.getStringExtra("alltitleId");		
		// titleId must be read first because it is the preferences key; the result is used later
		// by the restorer.
		loadScrollPosition();
		//找到text显示标题的TextView
		textView=(TextView)findViewById(R.id.alltextview);		
		textView.setText(titleText);
		
		int colorTheme = ((Cid)getApplicationContext()).colorTheme;
		// Themes 0 to 3 map to green, red, blue and gold title backgrounds; other values leave the
		// default.
		if(colorTheme==0){textView.setBackgroundResource(R.drawable.alltitlegreen);}
		if(colorTheme==1){textView.setBackgroundResource(R.drawable.alltitlered);}
		if(colorTheme==2){textView.setBackgroundResource(R.drawable.alltitleblue);}
		if(colorTheme==3){textView.setBackgroundResource(R.drawable.alltitlegold);}
		
		//找到显示详情的TextView控件
		TextView contentView=(TextView)findViewById(R.id.alltextview1);	
		// Stays visible if reading the asset fails, since the catch block does not replace it.
		contentView.setText(R.string.report);
		
		  //设置自动滚动位置
        scrollView = (ScrollView) findViewById(R.id.allscrollView1);
        // post queues the restorer until after onCreate returns, so the file text set further down
        // is already in the view when it scrolls.
        scrollView.post(new AlltextdispScrollRestorer(this));
		
		Button dnbt=(Button)findViewById(R.id.alltextdispdnbt);
		dnbt.setOnClickListener(new AlltextdispHelpListener(this));
		
		//“返回”按钮事件
		Button back=(Button)findViewById(R.id.alltextdsipback);
		back.setOnClickListener(new AlltextdispCloseListener(this));
		

		//将内容文本调入到内存中
		try {
			InputStream is=getAssets().open(titleId+".txt");
			// The buffer is sized from available(), and one read call is used to fill it.
			byte[] buffer =new byte[is.available()];
			 is.read(buffer);
			is.close();
			// Bytes are decoded as GB2312, so a file in another encoding would show garbled
			// characters.
			contentText = new String(buffer, "GB2312");			
			//显示全文
			contentView.setText(contentText);		
		} catch (IOException e) {			
			e.printStackTrace();
		}
		//默认文字大小 
		Button textsize=(Button)findViewById(R.id.alltextdsipsize);
		textsize.setOnClickListener(new AlltextdispFontToggleListener(this, textsize, contentView));
        //设置阅读模式
        Button readtype=(Button)findViewById(R.id.alltextreadtype);
        readtype.setOnClickListener(new AlltextdispThemeListener(this, readtype, contentView));
	}
	public void saveScrollPosition(){
		 SharedPreferences settings = getSharedPreferences("mba", MODE_PRIVATE);
         SharedPreferences.Editor editor = settings.edit();
         editor.putString(titleId, Integer.toString(scrollPosition));
         editor.commit();
	}
	
	public void loadScrollPosition() {
		SharedPreferences read = getSharedPreferences("mba", MODE_PRIVATE);

		// An absent key gives "0", so an unseen file opens at the top.
		scrollPosition = Integer.parseInt(read.getString(titleId, "0"));

	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Saved before finish so the next open of the same titleId restores this offset.
			scrollPosition = scrollView.getScrollY();
			// 保存当前页面的位置
			saveScrollPosition();
 			finish();
 			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
