/*
 * Gathers the addresses the client calls or opens, both API endpoints and H5 pages, as static
 * fields of one holder class with no methods. Most are full literals. The rest join a base
 * constant such as API_BASE, PRIMARY_API_BASE, HTTPS_API_BASE, CLOUD_API_BASE, MOBILE_BASE or
 * MESSAGE_BASE to a path, and because every part is a constant, javac folds each one into a single
 * string and inlines it into the classes that read it. Bases declared further down are reached
 * through the qualified ApiUrls2 name, which is the form Java allows for forward references. Some
 * entries hold %1$s style placeholders for String.format. Only ENVIRONMENT_ENABLED and the
 * non-final strings at the end are set during class initialization.
 */
package unnamed;

/**
 * Has no instance state and only the implicit constructor; every member is static. The final
 * Strings are constants, so a value edited here reaches another class only when that class is
 * recompiled, because its bytecode carries its own copy of the old string.
 */
public class ApiUrls2 {

	/**
	 * 统计观看数
	 */
	public static final String VIDEO_PLAY_COUNT_URL = "http://api.companion.example/api/blog/add_video_play";

	/**
	 * 检测是否有同步内容，有则获取
	 */
	public static final String UPPER_DATA_URL = "http://api.videoshare.example/api/index/upperData";

	/**
	 * The tab entries from here through TAB_GET_URL share the api/index/tab/ path on the host held
	 * by VIDEO_API_BASE and differ only in the last segment: list, up, recommend or get. A host
	 * change must therefore be applied to each literal separately.
	 */
	public static final String TAB_LIST_URL = "http://api.videoshare.example/api/index/tab/list";

	/**
	 * 提交用户选择结果
	 */
	public static final String TAB_UP_URL = "http://api.videoshare.example/api/index/tab/up";

	/**
	 * A full literal rather than VIDEO_API_BASE plus a path. Both forms give the same string, but
	 * VIDEO_API_BASE is declared far below, so switching to it would need the qualified
	 * ApiUrls2.VIDEO_API_BASE form; a bare simple name there is an illegal forward reference.
	 */
	public static final String TAB_RECOMMEND_URL = "http://api.videoshare.example/api/index/tab/recommend";

	/**
	 * The string carries no HTTP method, parameters or tab identifier. Those are supplied by
	 * whatever sends the request, so the get and up entries can differ only in their final path
	 * segment.
	 */
	public static final String TAB_GET_URL = "http://api.videoshare.example/api/index/tab/get";
	/**
	 * 不喜欢推荐
	 */
	public static final String RECOMMEND_DISLIKE_URL = "http://api.videoshare.example/api/index/recommend/dislike";




    /**
     * 精确搜索
     */
	public static final String SEARCH_INDEX_MATCH_URL = "http://api.videoshare.example/api/search/index/match";

    /**
     * 搜索分页
     */
	public static final String SEARCH_INDEX_PAGE_URL = "http://api.videoshare.example/api/search/index/page";

	/**
	 * 搜索结果的“没想到”推荐区
	 */
	public static final String SEARCH_GAME_RECOMMEND_ASSET_URL = "http://api.videoshare.example/api/search/game/recommend_ref_asset";












	/**
	 * A word-check path on the VIDEO_API_BASE host. BLOG_PUBLISH_BADWORD_URL just below and
	 * BADWORD_CHECK_URL further down sit on other hosts with other paths, so each check keeps its
	 * own constant and they cannot be merged by value.
	 */
	public static final String PUBLISH_BADWORD_URL = "http://api.videoshare.example/api/publish/badword";

	/**
	 * Ends in the same word as PUBLISH_BADWORD_URL but uses the host in API_BASE and an api/blog/
	 * path, so the two strings never compare equal.
	 */
	public static final String BLOG_PUBLISH_BADWORD_URL = "http://api.companion.example/api/blog/publish_badword";


	/**
	 * Its value equals API_BASE plus api/blog/check_can_publish_blog, the concatenated form most
	 * entries further down use. Here it is spelled out in full, so it does not depend on where
	 * API_BASE is declared.
	 */
	public static final String CHECK_CAN_PUBLISH_BLOG_URL = "http://api.companion.example/api/blog/check_can_publish_blog";


	/**
	 * The mixed-case segment checkBlack is kept exactly as written. URL paths are case-sensitive,
	 * so rewriting it in the snake case of its neighbours would give a different address.
	 */
	public static final String CHECK_BLACK_URL = "http://api.companion.example/api/blog/checkBlack";

	/**
	 * The menu and task-list entries sit under api/publish/ on the VIDEO_API_BASE host, beside
	 * PUBLISH_BADWORD_URL and PUBLISH_LIVE_PROMPT_URL, and all four are independent literals.
	 */
	public static final String PUBLISH_MENU_URL = "http://api.videoshare.example/api/publish/getMenu";

	/**
	 * The field name ends in IRL rather than URL. Callers must use that exact identifier, and
	 * renaming it changes the public surface of this class for every class that reads it.
	 */
	public static final String PUBLISH_TASK_LIST_IRL = "http://api.videoshare.example/api/publish/getTaskList";



	/**
	 * 直播提示
	 */
	public static final String PUBLISH_LIVE_PROMPT_URL = "http://api.videoshare.example/api/publish/livePrompt";



	/**
	 * Holds the same string as TOPIC_LIST_ALT_URL further down. The two are independent constants,
	 * so editing one leaves the other pointing at the old path.
	 */
	public static final String TOPIC_LIST_URL = "http://api.companion.example/api/topic/get_topic_list";

	/**
	 * 获取合法的专业技能，派单技能列表
	 */
	public static final String HUNTER_SERVICE_AVAILABLE_URL = "http://api.companion.example/api/home/hunter_service_available";

	/**
	 * 发布心情
	 */
	public static final String PUBLISH_MOOD_URL = "http://api.companion.example/api/blog/publish_mood";

	/**
	 * The hotspot entries from here through HOTSPOT_USER_CATEGORY_EDIT_URL, plus
	 * HOTSPOT_CATEGORY_TOPIC_LIST_URL further down, all live under api/blog/ on the API_BASE host.
	 * The per-user ones insert user_ after hotspot_.
	 */
	public static final String HOTSPOT_CATEGORY_LIST_URL = "http://api.companion.example/api/blog/hotspot_category_list";

	/**
	 * The read counterpart of HOTSPOT_USER_CATEGORY_EDIT_URL: both share the
	 * hotspot_user_category_ stem and end in list here and edit there.
	 */
	public static final String HOTSPOT_USER_CATEGORY_LIST_URL = "http://api.companion.example/api/blog/hotspot_user_category_list";

	/**
	 * The field name shortens the word to RECOMMEND while the path keeps
	 * hotspot_category_recommendation_list, so searching for the field name will not find the path
	 * text, or the other way round.
	 */
	public static final String HOTSPOT_CATEGORY_RECOMMEND_LIST_URL = "http://api.companion.example/api/blog/hotspot_category_recommendation_list";

	/**
	 * The only hotspot entry whose path has no category segment; it ends directly in
	 * hotspot_discovery.
	 */
	public static final String HOTSPOT_DISCOVERY_URL = "http://api.companion.example/api/blog/hotspot_discovery";

	/**
	 * The write side of the per-user hotspot category pair read through
	 * HOTSPOT_USER_CATEGORY_LIST_URL. It carries no category data; that has to go in the request
	 * body or query.
	 */
	public static final String HOTSPOT_USER_CATEGORY_EDIT_URL = "http://api.companion.example/api/blog/hotspot_user_category_edit";

	/**
	 * 说说已关注的人的数据列表
	 */
	public static final String FOLLOW_BLOG_V2_URL = "http://api.companion.example/api/square/follow_blog_v2";

	/**
	 * 搜索图片
	 */
	public static final String SEARCH_LIST_IMAGE_URL = "http://api.videoshare.example/api/search/list/image";
	/**
	 * 搜索说说
	 */
	public static final String SEARCH_LIST_MOOD_URL = "http://api.videoshare.example/api/search/list/mood";

	/**
	 * 获取应用列表
	 */
	public static final String APPS_MODULE_URL = "http://"
			+ "m.videoshare.example/mobile/apps/apps.php?module=common&func=app";



	/**
	 * 超人节检测是否在buff时间内
	 */
	public static final String SUMMER_STAR_BUFF_TIME_URL = "http://recommend-ticket.videoshare.example/summerStar/isBuffTime";


	/**
	 * 心跳
	 */
	public static final String HEARTBEAT_KEEP_URL = "http://api.companion.example/api/heartbeat/keep";



	/**
	 * 查询认证申请状态
	 */
	public static final String IMMORTAL_ID_STATUS_URL = "http://api.companion.example/api/home/check_immortal_identification_status";
	/**
	 * 提交认证申请
	 */
	public static final String IMMORTAL_ID_SUBMIT_URL = "http://api.companion.example/api/home/do_immortal_identification";

	/**
	 * 工作台入口显示开关
	 */
	public static final String WORKBENCH_SHOW_SWITCH_URL = "http://api.companion.example/api/workbench/show_switch";

	/**
	 * 领取新人券
	 */
	public static final String COUPON_SEND_BY_START_URL = "http://api.companion.example/api/coupon/sendByStart";





    // 首页

    /**
     * 首页内容
     */
    public static final String INDEX_CONTENT_URL = "http://api.companion.example/api/v3/index/index_content";

    /**
     * 首页的语音房推荐的数据
     */
    public static final String VOICE_ROOM_BANNER_LIST_URL = "http://api.companion.example/api/index/voice_room_banner_list";

    /**
     * 首页高颜值接手方式，语音，陪玩
     */
    public static final String INDEX_HIGH_QUALITY_HUNTER_V2_URL = "http://api.companion.example/api/index/v2/index_high_quality_hunter";

    /**
     * The v4 sibling of INDEX_HIGH_QUALITY_HUNTER_V2_URL. The version is a path segment
     * (api/index/v4/), and both constants remain, each fixed to its own version.
     */
    public static final String INDEX_HIGH_QUALITY_HUNTER_V4_URL = "http://api.companion.example/api/index/v4/index_high_quality_hunter";

    /**
     * 热门标签列表
     */
    public static final String INDEX_HOT_TAG_HUNTER_URL = "http://api.companion.example/api/index/hot_tag_hunter";

    /**
     * 首页And列表页广告条信息
     */
    public static final String CATEGORY_BANNER_V2_URL = "http://api.companion.example/api/index/category/banner_v2";

    /**
     * 列表页的内容回来的接手人信息和广告
     */
    public static final String CATEGORY_HUNTER_LIST_V2_URL = "http://api.companion.example/api/index/v2/category_hunter_list";

    /**
     * 获取分类,接手方式的
     */
    public static final String CATEGORY_LIST_V2_URL = "http://api.companion.example/api/index/v2/category_list";


    /**
     * 获取分类,接手方式,标签的
     * 用于筛选
     */
    public static final String CATEGORY_LIST_V3_URL = "http://api.companion.example/api/index/v3/category_list";




    /**
     * Sits under api/home/ although it is grouped among the index entries; the grouping in this
     * class does not follow path prefixes, so search by path rather than by position.
     */
    public static final String THEME_SERVICE_LIST_URL = "http://api.companion.example/api/home/get_theme_service_list";


    /**
     * The first entry on the api-cloud host, the host CLOUD_API_BASE later holds without a
     * trailing slash. It is written as a full literal, so it does not depend on that later
     * declaration.
     */
    public static final String AREA_HUNTER_DATA_URL = "http://api-cloud.companion.example/api/area/get_area_hunter_data";


	/**
	 * （老版本）获取首页分类列表
	 */
	public static final String INDEX_CATEGORY_LIST_URL = "http://api.companion.example/api/index/index_category_list";



    /**
     * 加喜欢
     */
    public static final String CREATE_USER_LIKE_URL = "http://api.companion.example/api/home/create_user_like";


    /**
     * 这个列表页面的头部信息
     */
    public static final String CATEGORY_INFO_URL = "http://api.companion.example/api/index/category_info";

    /**
     * 列表页的全部标签
     */
    public static final String CATEGORY_SEARCH_TAG_LIST_URL = "http://api.companion.example/api/index/category_search_tag_list";

    /**
     * 分类 下的配置 筛选
     */
    public static final String CONFIG_BY_CATEGORY_URL = "http://api.companion.example/api/index/config_by_categoryId";


    /**
     * The same string as BLOG_DETAIL_ALT_URL further down. BLOG_DETAIL_SHORT_URL, despite its
     * similar name, points at the VIDEO_API_BASE host and a blogDetail path, so it is a different
     * address.
     */
    public static final String BLOG_DETAIL_URL = "http://api.companion.example/api/blog/detail";



    // 热点


    /**
     * 用户选择的热点话题
     */
    public static final String HOTSPOT_CATEGORY_TOPIC_LIST_URL = "http://api.companion.example/api/blog/hotspot_category_topic_list";



    // 新关注的说说状态接口
    public static final String CHECK_NEW_FOLLOW_BLOG_URL = "http://api.companion.example/api/square/check_new_follow_blog";

    // 标记说说已读
    public static final String READ_NEW_FOLLOW_BLOG_URL = "http://api.companion.example/api/square/read_new_follow_blog";



    /**
     * Its host matches ATIWS_BASE, declared further down. This literal spells the host out instead
     * of concatenating it, and the atiappCommon segment has no file extension or trailing slash.
     */
    public static final String ATIWS_APP_COMMON_URL = "http://atiws.videoshare.example/atiws/atiappCommon";


	/**
	 * 弹幕的js脚本文件地址
	 */
	public static final String DANMU_SCRIPT_URL_FORMAT = "http://res11-videoshare-js.cdn-static.example/videoshare/danMuMobile/dm%1$s/%2$s.js?%3$s";

	/**
	 * 会员专区
	 */
	public static final String CZZLM_MOBILE_URL = "http://" + "czzlm.videoshare.example/mobile";

	/**
	 * 福利
	 */
	public static final String CZZLM_WELFARE_URL = "http://" + "czzlm.videoshare.example/mobile/welfare";

	/**
	 * 认证页面
	 */
	public static final String AUTHENTICATION_URL = "http://" + "renzheng.videoshare.example/mobile/authentication/";

	/**
	 * 活动页面
	 */
	public static final String AREA_INDEX_URL = "http://" + "m.companion.example/area/index";

	/**
	 * Ends in .txt under an app/www/templates/ path on a separate host. It is the only entry here
	 * that addresses a static text resource rather than an api path.
	 */
	public static final String CDN_POLICY_TXT_URL = "http://so.videoshare.example/app/www/templates/cdn_policy_telecom.txt";

	/**
	 * The path runs through companion/webapp/api/ on yet another host, and nothing in this class
	 * derives it from a base constant.
	 */
	public static final String SHINE_URL = "http://shouyou.videoshare.example/companion/webapp/api/shine";


	// 发表， 上传

	private static final String BLOG_UPLOAD_BASE = "http://api.companion.example/sy/mobile/blogupload/";

    /**
     * 图片相关的上传接口
     */

	public static final String BLOG_IMAGE_UPLOAD_STATISTICS_URL = "http://api.companion.example/sy/mobile/blogupload/image/statistics";

