/*
 * Builds the logged-in settings screen and adapts its rows, labels and icons to the role in
 * Settings.group. The role-specific row setup only runs when Settings.value is 1. Each click
 * handler reads Settings.value and Settings.group when it fires and starts the matching activity;
 * several first check for an active network and show a toast or alert dialog when there is none.
 * State is shared through static fields: on create the screen resets list flags on Latestjobslist
 * and ResultJobssearch and its own regval and regvalemp, and it sets vall once wiring is done.
 * Logout wipes stored user data and static selections, then opens Settings.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

public class SettingLogin extends Activity {
	public Button Category, searchtab, savedjobtab, jobalerttab, settingtab,
			Home, distance, states, search;
	private Button resume, Invoice, applicant;
	/**
	 * vall becomes 1 at the end of onCreate and log becomes 1 when the logout link is tapped;
	 * being static, both keep their values after this activity instance is gone.
	 */
	public static int vall = 0, log;
	/**
	 * regval is reset to 0 on every create and set to 1 just before a profile screen is opened
	 * from the profile row or the popup; regvalemp is only ever reset here.
	 */
	public static int regval = 0, regvalemp = 0;
	/**
	 * Holds the popup most recently shown from the account row, so the popup's button handlers can
	 * dismiss it; each tap on that row replaces it with a new one.
	 */
	private PopupWindow mpopup;
	LinearLayout btProfile, lay1, lay2;
	private static final String LAUNCH_FROM_URL = "com.garvodex.launchfrombrowser";
	ImageView set1, set2, set3, logoimg;
	TextView pro, changepwd, logo, i1, i2, i3;
	View line1, line2, logoline;
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;
	private Boolean saveLogin;
	private Context context;

	/**
	 * Handlers registered here capture no role at creation time, so routing follows the current
	 * Settings.group even if the labels set below were built for another role.
	 */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setinguser);
		TextView tv = (TextView) findViewById(R.id.text);
		TextView btn = (TextView) findViewById(R.id.logout1);
		logo = (TextView) findViewById(R.id.addlogo);
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		changepwd = (TextView) findViewById(R.id.changepwd);
		lay1 = (LinearLayout) findViewById(R.id.emplay1);
		lay2 = (LinearLayout) findViewById(R.id.emplay2);
		set1 = (ImageView) findViewById(R.id.img7);
		set2 = (ImageView) findViewById(R.id.img8);
		set3 = (ImageView) findViewById(R.id.img9);
		line1 = (View) findViewById(R.id.line1);
		line2 = (View) findViewById(R.id.line2);
		logoline = (View) findViewById(R.id.logoline);
		logoimg = (ImageView) findViewById(R.id.imglogo);
		// These flags on other screens are cleared on every creation of this screen, before any
		// handler can open those screens.
		Latestjobslist.latestlist = 0;
		ResultJobssearch.resultlist = 0;
		i1 = (TextView) findViewById(R.id.i1);
		i2 = (TextView) findViewById(R.id.i2);
		i3 = (TextView) findViewById(R.id.i3);
		pro = (TextView) findViewById(R.id.pro);
		regval = 0;
		regvalemp = 0;

		// Row setup only happens while logged in. Employer: i1 reads Search, i2 and i3 are hidden
		// along with lay1, lay2 and both divider lines, and the logo upload controls are shown.
		// JobSeeker: i1 reads Saved Jobs, i2 reads SMS Alerts, i3 and lay2 are hidden, and the
		// logo controls are hidden. Any other group keeps the layout defaults.
		if (Settings.value == 1) {
			if (Settings.group.equals("Employer")) {
				i1.setText("Search");
				i2.setText("Products");
				i2.setVisibility(View.GONE);
				logo.setVisibility(View.VISIBLE);
				logoline.setVisibility(View.VISIBLE);
				logoimg.setVisibility(View.VISIBLE);
				i3.setText("Invoices");
				set1.setBackgroundResource(R.drawable.searchblacks);
				i3.setVisibility(View.GONE);
				lay1.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				lay2.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
			} else if (Settings.group.equals("JobSeeker")) {
				i1.setText("Saved Jobs");
				i3.setVisibility(View.GONE);
				i2.setText("SMS Alerts");
				lay2.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				logo.setVisibility(View.GONE);
				logoline.setVisibility(View.GONE);
				logoimg.setVisibility(View.GONE);
				set1.setBackgroundResource(R.drawable.savedisk);
				set2.setBackgroundResource(R.drawable.alarm1);
			}
		}
		// Opens the server's logo upload page for the current user in whatever app handles the
		// URL.
		logo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// All network-gated handlers here use the same test: a non-null active NetworkInfo
				// counts as online, and null takes the offline branch.
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo != null) {
					// The user id is appended as the query value with no encoding; with userid 42
					// the URL is HelperHttp.SERVER followed by app_logoupload.php?userid=42.
					Uri uri = Uri
							.parse(HelperHttp.SERVER + "app_logoupload.php?userid="
									+ Settings.userid);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {
					Toast.makeText(SettingLogin.this, "No Internet Connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Same routing as the popup's View Profile button, except that this path is gated on the
		// network. Employer gets Empprofile with the extra edit set to true; JobSeeker gets
		// Jobseekprofile with no extra.
		pro.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo != null) {
					if (Settings.group.equals("Employer")) {
						Intent inten = new Intent(SettingLogin.this,
								Empprofile.class);
						inten.putExtra("edit", true);
						startActivity(inten);
						regval = 1;

					} else if (Settings.group.equals("JobSeeker")) {
						regval = 1;
						Intent intent = new Intent(SettingLogin.this,
								Jobseekprofile.class);
						startActivity(intent);

					}

				} else {
					Toast.makeText(SettingLogin.this, "No Internet Connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		// The Employer branch starts Search before the network test, so it runs even when offline.
		// Offline Employer: Search opens and the no-internet dialog is also shown. Online
		// JobSeeker: SavedJobs opens. Offline JobSeeker: only the dialog appears.
		i1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (Settings.group.equals("Employer")) {
					Intent i1 = new Intent(SettingLogin.this, Search.class);
					startActivity(i1);
				}
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				
				if (netInfo != null) {
					if (Settings.group.equals("JobSeeker")) {
						Intent i1 = new Intent(SettingLogin.this,
								SavedJobs.class);
						startActivity(i1);
					}
				} else {
					// The alert reuses the customizedalertbox layout, with the cancel button
					// hidden so that OK, which only closes the dialog, is the single choice.
					final Dialog dialog = new Dialog(SettingLogin.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Alert!");
					TextView message = (TextView) dialog
							.findViewById(R.id.message);
					message.setText("No internet connection");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button cancel = (Button) dialog
							.findViewById(R.id.cancelbutton);
					cancel.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.cancel();
							Log.v(" ", "Dialog onclick");

						}
					});
					dialog.show();
				}
			}
		});
		// No network check here. i2 is hidden for a logged-in Employer, so its Employer branch
		// only runs if the row is visible under the layout defaults.
		i2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(SettingLogin.this, Products.class);
					startActivity(i);
				} else if (Settings.group.equals("JobSeeker")) {
					Intent i1 = new Intent(SettingLogin.this, JobAlert.class);
					startActivity(i1);
				}
			}
		});
		// Also not network-gated; a JobSeeker reaches the same JobAlert screen as from i2.
		i3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(SettingLogin.this,
							InvoiceActivity.class);
					startActivity(i);
				} else if (Settings.group.equals("JobSeeker")) {

					Intent i = new Intent(SettingLogin.this, JobAlert.class);
					startActivity(i);

				}
			}
		});
		// Each tap inflates the pop layout again and shows a new full-width popup anchored at the
		// bottom; the true flag makes the popup focusable.
		btProfile = (LinearLayout) findViewById(R.id.acc);
		btProfile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				View popUpView = getLayoutInflater().inflate(R.layout.pop, null); // inflating
				mpopup = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				// The popup is already on screen when its labels, visibility and listeners are set
				// below, so these changes apply to the live view.
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
				Button btnOk = (Button) popUpView.findViewById(R.id.btnCancel);
				Button viewprofile = (Button) popUpView
						.findViewById(R.id.save);
				Button prod = (Button) popUpView.findViewById(R.id.deactivate);
				Button invoice = (Button) popUpView.findViewById(R.id.map);
				Button appl = (Button) popUpView.findViewById(R.id.delete);
				// The popup's button ids do not match their roles here: save is View Profile,
				// deactivate is Posted Jobs or Saved Jobs, map is Invoices, and delete is
				// Applicants or Job Alerts.
				if (Settings.group.equals("Employer")) {
					viewprofile.setText("View Profile");
					viewprofile.setVisibility(View.VISIBLE);
					prod.setVisibility(View.VISIBLE);
					appl.setVisibility(View.VISIBLE);
					invoice.setVisibility(View.VISIBLE);
					prod.setText("Posted Jobs");
					invoice.setText("Invoices");
					appl.setText("Applicants");
				} else if (Settings.group.equals("JobSeeker")) {
					viewprofile.setText("View Profile");
					prod.setText("Saved Jobs");
					prod.setVisibility(View.VISIBLE);
					appl.setVisibility(View.VISIBLE);
					invoice.setVisibility(View.VISIBLE);
					// The later call wins, so a JobSeeker never sees the Invoices button.
					invoice.setVisibility(View.GONE);
					appl.setText("Job Alerts");

				}
				btnOk.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						mpopup.dismiss();
					}
				});
				// Not network-gated; the popup is dismissed after the activity is started, for
				// either role.
				viewprofile.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						if (Settings.group.equals("Employer")) {
							Intent inten = new Intent(SettingLogin.this,
									Empprofile.class);
							inten.putExtra("edit", true);
							startActivity(inten);
							regval = 1;

						} else if (Settings.group.equals("JobSeeker")) {
							regval = 1;
							Intent intent = new Intent(SettingLogin.this,
									Jobseekprofile.class);
							startActivity(intent);

						}
						mpopup.dismiss();
					}
				});
				// The popup is dismissed only on the online path. When offline it stays open and
				// the alert dialog appears over it.
				prod.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
				
										
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
						if (netInfo != null) {
							if (Settings.group.equals("Employer")) {
								// The three Myjob statics are set before startActivity, so they
								// already hold 1, 0 and 0 when ResultJobs is created.
								Myjob.currentval = 1;
								Myjob.monthval = 0;
								Myjob.olderval = 0;
								Intent i = new Intent(SettingLogin.this,
										ResultJobs.class);
								startActivity(i);
							} else if (Settings.group.equals("JobSeeker")) {
								Intent i1 = new Intent(SettingLogin.this,
										SavedJobs.class);
								startActivity(i1);

							}

							mpopup.dismiss();
						} else {
							final Dialog dialog = new Dialog(SettingLogin.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.customizedalertbox);
							TextView tv = (TextView) dialog
									.findViewById(R.id.sub);
							tv.setText("Alert!");
							TextView message = (TextView) dialog
									.findViewById(R.id.message);
							message.setText("No internet connection");
							Button dialogButton = (Button) dialog
									.findViewById(R.id.okbutton);
							Button cancel = (Button) dialog
									.findViewById(R.id.cancelbutton);
							cancel.setVisibility(View.GONE);

							dialogButton.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									dialog.cancel();
									Log.v(" ", "Dialog onclick");

								}
							});
							dialog.show();
						}
					}
				});
				// Only an Employer is routed anywhere, but the popup is dismissed for every role.
				invoice.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (Settings.group.equals("Employer")) {
							Intent i = new Intent(SettingLogin.this,
									InvoiceActivity.class);
							startActivity(i);
						} else if (Settings.group.equals("JobSeeker")) {

						}

						mpopup.dismiss();
					}
				});
				appl.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (Settings.group.equals("Employer")) {
							Intent i1 = new Intent(SettingLogin.this,
									ViewApplicants.class);
							startActivity(i1);
						} else if (Settings.group.equals("JobSeeker")) {
							Intent i1 = new Intent(SettingLogin.this,
									JobAlert.class);
							startActivity(i1);
						}
						mpopup.dismiss();
					}
				});
				// The download button in the shared popup layout is hidden on every showing.
				Button b1 = (Button) popUpView.findViewById(R.id.downloadbtn);
				b1.setVisibility(View.GONE);
			}
		});
		// Password change is a two-step dialog. Confirming closes the first dialog and builds a
		// second from the same layout, with the message hidden, the message1 EditText shown and
		// the cancel button hidden.
		changepwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final Dialog dialog = new Dialog(SettingLogin.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView tv = (TextView) dialog.findViewById(R.id.sub);
				tv.setText("JobPortal");
				TextView message = (TextView) dialog.findViewById(R.id.message);
				message.setText("Are you sure you want to send SMS to "
						+ "10101" + " for Change password");
				Button dialogButton = (Button) dialog
						.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.VISIBLE);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						final Dialog dialog1 = new Dialog(SettingLogin.this);
						dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog1.setContentView(R.layout.customizedalertbox);
						TextView tv = (TextView) dialog1.findViewById(R.id.sub);
						tv.setText("Enter new password");
						TextView Message = (TextView) dialog1
								.findViewById(R.id.message);
						Message.setVisibility(View.GONE);
						final EditText ed = (EditText) dialog1
								.findViewById(R.id.message1);
						ed.setVisibility(View.VISIBLE);
						Button dialogButton = (Button) dialog1
								.findViewById(R.id.okbutton);
						Button no = (Button) dialog1
								.findViewById(R.id.cancelbutton);
						no.setVisibility(View.GONE);
						dialogButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Log.v(" ", "Dialog onclick");
								// Only an exactly empty field is rejected; whitespace passes.
								// Empty input closes the dialog and shows a toast, and the user
								// must start again from the change-password link.
								if (ed.getText().toString().equals("")) {
									dialog1.cancel();
									Toast.makeText(SettingLogin.this,
											"Please enter new password",
											Toast.LENGTH_SHORT).show();
								} else {

									// the password change is requested by SMS to the service number
									String phoneNumber = "10101";
									// The body is the fixed prefix, a space, then the typed text
									// unchanged; typing abc gives CHPWD abc.
									String smsBody = "CHPWD "
											+ ed.getText().toString();
									Intent smsIntent = new Intent(
											Intent.ACTION_VIEW);
									// The vnd.android-dir/mms-sms type with address and sms_body
									// extras opens the messaging composer with recipient and text
									// filled in; the user still has to send it.
									smsIntent.setType("vnd.android-dir/mms-sms");
									smsIntent.putExtra("address", phoneNumber);
									smsIntent.putExtra("sms_body", smsBody);
									startActivity(smsIntent);

								}
							}
						});
						dialog1.show();

					}
				});
				no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						dialog.cancel();
						Log.v(" ", "Dialog onclick");
					}
				});
				dialog.show();
			}
		});
		vall = 1;
		// Settings.user is shown as is, after the fixed label.
		tv.setText("logged in : " + Settings.user);
		// Logout clears the role first, so any handler on this screen that fires afterwards
		// matches neither role branch.
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Settings.group = "";
				SharedPreferences loginPreferences = getSharedPreferences("loginPrefs",
						MODE_PRIVATE);
				SharedPreferences.Editor loginPrefsEditor = loginPreferences.edit();
				// Only the password key is removed; other keys in loginPrefs are kept. The removal
				// takes effect at the commit further down.
				loginPrefsEditor.remove("password");

				// The next user of this phone gets none of this user's profile, picks or cached applications.
				getSharedPreferences("profile", MODE_PRIVATE).edit().clear().commit();
				// deleteDatabase returns false when the file does not exist; the result is
				// ignored, so logging out twice is harmless.
				deleteDatabase("applications.db");
				com.garvodex.Category.catval = 0;
				Province.provinceval = 0;
				Province.getval = 0;
				ResumeListing.selectedFromList = null;
				 
				// With value 0 the Home and Search tabs fall back to their logged-out targets, and
				// the Applications and Resumes tabs show the login prompt.
				Settings.value = 0;
				loginPrefsEditor.commit();
				// This activity is not finished, so it stays in the back stack under Settings.
				Intent i1 = new Intent(SettingLogin.this, Settings.class);
				startActivity(i1);
				log = 1;

			}
		});
		// While logged in: Employer goes to Myjob and JobSeeker to Latestjobslist. Logged out, the
		// route is always Latestjobslist. A logged-in user with any other group gets nothing.
		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(SettingLogin.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(SettingLogin.this, Latestjobslist.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(SettingLogin.this, Latestjobslist.class);
					startActivity(i);
				}
			}});
		// Logged-in Employer goes to Products, logged-in JobSeeker to Search, and logged-out users
		// to Search.
		searchtab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(SettingLogin.this, Products.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(SettingLogin.this, Search.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(SettingLogin.this, Search.class);
					startActivity(i);
				}
			}
		});
		// Logged out, the tap shows a login prompt whose OK both closes it and opens Settings.
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(SettingLogin.this,  ViewApplicants.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						
						Intent i = new Intent(SettingLogin.this,  JobseekerViewApplicantion.class);
						startActivity(i);
						
					}
				} else{
					final Dialog dialog = new Dialog(SettingLogin.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Alert!");
					TextView message = (TextView) dialog
							.findViewById(R.id.message);
					message.setText("You Need to Login");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button cancel = (Button) dialog
							.findViewById(R.id.cancelbutton);
					cancel.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(SettingLogin.this, Settings.class);
							startActivity(it);
						}
					});
					dialog.show();
				}
			}
		});
		// Logged-in Employer opens invoices and JobSeeker opens JobseekerResume; logged-out users
		// get the same login prompt as the Applications tab.
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(SettingLogin.this, InvoiceActivity.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(SettingLogin.this, JobseekerResume.class);
						startActivity(i);
					}
				} else{
					final Dialog dialog = new Dialog(SettingLogin.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Alert!");
					TextView message = (TextView) dialog
							.findViewById(R.id.message);
					message.setText("You Need to Login");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button cancel = (Button) dialog
							.findViewById(R.id.cancelbutton);
					cancel.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(SettingLogin.this, Settings.class);
							startActivity(it);
						}
					});
					dialog.show();
				}
			}
		});
		// Value 0 opens Settings; value 1 stacks a new instance of this screen on top. The two
		// checks cannot both match, and any other value does nothing.
		settingtab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 0) {
					Intent i = new Intent(SettingLogin.this, Settings.class);
					startActivity(i);
					
				}
				if (Settings.value == 1) {
					Intent i = new Intent(SettingLogin.this, SettingLogin.class);
					startActivity(i);
				}				
			}
		});
		
		// This is the only role check that tolerates a null group. It ignores Settings.value, so
		// an Employer group relabels four tabs and swaps three icons even when logged out. Any
		// other group, including null, sets just two labels.
		if (Settings.group != null && Settings.group.equals("Employer"))
		{
			TextView tv_job_lerts=(TextView)findViewById(R.id.tv_job_lerts);
			tv_job_lerts.setText("Invoices");
			TextView tv_save_jobs=(TextView)findViewById(R.id.tv_save_jobs);
			tv_save_jobs.setText("Applications");
			TextView tv_search_jobs=(TextView)findViewById(R.id.tv_search_jobs);
			tv_search_jobs.setText("Products");
			TextView tv_home=(TextView)findViewById(R.id.tv_home);
			tv_home.setText("My Jobs");
			Button savedjobs=(Button)findViewById(R.id.savedjobsbutton);
			savedjobs.setBackgroundResource(R.drawable.applicationgrey);
			Button jobalertjobs=(Button)findViewById(R.id.jobalertsbutton);
			jobalertjobs.setBackgroundResource(R.drawable.invoicegreay);
			Button searchjobs=(Button)findViewById(R.id.searchbutton);
			searchjobs.setBackgroundResource(R.drawable.productgrey);
		}
		else
		{
			TextView tv_job_lerts=(TextView)findViewById(R.id.tv_job_lerts);
			tv_job_lerts.setText("Resumes");
			TextView tv_save_jobs=(TextView)findViewById(R.id.tv_save_jobs);
			tv_save_jobs.setText("Applications");
		}
	}
	/**
	 * Empty override: the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
