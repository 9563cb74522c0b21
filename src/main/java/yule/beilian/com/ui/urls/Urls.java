/*
 * Holds the endpoint addresses that the app requests, as string constants built by joining a host
 * prefix to a path. The JVM resolves them in textual order when the class is first initialized:
 * isTest and the host prefixes first, then the static block that may copy the test host into BASE,
 * then every constant declared after that block. Constants built on BASE take whatever BASE holds
 * at that moment. Constants built on BASE1 or SECURE_BASE1 always use the test hosts, and the
 * account endpoints (login, register, password reset, third-party binding) go over https. Many
 * values end in "=" or "?", so callers append a parameter value or a whole query string.
 */
package yule.beilian.com.ui.urls;

/**
 * Every member is static. The two constants whose initializer is only a literal (getCity,
 * upload_photos) are compile-time constants, so the compiler copies them into the classes that use
 * them. The concatenated ones read non-final fields, so they are computed when Urls is
 * initialized. Changing a literal therefore means recompiling its callers, while changing isTest
 * or a host takes effect wherever this class is loaded.
 */
public class Urls {

	//获取城市列表
	public static final String getCity = "http://app.backend.example/api/home/city/list";

	//图片上传
	public static final String upload_photos = "http://uploader.media.example/api/v1/picture/upload";

	//是否调试
	private static boolean isTest = true;

	//正式平台
    private static String BASE = "";

	//测试平台
	private static String BASE1 = "http://show.backend.example";
	//测试平台(加密传输): 登录、注册、找回密码
	private static String SECURE_BASE1 = "https://show.backend.example";

    static {
        // This block must stay between the host fields and the first BASE-based constant. Static
        // initializers and blocks run top to bottom, so a constant declared above this block would
        // read BASE before this assignment. With isTest true, checkUpdateApk becomes BASE1 +
        // "/api/common/getversiondate". With isTest false the block does nothing, and BASE keeps
        // the value from its own declaration for all later constants.
        if (isTest) {
            // Only BASE is reassigned here; SECURE_BASE1 and BASE1 are left as declared. The https
            // account endpoints and every BASE1-based constant therefore point at the test hosts
            // whatever isTest holds, and only the BASE-based constants follow the flag.
            BASE = BASE1;
        }
    }

	//获取第三方用户信息
	public static final String thirdLoginGetUserInfo = SECURE_BASE1 + "/api/account/openconnect/getAccountInfo";
	//绑定第三方用户(注册)
	public static final String loginThirdTemRegister =  SECURE_BASE1 + "/api/account/openconnect/regByOpenconnect";

	//用户注册
	public static final String user_register =  SECURE_BASE1 + "/api/user/account/register";
	//用户忘记密码
	public static final String USER_FORGOT_PASSWORD = SECURE_BASE1 + "/api/user/account/setNewPwd";
	//检查更新
	public static final String checkUpdateApk = BASE + "/api/common/getversiondate";
	//用户登录
	public static final String user_login = SECURE_BASE1 + "/api/user/account/login";

    //个人详情页-获取个人资料
	public static final String getPersonalDetails = BASE1 + "/api/user/center/mydatashow?userId=";
	//关注公众号列表
	public static final String getFollowListById = BASE1 + "/api/emsCnpl/getAttentionList?userId=";
	//关注公众号内容列表
	public static final String getFollowListDetails = BASE1 + "/api/emsCnplArticle/getList?userId=";
	//关注公众号:标题搜索
	public static final String getGZHContentSearch = BASE1 + "/api/emsCnplArticle/titleSearch?title=";
	//公众号检索出列表
	public static final String getGZHTitleSearch = BASE1 + "/api/emsCnpl/search/keyword?keyword=";
	//公众号关注列表
	public static final String getGZHAddFollow = BASE1 + "/api/emsCnpl/addAttention?userId=";