	/**
	 * The image group uses three endpoints, statistics, prepare and finishupload, under
	 * blogupload/image/. The voice and video groups below repeat those names under
	 * blogupload/voice/ and blogupload/video/, and the class enforces no order among them.
	 */
	public static final String BLOG_IMAGE_UPLOAD_PREPARE_URL = "http://api.companion.example/sy/mobile/blogupload/image/prepare";

	/**
	 * The last segment is finishupload written as one word. The voice and video variants use the
	 * same spelling, so a new media type added to this pattern must match it exactly.
	 */
	public static final String BLOG_IMAGE_UPLOAD_FINISH_URL = "http://api.companion.example/sy/mobile/blogupload/image/finishupload";

    /**
     * 上传语音资讯的封面
     */
    public static final String VOICE_BLOG_COVER_UPLOAD_URL = "http://api-cloud.companion.example/api/upload/image/voice_blog_cover";

    /**
     * 音频相关的上传接口
     */
    public static final String BLOG_VOICE_UPLOAD_STATISTICS_URL = "http://api.companion.example/sy/mobile/blogupload/voice/statistics";

    /**
     * Shaped like the image prepare endpoint with voice in place of image. The three voice entries
     * differ from the image ones only in that segment.
     */
    public static final String BLOG_VOICE_UPLOAD_PREPARE_URL = "http://api.companion.example/sy/mobile/blogupload/voice/prepare";

    /**
     * Completes the voice trio. Like the image and video entries, it spells out the
     * sy/mobile/blogupload/ prefix in full rather than concatenating a base.
     */
    public static final String BLOG_VOICE_UPLOAD_FINISH_URL = "http://api.companion.example/sy/mobile/blogupload/voice/finishupload";

    /**
     * 视频相关的上传接口
     */
    public static final String BLOG_VIDEO_UPLOAD_STATISTICS_URL = "http://api.companion.example/sy/mobile/blogupload/video/statistics";

    /**
     * The video variant of the prepare step, with the same shape as the image and voice ones and
     * on the same host.
     */
    public static final String BLOG_VIDEO_UPLOAD_PREPARE_URL = "http://api.companion.example/sy/mobile/blogupload/video/prepare";

    /**
     * The last of the upload groups. The three media types give nine constants that differ in only
     * two path segments, the media type and the step name.
     */
    public static final String BLOG_VIDEO_UPLOAD_FINISH_URL = "http://api.companion.example/sy/mobile/blogupload/video/finishupload";



	// 上传结束

	/**
	 * 发表论坛的图片资讯的接口
	 */
	public static final String ADD_THEME_SERVICE_BLOG_URL = "http://api.companion.example/api/blog/add_theme_service_blog";




    // 搜索

	public static final String SEARCH_LIST_GENERAL_URL = "http://api.videoshare.example/api/search/list/general";



	/**
	 * The search list entries (general, user, asset and idol here, plus image and mood earlier)
	 * share api/search/list/ on the VIDEO_API_BASE host and differ only in the last segment.
	 */
	public static final String SEARCH_LIST_USER_URL = "http://api.videoshare.example/api/search/list/user";

    /**
     * Asset search under the same api/search/list/ prefix; a host change has to touch this literal
     * along with its siblings.
     */
    public static final String SEARCH_LIST_ASSET_URL = "http://api.videoshare.example/api/search/list/asset";

    /**
     * 搜索偶像
     */
    public static final String SEARCH_LIST_IDOL_URL = "http://api.videoshare.example/api/search/list/idol";

    /**
     * The scheme plus separator, so a host name can be appended directly. Because it is a
     * constant, a concatenation with another constant stays a compile-time constant and is folded
     * into one string.
     */
    public static final String HTTP_PREFIX = "http://";


	/** 我的页面－上传头像 接口 */
	public static final String UPLOAD_PORTRAIT_URL = "http://api-cloud.companion.example/api/upload/image/portrait";

	/** 我的页面－上传头像 仅仅返回访问路径 接口 */
	public static final String UPLOAD_PORTRAIT_VIEW_URL = "http://api-cloud.companion.example/api/upload/image/portraitview";

	/**
	 * 保存用户头像数据
	 * 	地址： /api/home/put_portraits
	 */
	public static final String PUT_PORTRAITS_URL = "http://api.companion.example/api/home/put_portraits";


	/** 测试专用接口地址  */
	public static final String TEST_LOGIN_URL = "https://api.companion.example/base/api/test_login";


    /**
     * 我的粉丝
     */
    public static final String HOME_HUNTER_FANS_LIST_URL = "http://api-cloud.companion.example/api/home/home_hunter_fans_list";

    /**
     * 我的关注
     */
    public static final String HOME_USER_FANS_LIST_URL = "http://api-cloud.companion.example/api/home/home_user_fans_list";

    /**
     * 我的偶像
     */
    public static final String HOME_HUNTER_IDOLS_LIST_URL = "http://api-cloud.companion.example/api/home/home_hunter_idols_list";

    /**
     * The three fan and idol lists just above sit on the api-cloud host, but this one uses the
     * main API host. Its path differs from HOME_HUNTER_IDOLS_LIST_URL only by leaving out the
     * hunter_ segment.
     */
    public static final String HOME_IDOLS_LIST_URL = "http://api.companion.example/api/home/home_idols_list";

    /**
     * 我的收藏
     */
    public static final String HOME_COLLECT_BLOG_URL = "http://api.companion.example/api/home/home_collect_blog";

    /**
     * 赞过的内容
     */
    public static final String HOME_LIKE_BLOG_URL = "http://api.companion.example/api/home/home_like_blog";

    /**
     * 黑名单
     */
    public static final String BLACKLIST_URL = "http://api.companion.example/api/home/get_blacklist";

    //设置--猎手设置页面
    public static final String HUNTER_SET_URL = "http://api.companion.example/api/home/get_hunter_set";


    //保存猎手自我介绍
    public static final String SAVE_INTRO_URL = "http://api.companion.example/api/home/save_intro";


    // 保存排序后的服务
    public static final String SORT_SERVICE_URL = "http://api.companion.example/api/home/sort_service";

    // 我的技能列表页面
    public static final String MY_SERVICE_LIST_URL = "http://api.companion.example/api/home/my_service_list";

    /**
     * 快捷接单的开关
     */
    public static final String CHANGE_ACCEPT_STATUS_V2_URL = "http://api.companion.example/api/home/v2/change_accept_status";

    /**
     * 查寻是否有猎手申请
     */
    public static final String CHECK_HUNTER_APPLY_URL = "http://api.companion.example/api/home/check_hunter_apply";
    /**
     * 快速接单的悬浮窗口显示开关
     */
    public static final String TOP_SPEED_POPUP_SWITCH_URL = "http://api.companion.example/api/topSpeed/change_popup_switch";

	/**
	 * 语音房通知开关
	 */
	public static final String SAVE_VOICE_ROOM_NOTICE_SWITCH_URL = "http://api.companion.example/api/home/save_voice_room_notice_switch";
	/**
	 * 消息通知开关
	 */
	public static final String CHANGE_NOTICE_STATUS_URL = "http://api.companion.example/api/home/change_notice_status";

	/**
	 * 获取标签列表
	 */
	public static final String GET_MY_TAG_URL = "http://api.companion.example/api/home/get_my_tag";

	/**
	 * 保存标签
	 */
	public static final String SAVE_MY_TAG_URL = "http://api.companion.example/api/home/save_my_tag";

	/**
	 * 申请重新审核
	 */
	public static final String APPLY_REAUDIT_URL = "http://api.companion.example/api/index/apply_reAudit";
	/**
	 * This theme-tag read and write pair mirrors GET_MY_TAG_URL and SAVE_MY_TAG_URL with theme_
	 * inserted in the segment, on the same host and under the same api/home/ prefix.
	 */
	public static final String GET_MY_THEME_TAG_URL = "http://api.companion.example/api/home/get_my_theme_tag";
	/**
	 * The write half of the theme-tag pair. The string alone carries no tag data; that has to be
	 * sent with the request.
	 */
	public static final String SAVE_MY_THEME_TAG_URL = "http://api.companion.example/api/home/save_my_theme_tag";
	/**
	 * The string names no voice item, so any target identifier must be supplied with the request;
	 * a bare call to this path has nothing in the address to select one.
	 */
	public static final String DEL_VOICE_URL = "http://api.companion.example/api/home/del_voice";



	/**
	 * Shares the api/blog/ prefix. BLOG_VIDEO_RECOMMEND_URL adds video_ to the last segment and is
	 * a separate constant with its own value.
	 */
	public static final String BLOG_RECOMMEND_URL = "http://api.companion.example/api/blog/recommend";



	/**
	 * 获取评论列表
	 */
	public static final String BLOG_COMMENT_LIST_URL = "http://api.companion.example/api/blog/comment/list";

	/**
	 * Lives beside the comment list and comment info entries on the same host, but directly under
	 * api/blog/ rather than api/blog/comment/.
	 */
	public static final String BLOG_LIKE_LIST_URL = "http://api.companion.example/api/blog/like_list";



	/**
	 * 获取评论详情
	 */
	public static final String BLOG_COMMENT_INFO_URL = "http://api.companion.example/api/blog/comment/info";


	/**
	 * 获取首页标签筛选
	 */
	public static final String OPTION_BY_CONFIG_URL = "http://api.companion.example/api/index/option_by_config";
	/**
	 * 获取基本信息
	 */
	public static final String GET_BASE_INFO_URL = "http://api.companion.example/api/home/get_base_info";


	/**
	 * 获取猎手联系人
	 */
	public static final String CONTACT_HUNTER_LIST_URL = "http://api.companion.example/api/im/contact_hunter_list";

	/**
	 * 获取客户联系人
	 */
	public static final String CONTACT_CUSTOMER_LIST_URL = "http://api.companion.example/api/im/contact_customer_list";

	/**
	 * 获取猎手联系人 second
	 */
	public static final String CONTACT_HUNTER_LIST_TWO_URL = "http://api.companion.example/api/im/contact_hunter_list_two";

	/**
	 * 客户联系人 second
	 */
	public static final String CONTACT_CUSTOMER_LIST_TWO_URL = "http://api.companion.example/api/im/contact_customer_list_two";


	/**
	 * 年度活动优惠券
	 */
	public static final String ANNUAL_ACTIVITY_COUPON_URL = "http://api.companion.example/api/rank/get_annual_activity_coupon";


	// 首页的语音房数据


	/** 首页语音房列表 */
	public static final String FRESH_INDEX_ROOM_LIST_V2_URL = "http://api.companion.example/api/v2/index/freshIndexRoomList";

	/** 新的语音房推荐列表 */
	public static final String FRESH_INDEX_ROOM_LIST_URL = "http://api.companion.example/api/index/v3/fresh_index_recommend_room_list";

	/**
	 * 获取所有房间在线人数
	 */
	public static final String ALL_ROOM_ONLINE_NUM_URL = "http://api.companion.example/api/voice_room/get_all_room_online_num";

	   /** 获取语音房背包礼物赠送接口  */
    public static final String SEND_ROOM_BACKPACK_GIFT_URL = "http://api.companion.example/api/voice_room/get_send_room_backpack_gift";
    /**
     * 获取打赏列表
     */
    public static final String REWARD_LIST_URL = "http://api.companion.example/api/voice_room/get_reward_list";

    /**
     * 创建，取消和确认打赏
     */
    public static final String OPERATION_REWARD_URL = "http://api.companion.example/api/voice_room/operation_reward";

    /**
     * 直播间打赏弹窗
     */
    public static final String GET_REWARD_URL = "http://api.companion.example/api/voice_room/get_reward";


	/**
	 * 我的首页，根据uid获取用户信息
	 */
	public static final String MY_HOME_URL = "http://api-cloud.companion.example/api/home/my_home";

	/** 获取个人信息 */
	public static final String GET_BASE_INFO_ALT_URL = "http://api.companion.example/api/home/get_base_info";

	/** 更新个人信息 */
	public static final String UPDATE_BASE_INFO_URL = "http://api.companion.example/api/home/update_base_info";

	/** 获取个人信息完整度 */
	public static final String INFO_INTEGRITY_URL = "http://api.companion.example/api/home/info_integrity";

	/** 获取信息新鲜度 */
	public static final String INFO_FRESHNESS_URL = "http://api.companion.example/api/home/info_freshness";

	/** 更新地址信息位置 */
	public static final String UPDATE_USER_CITY_INFO_URL = "http://api.companion.example/api/home/update_user_city_info";

	/**
	 * 根据uid获取用户基本信息
	 */
	public static final String USER_BASE_INFO_URL = "http://api-cloud.companion.example/api/base/user/base_info";

	/**
	 * 更新用户别名
	 */
	public static final String UPDATE_REMARK_NAME_URL = "http://api.companion.example/api/base/user/update_remark_name";



    /**
     * Must stay declared above HTTPS_API_BASE, MOBILE_HTTPS_BASE and APPLY_ENTRY_PAGE_URL, which
     * use it by simple name. Moving it below them would be an illegal forward reference, and the
     * class would no longer compile.
     */
    public static final String HTTPS_PREFIX = "https://";



/**
	 * 开关主播发布会员文章提醒
	 */
	public static final String CHANGE_INTIMATE_NOTICE_STATUS_URL = "http://api.companion.example/api/home/change_intimate_notice_status";


	/** 应用注册用户上报 */
	public static final String APP_REGISTER_REPORT_URL = "http://api.companion.example/admin/sem/app_register_user_report";


	/**
	 * 星活动列表
	 */
	public static final String STAR_ACTIVITY_LIST_URL = "http://api.companion.example/star_activity/api/activity_list";

	/**
	 * The star activity listing entries use the path order star_activity/api/, while the charge,
	 * enroll and participate entries further down use api/star_activity/. Both orders appear in
	 * this class, and each is kept exactly as written.
	 */
	public static final String STAR_ACTIVITY_LIST_RELATE_ME_URL = "http://api.companion.example/star_activity/api/activity_list_relate_me";

	/**
	 * A read of the enrollment list under star_activity/api/. The enroll action itself is
	 * STAR_ACTIVITY_ENROLL_URL, built on the other path order.
	 */
	public static final String STAR_ACTIVITY_ENROLL_LIST_URL = "http://api.companion.example/star_activity/api/get_activity_enroll_list";

	/** 官方活动列表 */
	public static final String ACTIVITY_LIST_URL = "http://api.companion.example/api/activity/list";



	/** 安卓操作日志上传 */
	public static final String ANDROID_OPERATE_LOG_UPLOAD_URL = "http://api-cloud.companion.example/api/upload/android/operate_log";

    /** 安卓错误上报 */
    public static final String ANDROID_ERROR_REPORT_URL = "http://api.companion.example/api/base/android_error_report";

    /** 安卓系统操作上传 */
    public static final String ANDROID_OPERATE_REPORT_URL = "http://api.companion.example/api/base/android_operate_report";



    // 头像框接口

    /**
     * 获取拥有的头像框和坐骑
     */
    public static final String AVATAR_BOX_LIST_URL = "http://api-cloud.companion.example/api/avatar_box/list_own";


