/*
 * Three constants with no data; their name() text is what carries the kind.
 */
package com.braratra.captain.enumerate;

/**
 * Kind of organisation node; the names equal OrganizationEntity.type values.
 */
public enum OrganType {
    LINE, CAR, DRIVER
}
