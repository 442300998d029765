/*
 * Holds one search entry, the searched name and its Long time, and prints both through toString.
 */
package com.garvenor.community.TJUtils.model;

/**
 * Model for search history
 */
public class SearchHistory {
    public Long time;
    public String name;

    public SearchHistory() {
    }

    public SearchHistory(Long time, String name) {
        this.time = time;
        this.name = name;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "time=" + time +
                ", name='" + name + '\'' +
                '}';
    }
}
