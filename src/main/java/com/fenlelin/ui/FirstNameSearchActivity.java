/*
 * Looks up a Chinese surname by posting it to a remote API and opens FirstNameSearchResultActivity
 * with the parsed reply. The surname is either typed into a search box or picked from sixteen
 * preset buttons. Every lookup follows the same path: it writes the surname into
 * firstName_searcher_value and sends the request. On success, iniCharacter refills the shared jo
 * and SearchResults fields, which the success handler then reads. The typed search also checks the
 * reply's content field and the name's length before opening the result screen. Separately, an
 * interstitial ad is loaded in onCreate and shown by a Handler loop until onDestroy removes the
 * pending message.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.loopj.android.http.AsynHttpResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.stat.StatService;
import com.fenlelin.entity.SearchResultBean;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FirstNameSearchActivity extends Activity {

	/**
	 * Tag for every Log call in this class; filter logcat on it to see raw reply bodies and
	 * failure messages.
	 */
	protected static final String TAG = "sys";
	/**
	 * Surname of the most recent lookup. Each click handler writes it before its request, and each
	 * onSuccess reads it again, so it holds whatever the latest tap set when a reply arrives, not
	 * necessarily the value sent in that request.
	 */
	private String firstName_searcher_value;
	/**
	 * Last reply parsed by iniCharacter, reset to null at the start of each parse; success
	 * handlers test it for null to decide whether to go on.
	 */
	private JSONObject jo;
	/**
	 * Bean filled from jo's fields by iniCharacter and handed to the result screen as a
	 * Serializable extra; a new one is created on every parse that gets past the cast.
	 */
	private SearchResultBean SearchResults;
	private ImageView SearchButton;
	/**
	 * Sixteen preset surname buttons, bound in findView and given fixed-surname click handlers in
	 * setListener.
	 */
	private TextView zhao, qian, sun, li, zhou, wu, zheng, wang, feng, chen,
			jiang, shen, he, xu, yan, guo;
	private ImageView navigation_back;
	private ImageView navigation_home;
	/**
	 * Interstitial created in onCreate; the callback below shows it, and onAdDismissed loads the
	 * next one.
	 */
	private InterstitialAd ad;
	// Shows the interstitial ad and schedules the next showing in 20 seconds.
	  private Callback callback=new Callback() {
	        // Returning true tells the Handler the message is consumed. The loop uses message what
	        // value 0, and onDestroy removes messages by that same value, so the two must stay in
	        // step.
	        public boolean handleMessage(Message msg) {
	            ad.showAd(FirstNameSearchActivity.this);
	            adHandler.sendEmptyMessageDelayed(0,20000);
	            return true;
	        }
	    };
	    /**
	     * Built during field initialisation, so it binds to the Looper of the thread constructing
	     * the activity, the main thread, where callback may touch the UI.
	     */
	    Handler adHandler=new Handler(callback);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.first_name_search);
		// Only the search icon and the two navigation icons are bound here; the preset surname
		// views are bound in findView.
		SearchButton = (ImageView) this
				.findViewById(R.id.first_name_search_iv_searcher);
		navigation_back = (ImageView) this.findViewById(R.id.navigation_im_back);
		navigation_home = (ImageView) this.findViewById(R.id.navigation_im_home);
		// findView must run before setListener, which attaches listeners to the views findView
		// fills in; reversing them throws a NullPointerException on the first preset field.
		findView();
		setListener();
		 ad = new InterstitialAd(this);
	        // Only onAdDismissed acts: it loads a new ad once one is closed, so the next timed
	        // showAd has content. Failures and the other events are ignored.
	        ad.setListener(new InterstitialAdListener(){
	            public void onAdClick(InterstitialAd arg0) {
	            }

	            public void onAdDismissed() {
	                ad.loadAd();
	            }

	            public void onAdFailed(String arg0) {
	            }

	            public void onAdPresent() {
	            }

	            public void onAdReady() {
	            }
	            
	        });
	        // First load; every later load comes from onAdDismissed.
	        ad.loadAd();
	        // Starts the loop. The first showing comes about one second after creation, and
	        // handleMessage then reschedules every 20000 ms, giving showings at roughly 1 s, 21 s,
	        // 41 s while the activity lives.
	        adHandler.sendEmptyMessageDelayed(0,1000);
	}

	/**
	 * Binds each preset TextView to its layout id. An id missing from first_name_search yields
	 * null, and the matching setOnClickListener in setListener then throws.
	 */
	private void findView() {
		zhao = (TextView) this.findViewById(R.id.zhao);
		qian = (TextView) this.findViewById(R.id.qian);
		sun = (TextView) this.findViewById(R.id.sun);
		li = (TextView) this.findViewById(R.id.li);
		zhou = (TextView) this.findViewById(R.id.zhou);
		wu = (TextView) this.findViewById(R.id.wu);
		zheng = (TextView) this.findViewById(R.id.zheng);
		wang = (TextView) this.findViewById(R.id.wang);
		feng = (TextView) this.findViewById(R.id.feng);
		chen = (TextView) this.findViewById(R.id.chen);
		jiang = (TextView) this.findViewById(R.id.jiang);
		shen = (TextView) this.findViewById(R.id.shen);
		he = (TextView) this.findViewById(R.id.he);
		xu = (TextView) this.findViewById(R.id.xu);
		yan = (TextView) this.findViewById(R.id.yan);
		guo = (TextView) this.findViewById(R.id.guo);
	}

	/**
	 * Registers every click handler on this screen: one for the search box, two navigation
	 * handlers and sixteen preset handlers that share one shape.
	 */
	private void setListener() {
		SearchButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The EditText is looked up on each click rather than kept in a field, so the text
				// read is the box's content at the moment of the tap.
				EditText firstName_searcher = (EditText) findViewById(R.id.first_name_search_et_searcher);
				// trim then replaceAll remove every ASCII space, leading, trailing and inner; for
				// example " 欧 阳 " becomes "欧阳", length 2. A full-width space is not the plain
				// space either call removes, so it stays.
				firstName_searcher_value = firstName_searcher.getText()
						.toString().trim().replaceAll(" ", "");
				// A new client is made per click and nothing is cancelled. Quick repeated taps
				// send several requests whose replies may arrive in any order, each overwriting jo
				// and SearchResults.
				AsyncHttpClient client = new AsyncHttpClient();
				// The surname goes into the xing query parameter by plain concatenation; post gets
				// no separate request parameters.
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				// post returns at once; onSuccess or onFailure runs later, after onClick has
				// returned.
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						// Logs the raw body before parsing, useful alongside the stack trace
						// iniCharacter prints when parsing fails.
						Log.d(TAG, "response: " + response.getResponseBody());
						// iniCharacter has to run first: it replaces both jo and SearchResults,
						// which the lines below read. If the body is not a JSON object, jo is null
						// and nothing opens.
						iniCharacter(response.getResponseBody());
						// Covers both a body that is not a JSON object and an empty body; the user
						// gets no message in either case.
						if (jo == null) {
							return;
						}
						// getString throws JSONException when content is missing; the catch prints
						// it, and no screen or toast follows.
						try {
							// An empty content value shows the not-found toast and ends the
							// handler here.
							if (jo.getString("content").equals("")) {
								Toast.makeText(getBaseContext(),
										"此姓氏不存在", Toast.LENGTH_SHORT).show();
							} else {
							// The length rule runs only after the server reply, so even an
							// over-long name costs a request. Length counts UTF-16 units: "李" is 1
							// and "欧阳" is 2, so both pass. "司马懿" is 3 and gets the rule toast. An
							// empty box also gets that toast, as long as the reply's content is
							// non-empty.
							if (!firstName_searcher_value.equals("") && firstName_searcher_value.length() <= 2) {
							
								Intent mIntent = new Intent(
										FirstNameSearchActivity.this,
										FirstNameSearchResultActivity.class);
								Bundle mBundle = new Bundle();
								// putSerializable compiles only because SearchResultBean is
								// Serializable; keep it so when changing the bean.
								mBundle.putSerializable("SearchResults",
										SearchResults);
								// The name passed on is the cleaned box text with spaces removed,
								// not the raw input.
								mBundle.putString("Name", firstName_searcher_value);
								mIntent.putExtras(mBundle);
								startActivity(mIntent);
							} else{
								Toast.makeText(getBaseContext(),
										"你没有按照规则填写姓名哦！",
										Toast.LENGTH_SHORT).show();
							}}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});

		// CLEAR_TOP brings an existing MainActivity in this task to the front and removes
		// activities above it. finish also ends this screen in case it is not among them.
		navigation_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FirstNameSearchActivity.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		// Same as the back handler above; change both together so the two icons keep behaving
		// alike.
		navigation_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FirstNameSearchActivity.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		// The sixteen preset buttons differ only in the surname they set. Unlike the search box,
		// they skip the "content" and length checks and open the result screen after every
		// successful response that parses as a JSON object.
		zhao.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// Set before the request because onSuccess reads the field again when it builds
				// the bundle.
				firstName_searcher_value = "赵";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						// A non-null jo with a missing key still gets past this check and opens
						// the screen, with SearchResults holding only the fields set before the
						// missing one.
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		qian.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// Same flow as the handler above; only the surname literal differs.
				firstName_searcher_value = "钱";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		sun.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "孙";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		li.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// Every preset surname is a single character, so the search box's length rule
				// would pass for all of them anyway.
				firstName_searcher_value = "李";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		zhou.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "周";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		wu.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "吴";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		zheng.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "郑";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		// When editing one preset block, apply the same change to the other fifteen; nothing
		// shared calls into them.
		wang.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "王";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		feng.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "冯";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		chen.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "陈";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		jiang.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "蒋";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		shen.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "沈";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		he.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "何";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		xu.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "许";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		yan.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				firstName_searcher_value = "严";
				// Set before post, like every preset, because the reply handler reads the field
				// rather than a local copy.
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
		guo.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// Last preset. A new surname button needs a TextView field, a binding in findView
				// and a block like this one.
				firstName_searcher_value = "郭";
				AsyncHttpClient client = new AsyncHttpClient();
				String url = "http://www.names.example/app_api.php?action=xing_info&xing="
						+ firstName_searcher_value;
				client.post(url, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(AsynHttpResponse response) {
						Log.d(TAG, "response: " + response.getResponseBody());
						iniCharacter(response.getResponseBody());
						if (jo == null) {
							return;
						}
						
							Intent mIntent = new Intent(
									FirstNameSearchActivity.this,
									FirstNameSearchResultActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("SearchResults",
									SearchResults);
							mBundle.putString("Name", firstName_searcher_value);
							mIntent.putExtras(mBundle);
							startActivity(mIntent);
						}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.e(TAG, "failure: " + content);

					}

				});
			}

		});
	}

	/**
	 * Parses a response body into jo and a new SearchResults. Parse errors are printed; a body that
	 * is not a JSON object leaves jo null, so no earlier answer is taken for this one.
	 */
	private void iniCharacter(String datas) {
		// nextValue reads only the first value in the body; any text after a complete object is
		// not examined.
		JSONTokener jt = new JSONTokener(datas);
		jo = null;
		try {
			// A body that is not a JSON object, plain text too, fails this cast with
			// ClassCastException. An empty body makes nextValue throw JSONException.
			jo = (JSONObject) jt.nextValue();
			// Created only after the cast succeeds, so a non-object body leaves the previous
			// SearchResults in place; callers stop on the null jo before using it.
			SearchResults = new SearchResultBean();
			// Each getString throws JSONException if its key is missing. jo is already set by
			// then, so the reply counts as parsed while SearchResults keeps only the fields set
			// before that key. A numeric value comes back as its string form.
			SearchResults.setBj_paiming(jo
					.getString("bj_paiming"));
			SearchResults.setXs_paiming(jo
					.getString("xs_paiming"));
			SearchResults.setRenkou(jo.getString("renkou"));
			SearchResults.setContent(jo.getString("content"));
			SearchResults.setLaiyuan(jo.getString("laiyuan"));
			SearchResults.setFenbu(jo.getString("fenbu"));
		} catch (JSONException | ClassCastException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen becoming visible to StatService; it must stay paired with the onPause
		// call below.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Counterpart of StatService.onResume above; removing one without the other leaves the
		// pair unbalanced.
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timed ad loop, so no ad is shown on a screen that is gone.
		adHandler.removeMessages(0);
	}

}
