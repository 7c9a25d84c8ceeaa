/*
 * Empty public class with no members; it holds no state or behavior.
 */
package com.braratra.captain;

public class DataBindingTriggerClass {
}
