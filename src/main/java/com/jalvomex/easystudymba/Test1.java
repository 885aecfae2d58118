/*
 * Presents the rows of an SQLite table as a practice exam, one question per cursor row, and lets
 * the user move between them with buttons or horizontal swipes. The cursor's position is copied
 * into position after each move. That one number picks the section heading, whether the question
 * appears as text or as a drawable level, the answer slot in userAnswers, and the
 * SharedPreferences key used by saveAnswer and loadAnswer. Both navigation methods follow the same
 * order: clear the views, move the cursor, restore the saved choice, then show the views for the
 * section. The back button, the back key and onDestroy each close the cursor and the database.
 */
package com.jalvomex.easystudymba;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.jalvomex.db.Db1Helper;

public class Test1 extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {
	GestureDetector gestureDetector;
	
	TextView titleText;//标题栏文字
	
	TextView spareText;
	TextView questionText;
	TextView contentText;
	
	TextView optionsText;
	ImageView questionImage;
	/**
	 * One saved choice per question position, 0 through 15; "n" marks a question with no stored
	 * choice.
	 */
	String [] userAnswers;
	
	TextView explainText;
	ImageView explainImage;
	
	RadioGroup answerGroup;

	/**
	 * Hidden radio button in the same group; checking it unchecks every visible option, which
	 * gives restoreSelection a blank starting state.
	 */
	RadioButton tempRadio;
	RadioButton optionA;
	RadioButton optionB;
	RadioButton optionC;
	RadioButton optionD;
	RadioButton optionE;
	
	Button frontButton;
	Button backButton;
	Button downloadButton;
	Button nextButton;
	Button answerButton;
	Button helpButton;
	
	Button finishButton;
	
	SQLiteDatabase database;
	Cursor cursor;
	
	int index;
	/**
	 * Mirrors cursor.getPosition() after every move, so it is the zero-based row index of the
	 * question on screen.
	 */
	int position=0;
	
	/**
	 * Fling thresholds: more than 100 pixels of horizontal travel and a horizontal speed above 10
	 * pixels per second.
	 */
	private int swipeDistance = 100;
	private int swipeVelocity = 10;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.testexam1);
	
	userAnswers=new String[16];
	// Every slot starts as "n", so a question never answered restores no visible choice.
	for(index=0;index<=15;index++){
		userAnswers[index]="n";
	}
	
	titleText=(TextView)findViewById(R.id.test1title);
	titleText.setText("MBA考研练习");
	// Theme values 0 to 3 each pick a title background; any other value leaves the layout's
	// default background.
	int colorTheme=((Cid)getApplicationContext()).colorTheme;
	if(colorTheme==0){
		titleText.setBackgroundResource(R.drawable.alltitlegreen);
	}
	if(colorTheme==1){
		titleText.setBackgroundResource(R.drawable.alltitlered);
	}
	if(colorTheme==2){
		titleText.setBackgroundResource(R.drawable.alltitleblue);
	}
	if(colorTheme==3){
		titleText.setBackgroundResource(R.drawable.alltitlegold);
	}
	
	database=SQLiteDatabase.openOrCreateDatabase(Db1Helper.dataPath+"/"+"alldb1.db", null);
	// Row order from this query is the question order; each row is read through its columns
	// "answer", "explain", "content" and "a" to "e".
	cursor=database.rawQuery("select * from ebook1", null);
	cursor.moveToFirst();
	// For a non-empty table this is 0, the first question.
	this.position=cursor.getPosition();
	
	// Every touch is fed to this detector from dispatchTouchEvent, which lets onFling turn swipes
	// into navigation.
	gestureDetector=new GestureDetector(this);
	
	questionText=(TextView)this.findViewById(R.id.testtext1);
	
	contentText=(TextView)this.findViewById(R.id.content1);
	contentText.setText("");
	contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
	
	optionsText=(TextView)this.findViewById(R.id.textabcde);
	optionsText.setText("");
	optionsText.setMovementMethod(ScrollingMovementMethod.getInstance());
	

	questionImage=(ImageView)this.findViewById(R.id.imagecontent);
	
	answerGroup=(RadioGroup)this.findViewById(R.id.testradioGroup);
	
	tempRadio=(RadioButton)this.findViewById(R.id.radiotemp);
	tempRadio.setVisibility(View.GONE);
	optionA=(RadioButton)this.findViewById(R.id.radioButtona);
	optionB=(RadioButton)this.findViewById(R.id.radioButtonb);
	optionC=(RadioButton)this.findViewById(R.id.radioButtonc);
	optionD=(RadioButton)this.findViewById(R.id.radioButtond);
	optionE=(RadioButton)this.findViewById(R.id.radioButtone);
	
	answerGroup.setOnCheckedChangeListener(new Test1AnswerListener(this));
	
	finishButton=(Button)findViewById(R.id.finishbt);
	finishButton.setVisibility(View.GONE);
	
	explainText=(TextView)this.findViewById(R.id.testexplaintext);
	explainText.setMovementMethod(ScrollingMovementMethod.getInstance());
	
	explainImage=(ImageView)this.findViewById(R.id.imageexplain);
	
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
	
	// The first question starts with only the image visible; the text views stay hidden until a
	// navigation method shows them.
	hideContentViews();
	
	
	// The drawable's level is set to the question index, so a level-based drawable can show the
	// picture for that question.
	questionImage.getDrawable().setLevel(position);
	
}	

