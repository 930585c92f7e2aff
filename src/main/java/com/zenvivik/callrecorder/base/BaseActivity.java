/*
 * Base activity for the app's screens. onCreate applies the saved theme and creates a
 * CompositeSubscription. addSubscribe collects subscriptions there, and unsubscribed() cancels
 * them together. Resume and pause are reported to MobclickAgent. Helpers start or finish screens
 * with slide animations and launch share, rate and email intents. When no app can handle an
 * intent, they show the given text as a toast.
 */
package com.zenvivik.callrecorder.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zenvivik.callrecorder.R;
import com.zenvivik.callrecorder.util.ThemeUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**基本的Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    private CompositeSubscription mSubscriptions;

    private ThemeUtils themeUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is loaded right after super.onCreate, before a subclass carries on with its
        // own onCreate.
        themeUtils=new ThemeUtils(this);
        themeUtils.loadTheme(this);
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected ThemeUtils getThemeUtils(){
        return themeUtils;
    }

    protected void  addSubscribe(Subscription subscribe){
        // Subscriptions that are already finished are skipped. So is everything once the composite
        // has been unsubscribed, and after unsubscribed() that holds for the rest of the
        // activity's life.
        if (subscribe.isUnsubscribed() ||
                mSubscriptions.isUnsubscribed()){
            return;
        }
        mSubscriptions.add(subscribe);
    }

    protected void unsubscribed(){
        if (!mSubscriptions.isUnsubscribed()){
            mSubscriptions.unsubscribe();
            mSubscriptions.clear();
        }
    }

    /**启动一个界面并飞入效果*/
    protected void startActivityAnimLeftToRight(Intent intent){
        startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to replace the default
        // animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**关闭一个Activity并弹出效果*/
    protected void finishActivityAnimRightToLeft(Activity activity){
        // The finish animation is set on this activity, and the activity finished is the one
        // passed in.
        activity.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    protected void shareThisApp(String text, String chooser, String fail){
        try{
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            // The chooser lets the user pick a target app, with the given title. A missing handler
            // is caught below.
            startActivity(Intent.createChooser(sendIntent, chooser));
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
        }
    }


    protected void rateThisApp(String uri,String fail){
        try{
            // The string is parsed as is. Opening it depends on some app handling ACTION_VIEW for
            // that URI.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(rateIntent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
        }
    }


    protected void feedBackByEmail(String fail){
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The recipients go in as an EXTRA_EMAIL array, and the intent is started without a
            // chooser.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                    "",
                    "feedback@callrecorder.example"});
            emailIntent.setType("plain/text");

            startActivity(emailIntent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, fail, Toast.LENGTH_SHORT).show();
        }
    }




}
