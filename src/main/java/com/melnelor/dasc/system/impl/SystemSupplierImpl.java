/*
 * Supplies the security module's SystemSupplier: each configuration getter passes its full-mark
 * key unchanged to the matching typed lookup on ConfigSvc and returns that value. The license
 * expiry check is marked as a check point with types 2, and its own body returns true.
 */
package com.melnelor.dasc.system.impl;

import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.restaurant.tracer.CheckPoint;
import com.melnelor.dcc.security.api.system.SystemSupplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("systemSupplier")
public class SystemSupplierImpl implements SystemSupplier {

    @Autowired
    ConfigSvc configSvc;

    @Override
    public Boolean getConfigBooleanValueByFullMark(String fullMark) {
        return configSvc.getBooleanValueByFullMark(fullMark);
    }

    @Override
    public Integer getConfigIntegerValueByFullMark(String fullMark) {
        return configSvc.getIntegerValueByFullMark(fullMark);
    }

    @Override
    public String getConfigStringValueByFullMark(String fullMark) {
        return configSvc.getStringValueByFullMark(fullMark);
    }

    // The actual result is supplied by the tracer aspect wrapping this check point
    @CheckPoint(types = 2)
    @Override
    public Boolean isLicenseExpired() {
        return true;
    }
}