    /**
     * 设置启用坐骑和头像框
     */
    public static final String AVATAR_BOX_SET_URL = "http://api.companion.example/api/avatar_box/set_own";


    /**
     * 卸载坐骑和头像框
     */
    public static final String AVATAR_BOX_UNLOAD_URL = "http://api.companion.example/api/avatar_box/unload_own";



	/**
	 * 收到的礼物记录
	 */
	public static final String MY_RECEIVE_GIFT_LIST_URL = "http://api-cloud.companion.example/api/gift/my_receive_list";

	/**
	 * 送出的礼物记录
	 */
	public static final String MY_SEND_GIFT_LIST_URL = "http://api-cloud.companion.example/api/gift/my_send_list";



    // 礼物设置部分接口

	/** 礼物列表 */

	public static final String GIFT_LIST_V2_URL = "http://api-cloud.companion.example/api/v2/gift/list";

	// 获取分类礼物接口
	public static final String CATEGORY_GIFT_URL = "http://api-cloud.companion.example/api/gift/get_category_gift";


	// 猎手送礼
	public static final String SEND_GIFT_URL = "http://api.companion.example/api/gift/send";


	/**
	 * 我的服务调用接口
	 */
	public static final String HUNTER_GIFT_URL = "http://api-cloud.companion.example/api/gift/get_hunter_gift";


    // 礼物管理结束


    // 版本升级的接口

    public static final String GIFT_VERSION_URL = "http://api-cloud.companion.example/api/gift/version";



	/** 表情包 */
	public static final String GIFT_CATEGORY_TAGS_URL = "http://api-cloud.companion.example/api/gift/get_gift_category_tags";



    /** 解锁表情 */
    public static final String UNLOCK_EXPRESS_URL = "http://api.companion.example/api/voice_room/unlock_express";

    /** 发送( 赠送 )表情 */
    public static final String SEND_EXPRESS_URL = "http://api.companion.example/api/voice_room/send_express";

    /** 获取房间内所有用户的表情列表 */
    public static final String EXPRESS_LIST_URL = "http://api.companion.example/api/voice_room/express_list";



	public static final String INTIMATE_SEND_GIFT_URL = "http://api.companion.example/api/intimate/send_gift";


    public static final String VOICE_ROOM_GIFT_LIST_URL = "http://api.companion.example/api/voice_room/gift_list";


    /**
     * 获取用户自定义需要下载的文件
     */
    public static final String GIFT_FILE_CACHE_CTRL_URL = "http://api-cloud.companion.example/api/gift/gift_file_cache_crtl";



	// 公会的部分API接口

	/** 获取公会信息 */
	public static final String CONSORTIA_INFO_URL = "http://api-cloud.companion.example/api/consortia/v2/get_consortia_info";

	/** 获取猎手申请公会的状态 */
	public static final String HUNTER_CONSORTIA_STATUS_URL = "http://api-cloud.companion.example/api/consortia/v2/get_hunter_consortia_status";

	/** 退出公会 */
	public static final String QUIT_CONSORTIA_URL = "http://api.companion.example/api/consortia/v2/quit_consortia";

	/** 申请解除合同 */
	public static final String CONTRACT_FULL_QUIT_CONSORTIA_URL = "http://api.companion.example/api/consortia/v2/contract_full_quit_consortia";

	/** 退出公会原因列表 */
	public static final String QUIT_CONSORTIA_REASON_LIST_URL = "http://api-cloud.companion.example/api/consortia/v2/quit_consortia_reason_list";

	/** 显示解除合同需要支付多少猎币 */
	public static final String CONSORTIA_MEMBER_BREAK_MONEY_URL = "http://api-cloud.companion.example/api/consortia/v2/get_consortia_member_break_money";


	/**
	 * 视频删除
	 */
	public static final String DEL_HUNTER_VIDEO_URL = "http://api.companion.example/api/home/del_hunter_video";


	/**
	 * 添加标签
	 */
	public static final String ADD_MY_TAG_URL = "http://api.companion.example/api/home/add_my_tag";
	/**
	 * 删除标签
	 */
	public static final String DEL_MY_TAG_URL = "http://api.companion.example/api/home/del_my_tag";

	/**
	 * 检测是否开启了自动回复
	 */
	public static final String CHECK_AUTO_REPLY_URL = "http://api.companion.example/api/home/checkAutoReply";

	/**
	 * 用户开启、关闭自动回复
	 */
	public static final String SET_AUTO_REPLY_URL = "http://api.companion.example/api/home/setAutoReply";

	/**
	 * 检测是否正在进行开启自动回复的审核
	 */
	public static final String CHECK_AUTO_REPLY_AUDIT_URL = "http://api.companion.example/api/home/checkAutoReplyAudit";
	/**
	 * 获取自动回复信息
	 */
	public static final String GET_AUTO_REPLY_URL = "http://api.companion.example/api/home/getAutoReply";

	/**
	 * 设置自动回复内容
	 */
	public static final String SET_AUTO_REPLY_CONTENT_URL = "http://api.companion.example/api/home/setAutoReplyContent";

	/**
	 * 取消拉黑
	 */
	public static final String CANCEL_BLACK_URL = "http://api.companion.example/api/im/cancel_black";

	/**
	 * 获取帖子详情
	 */
	public static final String BLOG_DETAIL_ALT_URL = "http://api.companion.example/api/blog/detail";


	// 资讯
	/**
	 * 视频推荐列表
	 */
	public static final String BLOG_VIDEO_RECOMMEND_URL  = "http://api.companion.example/api/blog/video_recommend";

	/**
	 * The field name ends in URL_URL because the path segment itself is checkUrl. The doubled
	 * suffix is part of the identifier callers must use.
	 */
	public static final String CHECK_URL_URL = "http://api.companion.example/api/blog/checkUrl";

	/**
	 * 获取@用户
	 */
	public static final String MY_AT_USER_URL = "http://api.companion.example/api/blog/get_my_at_user";


	// 发布页面
	public static final String OPENED_GAME_LIST_URL = "http://api.companion.example/api/home/get_opened_game_list";

	/**
	 * 获取论坛进度信息
	 */
	public static final String THEME_SERVICE_UPDATE_INFO_URL = "http://api.companion.example/api/home/get_theme_service_update_info";

	/**
	 * 猎手申请游戏
	 */
	public static final String THEME_SERVICE_APPLY_URL = "http://api.companion.example/api/home/theme_service_apply";



	// 服务等级提示
	public static final String NEED_HUNTER_LEVEL_POP_URL = "http://api.companion.example/api/home/need_hunter_level_pop";


	/**
	 * The unread and read quick-order push paths sit under api/order/ and differ only in the
	 * get_unread_ versus read_ prefix of the last segment.
	 */
	public static final String UNREAD_QUICK_ORDER_PUSH_URL = "http://api.companion.example/api/order/get_unread_quick_order_push";


	/**
	 * The partner of UNREAD_QUICK_ORDER_PUSH_URL on the same host. Neither string carries an order
	 * or push identifier.
	 */
	public static final String READ_QUICK_ORDER_PUSH_URL = "http://api.companion.example/api/order/read_quick_order_push";



	/**
	 * Pairs with NEED_HUNTER_LEVEL_POP_URL: both have the hunter_level_pop stem under api/home/,
	 * with report_ here and need_ there.
	 */
	public static final String REPORT_HUNTER_LEVEL_POP_URL = "http://api.companion.example/api/home/report_hunter_level_pop";



    // HTTP
    public static final String PRIMARY_API_BASE = "http://api.companion.example/";
	/**
	 * 猎手申请提现
	 */
	public static final String WALLET_TRANSFER_APPLY_URL = ApiUrls2.HTTPS_API_BASE + "api/new_user_push/wallet_transfer_apply";
	/**
	 * Built from PRIMARY_API_BASE, declared just above, so the simple name is legal; the result is
	 * the API host with its slash, then api/spread/get_spread_index_info. The entry above uses
	 * ApiUrls2.HTTPS_API_BASE because that base is declared much later. The qualified name makes
	 * the forward reference legal, and since every part is a constant, the complete https string
	 * is folded in at compile time rather than being read while still unset.
	 */
	public static final String SPREAD_INDEX_INFO_URL = PRIMARY_API_BASE + "api/spread/get_spread_index_info";
	/**
	 * 新用户首页信息推送
	 */
	public static final String NEW_USER_PUSH_INFO_URL = PRIMARY_API_BASE + "api/new_user_push/get_push_info";

	/**
	 * 新用户首页信息推送开关设置
	 */
	public static final String NEW_USER_PUSH_SWITCH_URL = PRIMARY_API_BASE + "api/new_user_push/new_user_push_switch";
	/**
	 * 新用户首页信息列表
	 */
	public static final String NEW_USER_PUSH_LIST_URL = PRIMARY_API_BASE + "api/new_user_push/get_new_user_push_list";

	/**
	 * 设置欢迎语
	 */
	public static final String SET_WELCOME_MESSAGE_URL = PRIMARY_API_BASE + "api/new_user_push/set_welcome_message";


	/**
	 * 入门猎手充值
	 */
	public static final String NEW_USER_PUSH_CHARGE_URL = ApiUrls2.HTTPS_API_BASE + "api/new_user_push/charge";

	/**
	 * 查看是否设置过欢迎语
	 */
	public static final String CHECK_FIRST_WELCOME_URL = PRIMARY_API_BASE + "api/new_user_push/check_first_welcome";



	// 活动

	/**
	 * 获取活动列表
	 */
	public static final String PROMOTION_LIST_URL = PRIMARY_API_BASE + "api/promotion/get_promotion_list";
	/**
	 * 获取活动申请记录
	 */
	public static final String PROMOTION_APPLY_LIST_URL = PRIMARY_API_BASE + "api/promotion/get_promotion_apply_list";
	/**
	 * 获取活动详情
	 */
	public static final String PROMOTION_INFO_URL = PRIMARY_API_BASE + "api/promotion/get_promotion_info";
	/**
	 * 获取申报类型
	 */
	public static final String PROMOTION_CATEGORY_URL = PRIMARY_API_BASE + "api/promotion/get_promotion_category";
	/**
	 * 获取活动类型列表
	 */
	public static final String PROMOTION_CATEGORY_LIST_URL = PRIMARY_API_BASE + "api/promotion/get_promotion_category_list";

	/**
	 * 报名活动
	 */
	public static final String PROMOTION_APPLY_URL = PRIMARY_API_BASE + "api/promotion/promotion_apply";

	/**
	 * 获取活动猎手列表
	 */
	public static final String PROMOTION_HUNTER_LIST_URL = PRIMARY_API_BASE + "api/promotion/get_promotion_hunter_list";

	/**
	 * 获取用户活动报名状态
	 */
	public static final String CHECK_PROMOTION_APPLY_URL = PRIMARY_API_BASE + "api/promotion/check_promotion_apply";


	/**
	 * 获取最新的活动的id
	 */
	public static final String NEWEST_PROMOTION_ID_URL = PRIMARY_API_BASE + "api/promotion/get_newest_promotion_id";



	/**
	 *  视频 发布
	 */
    public static final String PUT_HUNTER_VIDEO_URL = PRIMARY_API_BASE + "api/home/put_hunter_video";
	/**
	 * 语音 发布
	 */
	public static final String PUT_VOICE_URL = PRIMARY_API_BASE + "api/home/put_voice";


	/**
	 * A voice upload on the api-cloud host, written literally. PUT_VOICE_URL for voice publishing
	 * uses the main API host instead, so the two never share a base.
	 */
	public static final String VOICE_PROFILE_UPLOAD_URL = "http://api-cloud.companion.example/api/upload/voice/profile";


	/**
	 * 其他地方 上传图片接口
	 */
	public static final String COMMON_IMAGE_UPLOAD_URL = "http://api-cloud.companion.example/api/upload/image/common";

	/**
	 * 相册图片接口
	 */
	public static final String PUT_PHOTO_ALBUM_URL = PRIMARY_API_BASE + "api/home/put_photo_album";

	// 保存相册
	public static final String SAVE_PHOTO_ALBUM_URL = PRIMARY_API_BASE + "api/home/save_photo_album";
	/**
	 * 返回审核图片
	 */
	public static final String GET_AUDIT_PHOTO_URL = PRIMARY_API_BASE + "api/home/get_audit_photo";

	/**
	 * 上传客户端日志
	 */
	public static final String CLIENT_DATA_LOG_UPLOAD_URL = "http://api-cloud.companion.example/api/upload/client/data_log";
	/**
	 * 向我发起过会话的用户的列表
	 */
	public static final String RECENT_CONTACT_USERS_URL = PRIMARY_API_BASE + "api/im/recent_contact_users";

	/**
	 * The gift entries on the api-cloud host (list, category, version, local file and paying
	 * price) are all literals rather than CLOUD_API_BASE plus a path, so they do not follow a
	 * change to that base.
	 */
	public static final String GIFT_LOCAL_FILE_URL = "http://api-cloud.companion.example/api/gift/get_gift_local_file";



	/**
	 * Sending a gift has three separate constants: SEND_GIFT_URL under api/gift/,
	 * INTIMATE_SEND_GIFT_URL under api/intimate/, and this one under api/voice_room/. Each context
	 * keeps its own path.
	 */
	public static final String VOICE_ROOM_SEND_GIFT_URL = PRIMARY_API_BASE + "api/voice_room/send_gift";

	/**
	 * 获取礼物价格
	 */
	public static final String GIFT_PAYING_PRICE_URL = "http://api-cloud.companion.example/api/gift/get_gift_paying_price";



	// 打开或关闭打赏提醒
	public static final String TOGGLE_SEND_GIFT_PROMPT_URL = PRIMARY_API_BASE + "api/home/toggle_send_gift_prompt";



	// 读取与保存个人展示标签信息

	/**
	 * 用户扩展信息
	 */
	public static final String USER_EXT_INFO_URL = PRIMARY_API_BASE + "api/home/get_user_ext_info";
	/**
	 * 标签信息接口
	 */
	public static final String HUNTER_LABEL_INFO_URL = PRIMARY_API_BASE + "api/label/get_hunter_label_info";
	/**
	 * 添加、删除标签 - 标签列表
	 */
	public static final String LABEL_LIST_URL = PRIMARY_API_BASE + "api/label/label_list";
	/**
	 * 添加猎手标签
	 */
	public static final String ADD_HUNTER_LABEL_URL = PRIMARY_API_BASE + "api/label/add_hunter_label";

	/**
	 * 移除猎手标签
	 */
	public static final String REMOVE_HUNTER_LABEL_URL = PRIMARY_API_BASE + "api/label/remove_hunter_label";



	/**
	 * 兑换码列表
	 */
	public static final String REDEEM_CODE_LIST_URL = PRIMARY_API_BASE + "api/redeemCode/list";
	/**
	 * Same api/redeemCode/ prefix as the list entry above. The camel-case redeemCode segment is
	 * kept as written because paths are case-sensitive.
	 */
	public static final String REDEEM_CODE_INFO_URL = PRIMARY_API_BASE + "api/redeemCode/info";



