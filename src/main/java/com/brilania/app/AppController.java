/*
 * Runs once each time the app process starts, setting up process-wide services and holding shared
 * UI state. onCreate stores the instance in a static field for getInstance and reads the
 * night-mode flag from default shared preferences. It then loads every Open Sans, Noto Sans and
 * Poppins typeface from assets, and starts crash handling, network monitoring, install attribution
 * and emoji font loading. Attribution results flow from the listener into setInstallData, which
 * fills the static InstallConversionData text once per process. setTypeface maps an integer style
 * code to one of the cached typefaces through getters that reload a face only if its field is
 * still null.
 */
package com.brilania.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.droidnet.DroidNet;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.utils.PrintO;

import dagger.hilt.android.HiltAndroidApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Global application class. Code will be executed everytime when application process starts.
 * To get instance of this class, call {@link #getInstance()}
 */

@HiltAndroidApp
public class AppController extends Hilt_AppController {

	public static final String TAG = AppController.class.getSimpleName();
	/**
	 * Set at the start of onCreate and returned by getInstance; it stays null until the
	 * application object has run onCreate in this process.
	 */
	private static AppController mInstance;
	private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
	/**
	 * Static summary text built by setInstallData from the first conversion result; it starts
	 * empty and is only ever appended to.
	 */
	public static String InstallConversionData = "";
	/**
	 * Guards setInstallData: while it is 0 the conversion data is appended, and that first append
	 * raises it to 1, so later results in the same process are ignored.
	 */
	public static int sessionCount = 0;

	/**
	 * Shared preferences key under which the night-mode flag is stored and read.
	 */
	public static final String NIGHT_MODE = "NIGHT_MODE";

	/**
	 * In-memory copy of the night-mode flag; defaults to true, matching the default used when the
	 * preference has never been written.
	 */
	private boolean isNightModeEnabled = true;
	
	/**
	 * Typeface cache filled eagerly in onCreate and read by setTypeface through the null-checking
	 * getters; each field holds one font file from assets.
	 */
	private Typeface Opensans_Bold,
			Opensans_BoldItalic,
			Opensans_ExtraBold,
			Opensans_ExtraBoldItalic,
			Opensans_Italic,
			Opensans_Light,
			Opensans_LightItalic,
			Opensans_Regular,
			Opensans_SemiBold,
			Opensans_SemiBoldItalic,

	//////////////Noto Sans Fonts/////////////////
	NotoSans_Thin,
			NotoSans_ExtraLight,
			NotoSans_Light,
			NotoSans_Regular,
			NotoSans_Medium,
			NotoSans_SemiBold,
			NotoSans_Bold,
			NotoSans_ExtraBold,
			NotoSans_Black,
			NotoSans_Italic,
					
	//////////////////Poppins Fonts///////////////////////		
	Poppins_Thin,
			Poppins_ExtraLight,
			Poppins_Light,
			Poppins_Regular,
			Poppins_Medium,
			Poppins_SemiBold,
			Poppins_Bold,
			Poppins_ExtraBold,
			Poppins_Black;

	@Override
	public void onCreate() {
		// The superclass runs first so the base class completes its own setup before any field
		// here is used.
		super.onCreate();

		// Assigned before anything else so getInstance already returns this object to code started
		// by the calls below.
		mInstance = this;

		// Get shared preferences
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

		// Receives the application object, which is why mInstance has to be assigned first.
		DroidNet.init(mInstance);

		// Configures crash handling to open BottomBarActivity after an uncaught crash, with 2000
		// ms as the minimum gap between handled crashes.
		CaocConfig.Builder.create()
				.minTimeBetweenCrashesMs(2000)
				.errorActivity(BottomBarActivity.class)
				.apply();

		// A missing key yields true, so a fresh install starts with night mode on.
		isNightModeEnabled = pref.getBoolean(NIGHT_MODE, true);

		// Loading eagerly here means the first setTypeface call finds the fields already set;
		// createFromAsset throws if a file name does not match an asset, which would stop
		// onCreate.
		Opensans_Bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		Opensans_BoldItalic = Typeface.createFromAsset(getAssets(), "OpenSans-BoldItalic.ttf");
		Opensans_ExtraBold = Typeface.createFromAsset(getAssets(), "OpenSans-ExtraBold.ttf");
		Opensans_ExtraBoldItalic = Typeface.createFromAsset(getAssets(), "OpenSans-ExtraBoldItalic.ttf");
		Opensans_Italic = Typeface.createFromAsset(getAssets(), "OpenSans-Italic.ttf");
		Opensans_Light = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
		Opensans_LightItalic = Typeface.createFromAsset(getAssets(), "OpenSans-LightItalic.ttf");
		Opensans_Regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		Opensans_SemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		Opensans_SemiBoldItalic = Typeface.createFromAsset(getAssets(), "OpenSans-SemiboldItalic.ttf");

		NotoSans_Regular = Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf");
		NotoSans_Bold = Typeface.createFromAsset(getAssets(), "NotoSans-Bold.ttf");
		NotoSans_Black = Typeface.createFromAsset(getAssets(), "NotoSans-Black.ttf");
		NotoSans_ExtraBold = Typeface.createFromAsset(getAssets(), "NotoSans-ExtraBold.ttf");
		NotoSans_SemiBold = Typeface.createFromAsset(getAssets(), "NotoSans-SemiBold.ttf");
		NotoSans_ExtraLight = Typeface.createFromAsset(getAssets(), "NotoSans-ExtraLight.ttf");
		NotoSans_Thin = Typeface.createFromAsset(getAssets(), "NotoSans-Thin.ttf");
		NotoSans_Light = Typeface.createFromAsset(getAssets(), "NotoSans-Light.ttf");
		NotoSans_Medium = Typeface.createFromAsset(getAssets(), "NotoSans-Medium.ttf");
		NotoSans_Italic = Typeface.createFromAsset(getAssets(), "NotoSans-Italic.ttf");

		// Nine Poppins styles are loaded; there is no Poppins italic field.
		Poppins_Black = Typeface.createFromAsset(getAssets(), "Poppins-Black.ttf");
		Poppins_Bold = Typeface.createFromAsset(getAssets(), "Poppins-Bold.ttf");
		Poppins_Thin = Typeface.createFromAsset(getAssets(), "Poppins-Thin.ttf");
		Poppins_Regular = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
		Poppins_Light = Typeface.createFromAsset(getAssets(), "Poppins-Light.ttf");
		Poppins_Medium = Typeface.createFromAsset(getAssets(), "Poppins-Medium.ttf");
		Poppins_ExtraLight = Typeface.createFromAsset(getAssets(), "Poppins-ExtraLight.ttf");
		Poppins_ExtraBold = Typeface.createFromAsset(getAssets(), "Poppins-ExtraBold.ttf");
		Poppins_SemiBold = Typeface.createFromAsset(getAssets(), "Poppins-SemiBold.ttf");



		// Callbacks here only log, except conversion success, which also feeds setInstallData.
		AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData) {
				// Logs every key and value of the conversion map before building the install
				// summary from it.
				for (String attrName : conversionData.keySet())
					Log.d("AppsFlyer_6.2.0", "attribute: " + attrName + " = " + conversionData.get(attrName));
				setInstallData(conversionData);
			}

			@Override
			public void onConversionDataFail(String errorMessage) {
				Log.d("AppsFlyer_6.2.0", "error getting conversion data: " + errorMessage);
			}

			// Logs app-open attribution data; nothing from it is stored.
			@Override
			public void onAppOpenAttribution(Map<String, String> attributionData) {
				for (String attrName : attributionData.keySet()) {
					Log.d("AppsFlyer_6.2.0", "attribute: " + attrName + " = " + attributionData.get(attrName));
				}
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
				Log.d("AppsFlyer_6.2.0", "error onAttributionFailure : " + errorMessage);
			}
		};

		// init registers the key and the listener above, which is the one that receives the
		// conversion callbacks; start then begins tracking for this application.
		AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, getApplicationContext());
		AppsFlyerLib.getInstance().start(this);
		// Turns on the library's verbose logging after tracking has started.
		AppsFlyerLib.getInstance().setDebugLog(true);

		// Asks the Google Play services font provider for the emoji font; the certificate array
		// resource is what the provider is checked against.
		FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
				"Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);

		EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, request);
		// Registers a process-wide EmojiCompat instance built from this config; the font is
		// fetched in the background rather than during onCreate.
		EmojiCompat.init(config);
	}

	/**
	 * Builds a five-line summary from the conversion map and appends it to InstallConversionData,
	 * but only on the first call while sessionCount is 0. A key missing from the map prints as
	 * null through string concatenation; for example, af_status mapped to Organic with no
	 * media_source gives the lines Install Type: Organic and Media Source: null.
	 */
	private void setInstallData(Map<String, Object> conversionData){
		if(AppController.sessionCount == 0){
			String msg = "Install Type: " + conversionData.get("af_status") + "\n";

			msg += "Media Source: " + conversionData.get("media_source") + "\n";

			msg += "Install Time(GMT): " + conversionData.get("install_time") + "\n";

			msg += "Click Time(GMT): " + conversionData.get("click_time") + "\n";

			msg += "Is First Launch: " + conversionData.get("is_first_launch") + "\n";

			AppController.InstallConversionData += msg;
			// Raising the counter closes the guard, so a second success callback does not append a
			// duplicate summary.
			AppController.sessionCount++;
		}
	}

	/**
	 * Returns the instance stored by onCreate, or null if called before onCreate has run.
	 */
	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public boolean isNightModeEnabled() {
		return isNightModeEnabled;
	}

	/**
	 * Updates the in-memory flag and persists it; apply writes asynchronously, so the field is the
	 * value to read right after this call.
	 */
	public void setIsNightModeEnabled(boolean isNightModeEnabled) {
		this.isNightModeEnabled = isNightModeEnabled;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean(NIGHT_MODE, isNightModeEnabled);
		editor.apply();
	}

	/**
	 * Sets one of the cached typefaces on the view by style code: 1 to 10 select the Open Sans
	 * styles, 19 to 27 the Noto Sans styles, 28 to 36 the Poppins styles and 37 Noto Sans Italic.
	 * A null view or any other code, such as 0 or 11, leaves the view unchanged. For example, 31
	 * falls through to the Poppins branch and applies Poppins Regular.
	 */
	public void setTypeface(final TextView textView, int textFntStyle) {
		if (null != textView) {
			if (textFntStyle == 1) {
				textView.setTypeface(getOpensans_Bold());
			} else if (textFntStyle == 2) {
				textView.setTypeface(getOpensans_BoldItalic());
			} else if (textFntStyle == 3) {
				textView.setTypeface(getOpensans_ExtraBold());
			} else if (textFntStyle == 4) {
				textView.setTypeface(getOpensans_ExtraBoldItalic());
			} else if (textFntStyle == 5) {
				textView.setTypeface(getOpensans_Italic());
			} else if (textFntStyle == 6) {
				textView.setTypeface(getOpensans_Light());
			} else if (textFntStyle == 7) {
				textView.setTypeface(getOpensans_LightItalic());
			} else if (textFntStyle == 8) {
				textView.setTypeface(getOpensans_Regular());
			} else if (textFntStyle == 9) {
				textView.setTypeface(getOpensans_SemiBold());
			} else if (textFntStyle == 10) {
				textView.setTypeface(getOpensans_SemiBoldItalic());
			}

			/////////////////////Noto Sans Fonts
			else if (textFntStyle == 19) {
				textView.setTypeface(getNotoSans_Regular());
			} else if (textFntStyle == 20) {
				textView.setTypeface(getNotoSans_Bold());
			} else if (textFntStyle == 21) {
				textView.setTypeface(getNotoSans_Black());
			} else if (textFntStyle == 22) {
				textView.setTypeface(getNotoSans_ExtraBold());
			} else if (textFntStyle == 23) {
				textView.setTypeface(getNotoSans_SemiBold());
			} else if (textFntStyle == 24) {
				textView.setTypeface(getNotoSans_ExtraLight());
			} else if (textFntStyle == 25) {
				textView.setTypeface(getNotoSans_Thin());
			} else if (textFntStyle == 26) {
				textView.setTypeface(getNotoSans_Light());
			} else if (textFntStyle == 27) {
				textView.setTypeface(getNotoSans_Medium());
			}
			
			/////////////////////////Poppins Fonts//////////////////////
			else if (textFntStyle == 28) {
				textView.setTypeface(getPoppins_Black());
			} else if (textFntStyle == 29) {
				textView.setTypeface(getPoppins_Bold());
			} else if (textFntStyle == 30) {
				textView.setTypeface(getPoppins_Thin());
			} else if (textFntStyle == 31) {
				textView.setTypeface(getPoppins_Regular());
			} else if (textFntStyle == 32) {
				textView.setTypeface(getPoppins_Light());
			} else if (textFntStyle == 33) {
				textView.setTypeface(getPoppins_Medium());
			} else if (textFntStyle == 34) {
				textView.setTypeface(getPoppins_ExtraLight());
			} else if (textFntStyle == 35) {
				textView.setTypeface(getPoppins_ExtraBold());
			} else if (textFntStyle == 36) {
				textView.setTypeface(getPoppins_SemiBold());
			} else if (textFntStyle == 37) {
				textView.setTypeface(getNotoSans_Italic());
			}
		}
	}


	////////////////////////////////Open Sans Fonts////////////////////////////
	private Typeface getOpensans_Bold() {
		// Same lazy pattern in every underscored getter: reload from assets only when the field is
		// null, store the result, then return it.
		if (Opensans_Bold == null) {
			Opensans_Bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		}
		return Opensans_Bold;
	}

	private Typeface getOpensans_BoldItalic() {
		if (Opensans_BoldItalic == null) {
			Opensans_BoldItalic = Typeface.createFromAsset(getAssets(), "OpenSans-BoldItalic.ttf");
		}
		return Opensans_BoldItalic;
	}

	private Typeface getOpensans_ExtraBold() {
		if (Opensans_ExtraBold == null) {
			Opensans_ExtraBold = Typeface.createFromAsset(getAssets(), "OpenSans-ExtraBold.ttf");
		}
		return Opensans_ExtraBold;
	}

	private Typeface getOpensans_ExtraBoldItalic() {
		if (Opensans_ExtraBoldItalic == null) {
			Opensans_ExtraBoldItalic = Typeface.createFromAsset(getAssets(), "OpenSans-ExtraBoldItalic.ttf");
		}
		return Opensans_ExtraBoldItalic;
	}

	private Typeface getOpensans_Italic() {
		if (Opensans_Italic == null) {
			Opensans_Italic = Typeface.createFromAsset(getAssets(), "OpenSans-Italic.ttf");
		}
		return Opensans_Italic;
	}

	private Typeface getOpensans_Light() {
		if (Opensans_Light == null) {
			Opensans_Light = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
		}
		return Opensans_Light;
	}

	private Typeface getOpensans_LightItalic() {
		if (Opensans_LightItalic == null) {
			Opensans_LightItalic = Typeface.createFromAsset(getAssets(), "OpenSans-LightItalic.ttf");
		}
		return Opensans_LightItalic;
	}

	private Typeface getOpensans_Regular() {
		if (Opensans_Regular == null) {
			Opensans_Regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		}
		return Opensans_Regular;
	}

	private Typeface getOpensans_SemiBold() {
		if (Opensans_SemiBold == null) {
			Opensans_SemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		}
		return Opensans_SemiBold;
	}

	private Typeface getOpensans_SemiBoldItalic() {
		if (Opensans_SemiBoldItalic == null) {
			Opensans_SemiBoldItalic = Typeface.createFromAsset(getAssets(), "OpenSans-SemiboldItalic.ttf");
		}
		return Opensans_SemiBoldItalic;
	}

	/////////////////Noto Sans Font Getters///////////////////

	private Typeface getNotoSans_Regular() {
		if (NotoSans_Regular == null) {
			NotoSans_Regular = Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf");
		}
		return NotoSans_Regular;
	}

	/**
	 * From here on the underscored getters are public, so other classes can read these faces with
	 * the same lazy loading.
	 */
	public Typeface getNotoSans_Bold() {
		if (NotoSans_Bold == null) {
			NotoSans_Bold = Typeface.createFromAsset(getAssets(), "NotoSans-Bold.ttf");
		}
		return NotoSans_Bold;
	}

	public Typeface getNotoSans_Black() {
		if (NotoSans_Black == null) {
			NotoSans_Black = Typeface.createFromAsset(getAssets(), "NotoSans-Black.ttf");
		}
		return NotoSans_Black;
	}

	public Typeface getNotoSans_ExtraBold() {
		if (NotoSans_ExtraBold == null) {
			NotoSans_ExtraBold = Typeface.createFromAsset(getAssets(), "NotoSans-ExtraBold.ttf");
		}
		return NotoSans_ExtraBold;
	}

	public Typeface getNotoSans_SemiBold() {
		if (NotoSans_SemiBold == null) {
			NotoSans_SemiBold = Typeface.createFromAsset(getAssets(), "NotoSans-SemiBold.ttf");
		}
		return NotoSans_SemiBold;
	}

	public Typeface getNotoSans_ExtraLight() {
		if (NotoSans_ExtraLight == null) {
			NotoSans_ExtraLight = Typeface.createFromAsset(getAssets(), "NotoSans-ExtraLight.ttf");
		}
		return NotoSans_ExtraLight;
	}

	public Typeface getNotoSans_Thin() {
		if (NotoSans_Thin == null) {
			NotoSans_Thin = Typeface.createFromAsset(getAssets(), "NotoSans-Thin.ttf");
		}
		return NotoSans_Thin;
	}

	public Typeface getNotoSans_Light() {
		if (NotoSans_Light == null) {
			NotoSans_Light = Typeface.createFromAsset(getAssets(), "NotoSans-Light.ttf");
		}
		return NotoSans_Light;
	}

	public Typeface getNotoSans_Medium() {
		if (NotoSans_Medium == null) {
			NotoSans_Medium = Typeface.createFromAsset(getAssets(), "NotoSans-Medium.ttf");
		}
		return NotoSans_Medium;
	}
	
	/**
	 * Reached from setTypeface through code 37.
	 */
	public Typeface getNotoSans_Italic() {
		if (NotoSans_Italic == null) {
			NotoSans_Italic = Typeface.createFromAsset(getAssets(), "NotoSans-Italic.ttf");
		}
		return NotoSans_Italic;
	}
	
	
	/////////////////////////Poppins Fonts////////////////////////////
	public Typeface getPoppins_Black() {
		if (Poppins_Black == null) {
			Poppins_Black = Typeface.createFromAsset(getAssets(), "Poppins-Black.ttf");
		}
		return Poppins_Black;
	}

	public Typeface getPoppins_Bold() {
		if (Poppins_Bold == null) {
			Poppins_Bold = Typeface.createFromAsset(getAssets(), "Poppins-Bold.ttf");
		}
		return Poppins_Bold;
	}

	public Typeface getPoppins_Thin() {
		if (Poppins_Thin == null) {
			Poppins_Thin = Typeface.createFromAsset(getAssets(), "Poppins-Thin.ttf");
		}
		return Poppins_Thin;
	}

	public Typeface getPoppins_Regular() {
		if (Poppins_Regular == null) {
			Poppins_Regular = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
		}
		return Poppins_Regular;
	}

	public Typeface getPoppins_Light() {
		if (Poppins_Light == null) {
			Poppins_Light = Typeface.createFromAsset(getAssets(), "Poppins-Light.ttf");
		}
		return Poppins_Light;
	}

	public Typeface getPoppins_Medium() {
		if (Poppins_Medium == null) {
			Poppins_Medium = Typeface.createFromAsset(getAssets(), "Poppins-Medium.ttf");
		}
		return Poppins_Medium;
	}

	public Typeface getPoppins_ExtraLight() {
		if (Poppins_ExtraLight == null) {
			Poppins_ExtraLight = Typeface.createFromAsset(getAssets(), "Poppins-ExtraLight.ttf");
		}
		return Poppins_ExtraLight;
	}

	public Typeface getPoppins_ExtraBold() {
		if (Poppins_ExtraBold == null) {
			Poppins_ExtraBold = Typeface.createFromAsset(getAssets(), "Poppins-ExtraBold.ttf");
		}
		return Poppins_ExtraBold;
	}

	public Typeface getPoppins_SemiBold() {
		if (Poppins_SemiBold == null) {
			Poppins_SemiBold = Typeface.createFromAsset(getAssets(), "Poppins-SemiBold.ttf");
		}
		return Poppins_SemiBold;
	}
	
	/**
	 * Computes the SHA digest of each signing certificate of the calling app and returns it
	 * Base64-encoded, logging every result. With several signatures the loop overwrites key, so
	 * the last one is returned. Null is returned if the package lookup or digest fails, or if
	 * there are no signatures.
	 */
	public static String printKeyHash(Activity context) {
		PackageInfo packageInfo;
		String key = null;
		try {
			//getting application package name, as defined in manifest
			String packageName = context.getApplicationContext().getPackageName();

			//Retriving package info
			packageInfo = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);

			Log.e("Package Name=", context.getApplicationContext().getPackageName());

			// The signatures array is filled because GET_SIGNATURES was requested in the lookup
			// above.
			for (Signature signature : packageInfo.signatures) {
				// A fresh digest for each signature so each hash covers only that certificate's
				// bytes.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Flag 0 is Base64.DEFAULT, which ends the output with a line break, so key
				// carries a trailing newline.
				key = new String(Base64.encode(md.digest(), 0));

				PrintO.log("Key Hash=" + key);
				Log.e("Key Hash=", key);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("Name not found", e1.toString());
		}
		catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}
		return key;
	}

	/**
	 * Unlike the underscored getters, these plain getters return the field directly with no null
	 * check, so they give null if onCreate has not loaded it yet.
	 */
	public Typeface getOpensansBold() {
		return this.Opensans_Bold;
	}

	public Typeface getOpensansBoldItalic() {
		return this.Opensans_BoldItalic;
	}

	public Typeface getOpensansExtraBold() {
		return this.Opensans_ExtraBold;
	}

	public Typeface getOpensansExtraBoldItalic() {
		return this.Opensans_ExtraBoldItalic;
	}

	public Typeface getOpensansItalic() {
		return this.Opensans_Italic;
	}

	public Typeface getOpensansLight() {
		return this.Opensans_Light;
	}

	public Typeface getOpensansLightItalic() {
		return this.Opensans_LightItalic;
	}

	public Typeface getOpensansRegular() {
		return this.Opensans_Regular;
	}

	public Typeface getOpensansSemiBold() {
		return this.Opensans_SemiBold;
	}

	public Typeface getOpensansSemiBoldItalic() {
		return this.Opensans_SemiBoldItalic;
	}

	/**
	 * The one plain getter that delegates to the lazy loader instead of reading the field.
	 */
	public Typeface getNotoSansRegular() {
		return this.getNotoSans_Regular();
	}

}
