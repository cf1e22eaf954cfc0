/*
 * Keeps the latest device coordinates in one process-wide instance: startLocating picks an enabled
 * provider through selectProvider, checks location permission, then registers locationListener.
 * The listener's callbacks overwrite longitude and latitude, which getLongitude and getLatitude
 * return, so both read 0.0 until the first fix arrives.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.garnorio.common.util.LogUtil;

import java.util.List;

public class LocationHelper {

  public double longitude;
  public double latitude;
  public String provider;


  /**
   * The nested holder creates the single instance when Holder is first used, and the outer
   * getInstance hands that instance out.
   */
  public static class Holder {

    public static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
      return instance;
    }
  }

  public static LocationHelper getInstance() {
    return Holder.getInstance();
  }

  /**
   * 定义 LocationListener 接口对象
   */
  public LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      // Each fix overwrites both fields, and earlier values are not kept.
      LocationHelper.this.longitude = location.getLongitude();
      LocationHelper.this.latitude = location.getLatitude();
      logLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  };


  /**
   * 根据提供者来开启定位
   *
   * @param context 上下文对象，用来获得系统服务
   */
  public void startLocating(Context context) {
    //获得定位服务实例
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    //选择定位类型
    if (!selectProvider(context)) {
      // With no enabled provider, returns before the permission check and requests nothing,
      // leaving the stored provider as it was.
      return;
    }
    //检查是否开启了定位权限
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      // Either fine or coarse permission is enough; with neither, returns silently without
      // requesting updates.
      return;
    }
    //设置监听，根据提供者类型、最小时间间隔(毫秒)、最小位置间隔(米)、位置监听接口
    locationManager.requestLocationUpdates(provider, 30 * 1000L, 10.0F, locationListener);
  }


  /**
   * @return 是否找到可用的定位类型
   */
  public boolean selectProvider(Context context) {
    //获得定位服务实例
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // This local shadows the field, and only a successful pick is copied to this.provider at the
    // end.
    String provider;
    //验证是否开启定位类型
    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    //定位检测 查询所有可用的定位
    List<String> providers = locationManager.getProviders(true);
    //判断网络数据定位方式
    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      // Network is preferred, then GPS, then passive; for example, with both GPS and network
      // enabled, network is chosen.
      provider = LocationManager.NETWORK_PROVIDER;
      //判断GPS数据定位方式
    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
      provider = LocationManager.GPS_PROVIDER;
      //被动获取定位
    } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
      provider = LocationManager.PASSIVE_PROVIDER;
    } else {
      LogUtil.d("未开启定位", true);
      // Returns false without touching the stored provider.
      return false;
    }
    this.provider = provider;
    return true;
  }


  /**
   * @return 获取存储的经度信息
   */
  public double getLongitude() {
    // Stays 0.0 until the first fix reaches the listener.
    return longitude;
  }

  /**
   * @return 获取存储的纬度信息
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * 记录经纬度信息
   *
   * @param location 包含位置信息的实体类
   */
  public final void logLocation(Location location) {
    // Logs longitude first, then latitude, separated by two spaces.
    Log.i("定位经纬度信息", String.valueOf(location.getLongitude()) + "  " + String.valueOf(location.getLatitude()));
  }



}
