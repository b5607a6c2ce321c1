package lt.aldeto.apps.farmiscatalog.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity class customized for this project
 */
public abstract class BaseCatalogActivity extends AppCompatActivity
{
    protected Handler mHandler;
    protected Handler mMainLooperHandler;

    protected View mRootView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // for updating title from the manifest label
        refreshTitle();
        // Each creation starts a new background looper thread, quit in onDestroy. mHandler posts
        // work onto it, and mMainLooperHandler posts back to the UI thread.
        HandlerThread handlerThread = new HandlerThread("ss");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        mHandler = new Handler(looper);
        mMainLooperHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background looper thread ends with the activity that started it.
        mHandler.getLooper().quitSafely();
    }

    /**
     * Extract title from AndroidManifest.
     */
    protected void refreshTitle(){
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // A labelRes of 0 means the activity has no label of its own, so the title is left
            // unchanged. Lookup errors are only logged.
            if(activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes);
            }
        }
        catch(Exception e){
            Log.e(getClass().getSimpleName(), "Error while getting activity info. " + e.getMessage(), e);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this overload records the root view, so getContentView() returns null if the
        // content was set some other way.
        mRootView = view;
    }

    public View getContentView(){
        return mRootView;
    }
}
