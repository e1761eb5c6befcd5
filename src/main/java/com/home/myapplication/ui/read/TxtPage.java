package com.home.myapplication.ui.read;

import java.util.List;

/**
 * 一页的内容（由 PageLoader 分页生成）
 */
public class TxtPage {
    // 在本章页面列表中的位置
    int position;
    // 章节标题
    String title;
    // 前 titleLines 行是标题
    int titleLines;
    // 本页的每一行文字
    List<String> lines;
    // 是否为章末的广告页
    boolean isAd;
}
