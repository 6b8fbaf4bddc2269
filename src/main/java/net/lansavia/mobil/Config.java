/*
 * Holds compile-time settings for the app: request URL prefixes for two post sources, item counts,
 * feature and ad switches, and names shared with the push-notification code. Most URL strings end
 * in an open query parameter such as page=, search=, category= or id=, or in a path segment, so
 * callers append the value before sending the request. The wordpress.com REST URLs are built by
 * concatenating SITE_URL. Every field is a constant expression, so classes that use these values
 * get them inlined when they are compiled.
 */
package net.lansavia.mobil;

public class Config {

    //****SITE URL*************************
    public static final String SITE_URL = "news.example";

    /**
     * The news.example /api/ prefixes differ in endpoint and count: 10 for the latest list, 8 for
     * hot items and 5 for the carousel. These counts repeat PER_PAGE, HOT_ITEM_COUNT and
     * CAROUSEL_ITEM_COUNT, so changing a constant alone leaves the matching URL unchanged.
     */
    static final String jlatest = "http://news.example/api/get_recent_posts/?count=10&include=id,title,thumbnail,date,categories,author&page=";
    static final String jhotItems = "http://news.example/api/get_recent_posts/?count=8&include=id,title,thumbnail,date,categories,author&page=";
    static final String jcarousel = "http://news.example/api/get_recent_posts/?count=5&include=id,title,thumbnail,date,categories,author&page=";
    static final String jCategoryPosts = "http://news.example/api/get_category_posts/?count=10&include=id,title,thumbnail,date,categories,author&page=";
    static final String horizontalScrollingPostUrl = "http://news.example/api/get_category_posts/?number=10&include=id,title,thumbnail,date,categories,author&slug=வணிகம்&page=";
    /**
     * Same five-post query against the wordpress.com REST API, where the limit is number= and the
     * image field is featured_image instead of thumbnail.
     */
    static final String carousel = "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/?number=5&fields=ID,title,featured_image,date,categories,author&page=";
    static final String carouselPostUrl = "http://news.example/api/get_category_posts/?number=5&include=id,title,thumbnail,date,categories,author&slug=வணிகம்&page=";
    /**
     * Ends at /posts/ so a post ID is appended; singleFromSlug instead ends at slug: for lookup by
     * slug.
     */
    static final String singlePost = "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/";
    static final String singleFromSlug = "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/slug:";
    static final String hotItems = "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/?number=8&fields=ID,title,featured_image,date,categories,author&page=";
    /**
     * These two have no page= parameter; the value appended after category= or search= is the only
     * open parameter.
     */
    static final String categoryPostList = "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/?number=10&fields=ID,title,featured_image,date,categories,author&category=";
    static final String searchPostList =  "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/?number=10&fields=ID,title,featured_image,date,categories,author&search=";
    static final String hpLatest = "https://public-api.wordpress.com/rest/v1.1/sites/" + SITE_URL + "/posts/?number=10&fields=ID,title,featured_image,date,categories,author&page=";
    static final String jsinglePost = "http://news.example/api/get_post/";
    /**
     * Ends at id= so the post ID is appended; include=comments asks the endpoint to return the
     * post's comments.
     */
    static final String jComment = "http://news.example/api/get_post/?include=comments&id=";
    static final String jSearch = "http://news.example/api/get_search_results/?count=10&include=id,title,thumbnail,date,categories,author&search=";
    /**
     * Ends at post_id=, so the post ID is appended.
     */
    static final String postComment = "http://news.example/api/respond/submit_comment/?post_id=";
    static final String jcatList = "http://news.example/api/get_category_index/?number=10&include=id,title,post_count&page=";
    /**
     * Category index returning ID, name and post count; this one uses REST v1 rather than v1.1.
     */
    static final String categorylist = "https://public-api.wordpress.com/rest/v1/sites/" + SITE_URL + "/categories/?number=10&fields=ID,name,post_count&page=";

    //********* Needed only for Handpicked section *************
    static final String freshlyPressedPostUrl = "";


    //********* Needed only for Home section *********************
    static final String[] categoriesOnHome = {

    };


    static final String suggestionPrefs = "suggestions";


    static final boolean useJetpack = true;
    static final boolean disableSignUpSignIn = true;


    //ADS
    static final boolean disbleInterstitialAd = false; //set this to false or true as per your requirement
    static final boolean disableBannerAd = false; //set this to false or true as per your requirement


    static final String apiBase = "api";
    static final boolean disableIntroScreen = false;  //set this to false or true as per your requirement
    static final boolean fullSizeImage = true;  // set this to true or false as per your requirement

    /**
     * Page sizes as numbers: 5 carousel posts, 10 posts per list page, 8 hot items.
     */
    static final int CAROUSEL_ITEM_COUNT = 5;
    static final int PER_PAGE = 10;
    static final int HOT_ITEM_COUNT = 8;

    // global topic to receive app wide push notifications
    static final String TOPIC_GLOBAL = "global";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Local broadcast action that IntroActivity registers its receiver for and checks again in
     * onReceive.
     */
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SHARED_PREF = "LansaViaMobil_lansavia.net";
    /**
     * IntroActivity posts every push notification under NOTIFICATION_ID, so a new one replaces the
     * one already shown instead of stacking.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;


}