	/** 上报渠道推广邀请码 */
	public static final String REPORT_SPREAD_INTRODUCE_URL = PRIMARY_API_BASE + "api/spread/report_spread_introduce";

	/** 获取我的推广详情 */
	public static final String MY_SPREAD_INFO_URL = PRIMARY_API_BASE + "api/spread/get_my_spread_info";

	/** 改变推广开关 */
	public static final String CHANGE_SPREAD_STATUS_URL = PRIMARY_API_BASE + "api/spread/change_spread_status";

	/** 推广设置 */
	public static final String SPREAD_SETTING_URL = PRIMARY_API_BASE + "api/spread/get_spread_setting";

	/**
	 * The save half of the spread-setting pair; the getter is SPREAD_SETTING_URL. Both are
	 * PRIMARY_API_BASE plus api/spread/, so a host change through that base moves them together.
	 */
	public static final String SAVE_SPREAD_SETTING_URL = PRIMARY_API_BASE + "api/spread/save_spread_setting";


	/** 推广页面推广预算信息 */
	public static final String SPREAD_BUDGET_URL = PRIMARY_API_BASE + "api/spread/get_spread_budget";

	/** 确定保存预算金额 */
	public static final String SAVE_SPREAD_BUDGET_URL = PRIMARY_API_BASE + "api/spread/save_spread_budget";

	/** 获取我的渠道推广账户信息 */
	public static final String SPREAD_ACCOUNT_INFO_URL = PRIMARY_API_BASE + "api/spread/get_spread_account_info";

	/** 获取渠道有效点击扣费列表 */
	public static final String SPREAD_VALID_CLICK_LOG_URL = PRIMARY_API_BASE + "api/spread/get_spread_valid_click_log";

	/** 获取推广代金券领取记录接口 */
	public static final String POPULARIZE_COUPON_LIST_URL = "http://api-cloud.companion.example/api/coupon/popularizeCouponList";


	/** 获取推广广告排名和曝光率 */
	public static final String SPREAD_RANK_EXPOSURE_URL = PRIMARY_API_BASE + "api/spread/get_spread_rank_and_exposure";


	/** 推广钱包充值 */
	public static final String SPREAD_WALLET_CHARGE_URL = ApiUrls2.HTTPS_API_BASE + "api/spread_wallet/charge";

	/** 上报渠道移动广告点击数据 */
	public static final String REPORT_SPREAD_CLICK_URL = PRIMARY_API_BASE + "api/spread/report_spread_click";

	/** 拉取用户充值记录 */
	public static final String SPREAD_WALLET_CHARGE_LOG_URL = PRIMARY_API_BASE + "api/spread_wallet/get_charge_log";

	/** 关于推广H5地址 */
	public static final String SPREAD_ABOUT_PAGE_URL = ApiUrls2.MOBILE_BASE + "about.html#/spread";


	// #################### HTTPS ############################################

	public static final String HTTPS_API_BASE = HTTPS_PREFIX + "api.companion.example/";



	/** 精确搜索 */
	public static final String SEARCH_MATCH_URL = PRIMARY_API_BASE + "api/search/match";

	/** 获取搜索默认配置 */
	public static final String SEARCH_DEFAULT_CONFIG_URL = PRIMARY_API_BASE + "api/search/default_config";

	/**
	 * 编辑页面的没想到
	 */
	public static final String PUBLISH_RECOMMEND_ASSET_URL = PRIMARY_API_BASE + "api/blog/publish/recommend_ref_asset";


	/** 收益首页H5页面地址 */
	public static final String EARNINGS_INDEX_H5_URL = ApiUrls2.MOBILE_BASE + "front/earnings/mobile/earningIndex.html";

	/** 领取新人代金券 */
	public static final String COUPON2_H5_URL = ApiUrls2.MOBILE_BASE + "front/companion/mobile/coupon2.html";

	/** 获取资料页面的信息 */
	public static final String HOME_BLOG_URL = PRIMARY_API_BASE + "api/home/home_blog";

	/** 获取接手信息 */
	public static final String HOME_INDEX_PAGE_URL = "http://api-cloud.companion.example/api/home/index_page";

	/** 获取心动边聊信息 */
	public static final String HOME_INTIMATE_URL = PRIMARY_API_BASE + "api/home/home_intimate";


	/**
	 * 删除黑名单
	 */
	public static final String CANCEL_BLACK_ALT_URL = "http://api.companion.example/api/im/cancel_black";

	/**
	 * 添加到黑名单
	 */
	public static final String PULL_BLACK_URL = "http://api.companion.example/api/im/pull_black";




    /**
     * 说说模块
     */
    /**
     * 最热接口
     */
    public static final String SQUARE_HOT_BLOG_URL = "http://api.companion.example/api/square/hot_blog";
    /**
     * 已关注文章列表
     */
    public static final String SQUARE_FOLLOW_BLOG_URL = "http://api.companion.example/api/square/follow_blog";

	/**
	 * The square entries use mixed hosts: this one is on the api-cloud host, while the hot, follow
	 * and has-follow entries are on the main API host.
	 */
	public static final String SQUARE_RECOMMEND_HUNTER_URL = "http://api-cloud.companion.example/api/square/recommend_hunter";

    /**
     * Differs from SQUARE_HAS_FOLLOW_HUNTER_URL only in the my_ versus has_ prefix of the last
     * segment; both are full literals under api/square/.
     */
    public static final String SQUARE_MY_FOLLOW_HUNTER_URL = "http://api.companion.example/api/square/my_follow_hunter";



	/**
	 * The third api/square/ entry on the main host. None of the square constants is derived from
	 * API_BASE, so each one must be edited on its own.
	 */
	public static final String SQUARE_HAS_FOLLOW_HUNTER_URL = "http://api.companion.example/api/square/has_follow_hunter";



    // 话题

    public static final String TOPIC_CHOICE_URL = "http://api.companion.example/api/topic/choice_topic";
    /**
     * 话题列表
     */
    public static final String TOPIC_LIST_ALT_URL = "http://api.companion.example/api/topic/get_topic_list";
    /**
     * 话题详情
     */
    public static final String TOPIC_DETAIL_URL = "http://api.companion.example/api/topic/get_topic_detail";



    /**
     * Completes the topic group (choice, list, detail and blog list), all under api/topic/ on the
     * main API host and all written as literals.
     */
    public static final String TOPIC_BLOG_LIST_URL = "http://api.companion.example/api/topic/get_topic_blog_list";

	/**
	 * Shares api/blog/ with BLOG_DETAIL_URL and BLOG_WORLD_BANNER_URL; only the final segment
	 * blog_status tells them apart.
	 */
	public static final String BLOG_STATUS_URL = "http://api.companion.example/api/blog/blog_status";




    /**
     * The only blog entry with a v3 segment and the camel-case action encryptAssetUrl. The field
     * name repeats URL because that path segment already ends in Url.
     */
    public static final String ENCRYPT_ASSET_URL_URL = "http://api.companion.example/api/blog/v3/encryptAssetUrl";




    /**
     * A world banner under api/blog/. SOCIALITY_BANNER_LIST_URL and VOICE_ROOM_BANNER_LIST_URL are
     * banner lists under api/index/ and have no shared prefix with this one.
     */
    public static final String BLOG_WORLD_BANNER_URL = "http://api.companion.example/api/blog/world_banner";

    /**
     * The camel-case addVoicePlayNum action on the main host. VIDEO_PLAY_COUNT_URL, the nearest
     * play-count entry, uses snake case under api/blog/, so the two cannot be derived from one
     * another.
     */
    public static final String ADD_VOICE_PLAY_NUM_URL = "http://api.companion.example/blog/addVoicePlayNum";



    /**	搜索接口  */
    public static final String SEARCH_DEFAULT_URL = PRIMARY_API_BASE + "api/search/default_search";

    /** 搜索猎手 */
    public static final String SEARCH_HUNTER_URL = PRIMARY_API_BASE + "api/search/hunter_search";

    /** 搜索视频 */
    public static final String SEARCH_VIDEO_URL = PRIMARY_API_BASE + "api/search/video_search";

    /** 搜索图片 */
    public static final String SEARCH_IMAGE_URL = PRIMARY_API_BASE + "api/search/image_search";

    /** 搜索语音 */
    public static final String SEARCH_VOICE_URL = PRIMARY_API_BASE + "api/search/voice_search";

    /** 搜索心情 */
    public static final String SEARCH_MOOD_URL = PRIMARY_API_BASE + "api/search/mood_search";

    /** 搜索博文　*/
    public static final String SEARCH_BLOG_URL = PRIMARY_API_BASE + "api/search/blog_search";

    /** 搜索语音房间 */
    public static final String SEARCH_VOICE_ROOM_URL = PRIMARY_API_BASE + "api/voice_room/search_voice_room";





	// #################### MOBILE_BASE

	public static final String MOBILE_BASE = "http://m.companion.example/";


	/** H5 轮播图收集笔记页面 */
	public static final String NOTES_QR_PAGE_URL = MOBILE_BASE + "front/zt/notePage/qr.html#/notes";

	/** 申请猎手－我要当接手人 页面的申请页面 去申请的页面 */
	public static final String APPLY_HUNTER_WAIT_PAGE_URL = MOBILE_BASE + "front/apply_hunter/mobile/dengdai.html";

	/**
	 * Unlike the other apply_hunter pages, which use MOBILE_BASE over http, this one is built on
	 * HTTPS_PREFIX and spells out the mobile host. It gives the same string as MOBILE_HTTPS_BASE
	 * plus the path, but that base is declared later, so its simple name could not be used here.
	 */
	public static final String APPLY_ENTRY_PAGE_URL = HTTPS_PREFIX + "m.companion.example/front/apply_hunter/mobile/applyEntry.html";

	/** 申请猎手－重新审核的页面 */
	public static final String APPLY_HUNTER_WAIT_ALT_PAGE_URL = MOBILE_BASE + "front/apply_hunter/mobile/dengdai.html";


	/**
	 * 红包发行页面
	 */
	public static final String RED_PACKET_ISSUE_PAGE_URL = MOBILE_BASE + "about.html?item=redPacket#/issue";


	/**
	 * MOBILE_BASE is declared a few lines above, so the simple name is legal. The value is the
	 * mobile host root followed directly by wealth_level.html, with no front/ folder in between.
	 */
	public static final String WEALTH_LEVEL_PAGE_URL = MOBILE_BASE + "wealth_level.html";


	/**
	 * 再次抢顶部链接
	 */
	public static final String ROB_ORDER_PAGE_URL = MOBILE_BASE + "about.html#/robOrder";

	/**
	 * 限时活动跳转连接
	 */
	public static final String ACTIVITY_TIP_PAGE_URL = MOBILE_BASE + "front/vueCompanion/mobile/activityShowTip.html";


	/**
	 * 票价活动页面
	 */
	public static final String TICKET_ACTIVITY_PAGE_URL = MOBILE_BASE + "mobile/zt2018/ticket/dist/index.html?";


	/** 嘉年华活动：页面地址 */
	public static final String CARNIVAL_ACTIVITY_PAGE_URL = MOBILE_BASE + "mobile/zt2018/carnival/dist/index.html";

	/**
	 *  付费说明（猎手技能订单）
	 */
	public static final String ILLUSTRATE_PAY_PAGE_URL = MOBILE_BASE + "front/mobile/about/illustratePay.html";



	// #################### HTTP

	/** 快速登录接口 */
	public static final String LOGIN_BY_BID_URL = HTTPS_API_BASE + "goplay/sdk/login_by_bid";

	/** 获取测试用户的IM token */
	public static final String GET_TEST_IM_TOKEN_URL = HTTPS_API_BASE + "goplay/sdk/get_test_im_token";


	/** 账号密码登录 */
	public static final String LOGIN_BY_PASSWORD_URL = HTTPS_API_BASE + "companion/sdk/login_by_password";

	/** 密码登录二次验证 */
	public static final String CONFIRM_LOGIN_BY_PASSWORD_URL = HTTPS_API_BASE + "companion/sdk/confirm_login_by_password";



	// #################### API

	/**
	 * 星活动参与
	 */
	public static final String STAR_ACTIVITY_CHARGE_URL = ApiUrls2.API_BASE + "api/star_activity/charge";

	/**
	 * 查看星活动
	 */
	public static final String STAR_ACTIVITY_DETAIL_URL = ApiUrls2.API_BASE + "star_activity/api/activity_detail";

	/**
	 * ApiUrls2.API_BASE is qualified because API_BASE is declared later in the class. A bare
	 * API_BASE here would be an illegal forward reference, while the qualified constant still
	 * folds into a complete string at compile time.
	 */
	public static final String STAR_ACTIVITY_COMMENT_LIST_URL = ApiUrls2.API_BASE + "star_activity/api/activity_comment_list";

	/**
	 * Ends in activity_comment; the list, like and detail neighbours add a suffix to that same
	 * stem under star_activity/api/.
	 */
	public static final String STAR_ACTIVITY_COMMENT_URL = ApiUrls2.API_BASE + "star_activity/api/activity_comment";

	/**
	 * The like action on an activity comment. Like its neighbours, it holds no comment identifier
	 * in the address.
	 */
	public static final String STAR_ACTIVITY_COMMENT_LIKE_URL = ApiUrls2.API_BASE + "star_activity/api/activity_comment_like";

	/**
	 * Names no comment, so the one to fetch has to travel with the request rather than in this
	 * string.
	 */
	public static final String STAR_ACTIVITY_COMMENT_DETAIL_URL = ApiUrls2.API_BASE + "star_activity/api/activity_comment_detail";

	/**
	 * 获取百珍集及其验证配置信息
	 */
	public static final String STAR_ACTIVITY_BASE_DETAIL_URL = ApiUrls2.API_BASE + "star_activity/api/get_activity_base_detail";

	/**
	 * 创建星活动
	 */
	public static final String CREATE_STAR_ACTIVITY_URL = ApiUrls2.API_BASE + "star_activity/api/create_star_activity";


	/**
	 * 百珍集 配置信息
	 */
	public static final String STAR_ACTIVITY_CONFIG_URL = ApiUrls2.API_BASE + "star_activity/api/get_star_activity_config";
	/**
	 * 百珍集 提交报名
	 */
	public static final String STAR_ACTIVITY_ENROLL_URL = ApiUrls2.API_BASE + "api/star_activity/enroll";


	/** 获取余额 */
	public static final String WALLET_BALANCE_URL = ApiUrls2.API_BASE + "api/wallet/get_balance";

	// #################### MOBILE_BASE

