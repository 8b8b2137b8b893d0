/*
 * Reads Spring Environment properties by their full key, as Boolean, Integer or String. Each
 * returns null for an unset key, and the typed reads throw when the value cannot be converted.
 */
package com.melnelor.dasc.config.api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class ConfigSvc {

    @Autowired
    Environment environment;

    public Boolean getBooleanValueByFullMark(String fullMark) {
        return environment.getProperty(fullMark, Boolean.class);
    }

    public Integer getIntegerValueByFullMark(String fullMark) {
        return environment.getProperty(fullMark, Integer.class);
    }

    public String getStringValueByFullMark(String fullMark) {
        return environment.getProperty(fullMark);
    }
}
