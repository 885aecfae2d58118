/*
 * Shows a study-guide screen as a two-level list: three chapter rows that unfold into section
 * rows, and section rows that open a text page. onCreate inflates the layout, then initListView
 * builds the rows through createAdapter, buildChapterItems and buildSectionItems and hands them to
 * an ExpandableAdapter; after that it tints the title bar from the application's colorTheme.
 * onItemClick reads the clicked row's map and either expands or collapses a chapter through the
 * adapter or starts Alltextdisp with a title and a content path. The back key finishes the
 * activity.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvomex.db.ExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mainguide extends Activity implements AdapterView.OnItemClickListener {
	
	private TextView titleView;

	/**
	 * Top-level rows given to the adapter; onItemClick looks rows up here by list position, so
	 * this must remain the list the adapter was built with.
	 */
	private List<Map<String, Object>> chapterItems;
	/**
	 * Child rows for each chapter, built once in buildSectionItems and kept so onItemClick can
	 * pass them to adapter.expand.
	 */
	private List<Map<String, Object>> section1Items;
	private List<Map<String, Object>> section2Items;
	private List<Map<String, Object>> section3Items;
	
	Map<String, Object> chapter1Item;
	Map<String, Object> chapter2Item;
	Map<String, Object> chapter3Item;
	
	private ListView listView;
	private ExpandableAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mutilist);
		// Runs after setContentView because it looks up the list view in the inflated layout.
		initListView();
		
		titleView=(TextView)findViewById(R.id.mutilisttitle);
		// The cast requires the application object to be a Cid; theme values 0 to 3 each pick a
		// title background, and any other value leaves the layout's default.
		int theme = ((Cid)getApplicationContext()).colorTheme;
		if(theme==0){titleView.setBackgroundResource(R.drawable.alltitlegreen);}
		if(theme==1){titleView.setBackgroundResource(R.drawable.alltitlered);}
		if(theme==2){titleView.setBackgroundResource(R.drawable.alltitleblue);}
		if(theme==3){titleView.setBackgroundResource(R.drawable.alltitlegold);}
		titleView.setText("考研指南");
		
		Button backButton = (Button) findViewById(R.id.mutidispbtn);
		backButton.setOnClickListener(new MainguideCloseListener(Mainguide.this));
	}
	
	private void initListView() {
		listView = (ListView) findViewById(R.id.mutilistview);
		listView.setOnItemClickListener(this);
		adapter = createAdapter();
		listView.setAdapter(adapter);
	}
	private ExpandableAdapter createAdapter() {
		// Pairs each map key with a row view: icon to itemicon, title1 to item1_text, title2 to
		// item2_text. Chapter rows carry icon and title1, section rows only title2.
		String[] from1 = new String[]{"icon","title1","title2"};
	    int[] to1 = new int[]{R.id.itemicon,R.id.item1_text,R.id.item2_text};
		return new ExpandableAdapter(this,buildChapterItems(),R.layout.list_item, from1,to1);
	}
	/**
	 * Each chapter map holds KEY_LEVEL 1, KEY_EXPANDED false, the initial icon and a title1; the
	 * section lists are built before returning, so they exist before any click.
	 */
	private List<Map<String, Object>> buildChapterItems() {
		chapterItems = new ArrayList<Map<String, Object>>();
		
		chapter1Item = new HashMap<String, Object>();
		chapter1Item.put("KEY_LEVEL", 1);
		chapter1Item.put("KEY_EXPANDED", false);
		chapter1Item.put("icon", R.drawable.guidelose);
		chapter1Item.put("title1", "第一章\t报名指导");
		chapterItems.add(chapter1Item);
		chapter2Item = new HashMap<String, Object>();
		chapter2Item.put("KEY_LEVEL", 1);
		chapter2Item.put("KEY_EXPANDED", false);
		chapter2Item.put("icon", R.drawable.guidelose);
		chapter2Item.put("title1", "第二章\t专业说明");
		chapterItems.add(chapter2Item);
		chapter3Item = new HashMap<String, Object>();
		chapter3Item.put("KEY_LEVEL", 1);
		chapter3Item.put("KEY_EXPANDED", false);
		chapter3Item.put("icon", R.drawable.guidelose);
		chapter3Item.put("title1", "第三章\t考试规划");
		chapterItems.add(chapter3Item);
		
		buildSectionItems();
		return chapterItems;
	}
	
	/**
	 * Section maps use KEY_LEVEL 2 and carry only title2, so they never match a chapter test in
	 * onItemClick; chapter one gets three sections, chapters two and three get two each.
	 */
	private void buildSectionItems() {
		section1Items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "1.1\t报考条件");
		section1Items.add(item);
		item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "1.2\t专业选定");
		section1Items.add(item);
		item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "1.3\t报名简章");
		section1Items.add(item);
		
		section2Items = new ArrayList<Map<String, Object>>();
		item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "2.1\t学术型与专业型硕士");
		section2Items.add(item);
		item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "2.2\t管理类联考综合");
		section2Items.add(item);
		
		section3Items = new ArrayList<Map<String, Object>>();
		item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "3.1\t备考进度");
		section3Items.add(item);
		item = new HashMap<String, Object>();
		item.put("KEY_LEVEL", 2);
		item.put("KEY_EXPANDED", false);
		item.put("title2", "3.2\t考研分享");
		section3Items.add(item);
	}

	// Chapter rows expand their sections; section rows open the matching text page.
	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position,
			long id) {
		// Chapter rows have no title2 and section rows no title1, so one of these two is null and
		// the equals tests against it simply fail.
		Map<String, Object> item = chapterItems.get(position);
		String chapterTitle = (String)item.get("title1");
		String sectionTitle = (String)item.get("title2");
		// Unboxing needs every row to have KEY_EXPANDED set, which all rows built here do. Section
		// rows start false, so a click on one reaches the launch branches.
		if (!(Boolean)item.get("KEY_EXPANDED")) {
			
			// Each chapter has its own if chain, and since every title is distinct a click matches
			// at most one test across the three; tapping 1.2, for example, fails the chapter test
			// and launches with path edukc0/kc012.
			if ("第一章\t报名指导".equals(chapterTitle)) {
				item.put("icon", R.drawable.guideopen);
				adapter.expand(section1Items, position);
			}
				else if ("1.1\t报考条件".equals(sectionTitle)) {
					// Alltextdisp receives the bar text through alltitletext and the content path
					// through alltitleId; the path ends in the chapter and section digits, kc011
					// for 1.1.
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆报名指导");
					intent.putExtra("alltitleId", "edukc0/kc011");
					Mainguide.this.startActivity(intent);
				}else if ("1.2\t专业选定".equals(sectionTitle)) {
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆报名指导");
					intent.putExtra("alltitleId", "edukc0/kc012");
					Mainguide.this.startActivity(intent);
				}else if ("1.3\t报名简章".equals(sectionTitle)) {
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆报名指导");
					intent.putExtra("alltitleId", "edukc0/kc013");
					Mainguide.this.startActivity(intent);
				}
			
			if ("第二章\t专业说明".equals(chapterTitle)) {
				item.put("icon", R.drawable.guideopen);
				adapter.expand(section2Items, position);
			}
				else if ("2.1\t学术型与专业型硕士".equals(sectionTitle)) {
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆专业说明");
					intent.putExtra("alltitleId", "edukc0/kc021");
					Mainguide.this.startActivity(intent);
				}else if ("2.2\t管理类联考综合".equals(sectionTitle)) {
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆专业说明");
					intent.putExtra("alltitleId", "edukc0/kc022");
					Mainguide.this.startActivity(intent);
				}
			
			
			if ("第三章\t考试规划".equals(chapterTitle)) {
				item.put("icon", R.drawable.guideopen);
				adapter.expand(this.section3Items, position);
				
			}
				else if ("3.1\t备考进度".equals(sectionTitle)) {
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆考试规划");
					intent.putExtra("alltitleId", "edukc0/kc031");
					Mainguide.this.startActivity(intent);
				}else if ("3.2\t考研分享".equals(sectionTitle)) {
					Intent intent=new Intent(Mainguide.this,Alltextdisp.class);
					intent.putExtra("alltitletext", "考研指南◆考试规划");
					intent.putExtra("alltitleId", "edukc0/kc032");
					Mainguide.this.startActivity(intent);
				}
			
			
		} else {
			// Rows flagged as expanded take the closed icon, and collapse folds their children at
			// the same position.
			item.put("icon", R.drawable.guideclose);
			adapter.collapse(position);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns true to mark the event handled; every
		// other key goes to the default handling.
		boolean keyDown;
		if ((keyCode == KeyEvent.KEYCODE_BACK))  
        {  
			this.finish();
			keyDown = true;
        }  
        else  
        {  
        	keyDown = super.onKeyDown(keyCode, event);
        }
		return keyDown;
	}
	

}
