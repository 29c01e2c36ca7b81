/*
 * Lists the logged-in job seeker's resumes from the server's miscellaneous API and hands the
 * tapped one back to Latest_Applyjob. onCreate wires the upload and tab buttons and starts
 * GetDeptAyncTask. That task posts jobseeker_resumes with Settings.userid, parses each row into
 * deptList off the main thread, and then in onPostExecute binds deptList through Resumeadapter and
 * installs the tap handler. A tap writes the static resume_id and counter, which outlive this
 * screen, before starting Latest_Applyjob. Settings.userid must already be set by a login, since
 * it goes into both the request and the upload link.
 */
package com.garvodex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resume picker of Latest_Applyjob, as ResumeListing is Job_ApplyingNow's. A tap keeps the
 * resume's sid in resume_id and opens Latest_Applyjob with its title, which that screen shows and
 * compares with the default resume's title to decide which id to send.
 */
public class LatestResume extends Activity {

	/**
	 * Position of the last tapped row, -1 until a row is tapped; being static, it keeps the pick
	 * across screens and later visits.
	 */
	static int counter = -1;
	static String resume_id;
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	private ProgressDialog Dialog;
	public Button addresume;
	public Button Home, searchtab, savedjobtab, jobalerttab, settingtab;
	/**
	 * Filled by the background task and read on the main thread only from onPostExecute on, so the
	 * adapter and tap handler see the finished list.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resumeselection);
		Button back = (Button) findViewById(R.id.back);
		addresume = (Button) findViewById(R.id.addresum);
		addresume.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Opens the server's upload page in a browser with the user's sid as userid;
				// nothing here reloads the list when the user comes back.
				Uri uri = Uri.parse(HelperHttp.SERVER + "app_resumeupload.php?userid=" + Settings.userid);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		executeAsyncTask();

		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Returns without an applyresumeselected extra, so Latest_Applyjob gets no new
				// title this way.
				Intent i1 = new Intent(LatestResume.this, Latest_Applyjob.class);
				startActivity(i1);
			}
		});
		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(LatestResume.this, Latestjobslist.class);
				startActivity(i);
			}
		});
		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(LatestResume.this, Search.class);
				startActivity(i);
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(LatestResume.this, JobseekerViewApplicantion.class);
				startActivity(i);
			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(LatestResume.this, JobseekerResume.class);
				startActivity(i);
			}
		});
		settingtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(LatestResume.this, SettingLogin.class);
				startActivity(i);
			}
		});
	}

	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask task = new GetDeptAyncTask();
		ht.put("function", "jobseeker_resumes");
		ht.put("params[userid]", Settings.userid);
		task.execute(ht);
	}

	/**
	 * Fetches the user's resumes off the main thread and fills deptList.
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			// A null reply yields the failure status, so the list stays unbound and only the
			// progress dialog closes.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(deptList, json);
				return "SUCCESS";
			} else {
				return "Invalid Company Id";
			}
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject resObj = new JSONObject(json);
				// A missing key throws JSONException, which ends parsing but keeps the rows
				// already added, and the task still reports SUCCESS.
				JSONArray data = resObj.getJSONObject("function_result").getJSONArray("results=");
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					d.Title = obj.getString("file_name");
					d.id = obj.getString("sid");
					String date = obj.getString("activation_date");
					// getString turns a JSON null into the text "null", so that text marks a
					// resume with no activation date, shown as an empty date.
					if (date.equals("null")) {
						d.activation_date = "";
					} else {
						// Keeps the first ten characters; e.g. a 19-character "yyyy-MM-dd
						// HH:mm:ss" value becomes its 10-character date part.
						d.activation_date = date.substring(0, 10);
					}
					deptList.add(d);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the request, so the dialog shows while doInBackground
			// works; onPostExecute dismisses it on every outcome.
			Dialog = new ProgressDialog(LatestResume.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if ("SUCCESS".equals(result)) {
				// getView below inflates resume_row and fills its own views, so R.id.text2 only
				// satisfies the ArrayAdapter constructor.
				Resumeadapter adapter = new Resumeadapter(LatestResume.this, R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				// Five is the most resumes a user may have.
				if (adapter.getCount() == 5) {
					addresume.setVisibility(View.GONE);
				}
				listv.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
						// Indexing deptList by position matches the rows because the adapter wraps
						// this same list.
						resume_id = deptList.get(position).id;
						counter = position;
						Intent i1 = new Intent(LatestResume.this, Latest_Applyjob.class);
						i1.putExtra("applyresumeselected", deptList.get(position).Title);
						startActivity(i1);
					}
				});
			}
			Dialog.dismiss();
		}
	}

	/**
	 * Back does nothing here, so navigation goes through the on-screen buttons.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * One resume_row per resume: its title and the date it was added.
	 */
	private class Resumeadapter extends ArrayAdapter<Constant> {
		Context context;

		public Resumeadapter(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {
			super(context, textViewResourceId, dataObject);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when offered, and resume_row is inflated only otherwise;
			// both texts are set every time, so a reused row never keeps an older resume's text.
			View rowView = convertView;
			if (rowView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.resume_row, parent, false);
			}
			TextView txtTitle = (TextView) rowView.findViewById(R.id.resume);
			txtTitle.setText(getItem(position).Title);
			TextView textdate = (TextView) rowView.findViewById(R.id.resume1);
			textdate.setText("Posted on " + getItem(position).activation_date);
			return rowView;
		}
	}
}