	//获取V秀引导图
	public static final String getHomeBanner = BASE1 + "/api/home/ad/list";
	//获取Vshow短视频
	public static final String getHomeVshow = BASE1 + "/api/bblvideo/list";
	//获取Vshow详情
	public static final String getHomeVshowItemDetail = BASE1 + "/api/bblvideo/get/details?videoid=";
	//提交Vshow评论
	public static final String postHomeBoboleItemComment = BASE1 + "/api/bblvideo/cmmt/add?";
	//发表Vshow作
	public static final String setHomeBobole = BASE + "/api/bblvideo/add";
	//Vshow点赞
	public static final String getVShowItemPrise = BASE + "/api/bblvideo/up?userId=";
	//Vshow收藏
	public static final String getVShowCollect = BASE + "/api/bblvideo/enshrine?userId=";
	//Vshow提交评论
	public static final String postVShowItemComment = BASE + "/api/bblvideo/cmmt/add?";
	//V秀评论列表
	public static final String getVShowItemComment = BASE + "/api/bblvideo/cmmt/list?videoId=";

	//B秀列表
	public static final String getHomeBaiKE = BASE1 + "/api/encyclopedia/list";
	//诈识详情
	public static final String getBaiKeDetailsId = BASE1 + "/api/encyclopedia/get/ById?id=";
	//更新花数量
	public static final String upBaikeFlowers = BASE1 + "/api/encyclopedia/flowers?userId=";
	//获取花数量
	public static final String upBaikeFlowersNum = BASE1 + "/api/encyclopedia/getflowerscount?encyclopediaId=";
	//提交B秀创作
	public static final String createBaiKe = BASE1 + "/api/encyclopedia/add";
	//B秀-分享H5
	public static final String getShareBaiKe = BASE1 + "/h5/encyclopedia/detail/";

	//获取课程分类信息
	public static final String getHomeCourseCategoryList = BASE1 + "/api/couse/category/list";
	//获取分类课程列表
	public static final String getCourseListByCategoryId = BASE1 + "/api/course/getcourselist?categoryid=";
	//获取课程详情
	public static final String getCourseDetail = BASE1 + "/api/course/detail";

	//研究生流程
	//获取Banner
	public static final String getShareStudentBanner = BASE1 + "/api/enrollment/showBanner";
	//研究生进度
	public static final String getShareStudentItemDetails = BASE1 + "/api/enrollment/viewEnrDetail?enrollmentId=";
	//评论列表
	public static final String getShareStudentItemComment = BASE1 + "/api/enrollment/findInfOrderListByIid?infId=";
	//全国分类列表
	public static final String getShareStudentSort = BASE1 + "/api/enrollment/showHotList?type=";
	//全国热度排序
	public static final String getShareStudentCountry = BASE1 + "/api/enrollment/showCountryHot";
	//同城排序
	public static final String getShareStudentLocation = BASE1 + "/api/enrollment/showInfHot";


	//课堂
	//分享课堂推荐栏目
	public static final String getShareRoomBanner = BASE1 + "/api/share/classroom/getRecommendList";
	//课堂新闻资讯
	public static final String getShareRoomNews = BASE1 + "/api/share/classroom/getNews?type=";
	//获得课堂类别全国热度排名
	public static final String getShareRoomCountry = BASE1 + "/api/share/classroom/getNationwideSort";
	//获得课堂类别同城热度排名
	public static final String getShareRoomLocation = BASE1 + "/api/share/classroom/getByCitySort?city=";
	//推荐栏目
	public static final String getShareRoomMore = BASE1 + "/api/share/classroom/getList";
	//全国分类列表
	public static final String getShareRoomSort = BASE1 + "/api/share/classroom/getBySortingList?type=";
	//课堂使用流程
	public static final String getShareRoomUse = BASE1 + "/api/share/classroom/getByTime";
	//分类排序列表
	public static final String getShareRoomCitySort = BASE1 + "/api/share/classroom/getAllSortingList?type=";
	//课堂详情
	public static final String getShareRoomItemDetails = BASE1 + "/api/share/classroom/getByIdDetails?classroomId=";
	//提交课堂资金
	public static final String postShareRoomMoney = BASE1 + "/api/share/classroom/addOrder";

