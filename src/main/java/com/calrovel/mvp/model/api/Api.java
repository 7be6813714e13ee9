/*
 * Holds the server address and the endpoint paths as string constants. The URL_ page addresses,
 * except the boot image path, are full web addresses built on APP_DOMAIN. Each ends in a question
 * mark, ready for a query string. The other entries are relative paths, most built from the API
 * prefixes, and the shown models pass them to RequestFactory.createApiRequest.
 */
package com.calrovel.mvp.model.api;

/**
 * Interface fields are implicitly public, static and final, and these concatenations are
 * compile-time constants, so classes using them embed the values and must be recompiled when one
 * changes.
 */
public interface Api {
    /**
     * Base only for the full page addresses below; the relative API paths do not include it.
     */
    String APP_DOMAIN = "https://www.rental-app.example";

    /**
     * Each page address already ends in a question mark, so callers append key=value pairs
     * directly without adding their own separator.
     */
    String URL_SERVICE = APP_DOMAIN +"/mobile/main/serviceInfo?";//服务协议
    String URL_STORY = APP_DOMAIN +"/mobile/main/storyInfo?";//故事的页面
    String URL_SECKILL = APP_DOMAIN +"/mobile/flashSale/listData?";//秒杀页面
    String URL_MESSAGE = APP_DOMAIN +"/mobile/message/index?";//消息页面
    String URL_ILLUSTRATE = APP_DOMAIN +"/mobile/main/illustrate?";//说明
    String URL_AGREEMENT = APP_DOMAIN +"/mobile/agreemen/viewInfo?";//协议
    String URL_AGREEMENT_SIGN = APP_DOMAIN +"/mobile/agreemen/viewSign?";//协议
    String URL_EXCHANGE_LIST = APP_DOMAIN +"/mobile/exchange/listData?";//兑换房间列表
    String URL_EXCHANGE_RECORD = APP_DOMAIN +"/mobile/exchange/recordList?";//兑换房间记录列表

    /**
     * Unlike the other URL_ entries this one is relative, with no domain, and SplashModel passes
     * it to createApiRequest like the API paths.
     */
    String URL_GETBOOTIMAGE = "/api/main/initialize";          //获取引导图地址

    /**
     * Prefixes for the relative paths; changing one moves every constant built from it, but not
     * the paths written out as literal "/api/..." strings.
     */
    String API = "/api";
    String API_DOCUMENT = API+"/document";
    String API_USER = API+"/user";
    String API_MAIN = API+"/main";
    String API_ACTIVITY = API+"/activity";

    String SEND_SMS_CODE = API_USER+"/sendSmsCode";        //发送短信验证码
    String MOBILE_LOGIN = API_USER+"/mobileLogin";         //手机验证码登录
    String WX_LOGIN = API_USER+"/wxLogin";                 //微信登录
    String WX_BIND  = API_USER+"/wxBind";                 //微信绑定手机号
    String QQ_LOGIN = API_USER+"/qqLogin";                 //qq登录
    String QQ_BIND  = API_USER+"/qqBind";                 //qq绑定手机号
    String WX_LOGIN_BIND = API_USER+"/wxLoginBind";       //微信登陆绑定手机号
    String QQ_LOGIN_BIND = API_USER+"/qqLoginBind";       //qq登陆绑定手机号

    String USER_DATA    = API_USER+"/userData";           //用户信息

    /**
     * Built on API_MAIN, so for example ROOM_LIST expands to "/api/main/roomList".
     */
    String HOME = API_MAIN + "/home";                       //首页
    String DISCOVER = API_MAIN + "/discover";               //发现
    String HOUSE_LIST = API_MAIN + "/houseList";            //公寓列表
    String HOUSE_INFO = API_MAIN + "/houseInfo";            //公寓信息
    String HOUSE_ROOM = API_MAIN + "/houseRoom";            //公寓可以租的房间
    String ROOM_LIST= API_MAIN +"/roomList";                //房间列表
    String ROOM_INFO = API_MAIN +"/roomInfo";               //房间信息
    String SHARE = API_MAIN +"/share";                      //获取分享内容
    String RECOMMEND_ROOM = API_MAIN +"/recommendRoom";     //推荐房间
    String SERVICE_LIST = API_MAIN +"/serviceList";         //服务列表
    String UPDATE = API_MAIN + "/version";                  //版本更新
    String AREA = API_MAIN + "/area";                       //区列表
    String CITY = API_MAIN + "/city";                       //城市列表
    String AREA_HOUSE = API_MAIN + "/areaHouse";            //区域内的公寓列表
    String STORY_LIST=API_MAIN + "/storyList";              //故事列表
    String CONSTELLATIONS_QUESTION = API_MAIN +"/constellationsQuestion";//星座问题列表

    String GO_BILL_PAY = API_USER + "/goBillPay";           //账单支付
    /**
     * Name and path differ: GET_AMOUNT resolves to "/api/user/webGoBillPay".
     */
    String GET_AMOUNT = API_USER + "/webGoBillPay";         //获取支付金额(支付宝,微信)

    /**
     * Written as literals rather than built from API, so they do not follow a change to that
     * prefix.
     */
    String INTEGRAL_CREATEORDER = "/api/integral/createOrder";        //创建积分支付订单
    String INTEGRAL_CONFIG = "/api/integral/config";        //积分规则配置

