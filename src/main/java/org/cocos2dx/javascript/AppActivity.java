/*
 * Hosts the Cocos2d-x game as its Android activity and exposes static methods that script code
 * calls through the Java bridge. Most results go back asynchronously as JavaScript call strings,
 * which CallBackTS evaluates on the GL thread. The static field app is set in onCreate for the
 * task's root instance, and most static methods use it as their context, so they need onCreate to
 * have run first. Image picking runs through a permission request, a gallery intent and
 * onActivityResult, which leaves a compressed bitmap in uploadBitmap for SendImage to post.
 * Asset-pack methods wrap the Play asset pack manager, and the lifecycle overrides forward each
 * event to SDKWrapper and the analytics and ad SDKs.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.billingclient.api.BillingClient;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;
import com.tencent.mmkv.MMKV;

import f.d.a.c;
import f.d.a.d_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity{
  public static String TAG = "=================TAG============";
  /**
   * Assigned in onCreate only when this instance is the task root. Static bridge methods
   * dereference it, so calling them before that assignment throws NullPointerException.
   */
  private static AppActivity app;  
  /**
   * Returned by GooglePay.init in onCreate; onDestroy ends its connection when isReady reports
   * true.
   */
  private BillingClient billingClient;
  /**
   * Returned by FacebookAds.init in onCreate; onDestroy destroys it and sets it to null.
   */
  private RewardedVideoAd rewardedVideoAd;
  /**
   * Default MMKV instance, assigned at the end of onCreate; CheckNeedTenjin reads it from
   * onResume, which always runs after onCreate.
   */
  private MMKV kv;

  static public boolean CheckEmulator(){
    boolean isEmulator = c.a(Cocos2dxActivity.getContext(), new d_2() {
				//处理监听
					@Override
					public void a(String msg) {
						Log.d(TAG, "findEmulator: "+msg);
					}
				});
        if(true==isEmulator){
            return isEmulator;
        }
        String baseband_version = getProperty("gsm.version.baseband");
        if(baseband_version.isEmpty()){
            return true;
        }else if(baseband_version.contains("1.0.0.0")){
            return true;
        }
        return false;
  }
   
  /**
   * Reads an Android system property by calling the hidden SystemProperties.get(String) through
   * reflection. The Class object is passed as receiver, which Method.invoke ignores for a static
   * method. Any exception returns null without logging; otherwise the value is logged and
   * returned, and a null result from invoke also gives null.
   */
  @SuppressLint("PrivateApi")
  private static String getProperty(String property) {
    String value = null;
    try {
        Class<?> c = Class.forName("android.os.SystemProperties");
        Method get = c.getMethod("get", String.class);
        Object object = get.invoke(c, property);
        if (object != null){
            value = (String) object;
        }
        
      } catch (Exception e) {
        return null;
      }
    Log.d(TAG, "getProperty: "+value);
    return value;
  }
  public static void getAssetsUpdate(String url){
  }

  /**
   * On API 23 and above it requests both storage permissions with request code 2 only when both
   * are denied, and otherwise opens the gallery at once. onRequestPermissionsResult opens the
   * gallery for code 2 only if the first result is granted. Below API 23 the gallery opens
   * directly.
   */
  public static void PickImage(){
    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      int hasWritePermission = ContextCompat.checkSelfPermission(app, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
              int hasReadPermission = ContextCompat.checkSelfPermission(app, android.Manifest.permission.READ_EXTERNAL_STORAGE);
              if (hasWritePermission != PackageManager.PERMISSION_GRANTED&&hasReadPermission!=PackageManager.PERMISSION_GRANTED) {
                  // 没有权限，向用户请求权限
                  ActivityCompat.requestPermissions(app, new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                          android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                  }, 2);
              } else {
                  ChoseImage();
              }
          } else {
    ChoseImage();
          }
  }
  
  
  public static void APKUpdate(){
  	String pak = GetPackName();
  	try {
  		Uri uri = Uri.parse("market://details?hl=id&id=" + pak);
  		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
  		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		app.startActivity(intent);
  	} catch (Exception e) {
  		e.printStackTrace();
   }
  }
  /**
   * Collects the locale country, the SIM operator code (MCC plus MNC), the operator name, the SIM
   * country ISO and a coarse SIM state, and sends them to the script as one JSON object through
   * GetImsiBack. An empty string comes back for the SIM fields when no SIM information is
   * available.
   */
  public static void GetImsi(){
    String zoneCode = Locale.getDefault().getCountry();
    JSONObject jsonObject = new JSONObject();
    TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

    String imsi = telephonyManager.getSimOperator();
    String imsiName = telephonyManager.getSimOperatorName();
    String imsiCountry = telephonyManager.getSimCountryIso();
    String imsiState = "null";
    // Every state but ready and absent is reported as the string "null".
    if(TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()){
      imsiState = "good";
    }else if(TelephonyManager.SIM_STATE_ABSENT == telephonyManager.getSimState()){
     imsiState = "no-sim";
    }
    try
    {
    jsonObject.put("zoneCode", zoneCode);
    jsonObject.put("imsi", imsi);  
    jsonObject.put("imsiName", imsiName); 
    jsonObject.put("imsiCountry", imsiCountry); 
    jsonObject.put("imsiState", imsiState);  
    }
    catch(Exception e){
    e.printStackTrace();
    }
    // The JSON text is spliced into the call as an object literal, so the script receives an
    // object argument, not a string.
    CallBackTS("NativeJavaBridge.instance.GetImsiBack("+jsonObject.toString()+");");
  }
  /**
   * Appends msg and a newline to Log.txt in the app-specific external files directory, opening a
   * new writer in append mode on each call. Write errors are printed and ignored.
   */
  public static void LocalLog(String msg){
    String logPath = app.getExternalFilesDir(null).toString()+"/Log.txt";
    try {
            FileWriter fw = new FileWriter(logPath, true);
            fw.flush();
            fw.write(msg);
            fw.write("\n");
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
    }
  }

  /**
   * Called from onActivityResult with the picked image URI. It decodes and recompresses the image
   * into uploadBitmap, then sends a quality-100 JPEG of it as base64 to PickImageBack. A null
   * bitmap makes bitmapToBase64 return null, and put with a null value removes the key, so the
   * script gets {}. Any exception calls PickImageBack with no argument.
   */
  private void ChoseBack(Uri uri){

    try {
      // If getBitmapFromUri throws, the assignment does not happen and uploadBitmap keeps its
      // earlier value.
      uploadBitmap = getBitmapFromUri(uri);
    String base64Str = bitmapToBase64(uploadBitmap);

            JSONObject jsonObject = new JSONObject();
                 try
                {
              jsonObject.put("base64", base64Str);  
            
            CallBackTS("NativeJavaBridge.instance.PickImageBack("+jsonObject.toString()+");");
        }
        catch(JSONException e)
        {
          CallBackTS("NativeJavaBridge.instance.PickImageBack();");
        }
   }
    catch (Exception e) {
            CallBackTS("NativeJavaBridge.instance.PickImageBack();");
        }

  }
    
  /**
   * Opens the URI twice. The first pass decodes only the bounds so that unreadable input can be
   * rejected early by returning null. The second pass decodes the full image at its original pixel
   * size and hands it to compressImage.
   */
  private  Bitmap getBitmapFromUri(Uri uri) throws FileNotFoundException,
            IOException {          //压缩照片
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // outWidth and outHeight stay at -1 when the bounds pass cannot decode the stream as an
        // image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

       return compressImage(bitmap);// 再进行质量压缩
    }
  /**
   * Re-encodes the bitmap as JPEG at quality 20 and decodes the result. The returned bitmap keeps
   * its pixel dimensions but carries heavy compression artifacts. If compress returns false, the
   * original bitmap is returned unchanged.
   */
  private  Bitmap compressImage(Bitmap bitmap) {
        int options = 20;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
             if(bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos))
            {
                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                bitmap = BitmapFactory.decodeStream(isBm, null, null);
            }
        return bitmap;
    }
  /**
   * Opens the messaging app's main screen by the MIME type vnd.android-dir/mms-sms with
   * ACTION_MAIN. If no activity handles the intent, the exception is printed and ignored.
   */
  public static void goToSms(String address) {
    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
    sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
    sendIntent.setType("vnd.android-dir/mms-sms");
    try {
      app.startActivity(sendIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Decodes base64 text with Base64.DEFAULT and returns the bitmap, or null when the bytes are not
   * a decodable image. Malformed base64 makes Base64.decode throw IllegalArgumentException.
   */
  public static Bitmap base64ToBitmap(String base64Data) {
    byte[] bytes = Base64.decode(base64Data,Base64.DEFAULT);
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }

  /**
   * Returns null for a null bitmap or on IOException. Otherwise it encodes a quality-100 JPEG as
   * base64 with DEFAULT flags, which wrap lines every 76 characters; JSON string escaping later
   * carries those newlines intact.
   */
  public static String  bitmapToBase64(Bitmap bitmap) {
    String result = null;
    ByteArrayOutputStream baos = null;
    try {
      if (bitmap != null) {
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        baos.flush();
        baos.close();

        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect.
        byte[] bitmapBytes = baos.toByteArray();
        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (baos != null) {
          baos.flush();
          baos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }
  /**
   * Tracks one Adjust event whose revenue is the int amount widened to double, under currency code
   * IDR.
   */
  public static void adjustReportRevenue(String value,int revenue){
    AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
    adjustEvent.setRevenue(revenue, "IDR");
    Adjust.trackEvent(adjustEvent);
  }

  /**
   * Hand-off slot between the instance method ChoseBack, which fills it, and the static SendImage,
   * which takes it and clears it. Being static lets the static bridge method reach the bitmap
   * picked by the activity.
   */
  private static Bitmap uploadBitmap = null;
    /**
     * Posts the picked bitmap to path as multipart form data with the fields mid, type=2 and image
     * (file name mid.jpg). Before posting, String.replace strips every occurrence of the fixed
     * segment from path. The upload runs synchronously on the calling thread, and the connect and
     * read timeouts are 30 seconds each. With no bitmap waiting, nothing is sent and the script
     * gets no callback.
     */
    public static void SendImage(String path,String mid){
        String newPath = path.replace("/teenpatti", "");
    Log.d(TAG, "newPath:  = " + newPath);
    Bitmap bitmap = uploadBitmap;
    // The upload recycles it, so the next SendImage needs a newly picked image.
    uploadBitmap = null;
            String end = "\r\n";
            String twoHyphens = "--";
            // The same boundary goes in the header and in every delimiter. The header reads
            // "multipart/form-data;boundary=******", each part starts with "--******\r\n", and the
            // body ends with "--******--\r\n".
            String boundary = "******";
            if (bitmap != null) {
                ByteArrayOutputStream bm = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bm);
                byte[] bitmapByte = bm.toByteArray();
                // bm.size() equals bitmapByte.length here, so the whole JPEG is written.
                int bitmapSize = bm.size();
                try {
                    // 设置链接
                    URL url = new URL(newPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    // 设置可写入，读取，不使用缓存
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    // 设置请求头请求参数
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    // 请求类型
                    conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            
                    // 写入文件
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    dos.writeBytes(twoHyphens + boundary + end);

                    // Each text part is a header line, a blank line and the value. For mid "42"
                    // this writes the Content-Disposition line, "\r\n\r\n42\r\n" and then the next
                    // delimiter.
                    dos.writeBytes("Content-Disposition: form-data; name=\"mid\"" + end + end + mid + end);
                    dos.writeBytes(twoHyphens + boundary + end);

                    dos.writeBytes("Content-Disposition: form-data; name=\"type\"" + end + end + "2" + end);
                    dos.writeBytes(twoHyphens + boundary + end);

            dos.writeBytes("Content-Disposition: form-data; name=\"image\"; filename=\"" + mid +".jpg" + "\"" + end);
            dos.writeBytes("Content-Type: image/jpg" + end);
                    dos.writeBytes(end);
                    dos.write(bitmapByte, 0, bitmapSize);
                    dos.writeBytes(end);
                    dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
                    dos.flush();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        int ch;
                        StringBuffer b = new StringBuffer();
                        // Reads the body one byte at a time and widens each byte to a char, so
                        // only single-byte text such as ASCII JSON comes through unchanged.
                        while ((ch = is.read()) != -1) {
                            b.append((char) ch);
                        }
                        is.close();

              String result = b.toString();
              Log.d(TAG, "SendImage: "+result);
               try{
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when "path" is missing, which leads to the same
                // failure tip as an empty path.
                String imgPath = jsonObject.getString("path");
                Log.d(TAG, "SendImage: "+imgPath);
                if(imgPath.length()>0){
                  // JSONObject.quote wraps the path in quotes and escapes quotes and backslashes,
                  // so the value reaches the script as one string literal.
                  CallBackTS("NativeJavaBridge.instance.SendImageBack("+JSONObject.quote(imgPath)+");");
                }else{
                  CallBackTS("NativeJavaBridge.instance.Tips(\"Upload failed\");");  
                }
              }
              catch(JSONException e)
              {
                CallBackTS("NativeJavaBridge.instance.Tips(\"Upload failed\");");
              }
                        
                    } else {
                CallBackTS("NativeJavaBridge.instance.Tips(\"Upload failed\");");
                    }

                    dos.close();
                    conn.disconnect();
                    // The bitmap is recycled on both the success path and the exception path, so
                    // it cannot be drawn or uploaded again after this call.
                    bitmap.recycle();
                } catch (Exception e) {
                    bitmap.recycle();
            CallBackTS("NativeJavaBridge.instance.Tips(\"Upload failed\");");  
                }
            }
    }
  /**
   * Returns the requested-orientation constant, which is SCREEN_ORIENTATION_UNSPECIFIED (-1) when
   * none has been requested.
   */
  public static int getOrientation(){
    return app.getRequestedOrientation();
  }
  /**
   * true locks portrait; false allows either landscape direction, following the sensor.
   */
  public static void setOrientation(boolean isPortrait){
    app.setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }
              public static void SetUid(String key,String val){
                
              }
  /**
   * Generates a new random UUID on every call and sends it with Build.MODEL to YKGetUUIDBack.
   * Nothing is stored. GetLocalStorage uses this as its fallback whenever no stored value can be
   * read.
   */
  public static void YKGetUUID(){
                String uuid = java.util.UUID.randomUUID() + "";
    String device = Build.MODEL;
    JSONObject jsonObject = new JSONObject();
         try
        {
      jsonObject.put("uuid", uuid);
      jsonObject.put("device", device);
      
      
            CallBackTS("NativeJavaBridge.instance.YKGetUUIDBack("+jsonObject.toString()+");");
        }
        catch(JSONException e)
        {
          CallBackTS("NativeJavaBridge.instance.YKGetUUIDBack();");  
        }
  }
  /**
   * Looks first for getNewSDPath() + key + "158.data", the name SetLocalStorage writes, and then
   * for getSDPath() + key + ".data". For key "uid" with mounted storage, the first path is
   * <external root>/.system/uid158.data. When neither file exists, or reading fails, it calls
   * YKGetUUID instead, so the script gets either GetLocalStorageBack or YKGetUUIDBack.
   */
  public static void GetLocalStorage(String key){
   String path = getNewSDPath() + key + "158" + ".data";
    File localTag = new File(path);
    if(!localTag.exists())
    {
      path = getSDPath() + key + ".data";
            localTag = new File(path);
            if(!localTag.exists())
            {
              YKGetUUID();
              return ;
            }
    }
    FileInputStream fin = null;
        try
        {
             //建立文件输入流
            fin = new FileInputStream(localTag);
            // The buffer is sized from available() and filled by one read. The bytes are decoded
            // with the platform default charset.
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            String res = new String(buffer);
            JSONObject jsonObject = new JSONObject();
            try
            {
            jsonObject.put("local", res);
                CallBackTS("NativeJavaBridge.instance.GetLocalStorageBack("+jsonObject.toString()+");");
            }
            catch(JSONException e)
            {
              YKGetUUID();
            }
        }catch(Exception e){
    YKGetUUID();
        }
  }
    
  /**
   * Logs msg and reports it to Flurry as an error under the id "ts".
   */
  public static void UpLoadErr(String msg){
    Log.d(TAG, "UpLoadErr: !!!" + msg);
    FlurryAgent.onError("ts","tsError",msg);
  }
  /**
   * Logs msg and sends it to Flurry as the event name.
   */
  public static void UpdateEvent(String msg){
    Log.d(TAG, "UpdateEvent: !!!" + msg);
    FlurryAgent.logEvent(msg);
  }
  
  
  /**
   * Asks Adjust for the advertising ID asynchronously. The callback puts the ID between double
   * quotes as a string argument, and CallBackTS moves the evaluation onto the GL thread.
   */
  public static void googleAdId(){
    Adjust.getGoogleAdId(app, new OnDeviceIdsRead() {
        @Override
        public void onGoogleAdIdRead(String googleAdId) {
            CallBackTS("NativeJavaBridge.instance.googleAdId(\""+googleAdId+"\");");
        }
    });
 }
  
  
  /**
   * The purchase wrappers forward to the GooglePay singleton built from the Application and return
   * nothing themselves. That singleton was first initialized in onCreate.
   */
  public static void CheckGoogleIsConnected(){
    GooglePay.getInstance(app.getApplication()).CheckGoogleIsConnected();
  }
  
  public static void queryNonConsumedPurchase(){
    GooglePay.getInstance(app.getApplication()).queryNonConsumedPurchase();
  }
  /**
   * The FacebookAds and UnityAd singletons are initialized in onCreate, while the AppLovin helpers
   * get their ads created only in the onSdkInitialized callback registered there.
   */
  public static void ShowFaceBookAds(){
   FacebookAds.getInstance(app.getApplication()).showAd();
  }
  
  public static void ShowAdsWithMax(){
    ApplovinAdsHelper.GetInstance().showRewardedVideo();
  }
    
  public static void ShowMaxInAds(){
    ApplovinInterstitialHelper.GetInstance().showInterstitialAd();
  }
  
  public static void  ShowUnityAds(){
    UnityAd.getInstance(app.getApplication()).showUnityAds();
  }
  
 public static void ConsumeGoogleGood(String sku){
    GooglePay.getInstance(app.getApplication()).consume(sku);
  }
  
  
  public static void BuyGoogleGood(String sku){
    GooglePay.getInstance(app.getApplication()).BuyGood(sku);
  }
  
  /**
   * Sends "1" when either permission is already granted, or below API 23. Otherwise it requests
   * both with code 1, and onRequestPermissionsResult later sends "1" or "2" based only on the
   * first result, the READ_EXTERNAL_STORAGE entry.
   */
  public static void CheckRWPermissions(){
    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      int hasWritePermission = ContextCompat.checkSelfPermission(app, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = ContextCompat.checkSelfPermission(app, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED&&hasReadPermission!=PackageManager.PERMISSION_GRANTED) {
                // 没有权限，向用户请求权限
                ActivityCompat.requestPermissions(app, new String[]{
          android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            } else {
              CallBackTS("NativeJavaBridge.instance.CheckRWPermissionsBack(\"1\");");
            }
        } else {
      CallBackTS("NativeJavaBridge.instance.CheckRWPermissionsBack(\"1\");");
        }
  }
  /**
   * Starts downloading one asset pack and registers a listener that reports to infoAssetPack.
   * Statuses 1 to 3 send a whole percentage, 4 sends 200, 5 and 6 send -1, 7 sends -2, 8 sends -4,
   * and any other status sends -3. The listener unregisters itself only after statuses 4, 5, 6 and
   * 8, so it stays registered through 7 and unknown statuses. Each call registers a new listener,
   * so two fetches of one pack double every callback.
   */
  public static void fetch(final String packName) {
        Log.i(TAG, "fetch: " + packName);
        AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(app);

        assetPackManager.fetch(Collections.singletonList(packName));
        assetPackManager.registerListener(new AssetPackStateUpdateListener() {
            @Override
            public void onStateUpdate(AssetPackState assetPackState) {
                // The manager reports every pack to every listener; this one answers for its own
                // pack and is removed once that pack's fetch has ended.
                if (!packName.equals(assetPackState.name())) {
                    return;
                }
                Log.i(TAG, "fetch aps.status: " + assetPackState.status());
                switch (assetPackState.status()) {
                    case 1:
                    case 2:
                    case 3: {
                        // Worked example: 512 bytes downloaded of 2048 give 25.0, sent as 25
                        // through "%.0f". Cases 1 to 3 share this branch.
                        double progress = (assetPackState.bytesDownloaded() * 100.0) / assetPackState.totalBytesToDownload();
                        // When totalBytesToDownload is 0, the division yields NaN or Infinity, and
                        // "%.0f" prints it as such in the callback.
                        Log.i(TAG, String.format("%.0f", progress));
                        CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "'," + String.format("%.0f", progress) + ");");
                        break;
                    }
                    case 4:
                        assetPackManager.unregisterListener(this);
                        CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',200);");
                        break;
                    case 5:
                    case 6:
                        assetPackManager.unregisterListener(this);
                        CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-1);");
                        break;
                    case 7:
                        CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-2);");
                        break;
                    case 8:
                        assetPackManager.unregisterListener(this);
                        CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-4);");
                        break;
                    default:
                        CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-3);");
                        break;
                }
            }
        });

    }

    /**
     * A one-shot query with the same status-to-code mapping as fetch, but no listener is
     * registered or removed. A failed task makes getResult throw RuntimeExecutionException, which
     * is swallowed, so the script gets no callback in that case.
     */
    public static void getPackStates(final String packName) {
        Log.i(TAG, "getPackStates: " + packName);
        AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(app);
        Task<AssetPackStates> task = assetPackManager.getPackStates(Collections.singletonList(packName));
        task.addOnCompleteListener(new OnCompleteListener<AssetPackStates>() {
            @Override
            public void onComplete(Task<AssetPackStates> task) {
                try {
                    AssetPackState aps = task.getResult().packStates().get(packName);
                    Log.i(TAG, "pack aps.status: " + aps.status());
                    switch (aps.status()) {
                        case 1:
                        case 2:
                        case 3: {
                            double progress = (aps.bytesDownloaded() * 100.0) / aps.totalBytesToDownload();
                            // The log keeps two decimals while the callback rounds to none: 12.345
                            // is logged as "12.35" and sent as 12.
                            Log.i(TAG, String.format("%.2f", progress));
                            CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "'," + String.format("%.0f", progress) + ");");
                            break;
                        }
                        case 4:
                            CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',200);");
                            break;
                        case 5:
                        case 6:
                            CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-1);");
                            break;
                        case 7:
                            CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-2);");
                            break;
                        case 8:
                            CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-4);");
                            break;
                        default:
                            CallBackTS("NativeJavaBridge.instance.infoAssetPack('" + packName + "',-3);");
                            break;
                    }
                } catch (RuntimeExecutionException e) {
                }
            }
        });
    }

    public static void removePack(String packName) {
        Log.i(TAG, "removePack: " + packName);
        // The returned task is not kept, so neither completion nor failure of the removal is
        // reported.
        AssetPackManagerFactory.getInstance(app).removePack(packName);
    }

    /**
     * Returns the pack's assets directory path, or an empty string when the manager returns no
     * location for the pack; the script treats that empty string as "no location".
     */
    public static String getPackLocation(String packName) {
        Log.i(TAG, "getPackLocation: " + packName);
        AssetPackLocation assetPackLocation = AssetPackManagerFactory.getInstance(app).getPackLocation(packName);
        if (assetPackLocation == null) {
            Log.i(TAG, "getPackLocation: null");
            return "";
        } else {
            Log.i(TAG, "getPackLocation: " + assetPackLocation.assetsPath());
            return assetPackLocation.assetsPath();
        }
    }

    /**
     * Copies files and recurses into subdirectories, overwriting same-named files under toPath. An
     * empty fromPath, or a subdirectory that fails to copy, returns false. A missing or non-directory
     * source makes list() return null; the resulting NullPointerException is caught and false is
     * returned.
     */
    public static boolean copyPackDir(String fromPath, String toPath) {
        if (fromPath.length() == 0) {
            Log.e(TAG, "copyFolder: from is empty.");
            return false;
        }
        try {
            File targetDir = new File(toPath);
            // mkdirs also creates missing parent directories. If it fails, the copy stops before
            // anything is written.
            if (!targetDir.exists() && !targetDir.mkdirs()) {
                Log.e(TAG, "copyFolder: cannot create directory.");
                return false;
            }
            for (String name : new File(fromPath).list()) {
                File oldFile;
                // Accepts fromPath with or without a trailing separator, so "/a/" and "/a" both
                // give "/a/x" for entry x. The destination and the recursive call always join with
                // "/".
                if (fromPath.endsWith(File.separator)) {
                    oldFile = new File(fromPath + name);
                } else {
                    oldFile = new File(fromPath + File.separator + name);
                }
                if (!oldFile.isDirectory()) {
                    if (!oldFile.exists()) {
                        Log.e(TAG, "copyFolder:  oldFile not exist.");
                        return false;
                    }
                    if (!oldFile.isFile()) {
                        Log.e(TAG, "copyFolder:  oldFile not file.");
                        return false;
                    }
                    if (!oldFile.canRead()) {
                        Log.e(TAG, "copyFolder:  oldFile cannot read.");
                        return false;
                    }
                    FileInputStream fis = new FileInputStream(oldFile);
                    // An existing file of the same name is truncated and overwritten, and the data
                    // is copied in 1024-byte chunks.
                    FileOutputStream fos = new FileOutputStream(toPath + "/" + oldFile.getName());
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fis.close();
                    fos.flush();
                    fos.close();
                } else {
                    // 递归复制子目录
                    if (!copyPackDir(fromPath + "/" + name, toPath + "/" + name)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "copyPackDir form " + fromPath + " to " + toPath);
            return false;
        }
    }

    /**
     * Deletes a file, or a directory tree depth first, with children before their parent because
     * File.delete removes only empty directories. For a missing path, listFiles returns null and
     * the final delete just returns false. Every delete result is ignored.
     */
    public static void deleteSubGameDir(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteSubGameDir(files[i].getAbsolutePath());
                }
            }
        }
        file.delete();
    }

    /**
     * Queues the script for the GL thread, where the JavaScript engine runs, so it can be called
     * from any thread. It returns before the script has run.
     */
    public static void CallBackTS(final String str){
      Cocos2dxHelper.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(str);
      }
    });
    }
  
    /**
     * Replaces the primary clipboard content with arg as plain text under the label "Label".
     */
    public static void CopyString(String arg){
      ClipboardManager manager=(ClipboardManager)app.getSystemService(Activity.CLIPBOARD_SERVICE);
      ClipData data = ClipData.newPlainText("Label", arg);
      manager.setPrimaryClip(data);
  }


  /**
   * Logs out first, clearing any current session, then starts a read-permission login. The result
   * arrives in mCallback through onActivityResult under FB_REQUEST.
   */
  public static void FBLogin(){
    LoginManager.getInstance().logOut();
    LoginManager.getInstance().logInWithReadPermissions(app, Arrays.asList("public_profile"));
  }
  
  /**
   * Joins content and url with a newline into one text and shares it through the system chooser
   * titled "choose one".
   */
  public static void androidShare(String content,String url){
        Log.d(TAG, "androidShare: ***************************");
  
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content+"\n"+url);
        intent.setType("text/plain");
        app.startActivity(Intent.createChooser(intent, "choose one"));
  }
  /**
   * An empty key returns "" without touching MMKV; a key that was never stored makes decodeString
   * return null. MMKV must already be initialized, which onCreate does.
   */
  public static String GetMMVKString(String key){
    if ("".equals(key)) {
    return "";
  }
  return MMKV.defaultMMKV().decodeString(key);
  }
  /**
   * Overwrites getNewSDPath() + key + "158.data" with val, after creating each missing directory
   * level one mkdir at a time. Splitting "/storage/emulated/0/.system/" gives "", "storage",
   * "emulated", "0" and ".system", so thisPath grows as "/", "/storage/" and so on, and each level
   * is checked and created in turn.
   */
  public static void SetLocalStorage(String key,String val){
    String path = getNewSDPath();
    File filePath = new File(path);
    if (!filePath.exists()) {
    String[] strName = path.split("/");
    String thisPath = "";
    for(int i=0;i<strName.length;i++){
      thisPath += strName[i] + "/";
      File thisLocalTag = new File(thisPath);
      if(!thisLocalTag.exists()){
        thisLocalTag.mkdir();
      }
    }
    }
    String thisPath = path+key+"158"+".data";
        try {
      FileWriter fw = new FileWriter(thisPath);
            fw.flush();
            fw.write(val);
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
    }
  }
  
   /**
    * With external storage mounted, returns the hidden .system directory at the storage root,
    * ending in a separator. Otherwise it replaces "<package>/files" in the app's external files
    * path with ".system/". For example, .../Android/data/com.x/files becomes
    * .../Android/data/.system/.
    */
   public static String getNewSDPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+".system"+File.separator;
        } else {
            return app.getExternalFilesDir(null).toString().replace(GetPackName() + "/files", ".system/");
        }
  }
  /**
   * Replaces every dot in the external files path with a slash and appends one. For
   * .../Android/data/com.x.y/files this gives .../Android/data/com/x/y/files/. Only
   * GetLocalStorage reads from this path.
   */
  public static String getSDPath(){
    return app.getExternalFilesDir(null).toString().replace(".", "/") + "/";
  }
  /**
   * An empty key is ignored; otherwise val is stored under key in the default MMKV instance.
   */
  public static void SetMMVKString(String key,String val){
  if ("".equals(key)) {
    return;
  }
  MMKV.defaultMMKV().encode(key, val);
  }
  /**
   * Of these request codes, only PHOTO_REQUEST_GALLERY is matched in onActivityResult.
   */
  public static final int PHOTO_REQUEST_TAKEPHOTO = 1001;// 调用照相机
  public static final int PHOTO_REQUEST_GALLERY = 1002;// 从相册中选择
  public static final int PHOTO_REQUEST_CUT = 1003;// 结果
  
  /**
   * Built once when the class loads, from the external storage root; saveBmpToSd writes to this
   * path.
   */
  private static final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";// 临时文件路径
  private static final Uri uriTempFile = Uri.parse(IMAGE_FILE_LOCATION);

  /**
   * Starts the image picker over external media. The pick comes back in onActivityResult under
   * PHOTO_REQUEST_GALLERY, which passes the URI to ChoseBack.
   */
  private static void ChoseImage(){
    Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          "image/*");
        app.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
  }
  
  public static boolean opFacebookAppPage(String profileId) {
           try {
               // 确认已安装 Facebook 应用
               app.getPackageManager().getPackageInfo("com.facebook.katana", 0);
               Uri uri = Uri.parse("fb://profile/" + profileId);
               Intent it = new Intent(Intent.ACTION_VIEW, uri);
               app.startActivity(it);
           } catch (Exception e) {
               return false;
           }
           return true;
        }
  
	/**
	 * Reads this app's own package name back through PackageInfo and returns an empty string if
	 * that lookup fails.
	 */
	public static String GetPackName(){
		String pack = "";
		try {
				PackageManager manager = app.getPackageManager();
				// 获取packageinfo
				PackageInfo info = manager.getPackageInfo(
						app.getPackageName(), 0);
				// 获取packageName
				pack = info.packageName;

			} catch (Exception e) {
				e.printStackTrace();
		}
		return pack;
	}
  /**
   * Request code matched in onActivityResult to route the login result to mCallbackManager.
   */
  public static final int FB_REQUEST = 64206;
  /**
   * Sends fbid and fbtoken on success; onCancel sends "-2" and onError sends "-1". If building the
   * JSON fails, whatever was put before the failure is still sent.
   */
  private FacebookCallback<LoginResult> mCallback= new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
			        AccessToken accessToken = loginResult.getAccessToken();
         			 JSONObject jsonObject = new JSONObject();
                 				try
                 				{
                  jsonObject.put("fbid", accessToken.getUserId());
                 jsonObject.put("fbtoken", accessToken.getToken());
                
                CallBackTS("NativeJavaBridge.instance.FBLoginBack("+jsonObject.toString()+");");
            }
            catch(JSONException e)
            {
              CallBackTS("NativeJavaBridge.instance.FBLoginBack("+jsonObject.toString()+");");  
            }
        }
 
        @Override
        public void onCancel() {
            CallBackTS("NativeJavaBridge.instance.FBLoginBack(\"-2\");"); 
        }
 
        @Override
        public void onError(FacebookException error) {
            CallBackTS("NativeJavaBridge.instance.FBLoginBack(\"-1\");"); 
        }
    };
  
  
  /**
   * Created in onCreate and registered with LoginManager together with mCallback; onActivityResult
   * feeds it results that carry FB_REQUEST.
   */
  CallbackManager mCallbackManager;


  /**
   * Logs a base64 SHA-1 digest of each signing signature of this package. Any exception is
   * swallowed.
   */
  private void FacebookKeyHash(){
    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);

      for (Signature signature : info.signatures) {
        MessageDigest md = MessageDigest.getInstance("SHA1"); 
        md.update(signature.toByteArray());
        Log.d(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
      }
    } catch (Exception e){

    }
  }

  private void startTenjinSDK(){
   
  }


  /**
   * Reads three MMKV keys: openTenjin (default "true"), tenjinTime in seconds (default 0) and
   * tenjinOverTime (default "180000"). Only the exact string "false" stops it. The first run
   * records the current time and calls startTenjinSDK. Later runs call it only while nowTime -
   * tenjinTime < overtime: with tenjinTime 1,000,000 and the default, resumes before 1,180,000
   * start it. tenjinOverTime must hold a decimal number, or Long.parseLong throws
   * NumberFormatException out of onResume.
   */
  private void CheckNeedTenjin(){
    long nowTime = System.currentTimeMillis()/1000;
    long tenjinTime = kv.decodeLong("tenjinTime", 0);
    String openTenjin = kv.decodeString("openTenjin", "true");
    long overtime = Long.parseLong(kv.decodeString("tenjinOverTime", "180000"));
    Log.d(TAG, "CheckNeedTenjin.." + openTenjin + "..."+ overtime);
    if(openTenjin.compareTo("false")==0){
      Log.d(TAG, "tenjin not open: " );
      return;
    }
    Log.d(TAG, "222CheckNeedTenjin.." + openTenjin);
    if(0==tenjinTime){
      Log.d("CheckNeedTenjin", "CheckNeedTenjinAAAAAAA: "+ tenjinTime);
      startTenjinSDK();
      kv.encode("tenjinTime", nowTime);
    }else{
      Log.d("CheckNeedTenjin", "CheckNeedTenjinBBBBBBB: "+ tenjinTime);
      if((nowTime-tenjinTime)<overtime){
        startTenjinSDK();
      }
    }

  }

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the task's root instance initializes. A non-root instance finishes and returns here
    // without assigning app, so every static bridge method keeps using the root instance. onDestroy
    // repeats the same check so teardown runs only for an instance that got past this point.
    if (!isTaskRoot()) {
        finish();
        return;
    }
    // SDKWrapper is initialized before app is assigned, so work inside its init cannot rely on the
    // static app field.
    SDKWrapper.getInstance().init(this);
    app = this;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    mCallbackManager = CallbackManager.Factory.create();
    LoginManager.getInstance().registerCallback(mCallbackManager, mCallback); 
    FacebookKeyHash();
    // GooglePay and FacebookAds init return the clients that onDestroy later closes and destroys.
    billingClient = GooglePay.getInstance(getApplication()).init(this);
    rewardedVideoAd = FacebookAds.getInstance(getApplication()).init(this);
    UnityAd.getInstance(getApplication()).initialUnity(this);
    FlurryAgent.Builder builder = new FlurryAgent.Builder();
    builder.withDataSaleOptOut(false);

    builder.withCaptureUncaughtExceptions(true);

    builder.withIncludeBackgroundSessionsInMetrics(true);

    builder.withLogLevel(Log.VERBOSE);

    builder.withPerformanceMetrics(FlurryPerformance.ALL);

    builder.build(this, "YOUR_ANALYTICS_API_KEY");
    CrashHandler crashHandler = CrashHandler.getInstance();
    // 注册crashHandler
    crashHandler.init(getApplicationContext());
    AppLovinSdk.getInstance(this).setMediationProvider("max");
    // The ad helpers create their ads only after AppLovin reports initialization. getContext()
    // returns this Cocos2dx activity's context, which is cast to Activity.
    AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener(){
        @Override
        public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
        {
            Log.d(TAG, "Start loading ads here..." );
            ApplovinAdsHelper.GetInstance().createRewardedAd((Activity) getContext());
            ApplovinInterstitialHelper.GetInstance().createInterstitialAd((Activity) getContext());
        }
    } );
    // MMKV is initialized last, so kv and the MMKV-backed bridge methods are usable only after
    // onCreate has finished.
    MMKV.initialize(this);
    kv = MMKV.defaultMMKV();
  }



  @Override
  protected void onDestroy(){
    super.onDestroy();
    if (!isTaskRoot()) {
        return;
    }
    SDKWrapper.getInstance().onDestroy();
    if (billingClient.isReady()) {
      Log.d(TAG, "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
    }
    // Setting the field to null after destroy means a repeated onDestroy skips this block.
    if (null != rewardedVideoAd) {
      rewardedVideoAd.destroy();
            rewardedVideoAd = null;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults); 
    if (requestCode == 1) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        CallBackTS("NativeJavaBridge.instance.CheckRWPermissionsBack(\"1\");");
      }else{
        CallBackTS("NativeJavaBridge.instance.CheckRWPermissionsBack(\"2\");");
      }
    }else if(requestCode == 2){
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        ChoseImage();
      }else{
        CallBackTS("NativeJavaBridge.instance.Tips(\" No permission, please go to the system settings to open camera permissions! \");");
      }
    }
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // SDKWrapper sees every result before the local switch. Gallery results are ignored on cancel
    // or when no data URI is present, and other request codes pass without action.
    SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
    case PHOTO_REQUEST_GALLERY:// 相册
      if (data != null&&null!=data.getData()&&resultCode == RESULT_OK){
       
      ChoseBack(data.getData());
      }
      break;
    case FB_REQUEST:
          mCallbackManager.onActivityResult(requestCode, resultCode, data);
        break;
    }
    
  }
 
  /**
   * Writes bm as a quality-100 JPEG to the temp.jpg path, creating the file if needed. I/O and
   * out-of-memory errors are printed. The finally block closes the stream again, which has no
   * effect once the try has already closed it.
   */
  private void saveBmpToSd(Bitmap bm) {
    
        // 新建文件
        File f = new File(uriTempFile.getPath());
        FileOutputStream fos = null;
        try {
                f.createNewFile();
                fos = new FileOutputStream(f);
                // 把位图输出到指定的文件中
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
        } catch (FileNotFoundException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        } catch (OutOfMemoryError e) {
          e.printStackTrace();
        } finally {
                if (null != fos) {
                        try {
                                fos.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
        }
    }
    
  @Override
  protected void onResume() {
    super.onResume();
    SDKWrapper.getInstance().onResume();
    // Adjust.onResume and Adjust.onPause are paired to mark session activity. CheckNeedTenjin runs
    // on every resume, including the first one after onCreate.
    Adjust.onResume();
    CheckNeedTenjin();
  }

  @Override
  protected void onStart() {
    SDKWrapper.getInstance().onStart();
        super.onStart();
  }

  @Override
  protected void onPause() {
    super.onPause();
    SDKWrapper.getInstance().onPause();
    Adjust.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    SDKWrapper.getInstance().onStop();
  }

  @Override
  public void onBackPressed() {
    // super is not called, so the back key never finishes the activity by itself; the script
    // decides what happens through ClickBack.
    SDKWrapper.getInstance().onBackPressed();
    CallBackTS("NativeJavaBridge.instance.ClickBack();");
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    SDKWrapper.getInstance().onConfigurationChanged(newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    SDKWrapper.getInstance().onNewIntent(intent);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    SDKWrapper.getInstance().onRestart();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    SDKWrapper.getInstance().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public Cocos2dxGLSurfaceView onCreateView() {
    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    // Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
    // buffer.
    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
    return glSurfaceView;
  }

}
