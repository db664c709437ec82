/*
 * Drives a floating overlay ball and the full-screen clean-up animation and result card that
 * follow an action. One shared instance from getInstance holds all the state: the ball's views,
 * the edge it is docked to in gravity, its vertical offset, and a low-memory look that widens the
 * ball into a pill. A tap runs animateBall(true), which at its end snaps the ball out and anchors
 * the FloatScreen menu to it, and scheduleHide later shrinks it back through the handler.
 * showGarbageAnimation adds a Lottie overlay and starts an ad load through showResultPage; when
 * the animation ends, showResultCard takes over and puts the ad in place through refreshAdView.
 * dismissResult removes the card, releases the ad and schedules the ball to fade back.
 */
package com.torrafen.elf.mvp.view.floatmenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e
import io.reactivex.functions.Consumer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.AnticipateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zentetec.common.AppContext
import com.zentetec.statistics.StatisticsAgent
import com.torrafen.elf.MyApplication
import com.torrafen.elf.R
import com.torrafen.elf.utils.DateUtils2
import com.torrafen.elf.utils.ScreenUtils
import com.torrafen.elf.utils.FloatWindowManager as WindowViewUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Listens to layout changes so that a rotation re-docks the ball, and acts as the FloatScreen
 * listener so the menu can ask for scheduleHide.
 */
class FloatBallManager : View.OnLayoutChangeListener, FloatScreen.FloatScreenListener {
    /**
     * Vertical window position used whenever the ball is re-docked to the right edge by a
     * memory-state change; set to the vertical centre in createBall and to the ball's y after each
     * drag.
     */
    private var yOffset: Int = 0
    private var layoutParams: WindowManager.LayoutParams? = null
    private var animatorSet: AnimatorSet? = null
    private var ballIcon: ImageView? = null
    private var countDownTimer: CountDownTimer? = null
    private var bgImageView: ImageView? = null
    private var bgText: TextView? = null
    internal var helpLeft: View? = null
    internal var helpRight: View? = null
    private var smallWave: WaveView? = null
    private var iconView: ImageView? = null
    private var iconViewAlt: ImageView? = null
    private var iconText: TextView? = null
    /**
     * Chooses the wide pill geometry; showBall, scheduleMemoryCheck and showLowMemoryState always
     * set it together with menuWidth and menuOffset, so those three values stay in step.
     */
    private var lowMemory: Boolean = false
    private var firstRun = true
    private var needAd = false
    private var adLoader: android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2? = null
    private var adId: String? = null
    private var adView: com.android.internal.util.a_2? = null
    private var resultShowing: Boolean = false
    private var adContainer: FrameLayout? = null
    private var animating = false
    /**
     * Edge the ball is docked to, one of LEFT, RIGHT, TOP or BOTTOM; snapToEdge switches on it and
     * a drag release picks it.
     */
    private var gravity: Int = Gravity.RIGHT
    private var orientation = -1
    private var viewType = 1
    private var pendingRefresh: Boolean = false
    private var animDuration = 500L
    private var margin = (e.b() * 0.026041666f).toInt()
    /**
     * Part of the ball's width pushed past the left edge when docked there: 35% of the ball, so
     * with halfBallSize 60 the ball is 120 wide and x becomes -42.
     */
    private var hideOffset = 0
    /**
     * Visible height of the ball when it rests at the bottom edge: 65% of the ball, so with
     * halfBallSize 60 it is 78 and 42 pixels stay below the screen.
     */
    private var bottomHideOffset = 0
    private var halfWidth: Int = 0
    private var halfHeight: Int = 0
    /**
     * Resting look of the ball; animateBall compares the current alpha with exactly this value and
     * with 1.0f to decide which way to go, so alpha should only ever be set to one of the two.
     */
    private var hiddenAlpha = 0.7f
    private var hiddenScale = 0.9f
    private var smallMargin = 0.0f
    /**
     * Distance from the right edge to the ball's x when it is expanded: the ball or pill width
     * plus e.a(10f).
     */
    private var menuWidth = 0
    /**
     * Distance from the right edge to the ball's x when it rests docked right: 65% of the ball in
     * the normal look, 0.9 of e.a(145f) in the low-memory look.
     */
    private var menuOffset = 0
    /**
     * Movement in pixels that a touch must exceed before it counts as a drag rather than a tap.
     */
    private var touchSlop = 0.0f
    private var halfBallSize = 0
    private var waveView: WaveView? = null
    /**
     * Handle of the periodic memory-state check; a non-null, undisposed value means a timer is
     * running, and scheduleMemoryCheck uses that to avoid starting a second one.
     */
    private var timerDisposable: Disposable? = null
    private var context: Context? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var statusBarHeight = 0
    private var bottomMargin = 0
    private var floatScreen: FloatScreen? = null
    //清理动画
    private var garbageLayout: RelativeLayout? = null;
    //清理完成展示
    private var resultLayout: RelativeLayout? = null
    private var ballLayout: RelativeLayout? = null
    /**
     * Positioner for the ball's own window; created in createBall, so every method that uses it
     * needs the ball to have been built first.
     */
    private var ballPositioner: FloatWindowManager? = null
    private var resultPositioner: FloatWindowManager? = null
    private var garbagePositioner: FloatWindowManager? = null
    /**
     * Runs on the main looper and handles only the delayed hide message. Drag start and rotation
     * remove it so that a stale hide cannot shrink the ball during or after them.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SCREEN_HANDLE_MESSAGE_WHAT_ANIM_HIDDEN) {
                animateBall(false)
            }
        }

    }
    /**
     * Registered when the ad loader reports d and unregistered on e or in dismissResult. While it
     * is registered, the result overlay is taken out when an activity passing ev.b_2.a is created,
     * and put back at 0,0 (with adView.d() called) when such an activity is destroyed.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a(activity)) {
                if (resultLayout != null) {
                    resultPositioner!!.addView(resultLayout, 0, 0)
                }
                if (adView != null) {
                    adView!!.d()
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a(activity)) {
                WindowViewUtils.removeViewImmediate(resultLayout)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

    }


    /**
     * Runs once, through getInstance, and derives every size from float_ball_width. lowMemory is
     * still false here, so with halfBallSize 60 menuWidth is 120 + e.a(10f), menuOffset is (120 *
     * 0.65).toInt() = 78, hideOffset is 42 and bottomHideOffset is 78.
     */
    init {
        if (context == null) {
            context = AppContext.getContext()
        }
        // Needs context to be set, hence the AppContext fallback above; every dimension below
        // depends on it.
        touchSlop = ViewConfiguration.get(context!!).scaledTouchSlop.toFloat()
        halfBallSize = (context!!.resources.getDimension(R.dimen.float_ball_width) / 2).toInt()
        menuWidth = if (lowMemory) e.a(145f) else halfBallSize * 2
        menuWidth += e.a(10f)
        menuOffset = if (lowMemory)
            (e.a(145f) * 0.9).toInt()
        else
            (2 * halfBallSize * 0.65).toInt()
        hideOffset = (halfBallSize * 2 * 0.35).toInt()
        //底部隐藏距离
        bottomHideOffset = (halfBallSize * 2 * 0.65).toInt()
        halfWidth = halfBallSize
        halfHeight = halfBallSize
        smallMargin = e.a(5f).toFloat()
        orientation = context!!.resources.configuration.orientation
        // Must come after context is set, since the screen metrics are read through it.
        updateScreenSize()
    }


