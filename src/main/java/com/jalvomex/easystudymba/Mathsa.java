/*
 * Shows a two-level list of six math chapters and their sections, opens a chosen section's page in
 * Allhtmdisp, and gates most sections behind an unlock flag bought with points. onCreate themes
 * the title and builds the list through initListView, createAdapter, buildChapterItems and
 * buildSectionItems. It then loads the unlock flag, before any click or points callback can read
 * it. onItemClick either expands a chapter with its section list or starts Allhtmdisp with a
 * section's title and page path, and swaps that path for a report page while the flag is "n". Each
 * onResume asks AppConnect for the point total, and getUpdatePoints sets the flag to "y" at 120
 * points, spends them and saves the flag.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.content.Context;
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

/**
 * Acts both as the list's click listener and as the points callback target handed to AppConnect in
 * onResume and getUpdatePoints.
 */
public class Mathsa  extends Activity implements AdapterView.OnItemClickListener,UpdatePointsNotifier {
    /**列表项的键*/
    private static final String KEY_LEVEL = "KEY_LEVEL";
    /**
     * Boolean that onItemClick unboxes to choose between expand and collapse, so a map missing it
     * would throw NullPointerException there.
     */
    private static final String KEY_EXPANDED = "KEY_EXPANDED";
    private static final String KEY_ICON = "icon";
    /**
     * Chapter maps carry only title1 and section maps only title2, so the key a map lacks returns
     * null in onItemClick and matches none of its equals checks.
     */
    private static final String KEY_CONTENT1 = "title1";
    private static final String KEY_CONTENT2 = "title2";
    /**找到列表*/
    private ListView listView;
    /**设置适配器*/
    private ExpandableAdapter listAdapter;
    /**！！！特别注意的是，每章的的item子项都一定要设置level和是否展开的标签*/
    /**赋值可展开的各个章节*/
    private Map<String, Object> chapter1Item,chapter2Item,
    chapter3Item,chapter4Item,chapter5Item,chapter6Item;
    /**可展开的章节列表*/
    private List<Map<String, Object>> chapterItems;
    /**赋值各章的子项*/
    private List<Map<String, Object>> chapter1Sections,chapter2Sections,
    chapter3Sections,chapter4Sections,chapter5Sections,chapter6Sections;
    /**读取标题*/
    TextView titleView;
    /**读取积分*/
    int points;
    /**解锁状态*/
    String unlockState;
    /**分享系统*/
    UMSocialService shareService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mutilist);
		
		/**读取标题*/
    	titleView=(TextView)findViewById(R.id.mutilisttitle);
    	// The application object is cast to Cid to read colorTheme; 0 to 3 pick a green, red, blue
    	// or gold title background, and any other value keeps the layout's default.
    	final int colorTheme=((Cid)getApplicationContext()).colorTheme;
    	if(colorTheme==0){
    		titleView.setBackgroundResource(R.drawable.alltitlegreen);
    	    }
    	if(colorTheme==1){
    		titleView.setBackgroundResource(R.drawable.alltitlered);
    	    }
    	if(colorTheme==2){
    		titleView.setBackgroundResource(R.drawable.alltitleblue);
    	    }
    	if(colorTheme==3){
    		titleView.setBackgroundResource(R.drawable.alltitlegold);
    	    }
		titleView.setText("管理类◆数学课程");
    	/**找到列表*/
		initListView();
		/**读取状态变量*/
		loadUnlockState();
		/**广告*/
    	LinearLayout adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
    	// The AppConnect instance for this activity places a banner ad into AdLinearLayout.
    	AppConnect.getInstance(this).showBannerAd(this, adLayout);
    	/**分享系统*/
    	shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        /**设置第一个分享*/
    	Button shareButton=(Button)findViewById(R.id.sharebt1);
    	// The share listener gets this activity and shareService, which is kept in a field because
    	// onActivityResult needs it to pass authorization results back.
    	shareButton.setOnClickListener(new MathsOneShareListener(Mathsa.this,shareService));
    	/**直接返回*/
    	Button closeButton=(Button)findViewById(R.id.mutidispbtn);
		// The close button's listener is given this activity.
		closeButton.setOnClickListener(new MathsOneCloseListener(Mathsa.this));
	}
	/**
	 * The adapter's data is the chapterItems list, which onItemClick later indexes by the clicked
	 * position.
	 */
	private void initListView() { 
        listView = (ListView)findViewById(R.id.mutilistview);
        listView.setOnItemClickListener(this);
        listAdapter=createAdapter(); 
        listView.setAdapter(listAdapter);
    }
    /**
     * keys and ids pair by index: icon to itemicon, title1 to item1_text and title2 to item2_text.
     * Chapter maps set icon and title1, and section maps set only title2 among these keys.
     */
    private ExpandableAdapter createAdapter() {
    	/**映射参数*/
    	String[]keys={KEY_ICON,KEY_CONTENT1,KEY_CONTENT2};
    	/**映射键值*/
    	int[]ids={R.id.itemicon,R.id.item1_text,R.id.item2_text};
    	/**返回支持多层写的列表*/
        return new ExpandableAdapter(this,buildChapterItems(),R.layout.list_item,keys,ids);
    }
    /**
     * Every chapter starts at level 1, collapsed, with the closed icon. The order of the add calls
     * fixes the display order and the positions onItemClick receives before any expansion.
     */
    private List<Map<String, Object>> buildChapterItems() {
    	/**可展开的章节列表*/
        chapterItems = new ArrayList<Map<String, Object>>();
        /**赋值第一章各个子项*/
        chapter1Item = new HashMap<String, Object>();
        chapter1Item.put(KEY_LEVEL,1);
        chapter1Item.put(KEY_EXPANDED,false);
        chapter1Item.put(KEY_ICON,R.drawable.mathsclose);
        chapter1Item.put(KEY_CONTENT1,"第一章\t实    数");
        chapterItems.add(chapter1Item);
        chapter2Item = new HashMap<String, Object>();
        chapter2Item.put(KEY_LEVEL,1);
        chapter2Item.put(KEY_EXPANDED,false);
        chapter2Item.put(KEY_ICON,R.drawable.mathsclose);
        chapter2Item.put(KEY_CONTENT1,"第二章\t整式和分式");
        chapterItems.add(chapter2Item);
        chapter3Item = new HashMap<String, Object>(); 
        chapter3Item.put(KEY_LEVEL,1);
        chapter3Item.put(KEY_EXPANDED,false);
        chapter3Item.put(KEY_ICON,R.drawable.mathsclose);
        chapter3Item.put(KEY_CONTENT1,"第三章\t方程与不等式");
        chapterItems.add(chapter3Item);
        chapter4Item = new HashMap<String, Object>();
        chapter4Item.put(KEY_LEVEL,1);
        chapter4Item.put(KEY_EXPANDED,false);
        chapter4Item.put(KEY_ICON,R.drawable.mathsclose);
        chapter4Item.put(KEY_CONTENT1,"第四章\t数    列");
        chapterItems.add(chapter4Item);
        chapter5Item = new HashMap<String, Object>();
        chapter5Item.put(KEY_LEVEL,1);
        chapter5Item.put(KEY_EXPANDED,false);
        chapter5Item.put(KEY_ICON,R.drawable.mathsclose);
        chapter5Item.put(KEY_CONTENT1,"第五章\t排列组合与概率");
        chapterItems.add(chapter5Item);
        chapter6Item = new HashMap<String, Object>(); 
        chapter6Item.put(KEY_LEVEL,1);
        chapter6Item.put(KEY_EXPANDED,false);
        chapter6Item.put(KEY_ICON,R.drawable.mathsclose);
        chapter6Item.put(KEY_CONTENT1,"第六章\t解析几何");
        chapterItems.add(chapter6Item);
        // Section lists are built here, so they exist before any click can pass them to expand.
        buildSectionItems();  
        return chapterItems;
    }

    /**
     * Builds one list of level-2 maps per chapter, 4, 2, 3, 3, 2 and 3 entries long. Each list
     * goes unchanged to listAdapter.expand, so a section's title2 must match the literal compared
     * in onItemClick exactly.
     */
    private void buildSectionItems() {
    	/**构建第一章的各个子项目*/
        chapter1Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> sectionItem11 = new HashMap<String, Object>();
		sectionItem11.put(KEY_LEVEL,2);
		sectionItem11.put(KEY_EXPANDED,false);
		sectionItem11.put(KEY_CONTENT2,"第1节\t实数及其运算");
		chapter1Sections.add(sectionItem11);
		Map<String, Object> sectionItem12 = new HashMap<String, Object>();
		sectionItem12.put(KEY_LEVEL,2);
		sectionItem12.put(KEY_EXPANDED,false);
		sectionItem12.put(KEY_CONTENT2,"第2节\t绝对值");
		chapter1Sections.add(sectionItem12);
		Map<String, Object> sectionItem13 = new HashMap<String, Object>();
		sectionItem13.put(KEY_LEVEL,2);
		sectionItem13.put(KEY_EXPANDED,false);
		sectionItem13.put(KEY_CONTENT2,"第3节\t平均值");
		chapter1Sections.add(sectionItem13);
		Map<String, Object> sectionItem14 = new HashMap<String, Object>();
		sectionItem14.put(KEY_LEVEL,2);
		sectionItem14.put(KEY_EXPANDED,false);
		sectionItem14.put(KEY_CONTENT2,"第4节\t比和比例");
		chapter1Sections.add(sectionItem14);
        /**构建第二章的各项子项目*/
        chapter2Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> sectionItem21 = new HashMap<String, Object>();
		sectionItem21.put(KEY_LEVEL,2);
		sectionItem21.put(KEY_EXPANDED,false);
		// The tabs inside this title are part of the string onItemClick compares, so an edit here
		// must be mirrored there.
		sectionItem21.put(KEY_CONTENT2,"第1节\t整\t式"); 
        chapter2Sections.add(sectionItem21);
        Map<String, Object> sectionItem22 = new HashMap<String, Object>();
        sectionItem22.put(KEY_LEVEL,2);
        sectionItem22.put(KEY_EXPANDED,false);
        sectionItem22.put(KEY_CONTENT2,"第2节\t分\t式");
        chapter2Sections.add(sectionItem22);
        /**构建第三章的各项子项目*/
        chapter3Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> sectionItem31 = new HashMap<String, Object>();
		sectionItem31.put(KEY_LEVEL,2);
		sectionItem31.put(KEY_EXPANDED,false);
		sectionItem31.put(KEY_CONTENT2,"第1节\t方\t程"); 
        chapter3Sections.add(sectionItem31);
        Map<String, Object> sectionItem32 = new HashMap<String, Object>();
        sectionItem32.put(KEY_LEVEL,2);
        sectionItem32.put(KEY_EXPANDED,false);
        sectionItem32.put(KEY_CONTENT2,"第2节\t方程应用");
        chapter3Sections.add(sectionItem32); 
        Map<String, Object> sectionItem33 = new HashMap<String, Object>();
        sectionItem33.put(KEY_LEVEL,2);
        sectionItem33.put(KEY_EXPANDED,false);
        sectionItem33.put(KEY_CONTENT2,"第3节\t不等式");
        chapter3Sections.add(sectionItem33);
        /**构建第四章的各项子项目*/
        chapter4Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> sectionItem41 = new HashMap<String, Object>();
		sectionItem41.put(KEY_LEVEL,2);
		sectionItem41.put(KEY_EXPANDED,false);
		sectionItem41.put(KEY_CONTENT2,"第1节\t数列概念"); 
        chapter4Sections.add(sectionItem41);
        Map<String, Object> sectionItem42 = new HashMap<String, Object>();
        sectionItem42.put(KEY_LEVEL,2);
        sectionItem42.put(KEY_EXPANDED,false);
        sectionItem42.put(KEY_CONTENT2,"第2节\t等差数列");
        chapter4Sections.add(sectionItem42);
        Map<String, Object> sectionItem43 = new HashMap<String, Object>();
        sectionItem43.put(KEY_LEVEL,2);
        sectionItem43.put(KEY_EXPANDED,false);
        sectionItem43.put(KEY_CONTENT2,"第3节\t等比数列");
        chapter4Sections.add(sectionItem43);
        /**构建第五章的子项目*/
        chapter5Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> sectionItem51 = new HashMap<String, Object>();
		sectionItem51.put(KEY_LEVEL,2);
		sectionItem51.put(KEY_EXPANDED,false);
		sectionItem51.put(KEY_CONTENT2,"第1节\t排列与组合");
		chapter5Sections.add(sectionItem51);
		Map<String, Object> sectionItem52 = new HashMap<String, Object>();
		sectionItem52.put(KEY_LEVEL,2);
		sectionItem52.put(KEY_EXPANDED,false);
		sectionItem52.put(KEY_CONTENT2,"第2节\t概率初步");
		chapter5Sections.add(sectionItem52);
        /**构建第六章的各项子项目*/
        chapter6Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> sectionItem61 = new HashMap<String, Object>();
		sectionItem61.put(KEY_LEVEL,2);
		sectionItem61.put(KEY_EXPANDED,false);
		sectionItem61.put(KEY_CONTENT2,"第1节\t平面图形");
		chapter6Sections.add(sectionItem61);
		Map<String, Object> sectionItem62 = new HashMap<String, Object>();
		sectionItem62.put(KEY_LEVEL,2);
		sectionItem62.put(KEY_EXPANDED,false);
		sectionItem62.put(KEY_CONTENT2,"第2节\t立体图形");
		chapter6Sections.add(sectionItem62);
		Map<String, Object> sectionItem63 = new HashMap<String, Object>();
		sectionItem63.put(KEY_LEVEL,2);
		sectionItem63.put(KEY_EXPANDED,false);
		sectionItem63.put(KEY_CONTENT2,"第3节\t解析几何初步");
		chapter6Sections.add(sectionItem63);
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position indexes chapterItems, the same list handed to the adapter, so a section row is
		// found here only through that shared list.
		Map<String, Object> item=chapterItems.get(position);
		String title1 = (String) item.get(KEY_CONTENT1);
		String title2 = (String) item.get(KEY_CONTENT2);
	    boolean expanded = (Boolean) item.get(KEY_EXPANDED);
	    // Section maps are created with KEY_EXPANDED false and this class never sets it true, so
	    // section clicks always take this branch. A chapter reaches the else branch only when its
	    // flag is true.
	    if(!expanded)
		{
		    //考研章节
		    if("第一章\t实    数".equals(title1)){       
		        // The open icon is set before expand, and the else branch swaps it back to the
		        // closed one before collapse.
		        item.put(KEY_ICON,R.drawable.mathsopen);     
		        listAdapter.expand(chapter1Sections, position);
		    }else if("第1节\t实数及其运算".equals(title2)){   
		    	// Chapter-one sections open their page with no unlock check: mathstext carries the
		    	// section title and mathsId the page path under mathsab.
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa11");
		        startActivity(intent);
		    }else if("第2节\t绝对值".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa12");
		        startActivity(intent);
		    }else if("第3节\t平均值".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa13");
		        startActivity(intent);
		    }else if("第4节\t比和比例".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa14");
		        startActivity(intent);
		    }
		    // A new if starts here rather than else if, so each click is tested against every
		    // chapter block. Distinct titles, and each map holding only title1 or only title2,
		    // keep it to at most one match.
		    if("第二章\t整式和分式".equals(title1)){       
		        item.put(KEY_ICON,R.drawable.mathsopen);     
		        listAdapter.expand(chapter2Sections, position);
		    }else if("第1节\t整\t式".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa21");
		        startActivity(intent);
		    }else if("第2节\t分\t式".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa22");
		        // The second putExtra under mathsId replaces the first, so while unlockState is
		        // "n" the report page opens instead. This section and every later one are gated,
		        // 12 in all, while the four chapter-one sections and chapter two's first section
		        // always open.
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }
		    if("第三章\t方程与不等式".equals(title1)){       
		        item.put(KEY_ICON,R.drawable.mathsopen);     
		        listAdapter.expand(chapter3Sections, position);
		    }else if("第1节\t方\t程".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa31");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第2节\t方程应用".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa32");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第3节\t不等式".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa33");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }
		    if("第四章\t数    列".equals(title1)){       
		        item.put(KEY_ICON,R.drawable.mathsopen);     
		        listAdapter.expand(chapter4Sections, position);
		    }else if("第1节\t数列概念".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa41");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第2节\t等差数列".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa42");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第3节\t等比数列".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa43");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }
		    if("第五章\t排列组合与概率".equals(title1)){       
		        item.put(KEY_ICON,R.drawable.mathsopen);     
		        listAdapter.expand(chapter5Sections, position);
		    }else if("第1节\t排列与组合".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa51");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第2节\t概率初步".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa52");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }
		    if("第六章\t解析几何".equals(title1)){       
		        item.put(KEY_ICON,R.drawable.mathsopen);     
		        listAdapter.expand(chapter6Sections, position);
		    }else if("第1节\t平面图形".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa61");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第2节\t立体图形".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa62");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }else if("第3节\t解析几何初步".equals(title2)){   
		    	Intent intent = new Intent(Mathsa.this,Allhtmdisp.class);
		        intent.putExtra("mathstext", title2);
		        intent.putExtra("mathsId", "mathsab/mathsa63");
		        if(unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
		        startActivity(intent);
		    }

		}else{
			
		    /**收起列表*/	
			item.put(KEY_ICON,R.drawable.mathsclose);
		    // Collapse gets only the chapter position, unlike expand, which also receives that
		    // chapter's section list.
		    listAdapter.collapse(position);
	    }
	}
	/**
	 * Back finishes the activity and returns true to consume the key; every other key goes to
	 * Activity's default handling and returns its result.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean canQuit=false;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            canQuit= true;
            finish();
        }else{
            canQuit=super.onKeyDown(keyCode, event);
        }
        return canQuit;
    }
	/**
	 * Stores the reported total and unlocks once it reaches 120 while still locked. For example,
	 * pointTotal 150 with "n" sets "y", spends 120 and saves; 119 changes nothing but points; any
	 * total with "y" changes nothing but points.
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		points=pointTotal;
		if(points>=120&&unlockState.equals("n")){
			unlockState="y";
			// unlockState becomes "y" before spendPoints is called, so any later callback fails
			// the check, and 120 points are spent at most once while the flag stays "y".
			AppConnect.getInstance(this).spendPoints(120, this);
			/**保存解锁状态*/
			saveUnlockState();
		}
	}
	/**
	 * On failure nothing changes: points keeps its last value and the unlock flag stays as loaded.
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
	}
	@Override
    protected void onResume() {   
        // Points are queried on every resume, so returning after earning points can unlock
        // sections without restarting. The answer arrives in getUpdatePoints or
        // getUpdatePointsFailed, after onCreate has already loaded unlockState.
        AppConnect.getInstance(this).getPoints(this);   
        super.onResume();   
    }
	public void saveUnlockState(){
	       // Writes the flag under key kc3 in the private "mba" preferences, the same file and key
	       // that loadUnlockState reads.
	       SharedPreferences share=this.getSharedPreferences("mba", Context.MODE_PRIVATE);
	       SharedPreferences.Editor editor=share.edit();
	       editor.putString("kc3", unlockState);
	       // commit writes synchronously, so the flag is on disk before this method returns.
	       editor.commit();
	}
	public void loadUnlockState(){
		SharedPreferences share=this.getSharedPreferences("mba", Context.MODE_PRIVATE);
		// Defaults to "n" when kc3 was never saved, so a first run starts locked. This must run
		// before onItemClick or getUpdatePoints call equals on unlockState, which would otherwise
		// be null.
		unlockState=share.getString("kc3","n");
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**根据requestCode获取对应的UMSsoHandler*/
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
