/*
 * Holds a scratch card's fields and its winner rows as string-keyed maps, plus a URL.
 */
package com.garnorio.gameUnion.activities.vo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 刮刮卡Vo
 *
 */

public class GGKVo {
    public Map<String, String> scratchcard;
    public ArrayList<Map<String, String>> winners;
    /**
     * 注意事项URL
     **/
    public String note_url;
}
