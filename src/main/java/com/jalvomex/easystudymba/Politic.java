/*
 * Shows a study menu for the politics-theory subject as a two-level list: four chapters that
 * expand into sections, where tapping a section opens Alltextdisp with that section's text path.
 * onCreate themes the title bar, builds the chapter and section maps, and reads the unlock flag
 * from shared preferences before the list can be tapped; it also sets up a banner ad, a share
 * button and a close button. Each onResume asks AppConnect for the user's points. getUpdatePoints
 * unlocks the paid sections once the total reaches 120, saves the flag and spends those points.
 * The flag decides whether locked sections get a text path in their intent.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class Politic extends Activity implements OnItemClickListener, UpdatePointsNotifier {
	private ListView listView;
	private ExpandableAdapter adapter;
	private TextView titleView;
	/**
	 * Row data for the list; this same list is handed to the adapter, and onItemClick looks up
	 * rows in it by position.
	 */
	private List<Map<String, Object>> chapterItems;
	private List<Map<String, Object>> section1Items;
	private List<Map<String, Object>> section2Items;
	private List<Map<String, Object>> section3Items;
	private List<Map<String, Object>> section4Items;

	Map<String, Object> chapter1Item;
	Map<String, Object> chapter2Item;
	Map<String, Object> chapter3Item;
	Map<String, Object> chapter4Item;

	/**
	 * Unlock flag, "y" or "n", persisted under key "kc5"; loadProgress sets it in onCreate, so it
	 * is non-null before any click or points callback uses it.
	 */
	String unlocked;
	UMSocialService shareService;
	/**
	 * Last point total reported to getUpdatePoints; kept only for the unlock check.
	 */
	int points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mutilist);

		// Title View's Background
		titleView = (TextView) findViewById(R.id.mutilisttitle);
		// Theme index from the Cid application object; only 0 to 3 are matched, and any other
		// value leaves the layout's default title background.
		int colorTheme = ((Cid) getApplicationContext()).colorTheme;
		if (colorTheme == 0) {
			titleView.setBackgroundResource(R.drawable.alltitlegreen);
		}
		if (colorTheme == 1) {
			titleView.setBackgroundResource(R.drawable.alltitlered);
		}
		if (colorTheme == 2) {
			titleView.setBackgroundResource(R.drawable.alltitleblue);
		}
		if (colorTheme == 3) {
			titleView.setBackgroundResource(R.drawable.alltitlegold);
		}
		titleView.setText("管理类◆政治理论");

		// ListView
		initListView();
		// Must run after the list is built but before the user can tap, because onItemClick and
		// getUpdatePoints call unlocked.equals.
		loadProgress();

		// Waps banner advertisement
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
		AppConnect.getInstance(this).showBannerAd(this, adLayout);

		// 友盟分享
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 显示分享按钮
		Button shareButton = (Button) findViewById(R.id.sharebt1);
		shareButton.setOnClickListener(new PoliticShareListener(this, shareService));

		// Close Button
		Button closeButton = (Button) findViewById(R.id.mutidispbtn);
		closeButton.setOnClickListener(new PoliticCloseListener(this));

	}

	// 友盟分享
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = shareService
				.getConfig().getSsoHandler(requestCode);
		// getSsoHandler yields null for results that did not come from a share login, so other
		// activity results pass through untouched.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.mutilistview);
		listView.setOnItemClickListener(this);
		adapter = createAdapter();
		listView.setAdapter(adapter);
	}

	private ExpandableAdapter createAdapter() {
		// Keys in each row map bound to views in list_item: chapter rows fill icon and title1,
		// section rows only title2.
		String[] from = { "icon", "title1", "title2" };
		int[] to = { R.id.itemicon, R.id.item1_text, R.id.item2_text };
		return new ExpandableAdapter(this, loadChapters(), R.layout.list_item,
				from, to);
	}

	/**
	 * Builds the four level-1 chapter rows, all collapsed with the closed icon. It then calls
	 * loadSections so that the section lists exist before any expand call uses them.
	 */
	private List<Map<String, Object>> loadChapters() {
		// first level 1
		// second level 2
		chapterItems = new ArrayList<Map<String, Object>>();

		// chapter 1
		chapter1Item = new HashMap<String, Object>();
		chapter1Item.put("KEY_LEVEL", 1);
		chapter1Item.put("KEY_EXPANDED", false);
		chapter1Item.put("icon", R.drawable.politicclose);
		chapter1Item.put("title1", "第一章\t概    述");
		chapterItems.add(chapter1Item);
		// chapter2
		chapter2Item = new HashMap<String, Object>();
		chapter2Item.put("KEY_LEVEL", 1);
		chapter2Item.put("KEY_EXPANDED", false);
		chapter2Item.put("icon", R.drawable.politicclose);
		chapter2Item.put("title1", "第二章\t名词解释");
		chapterItems.add(chapter2Item);
		// chapter3
		chapter3Item = new HashMap<String, Object>();
		chapter3Item.put("KEY_LEVEL", 1);
		chapter3Item.put("KEY_EXPANDED", false);
		chapter3Item.put("icon", R.drawable.politicclose);
		chapter3Item.put("title1", "第三章\t简答与论述题");
		chapterItems.add(chapter3Item);
		// chapter4
		chapter4Item = new HashMap<String, Object>();
		chapter4Item.put("KEY_LEVEL", 1);
		chapter4Item.put("KEY_EXPANDED", false);
		chapter4Item.put("icon", R.drawable.politicclose);
		chapter4Item.put("title1", "第四章\t综合试题");
		chapterItems.add(chapter4Item);
		// Fills section1Items to section4Items (2, 2, 5 and 2 rows); these are added to the list
		// only when their chapter is expanded.
		loadSections();
		return chapterItems;
	}

	private void loadSections() {
		// 1.1
		section1Items = new ArrayList<Map<String, Object>>();
		Map<String, Object> section1Item1 = new HashMap<String, Object>();
		section1Item1.put("KEY_LEVEL", 2);
		section1Item1.put("KEY_EXPANDED", false);
		section1Item1.put("title2", "1.1\t考试说明");
		section1Items.add(section1Item1);
		// 1.2
		Map<String, Object> section1Item2 = new HashMap<String, Object>();
		section1Item2.put("KEY_LEVEL", 2);
		section1Item2.put("KEY_EXPANDED", false);
		section1Item2.put("title2", "1.2\t考试大纲");
		section1Items.add(section1Item2);

		// 2.1
		section2Items = new ArrayList<Map<String, Object>>();
		Map<String, Object> section2Item1 = new HashMap<String, Object>();
		section2Item1.put("KEY_LEVEL", 2);
		section2Item1.put("KEY_EXPANDED", false);
		section2Item1.put("title2", "2.1\t题型解析一");
		section2Items.add(section2Item1);
		// 2.2
		Map<String, Object> section2Item2 = new HashMap<String, Object>();
		section2Item2.put("KEY_LEVEL", 2);
		section2Item2.put("KEY_EXPANDED", false);
		section2Item2.put("title2", "2.2\t题型解析二");
		section2Items.add(section2Item2);

		// 3.1
		section3Items = new ArrayList<Map<String, Object>>();
		Map<String, Object> section3Item1 = new HashMap<String, Object>();
		section3Item1.put("KEY_LEVEL", 2);
		section3Item1.put("KEY_EXPANDED", false);
		section3Item1.put("title2", "3.1\t马克思主义基本原理");
		section3Items.add(section3Item1);
		// 3.2
		Map<String, Object> section3Item2 = new HashMap<String, Object>();
		section3Item2.put("KEY_LEVEL", 2);
		section3Item2.put("KEY_EXPANDED", false);
		section3Item2.put("title2", "3.2\t中国特色社会主义理论");
		section3Items.add(section3Item2);
		// 3.3
		Map<String, Object> section3Item3 = new HashMap<String, Object>();
		section3Item3.put("KEY_LEVEL", 2);
		section3Item3.put("KEY_EXPANDED", false);
		section3Item3.put("title2", "3.3\t毛泽东思想与中国近现代史");
		section3Items.add(section3Item3);
		// 3.4
		Map<String, Object> section3Item4 = new HashMap<String, Object>();
		section3Item4.put("KEY_LEVEL", 2);
		section3Item4.put("KEY_EXPANDED", false);
		section3Item4.put("title2", "3.4\t思想道德修养与法律基础");
		section3Items.add(section3Item4);
		// 3.5
		Map<String, Object> section3Item5 = new HashMap<String, Object>();
		section3Item5.put("KEY_LEVEL", 2);
		section3Item5.put("KEY_EXPANDED", false);
		section3Item5.put("title2", "3.5\t当代世界经济与政治");
		section3Items.add(section3Item5);

		// 4.1
		section4Items = new ArrayList<Map<String, Object>>();
		Map<String, Object> section4Item1 = new HashMap<String, Object>();
		section4Item1.put("KEY_LEVEL", 2);
		section4Item1.put("KEY_EXPANDED", false);
		section4Item1.put("title2", "4.1\t综合试题一");
		section4Items.add(section4Item1);

		// 4.2
		Map<String, Object> section4Item2 = new HashMap<String, Object>();
		section4Item2.put("KEY_LEVEL", 2);
		section4Item2.put("KEY_EXPANDED", false);
		section4Item2.put("title2", "4.2\t综合试题二");
		section4Items.add(section4Item2);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Chapter rows carry title1 and section rows carry title2, so one of the two is null here;
		// a null argument to equals yields false, which keeps each test below to its own kind of
		// row.
		Map<String, Object> map = chapterItems.get(position);
		String title1 = (String) map.get("title1");
		String title2 = (String) map.get("title2");
		// Every row map is given KEY_EXPANDED, so the unboxing cast does not meet a missing value;
		// section rows are created with false and take this branch.
		boolean expanded = (Boolean) map.get("KEY_EXPANDED");
		// Four separate if/else chains, one per chapter. Titles are unique, so at most one branch
		// acts: a chapter title expands that chapter and swaps in the open icon, and a section
		// title starts Alltextdisp with the title and, if the section is free or unlocked, its
		// text path.
		if (!expanded) {
			if ("第一章\t概    述".equals(title1)) {
				map.put("icon", R.drawable.politicopen);
				adapter.expand(section1Items, position);
			} else if ("1.1\t考试说明".equals(title2)) {
				// Sections 1.1, 1.2 and 2.1 always pass their text path; every later section
				// checks the unlock flag first.
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				intent.putExtra("alltitleId", "politic/politic11");
				startActivity(intent);
			} else if ("1.2\t考试大纲".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				intent.putExtra("alltitleId", "politic/politic12");
				startActivity(intent);
			}

			if ("第二章\t名词解释".equals(title1)) {
				map.put("icon", R.drawable.politicopen);
				adapter.expand(section2Items, position);
			} else if ("2.1\t题型解析一".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				intent.putExtra("alltitleId", "politic/politic21");
				startActivity(intent);
			} else if ("2.2\t题型解析二".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				// While locked, the intent still starts Alltextdisp with the title but without an
				// alltitleId extra.
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic22");
				}
				startActivity(intent);
			}
			if ("第三章\t简答与论述题".equals(title1)) {
				map.put("icon", R.drawable.politicopen);
				adapter.expand(section3Items, position);
			} else if ("3.1\t马克思主义基本原理".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic31");
				}
				startActivity(intent);
			} else if ("3.2\t中国特色社会主义理论".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic32");
				}
				startActivity(intent);
			} else if ("3.3\t毛泽东思想与中国近现代史".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic33");
				}
				startActivity(intent);
			} else if ("3.4\t思想道德修养与法律基础".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic34");
				}
				startActivity(intent);
			} else if ("3.5\t当代世界经济与政治".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic35");
				}
				startActivity(intent);
			}
			if ("第四章\t综合试题".equals(title1)) {
				map.put("icon", R.drawable.politicopen);
				adapter.expand(section4Items, position);
			} else if ("4.1\t综合试题一".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic41");
				}
				startActivity(intent);
			} else if ("4.2\t综合试题二".equals(title2)) {
				Intent intent = new Intent(this, Alltextdisp.class);
				intent.putExtra("alltitletext", title2);
				if (unlocked.equals("y")) {
					intent.putExtra("alltitleId", "politic/politic42");
				}
				startActivity(intent);
			}

		} else {
			// An expanded chapter row collapses, and its icon goes back to closed.
			map.put("icon", R.drawable.politicclose);
			adapter.collapse(position);
		}
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		points = pointTotal;
		// 判断积分是否高于目标值
		if (points >= 120 && unlocked.equals("n")) {
			unlocked = "y";
			// 保存积分
			saveProgress();
			// 消耗积分
			AppConnect.getInstance(this).spendPoints(120, Politic.this);
		}
	}

	/**
	 * Left empty on purpose: if the points query fails, the flag stays as loaded.
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
	}

	@Override
	protected void onResume() {
		// 调用接口获取积分数据
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}

	// 保留数据
	public void saveProgress() {
		// Preferences file "mba" in private mode; commit writes synchronously, so the flag is on
		// disk before spendPoints is called.
		SharedPreferences settings = getSharedPreferences("mba", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("kc5", unlocked);
		editor.commit();
	}
	
	// 载入数据
	public void loadProgress() {
		SharedPreferences settings = getSharedPreferences("mba", MODE_PRIVATE);
		// A fresh install has no "kc5" entry and starts locked with "n".
		unlocked = settings.getString("kc5", "n");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and returns true so the key is not handled again; other
		// keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
