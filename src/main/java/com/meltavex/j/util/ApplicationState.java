/*
 * Sets up process-wide state when the application starts. It hands the application context to the
 * global, preference and crash helpers, and records which kind of network is connected. It then
 * builds a user agent from device info plus that network type and stores one shared HTTP client on
 * LoginChecker. onCreate must run before incrementRunCount or checkDebuggable, since both read
 * appContext. cleanup and onTerminate undo the same two things: they reset preferences and close
 * the shared client.
 */
package com.meltavex.j.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import dalvik.system.VMRuntime;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

import unnamed.CrashHandler;
import unnamed.LoginChecker;
import unnamed.PrefStore;
import unnamed.AppGlobals;
import unnamed.AppLog;
import unnamed.ViewUtils;

public class ApplicationState extends Application {

    public static Context appContext;

    public static Handler mainHandler;
    public static Handler backgroundHandler;

    public static boolean ready = false;

    public static int[] counters = new int[6];

    public static long launchTime = 0;
    public static long lastTime = 0;

    /**
     * Created in onCreate, so getGlobalBundle returns null until then.
     */
    private static Bundle globalBundle;

    public static final void cleanup(){
        PrefStore.reset();
        LoginChecker.closeHttpClient();
    }

    /**
     * Counts launches per app version under a key such as "runcount1.2" for version name 1.2. A
     * stored "4" becomes "5" and 5 is returned. A missing or non-numeric value counts from 0, so
     * the first call returns 1.
     */
    public static int incrementRunCount(){
        String countString = PrefStore.getString("runcount" + ViewUtils.getVersionName(appContext));
        int number = 0;

        // Any parse failure leaves number at 0.
        try {
            number = Integer.parseInt(countString);
        } catch (Exception e) {
        }

        String key = "runcount" + ViewUtils.getVersionName(appContext);
        PrefStore.putString(key, String.valueOf(++number));

        return number;
    }

    public static Bundle getGlobalBundle(){
        return ApplicationState.globalBundle;
    }

    // Turns logging on when the app is built debuggable
    private static boolean checkDebuggable(){
        // Returns false only when the package lookup throws; a non-debuggable build leaves
        // AppLog.enabled unchanged.
        boolean successful = true;
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0);
            boolean debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));

            if( debuggable ) {
                AppLog.enabled = true;
            }
        } catch (Exception e) {
            successful = false;
            e.printStackTrace();
        }

        return successful;
    }


    @Override
    public void onCreate(){
        super.onCreate();

        // appContext is assigned inside the call, so AppGlobals and the two helpers after it all
        // receive the same context.
        AppGlobals.init(appContext = getApplicationContext());
        PrefStore.initStorage(appContext);
        CrashHandler.init(appContext);


        //===== User agent AND HttpClient from LoginChecker
        Context context = appContext;

        // Record the type of the connected network
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no network is connected, networkType keeps whatever value it already had.
        if(connectivityManager != null){
            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
            if(networks != null){
                for(int i = 0; i < networks.length; i++){
                    if(networks[i].getState() == NetworkInfo.State.CONNECTED){
                        // A connected non-mobile network wins and stops the scan. A connected
                        // mobile network only sets gprs and keeps scanning, so mobile-connected
                        // followed by WiFi-connected ends as WiFi.
                        if(networks[i].getType() != ConnectivityManager.TYPE_MOBILE){
                            LoginChecker.networkType = "WiFi";
                            break;
                        }
                        LoginChecker.networkType = "gprs";
                    }
                }
            }
        }

        //===== The user agent carries the device info
        String device = PrefStore.getDeviceInfo(context);

        // The user agent is the device info followed by, for example, "network_type=WiFi;", so it
        // reflects only the network seen at startup.
        LoginChecker.userAgent = device + "network_type=" + LoginChecker.networkType + ";";

        //Make sure everything is clean at the start
        if(LoginChecker.httpClient != null){
            // A client left over from an earlier onCreate is closed before it is replaced.
            LoginChecker.closeHttpClient();
        }


        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        // With expect-continue on, a request with a body waits for the server's 100 Continue
        // before sending that body.
        HttpProtocolParams.setUseExpectContinue(params, true);

        HttpProtocolParams.setUserAgent(params, LoginChecker.userAgent);

        //Connection and socket timeouts in milliseconds
        params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
        // Both timeouts are 60000 ms, i.e. 60 seconds: one for connecting and one for waiting on
        // data.
        params.setParameter(HttpConnectionParams.SO_TIMEOUT, 60000);

        //===== register some schemes
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register( new Scheme("http", PlainSocketFactory.getSocketFactory(), 80) );

        schemeRegistry.register( new Scheme("https", SSLSocketFactory.getSocketFactory(), 443) );

        //===== Create the client manager
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager( params, schemeRegistry );

        // The thread-safe connection manager lets this single client serve requests from several
        // threads at once.
        LoginChecker.httpClient = new DefaultHttpClient(connManager, params);
        //=====

        VMRuntime.getRuntime().setMinimumHeapSize(20971520);
        // The minimum heap set above is 20971520 bytes, i.e. 20 MiB; the 0.75 target utilization
        // is passed to the VM's heap sizing.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

        globalBundle = new Bundle();

        // Runs last, once appContext is set, so logging gets switched on for debuggable builds.
        checkDebuggable();
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();

        // Requests a garbage collection and logs a warning; nothing else is freed here.
        System.gc();
        AppLog.warn("ApplicationState", "on low memory!!!!!");
    }

    @Override
    public void onTerminate(){
        // Same steps as cleanup, done before the superclass call.
        PrefStore.reset();
        LoginChecker.closeHttpClient();
        super.onTerminate();
    }

}
