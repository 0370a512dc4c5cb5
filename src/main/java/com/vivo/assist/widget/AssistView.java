/*
 * Implements a floating assist button, inflated from float_window_small and moved on screen
 * through an AssistWindowManager. onTouchEvent counts a touch as a drag once it travels more than
 * minDistance pixels from the down point, and moves the window to follow the finger. On release,
 * the distance to the screen edges decides between two outcomes: snap to a side and schedule
 * HideDelayTask after two seconds, or stay put and schedule AlphaFadeTask after three. Each touch
 * first cancels the hide, position-update and background-hide timers, so every touch restarts the
 * countdown. The last touch point, left alignment and notification flags are public static fields
 * shared across instances and readable by other classes.
 */
package com.vivo.assist.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.align.AlignStrategyFactory;
import com.vivo.assist.util.LogUtil;
import com.vivo.sdkplugin.Utils.MResource;
import com.vivo.sdkplugin.accounts.BBKAccountManager;

import java.lang.reflect.Field;
import java.util.Timer;

public class AssistView extends FrameLayout
{
  Timer alphaTimer;
  Context context;
  AssistWindowManager windowManager;
  private OnDragStateChangedListener dragListener;
  public static boolean misLeftAlign = false;
  private Timer hideDelayTimer;
  private Timer bgHideTimer;
  private Timer updateTimer;
  private Timer hideUpdateTimer;
  /**
   * Bit mask tested by isAlign.
   */
  private int alignFlags = 5;
  /**
   * Drag threshold in pixels. The constructor sets it to 10, so -1 holds only before that.
   */
  private int minDistance = -1;
  int statusHeight = 0;
  private boolean hasMoved = false;
  boolean snapped = false;
  private boolean hided = false;
  private boolean assistShown = false;
  public boolean misRightAlign = false;
  private boolean alphaHided = false;
  private LinearLayout smallWindowLayout;
  private boolean visibleFlag = false;
  public static Boolean giftShowNotification = false;
  public static Boolean activityShowNotification = false;
  public static Boolean personalShowNotification = false;
  public static Boolean onConfiguration = false;
  /**
   * X position used when snapped: -10 on the left edge, or display width minus view width on the
   * right.
   */
  public int hidex = -10;
  private int moveX = 0;
  private int moveY = 0;
  private int startRawY = 0;
  private View.OnLayoutChangeListener layoutChangeListener = new AssistLayoutChangeListener(this);
  LinearLayout hideLayout;
  Handler handler = new AssistHandler(this);
  /**
   * rawX and rawY hold the last touch point, with rawY measured below the status bar. The edge
   * tests in onConfigurationChanged and OnAssistViewHideAssistPanelClickListener read the stored
   * rawX without a new touch.
   */
  public static int coordinateX = 0;
  public static int coordinateY = 0;
  public static int viewWidth;
  public static int viewHeight;
  public static int rawX = 0;
  public static int rawY = 0;
  
  
  

