/*
 * Runs a two-step ordering screen. In the first step the user picks a game category from a
 * horizontal list, then a server area and a segment from two pickers. In the second step a panel
 * slides in from the right with level options, a quantity counter and a price, and the flow can
 * end by opening TopSpeedPayActivity. Choices are kept as index fields, where -1 means nothing is
 * chosen, and requests go to TopSpeedUpgradePresenter, which is attached with this fragment as its
 * view. Data comes back through the TopSpeedView overrides. A paid result hides the second step
 * and calls the presenter's reset.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.privetix.hunter.order.R
import com.privetix.hunter.order.data.entity.CouponEntity
import com.privetix.hunter.order.data.entity.TopSpeedCheckNumberEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionAreaEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionConfigEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionDataEntity
import com.privetix.hunter.order.data.entity.TopSpeedOptionSegmentEntity
import com.privetix.hunter.order.view.activity.quickorder.TopSpeedPayActivity
import com.privetix.hunter.order.view.widget.FocusedTextView
import com.privetix.skeleton.manager.NetworkManager
import com.privetix.ui.statusview.AllStatusLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.intentFor

class TopSpeedUpgradeFragment : BaseFragment(), TopSpeedView, SegmentItemBinder.SegmentClickListener {
    
    companion object {

        /**
         * Sent both to the presenter's price calculation and as the service_type extra for the
         * payment screen.
         */
        const val SERVICE_TITLE = "游戏上分"
    }

    /**
     * Filled from config.lieyouCoin.quantityMin in showConfig and only forwarded to the payment
     * screen as the balance extra.
     */
    private var balance = 0L
    private var lieyouCoinBalance = ""
    /**
     * Kept from the last showCoupons call, so a level switch in showDialog can redraw the price
     * without asking for coupons again.
     */
    private var coupons: MutableList<CouponEntity>? = null

    /**
     * True once a level config has been shown for the current choices. While it is false, opening
     * the second step always asks the presenter for options.
     */
    private var configLoaded = false

    private val mPresenter: TopSpeedUpgradePresenter by lazy {
        // The presenter is created lazily and attached on first use. The first use is the
        // resetPresenter call in onViewCreated, so requireView is valid by the time any callback
        // runs.
        TopSpeedUpgradePresenter().apply { this.attach(presenterHost(), this@TopSpeedUpgradeFragment) }
    }


    /**
     * Set when the category, area or segment changes after a config was loaded. It makes the next
     * opening of the second step request the options again instead of reusing the stale config.
     */
    private var needsRefresh = false


    private val mLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }


    private val mAdapter by lazy {
        // Holds the game categories. categoryIndex points into its data, and every area or segment
        // lookup goes through mAdapter.data[categoryIndex].
        MultiItemTypeAdapter(activity, ArrayList<TopSpeedOptionDataEntity>())
    }


    /**
     * Position of the selected category in mAdapter.data. The pickers and the order builders index
     * into that entry's area and segment lists.
     */
    private var categoryIndex = 0


    private val mCategoryLayoutManager by lazy { LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }


    /**
     * Lists the level segments that arrive in showConfig. Its SegmentItemBinder reports taps back
     * to onSegmentClick on this fragment.
     */
    private val mCategoryAdapter by lazy {
        MultiTypeAdapter().apply {
            register(TopSpeedOptionSegmentEntity::class.java, SegmentItemBinder()
                .apply { this.setSegmentClickListener(this@TopSpeedUpgradeFragment) })
            this.items = ArrayList<Any>()
        }
    }

    private var selectedSegmentIndex = 0
    private var selectedSegment: TopSpeedOptionSegmentEntity? = null

    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * -1 means no choice yet. bindCategory resets areaIndex and segmentIndex to -1, and the
     * pickers set them to the chosen row.
     */
    private var selectedCategoryId = -1
    private var areaIndex = -1
    private var segmentIndex = -1
    private var areaWeight = -1
    private var segmentWeight = -1
    /**
     * quantity stays between 1 and unitLimit. The default limit of 3 is replaced by
     * config.unitLimit in showConfig.
     */
    private var quantity = 1
    private var unitLimit = 3
    /**
     * Stays false until the first bindCategory, so the picker rows ignore taps before any category
     * data exists.
     */
    private var dataBound = false
    /**
     * Id of the selected level segment. It is sent with the order and as the level_config_id
     * extra.
     */
    private var levelConfigId = -1

    private var areaPicker: OptionsPickerView<String>? = null
    private var segmentPicker: OptionsPickerView<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_top_speed_upgrade, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the spacer view to the status bar height so content starts below the status bar.
        requireView().findViewById<View>(R.id.v_status_bar).apply {
            layoutParams.height = StatusBarUtils.getStatusBarHeight(activity)
        }

        initGameList()
        initPickers()
        initCategoryList()
        initCountButtons()
        initAnimators()

        // Starts the flow. The presenter is attached here and its results arrive through the
        // overrides below, beginning with the category list in showOptions.
        resetPresenter()

        requireView().findViewById<ImageView>(R.id.iv_back_icon).setOnClickListener {
            // Taps on the same view within 1000 are dropped when isFastClick returns true.
            if (ClickUtils.isFastClick(it!!.id, 1000)) return@setOnClickListener
            if (requireView().findViewById<LinearLayout>(R.id.rl_second_step) == null) return@setOnClickListener
            val secondStepLayout = requireView().findViewById<LinearLayout>(R.id.rl_second_step)
            // Passing true to updateBottomPanel runs the hide animation, so the back icon only
            // acts while the second step is showing.
            if (secondStepLayout.visibility == View.VISIBLE) {
                updateBottomPanel(isShowSecondStep = true)
            }
        }
    }

    /**
     * Sets up the horizontal category list with 10dp spacing. A tap moves the isSelected flag to
     * the tapped item and rebinds the screen for that category.
     */
    private fun initGameList() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_game).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view_game).addItemDecoration(SpacingItemDecoration(DisplayUtils.dp2px(activity, 10f)))
        requireView().findViewById<RecyclerView>(R.id.recycler_view_game).adapter = mAdapter
        mAdapter.addItemViewDelegate(OptionItemDelegate())
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<TopSpeedOptionDataEntity> {
            override fun onItemClick(holder: ViewHolder?, position: Int, data: TopSpeedOptionDataEntity?) {
                val selectedCategory = mAdapter.data.find { it.isSelected }
                // Tapping the category that is already selected does nothing, so the area and
                // segment choices survive.
                if (selectedCategory == data) return
                if (configLoaded) needsRefresh = true
                selectedCategory?.isSelected = false
                data!!.isSelected = true
                mAdapter.notifyDataSetChanged()
                categoryIndex = position
                selectedCategoryId = data.categoryId
                // bindCategory clears the area and segment choices, so both must be picked again
                // for the new category.
                bindCategory(data)
            }
        })
    }

    /**
     * Builds the two pickers once. bindCategory later supplies their rows from the selected
     * category, so options1 is an index into that same category's areaList or segmentList.
     */
    private fun initPickers() {
        areaPicker = OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (configLoaded) {
                    needsRefresh = true
                }
                requireView().findViewById<TextView>(R.id.tv_server_area).setTextColor(Color.parseColor("#333333"))
                // The picked row becomes the visible label, and its weight is kept. Only
                // segmentWeight is later passed to selectOption, while areaWeight is stored here
                // only.
                requireView().findViewById<TextView>(R.id.tv_server_area).text = mAdapter.data[categoryIndex].areaList[options1].option
                areaIndex = options1
                areaWeight = mAdapter.data[categoryIndex].areaList[options1].weight
                requireView().findViewById<View>(R.id.view_server_area).setBackgroundResource(R.drawable.shape_r2_ff2741)
            }
        }).build()
        segmentPicker = OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                if (configLoaded) {
                    needsRefresh = true
                }
                requireView().findViewById<TextView>(R.id.tv_server_segment).setTextColor(Color.parseColor("#333333"))
                requireView().findViewById<TextView>(R.id.tv_server_segment).text = mAdapter.data[categoryIndex].segmentList[options1].option
                segmentIndex = options1
                segmentWeight = mAdapter.data[categoryIndex].segmentList[options1].weight
                requireView().findViewById<View>(R.id.view_server_segment).setBackgroundResource(R.drawable.shape_r2_ff2741)
            }
        }).build()
        requireView().findViewById<RelativeLayout>(R.id.rl_server_area).setOnClickListener {
            if (dataBound) {
                // Reopens the picker on the previously chosen row when there is one.
                if (areaIndex != -1) areaPicker?.setSelectOptions(areaIndex)
                areaPicker?.show()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_server_segment).setOnClickListener {
            if (dataBound) {
                if (segmentIndex != -1) segmentPicker?.setSelectOptions(segmentIndex)
                segmentPicker?.show()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_call_hunter).setOnClickListener {
            // An area is required only when the category shows an area row, which is the same
            // selectConfigId > 0 and non-empty areaList test that bindCategory uses. Otherwise
            // only the segment is checked, and the toast shows the category's own prompt text.
            if (areaIndex == -1 && mAdapter.data[categoryIndex].selectConfigId > 0 && mAdapter.data[categoryIndex].areaList.isNotEmpty()) {
                ToastUtils.showToast(activity, mAdapter.data[categoryIndex].districtText)
            } else if (segmentIndex == -1) {
                ToastUtils.showToast(activity, mAdapter.data[categoryIndex].divisionText)
            } else {
                // Passing false opens the second step, and that may load options from the
                // presenter.
                updateBottomPanel(isShowSecondStep = false)
            }
        }
    }

    private fun initCategoryList() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_category).layoutManager = mCategoryLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view_category).adapter = mCategoryAdapter
    }

    /**
     * Wires the quantity counter, the order button and the shadow overlay. Taps on the counter
     * within 200 and on the order button within 1000 are dropped.
     */
    private fun initCountButtons() {
        requireView().findViewById<TextView>(R.id.tv_reduce).setOnClickListener {
            if (ClickUtils.isFastClick(it!!.id, 200)) return@setOnClickListener
            // The counter never goes below 1.
            if (quantity != 1) {
                quantity--
                requireView().findViewById<TextView>(R.id.tv_round_num).text = quantity.toString()
                updatePrice()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_add).setOnClickListener {
            if (ClickUtils.isFastClick(it!!.id, 200)) return@setOnClickListener
            // Adding is only possible once a segment is selected, which first happens in
            // showConfig. Counting stops at unitLimit.
            if (selectedSegment != null) {
                if (quantity != unitLimit) {
                    quantity++
                    requireView().findViewById<TextView>(R.id.tv_round_num).text = quantity.toString()
                    updatePrice()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_order).setOnClickListener {
            if (ClickUtils.isFastClick(it!!.id, 1000)) return@setOnClickListener
            // The order request is skipped with a toast when the network manager reports no
            // connection.
            if (!NetworkManager.getInstance().isNetworkAvailable()) {
                ToastUtils.showToast(activity, "断网啦，赶紧抢修网络吧")
                return@setOnClickListener
            }
            requestOrder()
        }
        // Tapping the shaded image while the second step is visible closes it, the same way the
        // back icon does.
        requireView().findViewById<ImageView>(R.id.iv_upper_shadow).setOnClickListener {
            if (ClickUtils.isFastClick(it!!.id, 1000)) return@setOnClickListener
            if (requireView().findViewById<LinearLayout>(R.id.rl_second_step) == null) return@setOnClickListener
            val secondStepLayout = requireView().findViewById<LinearLayout>(R.id.rl_second_step)
            if (secondStepLayout.visibility == View.VISIBLE) {
                updateBottomPanel(isShowSecondStep = true)
            }
        }
    }

    /**
     * Two 500 ms translationX animators move rl_second_step. The show animator slides it from one
     * screen width to the right into place and makes the panel and shadow visible at its start.
     * The hide animator slides it back out to screen width and sets both views to GONE at its end.
     */
    private fun initAnimators() {
        showAnimator = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.rl_second_step), "translationX", DisplayUtils.screenWidth(activity).toFloat(), 0f)
        showAnimator?.duration = 500
        showAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                // ignore
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                requireView().findViewById<LinearLayout>(R.id.rl_second_step).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_upper_shadow).visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
                // ignore
            }
        })
        hideAnimator = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.rl_second_step), "translationX", requireView().findViewById<LinearLayout>(R.id.rl_second_step).translationX, DisplayUtils.screenWidth(activity).toFloat())
        hideAnimator?.duration = 500
        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                // ignore
            }

            override fun onAnimationEnd(animation: Animator?) {
                requireView().findViewById<LinearLayout>(R.id.rl_second_step).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_upper_shadow).visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                // ignore
            }

            override fun onAnimationCancel(animation: Animator?) {
                // ignore
            }
        })
    }


    /**
     * Closes the second step at once, without animation, hides the back icon and calls the
     * presenter's reset. onActivityResult uses it after a successful payment.
     */
    fun hideSecondStep() {
        requireView().findViewById<LinearLayout>(R.id.rl_second_step).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_upper_shadow).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_back_icon).hide()
        resetPresenter()
    }

    /**
     * MainActivity calls this when another tab is chosen; an open picker closes with the tab.
     */
    fun onLeaveTab() {
        areaPicker?.dismiss()
        segmentPicker?.dismiss()
    }

    private fun resetPresenter() {
        mPresenter.reset()
    }

    private fun selectOption(categoryId: Int, segmentWeight: Int) {
        mPresenter.selectOption(categoryId, segmentWeight)
    }

    /**
     * The price is quantity times the segment's priceFormat, with 0 when no segment is set, and it
     * is passed multiplied by 100. For example, 2 × 15 = 30 is passed as 3000.
     */
    private fun updatePrice() {
        val total = quantity * (selectedSegment?.priceFormat ?: 0)
        mPresenter.calculatePrice(total * 100, selectedCategoryId, SERVICE_TITLE)
    }

    /**
     * Collects the chosen area and segment entries, whichever exist, and submits them with the
     * segment's categoryId and levelConfigId. Nothing is sent when neither was chosen. The outcome
     * comes back through showDialog.
     */
    private fun requestOrder() {
        val configList = ArrayList<TopSpeedOptionAreaEntity>()
        if (areaIndex != -1) {
            configList.add(mAdapter.data[categoryIndex].areaList[areaIndex])
        }
        if (segmentIndex != -1) {
            configList.add(mAdapter.data[categoryIndex].segmentList[segmentIndex])
        }
        if (configList.isNotEmpty()) {
            mPresenter.submitOrder(selectedSegment?.categoryId ?: -1, configList, levelConfigId)
        }
    }

    /**
     * true slides the second step out and hides the back icon, and the button label depends on
     * configLoaded. false slides it in, shows the back icon and asks the presenter for options
     * when nothing is loaded or the choices changed.
     */
    private fun updateBottomPanel(isShowSecondStep: Boolean) {
        if (isShowSecondStep) {
            if (configLoaded) {
                requireView().findViewById<TextView>(R.id.tv_call_hunter).text = "下一步"
            } else {
                requireView().findViewById<TextView>(R.id.tv_call_hunter).text = "呼叫猎人"
            }
            hideAnimator?.start()
            requireView().findViewById<ImageView>(R.id.iv_back_icon).hide()
        } else {
            showAnimator?.start()
            if (!configLoaded || needsRefresh) {
                selectOption(selectedCategoryId, segmentWeight)
            }
            requireView().findViewById<ImageView>(R.id.iv_back_icon).show()
        }
    }

    /**
     * Builds "￥origin ￥now" with the original price struck through in grey at 12dp. The currency
     * sign of the current price is red at 20dp and its digits are red at 34dp. For example, 30 and
     * 22 give a struck "￥30", a space, then "￥22".
     */
    private fun buildPriceText(originPrice: Int, nowPrice: Int): SpannableStringBuilder {
        val priceText = SpannableStringBuilder()
        val originPriceText = SpannableStringBuilder("￥$originPrice")
        val nowPriceText = SpannableStringBuilder("￥$nowPrice")
        val strikeSpan = StrikethroughSpan()
        originPriceText.setSpan(strikeSpan, 0, originPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val originForegroundSpan = ForegroundColorSpan(Color.parseColor("#999999"))
        originPriceText.setSpan(originForegroundSpan, 0, originPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val originSizeSpan = AbsoluteSizeSpan(12, true)
        originPriceText.setSpan(originSizeSpan, 0, originPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val nowForegroundRmbSpan = ForegroundColorSpan(Color.parseColor("#FF2741"))
        nowPriceText.setSpan(nowForegroundRmbSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val nowSizeRmbSpan = AbsoluteSizeSpan(20, true)
        nowPriceText.setSpan(nowSizeRmbSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val nowForegroundNumSpan = ForegroundColorSpan(Color.parseColor("#FF2741"))
        nowPriceText.setSpan(nowForegroundNumSpan, 1, nowPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val nowSizeNumSpan = AbsoluteSizeSpan(34, true)
        nowPriceText.setSpan(nowSizeNumSpan, 1, nowPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceText.append(originPriceText).append(" ").append(nowPriceText)
        return priceText
    }

    override fun showOptions(datas: MutableList<TopSpeedOptionDataEntity>) {
        // A new category list invalidates any loaded config, so the next second-step opening
        // requests options again.
        configLoaded = false
        mAdapter.data = datas
        mAdapter.notifyDataSetChanged()
        // The first category is bound as the default. An empty list throws here, so at least one
        // category is expected.
        bindCategory(datas[0])
        datas[0].isSelected = true
        categoryIndex = 0
        selectedCategoryId = datas[0].categoryId
    }

    /**
     * Receives the level options for the current choices. It fills the segment list, takes the
     * first entry as the default level and resets quantity to 1. It then writes a summary such as
     * "Game-Area-Segment", leaving out the area part when none was chosen, and triggers a price
     * calculation.
     */
    override fun showConfig(config: TopSpeedOptionConfigEntity) {
        configLoaded = true
        needsRefresh = false
        mCategoryAdapter.items = config.list
        mCategoryAdapter.notifyDataSetChanged()
        // Caps the add button for this config.
        unitLimit = config.unitLimit
        requireView().findViewById<FocusedTextView>(R.id.tips).visibility = View.VISIBLE
        requireView().findViewById<FocusedTextView>(R.id.tips).text = config.list[0].explanation
        balance = config.lieyouCoin.quantityMin
        lieyouCoinBalance = config.lieyouCoin.quantity
        selectedSegmentIndex = 0
        // The first list entry becomes the selected level, so config.list must not be empty.
        selectedSegment = config.list[0]
        levelConfigId = config.list[selectedSegmentIndex].id
        quantity = 1
        requireView().findViewById<TextView>(R.id.tv_round_num).text = quantity.toString()
        val firstChooseSb = StringBuilder()
        firstChooseSb.append(mAdapter.data[categoryIndex].categoryName).append("-")
        if (areaIndex != -1) {
            firstChooseSb.append(mAdapter.data[categoryIndex].areaList[areaIndex].option).append("-")
        }
        if (segmentIndex != -1) {
            firstChooseSb.append(mAdapter.data[categoryIndex].segmentList[segmentIndex].option)
        }
        requireView().findViewById<TextView>(R.id.tv_first_choose).text = firstChooseSb
        updatePrice()
    }

    override fun showConfigError(msg: String) {
        ToastUtils.showToast(activity, "获取相关配置失败")
    }

    override fun showCoupons(couponList: MutableList<CouponEntity>) {
        coupons = couponList
        // Only the largest coupon value is applied, and an empty list gives 0. For example,
        // coupons of 5 and 8 on a price of 15 × 2 = 30 show a struck ￥30, then ￥22, with 8 in the
        // info line.
        val couponTotal = coupons?.let { it.map { c -> c.valueFormat }.maxOrNull() } ?: 0
        // Recomputed from the current segment and quantity rather than taken from the coupon
        // result. This lets showDialog call it again after switching levels.
        val totalMoney = (selectedSegment?.priceFormat ?: 0) * quantity
        // With no coupon, the info line is hidden and only the total is shown, using the same red
        // 20dp sign and 34dp digits that buildPriceText gives the current price.
        if (couponTotal == 0) {
            requireView().findViewById<TextView>(R.id.tv_money_info).visibility = View.GONE
            val totalText = SpannableStringBuilder("￥$totalMoney")
            val totalRmbForegroundSpan = ForegroundColorSpan(Color.parseColor("#FF2741"))
            totalText.setSpan(totalRmbForegroundSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val totalTopSpeedRmbSizeSpan = AbsoluteSizeSpan(20, true)
            totalText.setSpan(totalTopSpeedRmbSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val resultTotalForegroundSpan = ForegroundColorSpan(Color.parseColor("#FF2741"))
            totalText.setSpan(resultTotalForegroundSpan, 1, totalText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val totalTopSpeedSizeSpan = AbsoluteSizeSpan(34, true)
            totalText.setSpan(totalTopSpeedSizeSpan, 1, totalText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.tv_order_money).text = totalText
        } else {
            requireView().findViewById<TextView>(R.id.tv_money_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_order_money).text = buildPriceText(totalMoney, (totalMoney - couponTotal))
            requireView().findViewById<TextView>(R.id.tv_money_info).text = "红包-￥$couponTotal"
        }
    }

    /**
     * Switching levels keeps the current quantity and only swaps the level, its tips text and the
     * price.
     */
    override fun onSegmentClick(index: Int, data: TopSpeedOptionSegmentEntity) {
        selectedSegmentIndex = index
        selectedSegment = data
        levelConfigId = data.id
        requireView().findViewById<FocusedTextView>(R.id.tips).text = data.explanation
        updatePrice()
    }

    override fun showToast(msg: String) {
        ToastUtils.showToast(activity, msg)
    }

    override fun showError(isShowError: Boolean) {
        if (isShowError) {
            requireView().findViewById<AllStatusLayout>(R.id.layout_all_status).visibility = View.VISIBLE
            // The retry action calls the presenter's reset, which restarts loading from the
            // beginning.
            requireView().findViewById<AllStatusLayout>(R.id.layout_all_status).showError(-1) { mPresenter.reset() }
        } else {
            requireView().findViewById<AllStatusLayout>(R.id.layout_all_status).visibility = View.GONE
        }
    }

    override fun showLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            requireView().findViewById<AllStatusLayout>(R.id.layout_all_status).visibility = View.VISIBLE
            requireView().findViewById<AllStatusLayout>(R.id.layout_all_status).showLoading()
        } else {
            requireView().findViewById<AllStatusLayout>(R.id.layout_all_status).visibility = View.GONE
        }
    }

    /**
     * Shows the message, then slides the second step out so the user is back at the first step.
     */
    override fun showErrorAndUpdatePanel(msg: String) {
        ToastUtils.showToast(activity, msg)
        updateBottomPanel(isShowSecondStep = true)
    }

    override fun showTip(msg: String) {
        ToastUtils.showToast(activity, msg)
    }

    /**
     * type 0 goes straight to payment, and type 1 shows a single-button notice. Types 2 and 3
     * offer a switch to levelConfig's level. For that switch, the segment whose level matches is
     * selected, all others are cleared, the price is redrawn from the cached coupons, and payment
     * opens. Other types do nothing.
     */
    override fun showDialog(type: Int, msg: String, levelConfig: TopSpeedCheckNumberEntity?) {
        when (type) {
            0 -> {
                openPayActivity()
            }
            1 -> {
                DialogBuilder().apply {
                    setMessage(msg)
                    setSingleButtonColor(resources.getColor(R.color.bule_thin))
                    setSingleButtonText("知道了")
                }.let { b -> SkeletonDI.appCmp().dialogs().show(activity, b) }
            }
            2 -> {
                DialogBuilder().apply {
                    setMessage(msg)
                    setLeftButtonColor(resources.getColor(R.color.c_333333))
                    setRightButtonColor(resources.getColor(R.color.bule_thin))
                    setLeftButtonText("取消")
                    setRightButtonText("试下${levelConfig?.levelFormat}")
                }.let { b ->
                    SkeletonDI.appCmp().dialogs().show(activity, b).setOnRightClickListener {
                        // When levelConfig is null or no level matches, every segment is
                        // deselected while selectedSegment keeps its old value.
                        mCategoryAdapter.items.forEach { levelEntity ->
                            if (levelEntity is TopSpeedOptionSegmentEntity) {
                                val currentLevel = levelEntity.level
                                if (levelConfig != null && currentLevel == levelConfig.level) {
                                    selectedSegmentIndex = mCategoryAdapter.items.indexOf(levelEntity)
                                    selectedSegment = levelEntity
                                    levelConfigId = levelEntity.id
                                    requireView().findViewById<FocusedTextView>(R.id.tips).text = levelEntity.explanation
                                    levelEntity.isSelected = true
                                } else {
                                    levelEntity.isSelected = false
                                }
                            }
                        }
                        // Redraws the price for the newly selected level using the coupons already
                        // held, before the payment screen reads the same fields.
                        coupons?.let { showCoupons(it) }
                        mCategoryAdapter.notifyDataSetChanged()
                        openPayActivity()
                    }
                }
            }
            3 -> {
                DialogBuilder()
                    .apply {
                        setMessage(msg)
                        setLeftButtonColor(resources.getColor(R.color.bule_thin))
                        setRightButtonColor(resources.getColor(R.color.c_333333))
                        setLeftButtonText("试下${levelConfig?.levelFormat}")
                        setRightButtonText("不了，先呼叫${selectedSegment?.levelFormat}")
                        setMessageTextSize(12f)
                        setButtonTextSize(12f)
                    }.let { b ->
                        SkeletonDI.appCmp().dialogs().show(activity, b).setOnLeftClickListener {
                            mCategoryAdapter.items.forEach { levelEntity ->
                                if (levelEntity is TopSpeedOptionSegmentEntity) {
                                    val currentLevel = levelEntity.level
                                    if (levelConfig != null && currentLevel == levelConfig.level) {
                                        selectedSegmentIndex = mCategoryAdapter.items.indexOf(levelEntity)
                                        selectedSegment = levelEntity
                                        levelConfigId = levelEntity.id
                                        requireView().findViewById<FocusedTextView>(R.id.tips).text = levelEntity.explanation
                                        levelEntity.isSelected = true
                                    } else {
                                        levelEntity.isSelected = false
                                    }
                                }
                            }
                            coupons?.let { showCoupons(it) }
                            mCategoryAdapter.notifyDataSetChanged()
                            // The tap also closes the dialog, whose dismiss listener opens payment.
                        }.setOnDismissListener { _ ->
                            openPayActivity()
                        }
                    }
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * Binds one category. It sizes the header and shadow images to the screen width and 0.744 of
     * it, so 1080 px gives 803 px. It loads the background, fills the pickers and resets both
     * choices to their grey placeholder state.
     */
    private fun bindCategory(category: TopSpeedOptionDataEntity) {
        val width = DisplayUtils.screenWidth(activity)
        val height = (DisplayUtils.screenWidth(activity) * 0.744f).toInt()
        requireView().findViewById<ImageView>(R.id.iv_upper).layoutParams = FrameLayout.LayoutParams(width, height)
        requireView().findViewById<ImageView>(R.id.iv_upper_shadow).layoutParams = FrameLayout.LayoutParams(width, height)
        SkeletonDI.appCmp().imageLoader().load(category.categoryBackground, requireView().findViewById<ImageView>(R.id.iv_upper), ImageOptions.build())

        // The area row and its picker rows exist only when selectConfigId > 0 and there are areas.
        // Otherwise the row is hidden and no area is ever required.
        if (category.selectConfigId > 0 && category.areaList.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.rl_server_area).visibility = View.VISIBLE
            val areas = arrayListOf<String>()
            category.areaList.forEach { areas.add(it.option) }
            areaPicker?.setPicker(areas)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_server_area).visibility = View.GONE
        }
        // When segmentList is empty, the segment picker keeps the rows of the previously bound
        // category.
        if (category.segmentList.isNotEmpty()) {
            val segments = arrayListOf<String>()
            category.segmentList.forEach { segments.add(it.option) }
            segmentPicker?.setPicker(segments)
        }
        requireView().findViewById<View>(R.id.view_server_area).setBackgroundResource(R.drawable.shape_r2_e1e1e1)
        requireView().findViewById<View>(R.id.view_server_segment).setBackgroundResource(R.drawable.shape_r2_e1e1e1)
        requireView().findViewById<TextView>(R.id.tv_server_area).setTextColor(Color.parseColor("#999999"))
        requireView().findViewById<TextView>(R.id.tv_server_area).text = category.districtText
        areaIndex = -1
        requireView().findViewById<TextView>(R.id.tv_server_segment).setTextColor(Color.parseColor("#999999"))
        requireView().findViewById<TextView>(R.id.tv_server_segment).text = category.divisionText
        segmentIndex = -1
        // From here on the picker rows respond to taps.
        dataBound = true
    }

    /**
     * Builds the payment intent from the current choices. The request code 1001 is what
     * onActivityResult checks.
     */
    fun openPayActivity() {
        val configList = ArrayList<TopSpeedOptionAreaEntity>()
        // The config list holds the chosen area and segment entries, and it is sent as JSON under
        // CONFIG_JSON.
        if (areaIndex != -1) {
            configList.add(mAdapter.data[categoryIndex].areaList[areaIndex])
        }
        if (segmentIndex != -1) {
            configList.add(mAdapter.data[categoryIndex].segmentList[segmentIndex])
        }
        val intent = activity?.let {
            it.intentFor<TopSpeedPayActivity>(
                    Pair("service_type", SERVICE_TITLE),
                    Pair("game_name", mAdapter.data[categoryIndex].categoryName),
                    Pair("area_name", if (areaIndex == -1) "" else mAdapter.data[categoryIndex].areaList[areaIndex].option),
                    Pair("segment_name", mAdapter.data[categoryIndex].segmentList[segmentIndex].option),
                    Pair("number", quantity),
                    Pair("level_config_id", levelConfigId),
                    Pair("level_name", selectedSegment?.levelFormat),
                    Pair("balance", balance),
                    Pair("lieyou_coin_balance", lieyouCoinBalance),
                    Pair("coupon_List", coupons),
                    Pair("order_price", (selectedSegment?.priceFormat ?: 0) * quantity),
                    Pair("order_type", ""),
                    Pair(OrderExtraKeys.orderId, -1),
                    Pair("CONFIG_JSON", SkeletonDI.appCmp().json().toJson(configList)),
                    Pair("level_remark", selectedSegment?.orderMark),
                    Pair("game_id", selectedCategoryId),
                    Pair("segment_weight", segmentWeight))
        }
        // The intent is null when the fragment has no activity, because it is built inside
        // activity?.let.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // Only a successful payment closes the second step and resets the presenter. Any
                // other result leaves the screen as it is.
                if (resultCode == Activity.RESULT_OK) {
                    hideSecondStep()
                }
            }
            else -> {
                // ignore
            }
        }
    }

}
