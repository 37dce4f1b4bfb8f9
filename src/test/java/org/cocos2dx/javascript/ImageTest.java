/*
 * Tests the image bridge calls: the storage permission check, picking a picture from the gallery,
 * and uploading the picked picture over HTTP. Permission prompts are answered by handing the last
 * request back to onRequestPermissionsResult. The gallery is answered with a content URI whose
 * stream is a generated PNG. The upload tests run a real HTTP server, either the UploadServer
 * script in a separate Java process or a JDK HttpServer inside the test.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    private static void answerPermissions(AppActivity activity, int requestCode, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code tells which call asked: 1 for CheckRWPermissions, 2 for PickImage.
        assertEquals(requestCode, request.requestCode);
        // Both requested permissions get the same result, one array entry each.
        activity.onRequestPermissionsResult(requestCode, request.requestedPermissions, new int[]{result, result});
    }

    /** PickImage with storage granted, the gallery answering with a 64x48 picture. */
    private static void pickImage() {
        AppActivity activity = LaunchedApp.launch();
        AppActivity.PickImage();
        // PickImage asks for storage with request code 2 before it opens the gallery.
        answerPermissions(activity, 2, PERMISSION_GRANTED);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64x48 bitmap, compressed as PNG, stands as the gallery's file.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves these bytes for the picked URI, with a fresh stream for each
        // open.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // The gallery answers with the URI as the result's data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void checkRWPermissionsAnswersTheGrant() {
        AppActivity activity = LaunchedApp.launch();
        AppActivity.CheckRWPermissions();
        // A denial answers "2".
        answerPermissions(activity, 1, PERMISSION_DENIED);
        assertEquals("\"2\"", LaunchedApp.answer("CheckRWPermissionsBack"));
        // Once the permission is granted, the next call answers "1" without a permission result
        // being fed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppActivity.CheckRWPermissions();
        assertEquals("\"1\"", LaunchedApp.answer("CheckRWPermissionsBack"));
    }

    @Test
    public void pickImageAnswersBase64OrTips() throws Exception {
        pickImage();
        // The picture comes back as Base64 under "base64", and the decoded bytes must give an
        // image of the same 64x48 size.
        byte[] jpeg = Base64.decode(new JSONObject(LaunchedApp.answer("PickImageBack")).getString("base64"), Base64.DEFAULT);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(64, picture.getWidth());
        assertEquals(48, picture.getHeight());

        AppActivity activity = LaunchedApp.launch();
        AppActivity.PickImage();
        answerPermissions(activity, 2, PERMISSION_DENIED);
        // Without storage permission, PickImage answers through Tips with a message whose text
        // starts with a space.
        assertTrue(LaunchedApp.answer("Tips").startsWith("\" No permission"));
    }

    @Test
    public void sendImageUploadsToTheServerStandIn() throws Exception {
        // The server writes uploads into this fresh directory, so the returned path can be checked
        // against it.
        File uploads = Files.createTempDirectory("uploads").toFile();
        // Runs the UploadServer source file with the running JDK's java, port 0 and the upload
        // directory; port 0 lets the system pick a free port. Merging stderr into stdout lets the
        // first line be read from one stream.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/UploadServer.java", "0", uploads.getPath()).redirectErrorStream(true).start();
        try {
            // The server's first line is "listening on " followed by its base URL, and it is read
            // before anything is sent.
            String listening = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            pickImage();
            // Appending "upload" directly relies on the printed URL ending with a slash.
            String url = listening.replace("listening on ", "") + "upload";
            // The id 42 is passed along, and the saved file's name starts with it and an
            // underscore.
            AppActivity.SendImage(url, "42");
            // The answer is a JSON string; JSONTokener reads it to drop the quotes.
            String path = (String) new JSONTokener(LaunchedApp.answer("SendImageBack")).nextValue();
            assertTrue(path, path.startsWith(new File(uploads, "42_").getPath()));
            assertTrue(new File(path).length() > 0);
            // A second upload with the same arguments sends no further script line, so the count
            // stays the same.
            int sent = LaunchedApp.scripts().size();
            AppActivity.SendImage(url, "42");
            assertEquals(sent, LaunchedApp.scripts().size());
        } finally {
            // Destroys the server process even when an assertion fails, so it does not outlive the
            // test.
            server.destroy();
        }
    }

    @Test
    public void answerWithoutPathIsUploadFailed() throws Exception {
        // Bound to the loopback address with port 0, so the system picks a free port, which is
        // read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Reads the whole request body before answering.
            exchange.getRequestBody().readAllBytes();
            // Status 200 with a body length of 2, the length of "{}".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            pickImage();
            AppActivity.SendImage("http://localhost:" + server.getAddress().getPort() + "/upload", "42");
            // A 200 answer whose JSON has no path is reported through Tips as "Upload failed".
            assertEquals("\"Upload failed\"", LaunchedApp.answer("Tips"));
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
