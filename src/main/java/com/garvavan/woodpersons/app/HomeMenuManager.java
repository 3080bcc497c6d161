/*
 * Builds the app's menu lists from fixed tables of string resource ids, icon resource ids and
 * numeric menu ids, held in static parallel arrays. Each load method walks one group of arrays by
 * index and resolves titles, and remarks where used, through the application context's resources.
 * It wraps each row in a new HomeMenu and returns a fresh list on every call. The publish-type
 * loaders also take the user's rights and append extra entries for the right values they
 * recognise. Resources are read at call time, so the application context must be available
 * whenever a loader runs.
 */
package com.garvavan.woodpersons.app;

import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.basebean.RightBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static. Arrays at the same index describe one menu row, so a new row needs an
 * entry at the same position in every array its loader reads. If one of those arrays is shorter
 * than the title array that sets the loop length, the loop throws ArrayIndexOutOfBoundsException.
 */
public class HomeMenuManager {
    //菜单标签
    private static int[] mHomeTitles = {R.string.home_railway_goods,
            R.string.home_ai_find_goods,
            R.string.home_subscribe_info,
            R.string.home_e_railway_trail,
            R.string.home_volume_calculator};
    //菜单ICON
    private static int[] mHomeIconIds = {R.drawable.home_railway_goods,
            R.drawable.home_ai_find_goods,
            R.drawable.home_subscribe_info,
            R.drawable.home_e_railway_trail,
            R.drawable.home_volume_calculator};
    //菜单编号(ID)
    private static int[] mHomeMenuIds = {11, //铁运信息
            12,
            13,
            14,
            15};

