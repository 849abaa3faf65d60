package com.lansatec.lifehacksoffline.lifehacks.Model;

/**
 * One quote of a category, under its integer key in "Quotes/<category>".
 */
public class QuotesModel {

    private int id;
    private String quotes;

    public QuotesModel(int id, String quotes) {
        this.id = id;
        this.quotes = quotes;
    }

    public String getQuotes() {
        return quotes;
    }
}
