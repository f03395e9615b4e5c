package com.jalviro.nashikcityapp.helper;

/**
 * A feed as a whole. Only held in fields; the items of a feed are read by RSSParser.
 */
public class RSSFeed {
}