public void onClick(View v){
	if(v instanceof Button){
		switch(v.getId()){
		case R.id.testbactbt:
			// Cursor and database are closed before finish(); any later cursor read would fail.
			cursor.close();
			database.close();
			finish();
			break;
		case R.id.testfrontbt:
			showPreviousQuestion();
			break;
		case R.id.testdnbt:
			AlertDialog.Builder dialog1=new AlertDialog.Builder(this);
			dialog1.setTitle("温馨提示");
			dialog1.setIcon(R.drawable.maindialog);
			dialog1.setMessage("下载喜欢的应用运行30秒获取分数或使用分享操作得分获取更多权限,感谢您的支持!");
			dialog1.setPositiveButton("确\t定", new Test1OpenScoreListener(this));
			dialog1.setNegativeButton("取\t消", new Test1CancelListener(this));
			dialog1.create().show();
			break;
		case R.id.testnextbt:
			showNextQuestion();
			break;
		case R.id.testokbt:
			// The button's label doubles as its state: "答案" opens the explanation and "关闭" closes
			// it.
			if(answerButton.getText().equals("答案")){
				explainImage.setVisibility(View.VISIBLE);
				showCorrectAnswer();
				// Questions from index 5 on explain themselves with text from the "explain"
				// column; earlier ones keep the explanation image, whose level is set to the
				// index.
				if(position>=5){
					explainText.setText(cursor.getString(cursor.getColumnIndex("explain")).trim());
					explainText.setVisibility(View.VISIBLE);
					explainImage.setVisibility(View.GONE);
				}
				explainImage.getDrawable().setLevel(position);
				answerButton.setText("关闭");
			}else if(answerButton.getText().equals("关闭")){
				explainImage.setVisibility(View.GONE);
				explainText.setText("");
				explainText.setVisibility(View.GONE);
				explainImage.setVisibility(View.GONE);
				answerButton.setText("答案");
			}
			break;
		case R.id.testexamhelp:
			AlertDialog.Builder dialog=new AlertDialog.Builder(this);
			dialog.setTitle("友情提示");
			dialog.setIcon(R.drawable.maindialog);
			dialog.setMessage("支持左右滑屏切换,内容过多可上下滚动查看.\n"+
					"本练习包含应试题型与详细解析,单击对号打开或关闭解析内容.\n"+
					"如需获取更多资源的开放权限,请单击更多下载!\n"+
					"◇条件充分性判断补充说明\nA.条件(1)充分,(2)不充分\nB.条件(2)充分,(1)不充分\nC.(1)(2)单独不充分,联合充分\nD.条件(1)充分,(2)也充分\nE.条件(1)(2)单独都不充分,联合也不充分");
			dialog.setPositiveButton("好,知道了", new Test1DismissListener(this));
			
			dialog.create().show();
			
			break;
		}
		
	}
}

/**
 * Navigation calls this first, then makes visible only the views the new section needs.
 */
public void hideContentViews(){
	contentText.setVisibility(View.GONE);
	optionsText.setVisibility(View.GONE);
	explainText.setVisibility(View.GONE);
	explainImage.setVisibility(View.GONE);
}

/**
 * Compares the row's "answer" column with lowercase "a" to "e" and turns the matching option red;
 * any other value colours none.
 */