    /**
     * Re-reads the screen and status-bar sizes; onLayoutChange calls it after a rotation so that
     * edge positions use the new width and height.
     */
    fun updateScreenSize() {
        if (context == null) {
            context = AppContext.getContext()
        }
        screenWidth = ScreenUtils.getScreenWidth(context)
        screenHeight = ScreenUtils.getScreenHeight(context)
        statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        bottomMargin = 0
    }

    /**
     * With viewType 1 this can only hide ballIcon: passing true leaves it as it is. Other view
     * types toggle iconView between VISIBLE and INVISIBLE.
     */
    fun setIconVisible(visible: Boolean) {
        if (viewType == 1) {
            if (ballIcon != null && !visible) {
                ballIcon!!.visibility = View.GONE
            }
        } else {
            if (iconView != null) {
                if (visible) {
                    iconView!!.visibility = View.VISIBLE
                } else {
                    iconView!!.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Returns false when the ball has not been built yet, as well as when it is hidden or
     * invisible.
     */
    fun isBallVisible(): Boolean {
        return ballLayout?.let { it.visibility == View.VISIBLE }
                ?: false
    }

    /**
     * Puts the ball back into the normal memory look at once and restarts the periodic check, with
     * its first tick after delay milliseconds. onHidden passes 0, and the speed-up result passes
     * 20 minutes.
     */
    fun showBall(delay: Long) {

        cancelMemoryCheck()

        // waveView and smallWave are only created by createBall, so this needs the ball to exist.
        val fg_normal = waveView!!.context.resources.getColor(R.color.foreground_wave_mem_normal)
        val bg_normal = waveView!!.context.resources.getColor(R.color.background_wave_mem_normal)
        waveView!!.setColors(bg_normal, fg_normal)
        smallWave!!.setColors(bg_normal, fg_normal)
        if (viewType == 1) {
            bgImageView!!.visibility = View.GONE
            bgText!!.visibility = View.GONE
        } else {
            iconViewAlt!!.visibility = View.GONE
            iconText!!.visibility = View.GONE
        }

        lowMemory = false
        menuWidth = halfBallSize * 2 + e.a(10f)
        menuOffset = (2 * halfBallSize * 0.65).toInt()

        // Re-docks only when the ball is not mid-animation: alpha 1.0 means expanded, so x =
        // screenWidth - menuWidth; hiddenAlpha means resting, so x = screenWidth - menuOffset. The
        // right edge is used whatever gravity holds.
        if (waveView!!.visibility == View.VISIBLE && viewType == 1) {
            if (ballLayout!!.alpha == 1.0f) {
                ballPositioner!!.updatePosition(ballLayout, screenWidth - menuWidth, yOffset)
            } else if (ballLayout!!.alpha == hiddenAlpha) {
                ballPositioner!!.updatePosition(ballLayout, screenWidth - menuOffset, yOffset)
            }
        }
        // Shared flag read through the companion: 0 for the normal look, 1 for low memory.
        memoryState = 0
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        scheduleMemoryCheck(delay)
    }

    /**
     * Emits once after delay ms and then every 60000 ms; the work is observed on the main thread,
     * so the view changes run on the UI thread. Each tick compares now with iw.c.r(): under 20
     * minutes picks the normal look, otherwise the low-memory pill. Any error inside a tick is
     * swallowed, and the timer keeps going.
     */
    private fun scheduleMemoryCheck(delay: Long) {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            return
        }
        timerDisposable = io.reactivex.Observable.interval(delay, 60000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> { t ->
                    try {
                        // Ticks that arrive before the ball's views exist do nothing.
                        if (waveView != null && bgImageView != null) {
                            // The threshold is 20 * 60 * 1000 = 1200000 ms; for example, a
                            // difference of 1199999 keeps the normal colors and 1200000 switches
                            // to the low-memory look.
                            if (System.currentTimeMillis() - android.support.v7.recyclerview.extensions.ListAdapter.iw.c.r() < 20 * 60 * 1000L) {
                                val fg_normal = waveView!!.context.resources.getColor(R.color.foreground_wave_mem_normal)
                                val bg_normal = waveView!!.context.resources.getColor(R.color.background_wave_mem_normal)
                                waveView!!.setColors(bg_normal, fg_normal)
                                smallWave!!.setColors(bg_normal, fg_normal)
                                if (viewType == 1) {
                                    bgImageView!!.visibility = View.GONE
                                    bgText!!.visibility = View.GONE
                                } else {
                                    iconViewAlt!!.visibility = View.GONE
                                    iconText!!.visibility = View.GONE
                                }
                                memoryState = 0
                                lowMemory = false
                                menuWidth = halfBallSize * 2 + e.a(10f)
                                menuOffset = (2 * halfBallSize * 0.65).toInt()
                            } else {
                                val fg_low = waveView!!.context.resources.getColor(R.color.foreground_wave_mem_low)
                                val bg_low = waveView!!.context.resources.getColor(R.color.background_wave_mem_low)
                                waveView!!.setColors(bg_low, fg_low)
                                smallWave!!.setColors(bg_low, fg_low)
                                if (viewType == 1) {
                                    bgImageView!!.visibility = View.VISIBLE
                                    bgText!!.visibility = View.VISIBLE
                                    android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i("showBg", "startIntervalGetMemInfo")
                                } else {
                                    iconViewAlt!!.visibility = View.VISIBLE
                                    iconText!!.visibility = View.VISIBLE
                                }
                                memoryState = 1
                                lowMemory = true
                                menuWidth = e.a(145f) + e.a(10f)
                                menuOffset = (e.a(145f) * 0.9).toInt()
                            }

                            // Each tick moves the ball to the resting right-edge position for the
                            // chosen width, regardless of the current gravity.
                            if (viewType == 1) {
                                ballPositioner!!.updatePosition(ballLayout, screenWidth - menuOffset, yOffset)
                            }
                            firstRun = false
                        }
                    } catch (throwable: Throwable) {
                    }
                }, Consumer<Throwable> { })
    }

    /**
     * Clearing the handle lets the guard in scheduleMemoryCheck start a new timer.
     */
    private fun cancelMemoryCheck() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }


    /**
     * Sets the resting look without animation, so that animateBall afterwards sees alpha ==
     * hiddenAlpha.
     */
    fun resetBallAlpha() {
        ballLayout!!.alpha = hiddenAlpha
        ballLayout!!.scaleX = hiddenScale
        ballLayout!!.scaleY = hiddenScale
    }

    /**
     * Returns early when the ball already has the target alpha, and drops the request, rather than
     * queuing it, while a previous set is still running. After 100 ms it either expands the ball
     * and opens the menu, or docks it back at the hidden offset.
     */
    fun animateBall(visible: Boolean) {
        if (ballLayout == null) {
            return
        }
        if (visible && ballLayout!!.alpha == 1.0f) {
            return
        } else if (!visible && ballLayout!!.alpha == hiddenAlpha) {
            return
        }

        if (!animating && (animatorSet == null || !animatorSet!!.isRunning)) {
            animatorSet = AnimatorSet()
            val alpha = ObjectAnimator.ofFloat(ballLayout, "alpha", if (visible) hiddenAlpha else 1.0f, if (visible) 1.0f else hiddenAlpha)
            val scaleX = ObjectAnimator.ofFloat(ballLayout, "scaleX", if (visible) hiddenScale else 1.0f, if (visible) 1.0f else hiddenScale)
            val scaleY = ObjectAnimator.ofFloat(ballLayout, "scaleY", if (visible) hiddenScale else 1.0f, if (visible) 1.0f else hiddenScale)
            animatorSet!!.playTogether(alpha, scaleX, scaleY)
            animatorSet!!.duration = 100L
            animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (visible) {
                        expandBall()
                    } else {
                        snapToEdge(false)
                    }
                }
            })
            animatorSet!!.start()
        }
    }

    /**
     * Moves the ball fully out, then anchors the menu at the ball's position shifted by half a
     * ball down and right; in the viewType 1 low-memory look the x shift is e.a(159f) -
     * halfBallSize instead.
     */
    fun expandBall() {
        snapToEdge(true)
        val position = ballPositioner!!.position
        if (viewType == 1 && lowMemory) {
            position.x += e.a(159f) - halfBallSize
        } else {
            position.x += halfBallSize
        }
        position.y += halfBallSize
        floatScreen!!.setAnchor(position, gravity)
        floatScreen!!.show(true)
    }

    /**
     * Sets only the coordinate that faces the docked edge and keeps the other from ballPositioner.
     * TOP always puts y at 0; BOTTOM with screenHeight 1920 and halfBallSize 60 gives y = 1800
     * when expanded and 1842 when resting.
     */
    private fun snapToEdge(expand: Boolean) {
        when (gravity) {
            Gravity.LEFT -> {
                ballPositioner!!.updatePosition(ballLayout, if (expand) 0 else -hideOffset, ballPositioner!!.y)
            }
            Gravity.RIGHT -> {
                ballPositioner!!.updatePosition(ballLayout, screenWidth - (if (expand) menuWidth else menuOffset), ballPositioner!!.y)
            }
            Gravity.TOP -> {
                ballPositioner!!.updatePosition(ballLayout, ballPositioner!!.x, 0)
                Log.i("mParams", "TOP  mParams.x : " + ballPositioner!!.x)
            }
            Gravity.BOTTOM -> {
                ballPositioner!!.updatePosition(ballLayout, ballPositioner!!.x, screenHeight - bottomMargin - (if (expand) 2 * halfBallSize else bottomHideOffset))
                Log.i("mParams", "BOTTOM  mParams.x : " + ballPositioner!!.x)
            }
        }
    }

    /**
     * Reacts only when the configuration orientation differs from the cached one, so ordinary
     * layout passes are ignored.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val orientation = context!!.resources.configuration.orientation
        if (orientation != this.orientation) {
            this.orientation = orientation
            updateScreenSize()
            // After a rotation the ball always goes back to the right edge, vertically centred, in
            // its resting look.
            ballPositioner!!.updatePosition(ballLayout, screenWidth - menuOffset, screenHeight / 2 - halfBallSize)
            gravity = Gravity.RIGHT
            resetBallAlpha()
            snapToEdge(false)
            handler.removeMessages(SCREEN_HANDLE_MESSAGE_WHAT_ANIM_HIDDEN)
        }
    }

    /**
     * Each call queues another message 3 s out without removing earlier ones, so several calls
     * lead to several hide attempts; animateBall ignores those that find the ball already hidden.
     */
    override fun scheduleHide() {
        handler.sendEmptyMessageDelayed(SCREEN_HANDLE_MESSAGE_WHAT_ANIM_HIDDEN, 3000L)
    }

    /**
     * Builds and adds the card only while resultLayout is null; a later call with the card still
     * up only marks it as showing and refreshes the ad. The close button stays hidden behind a
     * countdown of adItem.g() seconds when that is positive, and 3 seconds otherwise.
     */
    fun showResultCard(type: Int) {
        if (resultLayout == null) {
            val inflater = LayoutInflater.from(context)
            resultLayout = inflater.inflate(R.layout.clean_result_layout, null) as RelativeLayout
            adContainer = resultLayout!!.findViewById(R.id.fl_ad_container)
            helpLeft = resultLayout!!.findViewById(R.id.view_help_left)
            helpRight = resultLayout!!.findViewById(R.id.view_help_right)
            // adLoader is null when no ad load has run yet, and then the default 3-second
            // countdown applies.
            val adItem = if (adLoader == null) null else adLoader!!.l()
            val ivClose = resultLayout!!.findViewById<ImageView>(R.id.iv_close)!!
            val tvCountdown = resultLayout!!.findViewById<TextView>(R.id.tv_countdown)!!
            val seconds = if (adItem == null || adItem.g() <= 0) 3 else adItem.g()
            if (seconds > 0) {
                ivClose.visibility = View.GONE
                tvCountdown.visibility = View.VISIBLE
                tvCountdown.text = seconds.toString() + "s"
                // Runs one second longer than the shown count: with 3 seconds the timer lasts 4000
                // ms and swaps the label for the close button in onFinish.
                countDownTimer = object : CountDownTimer(((seconds + 1) * 1000).toLong(), 1000) {
                    override fun onTick(remaining: Long) {
                        if (tvCountdown != null) {
                            tvCountdown.text = (remaining / 1000).toInt().toString() + "s"
                        }
                    }

                    override fun onFinish() {
                        if (ivClose != null) {
                            ivClose.visibility = View.VISIBLE
                            tvCountdown.visibility = View.GONE
                        }
                    }
                }
                countDownTimer!!.start()
            } else {
                ivClose.visibility = View.VISIBLE
                tvCountdown.visibility = View.GONE
            }
            val tvResultDesc = resultLayout!!.findViewById<TextView>(R.id.tv_result_desc)!!
            // Each type writes the current time through a different iw.c call before the text is
            // set; type 1 also restarts the memory check with its first tick 20 minutes away.
            when (type) {
                0 -> {
                    //垃圾清理
                    android.support.v7.recyclerview.extensions.ListAdapter.iw.c.a(System.currentTimeMillis())
                    android.support.v7.recyclerview.extensions.ListAdapter.iw.c.b(DateUtils2.formatNow("yyyy-MM-dd"))
                    tvResultDesc.text = "手机垃圾清理完毕"
                    StatisticsAgent.onEvent("floatBallResultPageShow",
                            "floatBallClickEntrance", "cleaning")
                }
                1 -> {
                    //一键加速
                    android.support.v7.recyclerview.extensions.ListAdapter.iw.c.g(System.currentTimeMillis())
                    tvResultDesc.text = "手机加速完毕"
                    showBall(20 * 60 * 1000L)
                    StatisticsAgent.onEvent("floatBallResultPageShow",
                            "floatBallClickEntrance", "speeding")
                }
                2 -> {
                    //一键降温
                    android.support.v7.recyclerview.extensions.ListAdapter.iw.c.h(System.currentTimeMillis())
                    tvResultDesc.text = "手机降温完成"
                    StatisticsAgent.onEvent("floatBallResultPageShow",
                            "floatBallClickEntrance", "coolDown")
                }
                else -> tvResultDesc.text = "手机已达最佳状态完成"
            }


            // On Android P and later the card's window is placed one status-bar height higher,
            // matching the y that createWindowParams sets.
            resultPositioner = FloatWindowManager(0,
                    if (hasNotch()) -ScreenUtils.getStatusBarHeight(context) else 0,
                    true)
            createWindowParams(true)
            resultPositioner!!.addView(resultLayout, 0,
                    if (hasNotch()) -ScreenUtils.getStatusBarHeight(context) else 0)
            // Fades the card in over 800 ms; the anticipate interpolator dips below zero before
            // rising to full opacity.
            val alpha = ObjectAnimator.ofFloat(resultLayout, "alpha", 0.0f, 1.0f)
            alpha.duration = 800
            alpha.interpolator = AnticipateInterpolator()
            alpha.start()
            ivClose.setOnClickListener {
                dismissResult()
            }
        }
        // Set on every call, including re-entry, so that refreshAdView goes on to place the ad.
        resultShowing = true

        refreshAdView()
    }

    /**
     * Showing affects the pill only in the low-memory look. Hiding uses INVISIBLE in that look,
     * which keeps its layout space, and GONE otherwise.
     */
    fun setBgVisible(visible: Boolean) {
        if (viewType == 1) {
            if (bgImageView != null && bgText != null) {
                if (visible) {
                    if (lowMemory) {
                        bgImageView!!.visibility = View.VISIBLE
                        bgText!!.visibility = View.VISIBLE
                        android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i("showBg", "setFloatBallBgVisibility")
                    }
                } else {
                    if (lowMemory) {
                        bgImageView!!.visibility = View.INVISIBLE
                        bgText!!.visibility = View.INVISIBLE
                    } else {
                        bgImageView!!.visibility = View.GONE
                        bgText!!.visibility = View.GONE
                    }
                }
            }
        } else {
            if (iconViewAlt != null && iconText != null) {
                if (visible) {
                    if (lowMemory) {
                        iconViewAlt!!.visibility = View.VISIBLE
                        iconText!!.visibility = View.VISIBLE
                    }
                } else {
                    if (lowMemory) {
                        iconViewAlt!!.visibility = View.INVISIBLE
                        iconText!!.visibility = View.INVISIBLE
                    } else {
                        iconViewAlt!!.visibility = View.GONE
                        iconText!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Nulls both layouts so that the next showGarbageAnimation and showResultCard rebuild them,
     * and posts the delayed hide so the ball fades back 3 s later.
     */
    fun dismissResult() {

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        MyApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        scheduleHide()
        resultShowing = false
        WindowViewUtils.removeView(resultLayout)
        resultLayout = null
        garbageLayout = null
        releaseAd()
    }

    /**
     * Builds the overlay only while garbageLayout is null, but calls showResultPage on every call,
     * so the ad load runs alongside the animation. When the Lottie animation ends, the overlay is
     * removed and showResultCard follows with the same type.
     */
    fun showGarbageAnimation(type: Int) {
        if (garbageLayout == null) {
            val inflater = LayoutInflater.from(context)
            garbageLayout = inflater.inflate(R.layout.fragment_garbage_cleaning_layout, null) as RelativeLayout
            val rootView = garbageLayout!!.findViewById<View>(R.id.root_view)!!
            rootView.setBackgroundColor(Color.parseColor("#4D000000"))
            garbagePositioner = FloatWindowManager(0,
                    0,
                    true)
            createWindowParams(true)
            WindowViewUtils.addView(garbageLayout, layoutParams)
            garbagePositioner!!.addView(garbageLayout, 0, 0)
            val lottie_collect_garbage = garbageLayout!!.findViewById<LottieAnimationView>(R.id.lottie_collect_garbage)!!
            // Played once: its end hands over to the result card below.
            lottie_collect_garbage.loop(false)
            lottie_collect_garbage.enableMergePathsForKitKatAndAbove(true)

            val rl_bottom = garbageLayout!!.findViewById<RelativeLayout>(R.id.rl_bottom)!!
            val rl_help = garbageLayout!!.findViewById<RelativeLayout>(R.id.rl_help)!!
            val container = garbageLayout!!.findViewById<RelativeLayout>(R.id.container)!!
            //扫描背景
            val tv_scan = garbageLayout!!.findViewById<TextView>(R.id.tv_scan)!!
            val iv_bin = garbageLayout!!.findViewById<ImageView>(R.id.iv_bin)!!

            val tv_size_unit = garbageLayout!!.findViewById<TextView>(R.id.tv_size_unit)!!
            val tv_garbage_size = garbageLayout!!.findViewById<TextView>(R.id.tv_garbage_size)!!

            //加载权限布局

            val rl_permission_layout = garbageLayout!!.findViewById<RelativeLayout>(R.id.rl_permission_layout)!!

            // The banner is stretched and tinted, and the title, scan, size, bin and permission
            // parts of the reused layout are hidden below, so only the animation shows.
            val rlBanner = garbageLayout!!.findViewById<RelativeLayout>(R.id.rl_banner)!!
            val iv_back = garbageLayout!!.findViewById<ImageView>(R.id.iv_back)!!
            val rl_title_top = garbageLayout!!.findViewById<RelativeLayout>(R.id.rl_title_top)!!
            val params = rlBanner.layoutParams as RelativeLayout.LayoutParams
            //调整一下高度
            params.height = -1
            rlBanner.layoutParams = params
            rlBanner.setBackgroundColor(Color.parseColor("#88000000"))
            rl_title_top.visibility = View.GONE
            // Type picks the asset folder and animation file; 0, 1 and 2 also log a statistics
            // event, and any other value plays the cleaning animation without one.
            when (type) {
                0 -> {
                    lottie_collect_garbage.setImageAssetsFolder("main_junk_lottie")
                    lottie_collect_garbage.setAnimation("garbage_collect.json")
                    lottie_collect_garbage.playAnimation()
                    StatisticsAgent.onEvent("floatBallMotionShow",
                            "floatBallClickEntrance", "cleaning")
                }
                1 -> {
                    lottie_collect_garbage.setImageAssetsFolder("rocket_fly")
                    lottie_collect_garbage.setAnimation("rocket_fly_no_bg.json")
                    lottie_collect_garbage.playAnimation()
                    StatisticsAgent.onEvent("floatBallMotionShow",
                            "floatBallClickEntrance", "speeding")
                }
                2 -> {
                    lottie_collect_garbage.setImageAssetsFolder("temperature_down")
                    lottie_collect_garbage.setAnimation("temperature_down.json")
                    lottie_collect_garbage.playAnimation()
                    StatisticsAgent.onEvent("floatBallMotionShow",
                            "floatBallClickEntrance", "coolDown")
                }
                else -> {

                    lottie_collect_garbage.setImageAssetsFolder("main_junk_lottie")
                    lottie_collect_garbage.setAnimation("garbage_collect.json")
                    lottie_collect_garbage.playAnimation()
                }
            }
            // Added after playAnimation, but the end callback still arrives because the animation
            // has just started.
            lottie_collect_garbage.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    WindowViewUtils.removeView(garbageLayout)
                    showResultCard(type)
                }
            })


            iv_back.visibility = View.GONE
            rl_bottom.visibility = View.GONE
            rl_help.visibility = View.GONE
            container.visibility = View.GONE
            //扫描背景
            tv_scan.visibility = View.GONE
            iv_bin.visibility = View.GONE
            tv_size_unit.visibility = View.GONE
            tv_garbage_size.visibility = View.GONE
            rl_permission_layout.visibility = View.GONE
        }
        showResultPage(type)
    }

    /**
     * Maps the action type to the cost and tag passed to loadAd: type 2 gives 1024 with the
     * cool-down tag, type 1 gives 512, types 0 and 3 give 256 with the cleaning tag, and any other
     * value gives 0 with an empty tag.
     */
    fun showResultPage(type: Int) {
        var tag = ""
        var cost = 256L
        when (type) {
            0 -> {
                tag = "floatCleaningResultPage"
            }
            1 -> {
                cost = 512L
                tag = "floatSpeedingResultPage"
            }
            2 -> {
                cost = 1024L
                tag = "floatCoolDownResultPage"
            }
            3 -> {
                tag = "floatCleaningResultPage"
            }
            else -> {
                cost = 0L
            }
        }
        loadAd(cost, tag)

    }

    /**
     * Replaces layoutParams on every call, with the window type chosen by SDK level. On P and
     * later y is moved up by the status-bar height, and a full-screen height uses the real screen
     * height from getRealScreenSize.
     */
    private fun createWindowParams(fullScreen: Boolean) {
        layoutParams = null
        layoutParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT > 24) {
                if (Build.VERSION.SDK_INT >= 26) {
                    layoutParams!!.type = 2038
                } else {
                    layoutParams!!.type = 2002
                }
            } else {
                layoutParams!!.type = 2005
            }
        } else {
            layoutParams!!.type = 2002
        }
        layoutParams!!.format = 1
        layoutParams!!.flags = 67110440
        layoutParams!!.gravity = Gravity.START or Gravity.TOP
        layoutParams!!.x = 0
        layoutParams!!.y = if (hasNotch()) -ScreenUtils.getStatusBarHeight(context) else 0
        layoutParams!!.width = if (fullScreen) -1 else -2
        layoutParams!!.height = if (fullScreen) ScreenUtils.getRealScreenSize(context)[1] else -2
    }

    /**
     * Releases any previous ad, creates a new loader and registers its callbacks before the first
     * load call. When that call returns false, needAd stays true and k() is called, and the
     * a(available) callback retries the same call once the loader reports availability.
     */
    private fun loadAd(cost: Long, tag: String) {
        releaseAd()
        adLoader = android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2(127,
                cost, "outappresultad",
                tag, null)
        adLoader!!.a(object : android.support.v7.recyclerview.extensions.ListAdapter.ig.a_2.a_3() {
            override fun a(available: Boolean) {
                super.a(available)
                if (available && needAd) {
                    adLoader!!.a(context, e.c() - 48 - 24)
                }
            }

            override fun d(adId: String?) {
                super.d(adId)
                MyApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }

            // Passes the previous adId to b() before storing the new one, then shows the new ad if
            // the result card is up.
            override fun a(adId: String?) {
                super.a(adId)
                adLoader!!.b(this@FloatBallManager.adId)
                this@FloatBallManager.adId = adId
                refreshAdView()
            }

            override fun c(adId: String?) {
                super.c(adId)
            }

            // Hides the helper views on the card and stops watching activity lifecycles until the
            // next d callback.
            override fun e(adId: String?) {
                super.e(adId)
                if (helpLeft != null) {
                    helpLeft!!.visibility = View.GONE
                    helpRight!!.visibility = View.GONE
                }
                MyApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            }
        })
        needAd = !adLoader!!.a(context, e.c() - 48 - 24)
        if (needAd) {
            adLoader!!.k()
        }
    }

    /**
     * Does nothing unless the card is showing with its container built and ev.b_2 finds an item
     * for adId. Otherwise it fills an intent with display options, reuses a single adView across
     * refreshes, clears the container and adds the new ad view.
     */
    private fun refreshAdView() {
        if (!resultShowing || adContainer == null) {
            return
        }
        val ad_item = android.support.v7.recyclerview.extensions.ListAdapter.ev.b_2.a().d(adId)
                ?: return
        val intent = android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.a(adId, ad_item)
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.d, false)
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.b, adLoader!!.m())
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.e, 2)
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.i, true)
        // The value is 0.5625 of e.a(e.c() - 72), a 9:16 ratio of that width.
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.j_2, (e.a((e.c() - 72).toFloat()) * 0.5625).toInt())
        intent.putExtra(android.support.v7.recyclerview.extensions.ListAdapter.ev.a_2.k, intArrayOf(Gravity.END or Gravity.TOP,
                18, 0, 0, 16))
        if (adView == null) {

            adView = com.android.internal.util.a_2.a(R.layout.ad_layout_install, null)
        }
        adView!!.a(intent)
        // Clearing first keeps the container to one ad view when refreshAdView runs again for a
        // new adId.
        adContainer!!.removeAllViews()
        adContainer!!.visibility = View.VISIBLE
        adContainer!!.addView(adView!!.a(true, true))
        adLoader!!.a(adView!!.h(), adView!!.i())
        adContainer!!.setBackgroundColor(if (adView!!.c().e()) -0x1 else 0)
    }

    /**
     * Neither field is cleared, so refreshAdView keeps reusing the same adView after a release.
     */
    private fun releaseAd() {
        if (adView != null) {
            adView!!.f()
        }
        if (adLoader != null) {
            adLoader!!.n()
        }
    }

    /**
     * true shows the ball (built and added at the right edge on first use), false hides it.
     */
    fun onHidden(byUser: Boolean) {
        // On the first call with true it builds the ball, adds it at the right edge at yOffset and
        // starts the memory check without delay. Later calls only switch visibility; false neither
        // removes the window nor stops the timer.
        if (byUser) {
            if (ballLayout == null) {
                createBall()
            }
            if (ballLayout!!.parent == null) {
                ballPositioner!!.addView(ballLayout, screenWidth - menuOffset, yOffset)
                showBall(0L)
            }
        }
        ballLayout?.visibility = if (byUser) View.VISIBLE else View.GONE
        // The companion flag is true only when the ball was requested and its window has a parent.
        visible = byUser && ballLayout?.parent != null
    }

    /**
     * viewType 1: the wave gauge with the app icon on the left, over a 145dp pill (bgImageView,
     * with the small gauge and bgText) that shows only in low memory. A tap opens the menu.
     */
    private fun createBall() {
        // Children are added back to front: pill, small gauge and text first, then the full gauge
        // and the icon, so the gauge and icon draw on top of the pill.
        val ctx = context!!
        val size = halfBallSize * 2
        ballLayout = RelativeLayout(ctx)
        bgImageView = ImageView(ctx)
        bgImageView!!.setImageDrawable(android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = halfBallSize.toFloat()
            setColor(Color.WHITE)
        })
        bgImageView!!.scaleType = ImageView.ScaleType.FIT_XY
        ballLayout!!.addView(bgImageView, RelativeLayout.LayoutParams(e.a(145f), size))
        smallWave = WaveView(ctx)
        // Sits just past the ball, e.a(6f) from its right side and vertically centred, with the
        // text e.a(22f) past the ball.
        ballLayout!!.addView(smallWave, RelativeLayout.LayoutParams(e.a(12f), e.a(12f)).apply {
            leftMargin = size + e.a(6f)
            addRule(RelativeLayout.CENTER_VERTICAL)
        })
        bgText = TextView(ctx)
        bgText!!.text = "内存占用过高"
        bgText!!.textSize = 12f
        bgText!!.setTextColor(ctx.resources.getColor(R.color.foreground_wave_mem_low))
        ballLayout!!.addView(bgText, RelativeLayout.LayoutParams(-2, -2).apply {
            leftMargin = size + e.a(22f)
            addRule(RelativeLayout.CENTER_VERTICAL)
        })
        bgImageView!!.visibility = View.GONE
        bgText!!.visibility = View.GONE
        waveView = WaveView(ctx)
        ballLayout!!.addView(waveView, RelativeLayout.LayoutParams(size, size))
        ballIcon = ImageView(ctx)
        ballIcon!!.setImageResource(R.mipmap.icon_app)
        // The icon is half the ball's size and inset by a quarter, so with size 120 it is 60 by 60
        // at 30,30 and centred on the gauge.
        ballLayout!!.addView(ballIcon, RelativeLayout.LayoutParams(size / 2, size / 2).apply {
            leftMargin = size / 4
            topMargin = size / 4
        })
        ballLayout!!.setOnClickListener { animateBall(true) }
        ballLayout!!.setOnTouchListener(object : View.OnTouchListener {
            private var downX = 0f
            private var downY = 0f
            private var dragging = false

            // Past touchSlop the ball follows the finger; on release it docks, half hidden, at the
            // nearest edge. A touch that never moves that far stays a tap.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        dragging = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Measures the straight-line distance from the down point; once past
                        // touchSlop the pressed state is cleared and the pending hide is cancelled
                        // for the rest of the gesture.
                        if (!dragging && Math.hypot((event.rawX - downX).toDouble(), (event.rawY - downY).toDouble()) > touchSlop) {
                            dragging = true
                            v.isPressed = false
                            handler.removeMessages(SCREEN_HANDLE_MESSAGE_WHAT_ANIM_HIDDEN)
                        }
                        if (dragging) {
                            // Offsets by half the ball so that the finger stays at its centre, and
                            // by the status bar since raw coordinates include it.
                            ballPositioner!!.updatePosition(ballLayout, (event.rawX - halfWidth).toInt(), (event.rawY - halfHeight - statusBarHeight).toInt())
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                        val x = event.rawX
                        val y = event.rawY - statusBarHeight
                        // Distances to the four edges; the smallest wins, and ties go to the
                        // earlier entry. With screenWidth 1080, x 900 and y 300, the distances
                        // 900, 180 and 300 give RIGHT.
                        val edges = listOf(x to Gravity.LEFT, screenWidth - x to Gravity.RIGHT,
                                y to Gravity.TOP, screenHeight - y to Gravity.BOTTOM)
                        gravity = edges.minByOrNull { it.first }!!.second
                        // Stores the dragged y before snapping, so later right-edge re-docks keep
                        // this height.
                        yOffset = ballPositioner!!.y
                        resetBallAlpha()
                        snapToEdge(false)
                        dragging = false
                        // Consuming the release after a drag keeps the click listener from firing;
                        // a touch that never dragged returns false, and the view handles it as a
                        // tap.
                        return true
                    }
                }
                return dragging
            }
        })
        // Lets onLayoutChange see rotations through the ball's own layout passes.
        ballLayout!!.addOnLayoutChangeListener(this)
        floatScreen = FloatScreen(ctx, this)
        ballPositioner = FloatWindowManager(0, 0, false)
        // Vertical centre of the screen for the ball's top edge: with screenHeight 1920 and
        // halfBallSize 60 it is 900.
        yOffset = screenHeight / 2 - halfBallSize
        resetBallAlpha()
    }

    /**
     * Applies the low-memory look at once, the same way a timer tick does when the threshold has
     * passed, and moves a viewType 1 ball to its resting right-edge spot.
     */
    fun showLowMemoryState() {
        val fg_low = waveView!!.context.resources.getColor(R.color.foreground_wave_mem_low)
        val bg_low = waveView!!.context.resources.getColor(R.color.background_wave_mem_low)
        waveView!!.setColors(bg_low, fg_low)
        smallWave!!.setColors(bg_low, fg_low)
        if (viewType == 1) {
            bgImageView!!.visibility = View.VISIBLE
            bgText!!.visibility = View.VISIBLE
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.i("showBg", "startIntervalGetMemInfo")
        } else {
            iconViewAlt!!.visibility = View.VISIBLE
            iconText!!.visibility = View.VISIBLE
        }
        memoryState = 1
        lowMemory = true
        menuWidth = e.a(145f) + e.a(10f)
        menuOffset = (e.a(145f) * 0.9).toInt()

        if (viewType == 1) {
            ballPositioner!!.updatePosition(ballLayout, screenWidth - menuOffset, yOffset)
        }
    }

    /**
     * Decides only by API level: true on Android P and later, whatever the device's screen.
     */
    private fun hasNotch(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    companion object {

        private const val SCREEN_HANDLE_MESSAGE_WHAT_ANIM_HIDDEN = 45

        /**
         * Written only by onHidden and read through isShown.
         */
        @JvmField
        var visible: Boolean = false
        /**
         * -1 until the first showBall, showLowMemoryState or timer tick sets it to 0 or 1.
         */
        var memoryState = -1
        @SuppressLint("StaticFieldLeak")
        private var instance: FloatBallManager? = null

        @JvmStatic
        val isShown: Boolean
            get() = visible

        @JvmStatic
        fun getInstance(): FloatBallManager {
            if (instance == null) {
                instance = FloatBallManager()
            }
            return instance!!
        }
    }
}
