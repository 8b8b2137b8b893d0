// Stand-in for the bdf framework library.
package com.melnelor.bdf.framework.core.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

public class BaseController {

    protected String success() {
        return success(null);
    }

    protected String success(Object data) {
        return new ObjectMapper().createObjectNode().put("success", true).putPOJO("data", data).toString();
    }

    protected String fail(String message) {
        return new ObjectMapper().createObjectNode().put("success", false).put("message", message).toString();
    }
}