    /**
     * Builds the home "more" list from the four mHomeMoreMenu arrays declared at the end of the
     * class, using the constructor that takes a trailing remark string. The loop length comes from
     * the title array, so the icon, id and remark arrays must be at least that long. With the
     * current six rows, the first entry has id 56 and the last has id 58.
     */
    public static List<HomeMenu> loadHomeMoreMenuList() {
        List<HomeMenu> mHomeMenueList = new ArrayList<>();
        // The arrays declared further down are already filled when this runs, because all static
        // initialisers finish before any static method of the class can be called.
        for (int i = 0; i < mHomeMoreMenuTitles.length; i++) {
            mHomeMenueList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mHomeMoreMenuTitles[i]), mHomeMoreMenuIconIds[i], mHomeMoreMenuMenuIds[i], MyApp.getAppContext().getResources().getString(mHomeMoreMenuRemark[i])));

        }

        return mHomeMenueList;
    }

    /**
     * 生成List
     *
     * @return
     */
    public static ArrayList<HomeMenu> loadHomeMenuList() {
        ArrayList<HomeMenu> mHomeMenueList = new ArrayList<>();
        // Yields five rows. For example, index 0 gives the resolved home_railway_goods title, its
        // drawable and id 11. The three-argument constructor carries no remark.
        for (int i = 0; i < mHomeTitles.length; i++) {
            mHomeMenueList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mHomeTitles[i]), mHomeIconIds[i], mHomeMenuIds[i]));

        }
        return mHomeMenueList;
    }

    /**
     * Two railway types with ids 21 and 22, whose icons come from mipmap rather than drawable
     * resources. The trailing comma in the title initialiser adds no element.
     */
    private static int[] mRailwayTitles = {R.string.railway_mzl,
            R.string.railway_elht,};
    //小图标
    private static int[] mRailwayIconIds = {R.mipmap.ic_railway_mzl,
            R.mipmap.ic_railway_elht};
    //菜单ID
    private static int[] mRailwayMenuIds = {21,
            22};

    /**
     * Uses the same index walk as loadHomeMenuList over the railway arrays and yields two entries.
     */
    public static ArrayList<HomeMenu> loadRailwayTypeList() {
        ArrayList<HomeMenu> mTypeList = new ArrayList<>();
        for (int i = 0; i < mRailwayTitles.length; i++) {
            mTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mRailwayTitles[i]), mRailwayIconIds[i], mRailwayMenuIds[i]));
        }
        return mTypeList;
    }

    /**
     * Display-type titles. Index 0 maps to id 1 and index 1 maps to id 0, so an entry's id is not
     * its position.
     */
    private static int[] mShowTypeTitles = {R.string.railway_show_lie,
            R.string.railway_show_pos,};

    //菜单ID
    private static int[] mShowTypeIds = {1,
            0};

    /**
     * When isMzl is true, returns the two display types built with the two-argument constructor
     * (title and id, no icon). Otherwise returns a single entry with a fixed literal label and id
     * 2. Either way the list is never empty.
     */
    public static ArrayList<HomeMenu> loadRailwayShowTypeList(boolean isMzl) {
        ArrayList<HomeMenu> mTypeList = new ArrayList<>();
        if (isMzl) {
            for (int i = 0; i < mShowTypeTitles.length; i++) {
                mTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mShowTypeTitles[i]), mShowTypeIds[i]));
            }
        } else {
            mTypeList.add(new HomeMenu("\u6ca1\u6709\u5bfc\u822a", 2));
        }
        return mTypeList;
    }


    //发布类型标签
    private static int[] mPublishTypeTitles_old = {R.string.publish_type_train,
            R.string.publish_type_goods_old,
            R.string.publish_type_msg_old,
            R.string.publish_type_video};
    //菜单ICON
    private static int[] mPublishTypeIconIds = {R.drawable.home_railway_goods,
            R.mipmap.ic_publish_overseas,
            R.drawable.home_subscribe_info,
            R.mipmap.ic_publish_openstore};

    //发布类型菜单ID
    private static int[] mPublishTypeMenuIds_old = {41,
            42,
            43,
            44,};


    /**
     * Older publish list: four default entries with icons and ids 41 to 44. Then one extra entry
     * is added for each right equal to OPERATOR (index 0, id 45) or UPLOADVIDEO (index 1, id 46),
     * taking its icon from the special icon array. menueList must be non-null. Other right values
     * are skipped, and a repeated right adds its entry again.
     */
    public static ArrayList<HomeMenu> loadPublishTypeList_old(List<RightBean> menueList) {
        ArrayList<HomeMenu> mPublishTypeList = new ArrayList<>();
        for (int i = 0; i < mPublishTypeTitles_old.length; i++) {
            mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_old[i]), mPublishTypeIconIds[i], mPublishTypeMenuIds_old[i]));
        }
        // The size check only skips the loop, so an empty rights list yields just the four
        // defaults.
        if (menueList.size() > 0) {
            for (RightBean menueBean : menueList) {
                // equals is called on the right value itself, so each RightBean reaching this loop
                // needs a non-null value.
                if (menueBean.getRightvalue().equals("OPERATOR")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[0]), mPublishTypeIconIds_special[0], mPublishTypeMenuIds_special[0]));
                } else if (menueBean.getRightvalue().equals("UPLOADVIDEO")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[1]), mPublishTypeIconIds_special[1], mPublishTypeMenuIds_special[1]));
                }
            }
        }
        return mPublishTypeList;
    }

    //发布类型标签(默认的)
    private static int[] mPublishTypeTitles = {R.string.publish_type_train,
            R.string.publish_type_goods,
            R.string.publish_type_msg,
            R.string.publish_type_buy};
    //发布类型标签remark
    private static int[] mPublishTypeRemarks = {R.string.publish_type_train_remark,
            R.string.publish_type_goods_remark,
            R.string.publish_type_msg_remark,
            R.string.publish_type_buy_remark};
    //发布类型标签(新的权限 ID)
    private static int[] mPublishTypeMenuIds = {41,
            42,
            43,
            59,};
    //特殊权限的
    private static int[] mPublishTypeTitles_special = {R.string.publish_type_operator,
            R.string.publish_type_uploadvideo,
            R.string.publish_type_operator_product,
            R.string.publish_type_operator_store_product,
            R.string.publish_type_send_mzl_message,
            R.string.publish_type_operator_upload_excel,
            R.string.publish_type_send_mzl_arrive_plan,
            R.string.publish_type_send_elht_arrive_plan,
            R.string.publish_type_pic_ocr,
            R.string.publish_type_pic_ocr_ali_agent,
            R.string.publish_type_pic_ocr_ali_carpos};
    //特殊权限标签remark
    private static int[] mPublishTypeRemarks_special = {R.string.publish_type_operator_remark,
            R.string.publish_type_uploadvideo_remark,
            R.string.ppublish_type_operator_product_remark,
            R.string.ppublish_type_operator_store_product_remark,
            R.string.publish_type_send_mzl_message_remark,
            R.string.publish_type_operator_upload_excel_remark,
            R.string.publish_type_send_mzl_arrive_plan_remark,
            R.string.publish_type_send_elht_arrive_plan_remark,
            R.string.publish_type_pic_ocr_remark,
            R.string.publish_type_pic_ocr_ali_agent_remark,
            R.string.publish_type_pic_ocr_ali_carpos_remark};
    //特殊权限ICON
    private static int[] mPublishTypeIconIds_special = {R.drawable.home_volume_calculator,
            R.mipmap.ic_publish_openstore,
            R.mipmap.ic_publish_openstore};


    //特殊权限的菜单ID
    private static int[] mPublishTypeMenuIds_special = {45,
            46,
            47,
            48,
            49,
            50,
            51,
            52,
            60,
            61,
            62};

    /**
     * Current publish list: four default entries built from title, remark and id (41, 42, 43, 59),
     * then special entries in the order the rights arrive. Each recognised right value selects one
     * index into the parallel special title, remark and id arrays. This path reads no icon array.
     */
    public static ArrayList<HomeMenu> loadPublishTypeList(List<RightBean> menueList) {
        ArrayList<HomeMenu> mPublishTypeList = new ArrayList<>();
        for (int i = 0; i < mPublishTypeTitles.length; i++) {
            mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles[i]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks[i]), mPublishTypeMenuIds[i]));
        }
        // Example: rights UPLOADVIDEO then OPERATOR give six entries with ids 41, 42, 43, 59, 46,
        // 45. An unrecognised value adds nothing, and a repeated value adds a duplicate entry.
        if (menueList.size() > 0) {
            for (RightBean menueBean : menueList) {
                // The chain maps OPERATOR to index 0 and continues in order up to OCRCARNUMPOSPIC
                // at index 10. A new right therefore needs a branch here plus a matching slot in
                // the special title, remark and id arrays.
                if (menueBean.getRightvalue().equals("OPERATOR")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[0]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[0]), mPublishTypeMenuIds_special[0]));
                } else if (menueBean.getRightvalue().equals("UPLOADVIDEO")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[1]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[1]), mPublishTypeMenuIds_special[1]));
                } else if (menueBean.getRightvalue().equals("OPERATORPRODUCT")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[2]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[2]), mPublishTypeMenuIds_special[2]));
                } else if (menueBean.getRightvalue().equals("OPERATORSTOREPRODUCT")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[3]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[3]), mPublishTypeMenuIds_special[3]));
                } else if (menueBean.getRightvalue().equals("SENDMZLMESSAGE")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[4]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[4]), mPublishTypeMenuIds_special[4]));
                } else if (menueBean.getRightvalue().equals("OPERATORTRAINEXCEL")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[5]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[5]), mPublishTypeMenuIds_special[5]));
                } else if (menueBean.getRightvalue().equals("SENDMZLDHJH")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[6]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[6]), mPublishTypeMenuIds_special[6]));
                } else if (menueBean.getRightvalue().equals("SENDELHTDHJH")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[7]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[7]), mPublishTypeMenuIds_special[7]));
                } else if (menueBean.getRightvalue().equals("OPERATOROCRPIC")) {
                    // The three OCR rights use indices 8 to 10, whose ids are 60, 61 and 62 rather
                    // than following on from 52.
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[8]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[8]), mPublishTypeMenuIds_special[8]));
                } else if (menueBean.getRightvalue().equals("OCRAGENTPIC")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[9]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[9]), mPublishTypeMenuIds_special[9]));
                } else if (menueBean.getRightvalue().equals("OCRCARNUMPOSPIC")) {
                    mPublishTypeList.add(new HomeMenu(MyApp.getAppContext().getResources().getString(mPublishTypeTitles_special[10]), MyApp.getAppContext().getResources().getString(mPublishTypeRemarks_special[10]), mPublishTypeMenuIds_special[10]));
                }

            }
        }

        return mPublishTypeList;
    }

    //首页更多的菜单标签
    private static int[] mHomeMoreMenuTitles = {R.string.home_more_menu_find_resourse,
            R.string.home_more_menu_arrive_plan_mzl,
            R.string.home_more_menu_calcultor,
            R.string.home_more_menu_price,
            R.string.home_more_menu_wood_info,
            R.string.home_more_menu_wood_buy};

    //首页更多的菜单icon
    private static int[] mHomeMoreMenuIconIds = {R.drawable.ic_home_more_menu_find_host,
            R.drawable.ic_home_more_arrive_mzl,
            R.drawable.ic_home_more_calclutor,
            R.drawable.ic_home_more_price,
            R.drawable.ic_home_more_menu_woodinfo,
            R.drawable.ic_home_more_buy};


    //首页更多的菜单ID
    private static int[] mHomeMoreMenuMenuIds = {56,
            55,
            54,
            53,
            57,
            58};

    //首页更多的标题介绍
    private static int[] mHomeMoreMenuRemark = {R.string.home_more_menu_find_resourse_remark,
            R.string.home_more_menu_arrive_plan_mzl_remark,
            R.string.home_more_menu_calcultor_remark,
            R.string.home_more_menu_price_remark,
            R.string.home_more_menu_wood_info_remark,
            R.string.home_more_menu_wood_buy_remark};
}
