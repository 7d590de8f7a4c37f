/*
 * Routes the order module's screen jumps: chats, payment, reviews, complaints, recharge, order
 * detail and dialogs. Most jump methods fill an Intent through IntentHelper and launch it with
 * startIntent, which adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity. The payment
 * and detail methods first load data from the lazily built OrderBusiness with RxJava. They show a
 * loading view on subscribe and copy the results into a Bundle. They hand that Bundle to
 * OrderJumpHelper in onNext, or hide the loading view and show a toast on error. init must run
 * before onResume and onPause do anything, because it creates the notification helper that those
 * two hooks use.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View

import com.privetix.hunter.order.R
import com.privetix.hunter.order.view.activity.CoinRechargeActivity
import com.privetix.hunter.order.view.activity.ComplaintActivity
import com.privetix.hunter.order.view.activity.CreateOrderDetailActivity
import com.privetix.hunter.order.view.activity.DispatchCenterActivity
import com.privetix.hunter.order.view.activity.OrderReviewActivity
import com.privetix.hunter.order.view.activity.PayGuildPenaltyActivity
import com.privetix.hunter.order.view.activity.ShareForFreeOrderActivity
import com.privetix.hunter.order.view.activity.im.CsImActivity
import com.privetix.hunter.order.view.activity.im.InteractiveImActivity
import com.privetix.hunter.order.view.activity.im.OrderImActivity
import com.privetix.hunter.order.view.activity.im.SystemImActivity
import com.privetix.hunter.order.view.activity.nobility.PayForNobilityActivity
import com.privetix.hunter.order.view.activity.quickorder.NewQuickOrderActivity
import com.privetix.hunter.order.view.activity.quickorder.QuickOrderActivity
import com.privetix.hunter.order.view.activity.quickorder.QuickOrderAssistantActivity
import com.privetix.hunter.order.view.activity.quickorder.QuickUpScoreActivity
import com.privetix.hunter.order.view.activity.quickorder.TopSpeedOrderActivity
import com.privetix.hunter.order.view.activity.quickorder.TopSpeedUpgradeActivity
import com.privetix.imlibrary.im.message.OrderPriceUpdateMessage
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo
import com.privetix.skeleton.modules.dynamic.entity.SpreadUserEntity
import com.privetix.skeleton.modules.order.entity.BalanceResponse
import com.privetix.skeleton.modules.order.entity.OrderConfig
import com.privetix.skeleton.modules.order.entity.OrderEntity
import com.privetix.skeleton.modules.order.entity.TopSpeedOrderDialogBean
import com.valnetec.base.event.EventManager

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds no per-screen state. The only mutable field is jumpHelper; the rest are lazy singletons
 * built on first use, so one instance can serve every caller.
 */
public class OrderNavigator : OrderNavigatorApi {
  /**
   * Built through its Dagger component on first access, and shared by every Rx call in this class.
   * The Dagger graph it needs must be ready by the first jump that reads it.
   */
  public val business: OrderBusiness by lazy {
    DaggerOrderBusinessComponent.builder().orderBusinessModule(OrderBusinessModule()).build().orderBusiness()
  }
  /**
   * Needs ApplicationInit.appComponent() to return a component on first access. The first call to
   * init, clearCache or getCurrentOrder triggers the build.
   */
  private val cacheBusiness: OrderCacheBusiness by lazy {
    DaggerOrderCacheBusinessComponent.builder().appComponent(ApplicationInit.appComponent()).orderCacheBusinessModule(OrderCacheBusinessModule()).build().orderCacheBusiness()
  }
  /**
   * Used only by openUpScoreOrder, which stores the store URL and display value under
   * QuickOrderActivity's keys.
   */
  public val cache: ICache by lazy {
    AppContext.appCmp().cache()
  }
  /**
   * Stays null until init runs, so onResume and onPause do nothing before then.
   */
  private var jumpHelper: NotificationHelper? = null

  /**
   * Call once at startup. A second call would register another handler with both sources and
   * replace jumpHelper.
   */
  override fun init() {
    // The same handler instance goes to the cache layer and to the IM dispatcher, so both routes
    // feed one object.
    val handler = CommandMessageHandler()
    cacheBusiness.registerHandler(handler)
    ImClient.dispatcher().registerHandler(handler)

    // Bound to the application context, not to any activity, so it can outlive the screen that
    // triggered init.
    jumpHelper = NotificationHelper(AppContext.appCmp().applicationContext())
  }

  override fun onStart() {
  }

  override fun clearCache() {
    cacheBusiness.clear()
  }

  /**
   * Paired with onPause: the helper's notification is shown while resumed and cancelled while
   * paused.
   */
  override fun onResume() {
    jumpHelper?.showNotification()
  }

  override fun onPause() {
    jumpHelper?.cancelNotification()
  }

  /**
   * Opens OrderImActivity for the peer bid, with the form type and action data as extras.
   */
  override fun jumpToOrderChat(
    context: Context,
    bid: String,
    nickname: String,
    imgUrl: String,
    formType: Int,
    actionData: String
  ) {
    val userManager = OrderDi.cpm.accountManager
    // Chatting with yourself is refused: when the logged-in user id equals bid, no screen opens.
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val monitor = AppContext.appCmp().connectMod().connectManager()

    // A missing connection only shows a toast; the chat screen still opens below.
    if (!monitor.isConnected()) {
      ToastHelper.show(context, "网络异常")
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FORM_TYPE to formType,
            ImKeys.KEY_ACTION_DATA to actionData
        )
    )