	/** H5 猎手评价页面 */
	public static final String HUNTER_EVALUATE_PAGE_URL = MOBILE_BASE + "front/companion/mobile/hunterEvaluate.html";
	/** H5 申请猎手 --- 选择一个游戏、气质、标签、擅长接手方式 */
	public static final String SELECT_NEW_GAME_PAGE_URL = MOBILE_BASE + "front/apply_hunter/mobile/selectnewgame2.html";
	/** H5 申请猎手 --- 第一页基本信息 */
	public static final String BASIC_INFO_PAGE_URL = MOBILE_BASE + "front/apply_hunter/mobile/basicinfo.html";
	/** H5 订单详情页面 */
	public static final String ORDER_DETAILS_PAGE_URL = MOBILE_BASE + "front/companion/mobile/orderDetails.html";
	/** H5 身份认证页面 */
	public static final String AUTHENTICATION_PAGE_URL = MOBILE_BASE+"front/apply_hunter/mobile/authentication.html";
	/** H5 猎手订单列表 页面 */
	public static final String ORDER_INDEX_PAGE_URL = MOBILE_BASE + "front/companion/mobile/orderIndex.html";
	/** 我的服务 */
	public static final String MY_SERVICE_PAGE_URL = MOBILE_BASE + "front/apply_hunter/mobile/myService.html";
	/** H5 提现页面 */
	public static final String EARNINGS_WITHDRAWAL_PAGE_URL = MOBILE_BASE + "front/earnings/mobile/withdrawal.html";

	/** H5 花钱守护 */
	public static final String GUARD_DETAIL_PAGE_URL = MOBILE_BASE + "front/mobile/guard/detailPage.html#/detail";
	/** H5 花钱守护 - 玩法规则 */
	public static final String GUARD_PLAY_PAGE_URL = MOBILE_BASE + "front/mobile/guard/detailPage.html#/play";
	/** H5 花钱守护 - 守护权益 */
	public static final String GUARD_RIGHT_PAGE_URL = MOBILE_BASE + "front/mobile/guard/detailPage.html#/right";


	/**
	 * 跳转到H5 留言建议
	 */

	public static final String FEEDBACK_PAGE_URL = MOBILE_BASE + "about.html#/feedback";

	/**
	 * 跳转到H5 常见问题，拼接参数combined
	 */
	public static final String ABOUT_INDEX_FORMAT_URL = MOBILE_BASE + "about.html?combined=%1$s#/index";

	/**
	 * 跳转到H5 兑换问题页面
	 */
	public static final String EXCHANGE_ISSUE_PAGE_URL = MOBILE_BASE + "about.html?item=exchange#/issue";



	/**
	 * 跳转到H5 关于我们
	 */
	public static final String ABOUT_ISSUE_FORMAT_URL = MOBILE_BASE + "about.html?combined=%1$s#/issue";

	/**
	 * 兼容code
	 */
	public static final String ABOUT_ISSUE_FORMAT_ALT_URL = MOBILE_BASE + "about.html?combined=%1$s#/issue";

	/**
	 * The query item=complaintsArbitrations comes before the #/issue fragment. The query reaches
	 * the server, while the fragment stays on the client, so the page must read the fragment
	 * itself.
	 */
	public static final String COMPLAINTS_ARBITRATION_PAGE_URL = MOBILE_BASE + "about.html?item=complaintsArbitrations#/issue";


	/**
	 * 服务协议
	 */
	public static final String PROTOCOL_PAGE_URL = MOBILE_BASE + "about.html#/protocol";

	/**
	 * 上传任务的H5
	 */
	public static final String INTERNSHIP_TASK_PAGE_URL = PRIMARY_API_BASE + "api/home/internship_log_page.html#/task";

	/**
	 * Built on PRIMARY_API_BASE rather than MOBILE_BASE, so the page is served from the API host.
	 * It differs from INTERNSHIP_TASK_PAGE_URL only in the #/answer fragment, which the server
	 * never receives, so both fetch the same document.
	 */
	public static final String INTERNSHIP_ANSWER_PAGE_URL = PRIMARY_API_BASE + "api/home/internship_log_page.html#/answer";

	/**
	 * 猎手等级详情页面
	 */
	public static final String HUNTER_LEVEL_PAGE_URL = MOBILE_BASE + "api/home/hunter_level_page.html?bid=";

	/**
	 * 猎手等级权益描述
	 */
	public static final String HUNTER_LEVEL_ISSUE_PAGE_URL = MOBILE_BASE + "about.html?item=hunterLevel#/issue";

	/**
	 * 主题服务
	 */
	public static final String THEME_SERVICE_BASE_URL = MOBILE_BASE + "theme_service/";

	/**
	 * 气质说明
	 */
	public static final String CHARISMA_ISSUE_PAGE_URL = MOBILE_BASE + "about.html?item=charisma#/issue";

	/** 入盟同意协议 **/
	public static final String UNION_ENTER_AGREE_PAGE_URL = MOBILE_BASE + "companion/union_enter_agree.html";


	/**
	 * H5－二维码显示页面
	 */
	public static final String NOTES_QR_CODE_PAGE_URL = MOBILE_BASE + "front/zt/notePage/qr.html#/qr";


	// #################### HTTPS

	public static final String MOBILE_HTTPS_BASE = HTTPS_PREFIX + "m.companion.example/";


	// #################### API

	/** 贡献排行榜 */
	public static final String RANK_CONTRIBUTE_URL = ApiUrls2.API_BASE + "api/rank/get_contribute_rank";

	/** 礼物排行榜 */
	public static final String RANK_GIFT_CONTRIBUTE_URL = ApiUrls2.API_BASE + "api/rank/get_gift_contribute_rank";

	/** 交易排行榜 */
	public static final String RANK_TRADE_CONTRIBUTE_URL = ApiUrls2.API_BASE + "api/rank/get_trade_contribute_rank";

	/** 获取房间配置信息 */
	public static final String VOICE_ROOM_INFO_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_info";

	/** 获取房间可选封面 */
	public static final String VOICE_ROOM_BACKGROUND_LIST_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_background_img_list";

	/** 修改群聊背景图封面 */
	public static final String VOICE_ROOM_MODIFY_BACKGROUND_URL = ApiUrls2.API_BASE + "api/voice_room/modify_voice_room_background_img";

	/** 获取轻聊房间帽子信息 */
	public static final String FAVOR_ROOM_HAT_URL = ApiUrls2.API_BASE + "api/voice_room/favor_room_hat_bid";

	/** 房间基本信息 */
	public static final String VOICE_ROOM_BASE_INFO_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_base_info";

	/** 房间简要信息 */
	public static final String VOICE_ROOM_BRIEF_INFO_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_brief_info";

	/** 获取黑名单 用于轻聊房间 */
	public static final String VOICE_ROOM_BLACK_LIST_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_black_list";

	/** 新增群聊黑名单 */
	public static final String VOICE_ROOM_ADD_BLACK_URL = ApiUrls2.API_BASE + "api/voice_room/add_voice_room_black_list";

	/** 黑名单移除 */
	public static final String VOICE_ROOM_DEL_BLACK_URL = ApiUrls2.API_BASE + "api/voice_room/del_voice_room_black_list";

	/** 获取语音房间列表信息 */
	public static final String VOICE_ROOM_LIST_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_list";

	/** 房间列表图片 */
	public static final String VOICE_ROOM_INDEX_PIC_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_index_pic";

	/** 获取房间标签类型 */
	public static final String ROOM_CATEGORY_TABS_URL = ApiUrls2.API_BASE + "api/voice_room/get_room_category_tabs";

	/** 搜索语音房间 */
	public static final String SEARCH_VOICE_ROOM_ALT_URL = ApiUrls2.API_BASE + "api/voice_room/search_voice_room";

	/** 周贡献排行榜 */
	public static final String GIFT_WEEKLY_LIST_URL = ApiUrls2.API_BASE + "api/voice_room/gift_weekly_list";

	/** 今日贡献排行榜 */
	public static final String GIFT_DAILY_LIST_URL = ApiUrls2.API_BASE + "api/voice_room/gift_daily_list";

	/** 轻聊房间删除邀约 */
	public static final String VOICE_ROOM_DEL_SCHEDULE_URL = ApiUrls2.API_BASE + "api/voice_room/del_voice_room_schedule";

	/** 轻聊房间修改邀约 */
	public static final String VOICE_ROOM_MODIFY_SCHEDULE_URL = ApiUrls2.API_BASE + "api/voice_room/modify_voice_room_schedule";

	/** 语音房间邀约信息接口 */
	public static final String VOICE_ROOM_SCHEDULE_URL = ApiUrls2.API_BASE + "api/voice_room/get_voice_room_schedule";

	/** 轻聊房间服务评价 */
	public static final String VOICE_ROOM_EVALUATE_URL = ApiUrls2.API_BASE + "api/voice_room/voice_room_evaluate";

	/** 获取登录AccessToken */
	public static final String VOICE_ROOM_LOGIN_ACCESS_TOKEN_URL = ApiUrls2.HTTPS_API_BASE + "api/voice_room/get_login_access_token";


	/** 获取卡片的信息 */
	public static final String VOICE_ROOM_CARD_INFO_URL = ApiUrls2.API_BASE + "api/voice_room/get_card_info";


	/** 刷新房间信息接口 */
	public static final String VOICE_ROOM_FRESH_INFO_URL = ApiUrls2.API_BASE + "api/voice_room/fresh_room_info";

	/** 进入语音房间上报 */
	public static final String VOICE_ROOM_ENTER_REPORT_URL = ApiUrls2.API_BASE + "api/base/voice_room_enter_report";


	// HTTP 上传图片

	/** 百珍集内容图片 */
	public static final String STAR_ACTIVITY_CONTENT_UPLOAD_URL = ApiUrls2.CLOUD_API_BASE + "/api/upload/image/star_activity_content";

	/** 百珍集的封面图片内容 */
	public static final String STAR_COVER_IMAGE_UPLOAD_URL = ApiUrls2.CLOUD_API_BASE + "/api/upload/image/star_cover_image";

	/** 擅长的技能配图 */
	public static final String STAR_SKILL_SNAPSHOT_UPLOAD_URL = ApiUrls2.CLOUD_API_BASE + "/api/upload/image/star_skill_snapshot";



    // 抢登福利



    public static final String APPLY_ACTIVITY_URL = ApiUrls2.API_BASE + "api/activity/apply_activity";
    /**
     * The info counterpart of APPLY_ACTIVITY_URL. Both go through the qualified ApiUrls2.API_BASE,
     * declared further down, and differ only in the _info suffix.
     */
    public static final String APPLY_ACTIVITY_INFO_URL = ApiUrls2.API_BASE + "api/activity/apply_activity_info";


    // 抽奖接口

    /**
     * 查询抽奖
     */
    public static final String SEARCH_LOTTERY_URL = ApiUrls2.API_BASE + "api/lottery/search_lottery";

    /**
     * 口令抽奖
     */
    public static final String QUICK_LOTTERY_URL = ApiUrls2.API_BASE + "api/lottery/quickly_lottery";

    /**
     * 定时抽奖
     */
    public static final String TIME_LOTTERY_URL = ApiUrls2.API_BASE + "api/lottery/time_lottery";

    /**
     * 添加抽奖
     */
    public static final String ADD_LOTTERY_URL = ApiUrls2.API_BASE + "api/lottery/add_lottery";

    /**
     * 中奖者列表
     */
    public static final String LOTTERY_LUCKY_DOG_LIST_URL = ApiUrls2.API_BASE + "api/lottery/lotteryLuckyDogList";

    /**
     * 结束抽奖
     */
    public static final String END_LOTTERY_URL = ApiUrls2.API_BASE + "api/lottery/end_lottery";

    /**
     * 检测用户是否可以参加定时抽奖
     */
    public static final String TIME_LOTTERY_CHECK_URL = ApiUrls2.API_BASE + "api/lottery/time_lottery_check";

    /**
     * 抽奖结果检测
     */
    public static final String LOTTERY_RESULT_CHECK_URL = ApiUrls2.API_BASE + "api/lottery/lottery_result_check";


    // 百珍集
    /** 参加 */
    public static final String STAR_ACTIVITY_PARTICIPATE_URL = ApiUrls2.API_BASE + "api/star_activity/participate";



    // 每日签到
    /** 每日签到列表 */
    public static final String SIGN_IN_LIST_URL = ApiUrls2.API_BASE + "api/sign_in/list";
    /** 每日签到 */
    public static final String SIGN_IN_URL = ApiUrls2.API_BASE + "api/sign_in/sign";



    /**
     *  更新休息时间
     */
    public static final String UPDATE_REST_TIME_URL = ApiUrls2.API_BASE + "api/home/update_rest_time";

    // 排行榜

    /** 总排行榜 */
    public static final String RANK_TOTAL_URL = ApiUrls2.API_BASE + "api/rank/get_total_rank";
    /** 主播排行榜 */
    public static final String RANK_GIFT_URL = ApiUrls2.API_BASE + "api/rank/get_gift_rank";

    /**
     * The trade ranking, between the total and gift rankings above and the day and hour gift
     * rankings below. All use the qualified API_BASE because that base is declared just after this
     * group.
     */
    public static final String RANK_TRADE_URL = ApiUrls2.API_BASE + "api/rank/get_trade_rank";

    /**
     * 获取日贡献排行榜
     */
    public static final String RANK_GIFT_DAY_URL = ApiUrls2.API_BASE + "api/rank/get_gift_rank_day";
    /**
     * 获取时贡献排行榜
     */
    public static final String RANK_GIFT_HOUR_URL = ApiUrls2.API_BASE + "api/rank/get_gift_rank_hour";

    /**
     * 获取历史收益排行版查询条件
     */
    public static final String RANK_HISTORY_OPTION_URL = ApiUrls2.API_BASE + "api/rank/get_history_rank_option";


    /**
     * 获取历史收益排行小时榜
     */
    public static final String RANK_CONTRIBUTE_HISTORY_HOUR_URL = ApiUrls2.API_BASE + "api/rank/get_contribute_history_rank_option_hour";

    /**
     * 获取历史收益排行日榜
     */
    public static final String RANK_CONTRIBUTE_HISTORY_DAY_URL = ApiUrls2.API_BASE + "api/rank/get_contribute_history_rank_option_day";


    /**
     * 贡献排行榜
     */
    public static final String RANK_CONTRIBUTE_V2_URL = ApiUrls2.API_BASE + "api/rank/get_contribute_rank_v2";


    // 轻聊房专用接口

    public static final String API_BASE = "http://api.companion.example/";


    /** 获取投掷骰子结果 */
    public static final String VOICE_ROOM_DICING_URL = API_BASE + "api/voice_room/voice_room_dicing";

    /** 设置骰子最高分 */
    public static final String SET_DICE_MAX_SCORE_URL = API_BASE + "api/voice_room/set_dice_max_score";

    /** 开启和关闭骰子游戏 */
    public static final String TOGGLE_ROOM_DICE_GAME_URL = API_BASE + "api/voice_room/toggle_room_dice_game";

    /**
     * 获取管理员候选列表
     */
    public static final String GET_ADMIN_CANDIDATE_URL = API_BASE + "api/voice_room/get_admin_candidate";


    /**
     * 用戶禁言
     */
    public static final String BAN_TALKING_URL = API_BASE + "api/voice_room/ban_talking";


    /**
     * 解除禁言
     */
    public static final String UNBAN_TALKING_URL = API_BASE + "api/voice_room/unban_talking";



    /**
     * 锁麦
     */
    public static final String LOCK_SEAT_URL = API_BASE + "api/voice_room/lock_seat";

    /**
     * 解锁麦位
     */
    public static final String UNLOCK_SEAT_URL = API_BASE + "api/voice_room/unlock_seat";


