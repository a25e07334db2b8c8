/*
 * Carries messages over EventBus in both directions. Commands go to the navigation view together
 * with the MethodChannel.Result used to answer them, and notices such as naviPaths and naviBack go
 * out without a Result. Each constructor fills only the fields its kind of message uses and leaves
 * the rest null or zero. A handler must therefore read only fields its command's constructor sets.
 */
package com.amap.flutter.map;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

public class EventUtils {
    /**
     * Command or event name matched in the view's switch.
     */
    public String mMethod;
    public double startLat;
    public double startLong;
    public double endLat;
    public double endLong;
    public MethodChannel.Result mResult;
    public String pathId;
    /**
     * Path summaries keyed "main" or "path" plus id; set only for a naviPaths event.
     */
    public Map<String,Map> mNaviPaths;
    public double carType;
    public String vehicleId;
    public double width;
    public double height;
    public double length;
    public double load;
    public int axisNums;
    public double weight;
    /**
     * Waypoint coordinates as parallel lists, set only by the first constructor; the view reads
     * them by index.
     */
    public List<Double> longList;
    public List<Double> latList;

    /**
     * latList comes before longList among these parameters, the reverse of the field order.
     */
    public EventUtils(String method, double startLat, double startLong, double endLat, double endLong
            , List<Double> latList, List<Double> longList,double carType, String vehicleId
            , double width, double height, double length, double load, double weight, int axisNums , MethodChannel.Result result) {
        this.mMethod = method;
        this.mResult = result;
        this.startLat = startLat;
        this.startLong = startLong;
        this.endLat = endLat;
        this.endLong = endLong;
        this.carType = carType;
        this.vehicleId = vehicleId;
        this.width = width;
        this.height = height;
        this.length = length;
        this.load = load;
        this.weight = weight;
        this.axisNums = axisNums;
        this.longList = longList;
        this.latList = latList;
    }

    public EventUtils(String method, double startLat, double startLong, double endLat, double endLong,double carType, String vehicleId
            , double width, double height, double length, double load, double weight, int axisNums , MethodChannel.Result result) {
        this.mMethod = method;
        this.mResult = result;
        this.startLat = startLat;
        this.startLong = startLong;
        this.endLat = endLat;
        this.endLong = endLong;
        this.carType = carType;
        this.vehicleId = vehicleId;
        this.width = width;
        this.height = height;
        this.length = length;
        this.load = load;
        this.weight = weight;
        this.axisNums = axisNums;
    }

    /**
     * Only this constructor sets pathId, which selectIndex parses as a long.
     */
    public EventUtils(String method, String pathId, MethodChannel.Result result) {
        this.mMethod = method;
        this.pathId = pathId;
        this.mResult = result;
    }
    public EventUtils(String method, MethodChannel.Result result) {
        this.mMethod = method;
        this.mResult = result;
    }

    public EventUtils(String method) {
        this.mMethod = method;
    }

    public EventUtils(String method, Map<String, Map> maps) {
        this.mMethod = method;
        this.mNaviPaths = maps;
    }
}
