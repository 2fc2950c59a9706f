/*
 * Runs the app's main menu: sizes each menu tile in proportion to a 720x1280 design and sends taps
 * to camera or gallery capture, saved work, settings, rating, sharing and store pages. A captured
 * or picked photo is re-encoded into the shared tempPhotoFile, rotated when its EXIF tag and shape
 * call for it. It is then decoded into screen-sized bitmaps kept in static fields, and
 * CropActivity is started. When online at launch, ProductLoadTask downloads a product list on a
 * background thread, drops the app itself and installed apps, and sorts the rest into static
 * lists. populateAds then copies these into three parallel lists that feed a three-column grid and
 * a top banner. onCreate also schedules a daily alarm and handles interstitial ads through
 * AppState.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MakemePerfect.BodyShapeEditor.bodyslim.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixberix.bodyslimfacethinselfiephoto.CropActivity;
import com.ixberix.bodyslimfacethinselfiephoto.ImageCache;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;
import com.ixberix.bodyslimfacethinselfiephoto.myfavourite.MyImageViewer;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.JsonHttpClient;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;
import com.ixberix.bodyslimfacethinselfiephoto.wrpimage.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen extends Activity implements View.OnClickListener{

	/**
	 * Shared path of the working image, chosen in onCreate. The camera intent writes its capture
	 * here, and saveRotatedImage rewrites it on success. onActivityResult therefore decodes this
	 * file, not the picked original.
	 */
	public static File tempPhotoFile;
	/**
	 * Static copies of the crop area size, computed in onCreate exactly like cropWidth and
	 * cropHeight.
	 */
	public static int     screenCropHeight;
	public static int     screenCropWidth;
	Bitmap bitmap;
	File cameraFile;
	/**
	 * Screen size minus fixed dp margins; onActivityResult passes these to decodeScaledUri and
	 * resizeBitmap to build croppedBitmap.
	 */
	float cropHeight;
	float cropWidth;
	/**
	 * Pixel size from the resource display metrics. Every proportional layout value in onCreate
	 * and scaleToScreen is computed from these.
	 */
	int screenWidth;
	int screenHeight;
	FrameLayout shareFrame;
	FrameLayout cameraFrame;
	FrameLayout galleryFrame;
	FrameLayout myWorkFrame;
	FrameLayout settingFrame;
	FrameLayout rateUsFrame;
	FrameLayout moreAppFrame;
	FrameLayout recommendFrame;
	ImageLoader imageLoader;
	/**
	 * Snapshot of connectivity taken once in onCreate; the click and back handlers call
	 * isNetworkAvailable again instead of reading this.
	 */
	public static boolean isOnline;
	private String       permissionTag = "Marshmallow Permission";
	Random random = new Random();
	int  randomResult = 0;
	public static Handler          handler;
	/**
	 * Recommended apps shown in the grid, with featured entries moved to the front by
	 * fetchProducts. onCreate replaces it with a new empty list, and populateAds reads it.
	 */
	public static ArrayList<HashMap<String, String>> products;
	/**
	 * Featured entries, those with icon type 1 and uid 1, 2 or 3, collected by fetchProducts
	 * before being prepended to products.
	 */
	public static ArrayList<HashMap<String, String>> adProducts;
	/**
	 * Built once in onCreate and used by both the grid cells and the top banner, so all icons
	 * share one placeholder and caching policy.
	 */
	public static DisplayImageOptions imageDisplayOptions;

	AppHelper  appHelper;
	/**
	 * An icon URL is this base followed by a product's "name" value, as built in onBindViewHolder
	 * and populateAds.
	 */
	public static String           imageBaseUrl  
	= "http://promo.example/store/image/";
	public static String           productsUrl   
	= "https://promo.example/store/get_all_products.php";

	/**
	 * The two values pickMode takes; openImageSource chooses the camera or gallery intent from
	 * them.
	 */
	private static int modeCamera=1;
	private static int modeGallery=2;
	/**
	 * Entries whose icon type is not 1; fetchProducts clears, fills and shuffles it.
	 */
	public static ArrayList<HashMap<String, String>>otherProducts=new ArrayList<HashMap<String,String>>();

	/**
	 * Three parallel lists refilled together by populateAds. Index i in each describes the same
	 * product.
	 */
	public static ArrayList<String> appNames    = new ArrayList<String>();
	public static ArrayList<String> appTitles   = new ArrayList<String>();
	public static ArrayList<String> appUrls     = new ArrayList<String>();
	/**
	 * When true at onResume, it is reset to false and populateAds rebuilds the grid from the
	 * current products.
	 */
	public static boolean           refreshOnResume    = false;

	AppState   appState;
	private AdView adView;
	int pendingAdCount = 33;
	
    JsonHttpClient jsonClient = new JsonHttpClient();
    JSONArray      productsArray = null;
    int            adCount       = 0;
	public static Bitmap croppedBitmap;
	/**
	 * Number of grid columns used by populateAds.
	 */
	private int                    spanCount         = 3;

	/**
	 * Zero until a camera or gallery tile is tapped; onClick sets it just before openImageSource
	 * reads it.
	 */
	int pickMode=0;

	public HomeScreen()
	{
		// Creates the shared AppHelper on first use, so every later HomeScreen reuses the same
		// instance.
		if (AppHelper.instance == null) {
			AppHelper.instance = new AppHelper();
		}
		appHelper = AppHelper.instance;
		appState = AppState.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		// The fields screenWidth and screenHeight come from resource metrics; AppState and
		// ImageCache later receive window metrics instead.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		{
			LinearLayout mainLayout = 
					(LinearLayout)findViewById(R.id.viewframe);
			RelativeLayout.LayoutParams paramsMain = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
			// Pushes the tile column down in proportion to a 1280-pixel design height; for
			// example, a 1920-pixel screen gives 270*1920/1280 = 405.
			paramsMain.topMargin = (270*screenHeight)/1280;
		}
		shareFrame = (FrameLayout)findViewById(R.id.frmShareWithFriends);
		shareFrame.setOnClickListener(this);

		moreAppFrame=(FrameLayout)findViewById(R.id.frmmoreapp);
		moreAppFrame.setOnClickListener(this);

		cameraFrame = (FrameLayout)findViewById(R.id.frmOpenCamera);
		cameraFrame.setOnClickListener(this);

		galleryFrame = (FrameLayout)findViewById(R.id.frmOpenGallery);
		galleryFrame.setOnClickListener(this);

		myWorkFrame = (FrameLayout)findViewById(R.id.frmmywork);
		myWorkFrame.setOnClickListener(this);

		recommendFrame = (FrameLayout)findViewById(R.id.frmrecomand);
		recommendFrame.setOnClickListener(this);

		settingFrame=(FrameLayout)findViewById(R.id.frmsetting);
		settingFrame.setOnClickListener(this);

		rateUsFrame=(FrameLayout)findViewById(R.id.frmRateUs);
		rateUsFrame.setOnClickListener(this);
		{
			// Scale views from a 720x1280 design
			int cameraWidth= (300*screenWidth)/720;
			// Tile height is one quarter of the width. On a 1080-pixel-wide screen the width is
			// 300*1080/720 = 450 and the height is 450*100/400 = 112, because integer division
			// drops the .5.
			int cameraHeight = (cameraWidth*100/400);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)cameraFrame.getLayoutParams();
			params.width = cameraWidth;
			params.height = cameraHeight;

			// Icon side of 60 design pixels; at width 1080 this is 90, with a left margin of
			// 30*90/60 = 45 and a label margin of 120*1080/720 = 180.
			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivCamera).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView) findViewById(R.id.tvCamera));
			// Text size is given in raw pixels so the scaled value is used unchanged;
			// scaleToScreen(44) at width 1080 is 66.
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			int cameraWidth= (300*screenWidth)/720;
			int cameraHeight = (cameraWidth*100/400);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)galleryFrame.getLayoutParams();
			params.width = cameraWidth;
			params.height = cameraHeight;
			// Only the gallery tile of the first pair gets a top gap, 20 design pixels of the
			// screen height, to separate it from the camera tile.
			params.topMargin = (20*screenHeight)/1280; 

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivGallery).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvGallery));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)findViewById(R.id.vSeperator).getLayoutParams();
			// The separator thickness divides the screen width by 1280, not 720; at width 1080 it
			// is 4*1080/1280 = 3 pixels.
			params.height = (4 * screenWidth)/1280;
			params.bottomMargin = (20 * screenHeight)/1280;
			params.topMargin = (10 * screenHeight)/1280;
			params.rightMargin = (100 * screenWidth)/720;
			params.leftMargin = (100 * screenWidth)/720;
		}
		{
			int cameraWidth= (300*screenWidth)/720;
			// The saved-work tile is one third as tall as it is wide, taller than the camera and
			// gallery tiles; at width 1080 it is 450 by 150.
			int cameraHeight = (cameraWidth*100/300);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)myWorkFrame.getLayoutParams();
			params.width = cameraWidth;
			params.height = cameraHeight;

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivmywork).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvmywork));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(34));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			// The recommend tile is wider, 400 design pixels; at width 1080 it is 600 by 150.
			int cameraWidth= (400*screenWidth)/720;
			int cameraHeight = (cameraWidth*100/400);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)recommendFrame.getLayoutParams();
			params.width = cameraWidth;
			params.height = cameraHeight;

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivrecomand).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvrecomand));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			int cameraWidth= (520*screenWidth)/720;
			int cameraHeight = (cameraWidth*80/520);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)settingFrame.getLayoutParams();
			// Only 60 percent of the computed width is applied; at width 1080 the base is
			// 520*1080/720 = 780, giving 468 wide by 780*80/520 = 120 tall.
			params.width = (int) (cameraWidth*0.6);
			params.height = cameraHeight;
			params.topMargin = (20 * screenHeight)/1280;

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivsetting).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvsetting));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			int cameraWidth= (520*screenWidth)/720;
			int cameraHeight = (cameraWidth*80/520);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rateUsFrame.getLayoutParams();
			params.width = (int) (cameraWidth*0.6);
			params.height = cameraHeight;
			params.topMargin = (20 * screenHeight)/1280;

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivRateUs).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvRateUs));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			int cameraWidth= (520*screenWidth)/720;
			// The share tile uses a 100/520 height ratio instead of 80/520; at width 1080 it is
			// 468 by 150.
			int cameraHeight = (cameraWidth*100/520);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)shareFrame.getLayoutParams();
			params.width = (int) (cameraWidth*0.6);
			params.height = cameraHeight;
			params.topMargin = (20 * screenHeight)/1280;

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivShare).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvShare));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}
		{
			// The more-apps tile uses the same 400-design-pixel size as the recommend tile, plus a
			// top gap.
			int cameraWidth= (400*screenWidth)/720;
			int cameraHeight = (cameraWidth*100/400);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)moreAppFrame.getLayoutParams();
			params.width = cameraWidth;
			params.height = cameraHeight;
			params.topMargin = (20 * screenHeight)/1280;

			int	ivSize = (60*screenWidth)/720;
			FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams)findViewById(R.id.ivmoreapp).getLayoutParams();
			paramsImage.height = ivSize;
			paramsImage.width = ivSize;
			paramsImage.leftMargin =  (30*ivSize)/60;
			TextView tvlabel = ((TextView)findViewById(R.id.tvmoreapp));
			tvlabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
			FrameLayout.LayoutParams paramsText = (FrameLayout.LayoutParams)tvlabel.getLayoutParams();
			paramsText.leftMargin = (120 * screenWidth)/720;

		}

		// Fresh lists on each onCreate, so products does not carry entries over from an earlier
		// instance of this activity.
		products=new ArrayList<HashMap<String,String>>();
		adProducts=new ArrayList<HashMap<String,String>>();

		// Copies the stored default location into shared AppState before any other screen reads
		// it.
		AppState.defaultLocation=Preferencemanager.getDefaultLocation();

		// Replaces the shared static handler. Its callback returns true for every message, so
		// messages are consumed without any action.
		handler = new Handler (new Handler.Callback() {
			
			public boolean handleMessage(Message msg) {
				return true;
			}
		});
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Window metrics stored in AppState; the ad grid cells and the top banner take their sizes
		// from these.
		AppState.screenWidth            = displaymetrics.widthPixels;
		AppState.screenHeight            = displaymetrics.heightPixels;
		imageLoader = ImageLoader.getInstance();
		// The image loader singleton is set up with default configuration before any grid or
		// banner icon is requested.
		imageLoader.init(ImageLoaderConfiguration.createDefault(HomeScreen.this));

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// The app icon is shown while an icon loads, when its URI is empty and when loading fails.
		builder.showImageForEmptyUri(R.drawable.appicon);
		builder.showImageOnFail(R.drawable.appicon);
		builder.showImageOnLoading(R.drawable.appicon);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		imageDisplayOptions = builder.build();
		{
			final Display display = getWindowManager().getDefaultDisplay();

			final DisplayMetrics metrics2 = new DisplayMetrics();
			display.getMetrics(metrics2);
			// Crop area equals the display minus 4 dp of width and 109 dp of height, both
			// converted to pixels by ImageUtils.dpToPx.
			cropWidth = metrics2.widthPixels - ImageUtils.dpToPx(this, 4);
			cropHeight = metrics2.heightPixels - ImageUtils.dpToPx(this, 109);
		}
		{
			final Display display = getWindowManager().getDefaultDisplay();

			final DisplayMetrics metrics2 = new DisplayMetrics();
			display.getMetrics(metrics2);
			// Same values as cropWidth and cropHeight, stored statically so they can be read
			// without a HomeScreen instance.
			screenCropWidth = metrics2.widthPixels - ImageUtils.dpToPx(this, 4);
			screenCropHeight = metrics2.heightPixels - ImageUtils.dpToPx(this, 109);

		}
		// Asks AppState to load the shared interstitial for this ad unit and resets its display
		// counter to zero.
		AppState.loadInterstitial(getResources().getString(R.string.interstitial_ad),HomeScreen.this);
		AppState.interstitialCounter = 0;
		isOnline = isNetworkAvailable();
		

		try {
			ScaleAnimation scale = 
					new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,Animation.RELATIVE_TO_SELF,.5f, Animation.RELATIVE_TO_SELF,.5f);
			scale.setDuration(500);


			scale.setFillAfter(true);
			scale.setRepeatMode(Animation.REVERSE);              
			scale.setRepeatCount(Animation.INFINITE);  

			findViewById(R.id.button3).startAnimation(scale); 
			// The same Animation object drives both views, so they pulse in step. A missing view
			// is caught below and only logged.
			recommendFrame.startAnimation(scale);


		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Stores today's day of the month only when it differs from the saved value, which keeps
		// at most one write per day.
		int today=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int savedDay=Preferencemanager.getSavedDay();

		if(savedDay!=today)
		{
			Preferencemanager.saveDay(today);
		}

		// Daily reminder at 21:00
		Calendar calendar = Calendar.getInstance();
		// Targets 21:00 today, or tomorrow once that time has passed, so that a late launch does
		// not fire the reminder right away.
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		Intent myIntent = new Intent(HomeScreen.this, AlarmReceiver.class);
		
		PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeScreen.this, 0, myIntent,
		PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

		// Using the same request code 0 with FLAG_UPDATE_CURRENT yields
		// an equal PendingIntent, so each onCreate replaces the earlier alarm instead of adding
		// another.
		manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
		AlarmManager.INTERVAL_DAY, pendingIntent);
		// A launch count of zero shows the tutorial first; the count then grows on every onCreate,
		// not only the first one.
		if(Preferencemanager.getLaunchCount()==0)
		{
			startActivity(new Intent(HomeScreen.this,IntroActivity.class));
		
		}
			Preferencemanager.setLaunchCount(Preferencemanager.getLaunchCount()+1);

		 
		// A preloaded AppState interstitial is shown right away. Otherwise a new InterstitialAd is
		// created here and a load is requested, with an empty listener.
		if (AppState.interstitialAd != null && AppState.interstitialAd.ad.isLoaded()) 
		{
			showInterstitialAd();
		}else 
		{
			final InterstitialAd interstitial = new InterstitialAd(HomeScreen.this);
			interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener(){
			});


		}
		NotificationManager notificationManager = (NotificationManager) 
		        this.getSystemService(Context.NOTIFICATION_SERVICE);
		    // Removes any notifications this app has posted once the menu opens.
		    notificationManager.cancelAll();
		isNetworkAvailable();
		// With external storage mounted, the temp photo goes under Android/data/<package> at the
		// storage root; otherwise it goes to the app's internal files folder.
		if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
					+ getPackageName(), "temp_photo.jpg");

		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		// Creates the parent folder first, so the camera and the FileOutputStreams in
		// saveRotatedImage can create the file.
		if (!tempPhotoFile.getParentFile().exists()) {
			tempPhotoFile.getParentFile().mkdirs();
		}

		DisplayMetrics  myMetrics       = new DisplayMetrics ();
		getWindowManager().getDefaultDisplay().getMetrics(myMetrics);
		// Window size used by ImageCache.calculateInSampleSize callers in this class, which pass
		// the height minus 100.
		ImageCache.screenHeight = myMetrics.heightPixels;
		ImageCache.screenWidth  = myMetrics.widthPixels;		

		// The product list is fetched only when a network is connected at launch; otherwise the
		// grid and banner stay unfilled.
		if(isNetworkAvailable())
		{
			new ProductLoadTask().execute();
		}
		printHashKeys();
	}
	public void setAlphaAnimation(View view1) {
		
		// Fades between 60 and 100 percent opacity every 300 ms, reversing with no end; used on
		// the banner's install label.
		Animation alphaAnimation = new AlphaAnimation(.6f, 1.0f);

		
		alphaAnimation.setDuration(300);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		view1.startAnimation(alphaAnimation);
	
	}

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
            = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected. With no active
        // network, getActiveNetworkInfo returns null and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	private void printHashKeys() {
		// Log the signing certificate hashes
		try {
			// Logs a Base64 SHA-1 digest of each signing certificate of this package at error
			// level, one log line per signature.
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("name not found", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("no such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}
	}
	/**
	 * Fetches the product list off the UI thread in doInBackground, then calls populateAds when it
	 * finishes; the String result is unused.
	 */
	final class ProductLoadTask extends AsyncTask<String, Void, String> {
        
        @Override
        protected String doInBackground(String... args) {

            return fetchProducts();
        }
        
        @Override
        protected void onPostExecute(final String result) {

            // populateAds touches views, so it runs on the UI thread after the background fetch
            // has filled the lists.
            runOnUiThread(new Runnable() {
                public void run() {

                    populateAds();

                }
            });
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        /**
         * Always returns null. Results land in the static products, adProducts and otherProducts
         * lists. adProducts and otherProducts are cleared here; products is reset in onCreate.
         */
        private String fetchProducts() {

            // Building Parameters
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            
            // getting JSON string from URL
            JSONObject json = jsonClient.request(productsUrl, "GET", params);
            
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt("success");
                
                if (success == 1) {
                    // Getting Array of products
                    productsArray = json.getJSONArray("products");
                    // The featured and other lists are emptied before refilling, so a repeated
                    // fetch does not double them.
                    adProducts.clear();
                    otherProducts.clear();
                    
                    // looping through all products
                    for (int i = 0; i < productsArray.length(); i++) {
                        JSONObject c = productsArray.getJSONObject(i);
                        
                        // Skips any entry whose store URL contains this app's own package name, so
                        // the app never recommends itself.
                        if(!c.getString("url").contains(getPackageName()))
                        {
                        // package name taken from the store URL's id parameter
                        String idParameter=c.getString("url").split("=")[1];
                        // Keeps the text after the first '=' up to any '&'. For example,
                        // "...details?id=com.x.y&hl=en" splits to "com.x.y&hl", which becomes "com.x.y".
                        String packageName=idParameter.split("&")[0];
                        
                        // Entries for packages already installed on the device are left out of
                        // every list.
                        boolean  isInstalled = isPackageInstalled(packageName);
                        
                        if (!isInstalled)
                        {
                        // Storing each json item in variable
                        String uid = c.getString("uid");
                        String name = c.getString("name");
                        String url = c.getString("url");
                        String appname = c.getString("appname");
                        String icontype = c.getString("icon");
                        
                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        
                        map.put("uid", uid);
                        map.put("name", name);
                        map.put("url", url);
                        map.put("appname", appname);
                        map.put("icontype", icontype);
                        // Sorting rule: icon type 1 with uid 1, 2 or 3 goes to adProducts; icon
                        // type 1 with any other uid goes to products; any other icon type goes to
                        // otherProducts. For example, uid 5 with icon 1 ends up in products.
                        if (Integer.parseInt(icontype) == 1) {
                            if (Integer.parseInt(uid) == 1
                                    || Integer.parseInt(uid) == 2
                                    || Integer.parseInt(uid) == 3) {
                                adCount++;
                                adProducts.add(map);
                                
                            } else
                            	 products.add(map);
                            
                            
                        } else
                        	otherProducts.add(map);
                    }
                    }
                    }
                    
                    // products is shuffled before the featured entries are inserted, so only the
                    // non-featured part comes out in random order.
                    Collections.shuffle(products);
                    Collections.shuffle(otherProducts);
                    
                    // featured apps go to the front
                    for (int k = 0; k < adProducts.size(); k++) {
                        // Each insert goes to index 0, which reverses the featured order. For
                        // adProducts [A, B, C], products starts [C, B, A, ...].
                        products.add(0, adProducts.get(k));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
	/**
	 * One grid cell. Its size is set from the AppState screen width when it is created, and a tap
	 * opens the matching store URL.
	 */
	public final class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    	
        ImageView adImage;
        TextView  adName;
        CardView adCard;
        public AdViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            adImage = (ImageView) view
                    .findViewById(R.id.android_gridview_image_ads);
            adName   = (TextView) view.findViewById(R.id.appname_gridview_ads);           
                       
            adCard=(CardView) view.findViewById(R.id.card_view_ads_item);
            // The card is about 3.5 cells per screen width and a little taller than wide; at width
            // 1080 it is 308 by 322 after truncation.
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) adCard.getLayoutParams();
            params.width=(int)((AppState.screenWidth/3.5));
            params.height=((int)((AppState.screenWidth/3.35)));
            
            LinearLayout.LayoutParams icon=(LinearLayout.LayoutParams) adImage.getLayoutParams();
            // The icon is square at one sixth of the screen width, 180 pixels at width 1080.
            int iconSize=AppState.screenWidth/6;
            icon.width=iconSize;
            icon.height=iconSize;
        }

        @Override
        public void onClick(View view) {
            // The adapter position picks the URL from appUrls, which populateAds fills in the same
            // order as the titles and names.
            int   position  = getAdapterPosition();
            String url       = appUrls.get(position);
            Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // These flags keep the store page out of this app's back history and let it open
                // in a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If nothing handles the flagged intent, a plain ACTION_VIEW intent for the
                    // same URL is tried without the flags.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
        }
    }
	/**
	 * Returns false only when the package manager reports the package as not found; any successful
	 * lookup counts as installed.
	 */
	private boolean isPackageInstalled(String packagename) {
        boolean installed = true;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
    /**
     * Grid adapter. Its item count comes from the list passed in, which populateAds sets to
     * appNames, while binding reads appTitles and appNames by the same index.
     */
    public final class AdAdapter extends RecyclerView.Adapter{
        
        private Context         context;
        
        ArrayList<String>       items             = new ArrayList<String>();
       
        public AdAdapter(Context context, ArrayList<String> data) {
            this.context = context;
            items = data;
            
        }
        
        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one cell with no parent, and the holder resizes its card and icon itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gridview_item_ads, null);
            AdViewHolder viewHolder = new AdViewHolder(v);
            return viewHolder;
        }
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        	AdViewHolder holder = (AdViewHolder) viewHolder;
            // Sets the title and loads the icon from imageBaseUrl plus the product's "name";
            // loader errors are logged, and the cell keeps its text.
            holder.adName.setText(appTitles.get(i));
           
            try {
                ImageLoader.getInstance().displayImage(imageBaseUrl
                        + appNames.get(i), holder.adImage,imageDisplayOptions,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
       
        @Override
        public int getItemCount() {
            // Count matches appNames, so positions stay in range for appTitles and appUrls as long
            // as populateAds fills all three together.
            return items.size();
        }
    }

	/**
	 * Refills the static appTitles, appNames and appUrls lists with every product. The adapter and
	 * click handlers index all three lists by the same position, so they must stay the same length
	 * and order.
	 */
	final void populateAds() {

        try {
            // Emptied together before refilling, which keeps the three lists the same length.
            appTitles.clear(); appNames.clear(); appUrls.clear();
            for (int i = 0; i < products.size(); i++) {
                HashMap<String, String> map = products.get(i);
                appTitles.add(map.get("appname"));
                appNames.add(map.get("name"));
                appUrls.add(map.get("url"));
            }
            // A new layout manager and adapter are set on each call, so a repeat call from
            // onResume rebuilds the whole grid.
            GridLayoutManager glm = new GridLayoutManager(HomeScreen.this,spanCount);
            RecyclerView ads = (RecyclerView) this.findViewById(R.id.recyler_grid_ads);
            ads.setHasFixedSize(true);
            ads.setLayoutManager(glm);
            ads.setNestedScrollingEnabled(false);

            // The adapter is given appNames itself, not a copy, so its item count follows that
            // list.
            AdAdapter adapter = new AdAdapter(HomeScreen.this, appNames);

            ads.setAdapter(adapter);
            try {
           		final ImageView      topAdIcon  = (ImageView) HomeScreen.this.findViewById(R.id.topadicon);
        		LinearLayout         topAdLayout= (LinearLayout) HomeScreen.this.findViewById(R.id.lineartopAd);
        		// The banner views are made visible before the product data is read.
        		topAdLayout.setVisibility(View.VISIBLE);
        		TextView             topAdsname = (TextView) HomeScreen.this.findViewById(R.id.topadname);
        		topAdsname.setVisibility(View.VISIBLE);
        		topAdsname.setSelected(true);
        		TextView             btnInstall = (TextView) HomeScreen.this.findViewById(R.id.topadsinstall);
        		btnInstall.setVisibility(View.VISIBLE);
        		// The install label pulses using the fade from setAlphaAnimation.
        		setAlphaAnimation(btnInstall);
        		LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) topAdIcon.getLayoutParams();
        			// Banner sizes as fractions of screen width; at width 1080 the icon is 216
        			// square, the install label is 270 by 135 and the name is 540 wide.
        			params1.width=AppState.screenWidth/5;
        			params1.height=AppState.screenWidth/5;
        		
        			LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams) btnInstall.getLayoutParams();
        			params2.width=AppState.screenWidth/4;
        			params2.height=AppState.screenWidth/8;
        			
        			LinearLayout.LayoutParams params3=(LinearLayout.LayoutParams) topAdsname.getLayoutParams();
        			params3.width=AppState.screenWidth/2;
        			
        		final int pos=1;
                // The banner uses the product at index 1, so at least two products are needed;
                // with fewer, get throws and the outer catch skips the rest of the banner setup.
                // For example, featured [A, B] become products [B, A, ...], so the banner shows A.
                String adImageFileName               = products.get(pos).get("name");
               
                try {
					ImageLoader.getInstance().displayImage(HomeScreen.imageBaseUrl +
                    		adImageFileName,topAdIcon, imageDisplayOptions, null);
				} catch (Exception e) {
					e.printStackTrace();
				}

                topAdsname.setText(products.get(1).get("appname"));
                
        		// A tap opens the banner product's store URL only while a network is connected;
        		// offline taps do nothing.
        		topAdLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(isNetworkAvailable()){
                        int    position = 1;
                        // Reads appUrls at 1, which populateAds filled from products in order.
                        String url      = appUrls.get(position);
                        Intent intent   =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
						}
					}
				});
        } catch (Exception e) {
            e.printStackTrace();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	
	/**
	 * Shows the shared interstitial only if AppState holds one that has finished loading;
	 * otherwise it does nothing.
	 */
	private static void showInterstitialAd() {

		if (AppState.interstitialAd != null && AppState.interstitialAd.ad.isLoaded()) {
			AppState.interstitialAd.show();            		
		}       
	}
	
	@Override
	public void onBackPressed()
	{
		// Online, back opens AdScreen and leaves this activity running. Offline, a dialog asks to
		// confirm exit.
		if (isNetworkAvailable()) {
            startActivity(new Intent(HomeScreen.this, AdScreen.class));
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            
            alertDialog.setCancelable(true);
            alertDialog.setMessage(R.string.sure_exit);
            alertDialog.setPositiveButton(R.string.alert_yes_button,
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                        	// Confirming finishes the activity and then kills the whole process.
                        	HomeScreen.this.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
            alertDialog.setNegativeButton(R.string.alert_no_button,
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    });
            alertDialog.create().show();
        }
	}
	@Override
	public void onClick(View v) 
	{
		// Dispatches by comparing the tapped view with each stored tile reference.
		if (v == shareFrame) 
		{
			shareApp();
		}

		else if( v==cameraFrame)
		{
			// The mode is stored before openImageSource, which reads it to choose the intent.
			pickMode=modeCamera;
			openImageSource();
		}

		else if( v==galleryFrame)
		{
			pickMode=modeGallery;
		
			openImageSource();
			
		
		}

		else if( v==myWorkFrame)
		{
			startActivity(new Intent(HomeScreen.this, MyImageViewer.class));
		}
		else if( v==recommendFrame)
		{
			if(isNetworkAvailable()){
			startActivity(new Intent(HomeScreen.this, ScrollableTabsActivity1.class));
			}
			else
			{

				Toast.makeText(getApplicationContext(), "Internet Not Available", Toast.LENGTH_SHORT).show();
			}
		}
		else if(v==rateUsFrame)
		{
			
			// The rate-us frame opens the app's store page.
			rateUs();
			
		}
		else if( v==moreAppFrame)
		{
			// nextInt(2) returns 0 or 1, so about half of these taps try to show the interstitial
			// before opening the developer page.
			randomResult = random.nextInt(2);
		    if( randomResult ==1)
		    {	
		    	showInterstitialAd();
		    }
		    Intent intent = new Intent(Intent.ACTION_VIEW);
			// Opens the store's developer page, using the developerName string resource as the id.
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.developerName)));
			startActivity(intent);
		}

		else if(v==settingFrame)
		{
			
			
			startActivity(new Intent(HomeScreen.this,Setting.class));
		}
	}
	
 private void openImageSource() {
	 // Clears the shared pending action before leaving for the picker.
	 AppState.pendingAction        = 0;
	 if(pickMode==modeCamera)
	 {
		 cameraFile = new File(android.os.Environment.getExternalStorageDirectory(),
				 "temp.jpg");
		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 // The camera writes its full-size capture to tempPhotoFile, which case 99 in
		 // onActivityResult then reads.
		 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
		 // Request code 99 marks a camera result and 98 marks a gallery result in
		 // onActivityResult.
		 startActivityForResult(intent, 99);
		 
	 }

	else if(pickMode==modeGallery){

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 98);

	}
 }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Cancelled or failed results are ignored, and the menu stays as it was.
		if (resultCode == RESULT_OK) { 

			switch (requestCode) {
			case 98:

				// Resolves the gallery URI to a file path, which rotateImageFile re-encodes into
				// tempPhotoFile.
				Uri selectedImageUri = intent.getData();
				String path1 =ImageCache.getPathFromUri(getApplicationContext(),selectedImageUri);
				// A null return means decoding or writing failed and a toast was shown, so nothing
				// further happens.
				if (rotateImageFile(path1) != null) 
				{

					BitmapFactory.Options options=new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// The first decode leaves options.outWidth and outHeight set from
					// tempPhotoFile before calculateInSampleSize receives the options.
					bitmap =   BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);

					// The target height is the screen height minus 100 pixels.
					options.inSampleSize = ImageCache.calculateInSampleSize(options, ImageCache.screenWidth, ImageCache.screenHeight -100);


					options.inJustDecodeBounds = false;
					bitmap =   BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);

					// Both bitmaps are stored in static fields before CropActivity is started with
					// request code 7.
					ImageCache.bitmap = bitmap;
					
					try {
						// If an IOException occurs, the trace is logged, croppedBitmap keeps
						// whatever value it held, and CropActivity still starts.
						croppedBitmap=ImageUtils.decodeScaledUri(this,Uri.fromFile(tempPhotoFile),cropWidth,cropHeight);
						croppedBitmap = ImageUtils.resizeBitmap(croppedBitmap, (int) cropWidth, (int) cropHeight);
						
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				startActivityForResult(new Intent(HomeScreen.this, CropActivity.class), 7);	
				}
				break;

			case 99:

				// For camera results the source is tempPhotoFile itself, so rotateImageFile reads
				// and rewrites the same file.
				String path = tempPhotoFile.getAbsolutePath();
				if (rotateImageFile(path) != null) {

					BitmapFactory.Options options=new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					bitmap =   BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);        	

					options.inSampleSize = ImageCache.calculateInSampleSize(options, ImageCache.screenWidth, ImageCache.screenHeight -100);


					options.inJustDecodeBounds = false;
					bitmap =   BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);

					ImageCache.bitmap = bitmap;

					try {
						croppedBitmap=ImageUtils.decodeScaledUri(this,Uri.fromFile(tempPhotoFile),cropWidth,cropHeight);
						croppedBitmap = ImageUtils.resizeBitmap(croppedBitmap, (int) cropWidth, (int) cropHeight);
						
					} catch (IOException e) {
						e.printStackTrace();
					}	
					startActivityForResult(new Intent(HomeScreen.this, CropActivity.class), 7);
				}

				break;

			default:
				break;
			}
		}
	}

	private String rotateImageFile(String path) {


		try {

			ExifInterface exif = new ExifInterface(path);

			// A missing orientation tag reads as ORIENTATION_NORMAL, which maps to 0.
			int attribute = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Tag values not listed below, such as the flip and transpose values, keep this
			// starting value of 90.
			int rotation = 90;

			switch (attribute) {
			case ExifInterface.ORIENTATION_UNDEFINED:
			case ExifInterface.ORIENTATION_NORMAL:
				rotation = 0; break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90; break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180; break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270; break;
			}

			// The original path is returned on success and null on failure; callers only check it
			// for null.
			return saveRotatedImage(rotation, path);

		} catch (Exception e) {

			// An unreadable file or EXIF error shows a toast and returns null, which stops
			// onActivityResult.
			Toast.makeText(HomeScreen.this, "Error getting image, try again", Toast.LENGTH_LONG).show();

			return null;

		}

	}
	/**
	 * Decodes the image at a reduced size and writes it to tempPhotoFile. When rotation is above
	 * zero, a landscape decode is turned by that many degrees first. Returns path on success or
	 * null after a toast.
	 */
	private String saveRotatedImage(int rotation, String path) {

		String newPath = path;

		if (rotation > 0) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode reads the size without allocating pixels, so the sample
				// size is known before the real decode.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path,options);
				options.inSampleSize = ImageCache.calculateInSampleSize(options, ImageCache.screenWidth, ImageCache.screenHeight -100);
				options.inJustDecodeBounds = false;

				Bitmap bitmap = BitmapFactory.decodeFile(path,options);
				// The decoded image is first saved as JPEG to tempPhotoFile before any rotation.
				FileOutputStream fos = new FileOutputStream(tempPhotoFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();


				Matrix matrix = new Matrix();

				// only landscape images are rotated
				if(bitmap.getWidth()> bitmap.getHeight())
				{
					// For example, a 2000x1500 decode tagged ROTATE_90 becomes 1500x2000; a
					// 1500x2000 decode is left as it is even with a tag.
					matrix.setRotate(rotation);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}




				// Opening this stream truncates tempPhotoFile.
				FileOutputStream out = new FileOutputStream(tempPhotoFile.getAbsolutePath());

				// the copy in the source's own format goes to tempPhotoFile as well, never over the
				// picked photo; out then writes it as JPEG from the start
				String filename = path.substring(path.lastIndexOf("/")+1);
				// Text after the last dot of the file name; for "a.b.PNG" this gives "PNG", which
				// selects PNG below.
				String ext = filename.substring(filename.lastIndexOf(".")+1);

				FileOutputStream out1 = new FileOutputStream(tempPhotoFile);
				// For an extension other than png, jpeg or jpg, nothing is written through out1.
				if (ext.equalsIgnoreCase("png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out1);
				}else if(ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg") ){
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out1);
				}
				out1.close();
				// JPEG output through out, written after out1 has been closed.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();





			} catch (Exception e) {

				Toast.makeText(HomeScreen.this, "Error getting image, try again", Toast.LENGTH_LONG).show();

				// Any failure in this branch shows a toast and returns null, so the caller stops.
				newPath = null;

			}
		}

		else
		{
			// Tags with no rotation still have the image re-encoded at a reduced size into
			// tempPhotoFile as JPEG.
			try {

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path,options);
				options.inSampleSize = ImageCache.calculateInSampleSize(options, ImageCache.screenWidth, ImageCache.screenHeight -100);
				options.inJustDecodeBounds = false;

				Bitmap bitmap = BitmapFactory.decodeFile(path,options);
				// The decode finishes before this stream opens. In the camera case, path is
				// tempPhotoFile, and opening the stream truncates it.
				FileOutputStream fos = new FileOutputStream(tempPhotoFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();




			} catch (Exception e) {

				Toast.makeText(HomeScreen.this, "Error getting image, try again", Toast.LENGTH_LONG).show();

				newPath = null;

			}
		}

		return newPath;

	}
	
	private int scaleToScreen(int reqValue)
	{
		
		// Scales a value from the 720-pixel design width; for example, 35 at width 1080 gives 52,
		// since integer division truncates 52.5.
		return (screenWidth*reqValue)/(720);
	}
	protected void rateUs() {

		final String packageName = getPackageName();
		try {
			// Tries the store app's market URI first and falls back to the web store page when no
			// activity handles it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ packageName)));
		}

	}

    private void shareApp(){
		String appName=getResources().getString(R.string.app_name);
		String appUrl ="https://play.google.com/store/apps/details?id="+getPackageName();
		
		
		// Share text names the app and links its store page; the chooser lets the user pick any
		// app that accepts plain text.
		String shareBody = "Hey,I'm using this "+appName+" app and it is awesome.Just Install this app from PlayStore : "+appUrl;
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share via..."));

	}

	@Override
	protected void onPause() {
		// The banner ad is paused only when one is set.
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {

		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		// The flag is cleared before the rebuild, so each request causes only one populateAds
		// call.
		if ( refreshOnResume ) {

			refreshOnResume    = false;
			populateAds();
		}
		// Either flag causes one interstitial attempt; both are reset first, so the next resume
		// does not repeat it.
		if ((AppState.pendingAction == 1) || (AppState.pendingRefresh == true)) {

			AppState.pendingAction        = 0;
			AppState.pendingRefresh        = false;
			showInterstitialAd();
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}


}
