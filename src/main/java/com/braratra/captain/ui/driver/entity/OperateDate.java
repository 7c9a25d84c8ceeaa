package com.braratra.captain.ui.driver.entity;

/**
 * Answer of driverInfo/getPhoneDrvPortraitDate (the driver portrait dates). No screen reads a
 * field of it yet, so it holds none.
 */
public class OperateDate {
}
