/*
 * Gives Robolectric tests an AppActivity started by the launcher intent and reads back the script
 * lines the app logs under the tag Cocos2dxJavascriptJavaBridge. A test starts the app, calls idle
 * after any call whose answer is posted to the main looper, then reads scripts or answer.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts AppActivity as the launcher does and reads the lines of script the app sends. */
final class LaunchedApp {
    static AppActivity launch() {
        return start().get();
    }

    /** Resolves the manifest's MAIN/LAUNCHER entry and runs that activity to resumed. */
    static ActivityController<AppActivity> start() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the package limits resolution to this app, so the assertion below proves the
        // manifest makes AppActivity its launcher entry.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup() takes the activity through create, start, post-create, resume and visible; idle
        // then runs the SDK callbacks posted during those steps.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Runs what the SDKs have posted to the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> scripts() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The argument of the last line of script, which must call NativeJavaBridge.instance.method. */
    static String answer(String method) {
        List<String> lines = scripts();
        // With nothing logged, the empty script fails the assertion below, whose message prints
        // the script, instead of get throwing.
        String script = lines.isEmpty() ? "" : lines.get(lines.size() - 1);
        String prefix = "NativeJavaBridge.instance." + method + "(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(");"));
        // E.g. method infoAssetPack and script
        // NativeJavaBridge.instance.infoAssetPack('level2',200); give 'level2',200: the prefix is
        // cut and the closing ");" dropped.
        return script.substring(prefix.length(), script.length() - 2);
    }
}
