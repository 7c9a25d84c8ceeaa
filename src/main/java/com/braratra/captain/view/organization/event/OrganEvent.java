/*
 * Wraps one OrganizationEntity given at construction. It has a getter and no setter, so the
 * reference is not reassigned after construction.
 */
package com.braratra.captain.view.organization.event;

import com.braratra.captain.ui.main.entity.OrganizationEntity;

public class OrganEvent{
    private OrganizationEntity organ;

    public OrganEvent(OrganizationEntity organ) {
        this.organ = organ;
    }

    public OrganizationEntity getOrgan() {
        return organ;
    }
}
