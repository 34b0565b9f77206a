/*
 * A menu screen of name-test categories: it reads a first name, a last name and a JIXIONG string
 * from the launching intent and opens NameTestZongHeResultActivity for the tapped category.
 * onCreate stores those three extras, findView binds the views from the inflated layout, and
 * setListener attaches click handlers to them. This order is required because setListener
 * dereferences fields that only findView assigns. Each of the 18 category handlers sends the same
 * three values plus a different Key string. The two navigation images either close this screen or
 * jump back to MainActivity, and onResume and onPause report page visibility to StatService.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.fenlelin.entity.NameTestZongHeBean;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

public class NameTestZongHeActivity extends Activity{
	
	private NameTestZongHeBean ZongHeTests;
	
	private TextView name_test_zongge_tv_content_others;
	//基础
	private TextView name_test_zongge_tv_content_jichu;
	//婚姻
	private TextView hunyin;
	//爱情
	private TextView love;
	//人际
	private TextView renji;
	//官运
	private TextView guanyun;
	//财运
	private TextView caiyun;
	//个性
	private TextView xingge;
	
	//学历
	private TextView xueli;
	//性感
	private TextView xinggan;
	//事业
	private TextView shiye;
	//健康
	private TextView jiankang;
	//桃花
	private TextView taohuayun;
	//成名
	private TextView chengming;
	//外貌
	private TextView waiyu;
	//道德
	private TextView daode;
	//小人
	private TextView xiaoren;
	//幸运
	private TextView xingyun;
	//男贵女贵
	private TextView guiren;
	
	/**
	 * The clickable 基础 entry bound to R.id.zonghe_jichu; it is a different view from
	 * name_test_zongge_tv_content_jichu, which gets no click handler here.
	 */
	private TextView jichu;
	
	private String NAME;
	private ImageView navigation_back;
	private ImageView navigation_home;
	/**
	 * Shared by all category handlers: each one overwrites it just before copying it into the
	 * bundle, so after a tap it keeps the last tapped category's key.
	 */
	private String Key;
	/**
	 * FirstName, LastName and JIXIONG are filled once in onCreate and forwarded unchanged to every
	 * result screen; they are null when the launcher did not supply them.
	 */
	private String FirstName;
	private String LastName;
	private String JIXIONG;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_test_zong_he);
		
		// getStringExtra returns null for a missing extra, and no check is made here, so a null
		// simply travels on into the result bundle.
		Intent intent = getIntent();
		FirstName = intent.getStringExtra("FirstName");
		LastName = intent.getStringExtra("LastName");
		JIXIONG = intent.getStringExtra("JIXIONG");
		// Calling setListener before findView would throw a NullPointerException, since every view
		// field is still null at that point.
		findView();
		setListener();
	}
	
	/**
	 * Every category handler builds an identical bundle except for Key, so the result screen can
	 * only tell categories apart by that string; the keys mix English words and pinyin, and they
	 * are independent of the field names.
	 */
	private void setListener() {
		jichu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An explicit intent to the result activity; a fresh Intent and Bundle are built
				// on every tap, so extras never leak between taps.
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				Key = "jichu";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        // JIXIONG is a String, which implements Serializable, so putSerializable accepts
		        // it; the stored value is still the same String.
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        // putExtras copies the bundle's entries into the intent's extras, so mBundle is
		        // not needed after this line.
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		hunyin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// The 婚姻 entry sends "marry", not the pinyin of its field name hunyin.
				Key = "marry";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		love.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				Key = "love";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		xingge.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// The field is xingge (个性), but the key sent is "character".
				Key = "character";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		renji.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// 人际 is sent as "connection".
				Key = "connection";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		guanyun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// 官运 is sent as "officer".
				Key = "officer";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		caiyun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// 财运 is sent as "money".
				Key = "money";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		xueli.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// 学历 is sent as "study".
				Key = "study";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		shiye.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// 事业 is sent as "career".
				Key = "career";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		jiankang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// 健康 is sent as "health".
				Key = "health";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		taohuayun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// Unlike the previous entries, this key reuses the pinyin field name unchanged, as
				// do waiyu, xiaoren, xingyun, guiren, chengming and daode further down.
				Key = "taohuayun";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		xinggan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// The field xinggan (性感) sends "sex"; it is easy to confuse it with xingge above,
				// which sends "character".
				Key = "sex";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		waiyu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// waiyu is labelled 外貌 and sends its field name "waiyu" as the key.
				Key = "waiyu";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		xiaoren.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				Key = "xiaoren";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		xingyun.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				Key = "xingyun";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		guiren.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				// The 男贵女贵 entry sends "guiren".
				Key = "guiren";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		chengming.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				Key = "chengming";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		daode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent nintent = new Intent(NameTestZongHeActivity.this,NameTestZongHeResultActivity.class);
				Key = "daode";
				Bundle mBundle = new Bundle();
		        mBundle.putString("FirstName",FirstName);
		        mBundle.putString("LastName",LastName);
		        mBundle.putSerializable("JIXIONG",JIXIONG);
		        mBundle.putString("Key",Key);
		        nintent.putExtras(mBundle);
				startActivity(nintent);
			}
		});
		
		// Back only finishes this activity and returns to whichever screen started it; nothing is
		// passed back.
		navigation_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NameTestZongHeActivity.this.finish();
			}
		});
		
		navigation_home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
				// activities above it (this one included) are finished and MainActivity is brought
				// to the front.
				Intent intent = new Intent(NameTestZongHeActivity.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// finish is still called explicitly, so this screen closes even when MainActivity
				// was not already in the task and a new instance was started on top.
				NameTestZongHeActivity.this.finish();
			}
		});
	}

	/**
	 * Each cast assumes the layout declares the id with that widget type; a wrong type throws
	 * ClassCastException here, and a missing id yields null, which then fails in setListener.
	 */
	private void findView() {
		jichu = (TextView) findViewById(R.id.zonghe_jichu);
		hunyin = (TextView) findViewById(R.id.zonghe_hunyin);
		love = (TextView) findViewById(R.id.zonghe_love);
		xingge = (TextView) findViewById(R.id.zonghe_xingge);
		renji = (TextView) findViewById(R.id.zonghe_renji);
		guanyun = (TextView) findViewById(R.id.zonghe_guanyun);
		caiyun = (TextView) findViewById(R.id.zonghe_caiyun);
		xueli = (TextView) findViewById(R.id.zonghe_xueli);
		shiye = (TextView) findViewById(R.id.zonghe_shiye);
		jiankang = (TextView) findViewById(R.id.zonghe_jiankang);
		taohuayun = (TextView) findViewById(R.id.zonghe_taohuayun);
		xinggan = (TextView) findViewById(R.id.zonghe_xinggan);	
		waiyu = (TextView) findViewById(R.id.zonghe_waiyu);	
		xiaoren = (TextView) findViewById(R.id.zonghe_xiaoren);	
		xingyun = (TextView) findViewById(R.id.zonghe_xingyun);	
		guiren = (TextView) findViewById(R.id.zonghe_guiren);
		chengming = (TextView) findViewById(R.id.zonghe_chengming);
		daode = (TextView) findViewById(R.id.zonghe_daode);
		
		// These two content views are bound but given no listener or text in this class.
		name_test_zongge_tv_content_jichu = (TextView) findViewById(R.id.name_test_zongge_tv_content_jichu);
		name_test_zongge_tv_content_others = (TextView) findViewById(R.id.name_test_zongge_tv_content_others);
		
		// The back and home images come from a shared navigation bar id pair rather than zonghe_
		// ids.
		navigation_back = (ImageView) findViewById(R.id.navigation_im_back);
		navigation_home = (ImageView) findViewById(R.id.navigation_im_home);
	}
	
	@Override
	protected void onResume() {
		// super.onResume must come first, as the Activity lifecycle requires the superclass call.
		super.onResume();
		//页面路径指定
		StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		// Pairs with the StatService.onResume call above, so the page is reported as hidden each
		// time it was reported shown; removing one side leaves the page timing unbalanced.
		super.onPause();
		//页面路径指定
		StatService.onPause(this);
	}

}
