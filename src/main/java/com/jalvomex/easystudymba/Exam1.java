/*
 * Runs a 58-question multiple-choice exam screen over the rows of table ebook1 in the SQLite file
 * alldb2.db, using one cursor whose row position is the current question index. Button clicks and
 * horizontal flings call nextQuestion or previousQuestion, which move that cursor, restore the
 * stored choice through restoreSelection and loadProgress, and set the section header, text or
 * image for the row. The answer button switches between showing the correct option in red with its
 * explanation and hiding them again. Rows past 7 stay locked until getUpdatePoints sets the shared
 * unlocked flag, which is saved in the "mba" preferences next to the per-question choices.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.jalvomex.db.Db2Helper;

/**
 * The activity is its own gesture listener, click handler, touch handler and points callback, so
 * each of these events arrives at a method below.
 */
public class Exam1 extends Activity implements GestureDetector.OnGestureListener,
                                               View.OnClickListener,
                                               View.OnTouchListener,
                                               UpdatePointsNotifier
{
	/**
	 * Fed every touch from dispatchTouchEvent, so a fling anywhere on the screen turns the page.
	 */
	GestureDetector gestureDetector; 
	/**
	 * answers holds one letter "a" to "e" per question row, or "n" for no choice, and is indexed
	 * by cursor position; unlocked is "y" or "n".
	 */
	String answers[],unlocked;
	/**
	 * position always mirrors cursor.getPosition() after a move and is the key for both answers
	 * and the stored preferences; index only drives the fill loop in onCreate.
	 */
	int points,index,position=0,score=0;
	//题目内容
	TextView titleText,questionText,contentText,optionsText;
	/**
	 * Its drawable level is set to position, so the picture follows the current question.
	 */
	ImageView questionImage;
	//选项
	RadioGroup answerGroup;RadioButton tempRadio,optionA,optionB,optionC,optionD,optionE;
	//答案与解释
	TextView explainText;ImageView explainImage;
	Button finishButton,helpButton,backButton,frontButton,downloadButton,nextButton,answerButton;
	SQLiteDatabase database;Cursor cursor;
	/**
	 * A fling must travel more than 100 px horizontally and move faster than 10 px/s to count as a
	 * page turn.
	 */
	private int flingMinDistance=100,flingMinVelocity=10;

    protected void onCreate(Bundle savedInstanceState)
    {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.testexam1);
         answers=new String[58];
         // Every slot starts as "n" so the equals calls in restoreSelection have a string to
         // compare even for questions never loaded.
         for(index=0;index<=57;index++)answers[index]="n";
         // Runs while position is still 0, so it reads the stored choice for question 0 and the
         // unlock flag before any navigation checks unlocked.
         loadProgress();
         titleText=(TextView)findViewById(R.id.test1title);
         titleText.setText("MBA考研测试");
         // Theme values 0 to 3 each pick a title background; any other value leaves the layout
         // default.
         int colorTheme=((Cid)getApplicationContext()).colorTheme;
		 if(colorTheme==0)titleText.setBackgroundResource(R.drawable.alltitlegreen);
		 if(colorTheme==1)titleText.setBackgroundResource(R.drawable.alltitlered);
		 if(colorTheme==2)titleText.setBackgroundResource(R.drawable.alltitleblue);
		 if(colorTheme==3)titleText.setBackgroundResource(R.drawable.alltitlegold);
         database=SQLiteDatabase.openOrCreateDatabase(Db2Helper.dataPath + "/"+"alldb2.db", null);
         cursor=database.rawQuery("select * from ebook1",null);
         // Starting on the first row makes position 0, the first question of section one.
         cursor.moveToFirst();
         position=cursor.getPosition();
         gestureDetector= new GestureDetector(this);
         questionText=(TextView)findViewById(R.id.testtext1);
         questionText.setText("一.问题求解:1-15每小题3分.下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
         contentText=(TextView)findViewById(R.id.content1);
         contentText.setText("");
         contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
         optionsText=(TextView)findViewById(R.id.textabcde);
         optionsText.setText("");
         optionsText.setMovementMethod(ScrollingMovementMethod.getInstance());
         questionImage=(ImageView)findViewById(R.id.imagecontent);
         questionImage.setImageResource(R.drawable.examlistimage);
         answerGroup=(RadioGroup)findViewById(R.id.testradioGroup);
         tempRadio=(RadioButton)findViewById(R.id.radiotemp);
         // The hidden button stays in the group so restoreSelection can check it to clear every
         // visible option at once.
         tempRadio.setVisibility(View.GONE);
         optionA=(RadioButton)findViewById(R.id.radioButtona);
         optionB=(RadioButton)findViewById(R.id.radioButtonb);
         optionC=(RadioButton)findViewById(R.id.radioButtonc);
         optionD=(RadioButton)findViewById(R.id.radioButtond);
         optionE=(RadioButton)findViewById(R.id.radioButtone);
         answerGroup.setOnCheckedChangeListener(new AnswerRadioListener(this));
         explainText=(TextView)findViewById(R.id.testexplaintext);
         explainText.setMovementMethod(ScrollingMovementMethod.getInstance());
         explainImage=(ImageView)findViewById(R.id.imageexplain);
         explainImage.setImageResource(R.drawable.examlistexplainimage);
         finishButton=(Button)findViewById(R.id.finishbt);
         finishButton.setOnClickListener(this);
         helpButton=(Button)findViewById(R.id.testexamhelp);
         helpButton.setOnClickListener(this);
         backButton=(Button)findViewById(R.id.testbactbt);
         backButton.setOnClickListener(this);
         frontButton=(Button)findViewById(R.id.testfrontbt);
         frontButton.setOnClickListener(this);
         downloadButton=(Button)findViewById(R.id.testdnbt);
         downloadButton.setOnClickListener(this);
         nextButton=(Button)findViewById(R.id.testnextbt);
         nextButton.setOnClickListener(this);
         answerButton=(Button)findViewById(R.id.testokbt);
         answerButton.setOnClickListener(this);
         // The first page shows only the header and question image; text views appear only for
         // rows from 25 on.
         hideViews();
         questionImage.getDrawable().setLevel(position);
    }

    public void onClick(View v){
  		if(v instanceof Button){
  		switch (v.getId()){
  		case R.id.finishbt:

  			AlertDialog.Builder builder1=new AlertDialog.Builder(this);
  			builder1.setTitle("温馨提示");
  			builder1.setIcon(R.drawable.maindialog);
  			builder1.setMessage("确定提交试卷计算成绩,取消继续测试.");
  		    builder1.setPositiveButton("确\t定", new ScoreDialogListener(Exam1.this));
  		    builder1.setNegativeButton("取\t消", new CancelDialogListener(Exam1.this));
  		    builder1.create().show();
  		    break;
  			
  		case R.id.testexamhelp:
  			
  		    AlertDialog.Builder testalert=new AlertDialog.Builder(this);
  		    testalert.setTitle("友情提示");
  		    testalert.setIcon(R.drawable.maindialog);
  		    testalert.setMessage("内容过多可上下滚动查看,支持左右滑屏切换.\n测试包含应试完整题型与详细分析,单击对号打开或关闭分析内容.\n如需获取更多资源的开放权限,请单击更多下载!\n◇条件充分性判断补充说明\nA.条件(1)充分,(2)不充分\nB.条件(2)充分,(1)不充分\nC.(1)(2)单独不充分,联合充分\nD.条件(1)充分,(2)也充分\nE.条件(1)(2)单独都不充分,联合也不充分");
  		    testalert.setPositiveButton("已知道了", new DismissDialogListener(Exam1.this));
  		    testalert.create().show();
  			break;
	
  		case R.id.testbactbt:
  			// The cursor and database are closed before finish() because nothing else on this path
  			// releases them.
  			cursor.close();
            database.close();
  			finish();
  			break;
  			
  		case R.id.testfrontbt:
  			previousQuestion();
  			break;
  			
  		case R.id.testdnbt:
  			
  		    AlertDialog.Builder alert=new AlertDialog.Builder(this);
  		    alert.setTitle("温馨提示");
  		    alert.setIcon(R.drawable.maindialog);
  		    alert.setMessage("下载喜欢的应用运行30秒获取分数或使用分享操作得分获取更多资源,感谢您的支持!");
  		    alert.setPositiveButton("确\t定", new OpenScoreListener(Exam1.this));
  		    alert.setNegativeButton("取\t消", new DismissOnlyListener(Exam1.this));
  		    alert.create().show();
  			
  			break;
  			
  		case R.id.testnextbt:
  			nextQuestion();
  			break;
  			
  		case R.id.testokbt:
  			
  			// The button's own label serves as the toggle state: the first label reveals the
  			// answer and the second label hides it.
  			if(((Button) v).getText().equals("答案")){
  			//显示答案
  			explainImage.setVisibility(View.VISIBLE);
  			showCorrectAnswer();
  			// From row 25 on the explanation is plain text from the explain column and replaces
  			// the explanation image; earlier rows use the image whose level is set below.
  			if(position>=25){
               explainText.setText(cursor.getString(cursor.getColumnIndex("explain")).trim());
               explainText.setVisibility(View.VISIBLE);
               explainImage.setVisibility(View.GONE);
  			}
  	  		// The level is updated even when the image was just hidden, so it always matches the
  	  		// current row.
  	  		explainImage.getDrawable().setLevel(position);
  			answerButton.setText("关闭");
  	  		
  			}else if(((Button) v).getText().equals("关闭")){
  			explainImage.setVisibility(View.GONE);
  			explainText.setText("");
  			explainText.setVisibility(View.GONE);
  			explainImage.setVisibility(View.GONE);
  			answerButton.setText("答案");
  			}
  			
  			break;
  		}
  		}
  	}
    
    
    public void hideViews(){
    	contentText.setVisibility(View.GONE);
		optionsText.setVisibility(View.GONE);
		explainText.setVisibility(View.GONE);
		explainImage.setVisibility(View.GONE);
    }

    /**
     * Compares the answer column with lowercase letters; only an exact match turns an option red,
     * so any other value leaves all five black. Red stays until resetOptionColors runs on the next
     * page turn.
     */
    public void showCorrectAnswer(){
		if(cursor.getString(cursor.getColumnIndex("answer")).equals("a"))
		{
			optionA.setTextColor(Color.RED);
		}if(cursor.getString(cursor.getColumnIndex("answer")).equals("b"))
		{
			optionB.setTextColor(Color.RED);
		}if(cursor.getString(cursor.getColumnIndex("answer")).equals("c"))
		{
			optionC.setTextColor(Color.RED);
		}if(cursor.getString(cursor.getColumnIndex("answer")).equals("d"))
		{
			optionD.setTextColor(Color.RED);
		}if(cursor.getString(cursor.getColumnIndex("answer")).equals("e"))
		{
			optionE.setTextColor(Color.RED);
		}	 
    }
    
    public void resetOptionColors(){
		optionA.setTextColor(Color.BLACK);
		optionB.setTextColor(Color.BLACK);
		optionC.setTextColor(Color.BLACK);
		optionD.setTextColor(Color.BLACK);
		optionE.setTextColor(Color.BLACK);
    }

    /**
     * Checking the hidden button first clears the group; the stored choice for the current
     * position is then reloaded. For example a stored "c" checks optionC, while "n" or an unknown
     * value leaves no visible option checked.
     */
    public void restoreSelection(){
    	tempRadio.setChecked(true);
    	loadProgress();
    	if(answers[position].equals("a")) {
    		optionA.setChecked(true);optionB.setChecked(false);optionC.setChecked(false);optionD.setChecked(false);optionE.setChecked(false);
    	}else if(answers[position].equals("b")){ 
    		optionA.setChecked(false);optionB.setChecked(true);optionC.setChecked(false);optionD.setChecked(false);optionE.setChecked(false);
    	}else if(answers[position].equals("c")){
    		optionA.setChecked(false);optionB.setChecked(false);optionC.setChecked(true);optionD.setChecked(false);optionE.setChecked(false);
    	}else if(answers[position].equals("d")){
    		optionA.setChecked(false);optionB.setChecked(false);optionC.setChecked(false);optionD.setChecked(true);optionE.setChecked(false);
    	}else if(answers[position].equals("e")){
    		optionA.setChecked(false);optionB.setChecked(false);optionC.setChecked(false);optionD.setChecked(false);optionE.setChecked(true);
    	}
    	
    }

    /**
     * Resets the answer view, moves one row forward and redraws the page for the new position.
     */
    public void nextQuestion(){
    	hideViews();
    	resetOptionColors();
    	contentText.scrollTo(0, 0);
    	optionsText.scrollTo(0, 0);
    	explainText.scrollTo(0, 0);
    	answerButton.setText("答案");
    	answerGroup.setVisibility(View.VISIBLE);
    	explainText.setMaxLines(5);
        cursor.moveToNext();
        // Moving past the end clamps to the last row, so a fling on the last question redraws that
        // same question.
        if(cursor.isAfterLast()){cursor.moveToLast();}
        position=cursor.getPosition();
        restoreSelection();
    	questionImage.setVisibility(View.VISIBLE);

    	// While locked, only rows 0..7 (the first 8 questions) can be reached. The cursor is
    	// pulled back to row 7, its choice is shown again, and the header is left as it was.
    	if(position>7&&unlocked.equals("n"))
    	{cursor.moveToPosition(7);position=7;restoreSelection();
    	Toast.makeText(this, "已经到第8题,请单击「更多下载」按钮获取更多权限!", Toast.LENGTH_SHORT).show();}
    	else if(position<=7||unlocked.equals("y"))
    	{
    	// The header is chosen by range: for example position 20 falls in 15 to 24 and gets the
    	// second section header while keeping the question image.
    	if(position>=0&&position<=14){
    		questionText.setText("一.问题求解:1-15每小题3分.下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");}
    	if(position>=15&&position<=24){
    		questionText.setText("二.条件充分性判断:16-25每小题3分.根据条件(1)和(2)能否充分支持题干所陈述的结论,ABCDE五个选项为判断结果,请选择一项符合要求的选项,详细说明单击右上角问号.");}
    	// Rows 25 to 54 list the five option texts from columns a to e, one per line.
    	if(position>=25&&position<=54){
    		questionText.setText("三.逻辑推理:26-55每小题2分.下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
    		optionsText.setVisibility(View.VISIBLE);
    		optionsText.setText(cursor.getString(cursor.getColumnIndex("a")).trim()+"\n"+
    		cursor.getString(cursor.getColumnIndex("b")).trim()+"\n"+
    		cursor.getString(cursor.getColumnIndex("c")).trim()+"\n"+
    		cursor.getString(cursor.getColumnIndex("d")).trim()+"\n"+
    		cursor.getString(cursor.getColumnIndex("e")).trim());}
    	// Writing rows allow 12 explanation lines; every page turn sets the limit back to 5 first.
    	if(position>=55){
    		questionText.setText("四.写作:56题论证有效性分析30分,57题论说文35分.请选择一个可得分数,以便统计成绩:A18分,B22分,C24分,D26分,E32分.不选无分");
    		explainText.setMaxLines(12);}
        // From row 25 on the question is text from the content column, shown in place of the
        // image.
        if(position>=25){
        contentText.setText(cursor.getString(cursor.getColumnIndex("content")).trim());
        contentText.setVisibility(View.VISIBLE);
        questionImage.setVisibility(View.GONE);
        }	
        questionImage.getDrawable().setLevel(position);}
    }

    /**
     * Same page setup as nextQuestion but moving backward, with no lock check.
     */
    public void previousQuestion(){
   	 hideViews();
   	 resetOptionColors();
   	 contentText.scrollTo(0, 0);
   	 optionsText.scrollTo(0, 0);
   	 explainText.scrollTo(0, 0);
   	 answerButton.setText("答案");
   	 explainText.setMaxLines(5);
   	 answerGroup.setVisibility(View.VISIBLE);
     cursor.moveToPrevious();
     // Moving before the start clamps to row 0.
     if(cursor.isBeforeFirst()){cursor.moveToFirst();}
     position=cursor.getPosition();
     restoreSelection();
 	if(position>=0&&position<=14){
		questionText.setText("一.问题求解:1-15每小题3分.下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");}
	if(position>=15&&position<=24){
		questionText.setText("二.条件充分性判断:16-25每小题3分.根据条件(1)和(2)能否充分支持题干所陈述的结论,ABCDE五个选项为判断结果,请选择一项符合要求的选项,详细说明单击右上角问号.");}
	if(position>=25&&position<=54){
		questionText.setText("三.逻辑推理:26-55每小题2分.下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
		optionsText.setVisibility(View.VISIBLE);
		optionsText.setText(cursor.getString(cursor.getColumnIndex("a")).trim()+"\n"+
		cursor.getString(cursor.getColumnIndex("b")).trim()+"\n"+
		cursor.getString(cursor.getColumnIndex("c")).trim()+"\n"+
		cursor.getString(cursor.getColumnIndex("d")).trim()+"\n"+
		cursor.getString(cursor.getColumnIndex("e")).trim());}
	if(position>=55){
		questionText.setText("四.写作:56题论证有效性分析30分,57题论说文35分.请选择一个可得分数,以便统计成绩:A18分,B22分,C24分,D26分,E32分.不选无分");
		explainText.setMaxLines(12);}
	if(position<25){
	// Shown explicitly because a row of 25 or more hid the image and hideViews does not restore
	// it.
	questionImage.setVisibility(View.VISIBLE);}	
    if(position>=25){
    contentText.setText(cursor.getString(cursor.getColumnIndex("content")).trim());
    contentText.setVisibility(View.VISIBLE);
    questionImage.setVisibility(View.GONE);
    }
    questionImage.getDrawable().setLevel(position);
    }
    /**
     * Releases the cursor and database when the activity is destroyed.
     */
    protected void onDestroy(){
         cursor.close();
         database.close();
         super.onDestroy();
    }
    //onKeyDown
    public boolean onKeyDown(int keyCode, KeyEvent event){
         // Back closes the cursor and database and finishes; returning true keeps the default back
         // handling from running as well.
         if (keyCode ==KeyEvent.KEYCODE_BACK){
			 cursor.close();
	         database.close();
	         finish();
	         return true;}
	     else{return super.onKeyDown(keyCode, event);}
    }
    //onTouch
    public boolean dispatchTouchEvent(MotionEvent ev){
         // The detector sees each event before the child views, and its result is ignored so the
         // views still receive the touch.
         gestureDetector.onTouchEvent(ev);
         return super.dispatchTouchEvent(ev);
    }
    public boolean onTouch(View v, MotionEvent ev){
         return gestureDetector.onTouchEvent(ev);
    }
    public boolean onDown(MotionEvent e){
         return false;
    }
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
         // Start x minus end x above 100 is a leftward swipe: for example from x=400 to x=250 at
         // 800 px/s it opens the next question, and the reverse direction opens the previous one.
         if(e1.getX()-e2.getX()>flingMinDistance&&Math.abs(velocityX)>flingMinVelocity){
         nextQuestion();
         }else if(e2.getX()-e1.getX()>flingMinDistance&&Math.abs(velocityX)>flingMinVelocity){
         previousQuestion();
         }
         return false;
    }
    public void onLongPress(MotionEvent e){}
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
         return false;
    }
    public void onShowPress(MotionEvent e){}
    public boolean onSingleTapUp(MotionEvent e){
         return false;
    }
    //分享得分
	 public void getUpdatePoints(String currencyName, int pointTotal) {
		// Points callback: stores the total that was reported.
		points = pointTotal;
		// Only while still locked and at 120 points or more does it set the flag, spend 120 points
		// and save. For example a total of 150 unlocks and spends 120.
		if(points>=120&&unlocked.equals("n")){
			unlocked="y";
			AppConnect.getInstance(this).spendPoints(120, this);//使用积分
			saveProgress();}
	 }
	 public void getUpdatePointsFailed(String error) {
		 
	 }
	 @Override
    protected void onResume() {
 	// Asks for the points total every time the activity comes back to the front, so an unlock can
 	// happen after the user returns from the download offer.
 	AppConnect.getInstance(this).getPoints(this);
 	super.onResume();
	 }
	 
	 public void saveProgress(){
			// commit() writes synchronously before returning.
			SharedPreferences settings=getSharedPreferences("mba", MODE_PRIVATE);
			SharedPreferences.Editor editor=settings.edit();
			// The key joins "exam1" with the row number, so row 12 is stored as "exam112"; the
			// unlock flag is saved with it.
			editor.putString("exam1"+position, answers[position]);
			editor.putString("kc8", unlocked);
			editor.commit();
	}
	/**
	 * Reads only the current position's choice into its slot, defaulting to "n", and refreshes
	 * unlocked from the same preferences.
	 */
	public void loadProgress(){
		SharedPreferences settings=getSharedPreferences("mba", MODE_PRIVATE);
		answers[position]=settings.getString("exam1"+position, "n");
		unlocked=settings.getString("kc8", "n");
	}
    
}
