// Stand-in for Baidu Location SDK (not served): keeps its options; never produces a location.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
}
