/*
 * Shows a writing-tips list of three chapters whose rows expand into numbered sections, and opens
 * a section's text in Alltextdisp when it is tapped. onCreate sets the title bar theme, builds the
 * list and its adapter, loads the unlock flag, then wires up the banner ad, the share button and
 * the close button. Each resume asks AppConnect for the point total, and getUpdatePoints unlocks
 * once the total reaches 120, saving the flag before spending the points. Clicks read the unlocked
 * flag to decide whether later sections get a content id, so loadUnlockState must run before any
 * row can be tapped.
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

//写作技巧列表类

public class Writea  extends Activity  implements AdapterView.OnItemClickListener, UpdatePointsNotifier{ 
	
	
	/**
	 * Backs the list and is indexed by click position in onItemClick; buildChapterItems fills it
	 * and passes it to the adapter constructor.
	 */
	private ListView listView;  
    private ExpandableAdapter adapter;  
    private List<Map<String, Object>> level1Items;  
    /**
     * Child rows for each chapter, filled by buildSectionItems and passed to adapter.expand when
     * the matching collapsed chapter row is tapped.
     */
    private List<Map<String, Object>> section1Items; 
    private List<Map<String, Object>> section2Items; 
    private List<Map<String, Object>> section3Items; 
  
    
    /**
     * Row maps for the three chapters, each also held in level1Items.
     */
    Map<String, Object> chapter1Item;  
    Map<String, Object> chapter2Item; 
    Map<String, Object> chapter3Item;
	/**
	 * Unlock flag, "y" or "n", read from preference key kc6 with default "n"; onItemClick calls
	 * equals on it, so it must be loaded before the first click.
	 */
	String unlocked;
	/**
	 * Last point total reported by AppConnect; it is only compared against the 120 threshold.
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
	          // The application object must be a Cid or this cast throws; theme values 0 to 3 each
	          // pick a title background, and any other value keeps the layout's default.
	          int colorTheme=((Cid)getApplicationContext()).colorTheme;
		       if(colorTheme==0)
		        	{titleView.setBackgroundResource(R.drawable.alltitlegreen);}
		       if(colorTheme==1)
	        		{titleView.setBackgroundResource(R.drawable.alltitlered);}
		       if(colorTheme==2)
	        		{titleView.setBackgroundResource(R.drawable.alltitleblue);}
		       if(colorTheme==3)
	        		{titleView.setBackgroundResource(R.drawable.alltitlegold);}
		       titleView.setText("管理类◆写作技巧");
	         // Runs before loadUnlockState; taps are delivered only after onCreate returns, and by
	         // then unlocked is set.
	         initListView();
	         
	         //--解锁状态载入------------
	         
	         loadUnlockState();
	         
	         //搞定广告条----------------------------
	         LinearLayout layout=(LinearLayout)findViewById(R.id.AdLinearLayout);
	         // Fills the AdLinearLayout container with a banner from the AppConnect SDK.
	         AppConnect.getInstance(this).showBannerAd(this, layout);		//广告条
	         
	         //搞定分享按钮---------------------------
	         //初始化分享服务
		     shareService=UMServiceFactory.getUMSocialService("com.umeng.share");
		     Button shareButton=(Button)findViewById(R.id.sharebt1);
		    // The share listener gets this activity and the service, while the close listener
		    // below gets only the activity.
		    shareButton.setOnClickListener(new WriteOneShareListener(this, shareService));
		    //关闭按钮处理-----------------------
		    Button closeButton=(Button)findViewById(R.id.mutidispbtn);
		    closeButton.setOnClickListener(new WriteOneCloseListener(this));
	    }  
	 
	    /** * SSO授权回调处理 */  
		  @Override
		  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   super.onActivityResult(requestCode, resultCode, data);
		   // Looks up the handler registered for this request code; null means the result did not
		   // come from a share authorization, so nothing more is done.
		   UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		   if(ssoHandler != null){ 
		     ssoHandler.authorizeCallBack(requestCode, resultCode, data); }
		 }

	    /** * 初始化列表视图 */  
	    private void initListView() {  
	        listView = (ListView) findViewById(R.id.mutilistview);  
	        // This activity is the click listener, so taps land in onItemClick below.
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
	        // Keys and view ids pair by index (icon to itemicon, title1 to item1_text, title2 to
	        // item2_text), so a chapter row fills the icon and first text and a section row fills
	        // only the second text.
	        return adapter;  
	    }  
	  
	    /** * 为列表项准备数据 */  
	    private List<Map<String, Object>> buildChapterItems() {  
	        // Each chapter row starts at level 1, collapsed and with the closed icon; onItemClick
	        // matches rows by these exact titles, tab included, so a title changed here must also
	        // change there.
	        level1Items = new ArrayList<Map<String, Object>>();  
	  
	        chapter1Item = new HashMap<String, Object>();  
	        chapter1Item.put("KEY_LEVEL", 1);  
	        chapter1Item.put("KEY_EXPANDED", false);  
	        chapter1Item.put("icon", R.drawable.writeclose);  
	        chapter1Item.put("title1", "第一章\t写作概要");  
	        level1Items.add(chapter1Item);  
	  
	        chapter2Item = new HashMap<String, Object>();  
	        chapter2Item.put("KEY_LEVEL", 1);  
	        chapter2Item.put("KEY_EXPANDED", false);  
	        chapter2Item.put("icon", R.drawable.writeclose);  
	        chapter2Item.put("title1", "第二章\t论证有效性分析");  
	        level1Items.add(chapter2Item);  
	        
	        chapter3Item = new HashMap<String, Object>();  
	        chapter3Item.put("KEY_LEVEL", 1);  
	        chapter3Item.put("KEY_EXPANDED", false);  
	        chapter3Item.put("icon", R.drawable.writeclose);  
	        chapter3Item.put("title1", "第三章\t论说文写作");  
	        level1Items.add(chapter3Item); 
	        
	        // The section lists must exist before any chapter is tapped, because onItemClick
	        // passes them straight to adapter.expand.
	        buildSectionItems();  
	  
	        return level1Items;  
	    }  
	  
	    /** * 为二级列表准备数据 */  
	    private void buildSectionItems() {  
	    	// Section rows carry level 2 and only title2, with no icon; onItemClick matches these
	    	// titles exactly to pick the content id.
	    	section1Items = new ArrayList<Map<String, Object>>();  
	  
	        Map<String, Object> section1Item = new HashMap<String, Object>();  
	        section1Item.put("KEY_LEVEL", 2);  
	        section1Item.put("KEY_EXPANDED", false);  
	        section1Item.put("title2", "1.1\t写作说明");  
	        section1Items.add(section1Item);  
	  
	        Map<String, Object> section1Item2 = new HashMap<String, Object>();  
	        section1Item2.put("KEY_LEVEL", 2);  
	        section1Item2.put("KEY_EXPANDED", false);  
	        section1Item2.put("title2", "1.2\t面试解答");  
	        section1Items.add(section1Item2);  
	  
	        Map<String, Object> section1Item3 = new HashMap<String, Object>();  
	        section1Item3.put("KEY_LEVEL", 2);  
	        section1Item3.put("KEY_EXPANDED", false);  
	        section1Item3.put("title2", "1.3\t写作素材一");  
	        section1Items.add(section1Item3);  
	        
	        Map<String, Object> section1Item4 = new HashMap<String, Object>();  
	        section1Item4.put("KEY_LEVEL", 2);  
	        section1Item4.put("KEY_EXPANDED", false);  
	        section1Item4.put("title2", "1.4\t写作素材二");  
	        section1Items.add(section1Item4);  
	        
	    	// Chapter two has three sections, and only 2.1 opens without the unlock check.
	    	section2Items = new ArrayList<Map<String, Object>>();
	    	
	    	Map<String, Object> section2Item1 = new HashMap<String, Object>();  
	        section2Item1.put("KEY_LEVEL", 2);  
	        section2Item1.put("KEY_EXPANDED", false);  
	        section2Item1.put("title2", "2.1\t写作大纲");  
	        section2Items.add(section2Item1);  
	  
	        Map<String, Object> section2Item2 = new HashMap<String, Object>();  
	        section2Item2.put("KEY_LEVEL", 2);  
	        section2Item2.put("KEY_EXPANDED", false);  
	        section2Item2.put("title2", "2.2\t写作技巧");  
	        section2Items.add(section2Item2);  
	  
	        Map<String, Object> section2Item3 = new HashMap<String, Object>();  
	        section2Item3.put("KEY_LEVEL", 2);  
	        section2Item3.put("KEY_EXPANDED", false);  
	        section2Item3.put("title2", "2.3\t写作范式与指导");  
	        section2Items.add(section2Item3); 
	        
	
	        // All three of chapter three's sections need the unlock flag to receive a content id.
	        section3Items = new ArrayList<Map<String, Object>>();
	    	
	    	Map<String, Object> section3Item1 = new HashMap<String, Object>();  
	        section3Item1.put("KEY_LEVEL", 2);  
	        section3Item1.put("KEY_EXPANDED", false);  
	        section3Item1.put("title2", "3.1\t写作大纲");  
	        section3Items.add(section3Item1);  
	  
	        Map<String, Object> section3Item2 = new HashMap<String, Object>();  
	        section3Item2.put("KEY_LEVEL", 2);  
	        section3Item2.put("KEY_EXPANDED", false);  
	        section3Item2.put("title2", "3.2\t写作技巧");  
	        section3Items.add(section3Item2);  
	  
	        Map<String, Object> section3Item3 = new HashMap<String, Object>();  
	        section3Item3.put("KEY_LEVEL", 2);  
	        section3Item3.put("KEY_EXPANDED", false);  
	        section3Item3.put("title2", "3.3\t写作范式与指导");  
	        section3Items.add(section3Item3); 
	    }  
	  
	    @Override  
	    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {  
	        // A row may be a chapter, which has only title1, or a section, which has only title2.
	        // One of chapterTitle and sectionTitle is therefore null, so every comparison puts the constant first
	        // to avoid a NullPointerException.
	        Map<String, Object> item = level1Items.get(position);  
	        String chapterTitle = (String) item.get("title1");  
	        String sectionTitle=(String)item.get("title2");
	        // Unboxes KEY_EXPANDED, so every row that reaches this point must carry that key or a
	        // NullPointerException follows.
	        boolean expanded = (Boolean) item.get("KEY_EXPANDED");  
	        // The three chapter checks are separate ifs, not a chain. For a row that is not a
	        // given chapter, that chapter's else branch compares sectionTitle. Section titles have
	        // distinct number prefixes, so at most one Intent starts. For chapter rows sectionTitle is
	        // null and no else branch matches.
	        if (!expanded) {  
	            // 展开列表项   
                if("第一章\t写作概要".equals(chapterTitle)) {  
	            	// The icon is switched in the row map; the collapse branch switches it back to
	            	// closed.
	            	item.put("icon", R.drawable.writeopen); 	
	               // Passes the chapter's section list and the row's position to the adapter.
	               adapter.expand(section1Items, position);  
	               
	            }
                else
                {
                	// Chapter one's sections always pass a content id, whatever the unlock state.
                	if("1.1\t写作说明".equals(sectionTitle)) {  
    	               Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
    	              //传递参数--------------------------------------
    	              mutiview.putExtra("alltitletext", sectionTitle);
    	              // The section title travels as alltitletext and the content id as
    	              // alltitleId.
    	              mutiview.putExtra("alltitleId", "writeab/writea11");
    	              Writea.this.startActivity(mutiview);
    	               }
                	else if("1.2\t面试解答".equals(sectionTitle)) {
                		Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
    	              //传递参数--------------------------------------
    	              mutiview.putExtra("alltitletext", sectionTitle);
    	              mutiview.putExtra("alltitleId", "writeab/writea12");
    	              Writea.this.startActivity(mutiview);
                		
                	} 
                	else if("1.3\t写作素材一".equals(sectionTitle)) {
                		Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
    	              //传递参数--------------------------------------
    	              mutiview.putExtra("alltitletext", sectionTitle);
    	              mutiview.putExtra("alltitleId", "writeab/writea13");
    	              Writea.this.startActivity(mutiview);
                		
                	}
                	else if("1.4\t写作素材二".equals(sectionTitle)) {
                		Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
    	              //传递参数--------------------------------------
    	              mutiview.putExtra("alltitletext", sectionTitle);
    	              mutiview.putExtra("alltitleId", "writeab/writea14");
    	              Writea.this.startActivity(mutiview);
                		
                	}
                }
                 if("第二章\t论证有效性分析".equals(chapterTitle)) {  
 	            	item.put("icon", R.drawable.writeopen); 	
 	               adapter.expand(section2Items, position);
 	               
 	            }
                 else
                 {
                	 // 2.1 is the only section outside chapter one that always gets its content
                	 // id.
                	 if("2.1\t写作大纲".equals(sectionTitle)) {  
     	               Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
     	              //传递参数--------------------------------------
     	              mutiview.putExtra("alltitletext", sectionTitle);
     	              mutiview.putExtra("alltitleId", "writeab/writea21");
     	              Writea.this.startActivity(mutiview);
                 }
                	 else if("2.2\t写作技巧".equals(sectionTitle)) {
                		 Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
     	              //传递参数--------------------------------------
     	              mutiview.putExtra("alltitletext", sectionTitle);
     	              // While locked, the Intent carries only alltitletext and no alltitleId, yet
     	              // Alltextdisp still starts; for example, tapping 2.2 with unlocked "n" sends
     	              // just the title.
     	              if(unlocked.equals("y"))
     	               {mutiview.putExtra("alltitleId", "writeab/writea22");}
     	              Writea.this.startActivity(mutiview);
                 		
                 		
                 	} 
                	 else if("2.3\t写作范式与指导".equals(sectionTitle)) {
                		 Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
     	              //传递参数--------------------------------------
     	              mutiview.putExtra("alltitletext", sectionTitle);
     	             if(unlocked.equals("y"))
	               {mutiview.putExtra("alltitleId", "writeab/writea23");}
     	              Writea.this.startActivity(mutiview);
                 		
                 	}
                     
                 }
                 if("第三章\t论说文写作".equals(chapterTitle)) {  
  	            	item.put("icon", R.drawable.writeopen); 	
  	               adapter.expand(section3Items, position);  
  	               
  	            }
                 else
                 {  
                	 if("3.1\t写作大纲".equals(sectionTitle)) {  
      	               Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
      	              //传递参数--------------------------------------
      	              mutiview.putExtra("alltitletext", sectionTitle);
      	             // Same gate as 2.2: the id is added only when unlocked is "y".
      	             if(unlocked.equals("y"))
   	               {mutiview.putExtra("alltitleId", "writeab/writea31");}
      	              Writea.this.startActivity(mutiview);
                  }
                 	 else if("3.2\t写作技巧".equals(sectionTitle)) {
                 		 Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
      	              //传递参数--------------------------------------
      	              mutiview.putExtra("alltitletext", sectionTitle);
      	             if(unlocked.equals("y"))
    	               {mutiview.putExtra("alltitleId", "writeab/writea32");}
      	              Writea.this.startActivity(mutiview);
                  		
                  		
                  	} 
                 	 else if("3.3\t写作范式与指导".equals(sectionTitle)) {
                 		 Intent mutiview=new Intent(Writea.this,Alltextdisp.class);	
      	              //传递参数--------------------------------------
      	              mutiview.putExtra("alltitletext", sectionTitle);
      	             if(unlocked.equals("y"))
    	               {mutiview.putExtra("alltitleId", "writeab/writea33");}
      	              Writea.this.startActivity(mutiview);
                  		
                  	}
                      
                  }
  	 
	            
	            
	            
	        } else {  
	            // 关闭列表项  
	        	item.put("icon", R.drawable.writeclose); 	
	            // Any row marked expanded is collapsed here, whatever its title, and its icon is
	            // first reset to closed.
	            adapter.collapse(position);  
	        }  
	  
	    } 
	    
	    //每次返回本页，点数查询
	    
	    @Override  
		  protected void onResume(){
		      /** 
		      这里应该去刷新分分值数据 
		      */
		      AppConnect.getInstance(this).getPoints(this);
		    // The points request above runs on every return to the foreground; the answer arrives
		    // later through getUpdatePoints or getUpdatePointsFailed on this object.
		    super.onResume();
		  }
	    
	    
	  
	    @Override  
	    public void getUpdatePoints(String currencyName, int pointTotal) {
	    	points=pointTotal;
	    	// Unlocks only on a qualifying report while locked: with unlocked "n" and pointTotal
	    	// 150, the flag becomes "y", is saved under kc6 and 120 points are spent; with 119, or
	    	// once the flag is "y", nothing changes. The flag is saved before spending, so if the
	    	// spend reports back through this notifier the branch does not run again.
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
	     * Failures are ignored, so points and unlocked keep their previous values until a later
	     * resume succeeds.
	     */
	    @Override  
	    public void getUpdatePointsFailed(String error) {
	    }  
	    
	    //解锁状态保存
	    public void saveUnlockState()
	    {
	    	// Writeb uses the same private "mba" file under key kc7; this activity owns kc6.
	    	SharedPreferences mba=getSharedPreferences("mba",MODE_PRIVATE);    
		    SharedPreferences.Editor editor=mba.edit();//获取编辑器    
		    editor.putString("kc6", unlocked);
		    // commit writes synchronously, and its success result is not checked.
		    editor.commit();
	    }
	    //解锁状态载入
	    public void loadUnlockState()
	    {
	    	SharedPreferences mba=getSharedPreferences("mba",MODE_PRIVATE);    
		    // A missing key means the content was never unlocked, so the default is "n".
		    unlocked=mba.getString("kc6", "n");
	    }
	  //按下BACK键
			@Override
			 public boolean onKeyDown(int keyCode, KeyEvent event) {  
			    // Back finishes the activity and reports the key as handled, while every other key
			    // goes to the default handling.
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