    // CLEAR_TOP means an OrderImActivity already in the task is reused, and the activities above
    // it are closed, instead of stacking a second chat.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Same path as jumpToOrderChat, plus the sure-price flag, the parcelable user info, the chat
   * order id and the pay-extend flag for the chat screen.
   */
  override fun jumpToOrderChatWithUser(
    context: Context,
    bid: String,
    nickname: String,
    imgUrl: String,
    formType: Int,
    actionData: String,
    isOrderSurePrice: Boolean,
    baseUserInfo: BaseUserInfo,
    orderId: String,
    isPayExtend: Boolean
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val monitor = AppContext.appCmp().connectMod().connectManager()

    if (!monitor.isConnected()) {
      ToastHelper.show(context, "网络异常")
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FORM_TYPE to formType,
            ImKeys.KEY_ACTION_DATA to actionData,
            ImKeys.KEY_IS_ORDER_SURE_PRICE to isOrderSurePrice,
            ImKeys.KEY_BASE_USER_INFO to baseUserInfo,
            ImKeys.KEY_CHAT_ORDER_ID to orderId,
            ImKeys.KEY_IS_PAY_EXTEND to isPayExtend
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  @Deprecated(message = "使用ImJump.init()进行赋值跳转")
  override fun jumpToImWithName(context: Context, bid: String, nickname: String?, imgUrl: String) {
    // Clears the whole activity stack before opening the chat, unlike the other jumps. A chat with
    // yourself opens nothing, so the stack stays.
    if (TextUtils.equals(OrderDi.cpm.accountManager.getUserId(), bid)) {
      return
    }
    AppContext.appCmp().activityStackManager.clear()
    // Passing null spread params makes the spread position extra an empty string, and a null
    // nickname becomes "".
    jumpToImWithSpreadPosition(context, bid, nickname ?: "", imgUrl, null)
  }

  /**
   * Unlike the non-deprecated chat jumps, this one skips the connection check. It stores formType
   * under KEY_FROM_TYPE and passes nickname and imgUrl through even when null.
   */
  @Deprecated(message = "使用ImJump.setFormType()进行赋值跳转")
  override fun jumpToImWithFormType(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String?,
    formType: Int
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FROM_TYPE to formType
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Same as jumpToImWithFormType, plus the hunter tab position as an Int extra.
   */
  @Deprecated(message = "使用ImJump.setFormType()和setHunterTab()进行赋值跳转")
  override fun jumpToImWithFormTypeAndTab(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String?,
    formType: Int,
    hunterPosition: Int
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FROM_TYPE to formType,
            ImKeys.KEY_HUNTER_TAB to hunterPosition
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Marks the chat as opened from the talk fragment by putting true under KEY_FROM_TALK_FRAGMENT.
   */
  @Deprecated(message = "使用ImJump.setFromTalkFragment()进行赋值跳转")
  override fun jumpToImFromTalk(context: Context, bid: String, nickname: String, imgUrl: String) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FROM_TALK_FRAGMENT to true
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * A null nickname is sent as "", and the one-zone flag is always true.
   */
  @Deprecated(message = "使用ImJump.setFromOneZone()进行赋值跳转")
  override fun jumpToImFromOneZone(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to (nickname ?: ""),
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FROM_ONE_ZONE to true
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * msg goes in under KEY_SEND_MESSAGE for the chat screen; this method sends nothing itself.
   */
  @Deprecated(message = "使用ImJump.setSendMessage()进行赋值跳转")
  override fun jumpToImWithMessage(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String,
    msg: String
  ) {
    val userManager = OrderDi.cpm.accountManager

    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to (nickname ?: ""),
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_SEND_MESSAGE to msg
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  @Deprecated(message = "使用ImJump.setSpread()和setFromType进行赋值跳转")
  override fun jumpToImWithSpread(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String,
    spreadParams: SpreadUserEntity?,
    fromType: Int
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    // With no spread params, the position extra is "" rather than missing, so the chat screen
    // always finds the key.
    val spreadPosition = spreadParams?.spreadPosition ?: ""
    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to (nickname ?: ""),
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FROM_TYPE to fromType,
            ImKeys.KEY_SPREAD_POSITION to spreadPosition
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Same as jumpToImWithSpread without the from-type extra; jumpToImWithName also ends here.
   */
  @Deprecated(message = "使用ImJump.setSpread()进行赋值跳转")
  override fun jumpToImWithSpreadPosition(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String,
    spreadParams: SpreadUserEntity?
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val spreadPosition = spreadParams?.spreadPosition ?: ""
    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to (nickname ?: ""),
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_SPREAD_POSITION to spreadPosition
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Combines category id, from type and spread position; nickname is non-null here, so no fallback
   * is applied.
   */
  @Deprecated(message = "使用ImJump.setCategoryId()、ImJump.setFromType()和ImJump.setSpread()进行赋值跳转")
  override fun jumpToImWithCategory(
    context: Context,
    bid: String,
    nickname: String,
    imgUrl: String,
    categoryId: String,
    spreadParams: SpreadUserEntity?,
    fromType: Int
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val spreadPosition = spreadParams?.spreadPosition ?: ""
    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_FROM_TYPE to fromType,
            ImKeys.KEY_SPREAD_POSITION to spreadPosition,
            ImKeys.KEY_CATEGORY_ID to categoryId
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Same as jumpToImWithCategory without the from-type extra.
   */
  @Deprecated(message = "使用ImJump.setCategoryId()和ImJump.setSpread()进行赋值跳转")
  override fun jumpToImWithCategorySpread(
    context: Context,
    bid: String,
    nickname: String,
    imgUrl: String,
    categoryId: String,
    spreadParams: SpreadUserEntity?
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val spreadPosition = spreadParams?.spreadPosition ?: ""
    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_SPREAD_POSITION to spreadPosition,
            ImKeys.KEY_CATEGORY_ID to categoryId
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Like jumpToOrderChat, this shows a toast when offline but still opens the chat with the order
   * id.
   */
  @Deprecated(message = "使用ImJump.setOrderId()进行赋值跳转")
  override fun jumpToImWithOrderId(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String,
    orderId: String
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val monitor = AppContext.appCmp().connectMod().connectManager()

    if (!monitor.isConnected()) {
      ToastHelper.show(context, "网络异常")
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to (nickname ?: ""),
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_ORDER_ID to orderId
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Category and service type ids travel as String extras; the offline case behaves as in
   * jumpToImWithOrderId.
   */
  @Deprecated(message = "使用ImJump.setCategoryId()和ImJump.setServiceTypeId()进行赋值跳转")
  override fun jumpToImWithServiceType(
    context: Context,
    bid: String,
    nickname: String?,
    imgUrl: String,
    categoryId: String,
    serviceTypeId: String
  ) {
    val userManager = OrderDi.cpm.accountManager
    if (TextUtils.equals(userManager.getUserId(), bid)) {
      return
    }

    val monitor = AppContext.appCmp().connectMod().connectManager()

    if (!monitor.isConnected()) {
      ToastHelper.show(context, "网络异常")
    }

    var intent = IntentHelper.createIntent(
        context, OrderImActivity::class.java,
        arrayOf(

            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to (nickname ?: ""),
            ImKeys.KEY_IMG_URL to imgUrl,
            ImKeys.KEY_CATEGORY_ID to categoryId,
            ImKeys.KEY_SERVICE_TYPE_ID to serviceTypeId
        )
    )

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Opens the customer-service chat for a fixed bid, taking its nickname from SystemAccount. The
   * message and image list ride along as extras.
   */
  override fun openCustomerService(
    context: Context,
    msg: String,
    imgList: List<Map<String, Any>>
  ) {
    var intent = IntentHelper.createIntent(context, CsImActivity::class.java, emptyArray())
    intent.putExtra(ImKeys.KEY_BID, "10000000005")
    intent.putExtra(ImKeys.KEY_NICKNAME, SystemAccount.talkExtra("10000000005").getNickname())
    intent.putExtra(ImKeys.KEY_CS_MESSAGE, msg)
    // The image list is sent as one JSON string, so the receiving screen must parse it back into
    // maps.
    intent.putExtra(ImKeys.KEY_IMG_LIST, AppContext.appCmp().jsonHelper().toJson(imgList))

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startIntent(context, intent)
  }

  /**
   * Picks the screen by bid type, checked in this order: customer service, interactive, notice,
   * assistant, and anything else as a system chat. A bid matching more than one check takes the
   * first branch.
   */
  override fun openImByBid(context: Context, bid: String) {
    if (SystemAccount.isCustomerService(bid)) {
      val talk = SystemAccount.talkExtra(bid)
      val intent = IntentHelper.createIntent(
          context, CsImActivity::class.java,
          arrayOf(

              ImKeys.KEY_BID to bid,
              ImKeys.KEY_NICKNAME to talk.getNickname()
          )
      )

      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      this.startIntent(context, intent)
    } else if (SystemAccount.isInteractive(bid)) {
      val talk = SystemAccount.talkExtra(bid)
      val intent = IntentHelper.createIntent(
          context, InteractiveImActivity::class.java,
          arrayOf(

              ImKeys.KEY_BID to bid,
              ImKeys.KEY_NICKNAME to talk.getNickname()
          )
      )

      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      this.startIntent(context, intent)
    } else if (SystemAccount.isNoticeAccount(bid)) {
      // Notice and assistant pages open through the message router, with no Intent or flags from
      // this class.
      AppContext.appCmp().messageRouter().openNoticePage(context)
    } else if (SystemAccount.isAssistantAccount(bid)) {
      AppContext.appCmp().messageRouter().openAssistantPage(context)
    } else {
      val talk = SystemAccount.talkExtra(bid)
      val intent = IntentHelper.createIntent(
          context, SystemImActivity::class.java,
          arrayOf(

              ImKeys.KEY_BID to bid,
              ImKeys.KEY_NICKNAME to talk.getNickname()
          )
      )

      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      this.startIntent(context, intent)
    }
  }

  /**
   * No CLEAR_TOP here, so repeated calls stack review screens.
   */
  override fun openOrderReview(
    context: Context,
    orderId: String,
    bid: String,
    mark: String,
    isRenew: Boolean
  ) {
    var iOrderReview = IntentHelper.createIntent(
        context, OrderReviewActivity::class.java,
        arrayOf(
            ImKeys.KEY_BID to bid,
            ImKeys.KEY_ORDER_ID to orderId,
            ImKeys.KEY_MARK to mark,
            ImKeys.KEY_IS_RENEW to isRenew
        )
    )

    this.startIntent(context, iOrderReview)
  }

  /**
   * Shortcut for openOrderReview with mark "" and isRenew false, plus KEY_DEFAULT_REVIEW set to
   * true.
   */
  override fun openOrderReviewWithDefaults(
    context: Context,
    orderId: String,
    bid: String
  ) {
    var iOrderReview = IntentHelper.createIntent(
        context, OrderReviewActivity::class.java,
        arrayOf(
            ImKeys.KEY_BID to bid,
            ImKeys.KEY_ORDER_ID to orderId,
            ImKeys.KEY_DEFAULT_REVIEW to true,
            ImKeys.KEY_MARK to "",
            ImKeys.KEY_IS_RENEW to false
        )
    )

    this.startIntent(context, iOrderReview)
  }

  /**
   * orderId may be null and is put in the extras as is.
   */
  override fun openComplaint(
    context: Context,
    bid: String,
    nickname: String,
    orderId: String?
  ) {
    var intent = IntentHelper.createIntent(
        context, ComplaintActivity::class.java,
        arrayOf(
            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_ORDER_ID to orderId
        )
    )

    this.startIntent(context, intent)
  }

  /**
   * Same as openComplaint, plus loadTime as a Long extra.
   */
  override fun openComplaintWithTime(
    context: Context,
    bid: String,
    nickname: String,
    orderId: String?,
    loadTime: Long
  ) {
    var intent = IntentHelper.createIntent(
        context, ComplaintActivity::class.java,
        arrayOf(
            ImKeys.KEY_BID to bid,
            ImKeys.KEY_NICKNAME to nickname,
            ImKeys.KEY_ORDER_ID to orderId,
            ImKeys.KEY_LOAD_TIME to loadTime
        )
    )

    this.startIntent(context, intent)
  }

  /**
   * Shows GameSelectDialog through the given FragmentManager with the bid, game name and Int
   * category id in its arguments.
   */
  override fun showGameDialog(
    fm: FragmentManager,
    bid: String,
    gameName: String,
    categoryId: Int
  ) {
    var arguments = Bundle()
    arguments.putString(ImKeys.KEY_BID, bid)
    arguments.putString(ImKeys.KEY_GAME_NAME, gameName)
    arguments.putInt(ImKeys.KEY_CATEGORY_ID, categoryId)

    GameSelectDialog.show(fm, arguments)
  }

  /**
   * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed.
   */
  override fun dialPhone(context: Context) {
    val uri = Uri.parse("tel:000-00000000")
    val intent = Intent(Intent.ACTION_DIAL, uri)
    // With no app able to handle the dial Intent, nothing happens instead of a crash on
    // startActivity.
    if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
    }
  }

  /**
   * Builds the URL by appending orderId as a raw query value to WebUrls.ORDER_URL. The two false
   * flags go to the web router as they are.
   */
  override fun openOrderWeb(context: Context, orderId: String) {
    AppContext.appCmp().webRouter().openUrl(context, "${WebUrls.ORDER_URL}?orderId=$orderId", false, false)
  }

  /**
   * The service bid may be null and is stored as a String extra either way.
   */
  override fun openCreateOrder(context: Context, serviceBid: String?) {
    val intent = IntentHelper.createIntent(
        context, CreateOrderDetailActivity::class.java, emptyArray()
    )

    intent.putExtra(ImKeys.KEY_BID, serviceBid)
    // From an Activity the screen opens for a result with request code 10010, so the caller's
    // onActivityResult sees it. Other contexts get a plain start with NEW_TASK and no result.
    if (context is Activity) {
      context.startActivityForResult(intent, 10010)
    } else {
      this.startIntent(context, intent)
    }
  }

  /**
   * The bid is reported before the hunter page opens, so the report is sent even if the web router
   * fails to open it.
   */
  override fun openHunterPage(context: Context, bid: String) {
    val map = mapOf("bid" to bid)
    OrderDi.cpm.reporter().report(map)
    AppContext.appCmp().webRouter().openUrl(context, "${WebUrls.HUNTER_URL}?bid=$bid", false, true)
  }

  override fun openUpScoreOrder(context: Context) {
    // The stored id is read and then cleared at once, so each saved up-score order id is used by
    // one call only.
    val upScoreOrderId = OrderDi.cpm.preferences().getString("key_up_score_order_id", "")
    OrderDi.cpm.preferences().putString("key_up_score_order_id", "")

    // With a stored id, the cached up-score order is fetched and opened. Only an error falls back
    // to loadCurrentOrder.
    if (upScoreOrderId.length > 0) {
      business.getUpScoreOrderCache(upScoreOrderId)
          .subscribeBy(
              onError = {
                loadCurrentOrder(context)
              },
              onNext = {
                OrderJumpHelper.openCurrentOrder(context, it)
              }
          )
    } else {
      loadCurrentOrder(context)
    }

    // Runs whether or not an up-score id existed, in parallel with the order lookup. Errors are
    // dropped, and any earlier cached values stay as they were.
    business.getStoreUrl()
        .subscribeBy(
            onError = {},
            onNext = {
              cache.put(QuickOrderActivity.KEY_STORE_URL, it.getUrl())
              cache.put(QuickOrderActivity.KEY_STORE_DISPLAY, it.getDisplay())
            }
        )
  }

  /**
   * Opens whatever getLastOrder returns. If that call fails, nothing opens and no toast appears.
   */
  private fun loadCurrentOrder(context: Context) {
    business.getLastOrder()
        .subscribeBy(
            onError = {},
            onNext = {
              OrderJumpHelper.openCurrentOrder(context, it)
            }
        )
  }

  /**
   * Every argument is nullable and goes into the extras unchanged; the screen fades in using its
   * own animation.
   */
  override fun openNewQuickOrder(
    context: Context,
    serviceBid: String?,
    order: OrderEntity?,
    orderConfigs: List<OrderConfig>?,
    userInfo: BaseUserInfo?
  ) {
    val intent = IntentHelper.createIntent(
        context, NewQuickOrderActivity::class.java,
        arrayOf(
            ImKeys.KEY_SERVICE_BID to serviceBid,
            ImKeys.KEY_ORDER to order,
            ImKeys.KEY_ORDER_CONFIGS to orderConfigs,
            ImKeys.KEY_USER_INFO to userInfo
        )
    )

    // CLEAR_TOP always; NEW_TASK only for an Application context. Example: from an Activity the
    // flags are CLEAR_TOP alone, from the Application they are CLEAR_TOP or NEW_TASK.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
            (if (context is Application) Intent.FLAG_ACTIVITY_NEW_TASK else 0)
    )

    // Enter animation is order_activity_alpha_to_1 and exit is 0, so the current screen has no
    // exit animation. The options bundle must go through ActivityCompat.startActivity to apply.
    val compat = ActivityOptionsCompat.makeCustomAnimation(
        context,
        R.anim.order_activity_alpha_to_1, 0
    )
    ActivityCompat.startActivity(context, intent, compat.toBundle())
  }

  /**
   * Same launch rules as openNewQuickOrder, with the dialog bean as the only extra.
   */
  override fun openTopSpeedOrder(
    context: Context,
    data: TopSpeedOrderDialogBean
  ) {
    val intent = IntentHelper.createIntent(
        context, TopSpeedOrderActivity::class.java,
        arrayOf(
            ImKeys.KEY_TOP_SPEED_DATA to data
        )
    )

    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
            (if (context is Application) Intent.FLAG_ACTIVITY_NEW_TASK else 0)
    )

    val compat = ActivityOptionsCompat.makeCustomAnimation(
        context,
        R.anim.order_activity_alpha_to_1, 0
    )
    ActivityCompat.startActivity(context, intent, compat.toBundle())
  }

  /**
   * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
   * context. Every jump that calls this helper can therefore take an application or service
   * context.
   */
  private fun startIntent(context: Context, intent: Intent) {
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    context.startActivity(intent)
  }

  /**
   * From an Activity, opens for a result with request code 10111. Otherwise NEW_TASK is added and
   * the start returns no result.
   */
  private fun startIntentForResult(context: Context, intent: Intent) {
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    } else {
      context.startActivityForResult(intent, 10111)
    }
  }

  /**
   * Reads from the cache layer without a network call, and returns null when no current order is
   * cached.
   */
  override fun getCurrentOrder(): OrderEntity? {
    return cacheBusiness.currentOrder()
  }

  /**
   * The flag is stored under the "isHideH5Entrance" key, not under the parameter name. An Activity
   * caller gets request code 419 for the result.
   */
  override fun openCoinRecharge(context: Context, isHideH5Page: Boolean) {
    val intent = IntentHelper.createIntent(
        context, CoinRechargeActivity::class.java, emptyArray()
    )

    intent.putExtra("isHideH5Entrance", isHideH5Page)

    if (context is Activity) {
      context.startActivityForResult(intent, 419)
    } else {
      this.startIntent(context, intent)
    }
  }

  /**
   * Same as openCoinRecharge with the H5 entrance shown.
   */
  override fun openCoinRechargeDefault(context: Context) {
    openCoinRecharge(context, false)
  }

  /**
   * Loads the coin balance, the order and the hunter detail together. It checks that the order can
   * still be paid, fills the Bundle, and then loads the coupons whose result reaches
   * OrderJumpHelper.openOrderPay.
   */
  override fun openOrderPayment(context: Context, orderId: String, bid: String) {
    var bundle = Bundle()

    // zip waits for one item from each source and pairs them in order, so a failure in any of the
    // three ends the chain in onError.
    Flowables.zip(
        business.coinBalance(),
        business.getOrder(orderId),
        business.getHunterDetail(bid, 0L)
    )
        .flatMap { (balance, order, hunter) ->
          val oriPrice = order.getOriginalPrice()
          // The first check fires only when the original price is above the current price and the
          // status is PAY, TRY or WAIT. Example: original 100, price 80, status WAIT ends the
          // chain here, while the same prices with status ORDER go on.
          val realPrice = order.getPrice()
          // 价格有更新
          if (oriPrice > realPrice &&
              (OrderStatus.PAY == order.getOrderStatus() ||
                  OrderStatus.TRY == order.getOrderStatus() ||
                  OrderStatus.WAIT == order.getOrderStatus())
          ) {
            var message: OrderPriceUpdateMessage? = null
            // Looks through the cached IM messages of the order's service bid for the price-update
            // message whose order id matches; it stops at the first match.
            var messages = CocoMessageCache.getInstance().getMessages(order.getServiceBid())
            if (messages != null) {
              for (msg in messages) {
                if (msg is OrderPriceUpdateMessage) {
                  var orderInfo = msg.getOrder()
                  if (orderInfo.getOrderId() == order.getOrderId()) {
                    message = msg
                    break
                  }
                }
              }
            }

            // A subType of 0 becomes 1 and is saved through the message DAO before the event goes
            // out. A message already at 1 is not updated or sent again.
            if (message != null && message.getSubType() == 0) {
              message.setSubType(1)
              ImClient.messageDao().update(message, message.getRowId())

              EventManager.defaultAgent().distribute(ImEvents.ORDER_PRICE_UPDATED, message)
            }

            // Throwing inside flatMap moves the chain to onError, which hides the loading view and
            // shows this message as a toast.
            throw ApiError("该订单已完成支付", order, -1)
          }

          // Every status other than ORDER stops here. Example: status PAY with original and
          // current price both 80 skips the first check and is rejected by this one.
          if (OrderStatus.ORDER != order.getOrderStatus()) {
            throw ApiError("该订单已关闭，请重新下单", order, -1)
          }

          val game = order.getCategoryName()
          val service = order.getServiceTypeFormat()
          val number = order.getNumber()
          val unit = order.getUnit()
          // Plain concatenation with no separators, so every part must already carry its own
          // spacing. A null part would appear as "null" in the text.
          val info = "$game$service$number$unit"

          bundle.putParcelable(ImKeys.KEY_ORDER, order)
          bundle.putString(ImKeys.KEY_ORDER_INFO, info)
          // Price and number are narrowed with toInt(), so any fraction is dropped. Example: a
          // price of 19.9 is stored as 19.
          bundle.putInt(ImKeys.KEY_PRICE, order.getPrice().toInt())
          bundle.putInt(ImKeys.KEY_NUMBER, order.getNumber().toInt())

          bundle.putLong(ImKeys.KEY_BALANCE, balance.getLieyouCoin().getQuantityMin())
          bundle.putString(
              ImKeys.KEY_COIN_BALANCE,
              balance.getLieyouCoin().getQuantity()
          )
          bundle.putInt(ImKeys.KEY_NEW_VERSION_USER, balance.getNewVersionUser())

          bundle.putString(ImKeys.KEY_NICKNAME, hunter.getUser().getNickname())
          bundle.putString(ImKeys.KEY_IMG_URL, hunter.getUser().getNormal80())

          // The Bundle is filled before this Flowable is returned. When the coupons arrive in
          // onNext, the captured Bundle already holds the order, balance and hunter values.
          business.getOrderCoupons(
              order.getPrice().toInt(),
              order.getCategoryId().toInt(),
              order.getServiceType(),
              0
          )
        }
        .doOnSubscribe { LoadingHelper.showLoading(context) }
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              OrderJumpHelper.openOrderPay(context, bundle, it)
            }
        )
  }

  /**
   * Same pattern as openOrderPayment for a top-speed order, but with no price or status checks,
   * and the Bundle uses plain string keys.
   */
  override fun openTopSpeedOrderPayment(context: Context, orderId: String) {
    val bundle = Bundle()
    val list: MutableList<Any> = ArrayList()

    Flowables.zip(
        business.coinBalance(),
        business.getOrderDetails(orderId)
    )
        .flatMap { (balance, detail) ->
          val order = detail.getOrder()
          // Every value read from topSpeedOrder in this block assumes getOrderDetails returned
          // one.
          val topSpeedOrder = detail.getTopSpeedOrder()
          detail.getOrderConfigs()
          bundle.putLong("balance", balance.getLieyouCoin().getQuantityMin())
          bundle.putString("lieyou_coin_balance", balance.getLieyouCoin().getQuantity())
          bundle.putInt(ImKeys.KEY_NEW_VERSION_USER, balance.getNewVersionUser())
          bundle.putString("order_type", order.getServiceType())
          bundle.putInt("order_id", order.getOrderId().toInt())
          bundle.putString("CONFIG_JSON", AppContext.appCmp().jsonHelper().toJson(topSpeedOrder.getConfigJson()))
          bundle.putString("area_name", topSpeedOrder.getAreaBitName())
          bundle.putString("service_type", "游戏上分")
          bundle.putString("game_name", order.getCategoryName())
          bundle.putString("game_id", order.getCategoryId())
          // order_price comes from getPriceFormat(), but the coupon request below uses getPrice();
          // the two values can differ.
          bundle.putInt("order_price", order.getPriceFormat().toInt())
          bundle.putInt("number", order.getNumber().toInt())
          bundle.putString("level_remark", topSpeedOrder.getOrderMark())
          bundle.putString("level_name", topSpeedOrder.getServiceLevelName())
          // A null service level is stored as -1.
          bundle.putInt("level_config_id", topSpeedOrder.getServiceLevel() ?: -1)

          business.getOrderCoupons(
              order.getPrice().toInt(),
              order.getCategoryId().toInt(),
              order.getServiceType(),
              0
          )
        }
        .doOnSubscribe { LoadingHelper.showLoading(context) }
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              OrderJumpHelper.openTopSpeedPay(context, bundle, it)
            }
        )
  }

  /**
   * Returns the Intent without starting it, so the caller chooses how to launch it.
   */
  override fun getQuickUpScoreIntent(context: Context): Intent {
    return QuickUpScoreActivity.createIntent(context)
  }

  override fun getQuickOrderIntent(activity: Activity): Intent {
    return QuickOrderActivity.createIntent(activity)
  }

  /**
   * Loads the wallet balance under a loading view; onNext passes the title, the exchange rate and
   * the result to OrderJumpHelper.openWalletPay along with an empty Bundle.
   */
  override fun openOrderWallet(context: Context, orderTitle: String, exchangeRate: Int) {
    var bundle = Bundle()
    business.getWalletBalance()
        .doOnSubscribe { LoadingHelper.showLoading(context) }
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              OrderJumpHelper.openWalletPay(context, bundle, orderTitle, exchangeRate, it)
            }
        )
  }

  /**
   * Builds the chat UI as a Fragment for embedding instead of launching an activity. The callback
   * is passed straight to the fragment.
   */
  override fun createChatFragment(
    bid: String,
    nickname: String,
    imgUrl: String,
    callback: ChatCallback
  ): Fragment {
    return ChatFragment.newInstance(
        bid,
        nickname,
        imgUrl,
        callback
    )
  }

  /**
   * Same as createChatFragment without an image URL.
   */
  override fun createSimpleChatFragment(
    bid: String,
    nickname: String,
    callback: ChatCallback
  ): Fragment {

    return SimpleChatFragment.newInstance(
        bid,
        nickname,
        callback
    )
  }

  /**
   * Forwards to PayForNobilityActivity.start unchanged.
   */
  override fun openPayForNobility(context: Context, productId: Int, topPrice: Int, originalPrice: Int, id: String, name: String) {
    PayForNobilityActivity.start(context, productId, topPrice, originalPrice, id, name);
  }

  /**
   * Adds the promo plan id and the group-price flag to the same start call.
   */
  override fun openPayForNobilityExtended(context: Context, productId: Int, topPrice: Int, originalPrice: Int, promoPlanId: Int, isGroupPrice: Int, id: String, name: String) {
    PayForNobilityActivity.start(context, productId, topPrice, originalPrice, promoPlanId, isGroupPrice, id, name);
  }

  /**
   * Returns a new balance request from OrderBusiness, with no caching in this class.
   */
  override fun getBalance(): Flowable<BalanceResponse> {
    return business.coinBalance()
  }

  fun createPresenter(): OrderPresenterImpl {
    return OrderPresenterImpl()
  }

  /**
   * Each call builds a new presenter, so callers must keep the instance they get.
   */
  override fun getPresenter(): OrderPresenter {
    return createPresenter() as OrderPresenter
  }

  /**
   * The user info and order id go into one Bundle, which ShareForFreeOrderActivity.start receives.
   */
  override fun openShareForFreeOrder(context: Context, baseUserInfo: BaseUserInfo, orderId: String) {
    var bundle = Bundle().apply {
      putParcelable(ImKeys.KEY_BASE_USER_INFO, baseUserInfo)
      putString(ImKeys.KEY_ORDER_ID, orderId)
    }
    ShareForFreeOrderActivity.start(context, bundle)
  }

  override fun showDiceRiskDialog(fragmentManager: FragmentManager, toBid: String, nickname: String?) {
    Bundle().let {
      it.putString(ImKeys.KEY_BID, toBid)
      it.putString(ImKeys.KEY_TO_NICKNAME, nickname)
      // KEY_IS_OTHER is true unless toBid is the logged-in user's own id.
      it.putBoolean(DiceDialog.KEY_IS_OTHER, AppContext.appCmp().accountManager.getUserId() != toBid)

      // The fixed string is the fragment tag, which FragmentManager can use to find this dialog
      // later.
      DiceDialog.newInstance(it).show(fragmentManager, "骰子大冒险")
    }
  }

  /**
   * A null manager shows nothing.
   */
  override fun showTipsDialog(manager: FragmentManager?) {
    manager?.let {
      OrderTipsDialog.show(it)
    }
  }

  /**
   * Adds NEW_TASK for non-Activity contexts before startIntent, which performs the same check.
   */
  override fun openQuickOrderAssistant(context: Context) {
    var intent = IntentHelper.createIntent(
        context, QuickOrderAssistantActivity::class.java, emptyArray()
    )
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    this.startIntent(context, intent)
  }

  /**
   * Launch rules are the same as openQuickOrderAssistant, for the dispatch center screen.
   */
  override fun openDispatchCenter(context: Context) {
    var intent = IntentHelper.createIntent(
        context, DispatchCenterActivity::class.java, emptyArray()
    )
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    this.startIntent(context, intent)
  }

  /**
   * Builds the Intent directly and starts it here, not through IntentHelper or startIntent, and
   * without CLEAR_TOP.
   */
  override fun openTopSpeedUpgrade(context: Context) {
    val intent = Intent(context, TopSpeedUpgradeActivity::class.java)
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }

  /**
   * Same flow as openOrderPayment for a dispatched order, except that the pay info from
   * getDispatchPayInfo is what reaches OrderJumpHelper.openDispatchPay.
   */
  override fun openDispatchOrderDetail(context: Context, orderId: String) {
    var bundle = Bundle()

    Flowables.zip(
        business.coinBalance(),
        business.getDispatchOrderDetail(orderId)
    )
        .flatMap { (balance, info) ->
          val order = info.getOrder()
          val user = info.getUser()
          val hunter = info.getHunter()
          val coupon = info.getCoupon()

          // The same two checks as openOrderPayment: a dropped price with status PAY, TRY or WAIT
          // is reported as already paid, and any other status except ORDER is reported as closed.
          val oriPrice = order.getOriginalPrice()
          val realPrice = order.getPrice()
          // 价格有更新
          if (oriPrice > realPrice &&
              (OrderStatus.PAY == order.getOrderStatus() ||
                  OrderStatus.TRY == order.getOrderStatus() ||
                  OrderStatus.WAIT == order.getOrderStatus())
          ) {
            // Same lookup as openOrderPayment: the matching cached price-update message moves from
            // subType 0 to 1 once and is announced once.
            var message: OrderPriceUpdateMessage? = null
            var messages = CocoMessageCache.getInstance().getMessages(order.getServiceBid())
            if (messages != null) {
              for (msg in messages) {
                if (msg is OrderPriceUpdateMessage) {
                  var orderInfo = msg.getOrder()
                  if (orderInfo.getOrderId() == order.getOrderId()) {
                    message = msg
                    break
                  }
                }
              }
            }

            if (message != null && message.getSubType() == 0) {
              message.setSubType(1)
              ImClient.messageDao().update(message, message.getRowId())

              EventManager.defaultAgent().distribute(ImEvents.ORDER_PRICE_UPDATED, message)
            }

            throw ApiError("该订单已完成支付", order, -1)
          }

          if (OrderStatus.ORDER != order.getOrderStatus()) {
            throw ApiError("该订单已关闭，请重新下单", order, -1)
          }

          // These keys are plain strings and differ from the ImKeys constants used in
          // openOrderPayment, so the dispatch pay screen must read these exact names.
          bundle.putLong("balance", balance.getLieyouCoin().getQuantityMin())
          bundle.putString("coin_balance", balance.getLieyouCoin().getQuantity())
          bundle.putInt("coinNewVersionUser", balance.getNewVersionUser())
          bundle.putParcelable("order", order)
          bundle.putParcelable("user", user)
          bundle.putParcelable("hunter", hunter)
          bundle.putParcelable("coupon", coupon)

          // Uses the bid of the user from the dispatch detail, not the hunter.
          business.getDispatchPayInfo(orderId, user.bid)
        }
        .doOnSubscribe { LoadingHelper.showLoading(context) }
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              OrderJumpHelper.openDispatchPay(context, bundle, it)
            }
        )
  }

  /**
   * Loads order details and hands them to OrderJumpHelper.openOrderDetail with an empty Bundle and
   * the order id.
   */
  override fun openOrderDetail(context: Context, orderId: String) {
    var bundle = Bundle()
    business.getOrderDetails(orderId)
        .doOnSubscribe { LoadingHelper.showLoading(context) }
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              OrderJumpHelper.openOrderDetail(context, bundle, orderId, it)
            }
        )
  }

  /**
   * Same as openOrderDetail, except that the result goes to OrderJumpHelper.openOrderDetailPage.
   */
  override fun openOrderDetailPage(context: Context, orderId: String) {
    var bundle = Bundle()
    business.getOrderDetails(orderId)
        .doOnSubscribe { LoadingHelper.showLoading(context) }
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              OrderJumpHelper.openOrderDetailPage(context, bundle, orderId, it)
            }
        )
  }

  /**
   * With isExist true the user must confirm in a dialog before the bid is blacklisted; with
   * isExist false the removal runs at once. BlacklistHelper.onChanged receives the same isExist
   * value on success.
   */
  override fun updateBlacklist(context: Context, bid: String, isExist: Boolean) {
    if (isExist) {
      val dialog = CommonDialogBuilder()
          .setContent("加入黑名单后，对方将不能再给你发消息，你们的聊天记录也会被清空")
          .setLeftText("取消")
          .setRightText("加黑名单")
          .setRightClickListener(View.OnClickListener {
            // This request runs only when the right button is pressed; closing or cancelling the
            // dialog sends nothing.
            business.addBlack(bid)
                .doOnSubscribe { LoadingHelper.showLoading(context) }
                .subscribeBy(
                    onError = {
                      LoadingHelper.hideLoading()
                      ToastHelper.show(context, it.message ?: "")
                    },
                    onNext = {
                      BlacklistHelper.onChanged(context, bid, isExist)
                    }
                )
          })
      // The dialog needs a support FragmentManager, so for any context that is not an
      // AppCompatActivity nothing is shown and the bid is not blacklisted.
      if (context is AppCompatActivity) {
        AppContext.appCmp().dialogManager().show(context.supportFragmentManager, dialog)
      }
    } else {
      // No confirmation step: removal starts at once under a loading view.
      business.cancelBlack(bid)
          .doOnSubscribe { LoadingHelper.showLoading(context) }
          .subscribeBy(
              onError = {
                LoadingHelper.hideLoading()
                ToastHelper.show(context, it.message ?: "")
              },
              onNext = {
                BlacklistHelper.onChanged(context, bid, isExist)
              }
          )
    }
  }

  /**
   * Passes the reply to OrderBusiness unchanged and returns its Boolean result stream.
   */
  override fun submitReply(
    isTrick: Int,
    bid: String,
    orderId: String,
    replyBid: String,
    content: String
  ): Flowable<Boolean> {
    return business.reply(isTrick, bid, orderId, replyBid, content)
  }

  override fun createDefaultDialog(): OrderTab {
    return OrderTabs.newInstance()
  }

  /**
   * Uses OrderTabs.DEFAULT_TYPE with the requested tab; createDefaultDialog leaves both to
   * OrderTabs.newInstance.
   */
  override fun createDialog(targetTab: Int): OrderTab {
    return OrderTabs.newInstance(OrderTabs.DEFAULT_TYPE, targetTab)
  }

  /**
   * A null bid is sent as "" to the business layer.
   */
  override fun getUnreadCount(bid: String?): Flowable<Int> {
    return business.getUnreadCount(bid ?: "")
  }

  /**
   * Fetches the coin balance first, because the penalty screen needs both balance forms and the
   * new-version flag as extras.
   */
  override fun openPayGuildPenalty(
    context: Context,
    price: Int,
    leaderId: String?,
    guildId: String
  ) {
    business.coinBalance()
        .subscribeBy(
            onError = {
              LoadingHelper.hideLoading()
              ToastHelper.show(context, it.message ?: "")
            },
            onNext = {
              // 跳入支付违规惩罚页面
              val intent = IntentHelper.createIntent(
                  context, PayGuildPenaltyActivity::class.java, emptyArray()
              )

              intent.putExtra(ImKeys.KEY_LEADER_ID, leaderId)
              intent.putExtra(ImKeys.KEY_PRICE, price)
              intent.putExtra(ImKeys.KEY_BALANCE, it.getLieyouCoin().getQuantityMin())
              intent.putExtra(ImKeys.KEY_COIN_BALANCE, it.getLieyouCoin().getQuantity())
              intent.putExtra(ImKeys.KEY_NEW_VERSION_USER, it.getNewVersionUser())
              intent.putExtra(ImKeys.KEY_GUILD_ID, guildId)

              if (context is Activity) {
                // Activities get the result through request code 10011; other contexts start the
                // screen with NEW_TASK through startIntent and get no result.
                context.startActivityForResult(intent, 10011)
              } else {
                this.startIntent(context, intent)
              }
            }
        )
  }
}
