/*
 * Exercises AppActivity's static bridge methods on an app launched under Robolectric. Their
 * replies to the scripts are read through LaunchedApp.answer, and their side effects through
 * Android shadows: the log buffer, the Log.txt file, the clipboard, started intents, telephony and
 * installed packages. The two helpers turn one tag's log into newline-ended lines and read Log.txt
 * from the activity's external files directory, where LocalLog writes.
 */
package org.cocos2dx.javascript;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Each message is followed by a newline, so one contains check can match several consecutive
     * messages, as the Analytics check does.
     */
    private static String logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").reduce("", String::concat);
    }

    /**
     * Reads the whole file LocalLog appends to, so it includes every earlier write in the same
     * test.
     */
    private static String localLog(AppActivity activity) throws Exception {
        return new String(Files.readAllBytes(new File(activity.getExternalFilesDir(null), "Log.txt").toPath()));
    }

    @Test
    public void startKeepsTenjinTimeAndLogsCrashesBeforeTheKeptHandler() throws Exception {
        // An array so the lambda can store the exception it receives.
        Throwable[] handed = new Throwable[1];
        // Installed before launch so that the crash handler the app sets up keeps this one as the
        // handler it passes crashes to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed[0] = e);
        AppActivity activity = LaunchedApp.launch();
        long stored = MMKV.defaultMMKV().decodeLong("tenjinTime", 0);
        // tenjinTime is stored in seconds and must lie within 5 s of now, which allows for the
        // time launch takes: stored 100 passes while now is up to 104 and fails at 105.
        assertTrue(Math.abs(stored - System.currentTimeMillis() / 1000) < 5);

        IllegalStateException crash = new IllegalStateException("boom");
        // Calls the handler now installed, the app's, directly instead of throwing, so the test
        // thread survives.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // The exact exception object reached the handler installed before launch.
        assertEquals(crash, handed[0]);
        // The log begins with the trace's first line, the exception class and message, followed by
        // a tab-indented frame.
        assertTrue(localLog(activity).startsWith("java.lang.IllegalStateException: boom\n\tat "));

        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        // A second AppActivity that is not the root of its task finishes itself during create.
        assertTrue(second.create().get().isFinishing());
    }

    @Test
    public void checkEmulatorLooksAtTheBaseband() {
        LaunchedApp.launch();
        assertTrue(AppActivity.CheckEmulator()); // no baseband
        // This baseband value still counts as an emulator.
        ShadowSystemProperties.override("gsm.version.baseband", "1.0.0.0");
        assertTrue(AppActivity.CheckEmulator());
        // Only this longer value makes CheckEmulator answer false here.
        ShadowSystemProperties.override("gsm.version.baseband", "M8996-AAAAANAZM-1.43");
        assertFalse(AppActivity.CheckEmulator());
    }

    @Test
    public void getImsiAnswersTheSim() throws Exception {
        AppActivity activity = LaunchedApp.launch();
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        // The operator code is reported unchanged under "imsi".
        shadowOf(telephony).setSimOperator("51010");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        AppActivity.GetImsi();
        JSONObject imsi = new JSONObject(LaunchedApp.answer("GetImsiBack"));
        assertEquals("51010", imsi.getString("imsi"));
        // An absent SIM is reported as "no-sim".
        assertEquals("no-sim", imsi.getString("imsiState"));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_NOT_READY);
        AppActivity.GetImsi();
        // A SIM that is not ready gives the state "null".
        assertEquals("null", new JSONObject(LaunchedApp.answer("GetImsiBack")).getString("imsiState"));
    }

    @Test
    public void deviceAnswers() throws Exception {
        AppActivity activity = LaunchedApp.launch();
        AppActivity.YKGetUUID();
        JSONObject uuid = new JSONObject(LaunchedApp.answer("YKGetUUIDBack"));
        // 36 is the length of a UUID in its usual text form: 32 hex digits and four hyphens.
        assertEquals(36, uuid.getString("uuid").length());
        assertEquals(Build.MODEL, uuid.getString("device"));
        // GetPackName returns its value directly instead of answering through a script.
        assertEquals(activity.getPackageName(), AppActivity.GetPackName());

        // true selects portrait and false selects sensor landscape, which follows the device
        // between both landscape sides.
        AppActivity.setOrientation(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, AppActivity.getOrientation());
        AppActivity.setOrientation(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, AppActivity.getOrientation());

        AppActivity.CopyString("code 42");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The copied text becomes the first item of the primary clip.
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppActivity.LocalLog("first");
        AppActivity.LocalLog("second");
        // Each LocalLog call appends one newline-ended line to the same file, in call order.
        assertEquals("first\nsecond\n", localLog(activity));
    }

    @Test
    public void storageKeepsValues() throws Exception {
        LaunchedApp.launch();
        AppActivity.SetLocalStorage("account", "{\"id\":7}");
        // Setting a key again replaces its value.
        AppActivity.SetLocalStorage("account", "{\"id\":8}");
        AppActivity.GetLocalStorage("account");
        // The answer wraps the stored text under "local" as a string, so the latest value comes
        // back as written.
        assertEquals("{\"id\":8}", new JSONObject(LaunchedApp.answer("GetLocalStorageBack")).getString("local"));
        AppActivity.GetLocalStorage("unknown");
        // For an unknown key the test reads a YKGetUUIDBack answer, not a GetLocalStorageBack one.
        LaunchedApp.answer("YKGetUUIDBack");

        AppActivity.SetMMVKString("lang", "id");
        assertEquals("id", AppActivity.GetMMVKString("lang"));
        // A key that was never set gives null.
        assertNull(AppActivity.GetMMVKString("missing"));
        AppActivity.SetMMVKString("", "x");
        // The empty key is stored and read back like any other key.
        assertEquals("", AppActivity.GetMMVKString(""));
    }

    @Test
    public void intentsAreStarted() {
        AppActivity activity = LaunchedApp.launch();
        ShadowActivity shadow = shadowOf(activity);
        AppActivity.APKUpdate();
        // APKUpdate opens the store page of the app's own package, with hl set to id.
        assertEquals("market://details?hl=id&id=" + activity.getPackageName(),
                shadow.getNextStartedActivity().getDataString());
        AppActivity.goToSms("12345");
        // goToSms starts an intent of the SMS type.
        assertEquals("vnd.android-dir/mms-sms", shadow.getNextStartedActivity().getType());
        AppActivity.androidShare("Join me", "https://example.com/join");
        // androidShare starts a chooser, and the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent shared = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The title and the link are joined by a newline into one text.
        assertEquals("Join me\nhttps://example.com/join", shared.getStringExtra(Intent.EXTRA_TEXT));

        // Without the com.facebook.katana package installed, the call returns false and starts
        // nothing.
        assertFalse(AppActivity.opFacebookAppPage("1234"));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertTrue(AppActivity.opFacebookAppPage("1234"));
        assertEquals("fb://profile/1234", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void analyticsAndAdjustReceiveEvents() {
        LaunchedApp.launch();
        AppActivity.UpLoadErr("TypeError: x is undefined");
        AppActivity.UpdateEvent("level_up");
        // UpLoadErr logs under a tsError label, and the two messages must appear consecutively in
        // this order.
        assertTrue(logged("Analytics").contains("error ts (tsError): TypeError: x is undefined\nevent: level_up\n"));
        AppActivity.adjustReportRevenue("pack", 15000);
        // The revenue 15000 is formatted as a double, followed by the currency IDR.
        assertTrue(logged("Adjust").contains("event YOUR_ADJUST_EVENT_TOKEN revenue 15000.0 IDR"));

        AppActivity.googleAdId();
        // The ad id arrives from background work, so it is read only after idling.
        LaunchedApp.idle();
        // The answer is a quoted, 36-character string of lowercase hex digits and hyphens.
        assertTrue(LaunchedApp.answer("googleAdId").matches("\"[0-9a-f-]{36}\""));
    }

    @Test
    public void backAnswersClickBack() {
        LaunchedApp.launch().onBackPressed();
        // The back press sends ClickBack with no argument, so its answer is empty.
        assertEquals("", LaunchedApp.answer("ClickBack"));
    }
}
