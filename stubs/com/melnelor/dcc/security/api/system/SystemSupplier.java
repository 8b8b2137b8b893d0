// Stand-in for the dcc security library.
package com.melnelor.dcc.security.api.system;

public interface SystemSupplier {

    Boolean getConfigBooleanValueByFullMark(String fullMark);

    Integer getConfigIntegerValueByFullMark(String fullMark);

    String getConfigStringValueByFullMark(String fullMark);

    Boolean isLicenseExpired();
}
