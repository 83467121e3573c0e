/*
 * Plain holder of a turntable event's data. Prizes and winnings are lists of string maps, and it
 * also carries counts, the coin cost, status, text, URLs and publish and expiry times as long
 * values.
 */
package com.garnorio.gameUnion.activities.vo;

import java.util.List;
import java.util.Map;

/**
 * 大转盘Vo
 *
 */

public class TurntableVo {
    public List<Map<String, String>> prizes;
    public long publish_date;
    public String description;
    public String winning_url;
    public List<Map<String, String>> winnings;
    public int takepartin_count;
    public String url;
    public int remaining_count;
    public String status;
    public int id;
    public long expiry_date;
    public String play;
    public String title;
    public int cost_coin;
}
