// Stand-in for Baidu Map search SDK (not served): a point of interest.
package com.baidu.mapapi.search.core;

public class PoiInfo {

    public String name;
}
