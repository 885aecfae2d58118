/*
 * Shows a two-level list of five chapters, each holding three sections, in the colour theme read
 * from the application object, with a banner ad and share and close buttons. A chapter row is a
 * map whose KEY_EXPANDED flag says whether it is open; clicking it swaps its icon and asks the
 * adapter to insert or remove that chapter's prebuilt section list. Clicking a section row opens
 * Alltextdisp with the section title and, for 1.1 to 1.3 always and for the rest only once
 * unlocked, a content path. The unlock flag is loaded from SharedPreferences in onCreate, and each
 * onResume asks the points service for a total; a total of at least 120 spends 120 points, sets
 * the flag and saves it.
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
import com.jalvomex.db.ExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as its own list click listener and as the points callback, so the callbacks below get this
 * activity's shared state: the list data and the unlock flag.
 */
public class Logicb extends Activity implements AdapterView.OnItemClickListener,UpdatePointsNotifier { 
	TextView titleView;
	/**
	 * Holds "y" once the later sections are unlocked and "n" otherwise; it is read with equals in
	 * onItemClick and getUpdatePoints, so it must be loaded in onCreate before either can run.
	 */
	String unlockFlag;
	private ListView listView;  
	ExpandableAdapter adapter;
	/**
	 * Backing list handed to the adapter; onItemClick indexes it by clicked row, so rows on screen
	 * must line up with its entries.
	 */
	private List<Map<String, Object>> chapterItems;
	/**
	 * Prebuilt section rows for each chapter, kept so the same maps are reinserted each time their
	 * chapter is expanded.
	 */
	private List<Map<String, Object>> section1Items;
	private List<Map<String, Object>> section2Items;
	private List<Map<String, Object>> section3Items;
	private List<Map<String, Object>> section4Items;
	private List<Map<String, Object>> section5Items;
	Map<String, Object> chapter1Item;
	Map<String, Object> chapter2Item;
	Map<String, Object> chapter3Item;
	Map<String, Object> chapter4Item;
	Map<String, Object> chapter5Item;
	UMSocialService shareService;
	/**
	 * Last point total reported by the points service; only getUpdatePoints writes it.
	 */
	int points = 0; 
	
