package com.calldorado.optin.model;

/**
 * One link for Utils.linkify: the text between two markers becomes a link to url; a click logs
 * event, when there is one.
 */
public class LinkifyModel {
    public final String marker;
    public final String url;
    public final String event;

    public LinkifyModel(String marker, String url, String event) {
        this.marker = marker;
        this.url = url;
        this.event = event;
    }
}
