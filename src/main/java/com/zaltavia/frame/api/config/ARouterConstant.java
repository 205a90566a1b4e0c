/*
 * Holds route path strings for activities and fragments, with one divider comment per module. Each
 * value has the form "/group/Name". Under ARouter's path convention the first segment is the
 * group, so routes that share a prefix are loaded together and one group is expected to belong to
 * one module. Every field is a static final String literal, so it can appear in annotation values
 * and is copied into each class that reads it; changing a path means rebuilding both the target
 * and its callers.
 */
package com.zaltavia.frame.api.config;

/**
 * Only static constants; nothing here is instantiated or changed at run time.
 */
public class ARouterConstant {

    //-----------------------------------App-----------------------------------//
    public static final String ZALTAVIA_MAIN = "/zaltavia/MainActivity";
    /**
     * LucencyActivity and SplashActivity share the zaltavia group with the main screen.
     */
    public static final String ZALTAVIA_LUCENCY = "/zaltavia/LucencyActivity";
    public static final String ZALTAVIA_SPLASH = "/zaltavia/SplashActivity";
    //-----------------------------------moduleLogin-----------------------------------//
    public static final String LOGIN_MAIN = "/moduleLogin/main";
    /**
     * Differs from LOGIN_MAIN only by the trailing digit. Every path must stay unique, because a
     * path can resolve to only one target.
     */
    public static final String LOGIN_MAIN1 = "/moduleLogin/main1";
    //-----------------------------------moduleMine-----------------------------------//
    public static final String FRAGMENT_MINEFRAGMENT = "/moduleMine/MineFragment";
    /**
     * The MineFragment numbers skip 3 and 4. The digits are part of the path text, so callers must
     * use these exact strings.
     */
    public static final String FRAGMENT_MINEFRAGMENT2 = "/moduleMine/MineFragment2";
    public static final String FRAGMENT_MINEFRAGMENT5 = "/moduleMine/MineFragment5";
    public static final String FRAGMENT_MINEFRAGMENT6 = "/moduleMine/MineFragment6";
    public static final String FRAGMENT_MINEFRAGMENT7 = "/moduleMine/MineFragment7";
    /**
     * From here the moduleMine group holds activities as well as the fragments above, all under
     * the same first segment.
     */
    public static final String ACTIVITY_LOGOUT = "/moduleMine/LogoutActivity";
    public static final String ACTIVITY_WEBVIEW = "/moduleMine/WebViewActivity";
    public static final String ACTIVITY_EXCHANGECOIN = "/moduleMine/ExchangeCoinActivity";
    public static final String ACTIVITY_INCOMINGDETAIL = "/moduleMine/IncomingDetailActivity";
    public static final String ACTIVITY_COLLECT = "/moduleMine/CollectActivity";
    public static final String ACTIVITY_SUGGESTION = "/moduleMine/SuggestionActivity";
    public static final String ACTIVITY_CREATEMENU = "/moduleMine/CreateMenuActivity";
    //-----------------------------------moduleNews-----------------------------------//
    public static final String FRAGMENT_NEWSHOMEFRAGMENT = "/moduleNews/NewsHomeFragment";
    /**
     * The news fragment and activity share the moduleNews group.
     */
    public static final String ACTIVITY_NEWSMAINACTIVITY = "/moduleNews/NewsMainActivity";
    //-----------------------------------moduleWallpaper-----------------------------------//
    public static final String FRAGMENT_WALLPAPERFRAGMENT = "/moduleWallpaper/WallpaperFragment";
    //-----------------------------------moduleWithdraw-----------------------------------//
    public static final String ACTIVITY_RESTARTLOGIN = "/moduleWithdraw/RestartLoginActivity";
    /**
     * RestartLoginActivity is in the moduleWithdraw group, not moduleLogin, because the group
     * comes from the first segment, not from what the screen does.
     */
    public static final String ACTIVITY_WITHDRAW = "/moduleWithdraw/WithdrawActivity";
    //-----------------------------------defaultCaipuHome-----------------------------------//
    public static final String ACTIVITY_CAIPU_HOME = "/moduleCaipu/HomeActivity";
    public static final String FRAGMENT_CAIPU_HOME = "/moduleCaipu/HomeFragment";
    /**
     * The search screen's group is moduleHome, unlike the moduleCaipu entries around it, so it is
     * looked up through the moduleHome group.
     */
    public static final String ACTIVITY_CAIPU_SEARCH = "/moduleHome/SearchActivity";
    public static final String ACTIVITY_CAIPU_CLASSIFY = "/moduleCaipu/ClassifyActivity";
    public static final String FRAGMENT_CAIPU_CLASSIFY = "/moduleCaipu/ClassifyFragment";
    /**
     * Menu details, classify and home entries of moduleCaipu all resolve within that one group.
     */
    public static final String ACTIVITY_CAIPU_MENUDETAILS = "/moduleCaipu/MenuDetailsActivity";
    //-----------------------------------defaultCarlendar-----------------------------------//
    public static final String FRAGMENT_CALENDAR_HOME = "/moduleCarlendar/CarlendarHomeFragment";
    /**
     * moduleCarlendar is spelled the same way in all four entries of this block, and lookups
     * compare the text exactly.
     */
    public static final String ACTIVITY_CALENDAR_HOME = "/moduleCarlendar/CarlendarHomeActivity";
    public static final String ACTIVITY_ALMANACHOME = "/moduleCarlendar/AlmanacMainActivity";
    public static final String FRAGMENT_ALMANACHOME = "/moduleCarlendar/AlmanacHomeFragment";
    //-----------------------------------moduleBible-----------------------------------//
    public static final String FRAGMENT_BIBLE = "/moduleBible/BibleFragment";
    public static final String ACTIVITY_BIBLE = "/moduleBible/BibleMainActivity";
    //-----------------------------------gameTask-----------------------------------//
    public static final String FRAGMENT_GAME_TASK = "/moduleGameTask/TaskFragment";
    /**
     * The task fragment and its activities ZbWebViewActivity and LbGameActivity all use the
     * moduleGameTask group.
     */
    public static final String ACTIVITY_GAME_TASK = "/moduleGameTask/TaskActivity";
    public static final String ACTIVITY_GAME_TASK_ZB = "/moduleGameTask/ZbWebViewActivity";
    public static final String ACTIVITY_GAME_TASK_LB = "/moduleGameTask/LbGameActivity";
    //-----------------------------------gameTaskCenter-----------------------------------//
    public static final String FRAGMENT_TASK_CENTER = "/moduleGameTaskCenter/TaskCenterFragment";
    /**
     * TaskCenterFragment2 is a separate route from TaskCenterFragment; the trailing digit alone
     * tells them apart.
     */
    public static final String FRAGMENT_TASK_CENTER2 = "/moduleGameTaskCenter/TaskCenterFragment2";
    public static final String ACTIVITY_TASK_CENTER = "/moduleGameTaskCenter/TaskCenterActivity";
    //-----------------------------------gameDebris-----------------------------------//
    public static final String ACTIVITY_DEBRIS = "/gameDebris/DebrisActivity";
    //-----------------------------------gameCard-----------------------------------//
    public static final String ACTIVITY_CARD = "/gameCard/CardActivity";
    //-----------------------------------gameEarnHealth-----------------------------------//
    public static final String FRAGMENT_EARN_HEALTH = "/moduleGameEarnHealth/EarnHealthFragment";
    /**
     * EarnHealthMainActivity shares the moduleGameEarnHealth group with its fragment.
     */
    public static final String ACTIVITY_EARN_HEALTH = "/moduleGameEarnHealth/EarnHealthMainActivity";
    //-----------------------------------gameGgl-----------------------------------//
    public static final String FRAGMENT_GGL = "/moduleGameGgl/GglFragment";
    /**
     * The activity path uses GGLMainActivity while the fragment uses GglFragment. Path matching is
     * case-sensitive, so each string must match its target's registered text exactly.
     */
    public static final String ACTIVITY_GGL = "/moduleGameGgl/GGLMainActivity";
    //-----------------------------------gameGuessIdiom-----------------------------------//
    public static final String FRAGMENT_GUESSIDIOM = "/moduleGameGuessIdiom/GuessIdiomFragment";
    public static final String ACTIVITY_GUESSIDIOM = "/moduleGameGuessIdiom/GuessIdiomMainActivity";
    /**
     * This name starts with a lowercase letter, unlike the other names in the file, and must be
     * written that way wherever it is matched.
     */
    public static final String ACTIVITY_IDIOM_INTERPRETATION = "/moduleGameGuessIdiom/idiomInterpretationActivity";
    //-----------------------------------gameTurntable-----------------------------------//
    public static final String FRAGMENT_TURNTABLE = "/moduleGameTurntable/TurntableFragment";
    /**
     * The turntable fragment and activity form a pair in the moduleGameTurntable group.
     */
    public static final String ACTIVITY_TURNTABLE = "/moduleGameTurntable/TurntableMainActivity";
    //-----------------------------------gameSleep-----------------------------------//
    public static final String FRAGMENT_SLEEP_MAIN = "/moduleSleep/SleepMainFragment";
    /**
     * The sleep module has three fragment and activity pairs, main, article and picture, all in
     * the moduleSleep group.
     */
    public static final String ACTIVITY_SLEEP_MAIN = "/moduleSleep/SleepMainActivity";
    public static final String FRAGMENT_SLEEP_ARTICLE = "/moduleSleep/SleepArticleFragment";
    public static final String ACTIVITY_SLEEP_ARTICLE = "/moduleSleep/SleepArticleActivity";
    public static final String FRAGMENT_SLEEP_PICTURE = "/moduleSleep/SleepPictureFragment";
    /**
     * The field name is mixed case as written, so code referring to it must use
     * ACTIVITY_SLEEP_PICTUrE exactly.
     */
    public static final String ACTIVITY_SLEEP_PICTUrE = "/moduleSleep/SleepPictureActivity";
    //-----------------------------------moduleModuleBox-----------------------------------//
    public static final String FRAGMENT_BOX_HOME = "/moduleModuleBox/BoxHomeFragment";
    /**
     * The box home fragment and BoxMainActivity share the moduleModuleBox group.
     */
    public static final String ACTIVITY_BOX_HOME = "/moduleModuleBox/BoxMainActivity";
    //-----------------------------------moduleCoreFindyr-----------------------------------//
    public static final String FRAGMENT_FINDYR_MAIN = "/moduleCoreFindyr/FindyrFragment";
    public static final String ACTIVITY_FINDYR_MAIN = "/moduleCoreFindyr/FindyrMainActivity";
    /**
     * A third route in the moduleCoreFindyr group, with the crowdsourcing fragment name spelled as
     * shown.
     */
    public static final String FRAGMENT_FINDYR_COROWDSOURCING_MAIN = "/moduleCoreFindyr/FindyrCorowdsourcingFragment";
    //-----------------------------------moduleCoreVideo-----------------------------------//
    public static final String ACTIVITY_VIDEOMAINLISTACTIVITY = "/moduleCoreVideo/VideoMainListActivity";
    /**
     * The video details fragment and activity differ only by their Fragment or Activity suffix.
     */
    public static final String FRAGMENT_VIDEODETAILS = "/moduleCoreVideo/VideoDetailsFragment";
    public static final String ACTIVITY_VIDEODETAILS = "/moduleCoreVideo/VideoDetailsActivity";
    //-----------------------------------moduleCoreJOKE-----------------------------------//
    public static final String FRAGMENT_JOKE_MAIN = "/moduleCoreJOKE/HomeFragment";
    /**
     * The joke and bells blocks both end their paths in /HomeFragment and /MainActivity. Their
     * first segments differ, so the full paths stay distinct.
     */
    public static final String ACTIVITY_JOKE_MAIN = "/moduleCoreJOKE/MainActivity";
    //-----------------------------------moduleCoreBells-----------------------------------//
    public static final String FRAGMENT_BELLS_MAIN = "/moduleCoreBells/HomeFragment";
    /**
     * Same names as the joke module's routes, told apart only by the moduleCoreBells group.
     */
    public static final String ACTIVITY_BELLS_MAIN = "/moduleCoreBells/MainActivity";
    //-----------------------------------moduleInvitation-----------------------------------//
    public static final String ACTIVITY_INVITATION = "/moduleInvitation/InvitationActivity";
    /**
     * The invitation activity and six web fragments, for messages, circle, article and mine pages,
     * all sit in the moduleInvitation group.
     */
    public static final String FRAGMENT_WEBMESSAGE1 = "/moduleInvitation/WebMessage1Fragment";
    public static final String FRAGMENT_WEBMESSAGE2 = "/moduleInvitation/WebMessage2Fragment";
    public static final String FRAGMENT_WEBCIRCLE = "/moduleInvitation/WebCircleFragment";
    public static final String FRAGMENT_WEBARTICLE = "/moduleInvitation/WebArticleFragment";
    public static final String FRAGMENT_WEBMINE1 = "/moduleInvitation/WebMine1Fragment";
    /**
     * Last of the moduleInvitation entries; WebMine1Fragment and WebMine2Fragment differ only by
     * their digit.
     */
    public static final String FRAGMENT_WEBMINE2 = "/moduleInvitation/WebMine2Fragment";
    //-----------------------------------common-----------------------------------//
    public static final String COMMON_BASEWEBACTIVITY = "/common/BaseWebActivity";
}
