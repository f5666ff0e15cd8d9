/*
 * Shows a paged poster banner inside a ConstraintLayout, inflating its layout once at construction
 * and configuring the Banner's indicator, gallery spacing, fade transformer and looping from XML
 * attributes. Posters arrive either directly through setPosters or asynchronously through
 * requestPosters, which fetches through PosterManager, filters by login state and installs a new
 * PosterAdapter. Each adapter creates PosterViewHolders that load images with Glide, optionally
 * center-cropped with rounded corners, and on click send an analytics event and report and open
 * the poster. The view hides itself when it has nothing to show or the fetch fails.
 */
package com.evdanix.posters.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.posters.R
import com.evdanix.posters.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.evdanix.posters.banner.indicator.BezierIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.ImageUrlBuilder
import com.evdanix.posters.utils.PosterManager
import com.evdanix.tool_core.utils.CommonUtils2 as CommonUtils
import com.umeng.analytics.MobclickAgent
import app.facade.UserInfoHelper
import io.reactivex.disposables.Disposable

class PosterBannerView : ConstraintLayout {
    
    // Configuration properties
    private var umengEvent: String? = null
    /**
     * Radius in dp, converted to pixels in bindPoster; a value of 0 or less means no crop or
     * rounding is applied.
     */
    private var roundingRadius: Int = 0
    /**
     * Read with getInt, so XML supplies a plain integer, which setBannerGalleryEffect receives
     * unconverted.
     */
    private var pageMargin: Int = 20
    private var autoLoop: Boolean = false
    /**
     * Chooses the indicator margins in setupBanner; only the values 0, 1 and 2 get their own
     * margins.
     */
    private var indicatorGravity: Int = 2
    
    /**
     * Filled only by setPosters; requestPosters never writes it, so after a fetch it may not match
     * what is displayed.
     */
    var posterList: MutableList<PosterBean>? = null
    /**
     * Set only by setPosters; requestPosters builds its own adapter and does not store it here.
     */
    var adapter: PosterAdapter? = null

    /**
     * This constructor skips readAttributes, so the declared defaults apply to the banner.
     */
    constructor(context: Context) : super(context) {
        setupBanner()
    }

    /**
     * Attributes are read before setupBanner because setup reads pageMargin, autoLoop and
     * indicatorGravity.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        setupBanner()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
        setupBanner()
    }

    private fun hide() {
        visibility = View.GONE
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The TypedArray is recycled after reading; fields keep their declared defaults (margin 20,
        // gravity 2, no loop) for any attribute the XML leaves out.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PosterBannerView)
        umengEvent = ta.getString(R.styleable.PosterBannerView_umeng_event)
        roundingRadius = ta.getInt(R.styleable.PosterBannerView_rounding_radius, 0)
        pageMargin = ta.getInt(R.styleable.PosterBannerView_page_margin, 20)
        autoLoop = ta.getBoolean(R.styleable.PosterBannerView_auto_loop, false)
        indicatorGravity = ta.getInt(R.styleable.PosterBannerView_poster_banner_indicator_gravity, 2)
        ta.recycle()
    }

    private fun setupBanner() {
        // Inflating into this view is what lets the later findViewById calls locate the banner.
        inflate(context, R.layout.poster_layout_banner_view, this)
        val banner = findViewById<Banner>(R.id.poster_banner_view)
        
        banner.setIndicator(BezierIndicator(context))
        banner.setBannerGalleryEffect(0, 0, pageMargin, 0.8f)
        banner.addPageTransformer(AlphaPageTransformer())
        banner.isAutoLoop(autoLoop)
        banner.setIndicatorGravity(indicatorGravity)

        val dp38 = CommonUtils.dpToPx(38f)
        val dp10 = CommonUtils.dpToPx(10f)
        
        // Indicator margins per gravity value; other values keep the default margins
        when (indicatorGravity) {
            // Gravity 0 puts the 38dp margin on the left, 2 puts it on the right, and 1 has none;
            // all three keep a 10dp bottom margin.
            0 -> {
                banner.setIndicatorMargins(IndicatorConfig.Margins(dp38, 0, 0, dp10))
            }
            2 -> {
                banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, dp38, dp10))
            }
            1 -> {
                banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp10))
            }
        }
    }

    /**
     * The caller's elements are copied into posterList, which is cleared and refilled on each
     * call.
     */
    fun setPosters(posterBannerList: MutableList<PosterBean>) {
        if (posterList == null) {
            posterList = ArrayList()
        }
        posterList?.clear()
        posterList?.addAll(posterBannerList)
        // The view is shown first and hidden again only if the copied list is empty; the adapter
        // is set either way.
        visibility = View.VISIBLE
        
        // No umengEvent is passed, so clicks on posters set here send no analytics event.
        adapter = PosterAdapter(
            list = posterList,
            context = this.context,
            roundingRadius = roundingRadius
        )
        findViewById<Banner>(R.id.poster_banner_view)?.setAdapter(adapter)
        
        if (posterList?.size == 0) {
            visibility = View.GONE
        }
    }
    
