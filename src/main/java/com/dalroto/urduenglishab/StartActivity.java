/*
 * Serves as the launch screen. It begins loading a MAX interstitial, initializes the AppLovin SDK
 * and makes the privacy text's links tappable. Tapping the setup text reads the system's default
 * input method and the list of enabled ones. It then sends the user to MainActivity_02 or to
 * DashBrdActivity, closing this screen whenever it navigates. Navigation goes through
 * startActivityLogged, which writes a SafeDK log line first, and every ad listener method is
 * empty.
 */
package com.dalroto.urduenglishab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.safedk.android.utils.Logger;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

public class StartActivity extends AppCompatActivity implements MaxAdViewAdListener, MaxAdListener {

    public MaxInterstitialAd interstitialAd;
    public TextView keyboardSetupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        // The ad unit id comes from a string resource; loadAd only starts a fetch, and its outcome
        // arrives through the empty listener methods below.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitia_ad), StartActivity.this);
        interstitialAd.setListener(StartActivity.this);
        interstitialAd.loadAd();



        // Setting this flag alone replaces any other system UI flags on the decor view; it asks
        // for dark status bar icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        TextView privacyPolicy = findViewById(R.id.textPrivacy);
        // Without a movement method, link spans in the privacy text would show but not respond to
        // taps.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());


        // The mediation provider is set before initializeSdk so the SDK starts in MAX mode.
        AppLovinSdk.getInstance(StartActivity.this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(StartActivity.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // No action needed once the SDK is initialized
            }
        });


        keyboardSetupView = findViewById(R.id.textView3);
        keyboardSetupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDefaultKeyboard;
                boolean isEnabled;
                // The setting holds the default keyboard as a component name string, so the
                // package is matched by substring rather than by exact comparison.
                String defaultIME = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

                if (defaultIME.contains("urduenglishab") && defaultIME.contains("dalroto")) isDefaultKeyboard=true;
                else isDefaultKeyboard=false;

                if(isDefaultKeyboard)
                {
                    // The enabled list is flattened with toString and searched for the same two
                    // substrings, which may appear in either order.
                    String enabledMethods = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString();
                    if (enabledMethods.contains("dalroto") && enabledMethods.contains("urduenglishab")) isEnabled = true;
                    else isEnabled = false;

                    // Only a keyboard that is both default and enabled leads to MainActivity_02,
                    // and finish keeps this screen off the back stack. If it is default but not
                    // found in the enabled list, the tap does nothing.
                    if (isEnabled){
                        startActivityLogged(StartActivity.this,new Intent(StartActivity.this,MainActivity_02.class));
                        finish();
                    }
                }
                else
                {
                    // Any other default keyboard sends the user to DashBrdActivity instead.
                    startActivityLogged(StartActivity.this,new Intent(StartActivity.this,DashBrdActivity.class));
                    finish();
                }

            }
        });
    }




    // ---------------------------- Ad listener callbacks ---------------------- //
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
    // ---------------------------- Ad listener callbacks ---------------------- //

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even when the intent is null and nothing is started.
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
