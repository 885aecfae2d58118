/*
 * Shows a course outline as a two-level list: four chapter rows that expand into their section
 * rows, and section rows that open a reading screen. Each row is a map whose KEY_LEVEL,
 * KEY_EXPANDED, icon and title keys feed ExpandableAdapter. onItemClick matches the clicked row's
 * title text to decide whether to expand a chapter or to start Alltextdisp with a text path.
 * Sixteen of the twenty sections are gated by the unlocked flag, which is stored as "y" or "n"
 * under kc1 in the "mba" preferences. Each onResume asks AppConnect for the point total, and its
 * callback getUpdatePoints spends 120 points once and saves the flag as "y" when the total is high
 * enough.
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

/**
 * Acts as its own item-click listener for the list and as the points callback target passed to
 * AppConnect.
 */
public class Logica extends Activity implements AdapterView.OnItemClickListener,UpdatePointsNotifier { 
	private ListView listView;
	/**
	 * Built over chapterItems; clicks ask it to expand or collapse rows.
	 */
	private ExpandableAdapter adapter;
	/**
	 * This is the list handed to the adapter, and onItemClick indexes it by click position.
	 */
	private List<Map<String, Object>> chapterItems;//展开关闭标题
	/**
	 * Section lists are built once in buildSections and passed to adapter.expand; they hold 3, 7,
	 * 2 and 8 rows for chapters one to four.
	 */
	private List<Map<String, Object>> chapter1Sections;//第一章各节
	private List<Map<String, Object>> chapter2Sections;//第二章各节
	private List<Map<String, Object>> chapter3Sections;//第三章各节
	private List<Map<String, Object>> chapter4Sections;//第四章各节
	