	//老师
	//获得老师推荐栏目
	public static final String getShareTeacherBanner = BASE1 + "/api/teacher/showBanner";
	//老师全国热度排行
	public static final String getShareTeacherCountry = BASE1 + "/api/teacher/showCountryHotList";
	//老师同城热度排行
	public static final String getShareTeacherLocation = BASE1 + "/api/teacher/showCityHot";
	//老师详情
	public static final String getShareTeacherItemDetails = BASE1 + "/api/teacher/viewTeacherDetail?teacherId=";
	//老师更多 追击预约
	public static final String getShareTeacherMore = BASE1 + "/api/teacher/showMoreHotList";
	//老师详情上课时间
	public static final String getShareTeacherClassTime = BASE1 + "/api/teacher/showTeacherTimeSlot";
	//老师详情评论
	public static final String getShareTeacherComment = BASE1 + "/api/teacher/findTeacherOrderListByTid?teacherId=";

	//工作室
	//分享赛果-工作室顶部(轮播图)
	public static final String getShareStudioBanner = BASE1 + "/api/studio/showBanner";
	//全国热度排行
	public static final String getShareStudioCountry = BASE1 + "/api/studio/showCountryHot";
	//同城推荐&列表
	public static final String getShareStudioLocationMore = BASE1 + "/api/studio/showStudioHot";
	//全国分类
	public static final String getShareStudioSort = BASE1 + "/api/studio/showStudioHot?type=";
	//工作室详情
	public static final String getShareStudioItemDetails = BASE1 + "/api/studio/viewStudioDetail?studioId=";
	//分享工作室评论
	public static final String getShareStudioItemDetailsComment = BASE1 + "/api/studio/findStudioOrderListBySid?studioId=";

	/**
	 * Recommended garments for the shared-clothes section; the caller appends the recommend value
	 * right after the trailing "=". By contrast, getHomeTop and getHomeNew fix recommend=1 inside
	 * the constant itself.
	 */
	public static final String getShareClothesBanner = BASE1 + "/api/share/garment/recommend?recommend=";
	/**
	 * Sorted garment list, used as-is with no query suffix, matching the sort and ranking
	 * endpoints of the other sections.
	 */
	public static final String getShareClothesCountry = BASE1 + "/api/share/garment/sort";
	/**
	 * Full garment list with no parameter built in, so any paging or filter values must be added
	 * by the caller as a query string starting with "?", or sent with the request.
	 */
	public static final String getShareClothesMore = BASE1 + "/api/share/garment/getList";
	/**
	 * Garment list filtered by category: the caller appends the type value. Because "?" is already
	 * present, any further parameter must be added as "&name=value"; another "?" would not start a
	 * new parameter.
	 */
	public static final String getShareClothesSort = BASE1 + "/api/share/garment/getBySortingList?type=";
	/**
	 * Garment detail by id, appended after "=". This API path is built on BASE1, but the matching
	 * share page ShareClothersH5 is built on BASE. That share page therefore follows isTest, while
	 * this detail call always uses the test host.
	 */
	public static final String getShareClothesItemDetails = BASE1 + "/api/share/garment/getDetails?id=";

	//青春今夜秀
	public static final String getShareArtistBanner = BASE1 + "/api/artist/showBanner";
	/**
	 * Artist ranking from the "showCountryHot" path; the value is complete, with no parameter to
	 * append. The room, teacher, studio and student sections use the same pattern for their
	 * country-wide lists.
	 */
	public static final String getShareArtistCountry = BASE1 + "/api/artist/showCountryHot";
	/**
	 * Artist ranking from "showArtistHot", also with no built-in parameter. Unlike
	 * getShareRoomLocation, which ends in "city=", any city filter here must be sent with the
	 * request or added by the caller as a query string.
	 */
	public static final String getShareArtistLocation = BASE1 + "/api/artist/showArtistHot";
	/**
	 * Artist list by category: the caller appends the type value after "=". Further parameters
	 * would need "&name=value", since the query string has already been opened.
	 */
	public static final String getShareArtistSort = BASE1 + "/api/artist/showHotList?type=";
	/**
	 * Artist detail: the caller appends the artist's id after "artistId=". The share page for the
	 * same artist is ShareArtistH5, which uses the parameter name id= and is built on BASE. Its
	 * host therefore depends on isTest, while this endpoint always uses BASE1.
	 */
	public static final String getShareArtistItemDetails = BASE1 + "/api/artist/viewArtistDetail?artistId=";
	/**
	 * Comment list for one artist. It takes the same artistId parameter name as the detail call
	 * above, so the id used to open a detail page can be appended unchanged here to load its
	 * comments.
	 */
	public static final String getShareArtistItemDetailsComment = BASE1 + "/api/artist/findArtistOrderListByAid?artistId=";

