/*
 * Runs the game as a libGDX Android application and gives other code static access to the running
 * activity. onCreate starts the shared V3Main with a static configuration, stores the activity in
 * a static field read by getActivity, getGameLayout and playVideo, and lays an AbsoluteLayout over
 * the game view. Payment results arrive in onActivityResult, which notifies the payment listener
 * and removes the matching entry from BuDanData's parallel static lists before saving them. While
 * a VideoView sits on the window's decor view, it takes over pause and resume. When the video
 * finishes, the view is removed and UI_Title3 moves on.
 */
package com.fentera.veggies4_vivo;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsoluteLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elmetia.open.ElmeTia;
import com.fentera.V3Main;
import com.fentera.technology.Config;
import com.fentera.technology.Payment;
import com.fentera.technology.Payment_ZFB;
import com.fentera.ui.UI_Title3;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.IOException;

public class MainActivity extends AndroidApplication implements VideoView.OnFinishListener {
	public static TelephonyManager telManager;
	protected Payment payment;
	ViewGroup group;
	TDGAAccount account;
	VideoView videoView;

	/**
	 * The game and its configuration are static, so every onCreate calls initialize with the same
	 * two objects.
	 */
	private static MainActivity instance;
	private static V3Main main = new V3Main(new AndroidPlatForm());
	private static AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	
	static AbsoluteLayout _mainlayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize sets the game view as content. The AbsoluteLayout added later with
        // addContentView is layered above it.
        initialize(main, cfg);
        telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // instance stays null until the first onCreate, and playVideo ignores calls until then.
        instance = this;
        if (payment == null) {
            payment = new Payment(this);
        }
        new BuDanData().loadGame();
        this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
                LayoutParams.FLAG_KEEP_SCREEN_ON); 
		_mainlayout = new AbsoluteLayout(this);
		_mainlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// 0xffffff has a zero alpha byte, so the overlay's background is fully transparent, not
		// white.
		_mainlayout.setBackgroundColor(0xffffff);
		addContentView(_mainlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		 // The decor view is kept so playVideoAsset can attach the video above both the game view
		 // and the overlay.
		 group = (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Analytics start only when Config.bTongji is set. onResume and onPause check the same
        // flag.
        if (Config.bTongji) {
            TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "vivo");
        }
        ElmeTia.startWithAppKey(this, Config.APP_KEY, Config.APP_SECRET);
    }
    
	/**
	 * 复制功能
	 */
	public static void copy(String content, Context context) {
	        // Surrounding whitespace is trimmed before the text is written to the clipboard, so
	        // content must not be null.
	        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	        cmb.setText(content.trim());
	}
    /**
     * 网络判断
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // returns the active network's isAvailable result.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
   public static AbsoluteLayout getGameLayout() {
    	return _mainlayout;
    }
   
	public static MainActivity getActivity() {
		return instance;
	}
	
    /**
     * While a video is showing, lifecycle events pause and resume the video instead of reporting
     * to analytics.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	if (videoView != null) {
    		videoView.resume();
    	} else {
    	    if (Config.bTongji) TalkingDataGA.onResume(instance);
    	}
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	if (videoView != null) {
    		videoView.pause();
    	} else {
    	    if (Config.bTongji) TalkingDataGA.onPause(instance);
    	}
    }
    
    /**
     * Left empty so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
    }
        
    /**
     * data is read without a null check and must carry a "pay_info" bundle. requestCode is not
     * checked. Only pay_result decides the outcome; the other fields are only printed.
     */
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        System.out.println("resultCode========="+resultCode);  
        Bundle res = data.getBundleExtra("pay_info");  
        String orderNumber = res.getString("transNo");  
        boolean result = res.getBoolean("pay_result"); //返回是否成功  
        String code = res.getString("result_code"); //服务器返回错误码  
        String msg = res.getString("pay_msg"); //返回成功或失败信息  
        System.out.println("pay_result ======="+result);  
        System.out.println("res_code ======="+code);
        System.out.println("pay_msg ======="+msg);
        if(result){
        	payment.zhifubao.paymentListener.payNotify(true, payment.zhifubao.Order);
            // The four BuDanData lists are parallel, so all four drop index i together. Scanning
            // from the end removes only the last entry with this order number: with list_orderId
            // [A, B, A] and number A, only index 2 goes.
            for (int i = BuDanData.list_orderId.size()-1; i >= 0; i--) {
                if (payment.zhifubao.orderNumber.equals(BuDanData.list_orderId.get(i))) {
                    // A non-empty list_scl value is also a key in map_scl_btn, so it is removed
                    // there first.
                    if (!BuDanData.list_scl.get(i).equals("")) {
                        BuDanData.map_scl_btn.remove(BuDanData.list_scl.get(i));
                    }
                    BuDanData.list_orderId.remove(i);
                    BuDanData.list_id.remove(i);
                    BuDanData.list_scl.remove(i);
                    BuDanData.list_time.remove(i);
                    // Data is saved only after a removal. When no order matches, nothing is
                    // written.
                    new BuDanData().saveGame();
                    break;
                }
            }
        }else{
        	// A failed payment clears the pending entry the same way as a success. Only the flag
        	// passed to payNotify differs.
        	payment.zhifubao.paymentListener.payNotify(false, payment.zhifubao.Order);
            for (int i = BuDanData.list_orderId.size()-1; i >= 0; i--) {
                if (payment.zhifubao.orderNumber.equals(BuDanData.list_orderId.get(i))) {
                    if (!BuDanData.list_scl.get(i).equals("")) {
                        BuDanData.map_scl_btn.remove(BuDanData.list_scl.get(i));
                    }
                    BuDanData.list_orderId.remove(i);
                    BuDanData.list_id.remove(i);
                    BuDanData.list_scl.remove(i);
                    BuDanData.list_time.remove(i);
                    new BuDanData().saveGame();
                    break;
                }
            }
        }
    }
    
	/**
	 * Creates and attaches a view, so it must run on the UI thread; playVideo posts it there. If
	 * the asset cannot be opened, the stack trace is printed and the view is still added without a
	 * video.
	 */
	private void playVideoAsset(final String name) {
		Log.i("", "name=" + name);
		videoView = new VideoView(this);
		videoView.setOnFinishListener(this);
		try {
			AssetFileDescriptor afd = getAssets().openFd(name);
			videoView.setVideo(afd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
	}

	/**
	 * Can be called from any thread, since the work is posted to the UI thread.
	 */
	public static void playVideo(final String name) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.playVideoAsset(name);
				}
			});
		}
	}

	@Override
	public void onVideoFinish() {
		// Setting videoView to null sends onPause and onResume back to the analytics branch.
		group.removeView(videoView);
		UI_Title3.nextStep();
		videoView = null;
	}
	
}