    /**
     * 获取排麦信息
     */
    public static final String LINE_UP_SETTING_URL = API_BASE + "api/voice_room/get_line_up_setting";

    /**
     * 保存排麦设置
     */
    public static final String SAVE_LINE_UP_SETTING_URL = API_BASE + "api/voice_room/save_line_up_setting";




    // 派单模块

    /**
     * 获取派单配置接口
     */
    public static final String ORDER_DEMANDS_CONFIG_URL = API_BASE + "api/voice_room/get_order_demands_config";


    /**
     * 查询派单信息
     */
    public static final String ORDER_DEMANDS_DETAIL_URL = API_BASE + "api/voice_room/get_order_demands_detail";

    /**
     * 获取待支付状态订单信息
     */
    public static final String WAIT_PAYMENT_ORDERS_URL = API_BASE + "api/voice_room/get_wait_payment_orders";


    /**
     * 发布带技能，关键词，数量 ，时间信息的派单
     */
    public static final String SEND_ORDER_DEMANDS_MESSAGE_URL = API_BASE + "api/voice_room/send_order_demands_message";


    /**
     * 上报派单响应
     */
    public static final String REPORT_ORDER_DEMANDS_REACT_URL = API_BASE + "api/voice_room/report_order_demands_react";


    /**
     * 获取派单入口状态
     */
    public static final String ROOM_ENTRANCE_STATUS_URL = API_BASE + "api/voice_room/get_room_entrance_status";


    /**
     * 查看派单详情
     */
    public static final String CURRENT_ORDER_DEMANDS_URL = API_BASE + "api/voice_room/get_current_order_demands";

    /**
     * 派单选择技能接口
     */
    public static final String HUNTER_SERVICE_V2_URL = API_BASE + "api/order/v2/hunter_service";

    /**
     * 从直播间下单
     */
    public static final String THIRD_PARTY_ORDER_URL = API_BASE + "api/order/third_party_order";

    /**
     * 检查是否允许派单上麦
     */
    public static final String CHECK_ALLOW_DEMAND_TAKE_SEAT_URL = API_BASE + "api/voice_room/check_allow_demand_take_seat";

    /**
     * 服务返回订单号后，手机端进行支付
     */
    public static final String PAY_PRE_CREATED_ORDER_URL = HTTPS_API_BASE + "api/order/pay_pre_created_order";


    /**
     * 获取订单详情
     */
    public static final String PRE_CREATED_ORDER_DETAIL_URL = API_BASE + "api/order/get_pre_created_order_detail";


    /**
     * 预下单后的可用优惠券信息
     */
    public static final String ORDER_AVAILABLE_COUPONS_URL = "http://api-cloud.companion.example/api/coupon/get_order_available_coupons";


    /**
     * 派单排麦上麦
     */
    public static final String ORDER_DEMANDS_LINEUP_TAKE_SEAT_URL = API_BASE + "api/voice_room/order_demands_lineup_take_seat";


    /**
     * 获取派单公告
     */
    public static final String AVAILABLE_BULLETINS_URL = API_BASE + "api/voice_room/get_available_bulletins";

    /**
     * 更新派单公告
     */
    public static final String UPDATE_BULLETIN_URL = API_BASE + "api/voice_room/update_bulletin";


    // 登录的接口
    public static final String LOGIN_BY_MOBILE_URL = HTTPS_API_BASE + "companion/sdk/login_by_mobile";

    /** 用户完成手机注册 */
    public static final String REGISTER_BY_MOBILE_URL = HTTPS_API_BASE + "companion/sdk/new_register_by_mobile";


    // 修改群名称的接口
    public static final String MODIFY_ROOM_NAME_URL = API_BASE + "api/voice_room/modify_voice_room_name";

    // 修改群聊的房间公告
    public static final String MODIFY_ROOM_NOTICE_URL = API_BASE + "api/voice_room/modify_voice_room_notice";

    // 修改群欢迎语
    public static final String MODIFY_ROOM_WELCOME_URL = API_BASE + "api/voice_room/modify_voice_room_welcome_message";

    // 群头像设置接口
    public static final String MODIFY_ROOM_ICON_URL = API_BASE + "api/voice_room/modify_voice_room_icon";

    // 房间收藏接口
    public static final String COLLECT_VOICE_ROOM_URL = API_BASE + "api/voice_room/collect_voice_room";

    /**
	 * 公屏发言开启或取消
	 */
	public static final String VOICE_ROOM_NOTICE_PRESENTER_URL = API_BASE + "api/voice_room/voice_room_notice_presenter";

	/**
	 * 用户资料头像信息
	 */
	public static final String USER_INFO_POPUP_URL = API_BASE + "api/voice_room/user_info_popup";

	/**
	 * 一键派单
	 */
	public static final String ONE_KEY_SEND_ORDERS_URL = API_BASE + "api/voice_room/one_key_send_orders";


	/**
	 * 获取语音房分享信息
	 */
	public static final String VOICE_ROOM_SHARE_INFO_URL = API_BASE + "api/voice_room/get_voice_room_share_info";

	/**
	 * Uses API_BASE by simple name, which is legal because API_BASE is declared above this point.
	 * The value is the API host, then api/voice_room/put_into_voice_room_info.
	 */
	public static final String PUT_INTO_VOICE_ROOM_INFO_URL = API_BASE + "api/voice_room/put_into_voice_room_info";

	/**
	 * 房间报单接口
	 */
	public static final String VOICE_ROOM_REPORT_PAYED_ORDER_URL = API_BASE + "api/voice_room/voice_room_report_payed_order";

	/**
	 * 进入排麦集合的接口
	 */
	public static final String VOICE_ROOM_LINE_UP_URL = API_BASE + "api/voice_room/voice_room_line_up";

	/**
	 * 排麦集合	列表接口
	 */
	public static final String VOICE_ROOM_LINE_UP_LIST_URL = API_BASE + "api/voice_room/get_voice_room_line_up_list";

	/**
	 * 取消排麦
	 */
	public static final String CANCEL_VOICE_ROOM_LINE_UP_URL = API_BASE + "api/voice_room/cancel_voice_room_line_up";

	/** 任命管理员 */
	public static final String VOICE_ROOM_ASSIGN_ADMIN_URL = API_BASE + "api/voice_room/voice_room_assign_admin";

	/** 撤销管理员 */
    public static final String VOICE_ROOM_RESIGN_ADMIN_URL = API_BASE + "api/voice_room/voice_room_resign_admin";

	/**
	 * 主持人上线
	 */
	public static final String PRESENTER_ONLINE_URL = API_BASE + "api/voice_room/presenter_online";

	/**
	 * 主持人下线
	 */
	public static final String PRESENTER_OFFLINE_URL = API_BASE + "api/voice_room/presenter_offline";

	/**
	 * 上麦
	 */
	public static final String PUT_MICRO_PHONE_URL = API_BASE + "api/voice_room/put_micro_phone";

	/**
	 * 老板上座
	 */
	public static final String BOSS_IN_SEAT_URL = API_BASE + "api/voice_room/boss_in_seat";

	/**
	 * 老板离开座位
	 */
	public static final String BOSS_OUT_OF_SEAT_URL = API_BASE + "api/voice_room/boss_out_of_seat";

	/**
	 * 获取当前邀约房间信息，用于计时
	 */
	public static final String IS_CURRENT_ON_SCHEDULE_URL = API_BASE + "api/voice_room/is_current_on_schedule";

	/**
	 * 设置用户禁止发送消息
	 */
	public static final String SET_USER_NO_SEND_MESSAGE_URL = API_BASE + "api/voice_room/set_user_no_send_message";


	/** 语音房敏感词检测 */
	public static final String VOICE_ROOM_CHECK_BAD_WORD_URL = API_BASE + "api/voice_room/voice_room_check_bad_word";


    /**
     * The base for the message-host entries near the end of the class. It ends with a slash, so
     * the paths appended to it start with api/ and no leading slash; for example, MESSAGE_BASE
     * plus api/heartbeat/new_message gives exactly one slash at the join.
     */
    public static final String MESSAGE_BASE = "http://message.videoshare.example/";



    // 轻聊

    public static final String FAVOR_ROOM_PUT_MICRO_PHONE_URL = API_BASE + "api/voice_room/favor_room_put_micro_phone";

    /**
     * The last segment joins favor_select and matching_list into one name; like every entry here,
     * the string carries no room or user parameters.
     */
    public static final String FAVOR_ROOM_SELECT_MATCHING_LIST_URL = API_BASE + "api/voice_room/favor_room_favor_select_and_matching_list";


    /**
     * The take half of the outstanding-seat pair; FREE_OUTSTANDING_SEAT_URL further down holds the
     * free_ counterpart of the same stem.
     */
    public static final String TAKE_OUTSTANDING_SEAT_URL = API_BASE + "api/voice_room/take_outstanding_seat";

    /**
     * put_songs sits beside order_songs, queue_for_order_songs and remove_from_order_songs_queue.
     * All the song entries are API_BASE plus api/voice_room/.
     */
    public static final String PUT_SONGS_URL = API_BASE + "api/voice_room/put_songs";

    /**
     * 点歌
     */
    public static final String ORDER_SONGS_URL = API_BASE + "api/voice_room/order_songs";

    /**
     * 从点歌队列中移除
     */
    public static final String REMOVE_ORDER_SONGS_URL = API_BASE + "api/voice_room/remove_from_order_songs_queue";

    /**
     * 获取已点歌曲
     */
    public static final String GET_ORDERED_SONGS_URL = API_BASE + "api/voice_room/get_ordered_songs";

    /**
     * 获取歌曲列表
     */
    public static final String GET_SONGS_URL = API_BASE + "api/voice_room/get_songs";

    /**
     * 排队点歌
     */
    public static final String QUEUE_ORDER_SONGS_URL = API_BASE + "api/voice_room/queue_for_order_songs";

    /**
     * 最近礼物连击列表
     */
    public static final String RECENT_GIFT_BATTER_LIST_URL = API_BASE + "api/voice_room/get_recent_gift_batter_list";
	/**
	 * 离开焦点头像
	 */
	public static final String FREE_OUTSTANDING_SEAT_URL = API_BASE + "api/voice_room/free_outstanding_seat";
	/**
	 * 获取房间玩法介绍
	 */
	public static final String ROOM_PLAY_INTRO_URL = API_BASE + "api/voice_room/get_room_play_intro";
	/**
	 * 修改房间玩法介绍
	 */
	public static final String EDIT_ROOM_PLAY_INTRO_URL = API_BASE + "api/voice_room/edit_room_play_intro";
	/**
	 *  获取麦位信息
	 */
	public static final String ROOM_SEAT_INFO_URL = API_BASE + "api/voice_room/get_room_seat_info";
	/**
	 *  获取扫码路径
	 */
	public static final String CONFIG_SCAN_PATH_URL = API_BASE + "api/voice_room/get_config_scan_path";
	/**
	 *  插麦上麦接口
	 */
	public static final String RADIO_ROOM_PUT_MICRO_PHONE_URL = API_BASE + "api/voice_room/radio_room_put_micro_phone";
	/**
	 *  清除麦位信息
	 */
	public static final String CLEAR_ROOM_SEAT_URL = API_BASE + "api/voice_room/clear_room_seat";

    /**
     *  积分抽奖
     */
    public static final String INTEGRAL_LOTTERY_URL = API_BASE + "api/integral/lottery";
    /**
     *  积分抽奖记录
     */
    public static final String INTEGRAL_LOTTERY_LOG_URL = API_BASE + "api/integral/getLotteryLog";

    /**
     *  获取积分
     */
    public static final String INTEGRAL_GET_URL = API_BASE + "api/integral/get";

    /**
     *  积分明细
     */
    public static final String INTEGRAL_DETAILS_URL = API_BASE + "api/integral/getDetails";

    /**
     *  积分抽奖列表
     */
    public static final String INTEGRAL_LOTTERY_LIST_URL = API_BASE + "api/integral/getLotteryList";

	/**
	 * 获取声音模板列表
	 */
	public static final String VOICE_AUDIO_LIST_URL = API_BASE + "api/voice_audio/get_audio_list";

    /**
     *  发送表白
     */
    public static final String SEND_PROFESS_URL = API_BASE + "api/profess/send_profess";

	/**
	 *  搜索我的用户
	 */
	public static final String SEARCH_MY_USER_URL = API_BASE + "api/profess/search_my_user";


	/**
	 * A word check under api/profess/. VOICE_ROOM_CHECK_BAD_WORD_URL and BADWORD_CHECK_URL are
	 * checks on other paths, and none reuses another's constant.
	 */
	public static final String PROFESS_CHECK_BLACK_WORD_URL = API_BASE + "api/profess/check_black_word";

	/**
	 *  创建派单公告
	 */
	public static final String CREATE_BULLETIN_URL = API_BASE + "api/voice_room/create_bulletin";


	/**
	 *  选择使用的派单公告
	 */
	public static final String SELECT_USING_BULLETIN_URL = API_BASE + "api/voice_room/select_using_bulletin";

	/**
	 *  获取使用中的派单公告
	 */
	public static final String BULLETIN_IN_USE_URL = API_BASE + "api/voice_room/get_bulletin_in_use";

	/**
	 *  删除派单公告
	 */
	public static final String DELETE_BULLETIN_URL = API_BASE + "api/voice_room/delete_bulletin";


	/**
	 *  获取守护等级
	 */
	public static final String RADIO_GUARD_LEVEL_URL = API_BASE + "api/voice_room/radio_room_get_guard_level";

	/**
	 *  守护的信息
	 */
	public static final String RADIO_GUARD_URL = API_BASE + "api/voice_room/get_radio_guard";

	/**
	 * 获取守护等级
	 */
	public static final String RADIO_GUARD_LEVEL_ALT_URL = API_BASE + "api/voice_room/radio_room_get_guard_level";

	/**
	 * 守护价格配置
	 */
	public static final String RADIO_GUARD_PRICE_CONFIG_URL = API_BASE + "api/voice_room/get_radio_guard_price_config";

	/**
	 * 购买守护等级
	 */
    public static final String BUY_RADIO_GUARD_LEVEL_URL = API_BASE + "api/voice_room/buy_radio_guard_level";


	/**
	 * 插麦模式设置话题的
	 */
	public static final String SET_RADIO_TOPIC_URL = API_BASE + "api/voice_room/set_radio_topic";

	/**
	 * 验证房间的密码
	 * 重置房间的密码
	 */
	public static final String VERIFY_ENTER_PASSWORD_URL = HTTPS_API_BASE + "api/voice_room/verify_enter_password";
	/**
	 * Built on HTTPS_API_BASE like VERIFY_ENTER_PASSWORD_URL, so this request uses the https
	 * scheme, unlike most voice_room entries, which are built on API_BASE over http.
	 */
	public static final String MODIFY_ENTER_PASSWORD_URL = HTTPS_API_BASE + "api/voice_room/modify_enter_password";


	/**
	 * The only nobility entry inside the voice room block. The other api/nobility/ entries (log,
	 * info, invisibility, experience cards and payments) appear further down.
	 */
	public static final String NOBILITY_SEND_BARRAGE_URL = API_BASE + "api/nobility/send_barrage";


