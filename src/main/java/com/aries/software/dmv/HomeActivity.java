/*
 * Runs the home screen. It sends six buttons to other screens, keeps banner and interstitial ads
 * and a rating dialog, and gets the question data ready when the activity is created. onCreate
 * copies the bundled database out of assets and fills Decoder's table from native methods. If no
 * state has been saved, it stores a default picked state, then loads it into ps. onResume reloads
 * ps, and OnRoadSign uses it to choose between opening the traffic-sign test and going straight to
 * its result. The native library is loaded in the static initializer, before any instance can call
 * the JNI methods.
 */
package com.aries.software.dmv;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aries.ratingdialog.EasyRatingDialog;
import com.aries.software.dmv.common.AssetsResource;
import com.aries.software.dmv.common.DataStore;
import com.aries.software.dmv.common.GoogleAdmobBannerAd;
import com.aries.software.dmv.common.GoogleAdmobInteristialAd;
import com.aries.software.dmv.common.JsonUtils;
import com.aries.software.dmv.common.MyDebug;
import com.aries.software.dmv.common.Utils;
import com.aries.software.dmv.database.Decoder;
import com.aries.software.dmv.database.MyCompleteStatus;
import com.aries.software.dmv.testhelper.PickedState;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Picked state read through Utils.getPickedState. It is set in onCreate and reloaded in
     * onResume, so OnRoadSign always uses the latest stored pick.
     */
    private PickedState ps;

    /**
     * Each id must exist in activity_home; otherwise findViewById returns null and
     * setOnClickListener throws.
     */
    private void initComponents()
    {
        int[] ids=new int[]{R.id.btnTest,R.id.btnTrafficSign,R.id.btnQuestionBank,
        R.id.btnSectionQuestionBank, R.id.btnFavorite, R.id.btnSetting};

        for(int id:ids)
        {
            findViewById(id).setOnClickListener(this);
        }

    }
    /**
     * Reads three parallel resource arrays at the same index, so index must be in range for all of
     * them. For example, 43 reads states[43], states_test_number[43] and
     * mistakes_allowed_in_40[43]. The result is stored as JSON under "picked_state", which
     * Utils.getPickedState later reads back.
     */
    static void setPickState(Context context, int index)
    {
        String[] states= context.getResources().getStringArray(R.array.states);
        int[] states_test_numbers= context.getResources().getIntArray(R.array.states_test_number);
        int[] allowed_mistakes= context.getResources().getIntArray(R.array.mistakes_allowed_in_40);

        PickedState ps=new PickedState(states[index],states_test_numbers[index],allowed_mistakes[index]);
        MyDebug.log("Picked state >>>"+ps.toString());
        DataStore.save(context,"picked_state", JsonUtils.jsonStringFromObject(ps));
    }

    public void OnFavorite() {
        startActivity(new Intent(this,FavoriteQuestionActivity.class));
    }

    public void OnQuestionBankClick() {
        startActivity(new Intent(this, AllQuestionBankActivity.class));
    }

    /**
     * Finds the saved completion status by a title built from the state. If the complete count
     * equals the row count of the sign cursor, the test is finished, so this posts a result and
     * opens ResultActivity with TestType 1. Otherwise it passes the Complete count (0 when nothing
     * is saved) so TrafficSignActivity can carry on from there.
     */
    public void OnRoadSign() {
        Intent intent=new Intent(this,TrafficSignActivity.class);
        String title=Utils.getTitleForTrafficSignTest(ps.getState());
        MyCompleteStatus completeTestStatus=MyCompleteStatus.getMyCompleteTestStatus(getContentResolver(), title);
        if(completeTestStatus!=null)
        {
            intent.putExtra("Complete",completeTestStatus.getComplete());
            Cursor c=Utils.getTrafficSignCursor(getContentResolver(),ps.getState());

            if(completeTestStatus.getComplete()==c.getCount())
            {
                //end test
                int correct=completeTestStatus.getCorrect();
                // Integer division truncates. For example, 17 correct of 20 total gives 1700/20 =
                // 85, and 2 of 3 gives 66.
                int percentage=correct*100/completeTestStatus.getTotal();
                TestListItemData itemData=new TestListItemData(ps.getState(),
                        title,"",ps.getAllowedMistake(),
                        percentage,c.getCount(),correct);
                // Posted sticky so ResultActivity can still receive it after it starts and
                // registers, even though it is posted first.
                EventBus.getDefault().postSticky(itemData);
                Intent intent2=new Intent(this,ResultActivity.class);
                intent2.putExtra("TestType",1);
                startActivity(intent2);
                // The cursor is closed on both paths: here before the early return, and below when
                // the test is unfinished.
                c.close();

                return;
            }
            c.close();
        }
        else {
            intent.putExtra("Complete",0);
        }
        startActivity(intent);
    }

    public void OnSectionQuestionBankClick() {
        startActivity(new Intent(this,SectionListActivity.class));
    }

    public void OnSetting() {
        startActivity(new Intent(this,SettingActivity.class));
    }

    public void OnTestClick() {
        startActivity(new Intent(this,TestListActivity.class));
    }
    private GoogleAdmobBannerAd gAd;