	Map<String, Object> chapter1Item;//展开关闭标题
	Map<String, Object> chapter2Item;
	Map<String, Object> chapter3Item;
	Map<String, Object> chapter4Item;
	TextView titleView;
	/**
	 * Last total reported by getUpdatePoints, compared there against 120.
	 */
	int points;
	/**
	 * Mirrors preferences key kc1: "y" unlocks the gated sections, and any other value leaves them
	 * locked.
	 */
	String unlocked;
	/**
	 * Created in onCreate and reused by onActivityResult to route SSO authorization results.
	 */
	UMSocialService shareService;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.mutilist);
	   titleView=(TextView)findViewById(R.id.mutilisttitle);
	   // Read the flag first, so it is set before onItemClick or the points callback call equals
	   // on it.
	   loadProgress();
		 //取得配色样式编号
		int colorTheme=((Cid) this.getApplicationContext()).colorTheme;
		 // Theme numbers 0 to 3 each pick a title background; any other value keeps the layout's
		 // default.
		 if(colorTheme==0){titleView.setBackgroundResource(R.drawable.alltitlegreen);}
		 if(colorTheme==1){titleView.setBackgroundResource(R.drawable.alltitlered);}
		 if(colorTheme==2){titleView.setBackgroundResource(R.drawable.alltitleblue);}
		 if(colorTheme==3){titleView.setBackgroundResource(R.drawable.alltitlegold);}
		  titleView.setText("管理类◆逻辑课程");
		  // Builds the row data and adapter, so the section lists exist before any click can
		  // arrive.
		  setupListView();
		  LinearLayout adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
	        // Fills AdLinearLayout with a banner.
	        AppConnect.getInstance(this).showBannerAd(this, adLayout);
	        //分享按钮组件初始化
	        shareService =UMServiceFactory.getUMSocialService("com.umeng.share");
			final Button shareButton=(Button) findViewById(R.id.sharebt1);
			// The share listener gets this activity and the same service that onActivityResult
			// later queries.
			shareButton.setOnClickListener(new LogicOneShareListener(this,shareService));
			//关闭按钮
			final Button closeButton=(Button) findViewById(R.id.mutidispbtn);
			closeButton.setOnClickListener(new LogicOneCloseListener(this));
	}
	/**
	 * 分享点击后处理
	     */
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);  
	        /**使用SSO授权必须添加如下代码 */
	        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);  
	        // Only a request code known to the share config yields a handler; other results get
	        // just the super call.
	        if(ssoHandler != null){
	           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	        }
	    }

	private void setupListView() {
		listView = (ListView) findViewById(R.id.mutilistview);
		listView.setOnItemClickListener(this);
		adapter = createAdapter();
		listView.setAdapter(adapter);
	}

	private ExpandableAdapter createAdapter() {
		// keys[i] binds to ids[i]: icon to itemicon, title1 to item1_text, title2 to item2_text.
		// Chapter rows carry icon and title1, section rows only title2.
		String[] keys = { "icon", "title1", "title2" };
		int[] ids = { R.id.itemicon, R.id.item1_text, R.id.item2_text }; 
		return new ExpandableAdapter(this, buildChapters(), R.layout.list_item, keys, ids);
	}
	
	/**
	 * Each chapter row starts at level 1, collapsed, with the closed icon. The title1 strings must
	 * match the literals in onItemClick exactly, tab included, or clicks on that chapter do
	 * nothing.
	 */
	private List<Map<String, Object>> buildChapters() {
		chapterItems = new ArrayList<Map<String, Object>>();
		//chapter1-------------------------------------------------------------
		chapter1Item = new HashMap<String, Object>();
		chapter1Item.put("KEY_LEVEL", 1);
		chapter1Item.put("KEY_EXPANDED", false);
		chapter1Item.put("icon", R.drawable.logicclose);
		chapter1Item.put("title1", "第一章\t推理与逻辑");
		chapterItems.add(chapter1Item);
		//chapter2----------------------------------------------------------------
		chapter2Item = new HashMap<String, Object>();
		chapter2Item.put("KEY_LEVEL", 1);
		chapter2Item.put("KEY_EXPANDED", false);
		chapter2Item.put("icon", R.drawable.logicclose);
		chapter2Item.put("title1", "第二章\t演绎推理");
		chapterItems.add(chapter2Item);
		//chapter3---------------------------------------------------------
		chapter3Item = new HashMap<String, Object>();
		chapter3Item.put("KEY_LEVEL", 1);
		chapter3Item.put("KEY_EXPANDED", false);
		chapter3Item.put("icon", R.drawable.logicclose);
		chapter3Item.put("title1", "第三章\t归纳推理");
		chapterItems.add(chapter3Item);
		//chapter4-----------------------------------------------------
		chapter4Item = new HashMap<String, Object>();
		chapter4Item.put("KEY_LEVEL", 1);
		chapter4Item.put("KEY_EXPANDED", false);
		chapter4Item.put("icon", R.drawable.logicclose);
		chapter4Item.put("title1", "第四章\t论证推理");
		chapterItems.add(chapter4Item);
		//-SECTION-------------------------------------------------
		buildSections();
		return chapterItems;
	}

	/**
	 * Section rows are level 2 and carry only title2. Their text, including the padded spaces,
	 * must equal the literals in onItemClick for the section to open.
	 */
	private void buildSections() {
		//第一章---------------------------
		chapter1Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> item11 = new HashMap<String, Object>();
		item11.put("KEY_LEVEL", 2);
		item11.put("KEY_EXPANDED", false);
		item11.put("title2", "第1节\t概    念");
		chapter1Sections.add(item11);
		Map<String, Object> item12 = new HashMap<String, Object>();
		item12.put("KEY_LEVEL", 2);
		item12.put("KEY_EXPANDED", false);
		item12.put("title2", "第2节\t推理形式");
		chapter1Sections.add(item12);
		Map<String, Object> item13 = new HashMap<String, Object>();
		item13.put("KEY_LEVEL", 2);
		item13.put("KEY_EXPANDED", false);
		item13.put("title2", "第3节\t逻辑基本规律");
		chapter1Sections.add(item13);
		//第二章----------------------------------
		chapter2Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> item21 = new HashMap<String, Object>();
		item21.put("KEY_LEVEL", 2);
		item21.put("KEY_EXPANDED", false);
		item21.put("title2", "第1节\t选言命题及其推理");
		chapter2Sections.add(item21);
		Map<String, Object> item22 = new HashMap<String, Object>();
		item22.put("KEY_LEVEL", 2);
		item22.put("KEY_EXPANDED", false);
		item22.put("title2", "第2节\t联言命题及其推理");
		chapter2Sections.add(item22);
		Map<String, Object> item23 = new HashMap<String, Object>();
		item23.put("KEY_LEVEL", 2);
		item23.put("KEY_EXPANDED", false);
		item23.put("title2", "第3节\t假言命题及其推理");
		chapter2Sections.add(item23);
		Map<String, Object> item24 = new HashMap<String, Object>();
		item24.put("KEY_LEVEL", 2);
		item24.put("KEY_EXPANDED", false);
		item24.put("title2", "第4节\t直言命题及其推理");
		chapter2Sections.add(item24);
		Map<String, Object> item25 = new HashMap<String, Object>();
		item25.put("KEY_LEVEL", 2);
		item25.put("KEY_EXPANDED", false);
		item25.put("title2", "第5节\t模态命题及其推理");
		chapter2Sections.add(item25);
		Map<String, Object> item26 = new HashMap<String, Object>();
		item26.put("KEY_LEVEL", 2);
		item26.put("KEY_EXPANDED", false);
		item26.put("title2", "第6节\t负命题与等值命题");
		chapter2Sections.add(item26);
		Map<String, Object> item27 = new HashMap<String, Object>();
		item27.put("KEY_LEVEL", 2);
		item27.put("KEY_EXPANDED", false);
		item27.put("title2", "第7节\t三段论");
		chapter2Sections.add(item27);
		//第三章---------------------------------
		chapter3Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> item31 = new HashMap<String, Object>();
		item31.put("KEY_LEVEL", 2);
		item31.put("KEY_EXPANDED", false);
		item31.put("title2", "第1节\t因果联系");
		chapter3Sections.add(item31);
		Map<String, Object> item32 = new HashMap<String, Object>();
		item32.put("KEY_LEVEL", 2);
		item32.put("KEY_EXPANDED", false);
		item32.put("title2", "第2节\t归纳类比");
		chapter3Sections.add(item32);
		//第四章---------------------------------------------
		chapter4Sections = new ArrayList<Map<String, Object>>();
		Map<String, Object> item41 = new HashMap<String, Object>();
		item41.put("KEY_LEVEL", 2);
		item41.put("KEY_EXPANDED", false);
		item41.put("title2", "第1节\t假    设");
		chapter4Sections.add(item41);
		Map<String, Object> item42 = new HashMap<String, Object>();
		item42.put("KEY_LEVEL", 2);
		item42.put("KEY_EXPANDED", false);
		item42.put("title2", "第2节\t对    话");
		chapter4Sections.add(item42);
		Map<String, Object> item43 = new HashMap<String, Object>();
		item43.put("KEY_LEVEL", 2);
		item43.put("KEY_EXPANDED", false);
		item43.put("title2", "第3节\t评    价");
		chapter4Sections.add(item43);
		Map<String, Object> item44 = new HashMap<String, Object>();
		item44.put("KEY_LEVEL", 2);
		item44.put("KEY_EXPANDED", false);
		item44.put("title2", "第4节\t解释说明");
		chapter4Sections.add(item44);
		Map<String, Object> item45 = new HashMap<String, Object>();
		item45.put("KEY_LEVEL", 2);
		item45.put("KEY_EXPANDED", false);
		item45.put("title2", "第5节\t逻辑运算");
		chapter4Sections.add(item45);
		Map<String, Object> item46 = new HashMap<String, Object>();
		item46.put("KEY_LEVEL", 2);
		item46.put("KEY_EXPANDED", false);
		item46.put("title2", "第6节\t直接推导");
		chapter4Sections.add(item46);
		Map<String, Object> item47 = new HashMap<String, Object>();
		item47.put("KEY_LEVEL", 2);
		item47.put("KEY_EXPANDED", false);
		item47.put("title2", "第7节\t削弱与质疑");
		chapter4Sections.add(item47);
		Map<String, Object> item48 = new HashMap<String, Object>();
		item48.put("KEY_LEVEL", 2);
		item48.put("KEY_EXPANDED", false);
		item48.put("title2", "第8节\t加强与支持");
		chapter4Sections.add(item48);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is looked up in chapterItems, the same list given to the adapter.
		Map<String, Object> item = chapterItems.get(position);
		String chapterTitle=(String) item.get("title1");
		// For rows built here exactly one of these is non-null: chapters have title1, sections
		// title2. Since a literal's equals returns false for null, a chapter never matches a
		// section branch and vice versa.
		String sectionTitle=(String) item.get("title2");
		//读取解锁状态
		loadProgress();
		// A collapsed row passes through all four chapter blocks in turn. The blocks are separate
		// if statements, but every chapter and section title is distinct, so a row matches at most
		// one branch across them.
		if (!(Boolean) item.get("KEY_EXPANDED")) {//KEY_EXPANDED false
			//==*第一章*==**********************************************************
			if("第一章\t推理与逻辑".equals(chapterTitle)) { 
				// Switch to the open icon, then hand the adapter this chapter's sections along
				// with the row position.
				item.put("icon", R.drawable.logicopen);
				adapter.expand(chapter1Sections, position);
			} else if("第1节\t概    念".equals(sectionTitle)){
				//点击小节打开正文
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				in.putExtra("alltitleId", "logicab/logica11");
				startActivity(in);
			}else if("第2节\t推理形式".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				in.putExtra("alltitleId", "logicab/logica12");	
				startActivity(in);
			}else if("第3节\t逻辑基本规律".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				in.putExtra("alltitleId", "logicab/logica13");	
				startActivity(in);
			}
			//==*第二章*==**********************************************************
			if("第二章\t演绎推理".equals(chapterTitle)) { 
				item.put("icon", R.drawable.logicopen);
				adapter.expand(chapter2Sections, position);
			} else if("第1节\t选言命题及其推理".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				in.putExtra("alltitleId", "logicab/logica21");
				startActivity(in);
			}else if("第2节\t联言命题及其推理".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				// For gated sections the intent is started whatever the flag is; when the flag is
				// not "y", alltitleId is left out and Alltextdisp gets the title alone.
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica22");
				}	
				startActivity(in);
			}else if("第3节\t假言命题及其推理".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica23");
				}
				startActivity(in);
			}else if("第4节\t直言命题及其推理".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica24");
				}
				startActivity(in);
			}else if("第5节\t模态命题及其推理".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica25");
				}
				startActivity(in);
			}else if("第6节\t负命题与等值命题".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica26");
				}
				startActivity(in);
			}else if("第7节\t三段论".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica27");
				}
				startActivity(in);
			}
			//==*第三章*==**********************************************************
			if("第三章\t归纳推理".equals(chapterTitle)) { 
				item.put("icon", R.drawable.logicopen);
				adapter.expand(chapter3Sections, position);
			} else if("第1节\t因果联系".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica31");
				}
				startActivity(in);
			}else if("第2节\t归纳类比".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica32");
				}
				startActivity(in);
			}
			//==*第四章*==**********************************************************
			if("第四章\t论证推理".equals(chapterTitle)) { 
				item.put("icon", R.drawable.logicopen);
				adapter.expand(chapter4Sections, position);
			} else if("第1节\t假    设".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica41");
				}
				startActivity(in);
			}else if("第2节\t对    话".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica42");
				}
				startActivity(in);
			}else if("第3节\t评    价".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica43");
				}
				startActivity(in);
			}else if("第4节\t解释说明".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica44");
				}
				startActivity(in);
			}else if("第5节\t逻辑运算".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica45");
				}
				startActivity(in);
			}else if("第6节\t直接推导".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica46");
				}
				startActivity(in);
			}else if("第7节\t削弱与质疑".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica47");
				}
				startActivity(in);
			}else if("第8节\t加强与支持".equals(sectionTitle)){
				Intent in=new Intent(this,Alltextdisp.class);
				in.putExtra("alltitletext",sectionTitle);
				if (unlocked.equals("y")){
				in.putExtra("alltitleId", "logicab/logica48");
				}
				startActivity(in);
			}
		} else {
			// An expanded row gets the closed icon back and is collapsed by the adapter at the
			// same position.
			item.put("icon", R.drawable.logicclose);
			adapter.collapse(position);
		}
	}
	@Override 
	public void getUpdatePoints(String currencyName, int pointTotal) {//实现接口的回调函数
		points = pointTotal;
		//积分达到120时扣除积分并解锁后续章节
		if(points>=120&&unlocked.equals("n"))
		{	
			// The flag is set before spending, so a second callback triggered by spendPoints sees
			// "y" and does not spend again.
			unlocked="y";
			 AppConnect.getInstance(this).spendPoints(120,this);
			 saveProgress();
		}
	}
	
	@Override
	public void getUpdatePointsFailed(String error) {
	}
	@Override
	protected void onResume() {
	    // Asks for the point total each time the screen comes to the front; the answer arrives in
	    // getUpdatePoints.
	    AppConnect.getInstance(this).getPoints(this);
	    super.onResume();
	}
	/**
	 * Writes the flag under kc1 in the private "mba" preferences. commit writes synchronously, and
	 * loadProgress reads the value back on the next launch.
	 */
	public void saveProgress(){
		SharedPreferences settings = getSharedPreferences("mba",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("kc1", unlocked);
		editor.commit();

	}

	public void loadProgress(){
		SharedPreferences share = getSharedPreferences("mba",
				MODE_PRIVATE);
		// A missing key yields "n", the locked state that getUpdatePoints checks for before
		// spending.
		unlocked = share.getString("kc1", "n");
	}
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes this activity and returns true so the key is consumed; other keys get
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
	 }
}