public void showCorrectAnswer(){
	
	if(cursor.getString(cursor.getColumnIndex("answer")).equals("a")){
		optionA.setTextColor(android.graphics.Color.RED);
	}
	if(cursor.getString(cursor.getColumnIndex("answer")).equals("b")){
		optionB.setTextColor(android.graphics.Color.RED);
	}
	if(cursor.getString(cursor.getColumnIndex("answer")).equals("c")){
		optionC.setTextColor(android.graphics.Color.RED);
	}
	if(cursor.getString(cursor.getColumnIndex("answer")).equals("d")){
		optionD.setTextColor(android.graphics.Color.RED);
	}
	if(cursor.getString(cursor.getColumnIndex("answer")).equals("e")){
		optionE.setTextColor(android.graphics.Color.RED);
	}
}

/**
 * Runs before each move so a red mark from the last question does not carry over.
 */
public void resetOptionColors(){
	optionA.setTextColor(android.graphics.Color.BLACK);
	optionB.setTextColor(android.graphics.Color.BLACK);
	optionC.setTextColor(android.graphics.Color.BLACK);
	optionD.setTextColor(android.graphics.Color.BLACK);
	optionE.setTextColor(android.graphics.Color.BLACK);
}

public void restoreSelection(){
	// Clears any earlier choice before the stored one is applied.
	tempRadio.setChecked(true);
	
	// Refreshes userAnswers[position] from preferences, so the check below sees the persisted
	// value; with "n", only the hidden button stays checked.
	loadAnswer();
	if(userAnswers[position].equals("a")){
		optionA.setChecked(true);
		optionB.setChecked(false);
		optionC.setChecked(false);
		optionD.setChecked(false);
		optionE.setChecked(false);
	}else if(userAnswers[position].equals("b")){
		optionA.setChecked(false);
		optionB.setChecked(true);
		optionC.setChecked(false);
		optionD.setChecked(false);
		optionE.setChecked(false);
	}else if(userAnswers[position].equals("c")){
		optionA.setChecked(false);
		optionB.setChecked(false);
		optionC.setChecked(true);
		optionD.setChecked(false);
		optionE.setChecked(false);
	}else if(userAnswers[position].equals("d")){
		optionA.setChecked(false);
		optionB.setChecked(false);
		optionC.setChecked(false);
		optionD.setChecked(true);
		optionE.setChecked(false);
	}else if(userAnswers[position].equals("e")){
		optionA.setChecked(false);
		optionB.setChecked(false);
		optionC.setChecked(false);
		optionD.setChecked(false);
		optionE.setChecked(true);
	}
}
//显示下一题方法
public void showNextQuestion(){
	// Resets the answer button, the scroll offsets and the line limit so nothing from the previous
	// question remains.
	hideContentViews();
	resetOptionColors();
	answerButton.setText("答案");
	answerGroup.setVisibility(View.VISIBLE);
	explainText.setMaxLines(5);
	contentText.scrollTo(0,0);
	optionsText.scrollTo(0,0);
	explainText.scrollTo(0,0);
	
	cursor.moveToNext();
	// Moving past the last row snaps back to it, so a next swipe on the final question just
	// redraws that question.
	if(cursor.isAfterLast()){
		cursor.moveToLast();
	}
	position=cursor.getPosition();
	restoreSelection();
	questionImage.setVisibility(View.VISIBLE);
	// Index ranges set the section: 0–2 problem solving, 3–4 sufficiency judgement, 5–12 logic
	// with the options text built from columns "a" to "e", and 13 on writing, which hides the
	// choices and allows 12 explanation lines.
	if(position>=0&&position<=2){
		questionText.setText("一.问题求解:下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
	}
	if(position>=3&&position<=4){
		questionText.setText("二.条件充分性判断:条件(1)和(2)能否充分支持题干所陈述的结论.ABCDE五个选项为判断结果,请选择一项符合要求的选项,详细说明单击右上角问号.");
	}
	if(position>=5&&position<=12){
		questionText.setText("三.逻辑推理,下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
		optionsText.setVisibility(View.VISIBLE);
		optionsText.setText(cursor.getString(cursor.getColumnIndex("a")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("b")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("c")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("d")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("e")).trim());
	}
	if(position>=13){
		questionText.setText("四.写作:论证有效性分析30分,论说文35分.");
		explainText.setMaxLines(12);
		answerGroup.setVisibility(View.GONE);
	}
	//取出本试题的内容文字
	if(position>=5){
		// From index 5 on, the question body comes from the "content" column and replaces the
		// image.
		contentText.setText(cursor.getString(cursor.getColumnIndex("content")).trim());
		contentText.setVisibility(View.VISIBLE);
		questionImage.setVisibility(View.GONE);
	}
	
	questionImage.getDrawable().setLevel(position);
}

//显示前一题方法
public void showPreviousQuestion(){
	hideContentViews();
	resetOptionColors();
	contentText.scrollTo(0,0);
	optionsText.scrollTo(0,0);
	explainText.scrollTo(0,0);
	
	answerButton.setText("答案");
	explainText.setMaxLines(5);
	answerGroup.setVisibility(View.VISIBLE);
	
	cursor.moveToPrevious();
	// Moving before the first row snaps back to it, mirroring the clamp in showNextQuestion.
	if(cursor.isBeforeFirst()){
		cursor.moveToFirst();
	}
	position=cursor.getPosition();
	restoreSelection();
	if(position>=0&&position<=2){
		questionText.setText("一.问题求解:下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
	}
	if(position>=3&&position<=4){
		questionText.setText("二.条件充分性判断:条件(1)和(2)能否充分支持题干所陈述的结论.ABCDE五个选项为判断结果,请选择一项符合要求的选项,详细说明单击右上角问号.");
	}
	if(position>=5&&position<=12){
		questionText.setText("三.逻辑推理:下列每题给出的ABCDE五个选项中,只有一个符合试题要求.");
		optionsText.setVisibility(View.VISIBLE);
		optionsText.setText(cursor.getString(cursor.getColumnIndex("a")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("b")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("c")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("d")).trim()+"\n"
					+cursor.getString(cursor.getColumnIndex("e")).trim());
	}
	if(position>=13){
		questionText.setText("四.写作:论证有效性分析30分,论说文35分.");
		explainText.setMaxLines(12);
		answerGroup.setVisibility(View.GONE);
	}
	//取出本试题的内容文字
	if(position<5){
		// This method never set the image visible earlier, so image-based questions turn it on
		// here.
		questionImage.setVisibility(View.VISIBLE);
	}
	if(position>=5){
		contentText.setText(cursor.getString(cursor.getColumnIndex("content")).trim());
		contentText.setVisibility(View.VISIBLE);
		questionImage.setVisibility(View.GONE);
	}
	questionImage.getDrawable().setLevel(position);
}

protected void onDestroy(){
	// Releases the cursor and database when the activity is destroyed.
	cursor.close();
	database.close();
	super.onDestroy();
}

//响应系统键方法
public boolean onKeyDown(int keyCode,KeyEvent event){
	boolean result;
	// The back key closes the data and finishes; returning true stops the default back handling.
	if(keyCode==KeyEvent.KEYCODE_BACK){
		cursor.close();
		database.close();
		finish();
		result=true;
	}else{
		result=super.onKeyDown(keyCode, event);
	}
	return result;
}

public boolean dispatchTouchEvent(MotionEvent event){
	// Feeds every touch to the detector before normal dispatch, so swipes are seen even over
	// scrollable text views; the detector's return value is ignored.
	gestureDetector.onTouchEvent(event);
	return super.dispatchTouchEvent(event);
}

public boolean onTouch(View v,MotionEvent event){
	return gestureDetector.onTouchEvent(event);
}

/**
 * Only onFling acts on gestures; the other callbacks do nothing or return false.
 */
public boolean onDown(MotionEvent event) {
	return false;
}

public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
	// A leftward swipe goes forward: start x 400 and end x 250 give 150, which is over 100, so if
	// the speed is also over 10 the next question is shown; a rightward swipe of the same size
	// goes back.
	if(start.getX()-end.getX()>swipeDistance&&Math.abs(velocityX)>swipeVelocity){
		showNextQuestion();
	}else if(end.getX()-start.getX()>swipeDistance&&Math.abs(velocityX)>swipeVelocity){
		showPreviousQuestion();
	}
	return false;
}

public void onLongPress(MotionEvent event) {
	
}

public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX,
		float distanceY) {
	return false;
}

public void onShowPress(MotionEvent event){
	
}

public boolean onSingleTapUp(MotionEvent event){
	return false;
}

public void saveAnswer(){
	// Stored under "test1" plus the index, for example "test13" for index 3; commit() writes it
	// before returning.
	SharedPreferences sp=getSharedPreferences("mba",Context.MODE_PRIVATE);
	SharedPreferences.Editor editor=sp.edit();
	editor.putString("test1"+position, userAnswers[position]);
	editor.commit();
}

public void loadAnswer(){
	SharedPreferences sp=getSharedPreferences("mba",Context.MODE_PRIVATE);
	// A key never saved yields "n", matching the initial value of the slot.
	userAnswers[position]=sp.getString("test1"+position, "n");
}

}