  public AssistView(Context context, AssistWindowManager windowManager)
  {
    super(context);
    // Constructed only for its side effects; no reference is kept.
    new AssistObserverTask(this);
    this.context = context;
    this.minDistance = 10;
    // statusHeight is still 0 here, so getStatusHeight performs its reflection lookup.
    this.statusHeight = getStatusHeight();
    LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "float_window_small"), this);
    addOnLayoutChangeListener(this.layoutChangeListener);
    this.smallWindowLayout = findViewById(MResource.getIdByName(context, "id", "small_window_layout"));
    this.hideLayout = findViewById(MResource.getIdByName(context, "id", "small_window_layout_hide"));
    Log.i("AssistView", "AssistView" + this.smallWindowLayout);
    // These come from layout params, so they are the declared sizes, not measured ones.
    viewWidth = this.smallWindowLayout.getLayoutParams().width;
    viewHeight = this.smallWindowLayout.getLayoutParams().height;
    Log.i("AssistService", "giftShowNotification" + giftShowNotification + "activityShowNotification" + activityShowNotification);
    // The badge is shown if any of the three static notification flags is true.
    if (giftShowNotification | activityShowNotification | personalShowNotification)
      findViewById(MResource.getIdByName(context, "id", "float_window_notification_icon_right")).setVisibility(View.VISIBLE);
    else
      findViewById(MResource.getIdByName(context, "id", "float_window_notification_icon_right")).setVisibility(View.GONE);
    AlignStrategyFactory.createAlignStrategy();
    this.windowManager = windowManager;
    this.updateTimer = new Timer();
  }

  /**
   * Tests bits against alignFlags. With the value 5 (bits 1 and 4), isAlign(1) and isAlign(4) are
   * true and isAlign(2) is false.
   */
  public boolean isAlign(int flag)
  {
    return (flag & this.alignFlags) != 0;
  }

  /**
   * The realignment below runs only on SDK 17 or lower, and only when the stored rawX is at least
   * 150 pixels from both edges. In that case the button is unsnapped and the fade countdown
   * restarts.
   */
  protected void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    LogUtil.touchEvent("Point onConfigurationChanged START");
    LogUtil.touchEvent("Point onConfigurationChanged END");
    this.statusHeight = getStatusHeight();
    if ((Build.VERSION.SDK_INT > 17) || (rawX < 150) || (rawX > this.windowManager.getGetDisplayWidth() - 150))
      return;
    Log.i("AssistView", "ele");
    this.misRightAlign = false;
    misLeftAlign = false;
    stopTask();
    startAlphaTask();
  }

  protected void drawableStateChanged()
  {
  }

  /**
   * Fills outRect with the view's screen bounds moved up by statusHeight. A 100x100 view at screen
   * (40, 300) with status height 60 gives left 40, top 240, right 140, bottom 340.
   */
  public void getRectInFrame(Rect outRect)
  {
    int[] coordinates = new int[2];
    getLocationOnScreen(coordinates);
    int x = coordinates[0];
    int y = coordinates[1];
    outRect.top = (y - this.statusHeight);
    outRect.left = x;
    outRect.bottom = (outRect.top + getHeight());
    outRect.right = (outRect.left + getWidth());
  }

  boolean hiding = false;
  boolean showing = true;
  private int downX = -1;
  private int downY = -1;
  final int[] location = new int[2];
  private int lastX = 0;