	/**
	 * 获取火箭数量
	 */
	public static final String ROCKET_NUMBER_URL = API_BASE + "api/rocket/get_rocket_number";

	/**
	 * 开启火箭活动
	 */
	public static final String OPEN_ROCKET_ACTIVITY_URL = API_BASE + "api/rocket/open_rocket_activity";

	/**
	 * 房间的火箭配置
	 */
	public static final String VOICE_ROOM_ROCKET_INFO_URL = API_BASE + "api/rocket/voice_room_rocket_info";

	/**
	 * 领奖的接口
	 */
	public static final String ROCKET_RECEIVE_PRIZE_URL = API_BASE + "api/rocket/receive_prize";


	/**
	 * 火箭发射成功
	 */
	public static final String ROCKET_SHOOT_SUCCESS_URL = API_BASE + "api/rocket/rocket_shoot_success";


	/**
	 * 火箭的配置基础信息
	 */
	public static final String ROCKET_BASE_INFO_URL = API_BASE + "api/rocket/rocket_base_info";

    /**
     * 上报聊天记录
     */
    public static final String REPORTED_CHAT_LOG_URL = API_BASE + "api/voice_room/reported_chat_log";


    /**
     * The path begins base/api/, the order TEST_LOGIN_URL also uses, rather than the api/base/
     * order of VOICE_ROOM_ENTER_REPORT_URL. It is kept exactly as written.
     */
    public static final String VOICE_LOG_URL = API_BASE + "base/api/voice_log";


	/**
	 * 清除心动值
	 */
	public static final String FAVOR_ROOM_CLEAR_SCORE_URL = API_BASE + "api/voice_room/favor_room_clear_favor_score";
	/**
	 * 变更阶段
	 */
	public static final String FAVOR_ROOM_CHANGE_ROUND_URL = API_BASE + "api/voice_room/favor_room_change_round_stage";
	/**
	 * 选择意向/匹配对象
	 */
	public static final String FAVOR_ROOM_SELECT_FAVOR_USER_URL = API_BASE + "api/voice_room/favor_room_select_favor_user";
	/**
	 * 公告选择结果
	 */
	public static final String FAVOR_ROOM_ANNOUNCE_SELECT_URL = API_BASE + "api/voice_room/favor_room_announce_favor_select";



	/**
	 * 获取房间信息
	 */

	public static final String FAVOR_ROOM_INFO_URL = API_BASE + "api/voice_room/favor_room_info";



	/**
	 * The mobile page host of the VIDEO_API_BASE side, parallel to MOBILE_BASE. APPS_MODULE_URL
	 * earlier spells this same host out rather than using this base.
	 */
	public static final String VIDEO_MOBILE_BASE = "http://m.videoshare.example/";


	// 匹配



	/**
	 * 用于获取匹配页面的列表信息
	 */
	public static final String MATCHING_LIST_URL = API_BASE + "api/sociality/macthing/get_macthing_list";

	/**
	 * 有感觉
	 */
	public static final String MATCHING_MARK_FEEL_URL = API_BASE + "api/sociality/macthing/mark_feel";


	/**
	 * 爱慕我的人列表页面
	 */
	public static final String MATCHING_LOVE_MY_LIST_URL = API_BASE + "api/sociality/macthing/get_love_my_list";

	/**
	 * 更新匹配条件
	 */
	public static final String UPDATE_MATCHING_CONDITION_URL = API_BASE + "api/sociality/macthing/update_machting_condition";


	/**
	 * The path text is macthing in every matching entry, while the field names use MATCHING, so a
	 * text search for one spelling will not find the other.
	 */
	public static final String MY_MATCHING_LIST_URL = API_BASE + "api/sociality/macthing/get_my_macthing_list";

	/**
	 * Updates the city under the macthing prefix. UPDATE_USER_CITY_INFO_URL under api/home/ is a
	 * separate path with its own constant.
	 */
	public static final String MATCHING_UPDATE_CITY_URL = API_BASE + "api/sociality/macthing/update_city";


	/**
	 * 规则描述
	 */
	public static final String MATCHING_RULE_DESCRIPTION_URL = API_BASE + "api/sociality/macthing/get_rule_description";

	/**
	 * 筛选弹窗的条件
	 */
	public static final String MATCHING_CONDITION_URL = API_BASE + "api/sociality/macthing/get_machting_condition";


	/**
	 * 获取个人信息完整度
	 */
	public static final String PERFECT_INFO_STATUS_URL = API_BASE + "api/sociality/macthing/get_perfect_info_status";

	/**
	 * 评价兼职
	 */
	public static final String EVALUATE_CUSTOMER_SERVICE_JOB_URL = API_BASE + "api/im/evaluate_customer_service_job";

	/**
	 * 报名入口
	 */
	public static final String ADD_CUSTOMER_SERVICE_JOB_URL = API_BASE + "api/im/add_customer_service_job";


	/**
	 * 获取详情
	 */
	public static final String GET_CUSTOMER_SERVICE_JOB_URL = API_BASE + "api/im/get_customer_service_job";




	/**
	 * Another macthing entry. API_BASE is used by simple name from here on because it has already
	 * been declared.
	 */
	public static final String FIRST_MATCHING_INFO_URL = API_BASE + "api/sociality/macthing/get_first_macthing_info";

	/**
	 * The sociality user entries leave out the macthing segment and sit directly under
	 * api/sociality/.
	 */
	public static final String SOCIALITY_USER_INFO_URL = API_BASE + "api/sociality/get_user_info";

	/**
	 * The detail variant of SOCIALITY_USER_INFO_URL, ending in get_user_sociality_info rather than
	 * get_user_info.
	 */
	public static final String SOCIALITY_USER_INFO_DETAIL_URL = API_BASE + "api/sociality/get_user_sociality_info";


	/**
	 * Writes the job field. JOB_LIST_URL just below is the read path with the same api/sociality/
	 * prefix.
	 */
	public static final String MODIFY_USER_JOB_URL = API_BASE + "api/sociality/modify_user_job";

	/**
	 * A list read paired with MODIFY_USER_JOB_URL. Neither string carries the chosen job, which
	 * must be sent with the request.
	 */
	public static final String JOB_LIST_URL = API_BASE + "api/sociality/get_job_list";




	/**
	 * Ends in person_tag_cat. SYS_TAG_CONFIG_URL and USER_TAG_SELECT_URL use different stems,
	 * although all three sit under api/sociality/.
	 */
	public static final String ADD_USER_PERSON_TAG_URL = API_BASE + "api/sociality/add_user_person_tag_cat";


 	/**
 	 * The read side of the sociality tag entries; USER_TAG_SELECT_URL right below is the selection
 	 * path on the same prefix.
 	 */
 	public static final String SYS_TAG_CONFIG_URL = API_BASE + "api/sociality/get_sys_tag_config";

	 /**
	 * 选择用户标签
	 */
	  public static final String USER_TAG_SELECT_URL = API_BASE + "api/sociality/user_tag_select";



	/**
	 * A word check on the api-cloud host, one of several separate word-check endpoints in this
	 * class, each spelled out or derived independently.
	 */
	public static final String BADWORD_CHECK_URL = "http://api-cloud.companion.example/api/badword/check";


	/**
	 * A full literal on the main host under api/user_base_info/, a prefix no other constant here
	 * uses.
	 */
	public static final String CHECK_BIND_MOBILE_URL = "http://api.companion.example/api/user_base_info/check_bind_mobile_phone";


	/**
	 * A banner list under api/index/, beside VOICE_ROOM_BANNER_LIST_URL. It is written literally,
	 * though API_BASE plus the path would give the same string.
	 */
	public static final String SOCIALITY_BANNER_LIST_URL = "http://api.companion.example/api/index/sociality_banner_list";





	/**
	 * 贵族记录
	 */
	public static final String NOBILITY_LOG_URL = API_BASE + "api/nobility/log";


	/**
	 * The camel-case infoPage segment sits next to plain info; both are under api/nobility/.
	 */
	public static final String NOBILITY_INFO_PAGE_URL = API_BASE + "api/nobility/infoPage";

	/**
	 * Differs from NOBILITY_INFO_PAGE_URL only by lacking the Page suffix, so the two must not be
	 * swapped.
	 */
	public static final String NOBILITY_INFO_URL = API_BASE + "api/nobility/info";


	/**
	 * 获取我送过礼物的用户
	 */
	public static final String MY_SEND_GIFT_USER_URL = API_BASE + "api/profess/get_my_send_gift_user";


	/**
	 * 收费配置
	 */
	public static final String PROFESS_PRICE_CONFIG_URL = API_BASE + "api/profess/get_profess_price_config";


	/**
	 * 表白信息列表
	 */
	public static final String PROFESS_INFO_LIST_URL = API_BASE + "api/profess/get_profess_info_list";


	/**
	 * 表白记录
	 */
	public static final String PROFESS_LOG_URL = API_BASE + "api/profess/get_profess_log";


	/**
	 * A list under api/profess/, like MY_SEND_GIFT_USER_URL; the last segment is
	 * get_my_concern_user.
	 */
	public static final String MY_CONCERN_USER_URL = API_BASE + "api/profess/get_my_concern_user";


	/**
	 * 评价
	 */
	public static final String HOME_ORDER_EVALUATE_BASE_URL = API_BASE + "api/home/home_order_evaluate_base";

	/**
	 * The list counterpart of HOME_ORDER_EVALUATE_BASE_URL. Both are under api/home/, but only
	 * that one carries the home_ prefix in its segment.
	 */
	public static final String ORDER_EVALUATE_LIST_URL = API_BASE + "api/home/order_evaluate_list";

	/**
	 * Holds the same string as API_BASE and PRIMARY_API_BASE under another name. Each base is its
	 * own constant, so changing one does not move entries built on the others.
	 */
	public static final String API_BASE_ALT = "http://api.companion.example/";
	/**
	 * 网络请求上报
	 */
	public static final String REQUEST_NETWORK_REPORT_URL = API_BASE_ALT + "api/base/request_network_report";



	/**
	 * The intimate entries here use API_BASE_ALT, while the special-care ones below use API_BASE.
	 * Today the resulting strings share the same host either way.
	 */
	public static final String INTIMATE_BLOG_URL = API_BASE_ALT + "api/intimate/get_intimate_blog";


	/**
	 * Relation lookup under api/intimate/ on API_BASE_ALT; the special-care relation entries below
	 * end in the same relation suffix.
	 */
	public static final String INTIMATE_RELATION_URL = API_BASE_ALT + "api/intimate/get_intimate_relation";


	/**
	 * 特别关心关系
	 */
	public static final String SPECIAL_CARE_RELATION_URL = API_BASE + "api/intimate/get_special_care_relation";


	/**
	 * 对方的特别关心关系
	 */
	public static final String OPPOSITE_SPECIAL_CARE_RELATION_URL = API_BASE + "api/intimate/get_opposite_special_care_relation";





	// 特别关心
	public static final String SPECIAL_CARE_INTIMATE_URL = API_BASE + "api/intimate/get_special_care_intimate";

	// 特别关心设定
	public static final String DO_SPECIAL_CARE_INTIMATE_URL = API_BASE + "api/intimate/do_special_care_intimate";

	/**
	 * A user array lookup on the api-cloud host under api/base/user/, like USER_BASE_INFO_URL, and
	 * also spelled out in full.
	 */
	public static final String USER_ARR_URL = "http://api-cloud.companion.example/api/base/user/get_user_arr";

	/**
	 * The password coupon entries sit under api/coupon/ on the main host, while the popularize and
	 * order-available coupon entries are on the api-cloud host.
	 */
	public static final String SEND_PASSWORD_COUPON_URL = API_BASE + "api/coupon/send_password_coupon";

	/**
	 * Its stem matches SEND_PASSWORD_COUPON_URL, with record_ in front and _click at the end.
	 */
	public static final String RECORD_PASSWORD_COUPON_CLICK_URL = API_BASE + "api/coupon/record_password_coupon_click";





	/**
	 * 开启插队
	 */
	public static final String OPEN_CUT_IN_LINE_URL = API_BASE + "api/voice_room/open_cut_in_line";
	/**
	 * The close half of the cut-in-line pair; OPEN_CUT_IN_LINE_URL is the open half, and
	 * CUT_IN_VOICE_ROOM_LINE_UP_URL is the cut-in action itself.
	 */
	public static final String CLOSE_CUT_IN_LINE_URL = API_BASE + "api/voice_room/close_cut_in_line";


	/**
	 * 开始插队
	 */
	public static final String CUT_IN_VOICE_ROOM_LINE_UP_URL = API_BASE + "api/voice_room/cut_in_voice_room_line_up";



	/**
	 * 现在使用的麦位的列表
	 */
	public static final String VOICE_MEMBER_LIST_ON_MICRO_URL = "http://api-cloud.companion.example/api/voice_room/get_voice_member_list_on_micro_phone";


	/**
	 * 语音房成员列表
	 */
	public static final String VOICE_ROOM_MEMBER_LIST_URL = "http://api.companion.example/api/voice_room/voice_room_member_list";
	/**
	 * 返回收到的所有的派单的信息
	 */
	public static final String RECEIVED_ORDER_DEMAND_MESSAGE_URL = API_BASE + "api/voice_room/get_received_order_demand_message";

	/**
	 *  未读消息列表
	 */
	public static final String NO_READ_MESSAGE_LIST_URL = API_BASE + "api/index/no_read_message_list";

	/**
	 *  更新匹配开关
	 */
	public static final String UPDATE_MATCHING_SWITCH_URL = API_BASE + "api/sociality/macthing/update_macthing_switch";


	/**
	 * The base for the VIDEO_API_BASE host, with a trailing slash. The video-host literals
	 * throughout the class spell this prefix out rather than concatenating it.
	 */
	public static final String VIDEO_API_BASE = "http://api.videoshare.example/";


	/**
	 * 激活号码
	 */

	public static final String ACTIVATION_PRICE_NUMBER_URL = API_BASE + "api/price_number/activation_price_number";


	/**
	 * 更换使用的号码
	 */
	public static final String CHANGE_PRICE_NUMBER_USE_URL = API_BASE + "api/price_number/change_price_number_use";

	/**
	 * 号码弹窗设置
	 */
	public static final String CHANGE_PRICE_NUMBER_POP_URL = API_BASE + "api/price_number/change_price_number_pop";


	/**
	 * A single toggle path for auctions. Unlike the cut-in-line pair, on and off share one
	 * endpoint, so the wanted state cannot come from the address.
	 */
	public static final String AUCTION_TOGGLE_URL = API_BASE + "api/auction/auction_toggle";


	/**
	 *  拍卖管理页面
	 */
	public static final String AUCTION_SET_URL = API_BASE + "api/auction/auction_set";
	/**
	 *  获取拍卖队列，
	 */
	public static final String AUCTION_LIST_URL = API_BASE + "api/auction/auction_list";

	/**
	 * 申请信息
	 */
	public static final String AUCTION_APPLY_LIST_URL = API_BASE + "api/auction/auction_apply_list";

	/**
	 *  移除拍卖
	 */
	public static final String AUCTION_REMOVE_URL = API_BASE + "api/auction/auction_remove";


