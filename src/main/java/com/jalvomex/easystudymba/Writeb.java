/*
 * Shows eight reference-essay chapters as a flat list and opens the tapped chapter's text in
 * Alltextdisp. Setup follows Writea: it sets the title bar theme, builds the adapter and loads the
 * unlock flag, then attaches the banner ad and the share and close buttons. Chapter one always
 * gets its content id, while chapters two to eight get one only when the flag stored under kc7 is
 * "y". Each resume asks AppConnect for points, and a report of 120 or more while locked flips the
 * flag, saves it and spends 120 points.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.jalvomex.db.ExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//写作资料列表类
public class Writeb extends Activity  implements AdapterView.OnItemClickListener,UpdatePointsNotifier  {  
	 private ListView listView;  
	    /**
	     * Built by createAdapter over chapterItems.
	     */
	    ExpandableAdapter adapter;  
	    /**
	     * Backs the list and is indexed by click position in onItemClick.
	     */
	    private List<Map<String, Object>> chapterItems;  
	  
	    /**
	     * Row maps for the eight chapters, each also held in chapterItems.
	     */
	    Map<String, Object> chapter1Item;  
	    Map<String, Object> chapter2Item; 
	    Map<String, Object> chapter3Item;  
	    Map<String, Object> chapter4Item; 
	    Map<String, Object> chapter5Item;  
	    Map<String, Object> chapter6Item; 
	    Map<String, Object> chapter7Item;  
	    Map<String, Object> chapter8Item; 
		/**
		 * Unlock flag, "y" or "n", loaded from preference key kc7 with default "n"; onItemClick
		 * calls equals on it.
		 */
		String unlocked;
		/**
		 * Last point total from AppConnect, compared only against 120.
		 */
		int points;
		
		TextView titleView;//标签标题栏
		
		//友盟分享组件
		UMSocialService shareService;
		
		 @Override  
		    protected void onCreate(Bundle savedInstanceState) {  
		        super.onCreate(savedInstanceState);  
		        setContentView(R.layout.mutilist);  
		        //--标签标题栏---------
		        titleView=(TextView)findViewById(R.id.mutilisttitle);
		          // The application object must be a Cid; values 0 to 3 choose the title
		          // background, and anything else keeps the layout default.
		          int colorTheme=((Cid)getApplicationContext()).colorTheme;
			       if(colorTheme==0)
			        	{titleView.setBackgroundResource(R.drawable.alltitlegreen);}
			       if(colorTheme==1)
		        		{titleView.setBackgroundResource(R.drawable.alltitlered);}
			       if(colorTheme==2)
		        		{titleView.setBackgroundResource(R.drawable.alltitleblue);}
			       if(colorTheme==3)
		        		{titleView.setBackgroundResource(R.drawable.alltitlegold);}
			       titleView.setText("管理类◆参考范文");
		         // The list is built before the flag is loaded, but clicks arrive only after
		         // onCreate returns, when unlocked is already set.
		         initListView();
		         
		         //--解锁状态载入------------
		         
		         loadUnlockState();
		         
		         //搞定广告条----------------------------
		         LinearLayout layout=(LinearLayout)findViewById(R.id.AdLinearLayout);
		         // Fills the AdLinearLayout container with an AppConnect banner.
		         AppConnect.getInstance(this).showBannerAd(this, layout);		//广告条
		         
		         //搞定分享按钮---------------------------
		         //初始化分享服务
			     shareService=UMServiceFactory.getUMSocialService("com.umeng.share");
			     Button shareButton=(Button)findViewById(R.id.sharebt1);
			    shareButton.setOnClickListener(new WriteTwoShareListener(this, shareService));
			    //关闭按钮处理-----------------------
			    Button closeButton=(Button)findViewById(R.id.mutidispbtn);
			    closeButton.setOnClickListener(new WriteTwoCloseListener(this));
		    }  
		 
		    /** * SSO授权回调处理 */  
			  @Override
			  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			   super.onActivityResult(requestCode, resultCode, data);
			   // A null handler means the request code is not a share authorization, and the
			   // result is dropped.
			   UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
			   if(ssoHandler != null){ 
			     ssoHandler.authorizeCallBack(requestCode, resultCode, data); }
			 }

	    /** * 初始化列表视图 */  
	    private void initListView() {  
	        listView = (ListView) findViewById(R.id.mutilistview);  
	        // Taps go to onItemClick in this activity.
	        listView.setOnItemClickListener(this);  
	        adapter = createAdapter();  
	        listView.setAdapter(adapter);  
	    }  
	  
	    /** * 创建数据适配器 */  
	    private ExpandableAdapter createAdapter() {  
	        // 设置要出现在列表项中的key  
	        String[] data = { "icon", "title1", "title2" };  
	  
	        // 指定对应列表项中出现的组件id  
	        int[] resources = { R.id.itemicon, R.id.item1_text, R.id.item2_text };  
	  
	        // 创建列表配适器  
	        ExpandableAdapter adapter = new ExpandableAdapter(this, buildChapterItems(), R.layout.list_item, data,  
	                resources);  
	        // Keys pair with view ids by index, and no row here supplies title2.
	        return adapter;  
	    }  
	  
	    /** * 为列表项准备数据 */  
	    private List<Map<String, Object>> buildChapterItems() {  
	        // Each chapter starts collapsed with the closed icon; the titles must match the
	        // strings in onItemClick exactly, tab included.
	        chapterItems = new ArrayList<Map<String, Object>>();  
	  
	        chapter1Item = new HashMap<String, Object>();  
	        chapter1Item.put("KEY_LEVEL", 1);  
	        chapter1Item.put("KEY_EXPANDED", false);  
	        chapter1Item.put("icon", R.drawable.writeclose);  
	        chapter1Item.put("title1", "第一章\t论证有效性一");  
	        chapterItems.add(chapter1Item);  
	  
	        chapter2Item = new HashMap<String, Object>();  
	        chapter2Item.put("KEY_LEVEL", 1);  
	        chapter2Item.put("KEY_EXPANDED", false);  
	        chapter2Item.put("icon", R.drawable.writeclose);  
	        chapter2Item.put("title1", "第二章\t论证有效性二");  
	        chapterItems.add(chapter2Item);  
	        
	        chapter3Item = new HashMap<String, Object>();  
	        chapter3Item.put("KEY_LEVEL", 1);  
	        chapter3Item.put("KEY_EXPANDED", false);  
	        chapter3Item.put("icon", R.drawable.writeclose);  
	        chapter3Item.put("title1", "第三章\t论证有效性三");  
	        chapterItems.add(chapter3Item); 
	        
	        chapter4Item = new HashMap<String, Object>();  
	        chapter4Item.put("KEY_LEVEL", 1);  
	        chapter4Item.put("KEY_EXPANDED", false);  
	        chapter4Item.put("icon", R.drawable.writeclose);  
	        chapter4Item.put("title1", "第四章\t论证有效性四");  
	        chapterItems.add(chapter4Item);
	        
	        chapter5Item = new HashMap<String, Object>();  
	        chapter5Item.put("KEY_LEVEL", 1);  
	        chapter5Item.put("KEY_EXPANDED", false);  
	        chapter5Item.put("icon", R.drawable.writeclose);  
	        chapter5Item.put("title1", "第五章\t论说文写作一");  
	        chapterItems.add(chapter5Item);
	        
	        chapter6Item = new HashMap<String, Object>();  
	        chapter6Item.put("KEY_LEVEL", 1);  
	        chapter6Item.put("KEY_EXPANDED", false);  
	        chapter6Item.put("icon", R.drawable.writeclose);  
	        chapter6Item.put("title1", "第六章\t论说文写作二");  
	        chapterItems.add(chapter6Item);
	        
	        chapter7Item = new HashMap<String, Object>();  
	        chapter7Item.put("KEY_LEVEL", 1);  
	        chapter7Item.put("KEY_EXPANDED", false);  
	        chapter7Item.put("icon", R.drawable.writeclose);  
	        chapter7Item.put("title1", "第七章\t论说文写作三");  
	        chapterItems.add(chapter7Item);

	        chapter8Item = new HashMap<String, Object>();  
	        chapter8Item.put("KEY_LEVEL", 1);  
	        chapter8Item.put("KEY_EXPANDED", false);  
	        chapter8Item.put("icon", R.drawable.writeclose);  
	        chapter8Item.put("title1", "第八章\t论说文写作四");  
	        chapterItems.add(chapter8Item); 
	        // No section lists are built, and nothing in this class asks the adapter to expand a
	        // row.
	        return chapterItems;  
	    }  
	  
	 
	  
	    @Override  
	    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {  
	        // Every row here is a chapter, so title1 is always set.
	        Map<String, Object> item = chapterItems.get(position);  
	        String chapterTitle = (String) item.get("title1");  
	        // This class never sets KEY_EXPANDED to true; if it is true, the tap does nothing.
	        boolean expanded = (Boolean) item.get("KEY_EXPANDED");  
	        if (!expanded) {  
	            // These are separate ifs, but the titles are distinct, so one tap starts at most
	            // one Activity.
	            if("第一章\t论证有效性一".equals(chapterTitle)) {  
	               
	              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
	              //传递参数--------------------------------------
	              mutiview.putExtra("alltitletext", chapterTitle);
	              // Chapter one always gets its content id, so it opens with content regardless of
	              // the unlock flag.
	              mutiview.putExtra("alltitleId", "writeab/writeb1");
	              Writeb.this.startActivity(mutiview);
	            } 
	            if("第二章\t论证有效性二".equals(chapterTitle)) {  
	                
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		              
		              //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              // Example: with unlocked "n", tapping chapter two sends only alltitletext;
		              // with "y" the Intent also carries writeab/writeb2 as alltitleId.
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb2");}
		              Writeb.this.startActivity(mutiview);
		            } 
	            if("第三章\t论证有效性三".equals(chapterTitle)) {  
	                
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		              //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              // Chapters three to eight repeat the same gate, each with its own id.
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb3");}
		              Writeb.this.startActivity(mutiview);
		            } 
	            if("第四章\t论证有效性四".equals(chapterTitle)) {  
	              
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		             //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb4");}
		              Writeb.this.startActivity(mutiview);
		            } 
	            if("第五章\t论说文写作一".equals(chapterTitle)) {  
	               
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		              //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb5");}
		              Writeb.this.startActivity(mutiview);
		            } 
	            if("第六章\t论说文写作二".equals(chapterTitle)) {  
	              
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		             //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb6");}
		              Writeb.this.startActivity(mutiview);
		            } 
	            if("第七章\t论说文写作三".equals(chapterTitle)) {  
	              
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		             //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb7");}
		              Writeb.this.startActivity(mutiview);
		            } 
	            if("第八章\t论说文写作四".equals(chapterTitle)) {  
	              
		              Intent mutiview=new Intent(Writeb.this,Alltextdisp.class);	
		             //传递参数--------------------------------------
		              mutiview.putExtra("alltitletext", chapterTitle);
		              if(unlocked.equals("y"))
		               {mutiview.putExtra("alltitleId", "writeab/writeb8");}
		              Writeb.this.startActivity(mutiview);
		            } 
	        }
	  
	    }  
	    //每次返回本页，点数查询
	    
	    @Override  
		  protected void onResume(){
		      /** 
		      这里应该去刷新分分值数据 
		      */
		      AppConnect.getInstance(this).getPoints(this);
		    // The points request above runs on every return to the foreground, and its answer
		    // comes back through the notifier methods below.
		    super.onResume();
		  }
	    
	    
	  
	    @Override  
	    public void getUpdatePoints(String currencyName, int pointTotal) {
	    	points=pointTotal;
	    	// For example, pointTotal 200 with unlocked "n" sets the flag to "y", saves it under
	    	// kc7 and then spends 120; below 120, or once unlocked, nothing happens. The save
	    	// comes before the spend, so a later report through this notifier finds "y" and skips
	    	// the branch.
	    	if((points>=120)&&unlocked.equals("n"))
	    	{ 
	    		//解锁
	    		unlocked="y";
	    		//解锁状态保存
	    		saveUnlockState();
	    	    //点数扣除
	    		AppConnect.getInstance(this).spendPoints(120, this);
	    	}
	    }
	  
	    /**
	     * Errors are ignored, leaving points and the flag unchanged.
	     */
	    @Override  
	    public void getUpdatePointsFailed(String error) {
	    }  
	    
	    //解锁状态保存
	    public void saveUnlockState()
	    {
	    	// Same private "mba" file as Writea, under this screen's own key kc7.
	    	SharedPreferences mba=getSharedPreferences("mba",MODE_PRIVATE);    
		    SharedPreferences.Editor editor=mba.edit();//获取编辑器    
		    editor.putString("kc7", unlocked);
		    // commit writes synchronously, and its return value is not checked.
		    editor.commit();
	    }
	    //解锁状态载入
	    public void loadUnlockState()
	    {
	    	SharedPreferences mba=getSharedPreferences("mba",MODE_PRIVATE);    
		    // A missing key means never unlocked, so the default is "n".
		    unlocked=mba.getString("kc7", "n");
	    }
	  //按下BACK键
			@Override
			 public boolean onKeyDown(int keyCode, KeyEvent event) {  
			    // Back finishes the activity and consumes the key, while other keys fall through
			    // to the default handling.
			    boolean result;  
			    switch(keyCode)  
			    {  
			     case KeyEvent.KEYCODE_BACK:  
			    	 finish(); 
			     result=true;  
			     break;  
			     default:  
			     result=super.onKeyDown(keyCode, event);  
			     break;  
			    }  
			   return result;
	    }
	}
