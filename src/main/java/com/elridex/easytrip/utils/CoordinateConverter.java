/*
 * Converts a point between WGS-84, GCJ-02 and Baidu BD-09 by measuring, through the Baidu SDK, how
 * far a point moves when converted to Baidu, then applying that shift. Setting a Baidu or GCJ-02
 * component stores it, recomputes both offset pairs at the current point and derives the other two
 * systems from them, so each getter returns what the last setter computed. WGS-84 values are only
 * ever derived. The offset arrays are shared state written by updateOffsetData and read right
 * after by the calling setter.
 */
package com.elridex.easytrip.utils;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;

/**
 * @Description:坐标转换器。
 *
 * 实现WGS-84坐标系、GCJ-02坐标系以及BD-09(百度)坐标系之间的坐标换算。
 */
public final class CoordinateConverter
{
    //各坐标系下的坐标
    private double baiduLongitude;
    /**
     * Each setter pairs the new component with the other component's current field, so setting
     * latitude before longitude uses longitude 0 for that first computation; the second set
     * recomputes everything.
     */
    private double baiduLatitude;
    private double gcjLongitude;
    private double gcjLatitude;
    private double wgsLongitude;
    private double wgsLatitude;
    // wgs-84到百度坐标系的偏差数据
    private double[] offset_data_wgs = new double[2];
    // Gcj到百度坐标系的偏差数据
    private double[] offset_data_gcj = new double[2];

    /**
     * @Description: 更新偏差数据
     * @param data 纬度、经度
     */
    private void updateOffsetData(double[] data)
    {
        // Degrees are scaled to the SDK's integer microdegrees and truncated by the cast, so
        // 39.9071239 becomes 39907123.
        GeoPoint originalPoint = new GeoPoint((int) (data[0] * 1e6), (int) (data[1] * 1e6));
        //wgs-84点的偏差数据转换
        GeoPoint tempPoint = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(originalPoint));
        // The offset is converted point minus input, in degrees, with index 0 for latitude and 1
        // for longitude; the same input point is also used for the GCJ-02 conversion below, so
        // both offsets are measured at one location.
        offset_data_wgs[0] = (tempPoint.getLatitudeE6() / 1e6) - data[0];
        offset_data_wgs[1] = (tempPoint.getLongitudeE6() / 1e6) - data[1];
        //Gcj-02点的偏差数据转换
        tempPoint = CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(originalPoint));
        offset_data_gcj[0] = (tempPoint.getLatitudeE6() / 1e6) - data[0];
        offset_data_gcj[1] = (tempPoint.getLongitudeE6() / 1e6) - data[1];
    }

    /**
     * @Description: 百度坐标系纬度
     * @return
     */
    public final double getBaiduLatitude()
    {
        return baiduLatitude;
    }

    /**
     * @Description: 百度坐标系纬度
     * @param baiduLatitude
     */
    public final void setBaiduLatitude(double baiduLatitude)
    {
        // The offsets are measured by treating the Baidu point itself as the source point, then
        // subtracted; for example, Baidu latitude 39.915 with a GCJ latitude offset of 0.006 gives
        // GCJ latitude 39.909.
        this.baiduLatitude = baiduLatitude;
        //更新偏差数据
        updateOffsetData(new double[] { this.baiduLatitude, this.baiduLongitude });
        //根据偏差数据计算GCJ-02坐标
        this.gcjLatitude = this.baiduLatitude - offset_data_gcj[0];
        this.gcjLongitude = this.baiduLongitude - offset_data_gcj[1];

        //根据偏差数据计算wgs-84坐标
        this.wgsLatitude = this.baiduLatitude - offset_data_wgs[0];
        this.wgsLongitude = this.baiduLongitude - offset_data_wgs[1];
    }

    /**
     * @Description: 百度坐标经度
     * @return
     */
    public final double getBaiduLongitude()
    {
        return baiduLongitude;
    }

    /**
     * @Description: 百度坐标系经度
     * @param baiduLongitude
     */
    public final void setBaiduLongitude(double baiduLongitude)
    {
        this.baiduLongitude = baiduLongitude;
        //更新偏差数据
        updateOffsetData(new double[] { this.baiduLatitude, this.baiduLongitude });
        //根据偏差数据计算GCJ-02坐标
        this.gcjLatitude = this.baiduLatitude - offset_data_gcj[0];
        this.gcjLongitude = this.baiduLongitude - offset_data_gcj[1];
        //根据偏差数据计算wgs-84坐标
        this.wgsLatitude = this.baiduLatitude - offset_data_wgs[0];
        this.wgsLongitude = this.baiduLongitude - offset_data_wgs[1];
    }

    /**
     * @Description: 原始坐标系纬度
     * @return
     */
    public final double getWgsLatitude()
    {
        return wgsLatitude;
    }

    /**
     * @Description: 设置GCJ-02坐标系纬度
     * @param gcjLatitude
     */
    public final void setGcjLatitude(double gcjLatitude)
    {
        // Here the offsets are measured at the GCJ-02 point and added to reach Baidu, and the
        // WGS-84 values are then taken from that Baidu result using the WGS offset measured at the
        // same GCJ point.
        this.gcjLatitude = gcjLatitude;
        //更新偏差数据
        updateOffsetData(new double[] { this.gcjLatitude, this.gcjLongitude });
        //根据偏差数据计算百度坐标
        this.baiduLatitude = this.gcjLatitude + offset_data_gcj[0];
        this.baiduLongitude = this.gcjLongitude + offset_data_gcj[1];
        //根据偏差数据计算wgs-84坐标
        this.wgsLatitude = this.baiduLatitude - offset_data_wgs[0];
        this.wgsLongitude = this.baiduLongitude - offset_data_wgs[1];
    }

    /**
     * @Description: 获得原始坐标系经度
     * @return
     */
    public final double getWgsLongitude()
    {
        return wgsLongitude;
    }

    /**
     * @Description: 设置GCJ-02坐标系经度
     * @param gcjLongitude
     */
    public final void setGcjLongitude(double gcjLongitude)
    {
        // Same derivation as setGcjLatitude, driven by the new longitude.
        this.gcjLongitude = gcjLongitude;
        //更新偏差数据
        updateOffsetData(new double[] { this.gcjLatitude, this.gcjLongitude });
        //根据偏差数据计算百度坐标
        this.baiduLatitude = this.gcjLatitude + offset_data_gcj[0];
        this.baiduLongitude = this.gcjLongitude + offset_data_gcj[1];
        //根据偏差数据计算wgs-84坐标
        this.wgsLatitude = this.baiduLatitude - offset_data_wgs[0];
        this.wgsLongitude = this.baiduLongitude - offset_data_wgs[1];

    }

    /**
     * @Description: GCJ-02坐标系纬度
     * @return
     */
    public final double getGcjLatitude()
    {
        return gcjLatitude;
    }

    /**
     * @Description: GCJ-02坐标系经度
     * @return
     */
    public final double getGcjLongitude()
    {
        return gcjLongitude;
    }

}