	/**
	 *申请中的公告内容
	 */
	public static final String AUCTION_NOTICE_URL = API_BASE + "api/auction/auction_notice";
	/**
	 * 申请入口
	 */
	public static final String AUCTION_APPLY_URL = API_BASE + "api/auction/auction_apply";

	/**
	 * 审核
	 */
	public static final String AUCTION_AUDIT_URL = API_BASE + "api/auction/auction_audit";


	/**
	 *list修改
	 */
	public static final String AUCTION_LIST_SET_SORT_URL = API_BASE + "api/auction/auction_list_set_sort";


	/**
	 * 详情
	 */
	public static final String AUCTION_DETAIL_URL = API_BASE + "api/auction/auction_detail";


	/**
	 * JOIN_AUCTION_LIST_ALT_URL further down holds the same value. The two fields are separate
	 * constants that must be kept in step by hand.
	 */
	public static final String JOIN_AUCTION_LIST_URL = API_BASE + "api/auction/join_auction_list";


	/**
	 * The only auction path with a camel-case segment, refuseReason_list, kept exactly as written.
	 */
	public static final String AUCTION_REFUSE_REASON_LIST_URL = API_BASE + "api/auction/refuseReason_list";

	/**
	 * 获取竞拍的礼物信息
	 */
	public static final String AUCTION_GIFT_URL = API_BASE + "api/gift/get_auction_gift";


	/**
	 * 拍卖申请检查
	 */
	public static final String AUCTION_APPLY_CHECK_URL = API_BASE + "api/auction/auction_apply_check";

	/**
	 * 设置竞拍价
	 */
	public static final String AUCTION_SET_OFFER_PRICE_URL = API_BASE + "api/auction/auction_set_offer_price";

	/**
	 * 竞拍价和最低起拍价
	 */
	public static final String AUCTION_OFFER_PRICE_URL = API_BASE + "api/auction/auction_offer_price";

	/**
	 * 房间拍卖信息
	 */
	public static final String AUCTION_ROOM_INFO_URL = API_BASE + "api/auction/auction_room_info";


	/**
	 * The same value as JOIN_AUCTION_LIST_URL under another name, so code comparing URLs by string
	 * treats the two as equal.
	 */
	public static final String JOIN_AUCTION_LIST_ALT_URL = API_BASE + "api/auction/join_auction_list";

	/**
	 * Sits among the start, end, countdown and finish entries, but nothing in this class ties them
	 * into a sequence; any order of calls is up to the server and callers.
	 */
	public static final String PUBLISH_AUCTION_RESULTS_URL = API_BASE + "api/auction/publish_auction_results";


	/**
	 * 停止
	 */
	public static final String END_AUCTION_URL = API_BASE + "api/auction/end_auction";

	/**
	 * 拍卖倒计时
	 */
	public static final String AUCTION_COUNTDOWN_URL = API_BASE + "api/auction/auction_countdown";
	/**
	 * 完成拍卖
	 */
	public static final String FINISH_AUCTION_URL = API_BASE + "api/auction/finish_auction";


	/**
	 * 开始
	 */
	public static final String AUCTION_START_URL = API_BASE + "api/auction/auction_start";


	/**
	 *  设置隐身
	 */
	public static final String NOBILITY_SET_INVISIBLE_URL = API_BASE + "api/nobility/set_invisible";



	/**
	 * 体验卡
	 */
	public static final String NOBILITY_EXPERIENCE_CARD_LIST_URL = API_BASE + "api/nobility/experience_card_list";

	/**
	 * 激活
	 */
	public static final String NOBILITY_EXPERIENCE_CARD_USE_URL = API_BASE + "api/nobility/experience_card_use";


	/**
	 * 收益详情页面
	 */
	public static final String HOME_INCOME_URL = API_BASE + "api/home/home_income";


	/**
	 * 贵族币明细
	 */
	public static final String NOBILITY_COIN_DETAIL_URL = API_BASE + "api/nobility/get_nobilityCoin_detail";


	/**
	 * 爵位支付
	 */
	public static final String NOBILITY_OPEN_UP_URL = HTTPS_API_BASE + "api/nobility/open_up";


	/**
	 * 爵位续费
	 */
	public static final String NOBILITY_RENEW_URL = HTTPS_API_BASE + "api/nobility/renew";


	/**
	 * 爵位钱包支付
	 */
	public static final String NOBILITY_WALLET_OPEN_UP_URL = HTTPS_API_BASE + "api/nobility/wallet_open_up";

	/**
	 *钱包支付的续费
	 */
	public static final String NOBILITY_WALLET_RENEW_URL = HTTPS_API_BASE + "api/nobility/wallet_renew";





	/**
	 *  发送真心话
	 */
	public static final String IM_SEND_TRUE_WORD_URL = API_BASE + "api/im/imSendTrueWord";

	/**
	 *  回答真心话
	 */
	public static final String IM_ANSWER_TRUE_WORD_URL = API_BASE + "api/im/imAnswerTrueWord";


	/**
	 *  获取礼物展示
	 */
	public static final String GIFT_SHOW_URL = API_BASE + "api/gift/get_gift_show";


	/**
	 * 获取余额
	 */
	public static final String COIN_BALANCE_URL = "http://api-cloud.companion.example/api/companionCoin/getBalance";



	/**
	 * An IM intimate info read under api/intimate/. The dice game entries that follow are under
	 * api/im/ with camel-case action names.
	 */
	public static final String IM_INTIMATE_INFO_URL = API_BASE +"api/intimate/get_im_intimate_info";


	// 修改骰子游戏
	public static final String CHANGE_DICE_GAME_URL = API_BASE + "api/im/changeDiceGame";

	//记录游戏并下注
	public static final String IM_SEND_DICE_GAME_URL = API_BASE + "api/im/imSendDiceGame";

	//用于接受骰子游戏
	public static final String ACCEPT_DICE_GAME_URL = API_BASE + "api/im/acceptDiceGame";


	//获取骰子游戏
	public static final String GET_DICE_GAME_URL = API_BASE + "api/im/getDiceGame";


	//获取用户正在游戏的json
	public static final String CHECK_USER_FOR_GAME_URL = API_BASE + "api/im/checkUserForGame";

	/**
	 * 分类账号
	 */
	public static final String CATEGORY_ACCOUNT_LIST_URL = API_BASE + "api/account/category_account_list";

	/**
	 * 获取分类
	 */
	public static final String GET_CATEGORY_LIST_URL = API_BASE + "api/account/get_category_list";

	/**
	 * 添加分类账号
	 */
	public static final String ADD_CATEGORY_ACCOUNT_URL = API_BASE + "api/account/add_category_account";


	/**
	 * 更新分类账号
	 */
	public static final String UPDATE_CATEGORY_ACCOUNT_URL = API_BASE + "api/account/update_category_account_list";

	/**
	 * 删除分类账号
	 */
	public static final String DELETE_CATEGORY_ACCOUNT_URL = API_BASE + "api/account/delete_category_account_list";
	/**
	 * 我的号码列表
	 */
	public static final String MY_PRICE_NUMBER_URL = API_BASE + "api/price_number/get_my_price_number";
	/**
	 * 号码弹窗
	 */
	public static final String PRICE_NUMBER_POP_URL = API_BASE + "api/price_number/get_price_number_pop";


	// atiws目录下的接口
	public static final String ATIWS_BASE = "http://atiws.videoshare.example/";

	/**
	 * 重新拍卖
	 */
	public static final String AUCTION_RESELL_URL = API_BASE + "api/auction/auction_resell";

	/**
	 * 拍卖状态
	 */
	public static final String AUCTION_STATUS_URL = API_BASE + "api/auction/auction_status";

	/**
	 * 老板离座
	 */
	public static final String AUCTION_BOSS_OUT_SEAT_URL = API_BASE + "api/auction/auction_boss_out_seat";

	/**
	 * 老板上座
	 */
	public static final String AUCTION_BOSS_SEAT_URL = API_BASE + "api/auction/auction_boss_seat";
	/**
	 * 附近的人
	 */
	public static final String VICINITY_URL = API_BASE + "api/vicinity/get_vicinity";

	/**
	 * A base for the webcenter host, ending with a slash like API_BASE. No constant in this class
	 * is built on it.
	 */
	public static final String WEBCENTER_BASE = "http://webcenter.companion.example/";

	/**
	 * The one base here without a trailing slash, so suffixes added to it begin with /api/. For
	 * example, CLOUD_API_BASE plus /api/base/app/android gives the cloud host, then
	 * /api/base/app/android, with exactly one slash. Adding a slash here would double it in every
	 * entry built on this base, including the star activity uploads that reach it by qualified
	 * name.
	 */
	public static final String CLOUD_API_BASE = "http://api-cloud.companion.example";

	/**
	 * The simple name is legal because CLOUD_API_BASE is declared on the line above; the suffix
	 * starts with a slash to match that base.
	 */
	public static final String ANDROID_BASE_INFO_URL = CLOUD_API_BASE + "/api/base/app/android";


	/**
	 * Message-host entries use MESSAGE_BASE by simple name, which is legal because it is declared
	 * earlier in the class.
	 */
	public static final String NEW_MESSAGE_HEARTBEAT_URL = MESSAGE_BASE + "api/heartbeat/new_message";
	/**
	 * Its name is close to BLOG_COMMENT_LIST_URL, but it uses the message host and
	 * api/blog_comment/, so the two strings differ.
	 */
	public static final String BLOG_COMMENT_LIST_MSG_URL = MESSAGE_BASE + "api/blog_comment/list";
	/**
	 * The info counterpart, which likewise differs from BLOG_COMMENT_INFO_URL in both host and
	 * path.
	 */
	public static final String BLOG_COMMENT_INFO_MSG_URL = MESSAGE_BASE + "api/blog_comment/info";

	/**
	 * 说说所有评论接口
	 */
	public static final String ALL_BLOG_COMMENT_URL = MESSAGE_BASE + "api/comment/all_blog_comment";

	/**
	 * 我的说说评论接口
	 */
	public static final String MY_BLOG_COMMENT_URL = MESSAGE_BASE + "api/comment/my_blog_comment";

	/**
	 * 发送和新增说说评论接口
	 */
	public static final String SEND_BLOG_COMMENT_URL = MESSAGE_BASE + "api/comment/send_blog_comment";



	/**
	 * The main API host without its trailing slash. Anything appended must begin with a slash, the
	 * opposite convention to API_BASE.
	 */
	public static final String API_BASE_NO_SLASH = "http://api.companion.example";

	// 说说详情页
	public static final String BLOG_DETAIL_SHORT_URL = "http://api.videoshare.example/api/blog/blogDetail";

	/**
	 * Adds recommendList under the blogDetail path of BLOG_DETAIL_SHORT_URL, spelled out rather
	 * than derived from that constant.
	 */
	public static final String BLOG_RECOMMEND_LIST_URL = "http://api.videoshare.example/api/blog/blogDetail/recommendList";


	/**
	 * The only path with a v2 segment among the VIDEO_API_BASE blog entries.
	 */
	public static final String BLOG_ASSET_INFO_URL = "http://api.videoshare.example/api/blog/v2/download_asset_info";



	/**
	 * Watch record under a camel-case playPage segment on the VIDEO_API_BASE host.
	 */
	public static final String BLOG_WATCH_RECORD_URL = "http://api.videoshare.example/api/blog/playPage/watchRecord";


	/**
	 * Not a constant: the method call runs once, when this class is initialized, which also
	 * initializes AppEnvironment if that has not happened yet. Reading one of the String constants
	 * from another class does not trigger this, because their values are inlined; only touching
	 * this field or another non-constant member does. If the call throws, initialization fails
	 * with ExceptionInInitializerError, and later uses of the class report NoClassDefFoundError.
	 */
	public static final boolean ENVIRONMENT_ENABLED = AppEnvironment.INSTANCE.isEnabled();

	/** weex 订单页面脚本地址 */
	public static String WEEX_ORDER_INDEX_JS_URL = "http://res28.cdn-static.example/videoshare_platform/weex/app_companion/companion/dist/static/js/orderIndex.weex.js";

	// 页面名称
	public static String PAGE_EARNINGS_INDEX = "earningsIndex";
	/**
	 * These page names are non-final statics, so they are ordinary fields read at run time and are
	 * not inlined. An assignment anywhere changes what every later reader sees, and comparisons
	 * against them with equals are exact and case-sensitive.
	 */
	public static String PAGE_COUPON = "LieyouCouponPage";
	/**
	 * Shares the Lieyou prefix with the coupon, order and service names, while the earnings and
	 * hunter names start in lower case.
	 */
	public static String PAGE_EVALUATE = "LieyouEvaluatePage";
	/**
	 * Ends in a lower-case page, unlike the Page suffix of the coupon and evaluate names, so an
	 * exact match has to use this spelling.
	 */
	public static String PAGE_ORDER_DETAILS = "LieyouOrderDetailspage";
	/**
	 * ORDER_INDEX_PAGE_URL above holds an H5 address with a similar name, but the two strings are
	 * unrelated values.
	 */
	public static String PAGE_ORDER_INDEX = "LieyouOrderIndexPage";
	/**
	 * The earnings names are camel case with an earnings prefix; this one resembles
	 * AUTHENTICATION_PAGE_URL only in name, not in value.
	 */
	public static String PAGE_EARNINGS_AUTHENTICATION = "earningsAuthentication";
	public static String PAGE_EARNINGS_WITHDRAWAL = "earningsWithdrawal";
	/**
	 * One of three bind names, with earningsBindBank and earningsBindAccount; each must be matched
	 * by its own exact string.
	 */
	public static String PAGE_EARNINGS_BIND_ALIPAY = "earningsBindAlipay";
	public static String PAGE_EARNINGS_BIND_BANK = "earningsBindBank";
	/**
	 * The hunter names are camel case with a hunter prefix. This one differs from hunterSelectGame
	 * further down only by the New in the middle.
	 */
	public static String PAGE_HUNTER_SELECT_NEW_GAME = "hunterSelectNewGame";
	public static String PAGE_HUNTER_BASIC_INFO = "hunterBasicInfo";
	public static String PAGE_SERVICE = "LieyouServicePage";
	public static String PAGE_HUNTER_SELECT_GAME = "hunterSelectGame";
	/**
	 * hunterWait and LieyouWait further down are distinct strings with different casing and
	 * prefixes.
	 */
	public static String PAGE_HUNTER_WAIT = "hunterWait";
	public static String PAGE_HUNTER_GAME_COMMON = "hunterGameCommon";
	/**
	 * Another Lieyou-prefixed name ending in Page, in the same style as the coupon and evaluate
	 * names.
	 */
	public static String PAGE_LEVEL_SET = "LieyouLevelSetPage";
	public static String PAGE_EARNINGS_ALL = "earningsAll";
	public static String PAGE_EARNINGS_BIND_ACCOUNT = "earningsBindAccount";
	public static String PAGE_WAIT = "LieyouWait";
	/**
	 * hunterJianjie is used as it stands. Like the rest, it is a bare identifier with no path,
	 * host or extension, so it cannot be opened as an address.
	 */
	public static String PAGE_HUNTER_INTRO = "hunterJianjie";

}