	//获取头条
	public static final String getHomeTop = BASE1 + "/api/home/notice/list?recommend=1";
	//头条详情H5
	public static final String getHomeTopDetailsH5 = BASE1 + "/h5/share/notice?id=";

	//获取最新新闻
	public static final String getHomeNew = BASE1 + "/api/news/get?recommend=1";
	//最新新闻H5详情
	public static final String getHomeNewDetailsH5 = BASE1 + "/h5/share/news?id=";

	//首页热度最高
	public static final String getHomeRank = BASE1 + "/api/home/rank/listtwo?userId=";
	//全国热榜
	public static final String getCountryRank = BASE1 + "/api/bblvideo/getNationwideRanKing";
	//粉丝热榜
	public static final String getPopularityRank = BASE1 + "/api/bblvideo/getByFirepowerRanKing";
	//集团热榜
	public static final String getGroupRank = BASE1 + "/api/bblvideo/getByGroupRanKing";
	//本地热榜
	public static final String getLocationRank = BASE1 + "/api/bblvideo/getByCityRanKing?city=";

	//发现
	 //全部发现帖子列表
	 public static final String getFindAll = BASE1 + "/api/article/showArticleList?userId=";
	//全部热门列表
	public static final String getFindHotAll = BASE1 + "/api/article/showHotArticleList?userId=";
	//列出关注作者的帖子列表根据userID
	public static final String getFollowFindAll = BASE1 + "/api/article/showFollowArticleList?userId=";
	//获取发现item详情
	public static final String getFindItemDetails = BASE1 + "/api/article/showArticleById";
	//获取发现item评论
	public static final String getFindItemDetailsComment = BASE1 + "/api/article/showArticleCommentById";
	//获取热门搜索
	public static final String getFindHotSearchList = BASE1 + "/api/article/showHotNameList";
	//获取热门门的列表
	public static final String getFindHotDoorList = BASE1 + "/api/article/showHotArticleList";

	//发布帖子
	public static final String UploadFindRelease = BASE1 + "/api/article/add";
	//发现点赞
	public static final String UploadFindPraise = BASE1 + "/api/article/addArticleCommentById";
	//发现评论
	public static final String UploadFindComment = BASE1 + "/api/article/addArticleCommentById";
	//发现分享
	public static final String getUpFindshare = BASE1 + "/h5/share/articleDetails?id=";
	//公示H5分享
	public static final String getUpNoticeShare = BASE1 + "/h5/activity/detail/";

	//公告
	//获取公告信息
	public static final String getNotice = BASE1 + "/api/activity/get?type=";
	//公告详情
	public static final String getNoticeDetails = BASE1 + "/api/activity/get/details?id=";

	//个人中心关注人列表
	public static final String getPersonalAttentionById = BASE1 + "/api/user/center/myattention?userId=";
	//取消关注
	public static final String getPersonalCancelAttentionById = BASE1 + "/api/bblvideo/cancelAttention?userId=";
	//关注人
	public static final String getUserAttentionById = BASE1 + "/api/bblvideo/addattention?userId=";
	//判断是否关注
	public static final String getFollowJudge = BASE + "/api/bblvideo/isattention?userId=";
	//个人中心收藏列表
	public static final String getPersonalCollectById = BASE1 + "/api/user/center/myenshrine?type=";
	//个人中心百科列表
	public static final String getBaiKeUserId = BASE1 + "/api/encyclopedia/get/ByUserId?userId=";

	//个人详情分享
	public static final String getPersonalShareById = BASE1 + "/api/user/center/getUserShar?userId=";

	//个人中心应聘列表
	public static final String getPersonalApplyById = BASE1 + "/api/user/center/myapply?type=";