public boolean onTouchEvent(MotionEvent event)
  {
    boolean isHandled = true;
    Log.i("AssistView", "mHiding" + this.hiding + "mShowing" + false + "event.getAction()" + event.getAction());
    // While hiding is set, every event is consumed and nothing else happens.
    if (this.hiding)
    {
      Log.i("AssistView", " mAssistiveManager.removeAssistButton()");
      return isHandled;
    }
    // The alpha timer is not cancelled here. Before the action is examined, the normal background
    // and position are restored through setAssistBg.
    stopTask();
    stopUpdateTask();
    // A faded button is made solid again by clearing the animation on small_window_layout.
    if (this.alphaHided)
    {
      this.alphaHided = false;
      findViewById(MResource.getIdByName(this.context, "id", "small_window_layout")).clearAnimation();
    }
    this.showing = false;
    this.snapped = false;
    setAssistBg();
    stopAssistBgLayoutHideTask();
    String OP = null;
    int action = event.getAction();
    rawX = (int)event.getRawX();
    // rawY is measured from the bottom of the status bar, not from the top of the screen.
    rawY = (int)event.getRawY() - this.statusHeight;
    switch (action)
    {
    case MotionEvent.ACTION_DOWN:

      OP = "ACTION_DOWN";
      // The down point is the origin that later move events measure their distance from.
      this.moveX = rawX;
      this.startRawY = rawY;

      this.downX = rawX;
      this.downY = rawY;
      this.hasMoved = false;

      break;
    case MotionEvent.ACTION_UP:
      OP = "ACTION_UP";
      Log.i("AssistView", "mHiding" + this.hiding + "mShowing" + false + "event.getAction()" + event.getAction() + "mMoved" + this.hasMoved);
      
      // Only a drag ends with repositioning and edge handling. A tap with no drag falls through to
      // super.onTouchEvent.
      if (this.hasMoved)
      {
        LogUtil.touchEvent("AssistivePoint onTouchEvent action = ACTION_UPmMovedX10mMovedX2" + this.moveX + "rawY" + rawY + "rawX" + rawX);

        this.hasMoved = false;
        if (this.dragListener != null)
          this.dragListener.onDragStateChanaged(1);
        // The window is centred on the finger. With rawX 500, rawY 800 and a 120x120 view, the
        // position is (440, 740).
        this.windowManager.updateAssistButtonPos(rawX - getWidth() / 2, rawY - getHeight() / 2);
        // Within 150 pixels of an edge, the button snaps. On a 1080-pixel-wide display, rawX below
        // 150 snaps left and rawX above 930 snaps right.
        boolean isReachedLeftBound = rawX < 150;
        boolean isReachedRightBound = rawX > this.windowManager.getGetDisplayWidth() - 150;
        Log.i("AssistView", "eig");
        if (isReachedLeftBound)
        {
          Log.i("AssistView", "nin");
          stopAlphaTask();
          startTask();
          this.misRightAlign = false;
          misLeftAlign = true;
          // rawX is pushed past the left edge so that later edge tests on the stored value still
          // see the left side.
          rawX = -10;
          this.hidex = -10;
          return isHandled;
        }

        if (isReachedRightBound)
        {
          Log.i("AssistView", "ten");
          stopAlphaTask();
          startTask();
          misLeftAlign = false;
          this.misRightAlign = true;
          rawX = this.windowManager.getGetDisplayWidth() + 10;
          // For example, a 1080-pixel display and a 120-pixel view give hidex 960.
          this.hidex = (this.windowManager.getGetDisplayWidth() - getWidth());

          return isHandled;
        }

        Log.i("AssistView", "ele");
        
        this.misRightAlign = false;
        misLeftAlign = false;
        stopTask();
        startAlphaTask();

        return isHandled;
      }
      break;
     
    case MotionEvent.ACTION_MOVE:
    {
      // d is the straight-line distance from the down point. dx 6 and dy 8 give d 10, which is not
      // above minDistance 10, so the button does not move yet.
      int dx = rawX - this.downX;
      int dy =rawY - this.downY;
      int d = (int)Math.hypot(dx, dy);
      this.moveX = rawX;
      this.moveY = (rawY - this.startRawY);

      LogUtil.touchEvent("AssistivePoint move dx = " + dx + " dy = " + dy + " d = " + d + " mindistance = " + this.minDistance + "rawX" + rawX + "mDownX" + this.downX + "mHided" + this.hided + "rawY" + rawY + "mHiding" + this.hiding + "mShowing" + false + "getWidth()/ 2" + getWidth() / 2);

      // Once past the threshold, every further move repositions the window. The drag listener gets
      // 0 only on the first such move.
      if ((action == MotionEvent.ACTION_MOVE) && (d > this.minDistance))
      {
        LogUtil.touchEvent("ACTION_MOVEmMovedX10mMovedX2" + this.moveX + "mMovedY1" + this.moveY + "mMovedY2" + this.startRawY);

        LogUtil.touchEvent("AssistivePoint move distance > mindistance so move it and cancel");
        this.windowManager.updateAssistButtonPos(rawX - getWidth() / 2, rawY - getHeight() / 2);
        if ((!this.hasMoved) && (this.dragListener != null))
          this.dragListener.onDragStateChanaged(0);
        this.hasMoved = true;
      }
      OP = "ACTION_MOVE";
    }
    
    break;
    // Cancel uses a narrower 100-pixel edge band and changes neither the alignment flags nor rawX.
    case MotionEvent.ACTION_CANCEL:
      OP = "ACTION_CANCEL";
      
      if (this.hasMoved)
      {
        LogUtil.touchEvent("AssistivePoint onTouchEvent action = ACTION_CANCEL at (" + rawX + "," + rawY + ")");
        this.hasMoved = false;
        if (this.dragListener != null)
          this.dragListener.onDragStateChanaged(1);
        this.windowManager.updateAssistButtonPos(rawX - getWidth() / 2, rawY - getHeight() / 2);
        boolean leftAlign = rawX < 100;
        boolean rightAlign = rawX > this.windowManager.getGetDisplayWidth() - 100;

        if (leftAlign | rightAlign)
        {
          startTask();
          return isHandled;
        }
        startAlphaTask();
        return isHandled;
      }
      Log.i("AssistView", "ACTION_CANCEL" + isAlign(1));
      
      break;
      
      
    // An outside touch only ends the drag state; the window is not repositioned.
    case MotionEvent.ACTION_OUTSIDE:
      OP = "ACTION_OUTSIDE";
      
      if (this.hasMoved)
      {
        LogUtil.touchEvent("AssistivePoint onTouchEvent action = ACTION_OUTSIDE at (" + rawX + "," + rawY + ")");
        if (this.dragListener != null)
          this.dragListener.onDragStateChanaged(1);
        this.hasMoved = false;
        return isHandled;
      }
      
      
      break;
    default:
    }
    LogUtil.touchEvent("AssistivePoint onTouchEvent action = " + OP + " at (" + rawX + "," + rawY + ")");
    isHandled = super.onTouchEvent(event);
    return isHandled;
  }

  /**
   * Reads the platform's internal status_bar_height dimension by reflection and caches it. Any
   * failure leaves statusHeight at 0, so the lookup is tried again on the next call.
   */
  public int getStatusHeight()
  {
    if (this.statusHeight == 0)
      try {
        Class c = Class.forName("com.android.internal.R$dimen");
        Object obj = c.newInstance();
        Field field = c.getField("status_bar_height");
        int x = (Integer) field.get(obj);
        this.statusHeight = getResources().getDimensionPixelSize(x);
      } catch (Exception e) {
        e.printStackTrace();
      }
    LogUtil.display("getStatusHeight() " + this.statusHeight);
    return this.statusHeight;
  }

  public boolean getHided()
  {
    return this.hided;
  }

  public boolean getAlphaHided()
  {
    return this.alphaHided;
  }

  public void setHided(boolean hided)
  {
    this.hided = hided;
  }

  public void setOnDragListener(OnDragStateChangedListener listener)
  {
    this.dragListener = listener;
  }

  /**
   * alphaHided is set at once, so the next touch clears the animation even if the fade has not run
   * yet. A Timer is created only when the field is null. A cancelled Timer rejects new tasks, so
   * stopAlphaTask must have nulled the field first.
   */
  public void startAlphaTask()
  {
    Log.i("AssistView", "startAlphaTask");
    if (this.alphaTimer == null)
      this.alphaTimer = new Timer();
    this.alphaHided = true;
    this.alphaTimer.schedule(new AlphaFadeTask(this), 3000L);
  }

  /**
   * cancel discards every task on that Timer. Setting the field to null makes the next start
   * create a new one.
   */
  public void stopAlphaTask()
  {
    Log.i("AssistView", "stopAlphaTask");
    if (this.alphaTimer != null)
      this.alphaTimer.cancel();
    this.alphaTimer = null;
  }

  /**
   * Runs PositionUpdateTask every 5 ms after a 10 ms delay. Two calls without stopUpdateTask in
   * between leave two tasks running on the same timer.
   */
  public void startUpdateTask()
  {
    if (this.updateTimer == null)
      this.updateTimer = new Timer();
    Log.i("AssistView", "startUpdateTask");
    this.updateTimer.scheduleAtFixedRate(new PositionUpdateTask(this), 10L, 5L);
  }

  /**
   * The background switches to the left or right hide drawable and hideLayout is hidden, according
   * to the alignment flags. If neither flag is set, both are left alone. HideUpdateTask then runs
   * every 5 ms after 10 ms.
   */
  public void startHideUpdateTask()
  {
    Log.i("AssistView", "startHideUpdateTask");
    if (this.hideUpdateTimer == null)
      this.hideUpdateTimer = new Timer();
    if (misLeftAlign) {
      this.smallWindowLayout.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(this.context, "drawable", "float_view_bg_hide")));
      this.hideLayout.clearAnimation();
      this.hideLayout.setVisibility(View.GONE);
    } else if (misRightAlign) {
      this.smallWindowLayout.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(this.context, "drawable", "float_view_bg_hide_right")));
      this.hideLayout.clearAnimation();
      this.hideLayout.setVisibility(View.GONE);
    }
    this.hideUpdateTimer.scheduleAtFixedRate(new HideUpdateTask(this), 10L, 5L);
  }

  public void stopHideUpdateTask()
  {
    Log.i("AssistView", "startTask");
    if (this.hideUpdateTimer == null)
      return;
    this.hideUpdateTimer.cancel();
    this.hideUpdateTimer = null;
  }

  public void stopUpdateTask()
  {
    Log.i("AssistView", "stopUpdateTask");
    if (this.updateTimer == null)
      return;
    this.updateTimer.cancel();
    this.updateTimer = null;
  }

  /**
   * Cancels the update, hide-update, hide-delay and alpha timers. The background-hide timer is
   * stopped only by stopAssistBgLayoutHideTask.
   */
  public void stopAllTask()
  {
    stopUpdateTask();
    stopHideUpdateTask();
    stopTask();
    stopAlphaTask();
  }

  /**
   * Schedules HideDelayTask once, after 2000 ms. Repeated calls without stopTask queue more than
   * one.
   */
  public void startTask()
  {
    Log.i("AssistView", "startTask");
    if (this.hideDelayTimer == null)
      this.hideDelayTimer = new Timer();
    this.hideDelayTimer.schedule(new HideDelayTask(this), 2000L);
  }

  public void stopTask()
  {
    if (this.hideDelayTimer != null)
      this.hideDelayTimer.cancel();
    this.hideDelayTimer = null;
  }

  /**
   * Restores the visible state: orange background, animations cleared, position reset through the
   * manager, and hideLayout shown. Every call recomputes personalShowNotification from the account
   * manager's getVisitor, and the badge then follows all three flags.
   */
  public void setAssistBg() {
    this.smallWindowLayout.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(this.context, "drawable", "float_view_bg_orange")));
    findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).clearAnimation();
    this.smallWindowLayout.clearAnimation();
    this.hideLayout.clearAnimation();
    this.windowManager.resetAssistButtonPos();
    this.hideLayout.setVisibility(View.VISIBLE);
    BBKAccountManager accountManager = new BBKAccountManager(this.context);
    if (accountManager.getVisitor())
    {
      personalShowNotification = true;
      this.windowManager.setPersonalShowNotification(View.VISIBLE);
    }
    else {
      personalShowNotification = false;
      this.windowManager.setPersonalShowNotification(View.GONE);
    }
    if (giftShowNotification)
      this.windowManager.setGiftShowNotification(View.VISIBLE);
    else {
      this.windowManager.setGiftShowNotification(View.GONE);
    }

    Log.i("setAssistBg", "" + giftShowNotification + activityShowNotification + personalShowNotification);
    if (giftShowNotification | activityShowNotification | personalShowNotification)
      showNotificationIcon();
    else
      hideNotificationIcon();
  }

  /**
   * Shows the badge when any flag is true and hides it otherwise.
   */
  public void showNotificationIcon()
  {
    if (giftShowNotification | activityShowNotification | personalShowNotification)
      findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).setVisibility(View.VISIBLE);
    else
      findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).setVisibility(View.GONE);
  }

  /**
   * Uses the same test as showNotificationIcon. When all three flags are false, it also clears the
   * badge's animation before hiding it.
   */
  public void hideNotificationIcon()
  {
    if (giftShowNotification | activityShowNotification | personalShowNotification) {
      findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).setVisibility(View.VISIBLE);
    } else {
      findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).clearAnimation();
      findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).setVisibility(View.GONE);
    }
    Log.i("setAssistBg", "hideNotificationIcon" + giftShowNotification + activityShowNotification + personalShowNotification);
  }

  /**
   * Hides the badge whatever the flags say.
   */
  public void showAssistPanehideNotificationIcon()
  {
    findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right")).setVisibility(View.GONE);
    Log.i("setAssistBg", "hideNotificationIcon" + giftShowNotification + activityShowNotification + personalShowNotification);
  }

  /**
   * Schedules AssistBgLayoutHideTask once, after 300 ms. Any touch cancels it in onTouchEvent.
   */
  public void startAssistBgLayoutHideTask()
  {
    Log.i("AssistView", "startTask");
    if (this.bgHideTimer == null)
      this.bgHideTimer = new Timer();
    this.bgHideTimer.schedule(new AssistBgLayoutHideTask(this), 300L);
  }

  public void stopAssistBgLayoutHideTask()
  {
    if (this.bgHideTimer != null)
      this.bgHideTimer.cancel();
    this.bgHideTimer = null;
  }
  
  public View getview(){
	  return this;
  }
  
  /**
   * Applies the same 150-pixel edge rule as the end of a drag, but to the stored rawX instead of a
   * new touch. It also sets snapped and leaves hidex unchanged.
   */
  public void OnAssistViewHideAssistPanelClickListener(){
	 
		Log.i("AssistView", "OnAssistViewClickListener--mHided" + hided + "mShowing"
				+ false);
		
		boolean isReachedLeftBound = rawX < 150;
        boolean isReachedRightBound = rawX > windowManager.getGetDisplayWidth()- 150;
     
	   
	    if (isReachedLeftBound) {
			Log.i("AssistView", "nin");
			stopAlphaTask();
			startTask();
			misRightAlign = false;
			misLeftAlign = true;
			snapped = true;
			rawX = -10;
			return;
		} else if (isReachedRightBound) {
			Log.i("AssistView", "ten");
			stopAlphaTask();
			startTask();
			misLeftAlign = false;
			misRightAlign = true;
			snapped = true;
			rawX = windowManager.getGetDisplayWidth()+10;
			return;
		}

		Log.i("AssistView", "ele");
		misRightAlign = false;
		misLeftAlign = false;

		stopTask();
		startAlphaTask();
   
	  }


  /**
   * Receives 0 when a drag starts, and 1 when the drag ends through up, cancel or an outside
   * touch.
   */
  interface OnDragStateChangedListener
  {
    void onDragStateChanaged(int state);
  }
}
