/*
 * Holds the string keys and values of the request and response protocol: booleans encoded as
 * strings, common envelope keys, paging keys, status field names and status codes.
 */
package com.developer.constants;

/**
 * constants used in the interface protocol.
 */
public class InterfaceDefinition {

    /**
     * Flags travel as strings, so compare with equals against TRUE or FALSE; Boolean.parseBoolean
     * would return false for both.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";

    public static interface ICommonKey {
        public static final String HEAD = "head";
        public static final String DATA = "data";
        public static final String REQUEST_DATA = "requestData";
        public static final String PACK_NO = "pack_no";
        public static final String APP_VER = "app_ver";
        public static final String PACK_VER = "pack_ver";
        public static final String REQ_CODE = "req_code";
        public static final String REQ_CODE_DATA = "2";
        public static final String COOKIE = "cookie";
    }

    public static interface IPage {
        public static final String PAGE_NUM = "page_num";
        public static final String CURRENT_PAGE = "current_page";
        public static final String LAST_UPDATE_TIME = "last_update_time";
    }

    public static interface IStatusCode {
        /**
         * Status codes are strings too, so match them with equals rather than as numbers.
         */
        public static final String SUCCESS = "10010";
        public static final String COOKIE_FAILURE = "10050";
        public static final String RESERVED_PHONE_NUMBER_NOT_MATCH = "10051";
    }

    public static interface IStatus {
        public static final String STATUS = "status";
        public static final String CODE = "code";
        public static final String MESSAGE = "message";
    }

}
