package com.garvodex;

/**
 * Only the type of Search's unused gps field; nothing creates one.
 */
public class GPSTracker {
}