    /**
     * Order matters: the view must be inflated before lookups, the list is built before the unlock
     * flag is loaded, and shareService must be set before onActivityResult can use it.
     */
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.mutilist);
        titleView=(TextView)this.findViewById(R.id.mutilisttitle);
        // Theme values 0 to 3 each pick a title background; any other value leaves the layout's
        // default.
        int colorTheme=((Cid)getApplicationContext()).colorTheme;
        if (colorTheme==0){titleView.setBackgroundResource(R.drawable.alltitlegreen);}
        if (colorTheme==1){titleView.setBackgroundResource(R.drawable.alltitlered);}
        if (colorTheme==2){titleView.setBackgroundResource(R.drawable.alltitleblue);}
        if (colorTheme==3){titleView.setBackgroundResource(R.drawable.alltitlegold);}
        titleView.setText("管理类◆逻辑解析"); 
        setupListView();  
        
        loadUnlockState();            //加载解锁信息
        
      //获取广告条     
    	LinearLayout adLinearLayout = (LinearLayout)findViewById(R.id.AdLinearLayout);  
    	// Fills the layout's ad container with a banner from the ad library.
    	AppConnect.getInstance(this).showBannerAd(this, adLinearLayout);
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        Button shareButton=(Button)findViewById(R.id.sharebt1);
        // The share listener gets the same service instance that onActivityResult later asks for
        // its SSO handler.
        shareButton.setOnClickListener(new LogicTwoShareListener(this, shareService));
    	Button closeButton=(Button)findViewById(R.id.mutidispbtn);
    	closeButton.setOnClickListener(new LogicTwoCloseListener(this));//这个就是要传当前上下文环境
    }
    
    
    /**
     * Passes results back to the share library's single sign-on handler for that request code;
     * codes with no handler are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
         if(ssoHandler != null){
        	 ssoHandler.authorizeCallBack(requestCode, resultCode, data);
         }
    }
    
    /**
     * The activity itself is the click listener, and the adapter is built from chapterItems, so
     * both point at the same data.
     */
    private void setupListView() {  
        listView = (ListView) findViewById(R.id.mutilistview);  
        listView.setOnItemClickListener(this);  
        adapter = createAdapter();
        listView.setAdapter(adapter);                  
    }
    
    /**
     * Each row map's "icon", "title1" and "title2" values are bound to the three view ids in the
     * same order; chapter rows fill only icon and title1, section rows only title2.
     */
    private ExpandableAdapter createAdapter() {  
        String[] keys = { "icon", "title1", "title2" };
        return new ExpandableAdapter(  
                this,  
                buildChapterItems(),  
                R.layout.list_item,  
                keys,  
                new int[] { R.id.itemicon, R.id.item1_text, R.id.item2_text });  
    }
    
	/**
	 * Builds five level-1 rows, all collapsed with the closed icon, then builds the section lists
	 * so they exist before any click can expand a chapter.
	 */
	private List<Map<String, Object>> buildChapterItems() {
        chapterItems = new ArrayList<Map<String, Object>>();  
        /*------------------------------------one chapter----------------------------------*/
      //add one level one list
        chapter1Item = new HashMap<String, Object>();  
        // Level 1 marks a chapter row and level 2 a section row, as set in buildSectionItems.
        chapter1Item.put("KEY_LEVEL", 1); // the first level is 1  
        chapter1Item.put("KEY_EXPANDED", false);//初始化为折叠状态  
        chapter1Item.put("icon", R.drawable.logicclose);  
        // The title string, including the tab between its parts, must match the literal compared
        // in onItemClick exactly, or the chapter will never expand.
        chapter1Item.put("title1", "第一章	模拟解析一");  
        chapterItems.add(chapter1Item);  
  
        /*------------------------------------tow chapter----------------------------------*/
       //add one level one list  
        chapter2Item = new HashMap<String, Object>();  
        chapter2Item.put("KEY_LEVEL", 1); // the first level is 1  
        chapter2Item.put("KEY_EXPANDED", false);//初始化为折叠状态  
        chapter2Item.put("icon", R.drawable.logicclose);  
        chapter2Item.put("title1", "第二章	模拟解析二");  
        chapterItems.add(chapter2Item);  
        /*------------------------------------three chapter----------------------------------*/
        //add one level one list  
         chapter3Item = new HashMap<String, Object>();  
         chapter3Item.put("KEY_LEVEL", 1); // the first level is 1  
         chapter3Item.put("KEY_EXPANDED", false);//初始化为折叠状态  
         chapter3Item.put("icon", R.drawable.logicclose);  
         chapter3Item.put("title1", "第三章	模拟解析三");  
         chapterItems.add(chapter3Item);  
 
         /*------------------------------------four chapter----------------------------------*/
        //add one level one list  
         chapter4Item = new HashMap<String, Object>();  
         chapter4Item.put("KEY_LEVEL", 1); // the first level is 1  
         chapter4Item.put("KEY_EXPANDED", false);//初始化为折叠状态  
         chapter4Item.put("icon", R.drawable.logicclose);  
         chapter4Item.put("title1", "第四章	模拟解析四");  
         chapterItems.add(chapter4Item);
         
         /*------------------------------------five chapter----------------------------------*/
        //add one level one list  
         chapter5Item = new HashMap<String, Object>();  
         chapter5Item.put("KEY_LEVEL", 1); // the first level is 1  
         chapter5Item.put("KEY_EXPANDED", false);//初始化为折叠状态  
         chapter5Item.put("icon", R.drawable.logicclose);  
         chapter5Item.put("title1", "第五章	模拟解析五");  
         chapterItems.add(chapter5Item);
         /*----------------------------------------------------------------------------------*/
         buildSectionItems();//建立小节项目列表
         return chapterItems;
	}
	
	/**
	 * Creates five lists of three level-2 rows, one list per chapter; each title must stay equal
	 * to the string onItemClick tests, since that is the only way a section finds its content.
	 */
	private void buildSectionItems() {
 		section1Items = new ArrayList<Map<String, Object>>();  	
		Map<String, Object> item1_1 = new HashMap<String, Object>();  
 		item1_1.put("KEY_LEVEL", 2); // the second level is 2  
 		item1_1.put("KEY_EXPANDED", false);//初始化为折叠状态  
 		// Section rows carry no icon and no title1, so in onItemClick their chapterTitle is null
 		// and no chapter test can match them.
 		item1_1.put("title2", "1.1	题型解析");  // 在这里修改每个小节的名字
 		section1Items.add(item1_1);  

 		Map<String, Object> item1_2 = new HashMap<String, Object>();  
		item1_2.put("KEY_LEVEL", 2); // the second level is 2  
		item1_2.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item1_2.put("title2", "1.2	题型解析"); 
		section1Items.add(item1_2);
		
		Map<String, Object> item1_3 = new HashMap<String, Object>();
		item1_3.put("KEY_LEVEL", 2); // the second level is 2  
		item1_3.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item1_3.put("title2", "1.3	题型解析");
		section1Items.add(item1_3);
	
/*-----------------------------------------------------------------*/
		section2Items = new ArrayList<Map<String, Object>>();  
		Map<String, Object> item2_1 = new HashMap<String, Object>();  
 		item2_1.put("KEY_LEVEL", 2); // the second level is 2  
 		item2_1.put("KEY_EXPANDED", false);//初始化为折叠状态  
 		item2_1.put("title2", "2.1	题型解析");
 		section2Items.add(item2_1);  

 		Map<String, Object> item2_2 = new HashMap<String, Object>();  
		item2_2.put("KEY_LEVEL", 2); // the second level is 2  
		item2_2.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item2_2.put("title2", "2.2	题型解析");
		section2Items.add(item2_2);
		
		Map<String, Object> item2_3 = new HashMap<String, Object>();
		item2_3.put("KEY_LEVEL", 2); // the second level is 2  
		item2_3.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item2_3.put("title2", "2.3	题型解析");
		section2Items.add(item2_3);

/*-----------------------------------------------------------------*/
		section3Items = new ArrayList<Map<String, Object>>();  
		Map<String, Object> item3_1 = new HashMap<String, Object>();  
 		item3_1.put("KEY_LEVEL", 2); // the second level is 2  
 		item3_1.put("KEY_EXPANDED", false);//初始化为折叠状态  
 		item3_1.put("title2", "3.1	题型解析");
 		section3Items.add(item3_1);  

 		Map<String, Object> item3_2 = new HashMap<String, Object>();  
		item3_2.put("KEY_LEVEL", 2); // the second level is 2  
		item3_2.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item3_2.put("title2", "3.2	题型解析");
		section3Items.add(item3_2);
		
		Map<String, Object> item3_3 = new HashMap<String, Object>();
		item3_3.put("KEY_LEVEL", 2); // the second level is 2  
		item3_3.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item3_3.put("title2", "3.3	题型解析");
		section3Items.add(item3_3);

/*-----------------------------------------------------------------*/
		section4Items = new ArrayList<Map<String, Object>>();  
		Map<String, Object> item4_1 = new HashMap<String, Object>();  
 		item4_1.put("KEY_LEVEL", 2); // the second level is 2  
 		item4_1.put("KEY_EXPANDED", false);//初始化为折叠状态  
 		item4_1.put("title2","4.1	题型解析");  
 		section4Items.add(item4_1);  

 		Map<String, Object> item4_2 = new HashMap<String, Object>();  
		item4_2.put("KEY_LEVEL", 2); // the second level is 2  
		item4_2.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item4_2.put("title2", "4.2	题型解析");
		section4Items.add(item4_2);
		
		Map<String, Object> item4_3 = new HashMap<String, Object>();
		item4_3.put("KEY_LEVEL", 2); // the second level is 2  
		item4_3.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item4_3.put("title2", "4.3	题型解析");
		section4Items.add(item4_3);

/*-----------------------------------------------------------------*/
		section5Items = new ArrayList<Map<String, Object>>();  
		Map<String, Object> item5_1 = new HashMap<String, Object>();  
 		item5_1.put("KEY_LEVEL", 2); // the second level is 2  
 		item5_1.put("KEY_EXPANDED", false);//初始化为折叠状态  
 		item5_1.put("title2", "5.1	题型解析");
 		section5Items.add(item5_1);  

 		Map<String, Object> item5_2 = new HashMap<String, Object>();  
		item5_2.put("KEY_LEVEL", 2); // the second level is 2  
		item5_2.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item5_2.put("title2", "5.2	题型解析");
		section5Items.add(item5_2);
		
		Map<String, Object> item5_3 = new HashMap<String, Object>();
		item5_3.put("KEY_LEVEL", 2); // the second level is 2  
		item5_3.put("KEY_EXPANDED", false);//初始化为折叠状态  
		item5_3.put("title2", "5.3	题型解析");
		section5Items.add(item5_3);
 			
	}

	/**
	 * Tells rows apart by their title strings, not by position: chapter rows carry title1 and
	 * section rows title2.
	 */
	@Override  
    public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {  
            // The clicked position is used as an index into chapterItems, so section rows can be
            // reached here only if expand places their maps into that list.
            Map<String, Object> dataItem = chapterItems.get(rawPosition);//这是某一章的项目  
            String chapterTitle=(String)dataItem.get("title1");
			// One of these two titles is always null, because a row sets only one of the two keys;
			// equals is called on the literal, so the null never throws.
			String sectionTitle=(String)dataItem.get("title2");
			Intent i;  
			// Section rows start with KEY_EXPANDED false and nothing here changes them, so section
			// clicks always take the else branch.
			if ((Boolean) dataItem.get("KEY_EXPANDED")) {//如果该项目是展开的状态，则  
                dataItem.put("icon", R.drawable.logicclose);  
                // Expanded rows are collapsed without checking which chapter they are.
                adapter.collapse(rawPosition);   //数据和界面的内容，删除一章内容
            } else {
            	// Five separate if chains follow, not one; each chain can match at most one row,
            	// since every title is different, so at most one action runs per click.
            	if("第一章	模拟解析一".equals(chapterTitle)){//如果点击的是第一章
                    dataItem.put("icon", R.drawable.logicopen);  
                    // Expanding a chapter inserts its section list after the clicked row.
                    adapter.expand(section1Items, rawPosition);  //数据和界面内容加入一章内容
               }else if("1.1	题型解析".equals(sectionTitle)){
    			   	i=new Intent(this,Alltextdisp.class); 
    			   	i.putExtra("alltitletext", sectionTitle);
            		// The path names the content for the next screen; sections 1.1 to 1.3 always
            		// pass it, whatever the unlock flag.
            		i.putExtra("alltitleId", "logicab/logicb11");//这个要和文件名对照
    				startActivity(i);
    			}else if("1.2	题型解析".equals(sectionTitle)){
    			   	i=new Intent(this,Alltextdisp.class); 
    			   	i.putExtra("alltitletext", sectionTitle);
            		i.putExtra("alltitleId", "logicab/logicb12");
    				startActivity(i);
            	}else if("1.3	题型解析".equals(sectionTitle)){
    			   	i=new Intent(this,Alltextdisp.class); 
    			   	i.putExtra("alltitletext", sectionTitle);
            		i.putExtra("alltitleId", "logicab/logicb13");
    				startActivity(i);
            	}
            	
            	// For example, clicking "2.2" gives a null chapterTitle, so every chapter test
            	// fails, and only the 2.2 branch of this second chain acts.
            	if("第二章	模拟解析二".equals(chapterTitle)){//如果点击的是第二章
            		dataItem.put("icon", R.drawable.logicopen);  
                    adapter.expand(section2Items, rawPosition);  //数据和界面内容加入一章内容
            	}else if("2.1	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                    i.putExtra("alltitleId", "logicab/logicb21");
                	startActivity(i);
                }else if("2.2	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	// While locked, the intent still starts but carries only the title and no
                	// alltitleId extra; this same test guards every section from 2.2 to 5.3.
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb22");	
                	}
                	startActivity(i);
                }else if("2.3	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb23");
                	}
                	startActivity(i);
                }

            	if("第三章	模拟解析三".equals(chapterTitle)){//如果点击的是第三章
            		dataItem.put("icon", R.drawable.logicopen);  
                    adapter.expand(section3Items, rawPosition);  //数据和界面内容加入一章内容
            	}else if("3.1	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb31");
                	}
                	startActivity(i);
                }else if("3.2	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb32");
                	}
                	startActivity(i);
                }else if("3.3	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb33");
                	}
                	startActivity(i);
                }
            	
            	if("第四章	模拟解析四".equals(chapterTitle)){//如果点击的是第四章
            		dataItem.put("icon", R.drawable.logicopen);  
                    adapter.expand(section4Items, rawPosition);  //数据和界面内容加入一章内容
            	}else if("4.1	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb41");
                	}
                	startActivity(i);
                }else if("4.2	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb42");
                	}
                	startActivity(i);
                }else if("4.3	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb43");
                	}
                	startActivity(i);
                }
            	
            	if("第五章	模拟解析五".equals(chapterTitle)){//如果点击的是第五章
            		dataItem.put("icon", R.drawable.logicopen);  
                    adapter.expand(section5Items, rawPosition);  //数据和界面内容加入一章内容
            	}else if("5.1	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb51");
                	}
                	startActivity(i);
                }else if("5.2	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb52");
                	}
                	startActivity(i);
                }else if("5.3	题型解析".equals(sectionTitle)){
                	i=new Intent(this,Alltextdisp.class); 
                	i.putExtra("alltitletext", sectionTitle);
                	if(unlockFlag.equals("y")){
                		i.putExtra("alltitleId", "logicab/logicb53");
                	}
                	startActivity(i);
                }
            	
            }  
    }
	
    /**
     * Receives the total that onResume asked for. Unlocking happens at most once, because after
     * the flag becomes "y" the test fails on every later call.
     */
    @Override
	public void getUpdatePoints(String currencyName, int pointTotal)  
	{  
        points = pointTotal;
        // Example: a total of 150 with flag "n" sets "y", spends 120 and saves; a total of 100, or
        // any total once the flag is "y", changes nothing.
        if(points>=120&&unlockFlag.equals("n")){	//如果大于需要解锁的分值
			unlockFlag="y";
			// The flag is set before spending, and this same activity is passed as the notifier,
			// so any further getUpdatePoints callback sees "y" and cannot spend again.
			AppConnect.getInstance(Logicb.this).spendPoints(120,Logicb.this);
			// Writes the flag at once, so a later onCreate reads "y" on the next visit.
			saveUnlockState();
		}
	} 
	
	/**
	 * A failed points query is ignored; the flag and points keep their values.
	 */
	@Override
	public void getUpdatePointsFailed(String error)  
	{  
	} 
	
    /**
     * Asks for the point total on every return to the screen, so points earned elsewhere can
     * unlock the sections without restarting the activity.
     */
    @Override
	protected void onResume() 
	{
		//获取积分总数
		AppConnect.getInstance(Logicb.this).getPoints(Logicb.this);
		super.onResume();
	}
    
    /**
     * Commit writes synchronously, so the flag is on disk
     * before the method returns.
     */
    public void saveUnlockState(){//保存页面解锁属性
   	 	//先得到系统内部Preferences
       SharedPreferences settings = getSharedPreferences("mba",MODE_PRIVATE);  
       //存入值
       settings.edit().putString("kc2",unlockFlag).commit();
    }
    /**
     * Reads the flag from the same "mba" file and "kc2" key that saveUnlockState writes.
     */
    public void loadUnlockState(){
   		SharedPreferences settings = getSharedPreferences("mba",MODE_PRIVATE);  
   		// With no saved value the default "n" applies, so a first run starts locked and unlockFlag
   		// is never null after this call.
   		unlockFlag=settings.getString("kc2", "n");
    }
    
    /**
     * Back closes this activity and consumes the key; all other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	  if(keyCode == KeyEvent.KEYCODE_BACK) { 
    	    	Logicb.this.finish();
    	    	return true ;
    	    }
    return super.onKeyDown(keyCode, event) ;	
    }
}
