/*
 * Lists three chapters of worked maths analyses. Each chapter opens to two section rows, and a
 * section row starts Allhtmdisp with a page id. chapterItems is handed to ExpandableAdapter, which
 * inserts and removes section rows in that same list, so onItemClick reads the clicked row
 * straight from chapterItems by its position. The "kc4" flag is loaded in onCreate before any
 * click can happen, and each resume asks AppConnect for the balance so that 120 points can unlock
 * chapters two and three.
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
 * Second maths list: three chapters of worked analyses opened in Allhtmdisp. Chapter one is always
 * open; the later chapters show "edukc0/report" until 120 points are spent under "kc4".
 */
public class Mathsb  extends Activity implements AdapterView.OnItemClickListener,UpdatePointsNotifier {
    /**列表项的键*/
    private static final String KEY_LEVEL = "KEY_LEVEL";
    private static final String KEY_EXPANDED = "KEY_EXPANDED";
    private static final String KEY_ICON = "icon";
    private static final String KEY_CONTENT1 = "title1";
    private static final String KEY_CONTENT2 = "title2";
    /**章节标题*/
    private static final String[] CHAPTER_TITLES = {"第一章\t模拟解析一","第二章\t模拟解析二","第三章\t模拟解析三"};
    private ListView listView;
    private ExpandableAdapter listAdapter;
    /**可展开的章节列表*/
    private List<Map<String, Object>> chapterItems;
    /**各章的子项*/
    private List<List<Map<String, Object>>> chapterSections;
    TextView titleView;
    /**
     * Holds the last balance reported; it is only compared with 120 inside the points callback.
     */
    int points;
    /**解锁状态*/
    String unlockState;
    /**分享系统*/
    UMSocialService shareService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mutilist);
    	titleView=(TextView)findViewById(R.id.mutilisttitle);
    	// Cid holds the theme chosen on the main menu; a value outside 0 to 3 leaves the layout's
    	// own title background.
    	final int colorTheme=((Cid)getApplicationContext()).colorTheme;
    	if(colorTheme==0){titleView.setBackgroundResource(R.drawable.alltitlegreen);}
    	if(colorTheme==1){titleView.setBackgroundResource(R.drawable.alltitlered);}
    	if(colorTheme==2){titleView.setBackgroundResource(R.drawable.alltitleblue);}
    	if(colorTheme==3){titleView.setBackgroundResource(R.drawable.alltitlegold);}
		titleView.setText("管理类◆数学解析");
		initListView();
		loadUnlockState();
		/**广告*/
    	LinearLayout adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
    	AppConnect.getInstance(this).showBannerAd(this, adLayout);
    	/**分享系统*/
    	shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    	Button shareButton=(Button)findViewById(R.id.sharebt1);
    	shareButton.setOnClickListener(new MathsTwoShareListener(Mathsb.this,shareService));
    	/**直接返回*/
    	Button closeButton=(Button)findViewById(R.id.mutidispbtn);
		closeButton.setOnClickListener(new MathsTwoCloseListener(Mathsb.this));
	}
	private void initListView() {
        listView = (ListView)findViewById(R.id.mutilistview);
        listView.setOnItemClickListener(this);
    	String[]keys={KEY_ICON,KEY_CONTENT1,KEY_CONTENT2};
    	// The keys and view ids pair up by index: icon to itemicon, title1 to item1_text and
    	// title2 to item2_text. A section row has no title1 or icon, so its item1_text shows
    	// empty.
    	int[]ids={R.id.itemicon,R.id.item1_text,R.id.item2_text};
        listAdapter=new ExpandableAdapter(this,buildChapterItems(),R.layout.list_item,keys,ids);
        listView.setAdapter(listAdapter);
    }
    /**
     * Builds the three chapter rows, collapsed with the closed icon, and each chapter's two section
     * rows "n.1\t题型解析" and "n.2\t题型解析".
     */
    private List<Map<String, Object>> buildChapterItems() {
        chapterItems = new ArrayList<Map<String, Object>>();
        chapterSections = new ArrayList<List<Map<String, Object>>>();
        // Chapters count from 1 so the section labels read "1.1", "1.2" and so on, while
        // CHAPTER_TITLES and chapterSections are indexed by chapter-1.
        for(int chapter=1;chapter<=CHAPTER_TITLES.length;chapter++){
        	Map<String, Object> chapterItem = new HashMap<String, Object>();
        	chapterItem.put(KEY_LEVEL,1);
        	chapterItem.put(KEY_EXPANDED,false);
        	chapterItem.put(KEY_ICON,R.drawable.mathsclose);
        	chapterItem.put(KEY_CONTENT1,CHAPTER_TITLES[chapter-1]);
        	chapterItems.add(chapterItem);
        	List<Map<String, Object>> sections = new ArrayList<Map<String, Object>>();
        	for(int section=1;section<=2;section++){
        		Map<String, Object> sectionItem = new HashMap<String, Object>();
        		sectionItem.put(KEY_LEVEL,2);
        		sectionItem.put(KEY_EXPANDED,false);
        		sectionItem.put(KEY_CONTENT2,chapter+"."+section+"\t题型解析");
        		sections.add(sectionItem);
        	}
        	chapterSections.add(sections);
        }
        return chapterItems;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Positions include any inserted section rows. With chapters one and two open, the list is
		// [ch1, 1.1, 1.2, ch2, 2.1, 2.2, ch3], so position 4 is "2.1".
		Map<String, Object> item=chapterItems.get(position);
		String title1 = (String) item.get(KEY_CONTENT1);
		String title2 = (String) item.get(KEY_CONTENT2);
	    // Section rows keep KEY_EXPANDED false, because expand only marks the chapter row, so
	    // every section click takes the opening branch.
	    boolean expanded = (Boolean) item.get(KEY_EXPANDED);
	    if(!expanded){
	    	if(title1!=null){
	    		// A chapter row: its sections are inserted below it.
	    		item.put(KEY_ICON,R.drawable.mathsopen);
	    		// The chapter index is the title's place in CHAPTER_TITLES, e.g. "第二章\t模拟解析二"
	    		// gives 1, which selects the sections 2.1 and 2.2.
	    		int chapter = java.util.Arrays.asList(CHAPTER_TITLES).indexOf(title1);
	    		listAdapter.expand(chapterSections.get(chapter), position);
	    	}else{
	    		// A section row "n.m\t题型解析" opens page mathsab/mathsbnm; chapter one is always open.
	    		Intent intent = new Intent(Mathsb.this,Allhtmdisp.class);
	    		intent.putExtra("mathstext", title2);
	    		// The id joins the chapter and section digits: "2.1\t题型解析" gives '2' and '1', so
	    		// the id is "mathsab/mathsb21". This works only while both numbers are single
	    		// digits.
	    		intent.putExtra("mathsId", "mathsab/mathsb"+title2.charAt(0)+title2.charAt(2));
	    		// Any chapter other than 1 is sent to "edukc0/report" while kc4 is still "n".
	    		if(title2.charAt(0)!='1'&&unlockState.equals("n"))intent.putExtra("mathsId", "edukc0/report");
	    		startActivity(intent);
	    	}
	    }else{
		    /**收起列表*/
			item.put(KEY_ICON,R.drawable.mathsclose);
		    listAdapter.collapse(position);
	    }
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Called from getPoints on each resume, and again as the notifier of spendPoints.
		points=pointTotal;
		// The state is switched before spending, so the callback of spendPoints spends nothing more.
		if(points>=120&&unlockState.equals("n")){
			unlockState="y";
			AppConnect.getInstance(this).spendPoints(120, this);
			// Saved right after the spend is requested, so a screen opened later loads "y" and
			// spends nothing more.
			saveUnlockState();
		}
	}
	/**
	 * A failed query leaves points and the lock as they were, and the next resume asks again.
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
	}
	@Override
    protected void onResume() {
        // Because this runs on every resume, returning from the points screen with 120 or more
        // unlocks the later chapters at once.
        AppConnect.getInstance(this).getPoints(this);
        super.onResume();
    }
	public void saveUnlockState(){
	       SharedPreferences share=this.getSharedPreferences("mba", Context.MODE_PRIVATE);
	       SharedPreferences.Editor editor=share.edit();
	       editor.putString("kc4", unlockState);
	       editor.commit();
	}
	/**
	 * Must run before the first click or points callback, since both compare unlockState; onCreate
	 * calls it before the first resume.
	 */
	public void loadUnlockState(){
		SharedPreferences share=this.getSharedPreferences("mba", Context.MODE_PRIVATE);
		unlockState=share.getString("kc4","n");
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