	//会员中心列表
	public static final String getPersonalVipList = BASE1 + "/api/member/showMember";
	//会员中心详情
	public static final String getPersonalVipById = BASE1 + "/api/member/showMemberDetail?memberId=";
	//个人中心VShow列表
	public static final String getPersonalVShowById = BASE1 + "/api/user/center/myVShow?userId=";

	//发布公告
	public static final String getPersonalReleaseNotice = BASE1 + "/api/activity/add";
	//发布公告列表
	public static final String getPersonalNotice = BASE1 + "/api/activity/getByUserIdList?userId=";

	//获取礼物
	public static final String getGift = BASE1 + "/api/gift/showGift?userId=";
	//赠送礼物
	public static final String giveGift = BASE1 + "/api/gift/sendGiftParcel";

	//获取聊天关注用户需要信息
	public static final String getUserByPhone = BASE1 + "/api/user/center/phoneSearch?phone=";
	//获取聊天关注用户需要信息
	public static final String getUserByHuanXin = BASE1 + "/api/user/center/getByhuanxin?huanxin=";
	//创建群组
	public static final String getUserGroup = BASE1 + "/api/cluster/addData";
	//获取Group详情
	public static final String getUserGroupDetails = BASE1 + "/api/cluster/getByAccountObj?account=";
	//获取聊天评论
	public static final String getMessageComment = BASE1 + "/api/article/showArticleCommentByUId?userId=";

	//报名
	public static final String getPersonalRecommend = BASE1 + "/api/enrollment/findMyEnrollmentListByUid?uerId=";

	//查询关注人文章
	public static final String getFollowActicle = BASE1 + "/api/article/getByUserArticle?userId=";

	//我们
	public static final String getWoMen = BASE + "/h5/aboutus.jsp";

	//公告详情 预约
	public static final String postNoticeDetailsApply = BASE + "/api/activity/appoint";
	//新闻H5
	public static final String getH5 = BASE + "/h5/share/news?id=";

	//获取课程观看用户列表
	public static final String getCourseUserListByCourseId = BASE + "/api/course/getviewlist?courseId=";
	//获取课程评论列表
	public static final String getCourseCommentList = BASE + "/api/course/getComment";
	//点赞收藏
	public static final String getCoursePriseCollect = BASE + "/api/course/addoperate?userId=";
	//提交课程评论
	public static final String poseCourseItemComment = BASE + "/api/course/addComment";
	//购买礼物
	public static final String buyGift = BASE + "/api/gift/addGiftParcel";
	//添加积分
	public static final String buyCoin = BASE + "/api/user/center/addUserCoin";
	//扣除积分
	public static final String xiaoHaojinbi = BASE + "/api/user/center/minusUserCoin";
	//充值金币
	public static final String chongZhiMoney = BASE + "/api/user/center/addUserCash";
	//扣除金币
	public static final String xiaofeiMoney = BASE + "/api/user/center/minusUserCash";
	//会员签到
	public static final String userCheckIn = BASE + "/api/user/center/checkin";

	//会员充值
	public static final String ChongZhiVip = BASE + "/api/member/rechargeMembers";

	//课堂分享H5
	public static final String ShareClassRoomH5 = BASE + "/h5/share/classroom?id=";
	//研究生
	public static final String ShareStudentH5 = BASE + "/h5/share/enrollment?id=";
	//老师
	public static final String ShareTeacherH5 = BASE + "/h5/share/teacher?id=";
	//工作室
	public static final String ShareStudioH5 = BASE + "/h5/share/studio?id=";
	//青春今夜-内衣分享
	public static final String ShareClothersH5 = BASE + "/h5/share/garment?id=";
	//青春今夜-艺人
	public static final String ShareArtistH5 = BASE + "/h5/share/artists?id=";

	//上传评论
	public static final String uploadRoomComment = BASE + "/api/classroom/addComment";

	//提交使用户分享
	public static final String submitUse = BASE + "/api/classroom/addCompletionOrder";

	//提交工作室订单
	public static final String submitStudioOrder = BASE + "/api/studio/addStudioOrder";

}