    /**
     * Runs requestPosters and drops the Disposable it returns.
     */
    fun loadPosters(displayArea: String = "0", position: Int = 0) {
        requestPosters(displayArea, position)
    }

    /**
     * Returns the Disposable from PosterManager.fetchPosters; the first lambda handles a response
     * and the second handles an error.
     */
    fun requestPosters(
        displayArea: String = "0",
        position: Int = 0
    ): Disposable = PosterManager.fetchPosters(
        this.context,
        displayArea,
        position,
        { response ->
            var posters = response.resInfo
            if (posters != null) {
                // Each poster is stamped with the requested position before filtering.
                posters?.forEach { it.position = position }
                
                if (UserInfoHelper.isLogin2()) {
                    // Logged-in users lose posters with loginStatus 1 and guests lose loginStatus
                    // 2; for example statuses [0, 1, 2] become [0, 2] when logged in.
                    posters = posters?.filter { it.loginStatus != 1 } as MutableList<PosterBean>?
                } else if (!UserInfoHelper.isLogin2()) {
                    posters = posters?.filter { it.loginStatus != 2 } as MutableList<PosterBean>?
                } else {
                    posters = null
                }
                
                // A null or empty list after filtering hides the view instead of installing an
                // adapter.
                if (posters != null && posters.isNotEmpty()) {
                    visibility = View.VISIBLE
                    val posterAdapter = PosterAdapter(
                        list = posters,
                        context = this.context,
                        roundingRadius = roundingRadius,
                        umengEvent = umengEvent
                    )
                    findViewById<Banner>(R.id.poster_banner_view)?.setAdapter(posterAdapter)
                } else {
                    hide()
                }
            } else {
                hide()
            }
        },
        { error ->
            error.printStackTrace()
            visibility = View.GONE
        }
    )

    fun setCurrentItem(position: Int) {
        findViewById<Banner>(R.id.poster_banner_view).setCurrentItem(position)
    }

    /**
     * Affects only adapters built by later requestPosters calls, because each PosterAdapter keeps
     * the value it was given at construction.
     */
    fun setUmengEvent(umengEvent: String?) {
        this.umengEvent = umengEvent
    }

    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.iv_banner_item)
        private val density: Float = itemView.context.resources.displayMetrics.density

        private fun reportClick(bean: PosterBean, context: Context) {
            PosterManager.recordPosterClick(context, bean.id, 2)
        }

        fun bindPoster(
            bean: PosterBean?,
            roundingRadius: Int,
            position: Int,
            umengEvent: String?
        ) {
            // A null bean passes a null imgUrl to ImageUrlBuilder.resolveUrl.
            Glide.with(itemView.context)
                .load(ImageUrlBuilder.resolveUrl(bean?.imgUrl))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .also {
                    // Rounding needs radius above 0; a radius of 8 becomes dpToPx(8f) pixel
                    // corners applied after CenterCrop.
                    if (roundingRadius > 0) {
                        val radiusPx = CommonUtils.dpToPx(roundingRadius.toFloat())
                        it.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radiusPx)))
                    }
                }
                .into(imageView)

            // The listener is replaced on every bind, so a recycled holder acts on its current
            // bean.
            imageView.setOnClickListener {
                // The analytics event fires before the click is reported, and only when an event
                // name is set.
                umengEvent?.let { event ->
                    Log.i("PosterBannerView", "广告位友盟事件：$event")
                    MobclickAgent.onEvent(itemView.context, event)
                }
                
                // When the bean is null, a click only sends the analytics event.
                bean?.let { nonNullBean ->
                    reportClick(nonNullBean, itemView.context)
                    PosterManager.showPoster(itemView.context, nonNullBean)
                }
            }
        }
    }

    /**
     * roundingRadius and umengEvent are fixed when the adapter is built and shared by every holder
     * it binds.
     */
    class PosterAdapter(
        list: List<PosterBean>?,
        private val context: Context,
        private val roundingRadius: Int,
        private var umengEvent: String? = null
    ) : BannerAdapter<PosterBean, PosterViewHolder>(list) {
        
        override fun onBindView(
            holder: PosterViewHolder?,
            bean: PosterBean?,
            position: Int,
            size: Int
        ) {
            holder?.bindPoster(bean, roundingRadius, position, umengEvent)
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PosterViewHolder {
            // The root is not attached here because the RecyclerView adds the item view itself.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.poster_layout_banner_item, parent, false)
            return PosterViewHolder(view)
        }
    }
}
