/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.braratra.captain.view.organization.event;

public class HistorySearchEvent {
}