    String BALANCE_LIST = API_USER + "/balanceList";        //余额列表
    String BALANCE_CONFIG = "/api/balance/config";                //余额配置
    String BALANCE_CREATEORDER = "/api/balance/createOrder";            //创建余额支付订单

    /** 订阅房间 start **/
    String BOOK_LIST  = API_USER + "/bookList";              //查询房子记录
    /**
     * The book and sign groups each have their own roomNumberList path, under "/api/book" and
     * "/api/sign", so the two constants are not interchangeable.
     */
    String BOOK_LEASEINFO = "/api/book/leaseInfo";          //租约期限
    String BOOK_ROOMNUMBER_LIST="/api/book/roomNumberList"; //查房数列表
    String BOOK_CREATE_ORDER="/api/book/createOrder";   //创建房子订单
    String BOOK_HOUSE_LIST = "/api/book/houseList";        //订阅房子列表
    String BOOK_GOPAY = "/api/book/goPay";                  //订单支付
    /** 订阅房间 end **/

    /** 签约租房 start **/
    String SIGN_SIGNINFO = "/api/sign/signInfo";          //签约信息
    String SIGN_ROOMNUMBER_LIST="/api/sign/roomNumberList"; //查房数列表
    String SIGN_HOUSE_LIST = "/api/sign/houseList";        //签约房子列表
    String SIGN_SUBSIGN = "/api/sign/subSign";  //提交签约租约
    /** 签约租房 end **/

    String SUB_EVALUATE = "/api/user/subEvaluate";          //提交评价
    /**
     * These equal what API_USER would build, yet they are literals, so a change to API_USER leaves
     * them behind.
     */
    String UNBIND_DATA = "/api/user/unbindData";            //解绑信息
    String CHANGE_MOBILE= "/api/user/changeMobile";         //修改手机
    String COUPON_LIST  = API_USER + "/couponList";         //优惠券列表
    String INTEGRAL_LIST = API_USER + "/integralList";       //积分明细列表
    String INVOICE_LIST  = API_USER + "/invoiceList";        //发票抬头列表

    String BILL_EVALUATE_LIST  = API_USER + "/billEvaluateList";        //扣费评价列表
    String REPAIR_EVALUATE_LIST  = API_USER + "/repairEvaluateList";    //报修评价列表
    String SUBSCRIBE_EVALUATE_LIST  = API_USER + "/subscribeEvaluateList";    //订阅评价列表

    String BILL_DISCOUNT  = API_USER + "/billDiscount";        //扣费优惠明细
    String WATER_ELECTRIC_LIST = API_USER + "/waterElectricList";           //查询水电抄表明细列表
    String BILL_LIST = API_USER + "/billList";            //账单列表
    String SIGN_LIST = API_USER + "/signList";            //签约列表
    String SUBSCRIBE_LIST = API_USER + "/subscribeList";  //查询订阅记录
    String USER_SIGN_HOUSE_LIST = API_USER + "/signHouseList";  //签约记录列表
    String SUB_REPAIR = "/api/repair/subRepair";          //申请报修
    String REPAIR_LIST  = API_USER + "/repairList";          //报修列表
    String MY_ACTIVITY_LIST  = API_USER + "/activityList";          //活动列表
    /**
     * Resolves to "/api/user/seckillList", the path SeckillListModel requests; it is separate from
     * the full page address URL_SECKILL.
     */
    String SECKILL_LIST  = API_USER + "/seckillList";          //秒杀列表

    String SUBSCRIBE_INFO  = API_USER + "/subscribeInfo";   //查询订阅记录详情
    String SIGN_INFO  = API_USER + "/signInfo";             //查询租房记录详情
    String COLLECT_ROOM = API_USER + "/collectRoom";        //收藏房间
    String COLLECT_LIST = API_USER + "/collectList";        //收藏列表
    String CANCEL_COLLECT_ROOM = API_USER + "/cancelCollectRoom"; //取消收藏房间
    String SUBSCRIBE_DATA = API_USER + "/subscribeData";    //查询订阅信息
    String DO_SUBSCRIBE = API_USER + "/doSubscribe";        //执行订阅
    String SUBSCRIBE_CANCEL = API_USER + "/cancelSubscribe";  //取消订阅房间
    String LOGOUT = API_USER + "/logout"; //退出登录
    /**
     * The only path built on API_DOCUMENT; UserInfoModel sends files here as a multipart part.
     */
    String UPLOADFILE = API_DOCUMENT + "/uploadFile";       //文件上传接口
    /**
     * UserInfoModel posts field and upDataJson here.
     */
    String UP_USERDATA = API_USER + "/upUserData";          //修改用户信息
    String SUB_FEEDBACK = API_USER + "/subFeedback";        //提交反馈

    /** 活动列表 **/
    String ACTIVITY_LIST = API_ACTIVITY + "/listData";
    /** 活动详情 **/
    String ACTIVITY_INFO = API_ACTIVITY + "/infoData";
    /** 活动：参加活动 **/
    String ACTIVITY_JOIN = API_ACTIVITY + "/join";
    /** 活动：取消参加活动 **/
    String ACTIVITY_CANCEL = API_ACTIVITY + "/cancel";

    /**
     * Invoice paths use literals under "/api/invoice", while INVOICE_LIST is built from API_USER.
     */
    String INVOICE_SUB_INVOICE  = "/api/invoice/subInvoice";        //设置发票抬头
    String INVOICE_BILLLIST  = "/api/invoice/billList";        //账单开发票列表


}
