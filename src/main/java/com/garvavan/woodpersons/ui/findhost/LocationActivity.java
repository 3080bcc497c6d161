/*
 * Hosts a WebView that either lets the user pick a place on a map web page or shows a route to a
 * given address. The static setAction overloads start the activity for a result and tag the intent
 * with ARG_FROM 1 or 2; initView reads that tag and calls getLocation for picking or goToLocation
 * for routing. In picking mode a WebViewClient intercepts the page's redirect to the callback URL,
 * parses the chosen place into a UserCardBean and returns it under "COMPANYADDRESS" with
 * RESULT_OK. The other helpers build deep-link intents for external map apps and check whether a
 * package is installed.
 */
package com.garvavan.woodpersons.ui.findhost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.UserCardBean;
import com.garvavan.woodpersons.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity{

  /**
   * Filled by LocationActivity_ViewBinding and cleared by its unbind, so it is only usable while
   * bound.
   */
  @BindView(R.id.webview_location)
  WebView mWebView;
  private static String ARG_FROM = "from";
  private static String ARG_LONGITUDE = "longitude";
  private static String ARG_LATITUDE = "latitude";
  private static String ARG_ADDRESS = "address";

  /**
   * Picking mode: ARG_FROM is always 1 and from is used only as the request code returned to
   * onActivityResult; context must be an Activity because it is cast to start the activity for a
   * result.
   */
  public static void setAction(Context context, String longitude,String latitufde, int from){
    Intent intent = new Intent(context, LocationActivity.class);
    intent.putExtra(ARG_LONGITUDE, longitude);
    intent.putExtra(ARG_LATITUDE, latitufde);
    intent.putExtra(ARG_FROM,1);
    ((Activity) context).startActivityForResult(intent, from);
  }
  /**
   * Routing mode: ARG_FROM 2 makes initView call goToLocation with the address as the destination
   * name.
   */
  public static void setAction(Context context, String address,String longitude,String latitufde, int from){
    Intent intent = new Intent(context, LocationActivity.class);
    intent.putExtra(ARG_LONGITUDE, longitude);
    intent.putExtra(ARG_LATITUDE, latitufde);
    intent.putExtra(ARG_ADDRESS,address);
    intent.putExtra(ARG_FROM,2);
    ((Activity) context).startActivityForResult(intent, from);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_location;
  }

  @Override
  public void initPresenter() {
  }

  @Override
  public void initView() {
    String longitude = getIntent().getStringExtra(ARG_LONGITUDE);
    String latitude = getIntent().getStringExtra(ARG_LATITUDE);
    // Defaults to 1, so an intent without ARG_FROM opens the picker.
    int showType = getIntent().getIntExtra(ARG_FROM,1);
    if (showType == 1) {
      getLocation(longitude, latitude);
    }else {
      goToLocation(getIntent().getStringExtra(ARG_ADDRESS),longitude,latitude);
    }

  }

  /**
   * 调取转乘
   * @param eword
   * @param spiontX
   * @param spiontY
   */
  private void goToLocation(String eword, String spiontX,String spiontY){
    // The destination name is URL-encoded, but the coordinates are inserted as given, and the
    // start point is written into the URL instead of being read from the device.
    String url = "https://apis.map.qq.com/tools/routeplan/eword="+Uri.encode(eword)+"&epointx="+spiontX+"&epointy="+spiontY+"&sword=我的位置&spointx=112.56566&spointy=37.73605?referer=myapp&key=YOUR_TENCENT_MAP_KEY";
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSavePassword(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
    webSettings.setAllowFileAccess(false);
    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    mWebView.setVerticalScrollbarOverlay(true);
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Other URLs load inside this WebView; returning true in both branches keeps the system
        // from passing any link to another app, and the callback URL is simply dropped.
        if(!url.startsWith("http://callback")){
          view.loadUrl(url);
        }
        return true;
      }
    });
    //加载唯一标识的URL
    mWebView.loadUrl(url);
  }

  /**
   * 选择地址
   */
  private void getLocation(String longitude,String latitude){
    //唯一标识的URL，记得替换
    String key = "YOUR_TENCENT_MAP_KEY";
    String url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback"+"&key="+key+"&referer=myapp";
    // Coordinates are appended only when both are non-empty, latitude first: latitude 37.7 and
    // longitude 112.5 give coord=37.7,112.5.
    if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
      url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback"+"&key="+key+"&referer=myapp"+"&coord="+latitude+","+longitude;
    }
    Log.e(TAG, "getLocation: " + url );
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSavePassword(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
    webSettings.setAllowFileAccess(false);
    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
    mWebView.setVerticalScrollbarOverlay(true);
    // 拦截回调地址，解析选中的位置并返回
    mWebView.setWebViewClient(new WebViewClient() {
      @SuppressWarnings("deprecation")
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(!url.startsWith("http://callback")){
          view.loadUrl(url);
        }else {
          // The URL is parsed first and each query value is decoded on its own. latng has the form
          // "lat,lng", so index 0 is latitude and index 1 is longitude. Values are decoded as
          // UTF-8.
          Uri uri = Uri.parse(url);
          String latlng = uri.getQueryParameter("latng");
          String[] latLng = latlng.split(",");
          String mLatitude = latLng[0];
          String mLongitude = latLng[1];
          String address = uri.getQueryParameter("addr");
          String name = uri.getQueryParameter("name");
          String city = uri.getQueryParameter("city");
          // The bean goes into the intent as an extra, so UserCardBean has to be Serializable or
          // Parcelable for putExtra to accept it.
          UserCardBean selectAddress = new UserCardBean(city,address,name,mLongitude,mLatitude);
          Intent intent = new Intent();
          intent.putExtra("COMPANYADDRESS", selectAddress);
          // The caller's onActivityResult receives RESULT_OK and the bean under the request code
          // given to setAction; finish then closes the picker.
          setResult(RESULT_OK,intent);
          finish();
        }
        return true;
      }
    });
    //加载唯一标识的URL
    mWebView.loadUrl(url);
  }

  /**
   * 跳转至百度地图
   */
  private void gotoBaiDuMap(){
    // Builds a navigation deep link with a fixed query and gcj02 coordinates; startActivity throws
    // ActivityNotFoundException if no installed app handles the scheme.
    StringBuffer buffer = new StringBuffer();
    buffer.append("baidumap://map/navi")
        .append("?coord_type=gcj02")
        .append("&query=")
        .append("长宁图书馆")
        .append("&src=")
        .append(getPackageName());
    Intent intent = new Intent();
    intent.setData(Uri.parse(buffer.toString()));
    startActivity(intent);
  }

  /**
   * 跳转至高德地图
   * @param eword
   * @param spiontX
   * @param spiontY
   */
  private void gotoGaoDeMap(String eword, String spiontX,String spiontY,String locationName){
    StringBuffer uri = new StringBuffer();
    uri.append("androidamap://navi")
        .append("?sourceApplication=")
        .append(getString(R.string.app_name))
        .append("&lat="+spiontY)
        .append("&lon="+spiontX)
        .append("&dev=0");
    Intent intent = new Intent();
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // Setting the package limits the intent to that one app, so the launch fails when it is not
    // installed; isAvilible can check that first.
    intent.setPackage("com.autonavi.minimap"); //高德地图包名
    intent.setData(Uri.parse(uri.toString()));
    startActivity(intent);
  }

  /**
   * 腾讯地图
   */
  private void gotoTencentMap(String eword, String spiontX,String spiontY,String locationName){
    StringBuffer uri = new StringBuffer();
    // The destination name is appended unencoded, and tocoord lists spiontY before spiontX, the
    // same lat,lng order the picker callback uses.
    uri.append("qqmap://map/routeplan")
        .append("?type=drive")
        .append("&to="+eword)
        .append("&tocoord="+spiontY+","+spiontX)
        .append("&referer=你的key");
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(uri.toString()));
    startActivity(intent);
  }

  /**
   * 判断是否安装了指定包名的应用
   * @param context
   * @param packageName 应用包名
   * @return
   */
  public static boolean isAvilible(Context context, String packageName) {
    //获取packagemanager
    final PackageManager packageManager = context.getPackageManager();
    //获取所有已安装程序的包信息
    List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
    //用于存储所有已安装程序的包名
    List<String> packageNames = new ArrayList<String>();
    //从pinfo中将包名字逐一取出，压入pName list中
    if(packageInfos != null){
      // Gathers every installed package name and then makes one contains check; a null package
      // list yields false.
      for(int i = 0; i < packageInfos.size(); i++){
        String packName = packageInfos.get(i).packageName;
        packageNames.add(packName);
      }
    }
    //判断packageNames中是否有目标程序的包名，有true，没有false
    return packageNames.contains(packageName);
  }

}
