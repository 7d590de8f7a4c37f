/*
 * Routes command messages from the coco IM SDK to one handler per message class, and only messages
 * typed APPSVR are acted on. handleCommandMessage logs each message as JSON, then matches its
 * runtime class. Each handler does one or more of these: posts an event through EventPoster,
 * distributes the message under a key through EventManager's default agent, updates shared state
 * such as matchManager or the user session, or shows a screen or dialog on the activity currently
 * at the top of activityStackManager. Four order handlers first check cacheBusiness.isReady and
 * otherwise hand the message to cacheBusiness.dispatchMessage. Most dialog handlers post their
 * work to the main thread and look up the current activity only when it runs.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.privetix.hunter.order.view.activity.DispatchCenterActivity
import com.privetix.hunter.order.view.activity.OrderFinishActivity
import com.privetix.hunter.order.view.activity.quickorder.NewQuickOrderActivity
import com.privetix.hunter.order.view.activity.quickorder.QuickMatchSuccessActivity
import com.privetix.hunter.order.view.activity.quickorder.QuickOrderAssistantActivity
import com.privetix.imlibrary.im.message.AcceptReadyMessage
import com.privetix.imlibrary.im.message.CancelReadyMessage
import com.privetix.imlibrary.im.message.DispatchNewOrderMessage
import com.privetix.imlibrary.im.message.DispatchNewWaitPayOrderMessage
import com.privetix.imlibrary.im.message.DispatchNotifyCountMessage
import com.privetix.imlibrary.im.message.DispatchOrderCancelMessage
import com.privetix.imlibrary.im.message.ExchangeFeeMessage
import com.privetix.imlibrary.im.message.FaceAuthMessage
import com.privetix.imlibrary.im.message.IMDeleteMessage
import com.privetix.imlibrary.im.message.IntimateUpdateMessage
import com.privetix.imlibrary.im.message.MatchLikeMeEventMessage
import com.privetix.imlibrary.im.message.MatchStatusChangeMessage
import com.privetix.imlibrary.im.message.MatchesSucceedMessage
import com.privetix.imlibrary.im.message.NewFansMessage
import com.privetix.imlibrary.im.message.NewFocusDynamicMessage
import com.privetix.imlibrary.im.message.NewOrderMessage
import com.privetix.imlibrary.im.message.NewQualityIDMessage
import com.privetix.imlibrary.im.message.NewQuickOrderMessage
import com.privetix.imlibrary.im.message.NobilityMessage
import com.privetix.imlibrary.im.message.OrderFinishMessage
import com.privetix.imlibrary.im.message.OrderMatchedMessage
import com.privetix.imlibrary.im.message.OrderPriceModifyMessage
import com.privetix.imlibrary.im.message.OrderUpdateMessage
import com.privetix.imlibrary.im.message.ReceiveBeautyMessage
import com.privetix.imlibrary.im.message.ReceiveGodMessage
import com.privetix.imlibrary.im.message.RequestReadyMessage
import com.privetix.imlibrary.im.message.SpecialUpdateMessage
import com.privetix.imlibrary.im.message.TopSpeedHunterHandleMessage
import com.privetix.imlibrary.im.message.TopSpeedNewQuickOrderMessage
import com.privetix.imlibrary.im.message.TopSpeedOrderBeGrabedMessage
import com.privetix.imlibrary.im.message.TopSpeedOrderFinishServiceMessage
import com.privetix.imlibrary.im.message.UserAcceptHunterMessage
import com.privetix.imlibrary.im.message.UserSettingMessage
import com.privetix.imlibrary.im.message.UserTreasureUpgradeMessage
import com.privetix.imlibrary.im.message.VoiceRoomDynamicMessage
import com.privetix.imlibrary.im.message.VoiceRoomGiftBoxMessage
import com.privetix.imlibrary.im.message.VoiceRoomLotteryNoticeMessage
import com.privetix.imlibrary.im.message.VoiceRoomNoticeMessage
import com.privetix.imlibrary.im.message.VoiceRoomOrderMessage
import com.privetix.imlibrary.im.message.WorldBannerMessage
import com.privetix.skeleton.modules.app.entity.AppPollingEntity
import com.privetix.skeleton.modules.app.entity.AppPollingEvent
import com.privetix.skeleton.modules.app.entity.VoiceRoomDynamicEvent
import com.privetix.skeleton.modules.app.entity.VoiceRoomNoticeEvent
import com.privetix.skeleton.modules.gift.entity.GiftIconEntity
import com.privetix.skeleton.modules.gift.entity.WorldBannerEvent
import com.privetix.skeleton.modules.intimate.entity.IntimateUpdateEntity
import com.privetix.skeleton.modules.intimate.entity.IntimateUpdateEvent
import com.privetix.skeleton.modules.intimate.entity.SpecialUpdateEvent
import com.privetix.skeleton.modules.voicereceptionhall.entity.event.GiftBoxEvent
import com.valnetec.base.event.EventManager
import im.coco.sdk.message.CocoMessage

class CommandMessageHandler : BaseCommandHandler() {
    /**
     * Resolved from OrderModules.instance on first access rather than at construction; shared by
     * the four order handlers that either act on a message or hand it to the cache.
     */
    private val cacheBusiness: OrderCacheBusiness by lazy { OrderModules.instance.orderCacheBusiness }

    /**
     * Entry point for every command message. A null message is still logged (the serializer
     * receives null) and then ignored. Handlers are called directly on the thread that invokes
     * this method, so any handler that is not wrapped in runOnMainThread runs on that caller's
     * thread.
     */
    override fun handleCommandMessage(cocoMessage: im.coco.sdk.message.CocoMessage?) {
        // Logging happens before the type check, so messages of every type reach the debug log,
        // including those that are dropped later.
        AppContext.getComponents().jsonSerializer.let {
            Logger.debug("CommandMessageHandler", it.serialize(cocoMessage))
        }
        // apply makes the message the receiver, so each is-branch below smart-casts this to the
        // matched class before passing it on.
        cocoMessage?.apply {
            // Only the APPSVR branch exists, so messages with any other typed value are logged and
            // then dropped.
            when (typed) {
                CocoMessage.Typed.APPSVR -> {
                    // This when has no else branch. A message whose class matches none of the
                    // listed types is ignored. If one listed class extends another, the first
                    // matching branch wins.
                    when (this) {
                        is OrderFinishMessage -> handleOrderFinish(this)
                        is RequestReadyMessage -> handleRequestReady(this)
                        is CancelReadyMessage -> handleCancelReady(this)
                        is AcceptReadyMessage -> handleAcceptReady(this)
                        is OrderUpdateMessage -> handleOrderUpdate(this)
                        is NewOrderMessage -> handleNewOrder(this)
                        is NewFansMessage -> handleNewFans()
                        is UserSettingMessage -> handleUserSetting()
                        is OrderPriceModifyMessage -> handleOrderPriceModify(this)
                        is NewFocusDynamicMessage -> handleNewFocusDynamic(this)
                        is ExchangeFeeMessage -> handleExchangeFee(this)
                        is OrderMatchedMessage -> handleOrderMatched(this)
                        is ReceiveBeautyMessage -> handleReceiveBeauty(this)
                        is ReceiveGodMessage -> handleReceiveGod(this)
                        is NewQuickOrderMessage -> handleNewQuickOrder(this)
                        is UserAcceptHunterMessage -> handleUserAcceptHunter(this)
                        is VoiceRoomOrderMessage -> handleVoiceRoomOrder(this)
                        is VoiceRoomNoticeMessage -> handleVoiceRoomNotice(this)
                        is VoiceRoomLotteryNoticeMessage -> handleVoiceRoomLotteryNotice(this)
                        is WorldBannerMessage -> handleWorldBanner(this)
                        is IMDeleteMessage -> handleImDelete(this)
                        is VoiceRoomGiftBoxMessage -> handleVoiceRoomGiftBox()
                        is IntimateUpdateMessage -> handleIntimateUpdate(this)
                        is VoiceRoomDynamicMessage -> handleVoiceRoomDynamic(this)
                        is SpecialUpdateMessage -> handleSpecialUpdate(this)
                        is TopSpeedHunterHandleMessage -> handleTopSpeedHunterHandle(this)
                        is TopSpeedNewQuickOrderMessage -> handleTopSpeedNewQuickOrder(this)
                        is TopSpeedOrderBeGrabedMessage -> handleTopSpeedOrderBeGrabed(this)
                        is TopSpeedOrderFinishServiceMessage -> handleTopSpeedOrderFinishService(this)
                        is UserTreasureUpgradeMessage -> handleUserTreasureUpgrade(this)
                        is FaceAuthMessage -> handleFaceAuth(this)
                        is DispatchNewOrderMessage -> handleDispatchNewOrder(this)
                        is DispatchNewWaitPayOrderMessage -> handleDispatchNewWaitPayOrder(this)
                        is DispatchOrderCancelMessage -> handleDispatchOrderCancel(this)
                        is DispatchNotifyCountMessage -> handleDispatchNotifyCount(this)
                        is MatchesSucceedMessage -> handleMatchesSucceed(this)
                        is MatchStatusChangeMessage -> handleMatchStatusChange(this)
                        is MatchLikeMeEventMessage -> handleMatchLikeMeEvent(this)
                        is NobilityMessage -> handleNobility(this)
                        is NewQualityIDMessage -> handleNewQualityId(this)
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored: the error code, the text, the message and the retry count are all
     * discarded.
     */
    override fun onCommandFailed(errorCode: Int, errorMessage: String?, message: CocoMessage?, retryCount: Int) {

    }

    /**
     * Posts a NobilityEvent only when the message carries nobilityInfo; with null info nothing
     * happens.
     */
    private fun handleNobility(message: NobilityMessage){
        message.nobilityInfo?.let {
            EventPoster.post(NobilityEvent(it))
        }
    }

    /**
     * Marks the user's bid as matched in the shared matchManager before posting the event with the
     * tips. When matchesUser is null, neither step runs.
     */
    private fun handleMatchesSucceed(message: MatchesSucceedMessage) {
        message.matchesUser?.let {
            AppContext.getComponents().matchModule.matchManager.markMatched(it.bid)
            EventPoster.post(MatchesSucceedEvent(message.tips, it))
        }
    }

    private fun handleMatchStatusChange(message: MatchStatusChangeMessage) {
        // Overwrites the shared match status; a null code is stored as 0.
        AppContext.getComponents().matchModule.matchManager.matchStatus = message.code ?: 0
    }

    /**
     * Posts the liker's bid and then adds exactly 1 to the like count, so every delivery of this
     * message, duplicates included, adds one.
     */
    private fun handleMatchLikeMeEvent(message: MatchLikeMeEventMessage) {
        EventPoster.post(MatchLikeMeEvent(message.bid))

        AppContext.getComponents().matchModule.matchManager.updateLikeCount(1)
        // 刷新消息列表
        ImRepository.getConversationStore().refresh()
    }

    /**
     * Reuses VoiceRoomNoticeEvent and adds the two lottery fields, which are passed without
     * defaults. Other nulls become empty strings, a new GiftIconEntity, 0 gifts, or a limit time
     * of 3. For example, a null limitTime yields 3.
     */
    private fun handleVoiceRoomLotteryNotice(message: VoiceRoomLotteryNoticeMessage) {
        EventPoster.post(VoiceRoomNoticeEvent(message.msg ?: "", message.nickname ?: "",
                message.toNickname ?: "", message.giftIcon ?: GiftIconEntity(),
                message.giftNum ?: 0, message.roomId ?: "", message.limitTime ?: 3,
                message.icon ?: "", message.lotteryGift, message.gift))
    }

    /**
     * Same defaults as the lottery notice: a null limitTime becomes 3 and a null giftNum becomes
     * 0. The lottery-specific arguments are omitted.
     */
    private fun handleVoiceRoomNotice(message: VoiceRoomNoticeMessage) {
        EventPoster.post(VoiceRoomNoticeEvent(message.msg ?: "", message.nickname ?: "",
                message.toNickname ?: "", message.giftIcon ?: GiftIconEntity(),
                message.giftNum ?: 0, message.roomId ?: "", message.limitTime ?: 3,
                message.icon ?: ""))
    }

    /**
     * Posts only the message's type value; no other field is carried.
     */
    private fun handleVoiceRoomDynamic(message: VoiceRoomDynamicMessage) {
        EventPoster.post(VoiceRoomDynamicEvent(message.type))
    }

    /**
     * Only the value 1 marks the user as face-authenticated. Any other value, including null,
     * stores 0, while the event carries the raw value. For example, 2 stores 0 on the user info
     * but posts 2. When the session or its user info is null, only the event is sent.
     */
    private fun handleFaceAuth(message: FaceAuthMessage) {
        val components = AppContext.getComponents()
        if (message.isFaceAuth == 1) {
            components.userSession?.userInfo?.apply { isFaceAuth = 1 }
        } else {
            components.userSession?.userInfo?.apply { isFaceAuth = 0 }
        }
        EventPoster.post(FaceAuthEvent(message.isFaceAuth))
    }

    /**
     * Hands the whole message to whoever listens on the priceModify key, with no local processing.
     */
    private fun handleOrderPriceModify(message: OrderPriceModifyMessage) {
        EventManager.defaultAgent().distribute(EventKeys.priceModify, message)
    }

    /**
     * Builds a fresh AppPollingEntity with only the follow-dynamics unread count set. All other
     * polling fields keep the entity's defaults.
     */
    private fun handleNewFocusDynamic(message: NewFocusDynamicMessage) {
        val pollingEntity = AppPollingEntity()
        pollingEntity.blogFollowNewMessage = message.unreadNum
        EventPoster.post(AppPollingEvent(pollingEntity))
    }

    /**
     * Carries no data; listeners react to the event itself.
     */
    private fun handleUserSetting() {
        EventPoster.post(UserSettingEvent())
    }

    /**
     * When the cache is ready, launches OrderFinishActivity with the message's fields in a Bundle;
     * otherwise the message goes to cacheBusiness.dispatchMessage. The avatar falls back to an
     * empty string, but user.bid and order.orderId are read directly.
     */
    private fun handleOrderFinish(message: OrderFinishMessage) {
        if (cacheBusiness.isReady) {
            val args = Bundle()
            args.putString(OrderExtraKeys.title, message.title)
            args.putString(OrderExtraKeys.userBid, message.user.bid)
            args.putString(OrderExtraKeys.userNickname, message.user.nickname)
            args.putString(OrderExtraKeys.userAvatar, message.user?.portraits?.normal_80 ?: "")
            args.putString(OrderExtraKeys.orderId, message.order.orderId)
            args.putString(OrderExtraKeys.content, message.content)
            args.putString(OrderExtraKeys.mark, message.mark)
            args.putParcelable(OrderExtraKeys.user, message.user)

            val components = AppContext.getComponents()
            // With no current activity, the application context is used to launch instead.
            components.activityStackManager.currentActivity.let {
                val context = it ?: components.appContext
                // While a dialog is showing, the launch is skipped and the message is dropped, not
                // handed to the cache.
                if (!components.dialogFactory.isDialogShowing) {
                    OrderFinishActivity.launch(context, args)
                }
            }
        } else {
            cacheBusiness.dispatchMessage(message)
        }
    }

    /**
     * This and the next three handlers forward the whole message unchanged under their own
     * EventManager key.
     */
    private fun handleRequestReady(message: RequestReadyMessage) {
        EventManager.defaultAgent().distribute(EventKeys.requestReady, message)
    }

    private fun handleCancelReady(message: CancelReadyMessage) {
        EventManager.defaultAgent().distribute(EventKeys.cancelReady, message)
    }

    private fun handleAcceptReady(message: AcceptReadyMessage) {
        EventManager.defaultAgent().distribute(EventKeys.acceptReady, message)
    }

    private fun handleOrderUpdate(message: OrderUpdateMessage) {
        EventManager.defaultAgent().distribute(EventKeys.orderUpdate, message)
    }

    /**
     * When ready, opens QuickMatchSuccessActivity with the user and order. When not ready, the
     * message is handed to the cache.
     */
    private fun handleNewOrder(message: NewOrderMessage) {
        if (cacheBusiness.isReady) {

            // The silence check applies only when the order's payBid equals
            // cacheBusiness.currentPayBid. For example, with equal bids and silencing on, the
            // method returns and the message is neither shown nor cached. With different bids, the
            // screen opens even while silenced.
            if (message.order.payBid == cacheBusiness.currentPayBid){
                if (AppContext.getComponents().appModule.isSilenced) {
                    return
                }
            }

            val args = Bundle()
            args.putString(OrderExtraKeys.userBid, message.user.bid)
            args.putString(OrderExtraKeys.userNickname, message.user.nickname)
            args.putString(OrderExtraKeys.userAvatar, message.user?.portraits?.normal_80 ?: "")
            args.putString(OrderExtraKeys.title, message.title)
            args.putString(OrderExtraKeys.content, message.content)
            args.putParcelable(OrderExtraKeys.order, message.order)

            val components = AppContext.getComponents()
            components.activityStackManager.currentActivity.let {
                val context = it ?: components.appContext
                QuickMatchSuccessActivity.launch(context, args)
            }
        } else {
            cacheBusiness.dispatchMessage(message)
        }
    }

    /**
     * Posts an empty CodeEvent whose only content is the code 1001; receivers must match that
     * exact value.
     */
    private fun handleNewFans() {
        val codeEvent = CodeEvent<Any>()
        codeEvent.setCode(1001)
        EventPoster.post(codeEvent)
    }

    /**
     * This and the next two handlers forward the message unchanged under their own keys.
     */
    private fun handleOrderMatched(message: OrderMatchedMessage) {
        EventManager.defaultAgent().distribute(EventKeys.orderMatched, message)
    }

    private fun handleReceiveBeauty(message: ReceiveBeautyMessage) {
        EventManager.defaultAgent().distribute(EventKeys.receiveBeauty, message)
    }

    private fun handleReceiveGod(message: ReceiveGodMessage) {
        EventManager.defaultAgent().distribute(EventKeys.receiveGod, message)
    }

    /**
     * When ready, asks quickOrderDispatcher to show the order, with the current activity or the
     * application context as context. Otherwise the message is cached. This handler does not
     * switch to the main thread itself.
     */
    private fun handleNewQuickOrder(message: NewQuickOrderMessage) {
        if (cacheBusiness.isReady) {
            val components = AppContext.getComponents()
            components.activityStackManager.currentActivity.let {
                val context = it ?: components.appContext
                components.quickOrderDispatcher.showQuickOrder(context, message.content,
                        message.orderInfo.order, message.orderInfo.configs, message.user)
            }
        } else {
            cacheBusiness.dispatchMessage(message)
        }
    }

    /**
     * Launches the same screen as handleNewOrder, but takes the avatar from getPortraitUrl(3)
     * instead of portraits.normal_80. No silence check is done.
     */
    private fun handleUserAcceptHunter(message: UserAcceptHunterMessage) {
        if (cacheBusiness.isReady) {
            val args = Bundle()
            args.putString(OrderExtraKeys.userBid, message.user.bid)
            args.putString(OrderExtraKeys.userNickname, message.user.nickname)
            args.putString(OrderExtraKeys.userAvatar, message.user.getPortraitUrl(3))
            args.putString(OrderExtraKeys.title, message.title)
            args.putString(OrderExtraKeys.content, message.content)
            args.putParcelable(OrderExtraKeys.order, message.order)

            val components = AppContext.getComponents()
            components.activityStackManager.currentActivity.let {
                val context = it ?: components.appContext
                QuickMatchSuccessActivity.launch(context, args)
            }
        } else {
            cacheBusiness.dispatchMessage(message)
        }
    }

    /**
     * Runs on the main thread and reads the current activity there. Nothing happens with no
     * activity, with NewQuickOrderActivity in front, or with an activity that is not a
     * FragmentActivity.
     */
    private fun handleVoiceRoomOrder(message: VoiceRoomOrderMessage) {
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    it?.apply {
                        if (it is NewQuickOrderActivity) {
                            // nothing is shown while the quick order page is in front
                        } else if (it is FragmentActivity) {
                            // The helper is created before the roomType check, so a negative
                            // roomType still builds one. The return exits run() and shows nothing.
                            val dialogHelper = components.dialogFactory.createDialogHelper(this, it.supportFragmentManager)
                            if (message.roomType < 0) {
                                return
                            }
                            // A null presenterBid is sent as "0"; the trailing argument is always
                            // null here.
                            dialogHelper.showVoiceRoomOrder(this, message.title, message.content,
                                    message.suffixText, message.cocosRoomId, message.roomId, message.roomType,
                                    message.presenterBid ?: "0", message.roomStatusFormat, message.sendOrderLogId, null)
                        }
                    }
                }
            }
        })
    }

    /**
     * Same gating as the voice room order: main thread, no activity or NewQuickOrderActivity means
     * nothing is shown. A null amount becomes 0.0 and a null cut-off time becomes 0L.
     */
    private fun handleExchangeFee(message: ExchangeFeeMessage) {
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    it?.apply {
                        if (it is NewQuickOrderActivity) {
                            // nothing is shown while the quick order page is in front
                        } else if (it is FragmentActivity) {
                            components.router.showPayTip(it.supportFragmentManager, message.conversionCode,
                                    message.conversionMoney ?: 0.0, message.cutOffTime ?: 0L,
                                    message.internetBarName, message.internetBarAddress, message.conversionMode)
                        }
                    }
                }
            }
        })
    }

    /**
     * A useDefault of 3 selects the nested nobilityBanner as the data source. Every other value
     * uses the message's top-level fields. For example, 3 with a null nobilityBanner posts
     * nothing, while 1 always posts.
     */
    private fun handleWorldBanner(message: WorldBannerMessage) {
        if (message.useDefault == 3) {
            if (message.nobilityBanner != null) {
                // Null defaults here: roomId_2 becomes 0, presenterBid and grantBid become "0",
                // and cocosRoomId and bid become empty strings.
                EventPoster.post(WorldBannerEvent(message.useDefault, message.nobilityBanner.userAvatar,
                        message.nobilityBanner.userName, message.nobilityBanner?.roomId_2 ?: 0, message.nobilityBanner?.presenterBid ?: "0",
                        message.nobilityBanner.roomStatusFormat, message.nobilityBanner.roomType,
                        cocosRoomId = message.nobilityBanner?.cocosRoomId
                        ?: "", nobilityLevel = message.nobilityBanner.nobilityLevel, nobilityMonth = message.nobilityBanner.nobilityMonth,
                        grantBid = message.nobilityBanner?.grantBid ?: "0", bid = message.nobilityBanner?.bid ?: "", horse = message.nobilityBanner?.let {
                    it.horse
                }, type = message.nobilityBanner.type))
            }
        } else {
            // Only presenterBid gets a default here ("0"); all other top-level fields are passed
            // as they are.
            EventPoster.post(WorldBannerEvent(message.useDefault, message.userAvatar, message.userName,
                    message.roomId, message.presenterBid ?: "0", message.roomStatusFormat,
                    message.roomType, message.toNickName, message.giftIcons, message.giftNum,
                    message.banner, message.receivTime, message.cocosRoomId))
        }
    }

    /**
     * Posts a SpecialUpdateEvent that takes no data from the message.
     */
    private fun handleSpecialUpdate(message: SpecialUpdateMessage) {
        EventPoster.post(SpecialUpdateEvent())
    }

    /**
     * Both the event and the dialog happen only when a FragmentActivity is current at run time on
     * the main thread. Otherwise the update is not posted at all.
     */
    private fun handleIntimateUpdate(message: IntimateUpdateMessage) {
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    it?.apply {
                        if (it is FragmentActivity) {
                            val router = components.router
                            // An empty intimate list skips both steps. When it is non-empty, the
                            // first entry supplies the level (0 if that is null) and is the entry
                            // shown.
                            if (message.intimate.isNotEmpty()) {
                                EventPoster.post(IntimateUpdateEvent(message.intimate?.firstOrNull()?.level ?: 0))
                                router.showIntimateUpdate(it, IntimateUpdateEntity(message.user, message.toUser, message.intimate[0]))
                            }

                        }
                    }
                }
            }
        })
    }

    /**
     * Removes one stored message identified by both the sender id and the message id.
     */
    private fun handleImDelete(message: IMDeleteMessage) {
        ImRepository.getMessageStore().deleteMessage(message.delSenderId, message.delMessageId)
    }

    /**
     * Posts a GiftBoxEvent that carries no data.
     */
    private fun handleVoiceRoomGiftBox() {
        EventPoster.post(GiftBoxEvent())
    }

    /**
     * Converts starNum to Double for the event and takes the avatar from getPortraitUrl(2). Unlike
     * the dialog handlers, this one shows no UI and does not switch threads.
     */
    private fun handleTopSpeedHunterHandle(message: TopSpeedHunterHandleMessage) {
        EventPoster.post(TopSpeedHunterEvent(message.user.nickname, message.user.getPortraitUrl(2),
                message.user.bid, message.starNum.toDouble(), message.levelFormat, message.rate, message.option,
                message.title, message.user.gender))
    }

    /**
     * Always distributes the message under the literal key first, then delivers it to the UI. This
     * runs on the caller's thread.
     */
    private fun handleTopSpeedNewQuickOrder(message: TopSpeedNewQuickOrderMessage) {
        EventManager.defaultAgent().distribute("new_top_speed_message", message)

        val components = AppContext.getComponents()
        components.activityStackManager.currentActivity.let {
            // With the assistant screen in front, the message goes straight to it and no popup is
            // considered.
            if (it is QuickOrderAssistantActivity) {
                it.onTopSpeedNewQuickOrder(message)
            } else {
                // Elsewhere, the popup appears only when popupSwitch equals 1, using the current
                // activity or the application context as context. Any other value shows nothing.
                if (message.mData.content.popupSwitch == 1) {
                    val context = it ?: components.appContext
                    components.quickOrderDispatcher.showTopSpeedPopup(context, message.mData)
                }
            }
        }
    }

    /**
     * Delivered only when QuickOrderAssistantActivity is in front; otherwise the message is
     * dropped.
     */
    private fun handleTopSpeedOrderBeGrabed(message: TopSpeedOrderBeGrabedMessage) {
        val components = AppContext.getComponents()
        components.activityStackManager.currentActivity.let {
            if (it is QuickOrderAssistantActivity) {
                it.onTopSpeedOrderBeGrabed(message)
            }
        }
    }

    private fun handleTopSpeedOrderFinishService(message: TopSpeedOrderFinishServiceMessage) {
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    // With any current activity, the message is logged at info level. The upload
                    // dialog is shown only for a FragmentActivity, under a fixed fragment tag, so
                    // a second show uses the same tag.
                    if (it != null) {

                        Logger.info("极速上分提示上传截图消息", components.jsonSerializer.serialize(message))

                        if (it is FragmentActivity) {
                            TopSpeedUploadDialog.newInstance(message.title, message.content,
                                    message.highLight, message.orderId).show(it.supportFragmentManager,
                                    "topSpeedUploadPicDialog")
                        }
                    }
                }
            }
        })
    }

    /**
     * On the main thread, shows the treasure level dialog with the level and its URL when a
     * FragmentActivity is current; otherwise nothing happens.
     */
    private fun handleUserTreasureUpgrade(message: UserTreasureUpgradeMessage) {
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    it?.apply {
                        if (it is FragmentActivity) {
                            components.hunterModule.treasureDialogs.showUserTreasureDialog(it.supportFragmentManager,
                                    message.level, message.levelUrl)
                        }
                    }
                }
            }
        })
    }

    /**
     * Always distributes the message under the literal key first. DispatchCenterActivity receives
     * it directly on the caller's thread; otherwise a dialog is shown.
     */
    private fun handleDispatchNewOrder(message: DispatchNewOrderMessage) {
        EventManager.defaultAgent().distribute("new_dispatch_center_message", message)

        val components = AppContext.getComponents()
        components.activityStackManager.currentActivity.let {
            if (it is DispatchCenterActivity) {
                it.onDispatchNewOrder(message)
            } else {
                // The current activity is read again on the main thread, so it may differ from the
                // one tested above. The inner components value shadows the outer one.
                ThreadUtils.runOnMainThread(object : Runnable {
                    override fun run() {
                        val components = AppContext.getComponents()
                        components.activityStackManager.currentActivity.let {
                            it?.apply {
                                if (it is FragmentActivity) {
                                    components.dialogFactory.createDialogHelper(it, it.supportFragmentManager)
                                            .showDispatchNewOrder(it.supportFragmentManager, message.categoryName,
                                                    message.categoryIcon, message.serviceTypeName,
                                                    message.serviceModeDesc, message.unitPrice, message.purchaseNum,
                                                    message.totalPrice, message.remark, message.demandsLogId,
                                                    message.roomId, message.cocosRoomId)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * On the main thread, shows the wait-pay dialog with the user, hunter, order and coupon when a
     * FragmentActivity is current.
     */
    private fun handleDispatchNewWaitPayOrder(message: DispatchNewWaitPayOrderMessage) {
        ThreadUtils.runOnMainThread(object :Runnable{
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    it?.apply {
                        if (it is FragmentActivity) {
                            components.dialogFactory.createDialogHelper(it, it.supportFragmentManager)
                                    .showDispatchNewWaitPayOrder(message.user, message.hunter,
                                            message.order, message.coupon)
                        }
                    }
                }
            }
        })
    }

    /**
     * Delivered only to DispatchCenterActivity when it is in front; otherwise the cancellation is
     * dropped without any UI.
     */
    private fun handleDispatchOrderCancel(message: DispatchOrderCancelMessage) {
        val components = AppContext.getComponents()
        components.activityStackManager.currentActivity.let {
            if (it is DispatchCenterActivity) {
                it.onDispatchOrderCancel(message)
            }
        }
    }

    /**
     * Shows toastMsg in a confirm tip with a fixed button label, and the button's callback does
     * nothing.
     */
    private fun handleDispatchNotifyCount(message: DispatchNotifyCountMessage) {
        ThreadUtils.runOnMainThread(object : Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity.let {
                    it?.apply {
                        if (it is FragmentActivity) {
                            components.dialogFactory.createDialogHelper(it, it.supportFragmentManager)
                                    .showConfirmTip(message.toastMsg, "知道了") {}
                        }
                    }
                }
            }
        })
    }

    /**
     * On the main thread, passes the price number and the valid time converted to a string to
     * router.showTip when the current activity is a FragmentActivity.
     */
    private fun handleNewQualityId(message: NewQualityIDMessage) {
        ThreadUtils.runOnMainThread(object :Runnable {
            override fun run() {
                val components = AppContext.getComponents()
                components.activityStackManager.currentActivity. let {
                    it?.apply {
                        if (this is FragmentActivity) {
                            components.router.showTip(supportFragmentManager,message.priceNumber,message.validTime.toString())
                        }
                    }
                }
            }
        }
        )

    }
}
