/*
 * Opens driving navigation in an installed third-party map app. openMap checks installed packages
 * through isAvilible, preferring the Tencent map app, then Gaode, and otherwise shows a centred
 * toast. Each goto method builds that app's URI scheme from the destination and passes it to
 * startActivity on the given context.
 */
package com.garvavan.woodpersons.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 定位管理器
 */

public class LocationManager {
    /**
     * Package names matched against the installed list. openMap checks the Tencent and Gaode
     * names.
     */
    public static String PACKAGE_GAODE = "com.autonavi.minimap";
    public static String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static String PACKAGE_TENTXUN = "com.tencent.map";

    //检测应用是否安装
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Copies every installed package name into a list, then contains compares them
            // exactly, so the check needs the full, case-matching package name. A null package
            // list leaves the names empty, and the method returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Longitude and latitude are appended to the URIs as given, so they must already be in the
     * form the map app expects.
     */
    public static void openMap(Context context, String desName, String longitude, String latitude) {
        if (isAvilible(context, PACKAGE_TENTXUN)) {
            gotoTencentMap(context, desName, longitude, latitude);
        } else if (isAvilible(context, PACKAGE_GAODE)) {
            gotoGaoDeMap(context, longitude, latitude);
        } else {
            ToastUtils.showInCenter(context, "\u8bf7\u5b89\u88c5\u817e\u8baf\u5730\u56fe\u6216\u9ad8\u5fb7\u5730\u56fe");
        }
    }

    private static void gotoGaoDeMap(Context context, String longitude, String latitude) {
        // The navigation URI carries the app's own name as source, the latitude, the longitude,
        // and dev=0. The intent is pinned to the Gaode package, so only that app can receive it.
        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://navi")//开始导航
                .append("?sourceApplication=")//第三方调用应用名称
                .append(context.getResources().getString(R.string.app_name))//app名称
                .append("&lat=").append(latitude)//纬度，不可或缺
                .append("&lon=").append(longitude)//经度，不可或缺
                .append("&dev=0");//起终点经纬度是否加密，0 表示不加密

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    private static void gotoTencentMap(Context context, String desName, String longitude, String latitude) {
        // Driving route-plan URI. Only the destination name is URI-encoded, and tocoord lists
        // latitude before longitude, the reverse of the method's parameter order.
        StringBuffer stringBuffer = new StringBuffer()
                .append("qqmap://map/routeplan")
                .append("?type=drive")//固定写死
                .append("&to=").append(Uri.encode(desName))
                //终点 不可省略
                .append("&tocoord=").append(latitude).append(",").append(longitude)
                //终点 与 &to= 二者选其一。建议都写
                .append("&referer=").append("YOUR_TENCENT_MAP_KEY");
        //开发者申请的appkey
        Intent intent = new Intent();
        // No package is set here, so the ACTION_VIEW intent is resolved by the qqmap scheme alone.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }
}