/**
 * pAd stays null until the delayed runnable in onCreate runs, so a tap before that, or before the
 * ad has loaded, only shows the toast.
 */
public void displayInteristialAd() {
        if (pAd != null && pAd.isLoaded()) {
            pAd.showAds(this);
        } else {
        Toast.makeText(this,"This Ad Promotion is not ready for display.Please try again later..",Toast.LENGTH_SHORT).show();
        }
        }

    private GoogleAdmobInteristialAd pAd;

    @Override
    public void onClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId())
        {
            case R.id.btnQuestionBank:
                OnQuestionBankClick();
                break;
            case R.id.btnFavorite:
                OnFavorite();
                break;
            case R.id.btnSectionQuestionBank:
                OnSectionQuestionBankClick();
                break;
            case R.id.btnSetting:
                OnSetting();
                break;
            case R.id.btnTest:
                OnTestClick();
                break;
            case R.id.btnTrafficSign:
                OnRoadSign();
                break;
        }
    }
    private EasyRatingDialog easyRatingDialog ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The initialization result is not used; ads are requested later whatever the status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        initComponents();
        gAd=new GoogleAdmobBannerAd(this,R.id.google_ad);
        easyRatingDialog= new EasyRatingDialog(this);
        AssetsResource assets=new AssetsResource(getAssets());
        // Uses the same file name as DatabaseHelper's DATABASE_NAME, so the helper and provider
        // open this imported file.
        assets.importDatabaseFromAsset(this,"dmv_test_allstates.db");
        initDecoderTable();
        // On first run nothing is stored yet, so a default index is saved before getPickedState
        // reads it on the next line.
        if(DataStore.get(this,"picked_state").isEmpty())
        {
            setPickState(this,43);
        }
        ps=Utils.getPickedState(this);
        setTitle("Texas DMV Test");

        // Create a Runnable that creates the interstitial ad.
        Runnable createInterstitialAd = new Runnable() {
            @Override
            public void run() {

                pAd=new GoogleAdmobInteristialAd(HomeActivity.this,R.string.home_interstitial_ad);
            }
        };

        // Get a handler that can be used to post to the main thread
        Handler mainHandler = new Handler();

        // Create the interstitial ad after 2 milliseconds.
        mainHandler.postDelayed(createInterstitialAd, 2);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Hands the start event to the rating dialog; showIfNeeded in onResume decides whether it
        // appears.
        easyRatingDialog.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // SettingActivity may have stored another pick.
        ps=Utils.getPickedState(this);
        // The banner follows the activity lifecycle: resume here, pause in onPause, destroy in
        // onDestroy.
        if(gAd!=null)
        {
            gAd.resume();
        }
        easyRatingDialog.showIfNeeded();

    }

    @Override
    public void onPause() {
        super.onPause();
        if(gAd!=null)
        {
            gAd.pause();
        }
    }

    @Override
    public void onDestroy() {
        if(gAd!=null)
        {
            // The banner is destroyed before super.onDestroy runs.
            gAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the ad menu item is handled here; every other item goes to the superclass.
        if (id == R.id.ad_btn) {
            displayInteristialAd();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the native table into a Java array one entry at a time through JNI, then gives it to
     * Decoder.setTbl. A size of 0 produces an empty array.
     */
    public void initDecoderTable()
    {
        int size=getDecodeFactorSizeJNI();
        int[] tbl=new int[size];

        for(int i=0;i<size;i++)
        {
            tbl[i]=getTblValueJNI(i);
        }
        Decoder.setTbl(tbl);
    }

    public native int getDecodeFactorSizeJNI();
    public native int getTblValueJNI(int index);

    static {
        // Runs once when the class is initialized. If the library cannot be found, an
        // UnsatisfiedLinkError is thrown and no native method here can be called.
        System.loadLibrary("decode-factor-jni");
    }
}
