/*
 * Checks HomeScreen's launch, reminder, settings, rate, back and interstitial behaviour. Each test
 * launches the screen through AppStart.launch against the shared PromoStore and inspects
 * Robolectric shadows for started activities, alarms, notifications, dialogs, toasts and logs. The
 * tests rely on preferences starting empty, as Robolectric gives every test a fresh application,
 * so the first launch in a test always counts as the app's first.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.ixberix.bodyslimfacethinselfiephoto.AppStart;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The application Robolectric creates for the test, used here for system services, resources
	 * and the package name.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private HomeScreen launch() throws Exception {
		return (HomeScreen) AppStart.launch(AppStart.store().url()).get();
	}

	/** Launches, forgets the intro and clicks the control. */
	private Intent click(int id) throws Exception {
		// On a first launch HomeScreen starts IntroActivity, so the queue of started activities is
		// cleared before the click. The result is then only what the click started, or null.
		HomeScreen home = launch();
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * A notification posted beforehand shows that launch clears existing notifications. The alarm
	 * is checked to repeat every 86400000 ms, that is 24 hours, with its first trigger at 21:00,
	 * and to target AlarmReceiver.
	 */
	@Test
	public void firstLaunchOpensIntroSetsReminderAndClearsNotifications() throws Exception {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.notify(7, new Notification());

		HomeScreen home = launch();
		Intent intro = shadowOf(home).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		// One launch leaves a count of 1 and a saved day equal to today's day of month.
		assertEquals(1, Preferencemanager.getLaunchCount());
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Preferencemanager.getSavedDay());
		assertEquals(0, shadowOf(notifications).size());
		// Under Robolectric the requested interstitial reports itself loaded by the time launch
		// returns.
		assertTrue(AppState.interstitialAd.ad.isLoaded());

		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(86400000, alarm.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// The intro is built from the very intent HomeScreen sent, and its button finishes it.
		IntroActivity introScreen = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
		introScreen.findViewById(R.id.btnStart).performClick();
		assertTrue(introScreen.isFinishing());

		// A second launch in the same test raises the count to 2 and starts no intro, so the intro
		// belongs to the first launch only.
		assertNull(shadowOf(launch()).getNextStartedActivity());
		assertEquals(2, Preferencemanager.getLaunchCount());
	}

	/**
	 * Firing the scheduled alarm's PendingIntent and idling the looper delivers the broadcast to
	 * AlarmReceiver. The resulting notification must carry the app name, the reminder text and a
	 * tap intent for HomeScreen.
	 */
	@Test
	public void reminderNotificationOpensHome() throws Exception {
		launch();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
		assertEquals(app.getString(R.string.reminder), shadowOf(notification).getContentText().toString());
		assertEquals(HomeScreen.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/**
	 * The field starts with the stored folder. " " trims to empty, so a toast appears and the
	 * screen stays open. A real path is saved to both the preference and AppState, and the screen
	 * closes.
	 */
	@Test
	public void settingKeepsNewFolderAndRefusesEmptyOne() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class, click(R.id.frmsetting)).setup().get();
		EditText location = (EditText) setting.findViewById(R.id.etLocation);
		assertEquals(Preferencemanager.getDefaultLocation(), location.getText().toString());

		location.setText(" ");
		setting.findViewById(R.id.btnSave).performClick();
		assertEquals(app.getString(R.string.empty_location), ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());

		location.setText("/sdcard/Slim");
		setting.findViewById(R.id.btnSave).performClick();
		assertTrue(setting.isFinishing());
		assertEquals("/sdcard/Slim", Preferencemanager.getDefaultLocation());
		assertEquals("/sdcard/Slim", AppState.defaultLocation);
	}

	/**
	 * Without package checks, the store Uri is started as is. A browser is then registered for the
	 * web page only, and checkActivities(true) makes starting the unresolvable store Uri throw, so
	 * HomeScreen must fall back to the web page.
	 */
	@Test
	public void rateUsOpensStoreAppElseWebPage() throws Exception {
		String store = "market://details?id=" + app.getPackageName();
		assertEquals(Uri.parse(store), click(R.id.frmRateUs).getData());

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(web.getData(), click(R.id.frmRateUs).getData());
	}

	/**
	 * Online, back starts AdScreen. No only finishes it, while Yes also kills the process, which
	 * ShadowProcess records instead of dying. The second AdScreen is built without an intent just
	 * to reach Yes.
	 */
	@Test
	public void backOpensExitScreenOnlineAndDialogOffline() throws Exception {
		HomeScreen home = launch();
		shadowOf(home).clearNextStartedActivities();
		home.onBackPressed();
		AdScreen exit = Robolectric.buildActivity(AdScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
		exit.findViewById(R.id.btnNo).performClick();
		assertTrue(exit.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		exit = Robolectric.buildActivity(AdScreen.class).setup().get();
		exit.findViewById(R.id.btnYes).performClick();
		assertTrue(exit.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// With no active network, HomeScreen asks with the sure_exit dialog instead. The negative
		// button dismisses it and keeps the screen, and the positive one finishes it; the looper
		// is idled after each click so the click's posted work runs.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	/**
	 * With pendingAction set, a resume shows the loaded interstitial once, logged under the "Ads"
	 * tag, and resets pendingAction to 0, so a second resume logs nothing more.
	 */
	@Test
	public void loadedInterstitialShownOnResumeAfterPendingAction() throws Exception {
		ActivityController<?> home = AppStart.launch(AppStart.store().url());
		// Logs from the launch are dropped so that only the resumes are counted.
		ShadowLog.clear();
		AppState.pendingAction = 1;
		home.pause().resume();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		assertEquals(0, AppState.pendingAction);
		home.pause().resume();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}
}
